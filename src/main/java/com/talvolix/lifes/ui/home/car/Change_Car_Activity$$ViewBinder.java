/*
 * Connects a Change_Car_Activity to its layout. bind looks up each required view in source by
 * resource ID and casts it into the matching public field of the target. Four of those views (back
 * image, next tab, no-car text, add layout) get a DebouncingOnClickListener that forwards to
 * target.onClick, and the same four are recorded on the returned InnerUnbinder. Calling that
 * unbinder's unbind later nulls the fields and removes the listeners, and it may succeed only
 * once.
 */
package com.talvolix.lifes.ui.home.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class Change_Car_Activity$$ViewBinder<T extends Change_Car_Activity > implements ViewBinder<T> {
    /**
     * findRequiredView fails when an ID is absent from source, so every view listed here must
     * exist in the inflated layout; the description strings only name the field or method in that
     * failure message.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be stored on it as soon as
        // it is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.bg_rel, "field 'mBgRel'");
        target.mBgRel = finder.castView(view, R.id.bg_rel, "field 'mBgRel'");
        view = finder.findRequiredView(source, R.id.tab_image_back, "field 'mBackImg' and method 'onClick'");
        target.mBackImg = finder.castView(view, R.id.tab_image_back, "field 'mBackImg'");
        // The unbinder keeps its own reference to the view, so unbind can remove the listener
        // without going through target.mBackImg.
        unbinder.view2131232362 = view;
        // All four listeners route to the same target.onClick, which tells the views apart by ID;
        // the debouncing base class ignores further clicks until it re-enables itself on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tab_text, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tab_text, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tab_next, "field 'mTabNextTv' and method 'onClick'");
        target.mTabNextTv = finder.castView(view, R.id.tab_next, "field 'mTabNextTv'");
        unbinder.view2131232370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.no_car_tv, "field 'mNoDataTv' and method 'onClick'");
        target.mNoDataTv = finder.castView(view, R.id.no_car_tv, "field 'mNoDataTv'");
        unbinder.view2131231832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.car_recy, "field 'mCarRecy'");
        target.mCarRecy = finder.castView(view, R.id.car_recy, "field 'mCarRecy'");
        view = finder.findRequiredView(source, R.id.add_layout, "field 'mAdd_layout' and method 'onClick'");
        target.mAdd_layout = finder.castView(view, R.id.add_layout, "field 'mAdd_layout'");
        unbinder.view2131230766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    /**
     * Overridable so that a subclass binder can supply an InnerUnbinder subclass that clears extra
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * target becomes null after the first unbind, which is how a repeated unbind is detected.
     */
    protected static class InnerUnbinder<T extends Change_Car_Activity> implements Unbinder {
        private T target;
        View view2131232362;
        View view2131232370;
        View view2131231832;
        View view2131230766;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbind(target);

            this.target = null;
        }

        /**
         * Nulls each bound field and removes each listener, so the views no longer hold a path
         * back to the activity.
         */
        protected void unbind(T target) {
            target.mBgRel = null;
            view2131232362.setOnClickListener(null);
            target.mBackImg = null;
            target.mTitleTv = null;
            view2131232370.setOnClickListener(null);
            target.mTabNextTv = null;
            view2131231832.setOnClickListener(null);
            target.mNoDataTv = null;
            target.mCarRecy = null;
            view2131230766.setOnClickListener(null);
            target.mAdd_layout = null;
        }
    }
}
