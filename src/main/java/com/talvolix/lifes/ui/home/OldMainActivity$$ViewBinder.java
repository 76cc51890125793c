/*
 * Wires an OldMainActivity's bottom bar. Each of the four tab containers gets a click listener
 * that forwards to onViewClicked, and the four tab icons and four labels are gathered into
 * mImgList and mTxtList. bind returns an InnerUnbinder that keeps the four clicked views, so a
 * single unbind call can detach their listeners and drop both lists from the activity.
 */
package com.talvolix.lifes.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class OldMainActivity$$ViewBinder<T extends OldMainActivity> implements ViewBinder<T> {

  @Override public butterknife.Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted member, when the id is missing from the layout,
    // so bind never stores a null view.
    view = finder.findRequiredView(source, R.id.bot_rel_one, "method 'onViewClicked'");
    // Kept on the unbinder because unbind must reach this same view to clear its listener; the
    // other three tabs repeat this pattern.
    unbinder.view2131230852 = view;
    // The debouncing listener lets the library filter rapid repeat clicks before doClick reaches
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bot_rel_two, "method 'onViewClicked'");
    unbinder.view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bot_rel_thr, "method 'onViewClicked'");
    unbinder.view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bot_rel_fou, "method 'onViewClicked'");
    unbinder.view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order one, two, three, four fixes the list indexes 0 to 3 that restartBgColor and
    // setClickBgColor use, so reordering these lookups would recolor the wrong tab.
    target.mImgList = Utils.listOf(
        finder.<ImageView>findRequiredView(source, R.id.bot_one_img, "field 'mImgList'"), 
        finder.<ImageView>findRequiredView(source, R.id.bot_two_img, "field 'mImgList'"), 
        finder.<ImageView>findRequiredView(source, R.id.bot_thr_img, "field 'mImgList'"), 
        finder.<ImageView>findRequiredView(source, R.id.bot_fou_img, "field 'mImgList'"));
    target.mTxtList = Utils.listOf(
        finder.<TextView>findRequiredView(source, R.id.bot_one_tv, "field 'mTxtList'"), 
        finder.<TextView>findRequiredView(source, R.id.bot_two_tv, "field 'mTxtList'"), 
        finder.<TextView>findRequiredView(source, R.id.bot_thr_tv, "field 'mTxtList'"), 
        finder.<TextView>findRequiredView(source, R.id.bot_fou_tv, "field 'mTxtList'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OldMainActivity> implements Unbinder {
    private T target;

    View view2131230852;

    View view2131230854;

    View view2131230853;

    View view2131230851;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the per-view work, so the null check above catches any repeated call.
      this.target = null;
    }

    protected void unbind(T target) {
      view2131230852.setOnClickListener(null);
      view2131230854.setOnClickListener(null);
      view2131230853.setOnClickListener(null);
      view2131230851.setOnClickListener(null);
      target.mImgList = null;
      target.mTxtList = null;
    }
  }
}
