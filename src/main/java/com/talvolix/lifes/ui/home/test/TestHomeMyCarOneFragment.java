/*
 * Lists the user's usable cards and lets each row act on its own card; a successful receive or
 * bind reloads the whole list. onViewCreated wires the adapter and the retry text, then loadCards
 * asks the presenter for type 1 with the current city and district. The answer arrives in
 * showData, which refills mCards, the list the adapter also holds. onCardAction picks the action
 * by card type and state, and its results come back through getRedPackAge or bindCardId. showInfo
 * turns the empty-state text into a retry prompt only while no cards are shown.
 */
package com.talvolix.lifes.ui.home.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseFragment;
import com.talvolix.lifes.entity.MineCardData;
import com.talvolix.lifes.override.helper.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Left tab of the card tab (我的卡包): the user's cards from MineCardPresenter. A red packet or
 * 立减金 not yet received is received in place, a service card is bound to a car in place, and a
 * received one leads to where it is spent (买单).
 */
public class TestHomeMyCarOneFragment extends BaseFragment implements MineCardContracrt.MineCardView {

    /**
     * The card list type asked of the server: the cards that can still be used.
     */
    private static final int TYPE_USABLE = 1;

    private RecyclerView mCardRecy;
    private TextView mNoDataTv;
    private MineCardPresenter mPresenter;
    /**
     * The same instance is handed to the adapter and is only cleared and refilled, never replaced,
     * so notifyDataSetChanged is enough for the adapter to see new data.
     */
    private final List<MineCardData.CardBean> mCards = new ArrayList<>();
    private CardAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.test_home_my_car_one_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCardRecy = view.findViewById(R.id.card_recy);
        mNoDataTv = view.findViewById(R.id.no_data_tv);
        mPresenter = new MineCardPresenter(this);
        mAdapter = new CardAdapter(mCards);
        // Only card_btn is registered as a clickable child in convert, so this fires just for the
        // row button, and position indexes mCards directly.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onCardAction(mCards.get(position));
            }
        });
        mCardRecy.setLayoutManager(new LinearLayoutManager(mContext));
        mCardRecy.setAdapter(mAdapter);
        // The empty-state text doubles as a retry button, whether it reads "暂无卡券" or the failure
        // prompt.
        mNoDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCards();
            }
        });
        loadCards();
    }

    private void loadCards() {
        // City and district are read from the application on each load, so a changed location is
        // used on the next reload.
        mPresenter.getMineCard(HuiApplication.getInstance().getCity(), HuiApplication.getInstance().getDistrict(), TYPE_USABLE);
    }

    /**
     * The row button: receive, bind or spend, by the card's type and state.
     */
    private void onCardAction(final MineCardData.CardBean card) {
        // Type 3 is tested first, so a service card always goes to the bind dialog whatever its
        // is_receive value.
        if (card.getType() == 3) {
            final EditText carEt = new EditText(mContext);
            carEt.setHint("请输入车牌号，如粤B12345");
            new AlertDialog.Builder(mContext)
                    .setTitle("绑定车辆")
                    .setView(carEt)
                    .setPositiveButton("绑定", (dialog, which) -> {
                        String carNumber = carEt.getText().toString().trim();
                        // The input is trimmed first, so spaces alone count as empty; the dialog
                        // still closes, because the positive button dismisses it.
                        if (TextUtils.isEmpty(carNumber)) {
                            showToast("请输入车牌号");
                        } else {
                            mPresenter.bindCardInfo(carNumber, card.getId());
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else if (card.getIs_receive() == 0) {
            // is_receive 0 means not yet received; the server's answer comes back in
            // getRedPackAge.
            mPresenter.getRedPackAge(card.getType(), card.getId());
        } else {
            toActivity(TestHomeMoneyActivity.class);
        }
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
    public void showInfo(String info) {
        showToast(info);
        // A failure while cards are already listed, such as a failed receive, only shows the toast
        // and keeps the list.
        if (mCards.isEmpty()) {
            mNoDataTv.setText("加载失败，点击重试");
            mNoDataTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showData(String mineCardData) {
        // Cleared before parsing, so an answer that fails to parse leaves an empty list and the
        // "暂无卡券" state.
        mCards.clear();
        try {
            MineCardData data = new Gson().fromJson(mineCardData, MineCardData.class);
            if (data.getData() != null) {
                mCards.addAll(data.getData());
            }
        } catch (Exception e) {
            Log.e(e.toString());
        }
        mAdapter.notifyDataSetChanged();
        // The text is reset on every load because showInfo may have left the retry prompt in it.
        mNoDataTv.setText("暂无卡券");
        mNoDataTv.setVisibility(mCards.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getRedPackAge(String redPackAge) {
        // Success is the exact string "200"; any other non-empty answer is shown as the message.
        // On success the progress dialog is left to the reload.
        if ("200".equals(redPackAge)) {
            showToast("领取成功");
            loadCards();
        } else {
            hideProgress();
            showToast(TextUtils.isEmpty(redPackAge) ? "领取失败" : redPackAge);
        }
    }

    @Override
    public void bindCardId(String bindCardId) {
        // Success here is the exact string "success"; an empty answer falls back to "绑定失败".
        if ("success".equals(bindCardId)) {
            showToast("绑定成功");
            loadCards();
        } else {
            showToast(TextUtils.isEmpty(bindCardId) ? "绑定失败" : bindCardId);
        }
    }

    @Override
    public void bindCards(String bindCardId) {
        // Both bind callbacks share one handling.
        bindCardId(bindCardId);
    }

    /**
     * One card row: amount, title, condition, shop, expiry and the action button.
     */
    private static class CardAdapter extends BaseQuickAdapter<MineCardData.CardBean, BaseViewHolder> {

        CardAdapter(List<MineCardData.CardBean> data) {
            super(R.layout.item_test_my_card, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineCardData.CardBean item) {
            // Type 1 is 立减金, 2 is 红包, and any other value is shown as 服务卡.
            String kind = item.getType() == 1 ? "立减金" : item.getType() == 2 ? "红包" : "服务卡";
            // A service card shows its kind in place of an amount; a type 2 card with money 5
            // shows "¥5".
            helper.setText(R.id.card_money_tv, item.getType() == 3 ? kind : "¥" + item.getMoney());
            helper.setText(R.id.card_title_tv, item.getTitle());
            // A service card that already has a car number shows the plate in place of its
            // condition, for example "已绑定 粤B12345".
            helper.setText(R.id.card_condition_tv, item.getType() == 3 && !TextUtils.isEmpty(item.getCar_number())
                    ? "已绑定 " + item.getCar_number() : item.getCondition());
            helper.setText(R.id.card_shop_tv, item.getShopsname());
            helper.setText(R.id.card_time_tv, "有效期至 " + item.getEnd_time());
            boolean bound = item.getType() == 3 && !TextUtils.isEmpty(item.getCar_number());
            // The button is hidden only for a service card that already has a car number.
            helper.setGone(R.id.card_btn, !bound);
            // The label follows the same order of checks as onCardAction, so the text always names
            // the action that the tap runs.
            helper.setText(R.id.card_btn, item.getType() == 3 ? "绑定车辆" : item.getIs_receive() == 0 ? "立即领取" : "去使用");
            helper.addOnClickListener(R.id.card_btn);
        }
    }
}
