/*
 * Builds the account tab: inflation also wires the views, the shared click listener and two
 * presenters, so both presenters exist before any refresh can run. Each time the tab becomes
 * visible, through onResume while not hidden or onHiddenChanged(false), refresh either draws the
 * logged-out header itself or asks both presenters to load. Results come back through showData,
 * the anonymous bill view and showInfo. Login state is read from the application token on every
 * refresh and click rather than stored here, and the expiry message clears that token and redraws.
 */
package com.talvolix.lifes.override.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseFragment;
import com.talvolix.lifes.entity.BillData;
import com.talvolix.lifes.entity.MineFragData;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.ui.mine.BillActivity;
import com.talvolix.lifes.ui.mine.BillContract;
import com.talvolix.lifes.ui.mine.CollectActivity;
import com.talvolix.lifes.ui.mine.CollectPresenter;
import com.talvolix.lifes.ui.mine.MineDataActivity;
import com.talvolix.lifes.ui.mine.MineFragContract;
import com.talvolix.lifes.ui.mine.MineFragPresenter;
import com.talvolix.lifes.ui.mine.MineOrderActivity;
import com.talvolix.lifes.ui.mine.SettingActivity;

/**
 * 我的：the user (ClientSide/MyCenter.php), the money saved (CollectPresenter on the bill
 * endpoint) and the entries to the account screens. Logged out, the header and every entry but
 * the settings lead to login. It reloads each time it is shown.
 */
public class MineFragment extends BaseFragment implements MineFragContract.MineFragView, View.OnClickListener {

    private View mRootView;
    private TextView mNameTv;
    private TextView mPhoneTv;
    private TextView mVipTv;
    private TextView mSaveTv;
    private ImageView mHeadImg;
    private MineFragPresenter mPresenter;
    private CollectPresenter mSavePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public View getMyRootView(LayoutInflater inflater, int layoutId, ViewGroup container) {
        // initialView must run right after inflation because every lookup in it goes through
        // mRootView.
        mRootView = inflater.inflate(layoutId, container, false);
        initialView();
        return mRootView;
    }

    @Override
    public void initialView() {
        super.initialView();
        mNameTv = mRootView.findViewById(R.id.mine_name_tv);
        mPhoneTv = mRootView.findViewById(R.id.mine_phone_tv);
        mVipTv = mRootView.findViewById(R.id.mine_vip_tv);
        mSaveTv = mRootView.findViewById(R.id.mine_save_tv);
        mHeadImg = mRootView.findViewById(R.id.mine_head_img);
        // Six rows share this listener and onClick tells them apart by id, so a new row needs its
        // id here and a case there.
        int[] clickable = {R.id.mine_head_rel, R.id.mine_data_rel, R.id.mine_order_rel, R.id.mine_collect_rel,
                R.id.mine_bill_rel, R.id.mine_setting_rel};
        for (int id : clickable) {
            mRootView.findViewById(id).setOnClickListener(this);
        }
        mPresenter = new MineFragPresenter(this);
        // The bill presenter reports to this anonymous view, so its data reaches only mSaveTv. Its
        // progress calls do nothing, which leaves the dialog to mPresenter alone. Its messages go
        // through the fragment's showInfo, so an expired token is handled the same way for both
        // requests.
        mSavePresenter = new CollectPresenter(new BillContract.BillView() {
            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public void showInfo(String info) {
                MineFragment.this.showInfo(info);
            }

            @Override
            public void showData(BillData data) {
                // A response with no data body leaves the previous saved-money text in place.
                if (data.getData() != null) {
                    mSaveTv.setText("累计已省 " + data.getData().getTotalSave() + " 元");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires while this fragment is hidden behind another tab, and skipping
        // refresh then avoids loading a screen nobody sees.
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

    private boolean isLoggedIn() {
        // Only a non-empty token is checked here. Expiry is discovered only when showInfo receives
        // the expiry message.
        return !StringHandler.isEmpty(HuiApplication.getInstance().getTocken());
    }

    /**
     * Logged out shows the login offer; logged in asks for the user and the money saved.
     */
    private void refresh() {
        // Guards calls that arrive before getMyRootView has run, when every view field is still
        // null.
        if (mRootView == null) {
            return;
        }
        if (!isLoggedIn()) {
            mNameTv.setText("登录/注册");
            mPhoneTv.setText("登录后享受更多优惠");
            mVipTv.setVisibility(View.GONE);
            mSaveTv.setText("");
            mHeadImg.setImageResource(R.mipmap.default_image);
            return;
        }
        // The cached name shows at once and is replaced by the nickname when showData arrives.
        mNameTv.setText(HuiApplication.getInstance().getUserName());
        mPresenter.getData();
        mSavePresenter.getData(1);
    }

    @Override
    public void onClick(View v) {
        // Settings is tested before the login check so it stays reachable while logged out.
        if (v.getId() == R.id.mine_setting_rel) {
            toActivity(SettingActivity.class);
            return;
        }
        if (!isLoggedIn()) {
            toActivity(LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.mine_head_rel:
            case R.id.mine_data_rel:
                toActivity(MineDataActivity.class);
                break;
            case R.id.mine_order_rel:
                toActivity(MineOrderActivity.class);
                break;
            case R.id.mine_collect_rel:
                toActivity(CollectActivity.class);
                break;
            case R.id.mine_bill_rel:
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
     * An expired token ends the session and shows the logged-out header.
     */
    @Override
    public void showInfo(String str) {
        if ("token过期".equals(str)) {
            showToast("token过期，请重新登录！");
            // Clearing the token makes isLoggedIn false, so the following refresh takes the
            // logged-out branch and sends no new requests, and the message cannot repeat in a
            // loop.
            HuiApplication.getInstance().setTocken(null);
            HuiApplication.getInstance().setzUserId(null);
            refresh();
        } else {
            showToast(str);
        }
    }

    @Override
    public void showData(MineFragData data) {
        MineFragData.DataBean user = data.getData();
        if (user == null) {
            return;
        }
        mNameTv.setText(user.getNickName());
        mPhoneTv.setText(user.getPhone());
        // Only a flag of exactly 1 counts as a member. The raw flag, not the boolean, is stored
        // under "vip".
        boolean vip = user.getIs_vip() == 1;
        SharedPrefsHelper.putValue("vip", user.getIs_vip());
        // Visibility must be restored here because the logged-out branch of refresh sets it to
        // GONE.
        mVipTv.setVisibility(View.VISIBLE);
        mVipTv.setText(vip ? "会员 " + user.getVipEndTime() + "到期" : "普通用户");
        Activity activity = getActivity();
        // getActivity is null when the fragment is detached. An empty picture leaves whatever
        // image was already shown, such as the default from the logged-out state.
        if (activity != null && !StringHandler.isEmpty(user.getHeadPic())) {
            GlideManager.imageLoader(activity, mHeadImg, user.getHeadPic());
        }
    }
}
