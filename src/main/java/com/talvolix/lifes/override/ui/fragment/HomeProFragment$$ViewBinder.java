/*
 * Looks up the required RecyclerView by its id in the given source, casts it and stores it in the
 * target's rvHomePro field, then returns an unbinder that clears that field once.
 */
package com.talvolix.lifes.override.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class HomeProFragment$$ViewBinder<T extends HomeProFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rv_home_pro, "field 'rvHomePro'");
        target.rvHomePro = finder.castView(view, R.id.rv_home_pro, "field 'rvHomePro'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends HomeProFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // The target is nulled after the first call, so a second unbind call throws here
            // instead of clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Hook for subclasses returned from createUnbinder to clear extra fields. unbind() nulls
         * its own reference only after this returns.
         */
        protected void unbind(T target) {
            target.rvHomePro = null;
        }

    }
}
