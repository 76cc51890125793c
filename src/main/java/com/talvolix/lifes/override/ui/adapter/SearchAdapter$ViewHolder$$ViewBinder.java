/*
 * Connects the ten views of a SearchAdapter.ViewHolder to their layout ids and returns an unbinder
 * that releases them again. bind looks up each id in the source through the Finder, casts the view
 * to the field's declared type and stores it on the target. findRequiredView fails with the given
 * field description when an id is absent, so the layout must contain all ten ids. The returned
 * InnerUnbinder keeps the same target and clears those fields on its first unbind; a second call
 * throws.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public final class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Made before any lookup, so it refers to the same target whose fields are filled below.
    InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);

    // One scratch variable reused for every lookup; each value is consumed by the cast on the
    // following line.
    View view;
    //对应名称
    view = finder.findRequiredView(source, R.id.tv_pref_title, "field 'tv_pref_title'");
    // The quoted description only appears in the exception message when the id is missing or the
    // view has the wrong type.
    target.tv_pref_title = finder.castView(view, R.id.tv_pref_title, "field 'tv_pref_title'");
    //已售多少单
    view = finder.findRequiredView(source, R.id.tv_pref_number, "field 'tv_pref_number'");
    target.tv_pref_number = finder.castView(view, R.id.tv_pref_number, "field 'tv_pref_number'");
    //购买图片
    view = finder.findRequiredView(source, R.id.iv_pref_image, "field 'iv_pref_image'");
    target.iv_pref_image = finder.castView(view, R.id.iv_pref_image, "field 'iv_pref_image'");
    //购买打折
    view = finder.findRequiredView(source, R.id.tv_pref_discount, "field 'tv_pref_discount'");
    target.tv_pref_discount = finder.castView(view, R.id.tv_pref_discount, "field 'tv_pref_discount'");
    //店铺名称
    view = finder.findRequiredView(source, R.id.tv_pref_name, "field 'tv_pref_name'");
    target.tv_pref_name = finder.castView(view, R.id.tv_pref_name, "field 'tv_pref_name'");
    //地址
    view = finder.findRequiredView(source, R.id.tv_pref_address, "field 'tv_pref_address'");
    target.tv_pref_address = finder.castView(view, R.id.tv_pref_address, "field 'tv_pref_address'");
    //距离
    view = finder.findRequiredView(source, R.id.tv_pref_distance, "field 'tv_pref_distance'");
    target.tv_pref_distance = finder.castView(view, R.id.tv_pref_distance, "field 'tv_pref_distance'");
    //关注人数
    view = finder.findRequiredView(source, R.id.tv_pref_star, "field 'tv_pref_star'");
    target.tv_pref_star = finder.castView(view, R.id.tv_pref_star, "field 'tv_pref_star'");
    //购买价格
    view = finder.findRequiredView(source, R.id.tv_pref_price, "field 'tv_pref_price'");
    target.tv_pref_price = finder.castView(view, R.id.tv_pref_price, "field 'tv_pref_price'");
    //购买
    view = finder.findRequiredView(source, R.id.tv_pref_buy, "field 'tv_pref_buy'");
    target.tv_pref_buy = finder.castView(view, R.id.tv_pref_buy, "field 'tv_pref_buy'");

    return unbinder;
  }

  /**
   * Holds the bound target so the same ten fields can be nulled later, dropping the holder's view
   * references.
   */
  protected static final class InnerUnbinder<T extends SearchAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so repeated unbinding is reported rather than
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_pref_title = null;
      target.tv_pref_number = null;
      target.iv_pref_image = null;
      target.tv_pref_discount = null;
      target.tv_pref_name = null;
      target.tv_pref_address = null;
      target.tv_pref_distance = null;
      target.tv_pref_star = null;
      target.tv_pref_price = null;
      target.tv_pref_buy = null;

      // Clearing the reference makes any further unbind call hit the check above.
      this.target = null;
    }
  }
}
