/*
 * Binds a city category row's name text view and status view to the holder's fields; binding
 * throws if either id is missing from the layout. The returned unbinder nulls both fields once,
 * and a second call throws.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class CityOneAdapter$StoreHolder$$ViewBinder<T extends CityOneAdapter.StoreHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        final InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        // Stored without castView because the field is a plain View.
        target.tv_status = view;

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CityOneAdapter.StoreHolder> implements Unbinder {
        private T target;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {

            target.tv_name = null;
            // Both fields are cleared, so the holder keeps no reference to the row's views after
            // unbinding.
            target.tv_status = null;
        }

    }

}
