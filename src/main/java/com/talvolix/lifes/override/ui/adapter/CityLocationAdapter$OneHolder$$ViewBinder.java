/*
 * Binds the name text view of a city location row to the holder's tv_name field, and fails if the
 * layout lacks that id. The returned unbinder clears the field once; a second unbind call throws
 * because the target has already been dropped.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class CityLocationAdapter$OneHolder$$ViewBinder<T extends CityLocationAdapter.OneHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        final InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        // castView checks the found view against the field's type and uses the description string
        // if the cast fails.
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CityLocationAdapter.OneHolder> implements Unbinder {
        private T target;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Nulling the target is what makes a repeated unbind fail the check above.
            this.target = null;
        }

        protected void unbind(T target) {

            target.tv_name = null;
        }

    }

}
