/*
 * Lets the user add a vehicle by plate number. init builds the loading dialog and a
 * CarManagerPresenter, then asks the presenter for the plate-prefix lists. plateData receives
 * those lists and builds a two-wheel picker whose selection becomes the prefix shown in
 * mPlateNameTv. On save, the prefix and the typed remainder are joined, checked and posted through
 * the presenter, and showData closes the screen with RESULT_OK once the server reports success. A
 * "token过期" message in showInfo clears the stored login and opens LoginActivity.
 */
package com.talvolix.lifes.ui.home.car;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.CarManagerData;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.utils.NetHelperUtils;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Add_Car_Activity extends BaseActivity implements CarManagerContract.IView{

    /**
     * The ViewBinder assigns these fields directly and sets them back to null on unbind, so they
     * hold views only between binding and unbinding.
     */
    @BindView(R.id.tab_image_back)
    public ImageView mBackImg;
    @BindView(R.id.tab_text)
    public TextView mTitleTv;
    @BindView(R.id.bg_rel)
    public RelativeLayout mBgRel;
    @BindView(R.id.plateNameTv)
    public TextView mPlateNameTv;
    @BindView(R.id.plateTv)
    public EditText mPlateTv;
    @BindView(R.id.save_btn)
    public Button mSaveBtn;

    /**
     * Stays null until plateData arrives, and until then a tap on the plate prefix does nothing.
     */
    private OptionsPickerView pvOptions;
    private ArrayList<String> province;
    private ArrayList<String> alpha;
    private List<List<String>> mAlphaList = new ArrayList<List<String>>();
    private LoadingDialog dialog;
    private CarManagerPresenter mPresenter;


    @Override
    public int getContentViewId() {
        return R.layout.activity_add_car_layout;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        // The dialog has to exist before mPresenter.addCar runs, because the presenter calls
        // showProgress at once, and showProgress shows this dialog.
        initLoadingDialog();
        mBgRel.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        mBackImg.setImageDrawable(getResources().getDrawable(R.mipmap.login_back));

        mTitleTv.setText("添加车辆");
        mPresenter =new CarManagerPresenter(this);
        // With no network the prefix request is skipped, so pvOptions stays null and the prefix
        // picker cannot open on this activity instance.
        if(netType() == NetHelperUtils.NETWORK_NONE){
            showToast(StringUtils.getNetString());
        }else {
            mPresenter.addCar();
        }

    }

    @Override
    public int netType() {
        return NetHelperUtils.getNetWorkType(this);
    }

    public void initLoadingDialog(){
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this)
                .setMessage("加载中...").setCancelable(false);
        dialog = builder.create();
    };

    @OnClick({R.id.tab_image_back,R.id.save_btn,R.id.plateNameTv})
    public void setOnClick(View v){
        // Receives clicks from the ViewBinder's debouncing listeners on the back image, the plate
        // prefix and the save button.
        switch (v.getId()){
            case R.id.tab_image_back:
                finish();
                break;
            case R.id.plateNameTv:
                if(pvOptions != null){
                    pvOptions.show();
                }
                break;
            case R.id.save_btn:
                if(netType() == NetHelperUtils.NETWORK_NONE){
                    showToast(StringUtils.getNetString());
                }else {
                    // The two parts are concatenated in order: prefix text "AB" and typed text
                    // "123" give plateNum "AB123".
                    String plateNameText = mPlateNameTv.getText().toString();
                    String plateText = mPlateTv.getText().toString();
                    StringBuffer mSb =new StringBuffer();
                    mSb.append(plateNameText);
                    mSb.append(plateText);
                    String plateNum  = mSb.toString();
                    // The empty check looks only at the typed part, so a chosen prefix with no
                    // number is rejected here, before the format check on the joined string.
                    if(StringUtils.isEmpty(plateText)){
                        showToast("请输入车牌号码");
                        return;
                    }

                    if(StringUtils.isPlateNo(plateNum)){
                        mPresenter.postAddCar(plateNum);
                    }else {
                        showToast("请输入正确的车牌号！");
                    }
                }
                break;
        }
    }

    public void initPickerView() {
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect( int options1, int option2, int options3,View v) {
                // 返回的分别是三个级别的选中位置
                String tx = province.get(options1) + alpha.get(option2);
                // options1 indexes province and option2 indexes alpha. The third index is not read
                // because setNPicker receives null for the third column.
                mPlateNameTv.setText(tx);
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("车牌号")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(getResources().getColor(R.color.grey_sev))
                .setSubmitColor(getResources().getColor(R.color.green_fou))
                .setCancelColor(getResources().getColor(R.color.grey_sev))
                .setTitleBgColor(getResources().getColor(R.color.grey_twl))
                .setBgColor(getResources().getColor(R.color.colorWhite))
                .setContentTextSize(18).setLinkage(false).setOutSideCancelable(false)
                .build();

        pvOptions.setNPicker(province,alpha,null);
    }

    public void dismiss(){
        // Closes whichever of the picker and the loading dialog is showing. Both hideProgress and
        // onDestroy rely on it, so neither window is left open after the activity finishes.
        if(pvOptions != null && pvOptions.isShowing()){
            pvOptions.dismiss();
        }
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    @Override
    public void showProgress() {
        // dialog is built in init before the first request starts, so it is non-null here.
        dialog.show();
    }

    @Override
    public void hideProgress() {
        dismiss();
    }

    @Override
    public void showData(CarManagerData data) {
        data.getData().getResult();
        // A reply with code 200 is passed here by the presenter, but the screen closes only when
        // result equals "success"; any other result leaves it open with no message.
        if("success".equals(data.getData().getResult())){
            showToast("添加成功");
            Intent it =new Intent();
            setResult(RESULT_OK,it);
            finish();
        }

    }

    @Override
    public void plateData(CarManagerData data) {
         // The casts require the entity to return ArrayList instances, because any other List type
         // would throw ClassCastException here.
         province = (ArrayList<String>) data.getData().getProvince();
        alpha = (ArrayList<String>) data.getData().getAlpha();
        mAlphaList.add(alpha);
        initPickerView();
    }

    @Override
    public void showDeleteData(String data) {

    }

    @Override
    public void showCar(String data) {

    }

    @Override
    public void showInfo(String info) {
        // The literal must match the one CarManagerPresenter sends for code 201. On a match, the
        // token and the zUserId stored in HuiApplication are cleared before the login screen
        // opens.
        if(info.equals("token过期")){
            showToast("token过期，请重新登录！");
            HuiApplication.getInstance().setTocken(null);
            HuiApplication.getInstance().setzUserId(null);
            toActivity(LoginActivity.class);
        }else {
            showToast(info);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The MobclickAgent onPause and onResume calls are paired with the activity lifecycle so
        // the analytics library can record page sessions.
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
