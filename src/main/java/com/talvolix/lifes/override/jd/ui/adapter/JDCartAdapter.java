/*
 * Renders the cart as one row per shop, each holding a nested swipe list of that shop's goods
 * driven by JDCartSonAdapter. Every bind of a shop row rebuilds the nested list's swipe menu,
 * listeners and son adapter around that shop's proList. Taps on select, minus, add, spec or the
 * swipe delete change those beans in place and then report through OnClickListener. The host must
 * call setonClickListener before the user can tap, because every path calls the listener without a
 * null check. Totals are not computed here; calcPrice hands the shop's list to the host.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.callback.view.DialogCallback;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.ResourcesHelper;
import com.talvolix.lifes.override.helper.TipsHelper;
import com.talvolix.lifes.override.jd.api.origin.JDCartBean;
import com.talvolix.lifes.override.jd.api.origin.JDCartDetailBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.List;

public class JDCartAdapter extends BaseQuickAdapter<JDCartBean, BaseViewHolder> {

    /**
     * Receives every quantity, delete, total and spec event from the nested lists; it is set once
     * by the host and shared by all shop rows.
     */
    private OnClickListener onClickListener;

    public JDCartAdapter(@LayoutRes int layoutResId, @Nullable List<JDCartBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JDCartBean item) {
        helper.setText(R.id.tv_shop_name, item.shopName);

        // The shop-level selector only shows item.select; toggling it is left to the host through
        // the child click ids registered below.
        View viewSelect = helper.getView(R.id.view_selector);
        viewSelect.setSelected(item.select);

        helper.addOnClickListener(R.id.view_selector).
                addOnClickListener(R.id.tv_shop_name);

        SwipeMenuRecyclerView rvCartSon = helper.getView(R.id.rv_cart_pro_son);
        rvCartSon.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider decoration is added only once per recycled view
        if (null == rvCartSon.getTag(R.id.tag_key)) {
            rvCartSon.setTag(R.id.tag_key, 1);
            // Removes the divider space when the nested list holds exactly one good, so a
            // single-item shop shows no separator. Errors are logged rather than thrown because
            // this runs during layout.
            rvCartSon.addItemDecoration(new DefaultItemDecoration(ResourcesHelper.getColor(R.color.colorGragy)) {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    try {
                        RecyclerView.Adapter adapter;
                        if (null != (adapter = parent.getAdapter()) && 1 == adapter.getItemCount()) {
                            outRect.set(0, 0, 0, 0);
                        }
                    } catch (Throwable e) {
                        Log.e(e.toString());
                    }
                }
            });
        }
        // Order matters here: the old son adapter is cleared, the swipe creator and menu listener
        // are set, and only then is a fresh son adapter attached below. Keep setting the new
        // adapter as the last step when editing this block.
        rvCartSon.setAdapter(null);
        rvCartSon.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // There is one menu item, on the right side only, so the only menu position is 0,
                // which the click handler checks before offering delete.
                swipeRightMenu.setOrientation(LinearLayout.HORIZONTAL);
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(mContext)
                        .setBackground(R.mipmap.cart_item_ground)
                        .setText("删除").setTextColor(mContext.getResources().getColor(R.color.red_42))
                        .setTextSize(14).setWeight(2)
                        .setWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dp_80))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(swipeMenuItem);
            }
        });
        rvCartSon.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(final SwipeMenuBridge menuBridge) {
                // getPosition is the index of the tapped menu button, while getAdapterPosition,
                // read later, is the row in proList. The confirm dialog keeps menuBridge, so that
                // row is read only when the user confirms.
                menuBridge.closeMenu();
                int menuPosition = menuBridge.getPosition();
                if (menuPosition == 0) {
                    TipsHelper.showPopupWindow(mContext, "温馨提示", "确定删除该商品吗？", "取消", "确定",
                            new DialogCallback() {
                                @Override
                                public void onClick(int identifier, Object... objects) {
                                    // Only BUTTON_RIGHT leads to deletion. Any other identifier
                                    // just closes the dialog.
                                    switch (identifier) {
                                        case TipsHelper.BUTTON_RIGHT: {
                                            int adapterPosition = menuBridge.getAdapterPosition();
                                            // Indexes this shop's proList, held through the final
                                            // item, so the bean passed to del belongs to the shop
                                            // whose row was swiped.
                                            JDCartDetailBean bean = item.proList.get(adapterPosition);
                                            onClickListener.del(adapterPosition, bean);
                                        }
                                        break;
                                        default:
                                            break;
                                    }
                                    // Whichever button was pressed, any Dialog passed among the
                                    // callback arguments is dismissed.
                                    for (Object object : objects) {
                                        if (object instanceof Dialog) {
                                            ((Dialog) object).dismiss();
                                        }
                                    }
                                }
                            });
                }
            }
        });

        // The son adapter is built on item.proList, and the handlers below edit those same beans
        // directly, so calcPrice sees every change.
        final JDCartSonAdapter sonAdapter = new JDCartSonAdapter(R.layout.item_jd_cart_son, item.proList);
        rvCartSon.setAdapter(sonAdapter);
        sonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.selector_container: {
                        // Flips the good's select flag, redraws only that row and asks the host to
                        // recalculate this shop's total.
                        item.proList.get(position).select = !item.proList.get(position).select;
                        sonAdapter.notifyItemChanged(position);
                        onClickListener.calcPrice(item.proList);
                    }
                    break;
                    case R.id.view_minus: {
                        if (item.proList.size() > 0) {
                            JDCartDetailBean jdCartDetailBean = item.proList.get(position);
                            // The minus button never takes num below 1. At num 3 it becomes 2 and
                            // update receives the change as "-1"; at num 1 nothing changes and no
                            // event is sent.
                            if (jdCartDetailBean.num > 1) {
                                jdCartDetailBean.num--;
                                sonAdapter.notifyDataSetChanged();
                                onClickListener.update(view, position, jdCartDetailBean.buId, jdCartDetailBean.proId, jdCartDetailBean.name, jdCartDetailBean.params, jdCartDetailBean.pic,
                                        "-1", jdCartDetailBean.cartId);
                                onClickListener.calcPrice(item.proList);
                            }
                        }
                    }
                    break;
                    case R.id.view_add: {
                        if (item.proList.size() > 0) {
                            // Adding to an unselected good first selects it and redraws the whole
                            // shop list, which re-runs convert and rebuilds every nested adapter,
                            // before the increment.
                            if (false == item.proList.get(position).select) {
                                item.proList.get(position).select = true;
                                JDCartAdapter.this.notifyDataSetChanged();
                            }
                            JDCartDetailBean jdCartDetailBean = item.proList.get(position);
                            // num rises by one, for example from 1 to 2, and update receives "1"
                            // as the change; calcPrice then runs even when proList was empty.
                            jdCartDetailBean.num++;
                            sonAdapter.notifyDataSetChanged();
                            onClickListener.update(view, position, jdCartDetailBean.buId, jdCartDetailBean.proId, jdCartDetailBean.name, jdCartDetailBean.params, jdCartDetailBean.pic,
                                    "1", jdCartDetailBean.cartId);
                        }
                        onClickListener.calcPrice(item.proList);
                    }
                    break;
                    // Only reachable when the good has params, because JDCartSonAdapter disables
                    // tv_type otherwise. changeGuige receives the current num as a string together
                    // with the good's ids.
                    case R.id.tv_type: {
                        if (!item.proList.isEmpty()) {
                            JDCartDetailBean bean = item.proList.get(position);
                            onClickListener.changeGuige(bean.buId, bean.proId, bean.name, bean.params, bean.pic,
                                    String.valueOf(bean.num), bean.cartId, bean.goodsId, bean.channelId);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        // Tapping the row body toggles selection in the same way as the selector container.
        sonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                item.proList.get(position).select = !item.proList.get(position).select;
                sonAdapter.notifyItemChanged(position);
                onClickListener.calcPrice(item.proList);
            }
        });
    }

    /**
     * Callbacks the host implements. update carries a signed quantity change as a string, del
     * carries the row index and its bean, calcPrice carries the shop's full list, and changeGuige
     * carries the data needed for a spec change.
     */
    public interface OnClickListener {

        void update(View view, int position, String buId, String proId, String name, String params, String pic, String num, String cartId);

        void del(int position, JDCartDetailBean bean);

        void calcPrice(List<JDCartDetailBean> proList);

        void changeGuige(String buId, String proId, String name, String params, String pic, String count, String cartId, String goodsId, String channelId);

    }

    public void setonClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
