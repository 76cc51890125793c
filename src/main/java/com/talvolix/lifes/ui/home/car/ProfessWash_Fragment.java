/*
 * Shows a list of car-wash businesses for one service and lets the user open a shop on a map, call
 * it, or redeem a wash with a password. onActivityCreated reads the service ids, plate and card
 * from the fragment arguments and asks ProfessCarPresenter for the list, and showData fills the
 * adapter. Redeeming takes two round trips: the item button requests verification info, and
 * showVerfiInfo stores the returned count, ids, plate and shop name and opens a password window.
 * That window's confirm button sends selectVerfiInfo, whose reply closes the windows. Both popups
 * are rebuilt each time they open and are closed through the shared dismiss().
 */
package com.talvolix.lifes.ui.home.car;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talvolix.lifes.R;
import com.talvolix.lifes.adapter.ProfessWashAdapter;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.base.BaseFragment;
import com.talvolix.lifes.entity.ProfessCarData;
import com.talvolix.lifes.entity.VerfiData;
import com.talvolix.lifes.inter.OnItemClickListenter;
import com.talvolix.lifes.inter.PermissionsResultListener;
import com.talvolix.lifes.widget.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProfessWash_Fragment extends BaseFragment implements ProfessConstract.professView{
    @BindView(R.id.profess_recy)
    public RecyclerView mRecycle;
    private ProfessCarPresenter mPresenter;
    private ProfessWashAdapter mAdapter;
    private String tag,phone;
    /**
     * Rows currently shown, indexed by the adapter position passed to the click listener.
     */
    List<ProfessCarData.DataBean.CarWashBusinessBean> mDataList=new ArrayList<>();
    /**
     * Last parsed list response; the redeem button reads the business and info ids from it at the
     * same position used for mDataList.
     */
    private ProfessCarData data;
    private PopupWindow hexiao,phoneppw;
    private TextView mNumTv;
    private EditText mPwdEd;
    /**
     * Most of these come from the arguments; plateNumber is later overwritten with the plate
     * returned by showVerfiInfo, and businessId and carWash_info_id are filled from the clicked
     * row.
     */
    private String serverId,serverSmallId,plateNumber,shopsname,businessId,carClassId,cardId,carWash_info_id;
    /**
     * Set by showVerfiInfo and sent back by the password window's confirm button; they stay 0
     * until a verification reply arrives.
     */
    private int buy_num,param_id,business_userid;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getMyRootView(inflater, R.layout.profess_fragment_layout, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter=new ProfessWashAdapter(getActivity());
        mRecycle.setAdapter(mAdapter);
        mRecycle.addItemDecoration(new MyItemDecoration(0,0,0,20));
        mRecycle.setNestedScrollingEnabled(true);
        mPresenter=new ProfessCarPresenter(this);
       Bundle bundle=getArguments();
       // Every key falls back to an empty string when it is absent.
       tag=bundle.getString("tag","");
       serverId=bundle.getString("serverId","");
       serverSmallId=bundle.getString("serverSmallId","");
       plateNumber=bundle.getString("plateNumber","");
       carClassId=bundle.getString("carClassId","");
       cardId=bundle.getString("cardId","");
       // tag "1" loads through getData; any other tag, including a missing one, uses
       // getPlateNumData. Both calls pass type "1".
       if ("1".equals(tag)){
           mPresenter.getData("1",serverId,serverSmallId,plateNumber);
       }else {
           mPresenter.getPlateNumData("1",serverId,serverSmallId,plateNumber);

       }
       mAdapter.setOnItemClickListenter(new OnItemClickListenter() {
           @Override
           public void setOnItemClickListenter(View v, int position) {
         switch (v.getId()){
             case R.id.map_tv:
           // The longitude field holds two values joined by a comma: for "a,b" the map screen gets
           // lo=a and la=b. A value without a comma throws ArrayIndexOutOfBoundsException on
           // lola[1].
           String [] lola= mDataList.get(position).getLongitude().split(",");
                 toActivity(MapActivity.class,new String[]{lola[0],lola[1],mDataList.get(position).getAddress(),mDataList.get(position).getShopsname(),String.valueOf(mDataList.get(position).getDistance())},"lo","la","add","name", "distance");
                 break;
             case R.id.phone_tv:
                 // Kept in a field because the popup text and the permission callback read it
                 // later.
                 phone= mDataList.get(position).getMobile();
                 getPhonePopupWindowInstance();
                 // The window is anchored to wash_layout looked up in the host activity, so that
                 // view must exist there.
                 phoneppw.showAtLocation((View) getActivity().findViewById(R.id.wash_layout), Gravity.CENTER,0,0);
                 break;
             case R.id.xiao_btn:
                 // An empty plate means no bound vehicle was passed in, so no verification request
                 // is sent.
                 if (plateNumber.equals("")){
                     showToast("请选择已绑定的车辆！");
                 }else {
                     businessId=data.getData().getCarWash_business().get(position).getBusiness_userid();
                     carWash_info_id=data.getData().getCarWash_business().get(position).getCarWash_info_id();
                     mPresenter.getVerfiInfo(serverSmallId,businessId,plateNumber,serverId,carWash_info_id,carClassId);
                 }
                 break;
         }
           }
       });
    }
    /**
     * Dismisses an earlier window and builds it again, with the current plate, count and shop.
     */
    public void getHexiaoPopupWindowInstance() {
        if (null != hexiao) {
            hexiao.dismiss();
        }
        initHexiaoPopupWindow();
    }
    /**
     * Dismisses an earlier window and builds it again, with the current phone number.
     */
    public void getPhonePopupWindowInstance() {
        if (null != phoneppw) {
            phoneppw.dismiss();
        }
        initPhonePopupWindow();
    }
    private void initPhonePopupWindow() {
        View userView = View.inflate(getActivity(), R.layout.toast_pop_layout, null);// 加载popupwindow的布局文件
        TextView mTitleTv = (TextView) userView.findViewById(R.id.toast_titleTv);
        TextView mDocTv = (TextView) userView.findViewById(R.id.toast_docTv);
        Button mCancleBtn = (Button) userView.findViewById(R.id.cancle_btn);
        Button mConfirmBtn = (Button) userView.findViewById(R.id.confirm_btn);
        mDocTv.setTextColor(getActivity().getResources().getColor(R.color.orange));
        TextView mTimeTv= (TextView) userView.findViewById(R.id.timeTv);
        mTimeTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("呼叫客服");
        mConfirmBtn.setText("呼叫");
        mDocTv.setText(phone);
        mDocTv.setTextColor(getActivity().getResources().getColor(R.color.orange));
        mConfirmBtn.setWidth(userView.getWidth());
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while the phone window is showing, so a listener left from a dismissed
                // window does nothing.
                if (null != phoneppw && phoneppw.isShowing()) {
                    performRequestPermissions("应用需要手动开启拨号权限", new String[]{Manifest.permission.CALL_PHONE},
                            AppConfig.PER_REQUEST_CODE, new PermissionsResultListener() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void onPermissionGranted() {
                                    // ACTION_CALL dials directly, which is why CALL_PHONE is
                                    // requested first; the windows close only after the call
                                    // activity starts.
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + phone);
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
            }
        });
        phoneppw = new PopupWindow(userView, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x20000000);
        phoneppw.setBackgroundDrawable(dw);
        phoneppw.setClippingEnabled(false);
    }

    public void initHexiaoPopupWindow() {
        View userView = View.inflate(getActivity(), R.layout.profess_wash_hexiao_pop_layout, null);// 加载popupwindow的布局文件
        TextView mPlateTv = (TextView) userView.findViewById(R.id.plateTv);
        mPlateTv.setText(plateNumber);
        mNumTv = (TextView) userView.findViewById(R.id.numTv);
        mPwdEd= (EditText) userView.findViewById(R.id.plate_ed);
        Button mConfirmBtn = (Button) userView.findViewById(R.id.confirm_btn);
        ImageView mCanacleImg= (ImageView) userView.findViewById(R.id.cancle_Img);
        mCanacleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // An empty password stops here with a toast and sends no request.
              if (mPwdEd.getText().toString().equals("")){
                  showToast("请输入核销密码");
              }else {
                  // serverId, serverSmallId and cardId must hold integer strings; an empty or
                  // non-numeric value makes Integer.parseInt throw NumberFormatException.
                  mPresenter.selectVerfiInfo(Integer.parseInt(serverId),Integer.parseInt(serverSmallId),param_id,plateNumber,Integer.parseInt(cardId),mPwdEd.getText().toString(),business_userid);
              }
            }
        });
        mPlateTv.setText(plateNumber);
        // The plate, count and shop hint are written when the window is built.
        mNumTv.setText(buy_num+"");
        mPwdEd.setHint("请"+shopsname+"输入核销密码");
        hexiao = new PopupWindow(userView, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x20000000);
        hexiao.setBackgroundDrawable(dw);
        hexiao.setClippingEnabled(false);
        // Focusable so the password field can receive keyboard input.
        hexiao.setFocusable(true);
    }
    /**
     * Either window may be null if it was never built, so each is checked separately.
     */
    public void dismiss(){
        if (null != phoneppw) {
            phoneppw.dismiss();
        }
        if (null != hexiao) {
            hexiao.dismiss();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open popup so it does not outlive the fragment.
        dismiss();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showData(String json) {
    // The list is cleared before parsing, but the adapter is updated only when the reply has at
    // least one business, so an empty reply never calls setData.
    mDataList.clear();
    Gson gson=new Gson();
    data=gson.fromJson(json,ProfessCarData.class);
        List<ProfessCarData.DataBean.CarWashBusinessBean> business=data.getData().getCarWash_business();
        if (business!=null&&business.size()>0){
            mDataList.addAll(business);
            mAdapter.setData(mDataList,1);
        }
    }

    @Override
    public void showInfo(String info) {
        showToast(info);
    }

    @Override
    public void showMigraInfo(String info) {
        showToast(info);
    }

    @Override
    public void showVerfiInfo(String json) {
        Gson gson = new Gson();
        VerfiData verfiData = gson.fromJson(json, VerfiData.class);
        // A null result marks success and the reply carries the redeem details; otherwise result
        // holds a message to show. param_id is taken from carClassId and business_userid from
        // bussinessId.
        if (verfiData.getData().getResult() == null) {
            buy_num = verfiData.getData().getBuy_num();
            param_id = verfiData.getData().getCarClassId();
            business_userid = verfiData.getData().getBussinessId();
            plateNumber = verfiData.getData().getPlateNumber();
            shopsname = verfiData.getData().getShopsname();
            getHexiaoPopupWindowInstance();
            // The window was rebuilt just above, after these fields were set, so it shows the new
            // count, plate and shop name.
            hexiao.showAtLocation((View) getActivity().findViewById(R.id.wash_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        }else {
            showToast(verfiData.getData().getResult());
        }
    }

    @Override
    public void selectVerfiInfo(String info) {
     // Any reply, whether success or an error message, is shown, and both windows close.
     showToast(info);
     dismiss();
    }
}
