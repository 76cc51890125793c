package com.talvolix.lifes.ui.pack;

import android.view.View;

import com.talvolix.lifes.adapter.WithDrawRecordAdapter;
import com.talvolix.lifes.entity.WithDrawRecordData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.ui.mine.MineListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录：the user's withdrawals (the module asks for all of them at once, so the list has one
 * page); a record opens its details.
 */
public class WithDrawRecordActivity extends MineListActivity implements WithDrawRecordConstract.WithDrawRecordView {

    private WithDrawRecordPresenter mPresenter;
    private WithDrawRecordAdapter mAdapter;
    private final List<WithDrawRecordData.DataBean.CashBean> mRecords = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return "提现记录";
    }

    @Override
    protected void initList() {
        mPresenter = new WithDrawRecordPresenter(this);
        newAdapter();
    }

    /**
     * The record adapter only adds rows, so a reload starts from a new one.
     */
    private void newAdapter() {
        mAdapter = new WithDrawRecordAdapter(this);
        mAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                toActivity(WithDrawDetailsActivity.class, WithDrawDetailsActivity.KEY_ID, mRecords.get(position).getId());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadPage(int page) {
        if (page > 1) {
            // TakeCash.php has no paging: everything came with page 1.
            finishPage(page, 0, mRecords.size());
            mRefreshLayout.finishLoadMore();
            return;
        }
        mPresenter.getRecord();
    }

    @Override
    public void showData(WithDrawRecordData data) {
        List<WithDrawRecordData.DataBean.CashBean> cash = data.getData() == null ? null : data.getData().getCash();
        mRecords.clear();
        newAdapter();
        if (cash != null) {
            mRecords.addAll(cash);
            mAdapter.setData(cash);
        }
        finishPage(1, mRecords.size(), mRecords.size());
    }
}
