/*
 * Wires the views of an order-detail row into its holder and clears them again. bind looks up each
 * required view in the source and stores it on the target, and the returned unbinder nulls those
 * fields. One icon and four text views are bound, with the text views kept as a list. Unbinding
 * works once per bind, and a second call throws.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field in the error Butter Knife raises when the view is
        // missing.
        view = (View) finder.findRequiredView(source, R.id.item_detail_icon, "field 'ivIcon'");
        target.ivIcon = (ImageView) finder.castView(view, R.id.item_detail_icon, "field 'ivIcon'");

        // The list order fixes the indexes: 0 is the title, 1 the info, 2 the price and 3 the
        // count.
        target.tvTracks = Utils.listOf(new TextView[]{
                (TextView) finder.findRequiredView(source, R.id.item_detail_title, "field 'tvTracks'"),
                (TextView) finder.findRequiredView(source, R.id.item_detail_info, "field 'tvTracks'"),
                (TextView) finder.findRequiredView(source, R.id.item_detail_price, "field 'tvTracks'"),
                (TextView) finder.findRequiredView(source, R.id.item_detail_num, "field 'tvTracks'")
        });
        return unbinder;
    }

    /**
     * Protected so a subclass can supply its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OrderListAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // The target is nulled after the first unbind, so this check makes a repeated call
            // fail loudly instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.ivIcon = null;
            target.tvTracks = null;
        }
    }
}
