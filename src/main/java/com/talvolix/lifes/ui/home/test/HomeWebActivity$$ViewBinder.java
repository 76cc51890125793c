package com.talvolix.lifes.ui.home.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.ui.base.WebBaseActivity$$ViewBinder;

/**
 * Binds HomeWebActivity's views after WebBaseActivity's binder has run. It looks up the back
 * image, title, WebView and progress bar by id and casts each into the matching public field; a
 * missing view makes the bind fail with the quoted field name. The back view gets a debouncing
 * click listener that calls setOnClick. That view is kept in InnerUnbinder, so unbind can drop its
 * listener after the superclass unbind and then null all four fields.
 */
public class HomeWebActivity$$ViewBinder<T extends HomeWebActivity> extends WebBaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tab_image_back, "field 'mBackImg' and method 'setOnClick'");
    target.mBackImg = finder.castView(view, R.id.tab_image_back, "field 'mBackImg'");
    unbinder.tabImageBackView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.setOnClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tab_text, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tab_text, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.pro_web, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.pro_web, "field 'mProgress'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeWebActivity> extends WebBaseActivity$$ViewBinder.InnerUnbinder<T> {
    View tabImageBackView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      tabImageBackView.setOnClickListener(null);
      target.mBackImg = null;
      target.mTitleTv = null;
      target.mWebView = null;
      target.mProgress = null;
    }
  }
}
