/*
 * Binds the WebView with id mWebView into the activity's mWebView field after the parent binder
 * has bound its own views, and clears it again on unbind. createUnbinder supplies this class's
 * InnerUnbinder, so the cast in bind holds.
 */
package com.talvolix.lifes.ui.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.ui.base.WebBaseActivity$$ViewBinder;

public class WebLoadSuperMarketActivity$$ViewBinder<T extends WebLoadSuperMarketActivity> extends WebBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent bind runs first and returns the unbinder from createUnbinder below, so it is
    // always this subclass's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WebLoadSuperMarketActivity> extends WebBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Calls the parent unbind first, then drops the WebView reference so the activity does not
     * keep the view after unbinding.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.mWebView = null;
    }
  }
}
