/*
 * Assigns the ad image of a TypeTwoNewAdapter.HeadHolder from its row view and clears it again.
 * bind resolves one required id and casts it to the ImageView field. The returned unbinder nulls
 * that field on its first unbind and throws on any later call.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class TypeTwoNewAdapter$HeadHolder$$ViewBinder<T extends TypeTwoNewAdapter.HeadHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        TypeTwoNewAdapter$HeadHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws if item_class_icon_two is absent from the header layout, naming
        // the field in the message.
        View view = finder.findRequiredView(source, R.id.item_class_icon_two, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.item_class_icon_two, "field 'ivIcon'");
        return unbinder;
    }

    protected TypeTwoNewAdapter$HeadHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new TypeTwoNewAdapter$HeadHolder$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends TypeTwoNewAdapter.HeadHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is nulled after the first call and acts as the cleared flag.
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
        }
    }
}
