/*
 * Binds two required views from the source into a StoreThreeFragment: the SmartRefreshLayout into
 * srl_container and the RecyclerView into rv_container. Each is found by id and cast to its
 * field's type, and the returned unbinder nulls both fields on its first unbind call.
 */
package com.talvolix.lifes.override.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreThreeFragment$$ViewBinder<T extends StoreThreeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is missing from the source. The quoted text names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.srl_container, "field 'srl_container'");
        target.srl_container = finder.castView(view, R.id.srl_container, "field 'srl_container'");
        view = finder.findRequiredView(source, R.id.rv_container, "field 'rv_container'");
        target.rv_container = finder.castView(view, R.id.rv_container, "field 'rv_container'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends StoreThreeFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // The target is nulled after the first call, so a second call throws instead of
            // clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Override point for subclasses from createUnbinder. Both bound fields are nulled so the
         * fragment no longer holds the views after unbinding.
         */
        protected void unbind(T target) {
            target.srl_container = null;
            target.rv_container = null;
        }

    }
}
