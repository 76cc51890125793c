/*
 * Loads one car-wash order from the server and shows it, then lets the user buy extra services for
 * it. The order is fetched by one of two queries: by "orderId" if that extra is set, otherwise by
 * "reserveId" and "smallId". If the shop offers extras, the ticked ones are priced and their
 * payment channels listed, and pay() then settles them. The fields carry state between these
 * steps: mOrder from the load, mServicesId and mTotalPrice from pricing, and mPaymentId from the
 * radio group. A paid order hides the pay panel and loads the order again.
 */
package com.talvolix.lifes.override.ui.activity.car;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BPayActivity;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.origin.PaymentInfoBean;
import com.talvolix.lifes.override.api.beans.origin.ServicesBean;
import com.talvolix.lifes.override.api.beans.origin.WashCarOrderBean;
import com.talvolix.lifes.override.api.beans.resp.CarServiceInfoRespBean;
import com.talvolix.lifes.override.api.beans.resp.CarServiceOrderRespBean;
import com.talvolix.lifes.override.api.beans.resp.WashCarOrderRespBean;
import com.talvolix.lifes.override.ui.adapter.CarAddedAdapter;
import com.talvolix.lifes.override.ui.adapter.CarAddedPayAdapter;
import com.talvolix.lifes.ui.home.car.MapActivity;
import com.talvolix.lifes.utils.PayUtils;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.widget.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 洗车订单: a wash order ("orderId", washed now) or a booking ("reserveId" with its "smallId").
 * Shows the shop, car, time and price; where the shop offers them, services can be added to the
 * order and paid for.
 */
public class CarWashOrderActivity extends BPayActivity {

    /**
     * The kind of order the car-service calls ask for: a car wash.
     */
    private static final int TYPE_WASH = 1;

