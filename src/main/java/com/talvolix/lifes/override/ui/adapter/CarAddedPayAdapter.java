/*
 * Lists the add-on services on a payment screen with their name, description, quantity, price and
 * picture, and shows or hides a shade and an out label by each item's valid flag.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.ServicesBean;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.helper.StringHandler;

import java.util.List;

/**
 * 支付追加洗车
 */
public class CarAddedPayAdapter extends BaseQuickAdapter<ServicesBean, BaseViewHolder> {

    public CarAddedPayAdapter(int layoutResId, @Nullable List<ServicesBean> datas) {
        super(layoutResId, datas);
    }
    @Override
    protected void convert(BaseViewHolder helper, ServicesBean item) {


        helper.setText(R.id.tv_added_name, item.name);

        helper.setText(R.id.tv_added_info, item.description);
        // The quantity and the price are passed through StringHandler.format with a "%s" pattern
        // after their prefix.
        helper.setText(R.id.tv_added_num, StringHandler.format("x %s" , item.number));
        helper.setText(R.id.tv_added_money, StringHandler.format("¥%s" , item.price));
        GlideManager.imageLoader(mContext, (ImageView) helper.getView(R.id.iv_added_img), item.pic);

        // setGone(id, true) shows the view, so valid 0 hides the shade and label and valid 1 shows
        // them.
        if(item.valid==0){
            helper.setGone(R.id.view_shade,false);
            helper.setGone(R.id.tv_added_out,false);
        }else if (1==item.valid){
            helper.setGone(R.id.view_shade,true);
            helper.setGone(R.id.tv_added_out,true);
        }


    }
}
