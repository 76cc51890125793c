/*
 * Binds each order bean into a row with the shop, status, a summary line of item count and paid
 * amount, and a nested vertical list of that order's goods. The paid amount is shifted two decimal
 * places when it parses as a number and is passed on raw when it does not. Taps on the nested
 * goods list are turned into a click on the row itself, so the row's own click listener handles
 * both.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.PriceHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.jd.api.wrapper.JDOrderListBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * One order per row: the shop, the status, its goods (JDProOrderSonAdapter) and what was paid.
 * A tap on the row is left to the OnItemClickListener.
 */
public class JDOrderListAdapter extends BaseQuickAdapter<JDOrderListBean.OrderBean, BaseViewHolder> {

    public JDOrderListAdapter(@LayoutRes int layoutResId, @Nullable List<JDOrderListBean.OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JDOrderListBean.OrderBean item) {
        helper.setText(R.id.tv_order_shop, item.shopName);
        helper.setText(R.id.tv_order_status, item.statusStr);
        String paid;
        try {
            // totalMoney is read as hundredths: "12345" becomes 123.45 after movePointLeft(2), and
            // toPlainString keeps it out of exponent form before formatting.
            paid = PriceHelper.format(new BigDecimal(item.totalMoney).movePointLeft(2).toPlainString());
        } catch (Throwable e) {
            // A null or non-numeric totalMoney makes the BigDecimal constructor throw; the raw
            // string is then formatted without the shift.
            paid = PriceHelper.format(item.totalMoney);
        }
        helper.setText(R.id.tv_order_total, StringHandler.format("共%s件商品  实付款：¥%s", StringHandler.defVal(item.totalNum), paid));
        RecyclerView rvPro = helper.getView(R.id.rv_order_pro);
        // A fresh layout manager and child adapter are set on every bind because the holder is
        // reused for other orders, and the previous adapter would still show the old goods.
        rvPro.setLayoutManager(new LinearLayoutManager(mContext));
        // Scrolling is left to the outer list, so the inner list does not take scroll gestures
        // itself.
        rvPro.setNestedScrollingEnabled(false);
        JDProOrderSonAdapter sonAdapter = new JDProOrderSonAdapter(R.layout.item_jd_order_son, item.proList);
        rvPro.setAdapter(sonAdapter);
        // A tap on the goods counts as a tap on the order row.
        final View row = helper.itemView;
        sonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // performClick runs whatever click listener the outer adapter set on the row view.
                row.performClick();
            }
        });
    }
}
