/*
 * Binds the fragment's RecyclerView field to the view with id two_recyclerview and returns an
 * unbinder that later sets that field back to null. bind finds the view through the Finder, casts
 * it and stores it on the target. The returned InnerUnbinder keeps the target until unbind is
 * called, and it can be called only once.
 */
package com.talvolix.lifes.override.jd.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class JDClassMoreTwoFragment$$ViewBinder<T extends com.talvolix.lifes.override.jd.ui.fragment.JDClassMoreTwoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error that is raised when the source has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.two_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.two_recyclerview, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.talvolix.lifes.override.jd.ui.fragment.JDClassMoreTwoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so a second call throws instead of clearing the
      // field again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
    }
  }
}
