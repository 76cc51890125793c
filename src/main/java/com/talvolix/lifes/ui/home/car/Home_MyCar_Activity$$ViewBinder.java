/*
 * Connects the car-list screen's layout views to its public fields and routes taps on three of
 * them into the screen's setOnClick. bind looks up each required view by ID, casts it into the
 * target field, and attaches a debouncing listener to the back icon, the no-car text and the
 * add-car row. It returns an InnerUnbinder that keeps those three views, so unbind can detach
 * their listeners and null every bound field once.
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

public class Home_MyCar_Activity$$ViewBinder<T extends Home_MyCar_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as it is found;
    // unbind needs those references to clear the listeners later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bg_rel, "field 'mBgRel'");
    target.mBgRel = finder.castView(view, R.id.bg_rel, "field 'mBgRel'");
    view = finder.findRequiredView(source, R.id.tab_image_back, "field 'mBackImg' and method 'setOnClick'");
    target.mBackImg = finder.castView(view, R.id.tab_image_back, "field 'mBackImg'");
    // Only the views that get a listener are kept here; the plain fields are cleared through the
    // target alone.
    unbinder.tabImageBackView = view;
    // The debouncing listener hands the tap to the target's setOnClick, and that method then tells
    // the three views apart by their ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_text, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tab_text, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.car_recy, "field 'mCar_recy'");
    target.mCar_recy = finder.castView(view, R.id.car_recy, "field 'mCar_recy'");
    view = finder.findRequiredView(source, R.id.no_car_tv, "field 'mNocarTv' and method 'setOnClick'");
    target.mNocarTv = finder.castView(view, R.id.no_car_tv, "field 'mNocarTv'");
    unbinder.noCarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_car_layout, "field 'mAddCarLayout' and method 'setOnClick'");
    target.mAddCarLayout = finder.castView(view, R.id.add_car_layout, "field 'mAddCarLayout'");
    unbinder.addCarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and keeps the three clickable views so their listeners can be
   * removed.
   */
  protected static class InnerUnbinder<T extends Home_MyCar_Activity> implements Unbinder {
    private T target;

    View tabImageBackView;

    View noCarTvView;

    View addCarLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view has its listener set to null before its field is cleared, so the view no
     * longer holds a listener that refers back to the screen.
     */
    protected void unbind(T target) {
      target.mBgRel = null;
      tabImageBackView.setOnClickListener(null);
      target.mBackImg = null;
      target.mTitleTv = null;
      target.mCar_recy = null;
      noCarTvView.setOnClickListener(null);
      target.mNocarTv = null;
      addCarLayoutView.setOnClickListener(null);
      target.mAddCarLayout = null;
    }
  }
}
