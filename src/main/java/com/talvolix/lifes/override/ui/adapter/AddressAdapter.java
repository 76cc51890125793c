/*
 * Binds each saved address to a list row showing the name, the phone number and the city joined to
 * the street. The row also shows a check mark for the default address and registers click targets
 * for check, delete and edit. The clicks are only registered here; the listener set on the adapter
 * handles them.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.AddressBean;

import java.util.List;

/**
 * 订单常用地址
 */
public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressAdapter(int layoutResId, @Nullable List<AddressBean> datas) {
        super(layoutResId, datas);
    }


    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {

        helper.setText(R.id.tv_address_name, item.fullname)
                .setText(R.id.tv_address_phone, item.mobile)
                .setText(R.id.tv_address, (item.address_city + item.address));
        // BaseViewHolder.setGone shows the view when passed true, so the delete icon is hidden
        // when the adapter reports exactly one item.
        helper.setGone(R.id.iv_address_delete, 1 != getItemCount());
        // Only 1 marks the default address; any other value shows the unchecked image.
        if (item.default_status == 1) {
            ((ImageView) helper.getView(R.id.iv_address_check))
                    .setImageResource(R.mipmap.check_sel);
        } else {
            ((ImageView) helper.getView(R.id.iv_address_check))
                    .setImageResource(R.mipmap.check_not);
        }
        helper.addOnClickListener(R.id.iv_address_check)
                .addOnClickListener(R.id.iv_address_delete)
                .addOnClickListener(R.id.iv_address_update);
    }
}
