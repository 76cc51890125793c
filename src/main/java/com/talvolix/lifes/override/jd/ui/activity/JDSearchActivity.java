/*
 * Shows the user's past search words from the server as a flowing list of chips and starts a goods
 * search for a typed or tapped word. mHistory backs the adapter, so each server reply from
 * getSearchHis, delOneSearch or delAllSearch edits it in place and then calls showHistory.
 * showHistory refreshes the chips and swaps the empty hint with the clear button. A search only
 * opens JDProListActivity. The history is fetched again in onRestart, when the user comes back
 * from that screen.
 */
package com.talvolix.lifes.override.jd.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SystemHelper;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.resp.JDRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDSearchRespBean;
import com.talvolix.lifes.override.widget.FlowLayoutManager;
import com.talvolix.lifes.override.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 京东商品搜索: the words searched before (getSearchHis), each removable (delOneSearch) or all at
 * once (delAllSearch). Searching a word, typed or tapped, lists its goods (JDProListActivity, extra
 * "search"); the server keeps the word in the history.
 */
public class JDSearchActivity extends JDBaseActivity {

    /**
     * This list is passed into the adapter's constructor, so it must be changed in place with
     * clear, addAll and remove, never reassigned. Otherwise the adapter would keep drawing the old
     * list.
     */
    private final List<String> mHistory = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private EditText mEtSearch;

    @Override
    public int getContentViewId() {
        return R.layout.activity_jd_search;
    }

    @Override
    public void init() {
        initTitle("");
        mEtSearch = findViewById(R.id.et_jd_search);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and returning true consumes
                // it. Any other action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mEtSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_jd_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mEtSearch.getText().toString());
            }
        });
        findViewById(R.id.tv_jd_search_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAll();
            }
        });
        RecyclerView rvHistory = findViewById(R.id.rv_jd_search_his);
        rvHistory.setLayoutManager(new FlowLayoutManager());
        rvHistory.addItemDecoration(new SpaceItemDecoration(SystemHelper.dp2px(10)));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_jd_search_his, mHistory) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_his_word, item);
                // Registers the delete view as a child click, so a tap on it goes to the
                // child-click listener and deletes the word instead of searching it.
                helper.addOnClickListener(R.id.tv_his_del);
            }
        };
        rvHistory.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Filling the box first keeps the field showing the word that is searched.
                String word = mHistory.get(position);
                mEtSearch.setText(word);
                search(word);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                deleteOne(mHistory.get(position));
            }
        });
        // Runs after mAdapter is built, because every reply ends in showHistory, which calls
        // mAdapter.notifyDataSetChanged.
        queryHistory();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the words when the user returns to this screen.
        queryHistory();
    }

    private void search(String word) {
        // A null word becomes "" and the text is trimmed. For example, "  " becomes "", which
        // shows the toast and opens nothing, while " tea " opens the list for "tea".
        word = word == null ? "" : word.trim();
        if (word.isEmpty()) {
            showToast("请输入要搜索的商品");
            return;
        }
        toActivity(JDProListActivity.class, "search", word);
    }

    private void queryHistory() {
        ApiService.getSearchHis(new Observer<JDSearchRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                // A network error keeps the current words; showing them again keeps the hint and
                // the clear button in step with the list.
                showHistory();
            }

            @Override
            public void onNext(JDSearchRespBean respBean) {
                // The list is replaced only when statusCodeHandler returns false; otherwise the
                // old words stay but are still shown.
                if (!StatusHandler.statusCodeHandler(mContext, respBean)) {
                    mHistory.clear();
                    if (respBean.data != null) {
                        mHistory.addAll(respBean.data);
                    }
                }
                showHistory();
            }
        });
    }

    private void showHistory() {
        mAdapter.notifyDataSetChanged();
        // The hint and the clear button are never visible together: an empty list shows only the
        // hint, and a non-empty list shows only the button.
        findViewById(R.id.tv_jd_search_empty).setVisibility(mHistory.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_jd_search_clear).setVisibility(mHistory.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void deleteOne(final String word) {
        ApiService.delOneSearch(new Observer<JDRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                // On failure the word stays in the list.
                showToast("删除失败，请稍后重试");
            }

            @Override
            public void onNext(JDRespBean respBean) {
                if (!StatusHandler.statusCodeHandler(mContext, respBean)) {
                    // Removes the first entry equal to the word captured at tap time, so a shift
                    // in positions before the reply does not matter.
                    mHistory.remove(word);
                    showHistory();
                }
            }
        }, word);
    }

    private void deleteAll() {
        ApiService.delAllSearch(new Observer<JDRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                showToast("清空失败，请稍后重试");
            }

            @Override
            public void onNext(JDRespBean respBean) {
                if (!StatusHandler.statusCodeHandler(mContext, respBean)) {
                    // The list is cleared only after the server accepts the request.
                    mHistory.clear();
                    showHistory();
                }
            }
        });
    }
}
