/*
 * Runs the paged income and expense list on top of MineListActivity: a tab change sets mType,
 * loadPage asks the presenter for that type and page, and showData fills the adapter and reports
 * the page's row count through finishPage.
 */
package com.talvolix.lifes.ui.pack;

import android.view.View;

import com.talvolix.lifes.entity.IncomeDetailsData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.ui.mine.MineListActivity;

/**
 * 收支明细：收入 (type 1) and 支出 (type 2) tabs, paged; an entry opens its details.
 */
public class IncomeDetailsActivity extends MineListActivity implements InComeDetailsConstract.InComeDetailsView {

    private static final String[] TABS = {"收入", "支出"};

    private InComeDetailsPresenter mPresenter;
    private IncomeDetailsAdapter mAdapter;
    /**
     * 1 is income and 2 is expense; onTabSelected maps tab index 0 to 1 and index 1 to 2.
     */
    private int mType = 1;

    @Override
    protected String getTitleText() {
        return "收支明细";
    }

    @Override
    protected void initList() {
        setTabs(TABS, 0);
        mPresenter = new InComeDetailsPresenter(this);
        mAdapter = new IncomeDetailsAdapter();
        mAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                // The row's type is taken from the current tab and sent as text together with the
                // row's id.
                toActivity(IncomeDataActivity.class, new String[]{String.valueOf(mType),
                        String.valueOf(mAdapter.getItem(position).getId())}, IncomeDataActivity.KEY_TYPE, IncomeDataActivity.KEY_ID);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onTabSelected(int index) {
        mType = index + 1;
    }

    @Override
    protected void loadPage(int page) {
        mPresenter.getIncomeDetailsData(mType, page);
    }

    @Override
    public void showData(IncomeDetailsData data, int page) {
        // count is 0 when the reply has no data or no list; an empty page then passes null, so
        // page 1 clears the rows and a later page keeps them.
        int count = data.getData() == null || data.getData().getList() == null ? 0 : data.getData().getList().size();
        mAdapter.setData(page, count == 0 ? null : data.getData().getList());
        finishPage(page, count, mAdapter.getItemCount());
    }
}
