package com.talvolix.lifes.override.ui.activity.car;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.origin.CardArrBean;
import com.talvolix.lifes.override.api.beans.origin.WashCarDateBean;
import com.talvolix.lifes.override.api.beans.origin.WashCarTimeBean;
import com.talvolix.lifes.override.api.beans.resp.CarServiceQuickScanRespBean;
import com.talvolix.lifes.override.api.beans.resp.WashCarOrderRespBean;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.ui.adapter.CarWashSpeedAdapter;
import com.talvolix.lifes.ui.home.car.Change_Car_Activity;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.widget.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速洗车: opened from a car-wash shop's code with its "buId" (and optionally "plateNumber").
 * Shows the shop and the user's wash cards usable there; one card washes the car now or books a
 * time, and the order opens on CarWashOrderActivity.
 */
public class CarQuickScanActivity extends BaseActivity {

    private static final int REQUEST_CAR = 1;

    private final List<CardArrBean> mCards = new ArrayList<>();
    private CarWashSpeedAdapter mAdapter;
    private TextView mNameTv, mVisitTv, mPlateTv;
    private ImageView mLogoImg;
    private String buId, plateNumber;

    @Override
    public int getContentViewId() {
        return R.layout.activity_car_quick_scan;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        ((TextView) findViewById(R.id.tab_text)).setText("快速洗车");
        findViewById(R.id.tab_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        buId = getIntentData("buId", "");
        plateNumber = getIntentData("plateNumber", "");
        mNameTv = findViewById(R.id.quick_name_tv);
        mVisitTv = findViewById(R.id.quick_visit_tv);
        mPlateTv = findViewById(R.id.quick_plate_tv);
        mLogoImg = findViewById(R.id.quick_logo_img);
        RecyclerView recy = findViewById(R.id.quick_card_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.addItemDecoration(new MyItemDecoration(0, 0, 0, 1));
        mAdapter = new CarWashSpeedAdapter(R.layout.item_car_wash_speed, mCards);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // One card at a time: the tapped one toggles, the others clear.
                for (int i = 0; i < mCards.size(); i++) {
                    mCards.get(i).selected = i == position && !mCards.get(i).selected;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        recy.setAdapter(mAdapter);
        findViewById(R.id.quick_change_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivityForResult(Change_Car_Activity.class, new String[]{"scan", "", "", plateNumber},
                        REQUEST_CAR, "tag", "serverId", "serverSmallId", "plateNumber");
            }
        });
        findViewById(R.id.quick_wash_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wash();
            }
        });
        findViewById(R.id.quick_reserve_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reserve();
            }
        });
        query();
    }

    private void query() {
        if (netType() == 0) {
            showToast(StringUtils.getNetString());
            return;
        }
        showDialog();
        ApiService.carServiceQuickScan(new CarAnswer<CarServiceQuickScanRespBean>(this) {
            @Override
            public void onSuccess(CarServiceQuickScanRespBean bean) {
                if (bean.data == null) {
                    return;
                }
                if (!StringUtils.isEmpty(bean.data.title)) {
                    ((TextView) findViewById(R.id.tab_text)).setText(bean.data.title);
                }
                if (bean.data.buessInfo != null) {
                    mNameTv.setText(bean.data.buessInfo.companycn);
                    mVisitTv.setText(StringUtils.isEmpty(bean.data.buessInfo.visitNumStr) ? "" : bean.data.buessInfo.visitNumStr + "人关注");
                    GlideManager.imageLoader(CarQuickScanActivity.this, mLogoImg, bean.data.buessInfo.logo);
                }
                mCards.clear();
                if (bean.data.carWashArr != null) {
                    if (!StringUtils.isEmpty(bean.data.carWashArr.plateNumber)) {
                        plateNumber = bean.data.carWashArr.plateNumber;
                    }
                    if (bean.data.carWashArr.cardArr != null) {
                        mCards.addAll(bean.data.carWashArr.cardArr);
                    }
                }
                mPlateTv.setText(StringUtils.isEmpty(plateNumber) ? "请选择车辆" : "车辆：" + plateNumber);
                mAdapter.notifyDataSetChanged();
                if (mCards.isEmpty()) {
                    showToast("暂无可在本店使用的洗车卡");
                }
            }
        }, buId, plateNumber);
    }

    /**
     * The chosen card, or null after telling the user what is missing.
     */
    private CardArrBean chosen() {
        if (StringUtils.isEmpty(plateNumber)) {
            showToast("请选择车辆");
            return null;
        }
        for (CardArrBean card : mCards) {
            if (card.selected) {
                return card;
            }
        }
        showToast("请选择洗车卡");
        return null;
    }

    private void wash() {
        CardArrBean card = chosen();
        if (card == null || netType() == 0) {
            return;
        }
        showDialog();
        ApiService.confirmWashCar(new CarAnswer<WashCarOrderRespBean>(this) {
            @Override
            public void onSuccess(WashCarOrderRespBean bean) {
                if (bean.data != null && !StringUtils.isEmpty(bean.data.orderId)) {
                    toActivity(CarWashOrderActivity.class, "orderId", bean.data.orderId);
                    finish();
                } else {
                    showToast(bean.msg);
                }
            }
        }, "4", card.serverId, card.serverSmallId, card.carClassId, plateNumber, "2", card.id, buId);
    }

    /**
     * Asks the open times for the chosen card, lets the user pick one and books it.
     */
    private void reserve() {
        final CardArrBean card = chosen();
        if (card == null || netType() == 0) {
            return;
        }
        showDialog();
        ApiService.queryWashCarDate(new CarAnswer<WashCarOrderRespBean>(this) {
            @Override
            public void onSuccess(WashCarOrderRespBean bean) {
                final List<String[]> slots = new ArrayList<>();
                List<String> names = new ArrayList<>();
                if (bean.data != null && bean.data.reserve_time != null) {
                    for (WashCarDateBean date : bean.data.reserve_time) {
                        for (WashCarTimeBean time : date.timeInterval == null ? new ArrayList<WashCarTimeBean>() : date.timeInterval) {
                            if (1 == time.is_reserve) {
                                slots.add(new String[]{date.date, time.time});
                                names.add(date.date + "  " + hours(time.time));
                            }
                        }
                    }
                }
                if (slots.isEmpty()) {
                    showToast("暂无可预约的时间");
                    return;
                }
                final int totalTimes = bean.data.total_times == null ? 0 : Integer.parseInt(bean.data.total_times);
                new AlertDialog.Builder(CarQuickScanActivity.this)
                        .setTitle("选择预约时间")
                        .setItems(names.toArray(new String[0]), (dialog, which) -> book(card, slots.get(which), totalTimes))
                        .show();
            }
        }, card.serverId, card.serverSmallId, plateNumber, card.id, buId);
    }

    private void book(final CardArrBean card, String[] slot, int totalTimes) {
        HuiApplication app = HuiApplication.getInstance();
        showDialog();
        ApiService.orderWashCar(new CarAnswer<WashCarOrderRespBean>(this) {
            @Override
            public void onSuccess(WashCarOrderRespBean bean) {
                if (bean.data != null && !StringUtils.isEmpty(bean.data.reserveId)) {
                    showToast(StringUtils.isEmpty(bean.msg) ? "预约成功" : bean.msg);
                    toActivity(CarWashOrderActivity.class, new String[]{bean.data.reserveId, card.serverSmallId}, "reserveId", "smallId");
                    finish();
                } else {
                    showToast(bean.msg);
                }
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), Integer.parseInt(card.serverId), Integer.parseInt(card.serverSmallId),
                card.carClassId, plateNumber, Integer.parseInt(card.id), "", buId, 1, slot[0], slot[1], totalTimes);
    }

    /**
     * "8 10" as "08:00-10:00".
     */
    static String hours(String time) {
        String[] parts = time == null ? new String[0] : time.trim().split("\\s+");
        if (parts.length != 2) {
            return StringUtils.isEmpty(time) ? "" : time;
        }
        return String.format("%02d:00-%02d:00", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CAR == requestCode && RESULT_OK == resultCode && data != null) {
            plateNumber = data.getStringExtra("plateNumber");
            query();
        }
    }
}
