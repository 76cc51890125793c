/*
 * Binds search-result shops into rows through BaseQuickAdapter, which creates holders from the
 * given layout and calls convert once per item. convert sets the name and address directly, then
 * shows or hides the discount, distance, buyer count, coupon, cash-back and red-bag views
 * according to each field, and loads the logo with Glide. Only the go button is registered as a
 * child click, so taps on it reach the caller through the base adapter's child-click listener.
 */
package com.talvolix.lifes.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.SearchData;

import java.util.List;

public class SearchPayNewAdapter extends BaseQuickAdapter<SearchData.DataBean.BussinessBean, BaseViewHolder> {
    public SearchPayNewAdapter(@LayoutRes int layoutResId, @Nullable List<SearchData.DataBean.BussinessBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchData.DataBean.BussinessBean item) {
        helper.setText(R.id.tv_test_pay_name,item.getShopsname());
        //折扣
        if (item.getDiscount()!=10){
            helper.getView(R.id.tv_test_pay_sale).setVisibility(View.VISIBLE);
            // The discount number is written whole at normal size, so 85 shows the small
            // discount_name, then 85, then a small 折.
            String htmlStr = "<font><small>" +item.getDiscount_name()+ "</small>" +item.getDiscount()+ "<small>折</small></font>";
            helper.setText(R.id.tv_test_pay_sale, Html.fromHtml(htmlStr));
        }else {
            helper.getView(R.id.tv_test_pay_sale).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_test_pay_address,item.getAddress());
        //距离
        if (item.getDistance()!=0){
            helper.getView(R.id.tv_test_pay_distance).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_test_pay_distance,item.getDistance()+"km");
        }else {
            helper.getView(R.id.tv_test_pay_distance).setVisibility(View.GONE);
        }
        //已买单数
        if (item.getPersonNum()!=null&&!item.getPersonNum().equals("")&&!item.getPersonNum().equals("0")){
            helper.setText(R.id.tv_test_pay_person,item.getPersonNum()+"人已买单");
        }else {
            helper.setText(R.id.tv_test_pay_person,"暂无购买人数");
        }
        //优惠券
        if (item.getCoupon()!=null&&!item.getCoupon().equals("")){
            helper.getView(R.id.tv_test_pay_coupon).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_test_pay_coupon,item.getCoupon());
        }else {
            helper.getView(R.id.tv_test_pay_coupon).setVisibility(View.GONE);
        }
        //返现
        if (item.getIs_cash()!=null&&!item.getIs_cash().equals("0")){
            helper.getView(R.id.tv_test_pay_cash).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_test_pay_cash).setVisibility(View.GONE);
        }
        //红包
        if (item.getRedBag()!=null&&!item.getRedBag().equals("")){
            helper.getView(R.id.tv_test_pay_red).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_test_pay_red,item.getRedBag());
        }else {
            helper.getView(R.id.tv_test_pay_red).setVisibility(View.GONE);

        }

        //图片
        if (item.getLogo()!=null&&!item.getLogo().equals("")){
            // mContext comes from the base adapter; when the logo is null or empty, nothing is
            // loaded into the image view.
            Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.iv_test_pay_pic));
        }

        // Registers the go button's id so its clicks go to the base adapter's child-click listener
        // with this row's position.
        helper.addOnClickListener(R.id.btn_test_pay_go);
    }
}
