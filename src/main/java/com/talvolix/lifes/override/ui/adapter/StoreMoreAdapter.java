/*
 * Lays out "more" entries side by side, giving each item an equal share of the display width, and
 * fills each with an icon resource and a name. The share is kept in mMaxWidth and applied to each
 * holder's layout params on bind. It must therefore be recomputed through notifySetDataChanged
 * whenever the list size changes.
 */
package com.talvolix.lifes.override.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.api.beans.origin.StoreMoreBean;
import com.talvolix.lifes.override.base.recycler.Adapter;
import com.talvolix.lifes.override.base.recycler.Holder;
import com.talvolix.lifes.override.helper.ImageHelper;
import com.talvolix.lifes.override.helper.SystemHelper;

import java.util.Collection;
import java.util.List;

public class StoreMoreAdapter extends Adapter<StoreMoreAdapter.StoreMoreHolder, StoreMoreBean> {
  // 屏幕宽度按条目数平分
  private int mMaxWidth = SystemHelper.getDisplayMetrics()[0] / Math.max(1, mData.size());

  public StoreMoreAdapter(Context context, List<StoreMoreBean> data) {
    super(context, data);
  }

  @NonNull
  @Override
  public StoreMoreHolder onCreateHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
    return new StoreMoreHolder(layoutInflater.inflate(R.layout.item_store_more, viewGroup, false));
  }

  public void notifySetDataChanged() {
    mMaxWidth = SystemHelper.getDisplayMetrics()[0] / Math.max(1, mData.size());
    notifyDataSetChanged();
  }

  class StoreMoreHolder extends Holder<StoreMoreBean> {

    @BindView(R.id.iv_image)
    AppCompatImageView iv_image;
    @BindView(R.id.tv_content)
    AppCompatTextView tv_content;

    public StoreMoreHolder(@NonNull View itemView) {
      super(itemView);
    }

    @Override
    public StoreMoreBean update(Collection<StoreMoreBean> list, int position) {
      ViewGroup.LayoutParams params = itemView.getLayoutParams();
      params.width = StoreMoreAdapter.this.mMaxWidth;
      StoreMoreBean bean = ((List<StoreMoreBean>) list).get(position);
      // The bean is kept on the item view under tag_key, so code holding only the view can get
      // back the bound item.
      itemView.setTag(R.id.tag_key, bean);
      ImageHelper.imageLoader(StoreMoreAdapter.this.mContext, iv_image, Integer.valueOf(bean.resId));
      tv_content.setText(bean.name);
      // Setting the params back on the view requests a new layout, which is what makes the changed
      // width take effect.
      itemView.setLayoutParams(params);
      return bean;
    }
  }
}
