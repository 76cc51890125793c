/*
 * Lists the user's cards: load asks CarServicePresenter.getMycar, and showData refills mDataList,
 * the list the adapter was built on. Each row's button goes through useCard. Type "1" opens
 * CarWashActivity with the card's fields. Any other type asks for a password, and writeOff then
 * picks one ApiService call by type. All those calls share a writeOffAnswer that reloads the list
 * on success. An expired token clears the session and opens the login page.
 */
package com.talvolix.lifes.ui.home.car;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.CarServiceData;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.base.IBaseRespBean;
import com.talvolix.lifes.override.ui.activity.car.CarAnswer;
import com.talvolix.lifes.override.ui.activity.car.CarCardActivity;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.utils.NetHelperUtils;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.widget.MyItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务卡 (卡包): the user's car-service cards. A wash card opens the car-wash shops; any other
 * card is written off at the shop with the shop's password (次卡 one time, 免费券, 实物券, 礼包).
 * With no card, the empty text leads to buying one.
 */
public class CarServiceActivity extends BaseActivity implements CarServiceContract.IView {

    /**
     * The adapter was given this exact list instance; showData clears and refills it in place
     * before notifying, so the field must never be reassigned.
     */
    private final List<CarServiceData.DataBean.CardBean> mDataList = new ArrayList<>();
    private BaseQuickAdapter<CarServiceData.DataBean.CardBean, BaseViewHolder> mAdapter;
    private CarServicePresenter mPresenter;
    private TextView mEmptyTv;

