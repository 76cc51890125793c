/*
 * Connects a CityThreeHolder to its layout: bind finds the required tv_name view inside source,
 * casts it and stores it in the holder's field, then returns an InnerUnbinder that later clears
 * that field. The unbinder keeps its target until unbind runs once.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class CityThreeAdapter$CityThreeHolder$$ViewBinder<T extends CityThreeAdapter.CityThreeHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> inner = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        return inner;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CityThreeAdapter.CityThreeHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) { this.target = target;}

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, and the subclass hook runs
            // before the reference is dropped.
            if (target == null) throw new IllegalStateException("Bindings already cleared."); unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.tv_name = null;
        }


    }
}
