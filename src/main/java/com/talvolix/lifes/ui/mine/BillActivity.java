/*
 * Shows the savings bill as a paged list under a header. MineListActivity drives paging through
 * loadPage, which records the page and asks BillPresenter. showData fills the header for page 1
 * only, passes the shops to BillAdapter and reports the counts through finishPage.
 */
package com.talvolix.lifes.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.BillData;

import java.util.List;

/**
 * 省钱账单：total saved and this month against the last above the shops' deals, paged.
 */
public class BillActivity extends MineListActivity implements BillContract.BillView {

    private BillPresenter mPresenter;
    private BillAdapter mAdapter;
    private TextView mTotalTv;
    private TextView mCompareTv;
    /**
     * The page asked for last; the answer does not repeat it.
     */
    private int mAskedPage = 1;

    @Override
    protected String getTitleText() {
        return "省钱账单";
    }

    @Override
    protected void initList() {
        View header = LayoutInflater.from(this).inflate(R.layout.bill_header_layout, mHeaderFrame, true);
        mTotalTv = header.findViewById(R.id.bill_total_tv);
        mCompareTv = header.findViewById(R.id.bill_compare_tv);
        mPresenter = new BillPresenter(this);
        mAdapter = new BillAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadPage(int page) {
        // Recorded before the request because showData relies on it to decide between replacing
        // and appending.
        mAskedPage = page;
        mPresenter.getData(page);
    }

    @Override
    public void showData(BillData data) {
        BillData.DataBean bean = data.getData();
        List<BillData.DataBean.ShopsBean> shops = bean == null ? null : bean.getShops();
        if (bean != null && mAskedPage == 1) {
            mTotalTv.setText(bean.getTotalSave());
            // For example, month 5 with a comparison of 12.5 shows "5月已省12.5元".
            mCompareTv.setText(bean.getCurrentMonth() + "月已省" + bean.getCompareSave() + "元");
        }
        mAdapter.setData(mAskedPage, shops);
        // A missing shop list counts as zero new rows.
        finishPage(mAskedPage, shops == null ? 0 : shops.size(), mAdapter.getItemCount());
    }
}
