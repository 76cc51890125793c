/*
 * Shows the user's VIP state, the benefit list and the VIP cards on sale, and runs the purchase.
 * getData(1) feeds showData, which fills mCards (the list the adapter also holds), the state text,
 * the benefits and the service phone; tapping a row sets the adapter's selected index. Buying runs
 * getPaymentId, then showPaymentId offers the payment ways, then toPay orders the selected card,
 * and showPayData hands a code-200 answer to PayUtils. The outcome returns through
 * PayListenerUtils as onPaySuccess, onPayError or onPayCancel; success reloads the data. The
 * fragment registers as a pay listener when its view is created and removes itself when the view
 * is destroyed.
 */
package com.talvolix.lifes.ui.home.test;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseFragment;
import com.talvolix.lifes.inter.PayResultListener;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.utils.PayListenerUtils;
import com.talvolix.lifes.utils.PayUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Right tab of the card tab (会员卡): the VIP cards on sale and the user's VIP state from
 * TestVipCardPresenter. Buying asks for the payment ways, places the order and hands the order
 * answer to PayUtils; the outcome comes back as a PayResultListener.
 */
public class TestHomeMyCarTwoFragment extends BaseFragment implements TestVipCardContract.TestVipCardView, PayResultListener {

    /**
     * getData type of the card list; type 3 answers the notice shown in a popup.
     */
    private static final int TYPE_CARDS = 1;
    private static final int TYPE_NOTICE = 3;

    private TextView mStateTv;
    private TextView mRightsTv;
    private RecyclerView mVipRecy;
    private TestVipCardPresenter mPresenter;
    private final List<JSONObject> mCards = new ArrayList<>();
    private VipAdapter mAdapter;
    /**
     * Empty until showData reads tel; optString gives "" when tel is missing, so showPhonePop
     * keeps refusing in that case.
     */
    private String mTel = "";
    /**
     * Held as a field so that both popup buttons can dismiss it.
     */
    private PopupWindow mPhonePop;

