/*
 * Assigns the icon and title views of a TypeThrAdapter.ViewHolder from an item view, and clears
 * them later. bind looks up each id as a required view, casts it to the field's type and returns
 * an unbinder tied to the target. That unbinder sets both fields back to null and refuses a second
 * call.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class TypeThrAdapter$ViewHolder$$ViewBinder<T extends TypeThrAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        TypeThrAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is absent, and castView throws when the view is not
        // of the field's type. The quoted field name goes into those error messages.
        View view = finder.findRequiredView(source, R.id.type_thr_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.type_thr_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.type_thr_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.type_thr_title, "field 'tvTitle'");
        return unbinder;
    }

    protected TypeThrAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new TypeThrAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends TypeThrAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is nulled after the first unbind, so it serves as the cleared flag and a repeat
         * call throws IllegalStateException.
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
            target.ivIcon = null;
            target.tvTitle = null;
        }
    }
}