    /**
     * Services of the loaded order the user may tick; showOrder refills it and each item's
     * selected flag holds the tick.
     */
    private final List<ServicesBean> mAdded = new ArrayList<>();
    /**
     * Priced services from the last confirmCarServiceInfo answer, shown in the pay panel.
     */
    private final List<ServicesBean> mToPay = new ArrayList<>();
    private CarAddedAdapter mAddedAdapter;
    private CarAddedPayAdapter mPayAdapter;
    private TextView mShopTv, mAddressTv, mPlateTv, mDateTv, mPriceTv, mTotalTv;
    private RadioGroup mPayGroup;
    private WashCarOrderBean mOrder;
    /**
     * mServicesId is the comma-joined id list sent for pricing and sent again by pay(), so both
     * calls cover the same services. mTotalPrice is the server's total, passed back unchanged.
     */
    private String mServicesId, mTotalPrice;
    /**
     * Checked radio id, which equals the channel's payment type; -1 means none chosen, and pay()
     * refuses while it is -1.
     */
    private int mPaymentId = -1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_car_wash_order;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        ((TextView) findViewById(R.id.tab_text)).setText("洗车订单");
        findViewById(R.id.tab_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mShopTv = findViewById(R.id.order_shop_tv);
        mAddressTv = findViewById(R.id.order_address_tv);
        mPlateTv = findViewById(R.id.order_plate_tv);
        mDateTv = findViewById(R.id.order_date_tv);
        mPriceTv = findViewById(R.id.order_price_tv);
        mTotalTv = findViewById(R.id.order_total_tv);
        mPayGroup = findViewById(R.id.order_pay_group);
        mPayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Also receives -1 when the group is cleared, so clearing resets the choice.
                mPaymentId = checkedId;
            }
        });

        RecyclerView addedRecy = findViewById(R.id.order_added_recy);
        addedRecy.setLayoutManager(new LinearLayoutManager(this));
        addedRecy.addItemDecoration(new MyItemDecoration(0, 0, 0, 1));
        mAddedAdapter = new CarAddedAdapter(R.layout.item_car_added, mAdded);
        mAddedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only flips the tick; nothing is sent until the add button is pressed.
                mAdded.get(position).selected = !mAdded.get(position).selected;
                mAddedAdapter.notifyDataSetChanged();
            }
        });
        addedRecy.setAdapter(mAddedAdapter);
        RecyclerView payRecy = findViewById(R.id.order_pay_recy);
        payRecy.setLayoutManager(new LinearLayoutManager(this));
        payRecy.addItemDecoration(new MyItemDecoration(0, 0, 0, 1));
        mPayAdapter = new CarAddedPayAdapter(R.layout.item_car_added_pay, mToPay);
        payRecy.setAdapter(mPayAdapter);

        mAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMap();
            }
        });
        findViewById(R.id.order_added_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addServices();
            }
        });
        findViewById(R.id.order_pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        load();
    }

    private void load() {
        // A netType() of 0 shows the network message and makes no request; the same check guards
        // addServices and pay.
        if (netType() == 0) {
            showToast(StringUtils.getNetString());
            return;
        }
        CarAnswer<WashCarOrderRespBean> answer = new CarAnswer<WashCarOrderRespBean>(this) {
            @Override
            public void onSuccess(WashCarOrderRespBean bean) {
                showOrder(bean.data);
            }
        };
        showDialog();
        String orderId = getIntentData("orderId", "");
        // An empty "orderId" means a booking, looked up by its reserve and small ids; any other
        // value is queried as a direct order.
        if (StringUtils.isEmpty(orderId)) {
            ApiService.queryWashCarOrderinfo(answer, getIntentData("reserveId", ""), getIntentData("smallId", ""), TYPE_WASH);
        } else {
            ApiService.queryWashCarSpeedOrderinfo(answer, orderId, TYPE_WASH);
        }
    }

    private void showOrder(WashCarOrderBean order) {
        // Kept even when null, so toMap does nothing and the later calls send empty shop and order
        // ids.
        mOrder = order;
        if (order == null) {
            return;
        }
        mShopTv.setText(order.shopsname);
        mAddressTv.setText(order.address);
        mPlateTv.setText("车辆：" + order.car_number);
        // The time slot is appended, formatted by CarQuickScanActivity.hours, only when the order
        // has one.
        mDateTv.setText("时间：" + order.wash_date + (StringUtils.isEmpty(order.time_interval) ? "" : " " + CarQuickScanActivity.hours(order.time_interval)));
        mPriceTv.setText("支付：¥" + order.price + (StringUtils.isEmpty(order.total_times) ? "" : "    本月已洗" + order.total_times + "次"));
        mAdded.clear();
        // Extras are listed only when added_service is 1; otherwise the list stays empty and its
        // section is hidden.
        if (1 == order.added_service && order.services != null) {
            mAdded.addAll(order.services);
        }
        findViewById(R.id.order_added_layout).setVisibility(mAdded.isEmpty() ? View.GONE : View.VISIBLE);
        mAddedAdapter.notifyDataSetChanged();
    }

    private void toMap() {
        // shops_longitude holds "longitude,latitude" in one string, e.g. "120.1,30.2" gives lo
        // "120.1" and la "30.2"; without a comma no map opens.
        if (mOrder == null || StringUtils.isEmpty(mOrder.shops_longitude) || !mOrder.shops_longitude.contains(",")) {
            return;
        }
        String[] lola = mOrder.shops_longitude.split(",");
        // The values pair up in order with the keys that follow; distance is passed empty.
        toActivity(MapActivity.class, new String[]{lola[0], lola[1], mOrder.address, mOrder.shopsname, ""}, "lo", "la", "add", "name", "distance");
    }

    /**
     * Asks the price of the services ticked and shows them with the payment channels.
     */
    private void addServices() {
        // Joins the ticked ids with commas, e.g. ticked ids 3 and 7 give "3,7".
        StringBuilder ids = new StringBuilder();
        for (ServicesBean service : mAdded) {
            if (service.selected) {
                ids.append(ids.length() > 0 ? "," : "").append(service.id);
            }
        }
        if (ids.length() == 0) {
            showToast("请选择追加的服务");
            return;
        }
        if (netType() == 0) {
            showToast(StringUtils.getNetString());
            return;
        }
        // Stored before the request so pay() later sends exactly this list.
        mServicesId = ids.toString();
        showDialog();
        ApiService.confirmCarServiceInfo(new CarAnswer<CarServiceInfoRespBean>(this) {
            @Override
            public void onSuccess(CarServiceInfoRespBean bean) {
                if (bean.data == null) {
                    return;
                }
                mToPay.clear();
                if (bean.data.services != null) {
                    mToPay.addAll(bean.data.services);
                }
                mPayAdapter.notifyDataSetChanged();
                mTotalPrice = bean.data.totalPrice;
                mTotalTv.setText("共" + bean.data.totalNumber + "项  合计：¥" + mTotalPrice);
                // The group is cleared before its buttons are removed, and the choice is reset, so
                // a channel from an earlier answer cannot be paid with.
                mPayGroup.clearCheck();
                mPayGroup.removeAllViews();
                mPaymentId = -1;
                if (bean.data.paymentInfo != null) {
                    for (PaymentInfoBean payment : bean.data.paymentInfo) {
                        RadioButton button = new RadioButton(CarWashOrderActivity.this);
                        // The button id is the channel type parsed as an int, so a non-numeric
                        // type throws here; paymentId is only the label.
                        button.setId(Integer.parseInt(payment.type));
                        button.setText(payment.paymentId);
                        button.setPadding(0, 20, 0, 20);
                        mPayGroup.addView(button);
                    }
                    // Preselects the server's payMode if it is non-empty, else the first channel.
                    // Checking a button fires the listener, so mPaymentId is set without a tap.
                    // For example, payMode "2" checks the button with id 2.
                    String first = !StringUtils.isEmpty(bean.data.payMode) ? bean.data.payMode
                            : bean.data.paymentInfo.isEmpty() ? null : bean.data.paymentInfo.get(0).type;
                    if (first != null) {
                        mPayGroup.check(Integer.parseInt(first));
                    }
                }
                // Shown even when no channel came back; pay() then asks for a payment method.
                findViewById(R.id.order_pay_layout).setVisibility(View.VISIBLE);
            }
        }, mOrder == null ? "" : mOrder.shopId, mOrder == null ? "" : mOrder.orderId, mServicesId, TYPE_WASH);
    }

    private void pay() {
        if (mPaymentId == -1) {
            showToast("请选择支付方式");
            return;
        }
        if (netType() == 0) {
            showToast(StringUtils.getNetString());
            return;
        }
        showDialog();
        ApiService.confirmCarServiceOrder(new CarAnswer<CarServiceOrderRespBean>(this) {
            @Override
            public void onSuccess(CarServiceOrderRespBean bean) {
                // The payment data is the payInfo string if non-empty, else the pay object
                // serialized with Gson, else null. With no data there is nothing to hand to
                // PayUtils, and the order is treated as paid at once.
                String payInfo = bean.data == null ? null
                        : !StringUtils.isEmpty(bean.data.payInfo) ? bean.data.payInfo
                        : bean.data.pay == null ? null : new Gson().toJson(bean.data.pay);
                if (StringUtils.isEmpty(payInfo)) {
                    onPaySuccess();
                } else if (!PayUtils.getInstance(CarWashOrderActivity.this).pay(payInfo, bean.data.orderId)) {
                    showToast("支付失败，请重试");
                }
            }
        }, String.valueOf(mPaymentId), mTotalPrice, "", mOrder == null ? "" : mOrder.orderId, mServicesId, TYPE_WASH);
    }

    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        // Hides the paid panel, then reloads the order so the screen reflects the server's state
        // after payment.
        findViewById(R.id.order_pay_layout).setVisibility(View.GONE);
        load();
    }
}
