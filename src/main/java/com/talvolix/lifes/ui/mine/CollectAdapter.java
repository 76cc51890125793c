/*
 * Holds the favourites shown in a RecyclerView and binds each one to a row with picture, name,
 * address, distance and a remove button. setData fills the list page by page, and remove drops a
 * single row by id. A press on a row's remove button only tells the listener given at construction
 * which favourite it was; the listener decides what happens next.
 */
package com.talvolix.lifes.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.CollectBean;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.helper.StringHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourite rows (collect_item_layout): picture, name, address, distance and the remove button.
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder> {

    /**
     * Told which favourite's remove button was pressed.
     */
    public interface OnRemoveListener {
        void onRemove(CollectBean bean);
    }

    /**
     * The rows in display order. getItemCount and onBindViewHolder both read this list, so every
     * change to it is followed by a notify call.
     */
    private final List<CollectBean> mList = new ArrayList<>();
    private final OnRemoveListener mListener;

    public CollectAdapter(OnRemoveListener listener) {
        mListener = listener;
    }

    /**
     * Page 1 replaces the rows, later pages are added after them.
     */
    public void setData(int page, List<CollectBean> list) {
        // Page 1 clears the list first, so a refresh does not repeat rows. A null list leaves the
        // rows as they are but still redraws.
        if (page == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first row whose id equals the given one, and reports just that position so
     * the other rows keep their place without a full redraw. Rows with a null id are skipped, and
     * an unknown id changes nothing.
     */
    public void remove(String id) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).id != null && mList.get(i).id.equals(id)) {
                mList.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.collect_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CollectBean bean = mList.get(position);
        holder.mNameTv.setText(bean.name);
        holder.mAddressTv.setText(bean.address);
        holder.mDistanceTv.setText(bean.distance);
        // Glide is asked to load only when the favourite has a picture address.
        if (!StringHandler.isEmpty(bean.pic)) {
            GlideManager.imageLoader(holder.itemView.getContext(), holder.mPicImg, bean.pic);
        }
        // The listener is set again on every bind, so a press reports the bean now at this
        // position rather than one the recycled holder showed before.
        holder.mRemoveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRemove(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mPicImg;
        private final TextView mNameTv;
        private final TextView mAddressTv;
        private final TextView mDistanceTv;
        private final TextView mRemoveTv;

        ViewHolder(View itemView) {
            super(itemView);
            mPicImg = itemView.findViewById(R.id.collect_pic_img);
            mNameTv = itemView.findViewById(R.id.collect_name_tv);
            mAddressTv = itemView.findViewById(R.id.collect_address_tv);
            mDistanceTv = itemView.findViewById(R.id.collect_distance_tv);
            mRemoveTv = itemView.findViewById(R.id.collect_remove_tv);
        }
    }
}
