/*
 * Lists saved addresses with a name, detail text and a check mark that flags the default address.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.AddressBean;

import java.util.List;

public class LocationAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    
    public LocationAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.tv_location_name,item.fullname)
                .setText(R.id.tv_location_detail,item.address);
        // Only default_status 1 shows the selected icon, and any other value, such as 0, shows the
        // empty one. Both branches set an image, so a reused row never keeps the previous
        // address's check.
        if (item.default_status == 1) {
            ((ImageView)(helper.getView(R.id.iv_location_check))).setImageResource(R.mipmap.check_sel);
        } else {
            ((ImageView)(helper.getView(R.id.iv_location_check))).setImageResource(R.mipmap.check_not);
        }
       
    }
}
