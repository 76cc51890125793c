/*
 * Shows a paged list of goods from ApiService.queryHomePro in a vertical RecyclerView and opens a
 * detail screen when an item is tapped. onAttach reads the tab position and id from the arguments.
 * onViewCreated builds the adapter over the shared mProList and then runs onRefresh. onRefresh and
 * onLoadMore set mPage before queryPro requests 20 items. The observer adds results to mProList,
 * undoes a page bump when a request fails or comes back empty, and reports isLoadFinish to the
 * listener set through setOnLoadFinishListener.
 */
package com.talvolix.lifes.override.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseFragment;
import com.talvolix.lifes.override.api.beans.origin.JdSpecGoodsInfoBean;
import com.talvolix.lifes.override.api.beans.resp.HomeJdGoodsRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.HomeJdGoodsDataBean;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.ui.activity.JDProDetailActivity;
import com.talvolix.lifes.override.ui.adapter.HomeProAdapter;
import com.talvolix.lifes.override.widget.ViewPagerForScrollView;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

@SuppressLint("ValidFragment")
public class HomeProFragment extends BaseFragment {

    @BindView(R.id.rv_home_pro)
    RecyclerView rvHomePro;
    private View view;
    private boolean isUIVisible;
    private boolean isViewCreated;
    /**
     * Tab position from the "pos" argument, 0 when absent. It also decides whether the first page
     * shows the loading dialog.
     */
    private int mPos;
    private String mId;
    private List<JdSpecGoodsInfoBean> mProList = new ArrayList<>();
    private HomeProAdapter homeAdapter;
    private OnLoadFinish listener;
    private boolean isLoadFinish;
    /**
     * Page to request, starting at 1. onRefresh resets it, onLoadMore raises it, and resetPage
     * lowers it again when that page brings nothing.
     */
    private int mPage;
    private LoadingDialog mDialog;
    private ViewPagerForScrollView vp;

    public HomeProFragment() {
    }

    public HomeProFragment(ViewPagerForScrollView vp) {
        this.vp = vp;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (null != bundle) {
            mPos = bundle.getInt("pos", 0);
            mId = bundle.getString("id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached, so a recreated view hierarchy reuses the first inflated view
        // and hands it to vp only once.
        if (view == null) {
            view = getMyRootView(inflater, R.layout.fragment_home_pro, container);
            if (vp != null) {
                vp.setObjectForPosition(view, mPos);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDialog();
        homeAdapter = new HomeProAdapter(R.layout.item_home_pro, mProList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvHomePro.setLayoutManager(layoutManager);
        rvHomePro.setNestedScrollingEnabled(false);
        rvHomePro.setAdapter(homeAdapter);
        // The position indexes mProList directly, which holds because the adapter was built over
        // that same list. The item id goes to toActivityForResult with 17 and the key "proId".
        homeAdapter.setOnItemClickListener((adapter, itemView, position) ->
                toActivityForResult(JDProDetailActivity.class,
                        new String[]{mProList.get(position).id},
                        17, "proId"));
        isViewCreated = true;
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUIVisible = isVisibleToUser;
        if (isUIVisible) {
            lazyLoad();
        }
    }

    public void onRefresh() {
        // A netType() of 0 is treated as no network: only a toast is shown and no request is made.
        if (netType() == 0) {
            showToast(StringUtils.getNetString());
        } else {
            mPage = 1;
            isLoadFinish = false;
            queryPro();
        }
    }

    public void onLoadMore() {
        if (netType() == 0) {
            showToast(StringUtils.getNetString());
        } else {
            // Raised before the request. If the page fails or is empty, resetPage undoes it, for
            // example page 3 goes back to 2.
            mPage++;
            queryPro();
        }
    }

    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    private void refreshHandler() {
        if (listener != null) {
            listener.onLoadFinish(isLoadFinish);
        }
    }

    private void resetPage() {
        // Never lowers below 1, so a failed first page stays at page 1.
        if (1 < mPage) {
            --mPage;
        }
    }

    private void queryPro() {
        // The dialog is shown only for the first page at positions above 1. Positions 0 and 1, and
        // all later pages, load without it.
        if (mPage == 1 && mPos > 1) {
            showLoadDialog();
        }
        ApiService.queryHomePro(new Observer<HomeJdGoodsRespBean>() {
            @Override
            public void onCompleted() {
                // onCompleted and onError both report to the listener and close the dialog.
                // isLoadFinish turns true on an empty page and back to false on a refresh.
                refreshHandler();
                dismissLoadDialog();
            }

            @Override
            public void onError(Throwable e) {
                resetPage();
                refreshHandler();
                dismissLoadDialog();
            }

            @Override
            public void onNext(HomeJdGoodsRespBean jdRespBean) {
                // The response data is used only when statusCodeHandler returns false.
                if (!StatusHandler.statusCodeHandler(mContext, jdRespBean)) {
                    HomeJdGoodsDataBean data = jdRespBean.data;
                    if (data != null) {
                        List<JdSpecGoodsInfoBean> list = data.goods_info;
                        if (null != list && !list.isEmpty()) {
                            // Page 1 replaces the list, so a refresh drops older items, while
                            // later pages append.
                            if (1 == mPage) {
                                mProList.clear();
                            }
                            mProList.addAll(list);
                            homeAdapter.notifyDataSetChanged();
                        } else {
                            resetPage();
                            isLoadFinish = true;
                        }
                    }
                }
            }
        }, mId, mPage, 20);
    }

    /**
     * Called after each query ends with whether the last request found no more items.
     */
    public interface OnLoadFinish {
        void onLoadFinish(boolean isLoadFinish);
    }

    /**
     * A failure here is only logged and leaves mDialog null. The show and dismiss helpers check
     * for null.
     */
    private void initDialog() {
        try {
           mDialog = new LoadingDialog.Builder(mContext)
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .create();
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }

    private void dismissLoadDialog() {
        try {
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }

    private void showLoadDialog() {
        try {
            if (null != mDialog && !mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }

    public void setOnLoadFinishListener(OnLoadFinish listener) {
        this.listener = listener;
    }
}
