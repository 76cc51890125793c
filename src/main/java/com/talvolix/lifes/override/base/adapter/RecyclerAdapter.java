package com.talvolix.lifes.override.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.override.base.callbacks.OnItemListener;

/**
 * Base adapter whose subclasses keep their own data and bind it through {@link RecyclerHolder}s.
 * Holders report clicks to {@link #mOnItemClickListener}.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected OnItemListener mOnItemClickListener;

    public RecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemListener listener) {
        mOnItemClickListener = listener;
    }
}
