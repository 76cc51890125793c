/*
 * Binds OrderShopActivity's view fields and its click handler to the views found in a layout
 * source. bind looks up each required view by id through the Finder, casts it to the field's type
 * and stores it in the target. For the five clickable ids it attaches a DebouncingOnClickListener
 * that forwards to target.setOnClick, and keeps each of those views in an InnerUnbinder. The
 * returned unbinder clears the listeners and nulls the fields, and it may be called only once.
 */
package com.talvolix.lifes.override.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.talvolix.lifes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderShopActivity$$ViewBinder<T extends OrderShopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found; createUnbinder is protected so a subclass can supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source and puts the description string in
    // the error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.bg_rel, "field 'mBgRel'");
    target.mBgRel = finder.castView(view, R.id.bg_rel, "field 'mBgRel'");
    view = finder.findRequiredView(source, R.id.tab_text, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tab_text, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.iv_right_top, "field 'mRightImg'");
    target.mRightImg = finder.castView(view, R.id.iv_right_top, "field 'mRightImg'");
    // One lookup serves both the field and the click method, so the description names both.
    view = finder.findRequiredView(source, R.id.tab_image_back, "field 'mBackImg' and method 'setOnClick'");
    target.mBackImg = finder.castView(view, R.id.tab_image_back, "field 'mBackImg'");
    // The view is kept in the unbinder so its listener can still be cleared in unbind, which does
    // not rely on target.mBackImg.
    unbinder.tabImageBackView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession. Every click here
    // goes to the single setOnClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'setOnClick'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    unbinder.rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_top, "field 'rvTop'");
    target.rvTop = finder.castView(view, R.id.rv_top, "field 'rvTop'");
    view = finder.findRequiredView(source, R.id.rv_more, "field 'rvMore'");
    target.rvMore = finder.castView(view, R.id.rv_more, "field 'rvMore'");
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
    target.ll_nodata = finder.castView(view, R.id.ll_nodata, "field 'll_nodata'");
    view = finder.findRequiredView(source, R.id.list_layout, "field 'list_layout'");
    target.list_layout = finder.castView(view, R.id.list_layout, "field 'list_layout'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.appBar, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    // The three tab containers have no single field, only the click method, so the unbinder is the
    // only place that keeps these views for later cleanup.
    view = finder.findRequiredView(source, R.id.one_tab_sele, "method 'setOnClick'");
    unbinder.oneTabSeleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.two_tab_sele, "method 'setOnClick'");
    unbinder.twoTabSeleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.thr_tab_sele, "method 'setOnClick'");
    unbinder.thrTabSeleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // The same three ids are looked up again to build the list. The order one, two, three gives
    // indices 0 to 2, which match the positions used by setOnClick and MyHandler.
    target.mSeleLayout = Utils.listOf(
        finder.<RelativeLayout>findRequiredView(source, R.id.one_tab_sele, "field 'mSeleLayout'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.two_tab_sele, "field 'mSeleLayout'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.thr_tab_sele, "field 'mSeleLayout'"));
    // Same order as mSeleLayout; index 0 is the category tab text, which the popup code changes.
    target.mTabTvs = Utils.listOf(
        finder.<TextView>findRequiredView(source, R.id.one_tab_tv, "field 'mTabTvs'"), 
        finder.<TextView>findRequiredView(source, R.id.two_tab_tv, "field 'mTabTvs'"), 
        finder.<TextView>findRequiredView(source, R.id.thr_tab_tv, "field 'mTabTvs'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target and every view that received a listener, so that unbind can undo both
   * kinds of binding.
   */
  protected static class InnerUnbinder<T extends OrderShopActivity> implements Unbinder {
    private T target;

    View tabImageBackView;

    View rlSearchView;

    View oneTabSeleView;

    View twoTabSeleView;

    View thrTabSeleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a second unbind throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener through the stored view, then nulls the matching target field, so the
     * activity keeps no view references after unbinding.
     */
    protected void unbind(T target) {
      target.mBgRel = null;
      target.mTitleTv = null;
      target.mRightImg = null;
      tabImageBackView.setOnClickListener(null);
      target.mBackImg = null;
      rlSearchView.setOnClickListener(null);
      target.rlSearch = null;
      target.rvTop = null;
      target.rvMore = null;
      target.ll_nodata = null;
      target.list_layout = null;
      target.mAppBar = null;
      target.mTabLayout = null;
      target.refresh_layout = null;
      oneTabSeleView.setOnClickListener(null);
      twoTabSeleView.setOnClickListener(null);
      thrTabSeleView.setOnClickListener(null);
      target.mSeleLayout = null;
      target.mTabTvs = null;
    }
  }
}
