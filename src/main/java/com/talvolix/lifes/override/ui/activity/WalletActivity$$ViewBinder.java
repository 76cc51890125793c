/*
 * Connects WalletActivity's back image to its field and click handler, and returns an unbinder
 * that undoes both. bind looks the view up by id and fails if it is absent. It stores the view in
 * target.im_back and routes clicks through a debouncing listener to target.setOnClick. The
 * unbinder keeps the same view so it can clear the listener later; unbind may run once, and a
 * second call throws.
 */
package com.talvolix.lifes.override.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        final InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the layout lacks this id, and the string names the field
        // and method in that error.
        view = finder.findRequiredView(source, R.id.tab_image_back, "field 'im_back' and method 'setOnClick'");
        target.im_back = finder.castView(view, R.id.tab_image_back, "field 'im_back'");
        // Kept so that unbind can still remove the listener after target.im_back has been nulled.
        unbinder.tabImageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.setOnClick(clickView);
            }
        });

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WalletActivity> implements Unbinder {
        private T target;

        View tabImageBackView;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the target marks the bindings as cleared, which the check above relies on.
            this.target = null;
        }

        protected void unbind(T target) {

            tabImageBackView.setOnClickListener(null);
            target.im_back = null;
        }

    }

}
