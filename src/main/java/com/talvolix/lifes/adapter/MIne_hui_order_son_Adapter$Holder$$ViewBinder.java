/*
 * Wires the views of an order-product row holder: bind looks up one image view and four text views
 * inside source through the Finder and stores them on the holder, then returns an unbinder that
 * keeps a reference to that holder. Calling unbind on it clears both holder fields and drops the
 * reference, so only the first call succeeds.
 */
package com.talvolix.lifes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.talvolix.lifes.R;

public class MIne_hui_order_son_Adapter$Holder$$ViewBinder<T extends MIne_hui_order_son_Adapter.Holder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_detail_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.item_detail_icon, "field 'ivIcon'");
    // The list order fixes the indexes callers use: 0 title, 1 info, 2 price, 3 count; each lookup
    // carries the field description used in the error when its id is missing.
    target.tvTracks = Utils.listOf(
        finder.<TextView>findRequiredView(source, R.id.item_detail_title, "field 'tvTracks'"), 
        finder.<TextView>findRequiredView(source, R.id.item_detail_info, "field 'tvTracks'"), 
        finder.<TextView>findRequiredView(source, R.id.item_detail_price, "field 'tvTracks'"), 
        finder.<TextView>findRequiredView(source, R.id.item_detail_num, "field 'tvTracks'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MIne_hui_order_son_Adapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Separate from the final unbind() so the null check and reference drop always run, while this
     * step only nulls the bound fields.
     */
    protected void unbind(T target) {
      target.ivIcon = null;
      target.tvTracks = null;
    }
  }
}
