/*
 * Looks up each view of a store item holder by its id inside the given source and stores it in the
 * matching holder field, then returns an unbinder that clears those same fields. Six views are
 * required, and ButterKnife's Finder raises an error naming the field when one of them is missing.
 * tv_balance and iv_cart are optional and may end up null, which StoreAdapter's holder checks
 * before using them. bind must run before the holder is used, and unbind may run only once per
 * bind.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class StoreAdapter$StoreHolder$$ViewBinder<T extends StoreAdapter.StoreHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> inner = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_buy_price, "field 'tv_buy_price'");
    target.tv_buy_price = finder.castView(view, R.id.tv_buy_price, "field 'tv_buy_price'");
    view = finder.findRequiredView(source, R.id.tv_flag, "field 'tv_flag'");
    target.tv_flag = finder.castView(view, R.id.tv_flag, "field 'tv_flag'");
    // A null description is passed because an absent optional view is not an error here; the field
    // is simply left null.
    view = finder.findOptionalView(source, R.id.tv_balance, null);
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findOptionalView(source, R.id.iv_cart, null);
    target.iv_cart = finder.castView(view, R.id.iv_cart, "field 'iv_cart'");
    return inner;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StoreAdapter.StoreHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target;
      target = this.target;
      // A second unbind fails at this check instead of quietly nulling fields again, because
      // target is reset to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.iv_image = null;
      target.tv_buy = null;
      target.tv_name = null;
      target.tv_price = null;
      target.tv_buy_price = null;
      target.tv_flag = null;
      target.tv_balance = null;
      target.iv_cart = null;
    }
  }
}
