/*
 * Wallet tab that builds its view in getMyRootView, hands loading to a PackFragmentPresenter
 * created with itself as the view, and receives the results through the PackConstract.IPackView
 * callbacks showProgress, hideProgress, showInfo and showData. Login state is not cached: refresh
 * reads the application's token each time and switches between the login panel and the content
 * panel, loading only in the second case. After an expiry message clears the token, a second
 * refresh switches the tab to the login panel without another request. Taps on the login button
 * and the three rows each open one activity through onClick.
 */
package com.talvolix.lifes.override.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseFragment;
import com.talvolix.lifes.entity.HomePack;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.ui.ip.PackFragmentPresenter;
import com.talvolix.lifes.ui.mine.BillActivity;
import com.talvolix.lifes.ui.pack.IncomeDetailsActivity;
import com.talvolix.lifes.ui.pack.PackConstract;
import com.talvolix.lifes.ui.pack.WithDrawRecordActivity;

/**
 * 钱包：余额与收入（ClientSide/MyNotecase.php），收支明细、提现记录、省钱账单的入口。
 * Logged out, it offers the login instead; it reloads each time it is shown.
 */
public class PackageFragment extends BaseFragment implements PackConstract.IPackView, View.OnClickListener {

    private View mRootView;
    private View mLoginLin;
    private View mContentLin;
    private TextView mBalanceTv;
    private TextView mIncomeTv;
    private TextView mTodayTv;
    private TextView mCashingTv;
    private PackFragmentPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_package;
    }

    @Override
    public View getMyRootView(LayoutInflater inflater, int layoutId, ViewGroup container) {
        mRootView = inflater.inflate(layoutId, container, false);
        // initialView looks every view up under mRootView, so it has to run after the inflate
        // above and not before.
        initialView();
        return mRootView;
    }

    @Override
    public void initialView() {
        super.initialView();
        ((TextView) mRootView.findViewById(R.id.tab_text)).setText("钱包");
        mRootView.findViewById(R.id.tab_image_back).setVisibility(View.GONE);
        mLoginLin = mRootView.findViewById(R.id.pack_login_lin);
        mContentLin = mRootView.findViewById(R.id.pack_content_lin);
        mBalanceTv = mRootView.findViewById(R.id.pack_balance_tv);
        mIncomeTv = mRootView.findViewById(R.id.pack_income_tv);
        mTodayTv = mRootView.findViewById(R.id.pack_today_tv);
        mCashingTv = mRootView.findViewById(R.id.pack_cashing_tv);
        mRootView.findViewById(R.id.pack_login_btn).setOnClickListener(this);
        mRootView.findViewById(R.id.pack_income_rel).setOnClickListener(this);
        mRootView.findViewById(R.id.pack_withdraw_rel).setOnClickListener(this);
        mRootView.findViewById(R.id.pack_bill_rel).setOnClickListener(this);
        // The presenter is created last, after every view field is set, and is kept for the
        // fragment's lifetime; refresh reuses it for each load.
        mPresenter = new PackFragmentPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs for a tab that is currently hidden, and isHidden keeps such a tab
        // from sending a request; onHiddenChanged below covers the moment it is shown.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * Shows the login offer when no one is logged in, otherwise asks for the wallet.
     */
    private void refresh() {
        // Until getMyRootView has run, the panel fields are still null, so a visibility change
        // that arrives that early toggles and loads nothing.
        if (mRootView == null) {
            return;
        }
        // Logged in means the token passes StringHandler.isEmpty as non-empty; the user ids are
        // not checked here.
        boolean loggedIn = !StringHandler.isEmpty(HuiApplication.getInstance().getTocken());
        mLoginLin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        mContentLin.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            mPresenter.getPackData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pack_login_btn:
                toActivity(LoginActivity.class);
                break;
            case R.id.pack_income_rel:
                toActivity(IncomeDetailsActivity.class);
                break;
            case R.id.pack_withdraw_rel:
                toActivity(WithDrawRecordActivity.class);
                break;
            case R.id.pack_bill_rel:
                toActivity(BillActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    /**
     * An expired token ends the session and offers the login again.
     */
    @Override
    public void showInfo(String msg) {
        if ("token过期".equals(msg)) {
            showToast("token过期，请重新登录！");
            // Both the token and the z user id are cleared, and the refresh that follows reads the
            // cleared token, hides the content panel and shows the login panel.
            HuiApplication.getInstance().setTocken(null);
            HuiApplication.getInstance().setzUserId(null);
            refresh();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showData(HomePack.DataBean data) {
        // A null result returns early and leaves the numbers from the previous load on screen.
        if (data == null) {
            return;
        }
        // The four amounts are shown exactly as the bean holds them, with no formatting or unit
        // added here.
        mBalanceTv.setText(data.getBalance());
        mIncomeTv.setText(data.getTotalIncome());
        mTodayTv.setText(data.getTodayIncome());
        mCashingTv.setText(data.getCashing());
    }
}
