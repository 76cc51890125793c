/*
 * Hosts a screen with a four-tab bottom bar whose taps swap fragments inside the frame container.
 * onCreate binds the views, adds the home fragment, registers a receiver that finishes the
 * activity, and asks the presenter for update data. Every tab change passes through onViewClicked,
 * which hides each created fragment, creates and adds the chosen one on first use, shows it and
 * recolors the tab icons and labels. showData parses update JSON and may offer a dialog that
 * starts an APK download. Two back presses within 2000 ms broadcast the action the receiver
 * listens for, closing the screen.
 */
package com.talvolix.lifes.ui.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.callback.view.DialogCallback;
import com.talvolix.lifes.override.helper.ActivityHelper;
import com.talvolix.lifes.override.helper.IntentHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SystemHelper;
import com.talvolix.lifes.override.helper.TipsHelper;
import com.talvolix.lifes.override.ui.activity.base.IBaseActivity;
import com.talvolix.lifes.override.ui.fragment.HomeFragment;
import com.talvolix.lifes.override.ui.fragment.MineFragment;
import com.talvolix.lifes.override.ui.fragment.PackageFragment;
import com.talvolix.lifes.ui.group.MineCardFragment;
import com.talvolix.lifes.ui.home.test.UpdateBean;
import com.talvolix.lifes.utils.DownloadUtils;
import com.talvolix.lifes.utils.ToastMgr;
import com.talvolix.lifes.widget.CommonProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class OldMainActivity extends IBaseActivity implements MainContract.MainView {
    /**
     * Icons in tab order, index 0 to 3 for tabs one to four; the highlight methods rely on this
     * order.
     */
    @BindViews({R.id.bot_one_img, R.id.bot_two_img, R.id.bot_thr_img, R.id.bot_fou_img})
    public List<ImageView> mImgList;
    @BindViews({R.id.bot_one_tv, R.id.bot_two_tv, R.id.bot_thr_tv, R.id.bot_fou_tv})
    public List<TextView> mTxtList;

    private MainPresenter mPresenter;
    private HomeFragment mHomeFrag;
    /**
     * Created lazily the first time their tab is chosen; null means never shown, so hideFragments
     * skips it.
     */
    private Fragment mPackFragment, mGroupFragment, mMineFragment;
    private CommonProgressDialog commonProgressDialog;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long mExitTime = 0;
    private ToastMgr mgr;//吐司

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The tabs' fragments are made anew below, so none is restored beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_main_old);
        ButterKnife.bind(this);
        ToastMgr.builder.init(OldMainActivity.this);
        // Must be set before the commit below and before any onViewClicked, both of which begin
        // transactions on it.
        manager = getSupportFragmentManager();
        HuiApplication.getInstance().addActivity(this);
        mgr = ToastMgr.builder;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.andly.bro");
        // Paired with unregisterReceiver in onDestroy; onKeyDown broadcasts this same action to
        // close the screen.
        registerReceiver(mBroadcastReceiver, filter);
        mHomeFrag = new HomeFragment();
        // Home is added at once so a screen is visible without a tap; a later home tap sees it
        // already added and only shows it.
        manager.beginTransaction().add(R.id.frame, mHomeFrag).commit();
        mPresenter = new MainPresenter(this);
        mPresenter.showUpdateData(UpdateBean.CURRENT_VERSION);
        // An extra named current equal to 1 opens the third tab at launch; when absent it defaults
        // to -1 and home stays shown.
        Integer current = IntentHelper.getValue(getIntent(), "current", -1);
        if (1 == current)
            onViewClicked(findViewById(R.id.bot_rel_thr));
        ActivityHelper.filterActivity(this);
    }

    private FragmentManager manager;

    @OnClick({R.id.bot_rel_one, R.id.bot_rel_two, R.id.bot_rel_thr, R.id.bot_rel_fou})
    public void onViewClicked(View view) {
        // Greys every tab first; if the id matches no case below, all tabs stay grey and the
        // fragments are only hidden.
        restartBgColor();
        FragmentTransaction trans = manager.beginTransaction();
        // Hiding all created fragments before showing one keeps a single one visible; they are
        // hidden, not removed, so their state survives switching.
        hideFragments(trans);
        switch (view.getId()) {
            case R.id.bot_rel_one:
                setClickBgColor(0);
                if (mHomeFrag == null) mHomeFrag = new HomeFragment();
                // isAdded guards against adding the same fragment twice, which the fragment
                // manager rejects with an exception.
                if (!mHomeFrag.isAdded()) trans.add(R.id.frame, mHomeFrag);
                trans.show(mHomeFrag);
                break;
            case R.id.bot_rel_two:
                setClickBgColor(1);
                if (mPackFragment == null) mPackFragment = new PackageFragment();
                if (!mPackFragment.isAdded()) trans.add(R.id.frame, mPackFragment);
                trans.show(mPackFragment);
                break;
            case R.id.bot_rel_thr:
                setClickBgColor(2);
                if (mGroupFragment == null) mGroupFragment = new MineCardFragment();
                if (!mGroupFragment.isAdded()) trans.add(R.id.frame, mGroupFragment);
                trans.show(mGroupFragment);
                break;
            case R.id.bot_rel_fou:
                setClickBgColor(3);
                if (mMineFragment == null) mMineFragment = new MineFragment();
                if (!mMineFragment.isAdded()) trans.add(R.id.frame, mMineFragment);
                trans.show(mMineFragment);
                break;
        }
        // The fragment manager runs the commit later, applying the hides and the show together.
        trans.commit();
    }

    private void hideFragments(FragmentTransaction trans) {
        if (mHomeFrag != null) {
            trans.hide(mHomeFrag);
        }
        if (mPackFragment != null) {
            trans.hide(mPackFragment);
        }
        if (mGroupFragment != null) {
            trans.hide(mGroupFragment);
        }
        if (mMineFragment != null) {
            trans.hide(mMineFragment);
        }
    }

    /**
     * 将状态初始化
     */
    public void restartBgColor() {//重置为灰色
        // Index i is tab i+1, so these lines depend on the list order set when the views were
        // bound.
        mImgList.get(0).setImageResource(R.mipmap.tab_one_grey_old);
        mImgList.get(1).setImageResource(R.mipmap.tab_two_grey_old);
        mImgList.get(2).setImageResource(R.mipmap.tab_thr_grey_old);
        mImgList.get(3).setImageResource(R.mipmap.tab_fou_grey_old);
        mTxtList.get(0).setTextColor(getResources().getColor(R.color.grey_thr));
        mTxtList.get(1).setTextColor(getResources().getColor(R.color.grey_thr));
        mTxtList.get(2).setTextColor(getResources().getColor(R.color.grey_thr));
        mTxtList.get(3).setTextColor(getResources().getColor(R.color.grey_thr));
    }

    /**
     * 将点击状态设置
     */
    public void setClickBgColor(int position) {//设置点击高亮
        // Resets first so the previously highlighted tab turns grey; a position outside 0 to 3
        // leaves every tab grey.
        restartBgColor();
        switch (position) {
            case 0:
                mImgList.get(0).setImageResource(R.mipmap.tab_one_old);
                mTxtList.get(0).setTextColor(getResources().getColor(R.color.orange));
                break;
            case 1:
                mImgList.get(1).setImageResource(R.mipmap.tab_two_old);
                mTxtList.get(1).setTextColor(getResources().getColor(R.color.orange));
                break;
            case 2:
                mImgList.get(2).setImageResource(R.mipmap.tab_thr_old);
                mTxtList.get(2).setTextColor(getResources().getColor(R.color.orange));
                break;
            case 3:
                mImgList.get(3).setImageResource(R.mipmap.tab_fou_old);
                mTxtList.get(3).setTextColor(getResources().getColor(R.color.orange));
                break;
        }
    }

    /**
     * 重写告诉父类不处理改监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with mExitTime 0, a press at 10000 ms differs by 10000, above 2000, so the
            // hint shows and 10000 is stored; a press at 11500 differs by 1500 and sends the
            // broadcast.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastMgr.builder.display("再按一次退出应用", 0);
                mExitTime = System.currentTimeMillis();
            } else {
                Intent intents = new Intent();
                intents.setAction("com.andly.bro");
                sendBroadcast(intents);
            }
            // Returns false without calling super, so the superclass back handling is skipped and
            // the screen closes only through the broadcast.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate; unregistering a receiver that is not registered
        // throws, so the two calls must stay paired.
        unregisterReceiver(mBroadcastReceiver);
        HuiApplication.getInstance().removeActivity(this);
    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the registered action finishes this activity, including the one
            // sent from onKeyDown.
            finish();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so the analytics page session opens and
        // closes with the activity.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void showData(String data) {
        try {
            UpdateBean bean = new Gson().fromJson(data, UpdateBean.class);
            // Only a parsed bean with Code 200 goes further; parse errors land in the catch below
            // and are only logged.
            if (null != bean && 200 == bean.Code) {
                boolean canCancel;
                if (bean.verifyUpdate(4)) {
                    // With UpdateStatus 2, canCancel is false and showDialog gets true as its
                    // third argument; any other status gives the reverse.
                    canCancel = 2 != bean.UpdateStatus;
                    TipsHelper.showDialog(bean.VersionName, bean.ModifyContent, !canCancel, new DialogCallback() {
                        @Override
                        public void onClick(int which, Object... args) {
                            // When cancellable, each Dialog among args is dismissed; otherwise it
                            // goes to SystemHelper.reflect with the name mShowing and false
                            // instead.
                            for (Object obj : args) {
                                if (obj instanceof Dialog) {
                                    Dialog dialog = (Dialog) obj;
                                    if (canCancel) {
                                        dialog.dismiss();
                                    } else {
                                        SystemHelper.reflect(dialog, "mShowing", false);
                                    }
                                }
                            }
                            // Only the positive button starts the download, saved as talvolix.apk,
                            // and it uses the application context, not this activity.
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                DownloadUtils downloadUtils = new DownloadUtils(HuiApplication.getInstance());
                                downloadUtils.downloadAPK(bean.DownloadUrl, "talvolix.apk");
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    public void switchFragment(int type) {
        // Defaults to the first tab, so type 0 or any value outside 1 to 3 selects home; for
        // example, type 2 maps to bot_rel_thr.
        int id = R.id.bot_rel_one;
        switch (type) {
            case 1:
                id = R.id.bot_rel_two;
                break;
            case 2:
                id = R.id.bot_rel_thr;
                break;
            case 3:
                id = R.id.bot_rel_fou;
                break;
        }
        // Any failure here, such as findViewById returning null so that getId throws, is logged
        // instead of reaching the caller.
        try {
            onViewClicked(findViewById(id));
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }
}
