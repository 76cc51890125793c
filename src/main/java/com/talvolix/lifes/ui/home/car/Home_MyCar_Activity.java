/*
 * Shows the signed-in user's cars in a list, opens the add-car screen, and deletes a car after a
 * confirm popup. Work goes through a CarManagerPresenter, which reports back through showCar,
 * showDeleteData, showInfo and the progress callbacks. Every list load first checks the network
 * type and shows a toast instead when there is no connection. A tapped row's position is kept in
 * clickPosion until the confirm button sends the delete, and dismiss closes both popups and the
 * loading dialog together.
 */
package com.talvolix.lifes.ui.home.car;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.adapter.HomeMyCarAdapter;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.CarManagerData;
import com.talvolix.lifes.entity.CarManagerShowData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.utils.NetHelperUtils;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.widget.LoadingDialog;
import com.talvolix.lifes.widget.MyItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Home_MyCar_Activity extends BaseActivity implements CarManagerContract.IView,View.OnClickListener {
    @BindView(R.id.bg_rel)
    public RelativeLayout mBgRel;
    @BindView(R.id.tab_image_back)
    public ImageView mBackImg;
    @BindView(R.id.tab_text)
    public TextView mTitleTv;
    @BindView(R.id.car_recy)
    public RecyclerView mCar_recy;
    @BindView(R.id.no_car_tv)
    public TextView mNocarTv;
    @BindView(R.id.add_car_layout)
    public RelativeLayout mAddCarLayout;
    private HomeMyCarAdapter mAdapter;
    private PopupWindow deleteppw;
    private LoadingDialog dialog;
    private CarManagerPresenter mPresenter;
    private PopupWindow bindppw;

    /**
     * Holds the rows from the latest list response; confirm reads the car id at clickPosion from
     * it, so it has to match what the adapter shows.
     */
    List<CarManagerShowData.DataBean.ResultBean> mDataList = new ArrayList<>();
    @Override
    public int getContentViewId() {
        return R.layout.activity_my_car;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        initLoadingDialog();
        mBackImg.setImageDrawable(getResources().getDrawable(R.mipmap.login_back));
        mBgRel.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        mTitleTv.setText("我的车辆");
        // The presenter is created before the first load; if the network check fails, the list
        // simply stays empty until a later reload.
        mPresenter = new CarManagerPresenter(this);
        if(netType()==NetHelperUtils.NETWORK_NONE){
            showToast(StringUtils.getNetString());
        }else{
            mPresenter.showCar();
        }
        mCar_recy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeMyCarAdapter(this);
        mCar_recy.setAdapter(mAdapter);
        mCar_recy.addItemDecoration(new MyItemDecoration(0,0,0,1));
        // A row tap builds the delete popup on first use and records the row position, then shows
        // the popup centred over the my_car view.
        mAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                getDeletePopupWindowInstance();
                clickPosion = position;
                deleteppw.showAtLocation((View) findViewById(R.id.my_car), Gravity.CENTER, 0, 0);
            }
        });
    }
    /**
     * Stays -1 until a row is tapped; onClick reads it only from the delete popup, which is shown
     * only after a row tap has set it.
     */
    int clickPosion = -1;
    @Override
    public int netType() {
        return NetHelperUtils.getNetWorkType(this);
    }

    /**
     * 加载动画
     */
    public void initLoadingDialog(){
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(false);
        dialog= builder.create();
    }
    /**
     * The back icon closes the screen; the add-car row and the no-car text both open the add
     * screen with request code 0, which onActivityResult checks to reload the list.
     */
    @OnClick({R.id.tab_image_back,R.id.add_car_layout,R.id.no_car_tv})
    public void setOnClick(View v){
        switch (v.getId()){
            case R.id.tab_image_back:
                finish();
                break;
            case R.id.add_car_layout://添加车辆
            case R.id.no_car_tv:
                startActivityForResult(new Intent(this,Add_Car_Activity.class),0);
                break;
        }
    }
    /**
     * The first call builds the window. When it already exists, the call only dismisses it, and
     * the caller then shows it again.
     */
    public void getDeletePopupWindowInstance(){
        if (null != deleteppw) {
            deleteppw.dismiss();
            return;
        } else {
            initDeletePopupWindow();
        }
    }
    /**
     * Works the same as the delete popup accessor, but for the notice shown when a car cannot be
     * deleted.
     */
    public void getBindPopupWindowInstance(){
        if (null != bindppw) {
            bindppw.dismiss();
            return;
        } else {
            initBindPopupWindow();
        }
    }
    /**
     * Each popup and the dialog is null-checked, so this is safe to call before any of them has
     * been built. It serves as cancel, after-delete cleanup, hideProgress and onDestroy alike.
     */
    public void dismiss(){
        if(null!=deleteppw){
            deleteppw.dismiss();
        }
        if(null!=bindppw){
            bindppw.dismiss();
        }
        if(null!=dialog&&dialog.isShowing()){
            dialog.dismiss();
        };
    }
    /**
     * Builds a one-button notice telling the user that a car bound to a service card cannot be
     * deleted; its button closes everything through dismiss.
     */
    private void initBindPopupWindow(){
        // 获取自定义布局的视图
        View userView = View.inflate(this, R.layout.delete_car_pop_layout, null);
        // 创建PopupWindow实例,宽高均为MATCH_PARENT
        bindppw = new PopupWindow(userView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView mBindDocTv = userView.findViewById(R.id.toast_docTv);
        mBindDocTv.setText("当前车辆已绑定服务卡，不可删除，请稍后重试？");
        Button mConfirmBtn = userView.findViewById(R.id.confirm_btn);
        mConfirmBtn.setText("知道了");
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mConfirmBtn.setWidth(userView.getWidth());
        mConfirmBtn.setGravity(Gravity.CENTER);
        ColorDrawable dw = new ColorDrawable(0x20000000);
        bindppw.setBackgroundDrawable(dw);
        // 允许弹窗超出屏幕边界
        bindppw.setClippingEnabled(false);
        mConfirmBtn.setWidth(userView.getWidth());
        mConfirmBtn.setGravity(Gravity.CENTER);
    }

    /**
     * Builds the delete confirmation. Both buttons use this activity as their listener, so onClick
     * handles them by ID.
     */
    private void initDeletePopupWindow() {
        // 获取自定义布局的视图
        View userView = View.inflate(this, R.layout.toast_pop_layout, null);
        TextView mDocTv = userView.findViewById(R.id.toast_docTv);
        Button mCancleBtn = userView.findViewById(R.id.cancle_btn);
        Button mConfirmBtn = userView.findViewById(R.id.confirm_btn);
        mDocTv.setText("是否要删除车辆信息吗？");
        mConfirmBtn.setTextColor(getResources().getColor(R.color.orange));
        // 创建PopupWindow实例,宽高均为MATCH_PARENT
        deleteppw = new PopupWindow(userView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x20000000);
        deleteppw.setBackgroundDrawable(dw);
        // 允许弹窗超出屏幕边界
        deleteppw.setClippingEnabled(false);
        // 激活点击事件
        mCancleBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the popups and dialog as the screen is destroyed keeps none of them showing over
        // a finished activity.
        dismiss();
    }
    @Override
    public void showProgress() {
        // The dialog is built in init, so this relies on init having run first.
        dialog.show();
    }

    @Override
    public void hideProgress() {
        dismiss();
    }


    @Override
    public void showData(CarManagerData bean) {

    }

    @Override
    public void plateData(CarManagerData bean) {

    }

    /**
     * The presenter reports the delete outcome as a string. "bind" shows the cannot-delete notice,
     * "success" toasts and reloads the list, and any other value does nothing.
     */
    @Override
    public void showDeleteData(String result) {
        if("bind".equals(result)){
            getBindPopupWindowInstance();
            bindppw.showAtLocation((View) findViewById(R.id.my_car), Gravity.CENTER, 0, 0);
        }else if("success".equals(result)){
            showToast("您已删除成功！");
            //刷新列表
            mPresenter.showCar();
        }
    }

    /**
     * The list is cleared and refilled from the parsed JSON at data.result, then handed to the
     * adapter. For example, a response with two results leaves exactly two rows, whatever was
     * shown before.
     */
    @Override
    public void showCar(String json) {
        mDataList.clear();
        Gson gson = new Gson();
        CarManagerShowData data = gson.fromJson(json, CarManagerShowData.class);
        List<CarManagerShowData.DataBean.ResultBean> result = data.getData().getResult();
        mDataList.addAll(result);
        mAdapter.setData(mDataList);
    }

    /**
     * The marker string "token过期" signals an expired session. It clears the stored token and user
     * id and opens the login screen; any other text is just shown as a toast.
     */
    @Override
    public void showInfo(String info) {
        if(info.equals("token过期")){
            showToast("token过期，请重新登录！");
            HuiApplication.getInstance().setTocken(null);
            HuiApplication.getInstance().setzUserId(null);
            toActivity(LoginActivity.class);
        }else {
            showToast(info);
        }
    }

    /**
     * Handles the delete popup's buttons. Cancel only closes it; confirm deletes the car at
     * clickPosion, or shows the no-network toast and leaves the popup open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancle_btn:
                dismiss();
                break;
            case R.id.confirm_btn:
                if(netType()==NetHelperUtils.NETWORK_NONE){
                showToast(StringUtils.getNetString());
            }else{
                    // The row id is stored as a string and parsed to an int for the presenter. The
                    // popup closes right away, and the result arrives later through
                    // showDeleteData.
                    mPresenter.deleteCar(Integer.parseInt(mDataList.get(clickPosion).getId()));
                    dismiss();
                }
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used to open the add screen, so returning from it refreshes
        // the list to include a newly added car.
        if(requestCode==0){
            if(netType()==NetHelperUtils.NETWORK_NONE){
                showToast(StringUtils.getNetString());
            }else{
                mPresenter.showCar();
            }
        }
    }
}