    @Override
    public int getContentViewId() {
        return R.layout.activity_car_list;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        ((TextView) findViewById(R.id.tab_text)).setText("我的服务卡");
        findViewById(R.id.tab_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyTv = findViewById(R.id.car_list_empty_tv);
        mEmptyTv.setText("暂无服务卡，去办卡");
        mEmptyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(CarCardActivity.class);
            }
        });
        RecyclerView recy = findViewById(R.id.car_list_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.addItemDecoration(new MyItemDecoration(0, 0, 0, 20));
        mAdapter = new BaseQuickAdapter<CarServiceData.DataBean.CardBean, BaseViewHolder>(R.layout.item_car_service_card, mDataList) {
            @Override
            protected void convert(BaseViewHolder helper, CarServiceData.DataBean.CardBean item) {
                helper.setText(R.id.card_name_tv, item.getCardName());
                // Empty fields fall back: no plate shows "未绑定车辆", while missing times or end date
                // leave their line blank instead of a half-filled "剩余次" or "有效期至".
                helper.setText(R.id.card_plate_tv, StringUtils.isEmpty(item.getPlateNumber()) ? "未绑定车辆" : "车辆：" + item.getPlateNumber());
                helper.setText(R.id.card_times_tv, StringUtils.isEmpty(item.getHaveTimes()) ? "" : "剩余" + item.getHaveTimes() + "次");
                helper.setText(R.id.card_end_tv, StringUtils.isEmpty(item.getEndTime()) ? "" : "有效期至" + item.getEndTime());
                // The button text and useCard both branch on type "1", so a new type has to be
                // handled in both places.
                helper.setText(R.id.card_use_btn, "1".equals(item.getType()) ? "去洗车" : "核销");
                // Registering the button sends its clicks to the OnItemChildClickListener below
                // rather than to an item click.
                helper.addOnClickListener(R.id.card_use_btn);
            }
        };
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // No header view is added to this adapter, so the position indexes mDataList
                // directly.
                useCard(mDataList.get(position));
            }
        });
        recy.setAdapter(mAdapter);
        mPresenter = new CarServicePresenter(this);
        load();
    }

    private void load() {
        // Offline, only a toast is shown, and the list keeps whatever it held before.
        if (netType() == NetHelperUtils.NETWORK_NONE) {
            showToast(StringUtils.getNetString());
        } else {
            mPresenter.getMycar();
        }
    }

    private void useCard(final CarServiceData.DataBean.CardBean card) {
        if ("1".equals(card.getType())) {
            // The six values are matched by position with the six key names that follow the array,
            // so both must change together.
            toActivity(CarWashActivity.class, new String[]{card.getServerId(), card.getServerSmallId(), card.getPlateNumber(),
                            card.getCarClassId(), card.getId(), card.getCardName()},
                    "serverId", "serverSmallId", "plateNumber", "carClassId", "cardId", "cardName");
            return;
        }
        final EditText passwordEd = new EditText(this);
        // A number input with the password variation takes digits only and masks them.
        passwordEd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordEd.setHint("请商家输入核销密码");
        // The password is read and trimmed only when "确认核销" is pressed. The empty check comes
        // afterwards in writeOff, so an empty entry closes the dialog with a toast and the button
        // must be tapped again.
        new AlertDialog.Builder(this)
                .setTitle(card.getCardName())
                .setView(passwordEd)
                .setNegativeButton("取消", null)
                .setPositiveButton("确认核销", (dialog, which) -> writeOff(card, passwordEd.getText().toString().trim()))
                .show();
    }

    /**
     * Sends the write-off of one card with the shop's password; a success reloads the cards.
     */
    private void writeOff(CarServiceData.DataBean.CardBean card, String password) {
        if (StringUtils.isEmpty(password)) {
            showToast("请输入核销密码");
            return;
        }
        if (netType() == NetHelperUtils.NETWORK_NONE) {
            showToast(StringUtils.getNetString());
            return;
        }
        HuiApplication app = HuiApplication.getInstance();
        // The progress dialog opens only after both checks pass, so an empty password or no
        // network never shows it.
        showDialog();
        // Type "1" never reaches this switch because useCard sends it to the wash page. "2", "3"
        // and "4" each have their own call, and any other type is sent as a gift bag along with
        // the user's name, city and district.
        switch (card.getType()) {
            case "2":
                ApiService.useCountCard(writeOffAnswer(), app.getUserId_2(), app.getzUserId(), app.getTocken(),
                        password, card.getId(), card.getBusinessId(), "1");
                break;
            case "3":
                ApiService.verifiFreeCard(writeOffAnswer(), app.getUserId_2(), app.getzUserId(), app.getTocken(), card.getId(), password);
                break;
            case "4":
                ApiService.verifiFreeEntity(writeOffAnswer(), app.getUserId_2(), app.getzUserId(), app.getTocken(), card.getId(), password);
                break;
            default:
                ApiService.verifyGiftBag(writeOffAnswer(), app.getUserId_2(), app.getzUserId(), app.getTocken(), app.getUserName(),
                        app.getCity(), app.getDistrict(), card.getId(), "1", password);
                break;
        }
    }

    /**
     * Shows the server's answer to a write-off; a success reloads the cards.
     */
    private <T extends IBaseRespBean> CarAnswer<T> writeOffAnswer() {
        // A new answer object is made for each request. Only onSuccess is overridden here, so
        // failures take CarAnswer's own handling.
        return new CarAnswer<T>(this) {
            @Override
            public void onSuccess(T bean) {
                showToast(StringUtils.isEmpty(bean.msg) ? "核销成功" : bean.msg);
                // Reloading fetches the cards again, so the remaining times or a used-up card show
                // up.
                load();
            }
        };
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
    public void showData(CarServiceData data) {
        // The list is cleared first, so a response without a card list empties the screen and
        // brings up the "去办卡" text.
        mDataList.clear();
        if (data.getData() != null && data.getData().getCardList() != null) {
            mDataList.addAll(data.getData().getCardList());
        }
        mEmptyTv.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showInfo(String info) {
        if ("token过期".equals(info)) {
            showToast("token过期，请重新登录！");
            HuiApplication.getInstance().setTocken(null);
            HuiApplication.getInstance().setzUserId(null);
            // Unlike the wallet tab, this page sends the user straight to login; the cards already
            // shown stay in the list.
            toActivity(LoginActivity.class);
        } else {
            showToast(info);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause here is paired with the resume call in onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
