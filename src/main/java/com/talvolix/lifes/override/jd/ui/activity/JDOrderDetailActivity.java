/*
 * Shows one order and offers the actions its status allows. init wires the buttons and calls
 * queryDetail, whose reply is kept in mDetail and drawn by show. show also sets each button's
 * visibility from the status, so each action can only be reached in the states it belongs to.
 * Paying fetches the order's pay parameters again and reuses JDConfirmOrderActivity.pay, and a
 * successful payment reloads the detail. Cancelling fetches the reasons first, then updates
 * mDetail locally and redraws without a reload; deleting asks for confirmation and closes the
 * page.
 */
package com.talvolix.lifes.override.jd.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BPayActivity;
import com.talvolix.lifes.override.callback.view.DialogCallback;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.helper.TipsHelper;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.origin.AddressBean;
import com.talvolix.lifes.override.jd.api.origin.ProListBean;
import com.talvolix.lifes.override.jd.api.resp.JDCancelRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDGenerateOrderRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDOrderDetailRespBean;
import com.talvolix.lifes.override.jd.api.wrapper.JDOrderDetailBean;
import com.talvolix.lifes.override.jd.ui.adapter.JDProOrderSonAdapter;
import com.talvolix.lifes.override.jd.ui.widget.ReasonDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 京东订单详情 of extra "orderNum" (orderDetail). What can be done follows the status: 待付款 is
 * paid (generateOrder with the order, then PayUtils) or cancelled with a reason (cancelReason,
 * ReasonDialog, deleteOrder); 待收货 and 已完成 show the parcel (JDOrderTrackActivity); a paid order
 * can ask for after-sales (JDRefundActivity); a finished or cancelled one can be deleted.
 */
public class JDOrderDetailActivity extends BPayActivity {

    /**
     * These are the values compared with JDOrderDetailBean.status. Only these five drive the
     * buttons and the logistics block, and any other value leaves every action and the block
     * hidden.
     */
    public static final int STATUS_UNPAID = 1;
    public static final int STATUS_UNSENT = 2;
    public static final int STATUS_SENT = 3;
    public static final int STATUS_DONE = 4;
    public static final int STATUS_CANCELLED = 5;

