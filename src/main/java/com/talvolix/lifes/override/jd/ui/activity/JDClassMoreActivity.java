/*
 * Loads the first-level classes once, copies them into CategoryBean rows for the left list and
 * keeps the chosen index in mSelected. The right-hand fragment is attached before the load starts.
 * It learns of choices through the ChangedCallback stored by setChangedCallback, which is sent the
 * current class when it is stored and each new one from select. select ignores a repeated or
 * out-of-range position, so a class is sent only when the choice really changes.
 */
package com.talvolix.lifes.override.jd.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.origin.CategoryBean;
import com.talvolix.lifes.override.jd.api.resp.JDTypeMoreRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDTypeMoreBean;
import com.talvolix.lifes.override.jd.callback.ChangedCallback;
import com.talvolix.lifes.override.jd.ui.adapter.JDCategoryAdapter;
import com.talvolix.lifes.override.jd.ui.fragment.JDClassMoreTwoFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 全部分类: the first-level classes on the left (typeMore), the chosen one's second and third
 * levels on the right (JDClassMoreTwoFragment, told through its ChangedCallback). Extras: "oneId"
 * picks the first-level class shown first, "twoId" the second-level one scrolled to.
 */
public class JDClassMoreActivity extends JDBaseActivity {

    /**
     * Server classes and their left-list rows are kept at the same indexes, so a position in one
     * list is valid in the other.
     */
    private final List<JDTypeMoreBean.FirstClassInfoBean> mFirst = new ArrayList<>();
    private final List<CategoryBean> mCategories = new ArrayList<>();
    private JDCategoryAdapter mAdapter;
    private ChangedCallback<JDTypeMoreBean.FirstClassInfoBean> mChangedCallback;
    /**
     * Stays -1 until the first load picks a class; select compares against it to skip choosing the
     * same class twice.
     */
    private int mSelected = -1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_jd_class_more;
    }

    @Override
    public void init() {
        initTitle("全部分类");
        initTitleRight("搜索", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(JDSearchActivity.class);
            }
        });
        RecyclerView rvOne = findViewById(R.id.rv_jd_class_one);
        rvOne.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JDCategoryAdapter(R.layout.item_jd_class_one, mCategories);
        rvOne.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                select(position);
            }
        });
        // commitNow runs the transaction at once, so the fragment exists before the answer of
        // queryFirst can arrive.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_jd_class_two, new JDClassMoreTwoFragment())
                .commitNow();
        queryFirst();
    }

    /**
     * The right-hand part registers here; it is told the class chosen now, if any, and every later
     * choice.
     */
    public void setChangedCallback(ChangedCallback<JDTypeMoreBean.FirstClassInfoBean> changedCallback) {
        mChangedCallback = changedCallback;
        // A callback stored after the first choice is sent the current class right away instead of
        // waiting for the next tap.
        if (mChangedCallback != null && mSelected >= 0) {
            mChangedCallback.onChanged(mFirst.get(mSelected));
        }
    }

    private void queryFirst() {
        showDialog();
        ApiService.TypeMore(new Observer<JDTypeMoreRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.e(e.toString());
                showToast("分类加载失败，请稍后重试");
            }

            @Override
            public void onNext(JDTypeMoreRespBean respBean) {
                dismissDialog();
                // A refused answer, or one without the class list, leaves the screen as it was.
                if (StatusHandler.statusCodeHandler(mContext, respBean) || respBean.data == null
                        || respBean.data.first_class_info == null) {
                    return;
                }
                mFirst.clear();
                mFirst.addAll(respBean.data.first_class_info);
                mCategories.clear();
                String oneId = getIntentData("oneId", "");
                // Falls back to the first class when oneId is absent or matches no id; if several
                // ids match, the loop keeps the last one.
                int selected = 0;
                for (int i = 0; i < mFirst.size(); i++) {
                    JDTypeMoreBean.FirstClassInfoBean first = mFirst.get(i);
                    CategoryBean category = new CategoryBean();
                    category.id = first.id;
                    category.name = first.name;
                    category.cat_pic = first.pic;
                    mCategories.add(category);
                    if (first.id != null && first.id.equals(oneId)) {
                        selected = i;
                    }
                }
                // select also notifies the adapter, so only an empty list needs its own notify
                // here.
                if (!mFirst.isEmpty()) {
                    select(selected);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, getIntentData("oneId", "0"));
    }

    /**
     * Marks the class at position chosen and has the right-hand part load its levels.
     */
    private void select(int position) {
        // Tapping the class already chosen, or any position outside mFirst, does nothing and sends
        // nothing to the right-hand part.
        if (position == mSelected || position < 0 || position >= mFirst.size()) {
            return;
        }
        mSelected = position;
        for (int i = 0; i < mCategories.size(); i++) {
            // Exactly one row ends up marked: the one at position.
            mCategories.get(i).select = i == position;
        }
        mAdapter.notifyDataSetChanged();
        if (mChangedCallback != null) {
            mChangedCallback.onChanged(mFirst.get(position));
        }
    }
}
