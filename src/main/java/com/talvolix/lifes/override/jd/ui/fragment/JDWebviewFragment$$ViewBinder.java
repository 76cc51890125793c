/*
 * Binds the fragment's ScrollView and WebView fields to the views with ids scroll_layout and
 * jd_web and returns an unbinder that later sets both fields back to null. bind finds each
 * required view through the Finder, casts it to the field's type and assigns it to the target. The
 * InnerUnbinder keeps the target until its single allowed unbind call.
 */
package com.talvolix.lifes.override.jd.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.widget.ScrollView;

public class JDWebviewFragment$$ViewBinder<T extends com.talvolix.lifes.override.jd.ui.fragment.JDWebviewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each description string names its field in the error that is raised when that id is missing
    // from the source.
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_layout, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.jd_web, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.jd_web, "field 'mWebView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.talvolix.lifes.override.jd.ui.fragment.JDWebviewFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so calling it again throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.scrollView = null;
      target.mWebView = null;
    }
  }
}
