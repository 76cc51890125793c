/*
 * Binds the search screen's views into a SearchActivity and later undoes that binding. bind looks
 * up each required view by id and casts it into the matching public field of the target. For four
 * clickable views it also keeps the view in an InnerUnbinder and forwards debounced clicks to the
 * target's setOnClick. The returned unbinder is meant to be used once: unbind removes those click
 * listeners and nulls every bound field, and a second call throws.
 */
package com.talvolix.lifes.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound.
    // createUnbinder is the overridable hook that supplies that InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, quoting this description, if the id is absent from source. A layout
    // missing any of these ids therefore fails at binding time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tab_image_back, "field 'mBackImg' and method 'setOnClick'");
    target.mBackImg = finder.castView(view, R.id.tab_image_back, "field 'mBackImg'");
    unbinder.view2131232362 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches setOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_click_tv, "field 'mClickTv' and method 'setOnClick'");
    target.mClickTv = finder.castView(view, R.id.ed_click_tv, "field 'mClickTv'");
    unbinder.view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // Views bound without a listener are not stored on the unbinder, because unbind only has to
    // null their fields.
    view = finder.findRequiredView(source, R.id.sc, "field 'mSc'");
    target.mSc = finder.castView(view, R.id.sc, "field 'mSc'");
    view = finder.findRequiredView(source, R.id.tab_next, "field 'mTab_next' and method 'setOnClick'");
    target.mTab_next = finder.castView(view, R.id.tab_next, "field 'mTab_next'");
    unbinder.view2131232370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ed, "field 'mSearchEd'");
    target.mSearchEd = finder.castView(view, R.id.search_ed, "field 'mSearchEd'");
    view = finder.findRequiredView(source, R.id.hot_search_recy, "field 'mHotRecy'");
    target.mHotRecy = finder.castView(view, R.id.hot_search_recy, "field 'mHotRecy'");
    view = finder.findRequiredView(source, R.id.clear_history, "field 'mClearHistory' and method 'setOnClick'");
    target.mClearHistory = finder.castView(view, R.id.clear_history, "field 'mClearHistory'");
    unbinder.view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_record_recy, "field 'mSearchRecordRecy'");
    target.mSearchRecordRecy = finder.castView(view, R.id.search_record_recy, "field 'mSearchRecordRecy'");
    view = finder.findRequiredView(source, R.id.search_result_recy, "field 'mSearch_resultRecy'");
    target.mSearch_resultRecy = finder.castView(view, R.id.search_result_recy, "field 'mSearch_resultRecy'");
    view = finder.findRequiredView(source, R.id.seartch_resultTv, "field 'mSearchResultTv'");
    target.mSearchResultTv = finder.castView(view, R.id.seartch_resultTv, "field 'mSearchResultTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the four views that got click listeners. The view fields are
   * package-visible so bind can fill them directly as it goes.
   */
  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View view2131232362;

    View view2131231074;

    View view2131232370;

    View view2131230954;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null right after unbinding, so this check rejects any repeated unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Uses the views saved at bind time to remove the four click listeners, then nulls all ten
     * fields that bind assigned.
     */
    protected void unbind(T target) {
      view2131232362.setOnClickListener(null);
      target.mBackImg = null;

      view2131231074.setOnClickListener(null);
      target.mClickTv = null;
      target.mSc = null;

      view2131232370.setOnClickListener(null);
      target.mTab_next = null;
      target.mSearchEd = null;
      target.mHotRecy = null;

      view2131230954.setOnClickListener(null);
      target.mClearHistory = null;
      target.mSearchRecordRecy = null;
      target.mSearch_resultRecy = null;
      target.mSearchResultTv = null;
    }
  }
}
