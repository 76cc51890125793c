/*
 * Looks up the image and text views of a "more" item holder by id and stores them in the holder's
 * fields. Both views are required, so ButterKnife's Finder raises an error naming the field if
 * either is missing. The returned unbinder nulls both fields and refuses a second unbind with an
 * IllegalStateException.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class StoreMoreAdapter$StoreMoreHolder$$ViewBinder<T extends StoreMoreAdapter.StoreMoreHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> inner = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    return inner;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StoreMoreAdapter.StoreMoreHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target;
      target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target here makes any later unbind fail at the check above instead of running
      // again.
      this.target = null;
    }

    protected void unbind(T target) {
      target.iv_image = null;
      target.tv_content = null;
    }
  }
}
