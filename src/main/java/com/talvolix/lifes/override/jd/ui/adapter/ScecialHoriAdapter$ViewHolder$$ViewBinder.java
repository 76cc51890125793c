/*
 * Assigns the two TextViews of a ScecialHoriAdapter.ViewHolder item view to its tvProducts list,
 * and clears them again later. bind looks up both ids, builds the list in id order and returns an
 * unbinder that holds the target. That unbinder nulls the field and works only once.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class ScecialHoriAdapter$ViewHolder$$ViewBinder<T extends ScecialHoriAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ScecialHoriAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws if either id is absent from source. The order matters because
        // update reads entry 0 as the name and entry 1 as the discount.
        target.tvProducts = Utils.listOf((TextView) finder.findRequiredView(source, R.id.item_spec_type, "field 'tvProducts'"), (TextView) finder.findRequiredView(source, R.id.item_spec_dis, "field 'tvProducts'"));
        return unbinder;
    }

    protected ScecialHoriAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ScecialHoriAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ScecialHoriAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target doubles as the already-cleared flag, so a second call throws
         * IllegalStateException.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.tvProducts = null;
        }
    }
}
