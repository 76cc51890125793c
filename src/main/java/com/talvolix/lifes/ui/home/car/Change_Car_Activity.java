/*
 * Lists the user's cars, lets the user pick one, and returns the pick to the calling screen. init
 * reads the caller's extras, styles the title bar, creates CarManagerPresenter and requests the
 * car list. showCar(String) receives the raw JSON, parses it with Gson into mDataList and hands it
 * to Change_Car_Adapter. A row tap records its position in the adapter and its plate number. The
 * finish tab then sends tag, serverId, serverSmallId and plateNumber back with RESULT_OK, and
 * returning from Add_Car_Activity reloads the list.
 */
package com.talvolix.lifes.ui.home.car;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.adapter.Change_Car_Adapter;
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

public class Change_Car_Activity extends BaseActivity implements CarManagerContract.IView {
    /**
     * The row click handler reads plate numbers from this list by position, so its order must
     * match the rows the adapter shows.
     */
    List<CarManagerShowData.DataBean.ResultBean> mDataList = new ArrayList<>();
    @BindView(R.id.bg_rel)
    public RelativeLayout mBgRel;
    @BindView(R.id.tab_image_back)
    public ImageView mBackImg;
    @BindView(R.id.tab_text)
    public TextView mTitleTv;
    @BindView(R.id.tab_next)
    public TextView mTabNextTv;
    @BindView(R.id.no_car_tv)
    public TextView mNoDataTv;
    @BindView(R.id.car_recy)
    public RecyclerView mCarRecy;
    private Change_Car_Adapter mAdapter;
    @BindView(R.id.add_layout)
    public RelativeLayout mAdd_layout;
    /**
     * These four are taken from the caller's intent and sent back unchanged on completion, except
     * plateNumber, which a row click replaces.
     */
    private String tag;
    private String serverId;
    private String serverSmallId;
    private String plateNumber;
    private CarManagerPresenter mPresenter;
    private LoadingDialog dialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_car_layout;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        initLoadingDialog();
        tag = getIntentData("tag","");
        serverId = getIntentData("serverId","");
        serverSmallId = getIntentData("serverSmallId","");
        plateNumber = getIntentData("plateNumber","");
        mBgRel.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        mBackImg.setImageDrawable(getResources().getDrawable(R.mipmap.login_back));
        mTitleTv.setText("更换车辆");
        mTabNextTv.setTextColor(getResources().getColor(R.color.orange));
        mTabNextTv.setText("完成");

        mCarRecy.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new CarManagerPresenter(this);
        // With no network nothing is requested and only a toast appears; onActivityResult repeats
        // this same check before reloading.
        if(netType() == NetHelperUtils.NETWORK_NONE){
            showToast(StringUtils.getNetString());
        }else {
            mPresenter.showCar();
        }

        mAdapter = new Change_Car_Adapter(this);
        mCarRecy.setAdapter(mAdapter);
        mCarRecy.addItemDecoration(new MyItemDecoration(0,0,0,2));
        // For example, tapping the third row sets the adapter's clickPosition to 2 and copies
        // mDataList.get(2)'s plate number, which the finish tab later returns.
        mAdapter.setOnItemClickListenter(new OnItemClickListenter() {
            @Override
            public void setOnItemClickListenter(View v, int position) {
                mAdapter.setClickPosition(position);
                plateNumber = mDataList.get(position).getPlateNumber();
            }
        });
    }

    public void initLoadingDialog() {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(false);
        dialog = builder.create();
    }

    @Override
    public int netType() {
        return NetHelperUtils.getNetWorkType(this);
    }

    @OnClick({R.id.tab_image_back, R.id.tab_next, R.id.no_car_tv, R.id.add_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_image_back:
                finish();
                break;
            case R.id.tab_next:
                // A clickPosition of -1 means no row has been tapped yet, so the result is only
                // sent after a selection; otherwise a toast asks the user to choose a car.
                if(mAdapter != null && mAdapter.clickPosition != -1){
                    Intent it = new Intent();
                    it.putExtra("tag",tag);
                    it.putExtra("serverId",serverId);
                    it.putExtra("serverSmallId",serverSmallId);
                    it.putExtra("plateNumber",plateNumber);
                    setResult(RESULT_OK,it);
                    finish();
                }else {
                    showToast("请选择车辆");
                }
                break;
            // The empty-state text and the add bar both open Add_Car_Activity with request code 0,
            // which onActivityResult uses to reload the list.
            case R.id.no_car_tv:
                toActivityForResult(Add_Car_Activity.class,0);
                break;
            case R.id.add_layout:
                toActivityForResult(Add_Car_Activity.class, 0);
                break;
        }
    }

    @Override
    public void showProgress() {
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
     * mDataList is cleared first, so an empty or null result leaves it empty. A non-empty result
     * shows the list and the add bar and passes the refilled list to the adapter; otherwise only
     * the no-car text is shown.
     */
    @Override
    public void showCar(String str) {
        mDataList.clear();
        Gson gson = new Gson();
        CarManagerShowData data = gson.fromJson(str, CarManagerShowData.class);
        List<CarManagerShowData.DataBean.ResultBean> result = data.getData().getResult();
        if(result != null && result.size() > 0){
            mNoDataTv.setVisibility(View.GONE);
            mCarRecy.setVisibility(View.VISIBLE);
            mAdd_layout.setVisibility(View.VISIBLE);
            mDataList.addAll(result);
            mAdapter.setData(mDataList);
        }else{
            mNoDataTv.setVisibility(View.VISIBLE);
            mCarRecy.setVisibility(View.GONE);
            mAdd_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeleteData(String str) {

    }

    /**
     * The guard makes hideProgress harmless when the dialog was never shown or is already closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void showInfo(String info) {
        // Only the exact text "token过期" is treated as expiry: the stored token and user ID are
        // cleared and the login screen opens. Any other message is simply shown as a toast.
        if (info.equals("token过期")){
            showToast("token过期，请重新登录！");
            HuiApplication.getInstance().setTocken(null);
            HuiApplication.getInstance().setzUserId(null);
            toActivity(LoginActivity.class);
        }else{
            showToast(info);
        }
    }

    /**
     * MobclickAgent statistics follow the activity lifecycle: onPause and onResume each forward to
     * it after calling super.
     */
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
        // Both add entries use request code 0, and the result code is not checked, so returning
        // from Add_Car_Activity reloads the list even when nothing was added.
        if(requestCode == 0){
            if(netType() == NetHelperUtils.NETWORK_NONE){
                showToast(StringUtils.getNetString());
            }else {
                mPresenter.showCar();
            }
        }
    }
}
