package com.talvolix.lifes.override.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.override.base.callbacks.OnItemListener;

import java.util.Collection;

/**
 * Base adapter over a collection the caller owns: it keeps the caller's collection itself, so the
 * caller changes it and then calls a notify method. Holders get the collection and a position in
 * update(), and the item listener for clicks.
 */
public abstract class Adapter<H extends Holder, T> extends RecyclerView.Adapter<H> {

    protected final Context mContext;
    protected final Collection<T> mData;
    protected OnItemListener mOnItemListener;

    public Adapter(Context context, Collection<T> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Creates the holder for a view type, inflating with the given inflater.
     */
    public abstract H onCreateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType);

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(LayoutInflater.from(mContext), parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        holder.setOnItemListener(mOnItemListener);
        holder.update(mData, position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Applies to holders bound from now on; call notifyDataSetChanged to reach rows on screen.
     */
    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }
}
