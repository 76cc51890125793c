/*
 * Two-tab screen: each tab button shows one of two child fragments in R.id.group_frame through the
 * child FragmentManager and hides the other. The selected tab is read from its underline's
 * visibility; that tab also gets orange text while the other tab is grey. The generated binder
 * fills the lists of tab roots, texts and underlines. initView must run before any click or hidden
 * change, because it sets manager.
 */
package com.talvolix.lifes.ui.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindViews;
import butterknife.OnClick;

import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseFragment;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.ui.home.test.TestHomeMyCarOneFragment;
import com.talvolix.lifes.ui.home.test.TestHomeMyCarTwoFragment;

import java.util.ArrayList;
import java.util.List;

public class MineCardFragment extends BaseFragment {
    @BindViews({ R.id.left_rel, R.id.right_layout })
    public List<RelativeLayout> mTabLayons;
    @BindViews({ R.id.tab_oneTv, R.id.tab_twoTv })
    public List<TextView> mTabTvs;
    @BindViews({ R.id.left_line_one, R.id.right_line_two })
    public List<View> mLines;
    private FragmentManager manager;
    private Fragment mTestOneFragment;
    private Fragment mTestTwoFragment;
    private List<String> mStrList = new ArrayList<>();

    public MineCardFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getMyRootView(inflater,R.layout.group_frag_layout,container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs the child manager, so it runs once the view and the activity exist.
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // #00000000 is fully transparent in ARGB.
        setStatusColor("#00000000");

        try {
            // The hidden flag is forwarded to each child fragment here; a child that throws is
            // logged and the rest still run, and if manager is still null the outer catch logs
            // that.
            for (Fragment fragment : manager.getFragments()) {
                if (null != fragment) {
                    try {
                        fragment.onHiddenChanged(hidden);
                    } catch (Exception e) {
                        Log.e(e.toString());
                    }
                }
            }
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    private void initView() {
        setStatusColor("#00000000");
        manager = getChildFragmentManager();
        // After a recreation the manager brings back the tabs' fragments: those are kept, the left
        // one shown as the tabs are at start.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof TestHomeMyCarOneFragment) mTestOneFragment = fragment;
            if (fragment instanceof TestHomeMyCarTwoFragment) mTestTwoFragment = fragment;
        }
        // On a first start only the left fragment is added; the right fragment is created on its
        // first tap.
        if (null == mTestOneFragment) {
            mTestOneFragment = new TestHomeMyCarOneFragment();
            manager.beginTransaction().add(R.id.group_frame, mTestOneFragment).commit();
        } else if (null != mTestTwoFragment) {
            manager.beginTransaction().hide(mTestTwoFragment).show(mTestOneFragment).commit();
        }
        for (int i = 0; i < 4; i++) {
            mStrList.add("");
        }
    }

    @OnClick({R.id.left_rel, R.id.right_layout})
    public void setOnClick(View view){

        FragmentTransaction transaction = manager.beginTransaction();
        switch (view.getId()) {
            case R.id.left_rel:
                // A tap on the tab that is already underlined does nothing, and the transaction
                // that was begun is not committed.
                if (mLines.get(0).getVisibility() != View.VISIBLE) {
                    setGrey();
                    // Both fragments are hidden and the chosen one is shown in one transaction, so
                    // the switch commits as a single step.
                    hideFragments(transaction);
                    mTabTvs.get(0).setTextColor(getResources().getColor(R.color.orange));
                    mLines.get(0).setVisibility(View.VISIBLE);
                    if (null == mTestOneFragment) {
                        mTestOneFragment = new TestHomeMyCarOneFragment();
                    }
                    // isAdded stops an instance restored in initView from being added a second
                    // time.
                    if (!mTestOneFragment.isAdded()) {
                        transaction.add(R.id.group_frame, mTestOneFragment);
                    }
                    transaction.show(mTestOneFragment).commit();
                }

                break;
            case R.id.right_layout:
                // Same steps for the right tab: with the left tab selected, a tap greys both tabs,
                // hides both fragments, then underlines tab 1 and shows mTestTwoFragment, adding
                // it on first use.
                if (mLines.get(1).getVisibility() != View.VISIBLE) {
                    setGrey();
                    hideFragments(transaction);
                    mTabTvs.get(1).setTextColor(getResources().getColor(R.color.orange));
                    mLines.get(1).setVisibility(View.VISIBLE);
                    if (null == mTestTwoFragment) {
                        mTestTwoFragment = new TestHomeMyCarTwoFragment();
                    }
                    if (!mTestTwoFragment.isAdded()) {
                        transaction.add(R.id.group_frame, mTestTwoFragment);
                    }
                    transaction.show(mTestTwoFragment).commit();
                }
                break;
        }
    }

    /**
     * Resets both tabs to unselected; callers then mark one of them as selected.
     */
    public void setGrey(){
        mTabTvs.get(0).setTextColor(getResources().getColor(R.color.grey));
        mTabTvs.get(1).setTextColor(getResources().getColor(R.color.grey));
        mLines.get(0).setVisibility(View.GONE);
        mLines.get(1).setVisibility(View.GONE);
    }

    private void hideFragments(FragmentTransaction transaction) {
        // The null checks cover the right fragment before its first use.
        if (mTestOneFragment != null) transaction.hide(mTestOneFragment);
        if (mTestTwoFragment != null) transaction.hide(mTestTwoFragment);
    }

}