    @Override
    public int getLayoutId() {
        return R.layout.test_home_my_car_two_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStateTv = view.findViewById(R.id.vip_state_tv);
        mRightsTv = view.findViewById(R.id.vip_rights_tv);
        mVipRecy = view.findViewById(R.id.vip_recy);
        mAdapter = new VipAdapter(mCards);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // selected is an index into mCards; a full refresh redraws both the old and the
                // new check mark.
                mAdapter.selected = position;
                mAdapter.notifyDataSetChanged();
            }
        });
        mVipRecy.setLayoutManager(new LinearLayoutManager(mContext));
        mVipRecy.setAdapter(mAdapter);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClick(v);
            }
        };
        view.findViewById(R.id.vip_buy_btn).setOnClickListener(click);
        view.findViewById(R.id.vip_record_tv).setOnClickListener(click);
        view.findViewById(R.id.vip_notice_tv).setOnClickListener(click);
        view.findViewById(R.id.vip_phone_tv).setOnClickListener(click);
        // Paired with removeListener in onDestroyView, so results are only delivered while this
        // view exists.
        PayListenerUtils.getInstance(mContext).addListener(this);
        mPresenter = new TestVipCardPresenter(this);
        mPresenter.getData(TYPE_CARDS);
    }

    @Override
    public void onDestroyView() {
        PayListenerUtils.getInstance(mContext).removeListener(this);
        super.onDestroyView();
    }

    private void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.vip_buy_btn:
                // This guard also keeps showPaymentId from being reached with no card to order.
                if (mCards.isEmpty()) {
                    showToast("暂无可开通的会员卡");
                } else {
                    mPresenter.getPaymentId();
                }
                break;
            case R.id.vip_record_tv:
                toActivity(VipBuyRecordActivity.class);
                break;
            case R.id.vip_notice_tv:
                mPresenter.getData(TYPE_NOTICE);
                break;
            case R.id.vip_phone_tv:
                showPhonePop();
                break;
        }
    }

    /**
     * The service phone popup (vip_phone_layout); calling opens the dialer with the number.
     */
    private void showPhonePop() {
        if (TextUtils.isEmpty(mTel)) {
            showToast("暂无客服电话");
            return;
        }
        View popView = View.inflate(mContext, R.layout.vip_phone_layout, null);
        ((TextView) popView.findViewById(R.id.telephonetv)).setText(mTel);
        // A new full-screen popup is built on each tap, showing the current mTel.
        mPhonePop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popView.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhonePop.dismiss();
            }
        });
        popView.findViewById(R.id.call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhonePop.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTel)));
            }
        });
        mPhonePop.showAtLocation(getView(), android.view.Gravity.CENTER, 0, 0);
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void showInfo(String s) {
        showToast(s);
    }

    /**
     * data: is_vip, vip_end_time, tel, list (the cards on sale) and rights (the benefits).
     */
    @Override
    public void showData(String s) {
        // Cleared before parsing, so a failed parse leaves an empty card list.
        mCards.clear();
        try {
            JSONObject data = new JSONObject(s).optJSONObject("data");
            if (data != null) {
                // Only is_vip 1 counts as a member and shows the expiry; any other value, or a
                // missing one, shows the join prompt.
                mStateTv.setText(data.optInt("is_vip") == 1
                        ? "会员有效期至 " + data.optString("vip_end_time") : "您还不是会员，开通享专属优惠");
                mTel = data.optString("tel");
                JSONArray list = data.optJSONArray("list");
                // The null check sits in the loop condition, so a missing list adds nothing.
                for (int i = 0; list != null && i < list.length(); i++) {
                    mCards.add(list.getJSONObject(i));
                }
                StringBuilder rights = new StringBuilder();
                JSONArray rightList = data.optJSONArray("rights");
                for (int i = 0; rightList != null && i < rightList.length(); i++) {
                    JSONObject right = rightList.getJSONObject(i);
                    // A newline goes before every entry but the first; rights A/x and B/y give "·
                    // A：x" and "· B：y" on two lines.
                    rights.append(i == 0 ? "" : "\n").append("· ").append(right.optString("title"))
                            .append("：").append(right.optString("desc"));
                }
                mRightsTv.setText(rights);
            }
        } catch (Exception e) {
            Log.e(e.toString());
        }
        // The selection returns to the first card on every load, including the reload after a
        // purchase.
        mAdapter.selected = 0;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The order answer goes to the payment code; an answer it cannot pay says so, a refused one shows the server's msg.
     */
    @Override
    public void showPayData(String s) {
        String msg = "下单失败";
        try {
            JSONObject json = new JSONObject(s);
            // Code 200 means the order was placed; pay returning false shows a retry toast, and
            // both cases return so that the order-failure toast is not shown.
            if (json.optInt("code") == 200) {
                if (!PayUtils.getInstance(mContext).pay(s, "VipCard")) {
                    showToast("支付失败，请重试");
                }
                return;
            }
            // The server's msg is used when present; otherwise, and when parsing fails, "下单失败" is
            // shown.
            msg = TextUtils.isEmpty(json.optString("msg")) ? msg : json.optString("msg");
        } catch (Exception e) {
            Log.e(e.toString());
        }
        showToast(msg);
    }

    @Override
    public void showPopData(String s) {
        try {
            // optJSONObject gives null when data is missing, so the next calls throw and land in
            // the catch, and no dialog appears; a missing title falls back to "会员须知".
            JSONObject data = new JSONObject(s).optJSONObject("data");
            new AlertDialog.Builder(mContext)
                    .setTitle(data.optString("title", "会员须知"))
                    .setMessage(data.optString("content"))
                    .setPositiveButton("知道了", null)
                    .show();
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    /**
     * data.payment lists the ways to pay; the chosen one orders the selected card.
     */
    @Override
    public void showPaymentId(String s) {
        // Dismissed before parsing, so the progress closes on every outcome.
        hideProgress();
        try {
            JSONObject json = new JSONObject(s);
            if (json.optInt("code") != 200) {
                // Code 201 is shown as "token过期"; any other code other than 200 shows the server's
                // msg.
                showToast(json.optInt("code") == 201 ? "token过期" : json.optString("msg"));
                return;
            }
            // getJSONObject and getJSONArray throw when a key is missing, which leads to the
            // "获取支付方式失败" toast.
            final JSONArray payment = json.getJSONObject("data").getJSONArray("payment");
            String[] names = new String[payment.length()];
            for (int i = 0; i < payment.length(); i++) {
                names[i] = payment.getJSONObject(i).optString("name");
            }
            // Math.min clamps a stale selection to the last card: selected 3 with two cards picks
            // index 1. With no cards the index is -1, get throws, and the catch shows the failure
            // toast.
            final JSONObject card = mCards.get(Math.min(mAdapter.selected, mCards.size() - 1));
            new AlertDialog.Builder(mContext)
                    .setTitle("开通" + card.optString("name") + "  ¥" + card.optString("price"))
                    .setItems(names, (dialog, which) ->
                            mPresenter.toPay(card.optString("id"), payment.optJSONObject(which).optString("payment_id")))
                    .setNegativeButton("取消", null)
                    .show();
        } catch (Exception e) {
            Log.e(e.toString());
            showToast("获取支付方式失败");
        }
    }

    @Override
    public void onPayCancel() {
        showToast("支付取消");
    }

    @Override
    public void onPayError() {
        showToast("支付失败");
    }

    @Override
    public void onPaySuccess() {
        showToast("开通成功");
        // Reloads so the state text shows the new expiry.
        mPresenter.getData(TYPE_CARDS);
    }

    /**
     * One card on sale: name, days, price and the struck-through old price; the selected one is
     * marked.
     */
    private static class VipAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        /**
         * Index into the adapter's data of the marked card, set by the fragment; it starts at 0.
         */
        int selected;

        VipAdapter(List<JSONObject> data) {
            super(R.layout.item_test_vip_card, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            helper.setText(R.id.vip_name_tv, item.optString("name"));
            helper.setText(R.id.vip_days_tv, "有效期" + item.optString("days") + "天  " + item.optString("desc"));
            helper.setText(R.id.vip_price_tv, "¥" + item.optString("price"));
            TextView oldPrice = helper.getView(R.id.vip_old_price_tv);
            oldPrice.setText("¥" + item.optString("old_price"));
            // Set on every bind because row views are recycled.
            oldPrice.getPaint().setStrikeThruText(true);
            // The row's position is found by searching mData for this item and then compared with
            // selected; it drives both the selected background and the check mark.
            helper.getView(R.id.vip_item_layout).setSelected(mData.indexOf(item) == selected);
            helper.setVisible(R.id.vip_check_img, mData.indexOf(item) == selected);
        }
    }
}