    private final List<ProListBean> mProList = new ArrayList<>();
    private JDProOrderSonAdapter mAdapter;
    /**
     * Null until queryDetail succeeds. A cancel changes it in place, and show reads only from it.
     */
    private JDOrderDetailBean mDetail;
    private String mOrderNum;
    /**
     * Kept so its own listener can dismiss it; a new dialog is built on each reason request.
     */
    private ReasonDialog mReasonDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_jd_order_detail;
    }

    @Override
    public void init() {
        JDBaseActivity.initTitle(this, "订单详情");
        mOrderNum = getIntentData("orderNum", "");
        RecyclerView rvPro = findViewById(R.id.rv_jd_order_pro);
        rvPro.setLayoutManager(new LinearLayoutManager(this));
        rvPro.setNestedScrollingEnabled(false);
        mAdapter = new JDProOrderSonAdapter(R.layout.item_jd_order_son, mProList);
        rvPro.setAdapter(mAdapter);
        findViewById(R.id.tv_jd_order_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        findViewById(R.id.tv_jd_order_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryReasons();
            }
        });
        // One listener serves both the track button and the logistics block, and both open
        // tracking for this order.
        View.OnClickListener track = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(JDOrderTrackActivity.class, "orderNum", mOrderNum);
            }
        };
        findViewById(R.id.tv_jd_order_track).setOnClickListener(track);
        findViewById(R.id.ll_jd_order_logistics).setOnClickListener(track);
        findViewById(R.id.tv_jd_order_refund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(JDRefundActivity.class, "orderNum", mOrderNum);
            }
        });
        findViewById(R.id.tv_jd_order_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        queryDetail();
    }

    private void queryDetail() {
        showDialog();
        ApiService.orderDetail(new Observer<JDOrderDetailRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.e(e.toString());
                showToast("订单详情加载失败，请稍后重试");
            }

            @Override
            public void onNext(JDOrderDetailRespBean respBean) {
                dismissDialog();
                if (!StatusHandler.statusCodeHandler(mContext, respBean) && respBean.data != null) {
                    mDetail = respBean.data;
                    show();
                }
            }
        }, mOrderNum);
    }

    /**
     * Reads everything from mDetail, so after a local cancel, calling it again switches the status
     * text and buttons without a new request.
     */
    private void show() {
        JDOrderDetailBean detail = mDetail;
        ((TextView) findViewById(R.id.tv_jd_order_status)).setText(detail.statusStr);
        JDOrderDetailBean.LogisticsStatusBean logistics = detail.logistics_status;
        // shipped covers 待收货 and 已完成, and it controls both the logistics block and the track
        // button.
        boolean shipped = detail.status == STATUS_SENT || detail.status == STATUS_DONE;
        // The block shows only when there is a non-empty content line. It is hidden explicitly
        // otherwise, so earlier logistics never stay visible after a redraw.
        if (logistics != null && shipped && !StringHandler.isEmpty(logistics.content)) {
            findViewById(R.id.ll_jd_order_logistics).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_jd_logistics_content)).setText(logistics.content);
            ((TextView) findViewById(R.id.tv_jd_logistics_time)).setText(StringHandler.defVal(logistics.time));
        } else {
            findViewById(R.id.ll_jd_order_logistics).setVisibility(View.GONE);
        }
        AddressBean address = detail.address;
        // With no address, the two fields keep whatever text they had.
        if (address != null) {
            ((TextView) findViewById(R.id.tv_jd_address_name)).setText(
                    StringHandler.format("%s  %s", StringHandler.defVal(address.fullname), StringHandler.defVal(address.mobile)));
            ((TextView) findViewById(R.id.tv_jd_address)).setText(
                    StringHandler.format("%s%s", StringHandler.defVal(address.address_city), StringHandler.defVal(address.address)));
        }
        ((TextView) findViewById(R.id.tv_jd_order_shop)).setText(detail.shopName);
        mProList.clear();
        if (detail.proList != null) {
            mProList.addAll(detail.proList);
        }
        mAdapter.notifyDataSetChanged();
        // The money lines are collected in a list and joined with line breaks into one TextView.
        // Each amount goes through yuan, so the values are treated as cents.
        List<String> money = new ArrayList<>();
        money.add(StringHandler.format("商品金额：¥%s", JDConfirmOrderActivity.yuan(detail.goodsMoney)));
        money.add(StringHandler.format("运费：¥%s", JDConfirmOrderActivity.yuan(detail.sendMoney)));
        // The red packet line is added only when redMoney is non-empty and not exactly "0".
        if (!StringHandler.isEmpty(detail.redMoney) && !"0".equals(detail.redMoney)) {
            money.add(StringHandler.format("红包抵扣：-¥%s", JDConfirmOrderActivity.yuan(detail.redMoney)));
        }
        // The label is 需付款 while the order is unpaid and 实付款 in every other state, over the same
        // totalMoney.
        money.add(StringHandler.format("%s：¥%s", detail.status == STATUS_UNPAID ? "需付款" : "实付款",
                JDConfirmOrderActivity.yuan(detail.totalMoney)));
        ((TextView) findViewById(R.id.tv_jd_order_money)).setText(TextUtils.join("\n", money));
        List<String> info = new ArrayList<>();
        info.add(StringHandler.format("订单编号：%s", StringHandler.defVal(detail.orderNum)));
        info.add(StringHandler.format("下单时间：%s", StringHandler.defVal(detail.createTime)));
        // Pay time, pay type and remarks each appear only when they are non-empty, so the info
        // block's length varies.
        if (!StringHandler.isEmpty(detail.payTime)) {
            info.add(StringHandler.format("付款时间：%s", detail.payTime));
        }
        if (!StringHandler.isEmpty(detail.payType)) {
            info.add(StringHandler.format("支付方式：%s", detail.payType));
        }
        if (!StringHandler.isEmpty(detail.remarks)) {
            info.add(StringHandler.format("订单备注：%s", detail.remarks));
        }
        ((TextView) findViewById(R.id.tv_jd_order_info)).setText(TextUtils.join("\n", info));

        int status = detail.status;
        // Visibility by status: 1 shows pay and cancel; 2 shows refund; 3 shows track and refund;
        // 4 shows track, refund and delete; 5 shows delete.
        setVisible(R.id.tv_jd_order_pay, status == STATUS_UNPAID);
        setVisible(R.id.tv_jd_order_cancel, status == STATUS_UNPAID);
        setVisible(R.id.tv_jd_order_track, shipped);
        setVisible(R.id.tv_jd_order_refund, status == STATUS_UNSENT || shipped);
        setVisible(R.id.tv_jd_order_delete, status == STATUS_DONE || status == STATUS_CANCELLED);
    }

    private void setVisible(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the payment of this order through Alipay and hands it to PayUtils.
     */
    private void pay() {
        showDialog();
        // Unlike the call at checkout, only the token, "1" and this order number are sent; the
        // reply carries the pay parameters.
        ApiService.generateOrder(new Observer<JDGenerateOrderRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.e(e.toString());
                showToast("支付失败，请稍后重试");
            }

            @Override
            public void onNext(JDGenerateOrderRespBean respBean) {
                dismissDialog();
                if (StatusHandler.statusCodeHandler(mContext, respBean) || respBean.data == null) {
                    return;
                }
                // The channel is fixed to "1", so only a non-empty aliparam starts a payment; any
                // other reply ends in the toast.
                if (!JDConfirmOrderActivity.pay(JDOrderDetailActivity.this, "1", respBean.data)) {
                    showToast("暂不支持该支付方式");
                }
            }
        }, StringHandler.defVal(HuiApplication.getInstance().getTocken()), "1", mOrderNum);
    }

    /**
     * Only success is overridden. Error and cancel keep BPayActivity's handling and leave the page
     * as it is, while success reloads so the new status and buttons appear.
     */
    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        queryDetail();
    }

    private void queryReasons() {
        showDialog();
        ApiService.cancelReason(new Observer<JDCancelRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.e(e.toString());
                showToast("取消原因加载失败，请稍后重试");
            }

            @Override
            public void onNext(JDCancelRespBean respBean) {
                dismissDialog();
                // On a failure status no dialog is built.
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                // A reply without data gives the dialog null reasons.
                mReasonDialog = new ReasonDialog(JDOrderDetailActivity.this,
                        respBean.data == null ? null : respBean.data.send_info);
                mReasonDialog.setClicklistener(new ReasonDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        mReasonDialog.dismiss();
                    }

                    @Override
                    public void doConfirm(String cancelDesc, String cancelId) {
                        // Confirming needs a reason id or a typed description; either one alone is
                        // enough.
                        if (StringHandler.isEmpty(cancelId) && StringHandler.isEmpty(cancelDesc)) {
                            showToast("请选择取消原因");
                            return;
                        }
                        mReasonDialog.dismiss();
                        cancel(cancelId, cancelDesc);
                    }
                });
                mReasonDialog.show();
            }
        }, mOrderNum);
    }

    private void cancel(String cancelId, String cancelDesc) {
        // The cancel is sent through deleteOrder with the chosen id and text, and no loading
        // dialog is shown for it.
        ApiService.deleteOrder(new Observer<JDCancelRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                showToast("取消订单失败，请稍后重试");
            }

            @Override
            public void onNext(JDCancelRespBean respBean) {
                // On success the page is not reloaded. mDetail is marked 已取消 locally and show
                // redraws it, which hides pay and cancel and shows delete. If mDetail is null,
                // nothing is updated.
                if (!StatusHandler.statusCodeHandler(mContext, respBean) && mDetail != null) {
                    showToast("订单已取消");
                    mDetail.status = STATUS_CANCELLED;
                    mDetail.statusStr = "已取消";
                    show();
                }
            }
        }, mOrderNum, cancelId, cancelDesc);
    }

    private void confirmDelete() {
        TipsHelper.showPopupWindow(this, "温馨提示", "确定删除该订单吗？删除后无法恢复", "取消", "删除", new DialogCallback() {
            @Override
            public void onClick(int identifier, Object... objects) {
                // Only the right-hand button, 删除, deletes. Either button then dismisses every
                // Dialog passed among the callback arguments.
                if (identifier == TipsHelper.BUTTON_RIGHT) {
                    delete();
                }
                for (Object object : objects) {
                    if (object instanceof Dialog) {
                        ((Dialog) object).dismiss();
                    }
                }
            }
        });
    }

    /**
     * Deletes the order: the same order update as a cancel, without a reason.
     */
    private void delete() {
        // Sends an empty reason id and text, and on success closes the page instead of redrawing
        // it.
        ApiService.deleteOrder(new Observer<JDCancelRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                showToast("删除订单失败，请稍后重试");
            }

            @Override
            public void onNext(JDCancelRespBean respBean) {
                if (!StatusHandler.statusCodeHandler(mContext, respBean)) {
                    showToast("订单已删除");
                    finish();
                }
            }
        }, mOrderNum, "", "");
    }
}
