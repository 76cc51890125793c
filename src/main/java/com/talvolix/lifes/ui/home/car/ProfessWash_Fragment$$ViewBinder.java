/*
 * Binds the fragment's RecyclerView field to the profess_recy view in a layout and clears it again
 * on unbind, following the pattern ButterKnife binders use.
 */
package com.talvolix.lifes.ui.home.car;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class ProfessWash_Fragment$$ViewBinder<T extends ProfessWash_Fragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the given field description if the layout lacks
        // profess_recy, so a layout change shows up at bind time.
        view = finder.findRequiredView(source, R.id.profess_recy, "field 'mRecycle'");
        target.mRecycle = finder.castView(view, R.id.profess_recy, "field 'mRecycle'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ProfessWash_Fragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind may run once per bind; a second call throws because the target was already
            // released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference releases the fragment from this unbinder.
            target = null;
        }

        protected void unbind(T target) {
            target.mRecycle = null;
        }
    }
}
