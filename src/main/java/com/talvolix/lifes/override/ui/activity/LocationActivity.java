package com.talvolix.lifes.override.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.resp.MoneyRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.MoneyDataBean;
import com.talvolix.lifes.override.callback.view.LocationCallback;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.DispatchPage;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.ui.home.WebLoadActivity;
import com.talvolix.lifes.utils.StringUtils;

import rx.Observer;

/**
 * A screen that works from where the user is: once created it asks for a location fix, shows the
 * place, and loads the platform-coin (赚呗) card of the fix's city through zhuanData. Subclasses
 * bring their own layout; the place and card views are looked up by id and used when present.
 * Tapping the place after a failed fix asks again; tapping the card opens the page it links to.
 */
public class LocationActivity extends BaseActivity implements LocationCallback {

    private MoneyDataBean mMoneyData;

    @Override
    public int getContentViewId() {
        return R.layout.activity_location;
    }

    @Override
    public void init() {
        ImageView back = findViewById(R.id.tab_image_back);
        back.setImageResource(R.mipmap.backarrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tab_text)).setText("我的位置");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View location = findViewById(R.id.tv_location);
        if (location != null) {
            location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestLocation();
                }
            });
        }
        View card = findViewById(R.id.ll_money);
        if (card != null) {
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMoneyPage();
                }
            });
        }
        requestLocation();
    }

    /**
     * Asks for a fix; the answer comes to successful or failure.
     */
    protected void requestLocation() {
        setLocationText("正在定位...");
        checkNetAndLocation(0, this);
    }

    @Override
    public void successful(int type, BDLocation location) {
        String city = StringHandler.defVal(location.getCity());
        setLocationText(StringHandler.format("%s%s", city, StringHandler.defVal(location.getDistrict())));
        queryMoney(city);
    }

    @Override
    public void failure(int type) {
        setLocationText("定位失败，点击重试");
    }

    private void setLocationText(String text) {
        TextView location = findViewById(R.id.tv_location);
        if (location != null) {
            location.setText(text);
        }
    }

    private void queryMoney(String cityName) {
        HuiApplication app = HuiApplication.getInstance();
        ApiService.zhuanData(new Observer<MoneyRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showToast(StringUtils.getNetString());
            }

            @Override
            public void onNext(MoneyRespBean moneyRespBean) {
                if (isFinishing() || StatusHandler.statusCodeHandler(mContext, moneyRespBean)) {
                    return;
                }
                showMoney(moneyRespBean.data);
            }
        }, app.getUserId_2(), app.getzUserId(), app.getTocken(), cityName);
    }

    /**
     * Fills the card; with no data the card stays hidden.
     */
    private void showMoney(MoneyDataBean data) {
        mMoneyData = data;
        View card = findViewById(R.id.ll_money);
        if (card == null) {
            return;
        }
        card.setVisibility(data == null ? View.GONE : View.VISIBLE);
        if (data == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_money_title)).setText(data.title);
        ((TextView) findViewById(R.id.tv_money_desc)).setText(data.descript);
        TextView link = findViewById(R.id.tv_money_link);
        link.setText(data.link_title);
        link.setVisibility(TextUtils.isEmpty(data.link_title) ? View.GONE : View.VISIBLE);
        GlideManager.imageLoader(mContext, (ImageView) findViewById(R.id.iv_money_icon), data.icon, R.mipmap.default_image);
    }

    /**
     * The card's page: the app page it names, else its web link.
     */
    private void openMoneyPage() {
        if (mMoneyData == null || DispatchPage.dispatchPage(mContext, mMoneyData, getClass().getSimpleName())) {
            return;
        }
        if (!TextUtils.isEmpty(mMoneyData.link)) {
            toActivity(WebLoadActivity.class, "url", mMoneyData.link);
        }
    }
}
