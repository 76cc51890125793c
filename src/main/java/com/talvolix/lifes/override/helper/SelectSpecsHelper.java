/*
 * Runs a bottom popup for choosing a goods spec. querySelect fetches spec data for the current
 * sku, and show fills the popup, which build creates only once, then displays it. Tapping a spec
 * value stores its sku in mParamId and queries again, so the picture, name, price and choice list
 * refresh inside the popup already open. The confirm button sends the current sku, or the goods id
 * when none is chosen, to the shop's cart and closes the popup on success.
 */
package com.talvolix.lifes.override.helper;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.handler.ToastHandler;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.origin.GuigeBean;
import com.talvolix.lifes.override.jd.api.origin.GuigeTotalBean;
import com.talvolix.lifes.override.jd.api.origin.JDProSkuBean;
import com.talvolix.lifes.override.jd.api.resp.JDProGuigeRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDRespBean;
import com.talvolix.lifes.override.jd.ui.adapter.JDProSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 选择规格并加入购物车：querySelect 查询商品的规格数据后弹出选择框；选中一个规格值时以它的
 * sku 重新查询（价格、图片随之更新）；"加入购物车"把当前 sku 加入店铺的购物车。
 */
public class SelectSpecsHelper {

    /**
     * 规格弹窗，首次有数据时创建
     */
    public PopupWindow ppwProSelect;

    /**
     * Must be an Activity: the popup is anchored to its window's decor view, and isFinishing
     * guards late answers.
     */
    private final Activity mContext;
    private final String mShopId;
    private final String mGoodsId;
    private final String mChannelId;
    private final int mGoodsNum;
    /**
     * 当前选中的 sku；空表示商品默认规格
     */
    private String mParamId;

    /**
     * build gives the adapter this same list instance, so show must clear and refill it in place
     * and then notify the adapter, never replace it.
     */
    private final List<GuigeBean> mGroups = new ArrayList<>();
    private JDProSelectAdapter mAdapter;
    private ImageView mPicIv;
    private TextView mNameTv;
    private TextView mPriceTv;

    public SelectSpecsHelper(Activity context, String shopId, String goodsId, String channelId, String paramId, int goodsNum) {
        mContext = context;
        mShopId = shopId;
        mGoodsId = goodsId;
        mChannelId = channelId;
        mParamId = paramId;
        mGoodsNum = goodsNum;
    }

    /**
     * Asks the server for the specs of the current sku and shows them. The host's loading dialog
     * (BaseActivity.showDialog) is closed when the answer arrives.
     */
    public void querySelect() {
        ApiService.querySpecData(new Observer<JDProGuigeRespBean>() {
            @Override
            public void onCompleted() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                Log.e(e.toString());
                ToastHandler.builder.display("规格获取失败，请稍后重试");
            }

            @Override
            public void onNext(JDProGuigeRespBean respBean) {
                // Loading is also closed here, so the dialog goes as soon as data arrives. onError
                // closes it too, because onCompleted does not follow an error.
                dismissLoading();
                // The data is shown only when statusCodeHandler returns false for the response.
                if (!StatusHandler.statusCodeHandler(mContext, respBean)) {
                    show(respBean.data);
                }
            }
        }, mGoodsId, mChannelId, mShopId, StringHandler.defVal(mParamId), mGoodsNum);
    }

    /**
     * 关闭规格弹窗
     */
    public void dismiss() {
        if (ppwProSelect != null && ppwProSelect.isShowing()) {
            ppwProSelect.dismiss();
        }
    }

    private void show(GuigeTotalBean data) {
        // An answer can arrive after the host began finishing, so nothing is attached to a window
        // that is going away.
        if (data == null || mContext.isFinishing()) {
            return;
        }
        if (ppwProSelect == null) {
            // build must run before the lines below, since it assigns mPicIv, mNameTv, mPriceTv
            // and mAdapter.
            build();
        }
        JDProSkuBean sku = data.skuData;
        // Without sku data, the previous picture, name and price stay on screen.
        if (sku != null) {
            ImageHelper.imageLoader(mContext, mPicIv, sku.goodsImage, R.mipmap.jd_pro_bg);
            mNameTv.setText(sku.goodsName);
            mPriceTv.setText(StringHandler.format("¥ %s", StringHandler.defVal(sku.goodsPrice)));
        }
        mGroups.clear();
        if (data.guigeValue != null) {
            mGroups.addAll(data.guigeValue);
        }
        mAdapter.notifyDataSetChanged();
        // After a spec tap the popup is usually already showing, so only its contents refresh.
        if (!ppwProSelect.isShowing()) {
            // The y offset lifts the popup above a virtual navigation bar when one exists;
            // otherwise it sits at the very bottom.
            ppwProSelect.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                    ViewHelper.hasNavigationBar() ? ViewHelper.getVirtualHeight() : 0);
        }
    }

    private void build() {
        View view = View.inflate(mContext, R.layout.ppw_pro_select, null);
        mPicIv = view.findViewById(R.id.iv_spec_pic);
        mNameTv = view.findViewById(R.id.tv_spec_name);
        mPriceTv = view.findViewById(R.id.tv_spec_price);
        RecyclerView recyclerView = view.findViewById(R.id.rv_spec);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new JDProSelectAdapter(R.layout.item_jd_pro_select, mGroups);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnSonItemClickListener(new JDProSelectAdapter.OnSonItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String skuId, String type, List<String> item) {
                // 选中的规格值决定新的 sku，重新查询以更新价格和可选项
                mParamId = skuId;
                // The new query reads the updated mParamId, so the next answer describes the
                // chosen sku.
                querySelect();
            }
        });

        // The popup fills the window; taps on rl_spec_outside, the close icon or the back key
        // dismiss it.
        ppwProSelect = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ppwProSelect.setFocusable(true);
        ppwProSelect.setOutsideTouchable(true);
        // Clipping is off so the full-screen popup may extend past the screen bounds, over the
        // system bars.
        ppwProSelect.setClippingEnabled(false);
        // A background drawable is set; on older Android versions a PopupWindow needs one for
        // outside taps to dismiss it.
        ppwProSelect.setBackgroundDrawable(new ColorDrawable(0x20000000));

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.iv_spec_close).setOnClickListener(close);
        view.findViewById(R.id.rl_spec_outside).setOnClickListener(close);
        view.findViewById(R.id.tv_spec_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart();
            }
        });
        // The root view must be focusable in touch mode to receive key events, or the back-key
        // listener below never fires.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode && ppwProSelect.isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Adds the selected sku (the goods itself while none is selected) to the shop's cart.
     */
    private void addCart() {
        // With no spec chosen, the goods id stands for the default spec.
        String pid = StringHandler.isEmpty(mParamId) ? mGoodsId : mParamId;
        ApiService.addShopCarNew(new Observer<JDRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                ToastHandler.builder.display("加入购物车失败，请稍后重试");
            }

            @Override
            public void onNext(JDRespBean respBean) {
                // Only a successful add toasts and closes the popup; on failure the popup stays
                // open so the user can try again.
                if (!StatusHandler.statusCodeHandler(mContext, respBean)) {
                    ToastHandler.builder.display("已加入购物车");
                    dismiss();
                }
            }
        }, mShopId, pid);
    }

    private void dismissLoading() {
        // Only a BaseActivity host has the loading dialog; other hosts skip this.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).dismissDialog();
        }
    }
}
