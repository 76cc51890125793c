/*
 * Assigns the title TextView and the nested RecyclerView of a TypeTwoNewAdapter.CommHolder from
 * its row view, and clears them again. bind resolves each id as a required view and casts it to
 * the field's type. The returned unbinder holds the target so that unbind can null both fields
 * exactly once.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class TypeTwoNewAdapter$CommHolder$$ViewBinder<T extends TypeTwoNewAdapter.CommHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        TypeTwoNewAdapter$CommHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        // Both ids come from the item_jd_class_two layout that CommHolder is inflated from. A
        // missing id or a wrong view type throws, and the quoted field name goes into the message.
        View view = finder.findRequiredView(source, R.id.item_class_two_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.item_class_two_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.item_class_thr_recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.item_class_thr_recyclerview, "field 'recyclerView'");
        return unbinder;
    }

    protected TypeTwoNewAdapter$CommHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new TypeTwoNewAdapter$CommHolder$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends TypeTwoNewAdapter.CommHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A null target means unbind already ran, so calling it again throws rather than silently
         * doing nothing.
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
            target.tvTitle = null;
            target.recyclerView = null;
        }
    }
}
