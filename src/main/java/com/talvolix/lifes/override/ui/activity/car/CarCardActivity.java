package com.talvolix.lifes.override.ui.activity.car;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.origin.CardListBean;
import com.talvolix.lifes.override.api.beans.resp.CarCardRespBean;
import com.talvolix.lifes.ui.home.car.ImmedPayActivity;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.widget.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 办卡: the car-service cards on sale, a page at a time; a card's button opens its purchase.
 */
public class CarCardActivity extends BaseActivity {

    private final List<CardListBean> mDataList = new ArrayList<>();
    private BaseQuickAdapter<CardListBean, BaseViewHolder> mAdapter;
    private TextView mEmptyTv;
    private int mPage = DEFAULT_PAGE;

    private static final int DEFAULT_PAGE = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_car_list;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        ((TextView) findViewById(R.id.tab_text)).setText("办卡");
        findViewById(R.id.tab_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyTv = findViewById(R.id.car_list_empty_tv);
        mEmptyTv.setText("暂无可办理的服务卡");
        RecyclerView recy = findViewById(R.id.car_list_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.addItemDecoration(new MyItemDecoration(0, 0, 0, 20));
        mAdapter = new BaseQuickAdapter<CardListBean, BaseViewHolder>(R.layout.item_car_service_card, mDataList) {
            @Override
            protected void convert(BaseViewHolder helper, CardListBean item) {
                helper.setText(R.id.card_name_tv, item.cardName);
                helper.setText(R.id.card_plate_tv, item.description);
                helper.setText(R.id.card_times_tv, StringUtils.isEmpty(item.haveTimes) ? "" : "含洗车" + item.haveTimes + "次");
                helper.setText(R.id.card_end_tv, item.cornerContent);
                helper.setText(R.id.card_use_btn, StringUtils.isEmpty(item.buttonName) ? "立即购买" : item.buttonName);
                helper.addOnClickListener(R.id.card_use_btn);
            }
        };
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CardListBean card = mDataList.get(position);
                toActivity(ImmedPayActivity.class, new String[]{card.serverId, card.smallClassId, StringUtils.isEmpty(card.plateNumber) ? "" : card.plateNumber},
                        "serverId", "serverSmallId", "plateNumber");
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load(mPage + 1);
            }
        });
        recy.setAdapter(mAdapter);
        load(DEFAULT_PAGE);
    }

    private void load(final int page) {
        if (netType() == 0) {
            showToast(StringUtils.getNetString());
            return;
        }
        if (DEFAULT_PAGE == page) {
            showDialog();
        }
        ApiService.queryCarCard(new Observer<CarCardRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                mAdapter.loadMoreComplete();
                showToast(StringUtils.getNetString());
            }

            @Override
            public void onNext(CarCardRespBean bean) {
                dismissDialog();
                if (bean == null || !bean.isSuccessful() || bean.data == null) {
                    mAdapter.loadMoreComplete();
                    showToast(bean == null || StringUtils.isEmpty(bean.msg) ? StringUtils.getNetString() : bean.msg);
                    return;
                }
                mPage = page;
                if (DEFAULT_PAGE == page) {
                    mDataList.clear();
                }
                if (bean.data.cardList != null) {
                    mDataList.addAll(bean.data.cardList);
                }
                mEmptyTv.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
                mAdapter.notifyDataSetChanged();
                if (bean.data.cardList == null || bean.data.cardList.isEmpty()) {
                    mAdapter.loadMoreEnd(true);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }, page);
    }
}
