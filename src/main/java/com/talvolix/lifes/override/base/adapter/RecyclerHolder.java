package com.talvolix.lifes.override.base.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.Collection;

/**
 * Holder for {@link RecyclerAdapter}: binds its annotated views, then fills them for one position
 * in update().
 */
public abstract class RecyclerHolder extends RecyclerView.ViewHolder {

    public RecyclerHolder(@NonNull View itemView) {
        super(itemView);
        // Binds the subclass's annotated view fields before the subclass constructor body runs.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Fills the views for the item at position and returns that item.
     */
    public abstract BaseBean update(Collection source, int position);

    /**
     * Loads url into view, with the default image while loading and on failure.
     */
    protected void imageLoader(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image).into(view);
    }
}
