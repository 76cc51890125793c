/*
 * Base RecyclerView view holder that binds annotated views with ButterKnife and passes clicks and
 * long clicks on its item view, with the item's layout position, to an OnItemListener set after
 * construction.
 */
package com.talvolix.lifes.override.base.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.talvolix.lifes.override.base.callbacks.OnItemListener;

import java.io.Serializable;
import java.util.Collection;

public abstract class Holder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, Serializable {

    protected OnItemListener mOnItemListener;

    public Holder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        // Binding runs in this base constructor, before any subclass constructor body, so bound
        // views are already usable there.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemListener != null) {
            mOnItemListener.onItemClick(view, getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemListener != null) {
            return mOnItemListener.onItemLongClick(v, getLayoutPosition());
        }

        // With no listener the long click is not consumed.
        return false;
    }

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    public abstract T update(Collection<T> data, int position);

}
