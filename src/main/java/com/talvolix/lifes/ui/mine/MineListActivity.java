package com.talvolix.lifes.ui.mine;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talvolix.lifes.R;

/**
 * A paged list screen (activity_mine_list): pulling down reloads page 1, pulling up asks the page
 * after the last one shown; optional tabs above the list.
 */
public abstract class MineListActivity extends MineBaseActivity {

    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected TextView mEmptyTv;
    protected FrameLayout mHeaderFrame;
    private LinearLayout mTabLin;
    /**
     * The last page shown.
     */
    protected int mPage = 1;
    /**
     * The last page has been shown: pulling up asks for nothing more until page 1 is shown again.
     */
    private boolean mNoMore;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mine_list;
    }

    @Override
    public void init() {
        initTitle(getTitleText());
        mRefreshLayout = findViewById(R.id.mine_refresh);
        mRecyclerView = findViewById(R.id.mine_recycler);
        mEmptyTv = findViewById(R.id.mine_empty_tv);
        mHeaderFrame = findViewById(R.id.mine_header_frame);
        mTabLin = findViewById(R.id.mine_tab_lin);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mNoMore) {
                    refreshLayout.finishLoadMore();
                    showToast("没有更多了");
                } else {
                    loadPage(mPage + 1);
                }
            }
        });
        initList();
        loadPage(1);
    }

    protected abstract String getTitleText();

    /**
     * Sets the adapter (and tabs or header), before page 1 is asked for.
     */
    protected abstract void initList();

    protected abstract void loadPage(int page);

    /**
     * Called when another tab is chosen; the list is reloaded from page 1 after it.
     */
    protected void onTabSelected(int index) {
    }

    /**
     * Shows one tab per title, the selected one highlighted.
     */
    protected void setTabs(final String[] titles, int selected) {
        mTabLin.setVisibility(View.VISIBLE);
        mTabLin.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setTextColor(getResources().getColor(i == selected ? R.color.orange : R.color.grey_444));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabs(titles, index);
                    onTabSelected(index);
                    loadPage(1);
                }
            });
            mTabLin.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Every answer, good or failed, ends the pull; the list keeps what it shows.
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * A page was answered with count items, the list now holding total: keeps the page, stops
     * loading more after an empty page and shows the empty note for an empty list.
     */
    protected void finishPage(int page, int count, int total) {
        if (page == 1) {
            mNoMore = false;
        }
        if (count == 0 && page > 1) {
            noMore();
            showToast("没有更多了");
        } else {
            mPage = page;
        }
        mEmptyTv.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The page just shown is the last one.
     */
    protected void noMore() {
        mNoMore = true;
    }
}
