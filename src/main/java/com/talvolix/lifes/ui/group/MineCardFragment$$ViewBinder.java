/*
 * Binder for MineCardFragment: bind finds the two tab roots, the tab texts and the underlines in
 * the source view, sends taps on both tab roots to setOnClick and fills the fragment's three
 * lists. The returned InnerUnbinder keeps the two clickable views so that unbind can remove their
 * listeners and clear the lists.
 */
package com.talvolix.lifes.ui.group;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class MineCardFragment$$ViewBinder<T extends MineCardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing, and the text names the member for that
    // error.
    view = finder.findRequiredView(source, R.id.left_rel, "method 'setOnClick'");
    unbinder.leftRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_layout, "method 'setOnClick'");
    unbinder.rightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // Each list follows the order of its ids, so index 0 is the left tab and index 1 the right tab
    // in every list.
    target.mTabLayons = Utils.listOf(
        finder.<RelativeLayout>findRequiredView(source, R.id.left_rel, "field 'mTabLayons'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.right_layout, "field 'mTabLayons'"));
    target.mTabTvs = Utils.listOf(
        finder.<TextView>findRequiredView(source, R.id.tab_oneTv, "field 'mTabTvs'"), 
        finder.<TextView>findRequiredView(source, R.id.tab_twoTv, "field 'mTabTvs'"));
    target.mLines = Utils.listOf(
        finder.<View>findRequiredView(source, R.id.left_line_one, "field 'mLines'"), 
        finder.<View>findRequiredView(source, R.id.right_line_two, "field 'mLines'"));
    return unbinder;
  }

  /**
   * Overridable so that a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MineCardFragment> implements Unbinder {
    private T target;

    View leftRelView;

    View rightLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      leftRelView.setOnClickListener(null);
      rightLayoutView.setOnClickListener(null);
      target.mTabLayons = null;
      target.mTabTvs = null;
      target.mLines = null;
    }
  }
}
