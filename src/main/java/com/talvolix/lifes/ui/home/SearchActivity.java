/*
 * Runs the search screen: it shows saved search records and a grid of hot words, sends a typed,
 * tapped or recorded term to a SearchPresenter, and lists matching businesses with links to a pay
 * screen and a map screen. init wires the adapters and listeners and asks the presenter for
 * records and, when online, for hot words; the presenter answers through showData,
 * showSelectRecord and showInfo. The shared type field tells showData whether a response holds hot
 * words (2) or search results (1), so every request sets it first. Values kept from the latest
 * result response and the last tapped item feed the pay launch, the pay popup and the phone popup.
 * dismiss closes the loading dialog and both popups together.
 */
package com.talvolix.lifes.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.adapter.SearchPayNewAdapter;
import com.talvolix.lifes.adapter.Search_Record_Adapter;
import com.talvolix.lifes.adapter.Search_hot_Adapter;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.SearchData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.inter.PermissionsResultListener;
import com.talvolix.lifes.override.helper.MapHelper;
import com.talvolix.lifes.ui.home.car.MapActivity;
import com.talvolix.lifes.ui.home.car.TestFavorPayActivity;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.utils.NetHelperUtils;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/***
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements SearchContract.SearchView,View.OnClickListener {

    @BindView(R.id.tab_image_back)
    public ImageView mBackImg;
    @BindView(R.id.ed_click_tv)
    public TextView mClickTv;
    @BindView(R.id.sc)
    public ScrollView mSc;
    @BindView(R.id.search_ed)
    public EditText mSearchEd;
    @BindView(R.id.hot_search_recy)
    public RecyclerView mHotRecy;
    @BindView(R.id.clear_history)
    public TextView mClearHistory;
    @BindView(R.id.search_record_recy)
    public RecyclerView mSearchRecordRecy;
    @BindView(R.id.tab_next)
    public TextView mTab_next;
    @BindView(R.id.search_result_recy)
    public RecyclerView mSearch_resultRecy;
    @BindView(R.id.seartch_resultTv)
    public TextView mSearchResultTv;


    List<SearchData.DataBean.ResultBean> mHotSearch = new ArrayList<>();
    /**
     * The result adapter is constructed with this same list object. The list is therefore cleared
     * and refilled in place, followed by notifyDataSetChanged, rather than replaced.
     */
    List<SearchData.DataBean.BussinessBean> mSearchResultList = new ArrayList<>();
    List<String> mRecordsList = new ArrayList<>();
    private Search_hot_Adapter mHotAdapter;
    private Search_Record_Adapter mRecordAdapter;
    private SearchPayNewAdapter mResultAdapter;
    /**
     * 2 requests hot words and 1 requests a search. showData reads whatever value is current when
     * the response arrives, so it is assigned before every searchData call.
     */
    private int type = 2;
    private SearchPresenter mPresenter;
    private LoadingDialog dialog;
    /**
     * Read from the "tag" extra, defaulting to 0; callers pass 1, and every tag shows the pay
     * result list.
     */
    private int tag;

    /**
     * Business uid of the last tapped result, passed to the pay screen as the "busId" extra; zhifu
     * below holds that result's id and goes out as "zhifu".
     */
    private String busId;
    private String zhifu;
    private PopupWindow buy_pwp,phone_pop;
    private RelativeLayout mOneLayout;
    private RelativeLayout mTwoLayout;
    private ImageView mLeftBotImg;
    private ImageView mRightBotImg;
    private TextView mRightOneTv;
    /**
     * vipZhe is the last tapped result's discount as text, shown in the pay popup. isVip comes
     * from the latest result response and is parsed as an integer when a result is tapped.
     */
    private String vipZhe;
    private String isVip;
    /**
     * Pay mode sent as the "isDiscount" extra: 1 or 2, set by an item tap or by the popup's two
     * rows.
     */
    private int isDiscount;
    private TextView mWingTv;
    /**
     * Phone number from the latest result response; the phone popup shows it and dials it.
     */
    private String tel;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_layout;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");

        tag=getIntent().getIntExtra("tag",0);

        initLoadingDialog();

        // Both layout managers report that they cannot scroll vertically, so the two-column
        // hot-word grid and the record list never scroll by themselves.
        mHotRecy.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mSearchRecordRecy.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mHotAdapter = new Search_hot_Adapter(this);
        mHotRecy.setAdapter(mHotAdapter);
        mRecordAdapter = new Search_Record_Adapter(this);
        mSearchRecordRecy.setAdapter(mRecordAdapter);

        mSearch_resultRecy.setLayoutManager(new LinearLayoutManager(this));

        //使用支付结果列表
        mResultAdapter = new SearchPayNewAdapter(R.layout.item_test_pay, mSearchResultList);
        mSearch_resultRecy.setAdapter(mResultAdapter);

        mPresenter = new SearchPresenter(this, this);
        // Records are requested before the network check. Hot words are requested only when a
        // network is present, with type still at its initial 2 so showData treats the answer as
        // hot words.
        mPresenter.selectRecords();

        if (netType() == NetHelperUtils.NETWORK_NONE) {
            showToast(StringUtils.getNetString());
        } else {
            //得到热词
            mPresenter.searchData(type, "");
        }


        mRecordAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                // One callback reports clicks on both the row and its close icon, and the view id
                // decides between deleting the record and searching its text. position indexes
                // mRecordsList, which holds records in the order showSelectRecord built.
                if (v.getId() == R.id.close_img) {
                    //删除一条记录
                    mPresenter.deleteOneRecord(mRecordsList.get(position));
                } else {
                    //根据记录搜索改内容
                    type = 1;
                    mPresenter.searchData(type, mRecordsList.get(position));
                }
            }
        });

        mHotAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                //根据热词搜索
                type = 1;
                // showData has already dropped hot words with empty text; the chosen term is
                // trimmed before the search.
                mPresenter.searchData(type, mHotSearch.get(position).getSearch().trim());
            }
        });

        mResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped result's id, business uid and discount, then picks the mode
                // from isVip of the latest result response. For example, isVip "1" gives
                // isDiscount 2 and isVip "0" gives 1. Both branches start TestFavorPayActivity
                // with the mode and the two ids as string extras.
                zhifu=mSearchResultList.get(position).getId();
                busId=mSearchResultList.get(position).getBusiness_uid();
                vipZhe=mSearchResultList.get(position).getDiscount()+"";
                    if(Integer.parseInt(isVip)>0){
                        //是表示尊享
                        isDiscount=2;
                        toActivity(TestFavorPayActivity.class, new String[]{""+isDiscount,zhifu,busId}, "isDiscount", "zhifu", "busId");
                    }else{
                        //不是表示优惠
                        isDiscount=1;
                        toActivity(TestFavorPayActivity.class, new String[]{""+isDiscount,zhifu,busId}, "isDiscount", "zhifu", "busId");

                    }
            }
        });

        mResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (netType() == NetHelperUtils.NETWORK_NONE) {
                    showToast(StringUtils.getNetString());
                } else {
                    // getShops_longitude holds two comma-separated numbers. The first is paired
                    // with the device longitude in getDistance and sent as "lo"; the second is
                    // paired with the latitude and sent as "la".
                    if (mSearchResultList != null && !TextUtils.isEmpty(mSearchResultList.get(position).getShops_longitude())) {
                        String[] split = mSearchResultList.get(position).getShops_longitude().split(",");
                        double la = HuiApplication.getInstance().getLatitude();
                        double lon = HuiApplication.getInstance().getLongitude();
                        double dis = MapHelper.getDistance(lon, la, Double.parseDouble(split[0]), Double.parseDouble(split[1]));
                        String dist = String.valueOf(dis);
                        // The distance is truncated, not rounded, to at most two decimals. For
                        // "1234.5678" the dot is at 4, so substring(0, 7) gives "1234.56"; for
                        // "12.5" the end is min(5, 4), so the text stays "12.5".
                        int i = dist.indexOf(".");
                        //保留至多两位小数
                        String distance = dist.substring(0, Math.min(i + 3, dist.length()));
                        toActivity(MapActivity.class, new String[]{split[0], split[1], mSearchResultList.get(position).getAddress(), mSearchResultList.get(position).getShopsname(),distance}, "lo", "la", "add", "name", "distance");
                    } else {
                        showToast("请稍后重试");
                    }
                }
            }
        });

        // Tapping the field reverses what an empty submit did: it hides the overlay text, makes
        // the field focusable again and opens the soft keyboard, matching the ed_click_tv case.
        mSearchEd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickTv.setVisibility(View.GONE);
                mSearchEd.setFocusable(true);
                mSearchEd.setFocusableInTouchMode(true);
                mSearchEd.requestFocus();
            /*弹出软键盘*/
                InputMethodManager immOne = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                immOne.showSoftInput(mSearchEd, 0);
            }
        });


    }

    @Override
    public int netType() {
        return NetHelperUtils.getNetWorkType(this);
    }

    public void initLoadingDialog() {
        // Built once in init and not cancelable, so only showProgress opens it and only
        // hideProgress, dismiss or onDestroy closes it.
        LoadingDialog.Builder builder = new LoadingDialog
                .Builder(this).setMessage("加载中...")
                .setCancelable(false);
        dialog = builder.create();
    }

    /**
     * The generated binder routes all four ids here through debounced listeners, and the switch
     * tells them apart.
     */
    @OnClick({R.id.tab_image_back, R.id.ed_click_tv,R.id.tab_next,R.id.clear_history})
    public void setOnClick(View v) {

        switch (v.getId()) {
            case R.id.tab_image_back:
                finish();
                break;
            case R.id.ed_click_tv:
                mClickTv.setVisibility(View.GONE);
                mSearchEd.setFocusable(true);
                mSearchEd.setFocusableInTouchMode(true);
                mSearchEd.requestFocus();
            /*弹出软键盘*/
                InputMethodManager immOne = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                immOne.showSoftInput(mSearchEd, 0);
                break;
            case R.id.tab_next:
                if (netType() == NetHelperUtils.NETWORK_NONE) {
                    showToast(StringUtils.getNetString());
                } else {


                    // An empty or whitespace-only entry shows the overlay text again and makes the
                    // field unfocusable. The next tap on it then reaches the field's click
                    // listener, which restores focus.
                    if (StringUtils.isEmpty(mSearchEd.getText().toString().trim())) {
                        showToast("请输入搜索的内容");
                        mClickTv.setVisibility(View.VISIBLE);
                        mSearchEd.setFocusable(false);
                        mSearchEd.setFocusableInTouchMode(false);
                        mSearchEd.requestFocus();
                    } else {
                        //先执行插入然后再去进行搜索操作
                        type = 1;
                        // The trimmed text is first stored as a record, then searched with type 1.
                        mPresenter.insertData(mSearchEd.getText().toString().trim());
                        mPresenter.searchData(type, mSearchEd.getText().toString().trim());
                    }
                }
                break;
            case R.id.clear_history:
                mPresenter.deleteAllRecords();
                break;
            default:
                break;
        }
    }

    /**
     * Acts as a toggle: the first call only builds the popup without showing it, and later calls
     * dismiss the existing one.
     */
    public void getVipFavorPopInstance(){
        if(buy_pwp!=null){
            buy_pwp.dismiss();
        }else{
            initVipFavorPopLayout();
        }
    }

    public void initVipFavorPopLayout(){
        View userView = View.inflate(this, R.layout.favor_pay_pop_layout, null);
        RelativeLayout mCloseLayout = (RelativeLayout) userView.findViewById(R.id.close_layout);
        mOneLayout = (RelativeLayout) userView.findViewById(R.id.one_layout);
        mTwoLayout = (RelativeLayout) userView.findViewById(R.id.two_layout);
        mLeftBotImg = (ImageView) userView.findViewById(R.id.left_bot_img);
        mRightBotImg = (ImageView) userView.findViewById(R.id.right_bot_img);
        mRightOneTv = (TextView) userView.findViewById(R.id.right_one_tv);
        // vipZhe reflects the result tapped most recently before the popup was built; the text is
        // not refreshed afterwards.
        mRightOneTv.setText(vipZhe+"折");


        mWingTv= (TextView) userView.findViewById(R.id.wing_tv);
        RelativeLayout mToPayBtn = (RelativeLayout)userView.findViewById(R.id.toPayBtn);


        mCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The two rows and the pay button share this activity's onClick, which switches on their
        // ids. The close area calls dismiss, which also closes the loading dialog and the phone
        // popup.
        mOneLayout.setOnClickListener(this);
        mTwoLayout.setOnClickListener(this);
        mToPayBtn.setOnClickListener(this);


        buy_pwp=new PopupWindow(userView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        buy_pwp.setOutsideTouchable(true);
        // A mostly transparent black background. With clipping disabled, the full-screen popup may
        // extend past the screen bounds.
        ColorDrawable dw = new ColorDrawable(0x20000000);
        //设置弹出窗体的背景
        buy_pwp.setBackgroundDrawable(dw);
        buy_pwp.setClippingEnabled(false);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Reports page pauses and resumes to the Umeng analytics agent, paired with onResume
        // below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void showProgress() {
        dialog.show();
    }

    @Override
    public void hideProgress() {
        dismiss();
    }

    /**
     * Shared closer for hideProgress, onDestroy and the popups' close and cancel buttons, so
     * hiding the progress dialog also closes any open popup.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if(buy_pwp!=null){
            buy_pwp.dismiss();
        }
        if(phone_pop!=null){
            phone_pop.dismiss();
        }
    }

    private void getPhoneWindowInstance() {
        // Same toggle as the pay popup: the first call only builds the window, and later calls
        // dismiss it.
        if (phone_pop != null) {
            phone_pop.dismiss();
        } else {
            initPhonePopuptWindow();
        }
    }

//    拨打电话弹窗
    private void initPhonePopuptWindow() {
        // 获取自定义布局文件的视图
        View userView = View.inflate(this, R.layout.vip_phone_layout, null);
        TextView mTelePhoneTv = (TextView) userView.findViewById(R.id.telephonetv);
        TextView mCancleBtn = (TextView) userView.findViewById(R.id.cancle_btn);
        TextView mCallBtn = (TextView) userView.findViewById(R.id.call_btn);
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mCallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On grant, ACTION_CALL dials tel directly instead of opening the dialer, which is
                // why CALL_PHONE is requested first; the popups then close. On denial only a toast
                // is shown.
                performRequestPermissions("应用需要手动开启拨号权限", new String[]{
                        Manifest.permission.CALL_PHONE
                }, AppConfig.PER_REQUEST_CODE, new PermissionsResultListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + tel);
                        intent.setData(data);
                        startActivity(intent);
                        dismiss();
                    }

                    @Override
                    public void onPermissionDenied() {
                        showToast("已拒绝该权限");
                    }
                });


            }
        });
        // The shown number is fixed when the popup is built, while the call button reads tel at
        // click time.
        mTelePhoneTv.setText(tel);
        phone_pop = new PopupWindow(userView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x20000000);
        //设置弹出窗体的背景
        phone_pop.setBackgroundDrawable(dw);
        phone_pop.setClippingEnabled(false);

    }







    @Override
    public void showData(SearchData data) {
        // type, not the response, selects the branch, so a response arriving after type has
        // changed is read as the other kind.
        if (type == 2) {
            //热搜
            mHotSearch.clear();
            List<SearchData.DataBean.ResultBean> result = data.getData().getResult();
            if (result != null && result.size() > 0) {
                // Entries with empty search text are removed from the response's own list through
                // the iterator, which avoids the ConcurrentModificationException that removal
                // inside a for-each would raise. The hot adapter is updated only when the response
                // list is non-empty.
                Iterator<SearchData.DataBean.ResultBean> it = result.iterator();

                while(it.hasNext()){
                    SearchData.DataBean.ResultBean bean = it.next();

                    if(TextUtils.isEmpty(bean.getSearch())){
                        it.remove();

                    }
                }
                mHotSearch.addAll(result);
                mHotAdapter.setData(mHotSearch);
            }
        } else {
            //搜索结果
            isVip=data.getData().getZz_vip();
            mSearchResultList.clear();
            tel = data.getData().getTel();
            mSc.setVisibility(View.GONE);
            mSearch_resultRecy.setVisibility(View.VISIBLE);
            List<SearchData.DataBean.BussinessBean> bussiness = data.getData().getBussiness();
            if (bussiness != null && bussiness.size() > 0) {
                mSearchResultList.addAll(bussiness);
                mResultAdapter.notifyDataSetChanged();
            } else {
                // With no businesses, the result list is hidden as well and the no-result text is
                // shown instead.
                mSc.setVisibility(View.GONE);
                mSearch_resultRecy.setVisibility(View.GONE);
                mSearchResultTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showInfo(String info) {
        // Only this exact message clears the stored token and user id and opens LoginActivity; any
        // other message is just shown as a toast.
        if (info.equals("token过期")) {
            showToast("token过期，请重新登录！");
            HuiApplication.getInstance().setTocken(null);
            HuiApplication.getInstance().setzUserId(null);
            toActivity(LoginActivity.class);
        } else {
            showToast(info);
        }

    }

    @Override
    public void showSelectRecord(List<String> mRecordsList) {
        // The parameter shadows the field, hence this. The presenter's list is copied in reverse,
        // so ["a","b","c"] becomes ["c","b","a"].
        this.mRecordsList.clear();
        if (mRecordsList.size() > 0) {
            for (int i = mRecordsList.size() - 1; i >= 0; i--) {
                this.mRecordsList.add(mRecordsList.get(i));
            }
        }
        mRecordAdapter.setData(this.mRecordsList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing here keeps the dialog and popup windows from outliving the activity.
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Handles only the pay popup's views. one_layout selects mode 1 and highlights the left
        // option; two_layout selects mode 2, highlights the right option and adds the wing icon.
        switch (view.getId()){
            case R.id.one_layout:
                isDiscount=1;
                mOneLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_hot));
                mTwoLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.favor_not_click));
                mLeftBotImg.setVisibility(View.VISIBLE);
                mRightBotImg.setVisibility(View.GONE);
                mWingTv.setCompoundDrawables(null,null,null,null);
                mWingTv.setText("立即买单");
                break;
            case R.id.two_layout:
                isDiscount=2;
                mOneLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.favor_not_click));
                mTwoLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_hot));
                mLeftBotImg.setVisibility(View.GONE);
                mRightBotImg.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(
                        R.mipmap.wing_img);
                // setCompoundDrawables draws with the drawable's own bounds, which a freshly
                // loaded drawable leaves empty, so the bounds are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                mWingTv.setCompoundDrawables(drawable,null,null,null);
                mWingTv.setText("尊享会员价,立即开通会员");
                break;
            case R.id.toPayBtn:
                // Launches the pay screen with the mode chosen in the popup and the ids of the
                // last tapped result.
                if(isDiscount==1){
                    toActivity(TestFavorPayActivity.class, new String[]{""+isDiscount,zhifu,busId}, "isDiscount", "zhifu", "busId");
                }else{
                    toActivity(TestFavorPayActivity.class, new String[]{""+isDiscount,zhifu,busId}, "isDiscount", "zhifu", "busId");

                }
                break;

        }
    }
}
