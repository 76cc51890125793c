/*
 * A bottom spec-selection popup driven by network replies. show(sku, text) records the sku at once
 * and requests its specs. Each successful reply refreshes the header and the groups inside one
 * PopupWindow, which is built on the first reply and reused afterwards. Picking a value that
 * belongs to another sku tells the callback and repeats the request, so the popup stays open while
 * its content changes. The confirm button reports whichever sku was requested last.
 */
package com.talvolix.lifes.override.jd.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.handler.ToastHandler;
import com.talvolix.lifes.override.helper.ImageHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.origin.GuigeBean;
import com.talvolix.lifes.override.jd.api.origin.GuigeTotalBean;
import com.talvolix.lifes.override.jd.api.origin.JDProSkuBean;
import com.talvolix.lifes.override.jd.api.resp.JDProGuigeRespBean;
import com.talvolix.lifes.override.jd.ui.adapter.JDProSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 京东商品选规格弹窗 (ppw_pro_select): asks the specs of a sku (getSpecifiGoods) and shows them
 * grouped (JDProSelectAdapter). Choosing a value moves to that value's sku and asks again; the
 * confirm button hands the sku chosen last to the callback.
 */
public class JDSpecPopup {

    /**
     * Told of every sku the user moves to, and of the one confirmed.
     */
    public interface Callback {
        void onSkuChanged(String skuId);

        void onConfirm(String skuId);
    }

    private final Activity mActivity;
    private final Callback mCallback;
    /**
     * The adapter is built on this exact list object, so its contents are only ever replaced in
     * place.
     */
    private final List<GuigeBean> mGroups = new ArrayList<>();
    private PopupWindow mPopup;
    private JDProSelectAdapter mAdapter;
    private ImageView mPicIv;
    private TextView mNameTv, mPriceTv, mConfirmTv;
    /**
     * This is the sku last requested, not the one last displayed: it is set before the reply
     * arrives.
     */
    private String mSku;
    /**
     * Stays "确定" until show replaces it, and is reapplied to the button on every reply.
     */
    private String mConfirmText = "确定";

    public JDSpecPopup(Activity activity, Callback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * Asks the specs of sku and shows the popup with them; confirmText names the confirm button.
     */
    public void show(String sku, String confirmText) {
        // Set before the request, so a second tap on a value of this sku is ignored by the check
        // in build even while its reply is pending.
        mSku = sku;
        mConfirmText = confirmText;
        ApiService.getSpecifiGoods(new Observer<JDProGuigeRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                // After a failure the popup keeps its previous content, or stays unopened if no
                // reply has arrived yet, while mSku already names the new sku.
                ToastHandler.builder.display("规格获取失败，请稍后重试");
            }

            @Override
            public void onNext(JDProGuigeRespBean respBean) {
                // The popup is updated only when statusCodeHandler returns false and data is
                // present; otherwise nothing on screen changes.
                if (!StatusHandler.statusCodeHandler(mActivity, respBean) && respBean.data != null) {
                    show(respBean.data);
                }
            }
        }, sku, StringHandler.defVal(HuiApplication.getInstance().getCity()));
    }

    public boolean isShowing() {
        // Null-safe because mPopup exists only after the first successful reply.
        return mPopup != null && mPopup.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            mPopup.dismiss();
        }
    }

    private void show(GuigeTotalBean data) {
        // A reply can arrive after the activity has begun finishing, and no window is shown on it
        // then.
        if (mActivity.isFinishing()) {
            return;
        }
        if (mPopup == null) {
            build();
        }
        // With no skuData, the header keeps the previous sku's image, name and price, while the
        // groups below still change.
        JDProSkuBean sku = data.skuData;
        if (sku != null) {
            ImageHelper.imageLoader(mActivity, mPicIv, sku.goodsImage, R.mipmap.jd_pro_bg);
            mNameTv.setText(sku.goodsName);
            mPriceTv.setText(StringHandler.format("¥ %s", StringHandler.defVal(sku.goodsPrice)));
        }
        mGroups.clear();
        if (data.guigeValue != null) {
            mGroups.addAll(data.guigeValue);
        }
        // An empty or missing guigeValue leaves the list with no groups, but the popup still
        // opens.
        mAdapter.notifyDataSetChanged();
        mConfirmTv.setText(mConfirmText);
        // Only the first reply opens the window; later replies just refresh what it shows.
        if (!mPopup.isShowing()) {
            mPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void build() {
        View view = View.inflate(mActivity, R.layout.ppw_pro_select, null);
        mPicIv = view.findViewById(R.id.iv_spec_pic);
        mNameTv = view.findViewById(R.id.tv_spec_name);
        mPriceTv = view.findViewById(R.id.tv_spec_price);
        mConfirmTv = view.findViewById(R.id.tv_spec_confirm);
        RecyclerView recyclerView = view.findViewById(R.id.rv_spec);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new JDProSelectAdapter(R.layout.item_jd_pro_select, mGroups);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnSonItemClickListener(new JDProSelectAdapter.OnSonItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String skuId, String type, List<String> item) {
                // A value of the current sku does nothing. skuId must be non-null here, or equals
                // throws.
                if (!skuId.equals(mSku)) {
                    mCallback.onSkuChanged(skuId);
                    show(skuId, mConfirmText);
                }
            }
        });
        // The window fills the screen, and the panel's own outside area handles closing.
        mPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setBackgroundDrawable(new ColorDrawable(0x20000000));
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.iv_spec_close).setOnClickListener(close);
        // Both the close icon and the area around the panel dismiss; dismiss does nothing if the
        // popup is not showing.
        view.findViewById(R.id.rl_spec_outside).setOnClickListener(close);
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is not dismissed here, and mSku may name a sku whose reply failed or
                // is still pending.
                mCallback.onConfirm(mSku);
            }
        });
    }
}
