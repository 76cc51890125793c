/*
 * Lists product option groups, each row showing a group name over a set of choice chips held in a
 * nested adapter that is rebuilt on every bind. A click on a chip's child view becomes a callback
 * carrying the chip's position, its first sku id, the group name and all its sku ids. The caller
 * can use these to pick the matching variant.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.helper.SystemHelper;
import com.talvolix.lifes.override.jd.api.origin.GuigeBean;
import com.talvolix.lifes.override.widget.FlowLayoutManager;
import com.talvolix.lifes.override.widget.SpaceItemDecoration;

import java.util.List;

public class JDProSelectAdapter extends BaseQuickAdapter<GuigeBean, BaseViewHolder> {

    /**
     * Reassigned on every bind, so it holds the nested adapter of the row bound last;
     * notifySonData refreshes only that one.
     */
    private JDProSelectItemAdapter sonAdapter;
    private OnSonItemClickListener mOnSonItemClickListener;

    public void setOnSonItemClickListener(OnSonItemClickListener onSonItemClickListener) {
        mOnSonItemClickListener = onSonItemClickListener;
    }

    public void notifySonData() {
        sonAdapter.notifyDataSetChanged();
    }

    public JDProSelectAdapter(@LayoutRes int layoutResId, @Nullable List<GuigeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuigeBean item) {
        helper.setText(R.id.tv_select_title, item.name);
        RecyclerView rvSelect = helper.getView(R.id.rv_select);
        // A rebound row keeps the spacing it was given once.
        if (rvSelect.getItemDecorationCount() == 0) {
            rvSelect.addItemDecoration(new SpaceItemDecoration(SystemHelper.dp2px(10)));
        }
        rvSelect.setLayoutManager(new FlowLayoutManager());

        sonAdapter = new JDProSelectItemAdapter(R.layout.item_jd_pro_select_son, item.val);
        rvSelect.setAdapter(sonAdapter);
        // The listener reads mOnSonItemClickListener at click time, so setting it after binding
        // still takes effect.
        sonAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnSonItemClickListener != null) {
                    // the first sku id of the clicked value is passed on
                    List<String> sku = item.val.get(position).skuIds;
                    // A value whose sku list is empty sends no callback at all.
                    if (!sku.isEmpty())
                        mOnSonItemClickListener.onItemClick(view, position, sku.get(0),item.name, item.val.get(position).skuIds);
                }
            }
        });
    }

    public interface OnSonItemClickListener {
        /**
         * skuId is the first entry of item, and type is the group's name.
         */
        void onItemClick(View view, int position, String skuId,String type, List<String> item);
    }
}
