/*
 * Binds the add-car screen's views to the activity's public fields and routes clicks on the back
 * image, the plate-prefix text and the save button to the activity's setOnClick. bind looks up
 * each view by id with findRequiredView and casts it into the matching field. It also keeps the
 * three clickable views in the returned InnerUnbinder so their listeners can be removed later.
 * Calling unbind on that object clears the listeners and fields, and a second call throws.
 */
package com.talvolix.lifes.ui.home.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class Add_Car_Activity$$ViewBinder<T extends Add_Car_Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tab_image_back, "field 'mBackImg' and method 'setOnClick'");
    target.mBackImg = finder.castView(view, R.id.tab_image_back, "field 'mBackImg'");
    ((InnerUnbinder) unbinder).tabImageBackView = view;
    // ButterKnife's DebouncingOnClickListener suppresses repeated clicks in quick succession, so a
    // fast double tap on back or save reaches setOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_text, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tab_text, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.bg_rel, "field 'mBgRel'");
    target.mBgRel = finder.castView(view, R.id.bg_rel, "field 'mBgRel'");
    view = finder.findRequiredView(source, R.id.plateNameTv, "field 'mPlateNameTv' and method 'setOnClick'");
    target.mPlateNameTv = finder.castView(view, R.id.plateNameTv, "field 'mPlateNameTv'");
    ((InnerUnbinder) unbinder).plateNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plateTv, "field 'mPlateTv'");
    target.mPlateTv = finder.castView(view, R.id.plateTv, "field 'mPlateTv'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'setOnClick'");
    target.mSaveBtn = finder.castView(view, R.id.save_btn, "field 'mSaveBtn'");
    ((InnerUnbinder) unbinder).saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target and the three views that got listeners. The target is set to null after
   * unbinding, and that null is what marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends Add_Car_Activity> implements Unbinder {
    private T target;

    View tabImageBackView;

    View plateNameTvView;

    View saveBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Makes unbinding one-shot: a second call finds target null and throws instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the stored views rather than the target fields, because
      // those fields are set to null in this same pass.
      tabImageBackView.setOnClickListener(null);
      target.mBackImg = null;
      target.mTitleTv = null;
      target.mBgRel = null;
      plateNameTvView.setOnClickListener(null);
      target.mPlateNameTv = null;
      target.mPlateTv = null;
      saveBtnView.setOnClickListener(null);
      target.mSaveBtn = null;
    }
  }
}
