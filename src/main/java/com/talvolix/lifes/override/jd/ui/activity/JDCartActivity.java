/*
 * Keeps the cart's shops in mShops, loaded by queryCart on start and on each return to the screen,
 * and drawn by JDCartAdapter over that same list. Each selection change, count change, deletion or
 * mode switch ends in calcPrice. calcPrice recomputes the shop and select-all marks from the items
 * and redraws the total, the bottom button and the empty view. Server changes go through
 * ApiService, with mType picking the endpoint family. A refused or failed count change is rolled
 * back here, while spec changes, deletions and clearing touch the list only after the server
 * accepts them.
 */
package com.talvolix.lifes.override.jd.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.callback.view.DialogCallback;
import com.talvolix.lifes.override.handler.StatusHandler;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.PriceHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.helper.TipsHelper;
import com.talvolix.lifes.override.jd.api.ApiService;
import com.talvolix.lifes.override.jd.api.origin.ArgsOrder;
import com.talvolix.lifes.override.jd.api.origin.JDCartBean;
import com.talvolix.lifes.override.jd.api.origin.JDCartDetailBean;
import com.talvolix.lifes.override.jd.api.resp.JDCartRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDRespBean;
import com.talvolix.lifes.override.jd.ui.adapter.JDCartAdapter;
import com.talvolix.lifes.override.jd.ui.widget.JDSpecPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observer;

/**
 * 购物车, grouped by shop (JDCartAdapter). Extra "type" picks the cart: 0 (default) the JD mall's
 * (/Shopcart), 1 the 惠生活 one (/Mycart). Items are chosen one by one, by shop or all at once; the
 * total is the chosen items' price times count. Plus and minus change a count on the server
 * (edMyPro*), the spec tag changes an item's spec (updateShopCar*), a left swipe deletes one item.
 * In edit mode the chosen items are deleted together and the cart can be cleared; otherwise 结算
 * confirms an order of the chosen items.
 */
public class JDCartActivity extends JDBaseActivity {

    /**
     * The adapter is built over this same list, so each change made here must be followed by a
     * notify call before the rows match it.
     */
    private final List<JDCartBean> mShops = new ArrayList<>();
    private JDCartAdapter mAdapter;
    /**
     * 0 for the JD mall cart, 1 for the other one; passed on to every cart call and to the order
     * screen.
     */
    private int mType;
    /**
     * True in edit mode, where the bottom button deletes instead of settling and the clear button
     * is shown.
     */
    private boolean mEdit;
    private TextView mTvTotal, mTvSettle, mTvEdit;
    private View mSelectAll;
    private JDSpecPopup mSpecPopup;
    /**
     * The item whose spec the popup is changing.
     */
    private JDCartDetailBean mSpecItem;

    @Override
    public int getContentViewId() {
        return R.layout.activity_jd_cart;
    }

    @Override
    public void init() {
        mType = getIntent().getIntExtra("type", 0);
        initTitle("购物车");
        mTvEdit = initTitleRight("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag flips and the selections stay; calcPrice relabels the bottom
                // button, the total and the title action for the new mode.
                mEdit = !mEdit;
                calcPrice();
            }
        });
        mTvTotal = findViewById(R.id.tv_jd_cart_total);
        mTvSettle = findViewById(R.id.tv_jd_cart_settle);
        mSelectAll = findViewById(R.id.view_jd_select_all);
        RecyclerView rvCart = findViewById(R.id.rv_jd_cart);
        rvCart.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JDCartAdapter(R.layout.item_jd_cart, mShops);
        rvCart.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the whole shop and copies its new mark to each of its items; calcPrice
                // then rechecks the select-all mark.
                if (view.getId() == R.id.view_selector) {
                    JDCartBean shop = mShops.get(position);
                    shop.select = !shop.select;
                    for (JDCartDetailBean item : shop.proList) {
                        item.select = shop.select;
                    }
                    mAdapter.notifyDataSetChanged();
                    calcPrice();
                }
            }
        });
        mAdapter.setonClickListener(new JDCartAdapter.OnClickListener() {
            @Override
            public void update(View view, int position, String buId, String proId, String name, String params, String pic, String num, String cartId) {
                // The adapter's num is used as the delta, and the item is found again by cartId so
                // that a rollback edits the object held in mShops.
                changeCount(findItem(cartId), num);
            }

            @Override
            public void del(int position, JDCartDetailBean bean) {
                delete(Collections.singletonList(bean));
            }

            @Override
            public void calcPrice(List<JDCartDetailBean> proList) {
                JDCartActivity.this.calcPrice();
            }

            @Override
            public void changeGuige(String buId, String proId, String name, String params, String pic, String count, String cartId, String goodsId, String channelId) {
                // Kept in a field because the popup's confirm callback only gets the sku; an
                // unknown cartId leaves null here, which changeSpec ignores.
                mSpecItem = findItem(cartId);
                mSpecPopup.show(proId, "确定");
            }
        });
        mSpecPopup = new JDSpecPopup(this, new JDSpecPopup.Callback() {
            @Override
            public void onSkuChanged(String skuId) {
            }

            @Override
            public void onConfirm(String skuId) {
                changeSpec(mSpecItem, skuId);
            }
        });
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of the mark shown now, which calcPrice set from
                // the items, so a partly chosen cart becomes fully chosen.
                boolean select = !mSelectAll.isSelected();
                for (JDCartBean shop : mShops) {
                    for (JDCartDetailBean item : shop.proList) {
                        item.select = select;
                    }
                }
                mAdapter.notifyDataSetChanged();
                calcPrice();
            }
        });
        mTvSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Held in a final list so the confirm runnable deletes exactly the items that were
                // chosen when the button was tapped.
                final List<JDCartDetailBean> chosen = chosen();
                if (chosen.isEmpty()) {
                    showToast(mEdit ? "请选择要删除的商品" : "请选择要结算的商品");
                } else if (mEdit) {
                    confirm(StringHandler.format("确定删除选中的%s件商品吗？", chosen.size()), new Runnable() {
                        @Override
                        public void run() {
                            delete(chosen);
                        }
                    });
                } else {
                    settle(chosen);
                }
            }
        });
        findViewById(R.id.tv_jd_cart_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm("确定清空购物车吗？", new Runnable() {
                    @Override
                    public void run() {
                        clear();
                    }
                });
            }
        });
        findViewById(R.id.tv_jd_cart_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(JDHomeActivity.class);
                finish();
            }
        });
        queryCart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on each return to this screen, for example from the order screen, so items and
        // counts changed elsewhere show up.
        queryCart();
    }

    private String token() {
        return StringHandler.defVal(HuiApplication.getInstance().getTocken());
    }

    private void queryCart() {
        showDialog();
        ApiService.shopCarNew(new Observer<JDCartRespBean>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the old list is kept, and calcPrice still runs so the empty view and
                // the bottom bar match it.
                dismissDialog();
                Log.e(e.toString());
                showToast("购物车加载失败，请稍后重试");
                calcPrice();
            }

            @Override
            public void onNext(JDCartRespBean respBean) {
                dismissDialog();
                // A true result from statusCodeHandler is treated as a refused answer, and the
                // list is then left as it was.
                if (!StatusHandler.statusCodeHandler(mContext, respBean)) {
                    mShops.clear();
                    if (respBean.data != null && respBean.data.list != null) {
                        for (JDCartBean shop : respBean.data.list) {
                            // Shops without items are dropped, so each shop kept has a non-null,
                            // non-empty proList that the loops in this class read without checks.
                            if (shop.proList != null && !shop.proList.isEmpty()) {
                                mShops.add(shop);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Runs after a refusal too, so the marks and totals always match the list that is
                // kept.
                calcPrice();
            }
        }, token(), mType);
    }

    /**
     * Returns the first item whose cartId matches, or null when none does; TextUtils.equals also
     * lets a null cartId match a null one.
     */
    private JDCartDetailBean findItem(String cartId) {
        for (JDCartBean shop : mShops) {
            for (JDCartDetailBean item : shop.proList) {
                if (TextUtils.equals(item.cartId, cartId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Walks shops and items in list order, so the result follows the order of the rows on screen.
     */
    private List<JDCartDetailBean> chosen() {
        List<JDCartDetailBean> chosen = new ArrayList<>();
        for (JDCartBean shop : mShops) {
            for (JDCartDetailBean item : shop.proList) {
                if (item.select) {
                    chosen.add(item);
                }
            }
        }
        return chosen;
    }

    /**
     * The chosen items' price (cents) times count, in yuan.
     */
    static String total(List<JDCartDetailBean> items) {
        // Prices are read as cents text: items priced "1990" with count 2 and "500" with count 1
        // sum to 4480 cents, and movePointLeft(2) turns that into "44.80" before PriceHelper
        // formats it.
        BigDecimal cents = BigDecimal.ZERO;
        for (JDCartDetailBean item : items) {
            // An item whose price text is null or not a number is logged and left out of the sum
            // instead of ending the loop.
            try {
                cents = cents.add(new BigDecimal(item.price).multiply(BigDecimal.valueOf(item.num)));
            } catch (Throwable e) {
                Log.e(e.toString());
            }
        }
        return PriceHelper.format(cents.movePointLeft(2).toPlainString());
    }

    /**
     * Brings the shop and select-all marks in line with the items and shows the total and the
     * buttons of the current mode.
     */
    private void calcPrice() {
        // Select-all can only end up true when there is at least one shop; a shop's mark is true
        // only when it has items and all of them are chosen.
        boolean all = !mShops.isEmpty();
        for (JDCartBean shop : mShops) {
            boolean shopAll = !shop.proList.isEmpty();
            for (JDCartDetailBean item : shop.proList) {
                shopAll &= item.select;
            }
            // Only the shops whose mark flips are redrawn, so a plain recount does not rebind
            // every row.
            if (shop.select != shopAll) {
                shop.select = shopAll;
                mAdapter.notifyItemChanged(mShops.indexOf(shop));
            }
            all &= shopAll;
        }
        mSelectAll.setSelected(all);
        List<JDCartDetailBean> chosen = chosen();
        int count = 0;
        for (JDCartDetailBean item : chosen) {
            // count adds up the items' counts for the settle label, while edit mode shows the
            // number of chosen lines: two items with counts 2 and 3 give 结算(5) but 删除(2).
            count += item.num;
        }
        mTvTotal.setText(StringHandler.format("合计：¥%s", total(chosen)));
        mTvTotal.setVisibility(mEdit ? View.INVISIBLE : View.VISIBLE);
        mTvSettle.setText(StringHandler.format(mEdit ? "删除(%s)" : "结算(%s)", mEdit ? chosen.size() : count));
        findViewById(R.id.tv_jd_cart_clear).setVisibility(mEdit ? View.VISIBLE : View.GONE);
        mTvEdit.setText(mEdit ? "完成" : "编辑");
        // An empty cart shows the empty view and hides both the bottom bar and the edit action.
        boolean empty = mShops.isEmpty();
        findViewById(R.id.ll_jd_cart_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_jd_cart_bottom).setVisibility(empty ? View.GONE : View.VISIBLE);
        mTvEdit.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void confirm(String content, final Runnable action) {
        TipsHelper.showPopupWindow(this, "温馨提示", content, "取消", "确定", new DialogCallback() {
            @Override
            public void onClick(int identifier, Object... objects) {
                // The action runs only for the right-hand button; any Dialog passed back is closed
                // whichever button was pressed.
                if (identifier == TipsHelper.BUTTON_RIGHT) {
                    action.run();
                }
                for (Object object : objects) {
                    if (object instanceof Dialog) {
                        ((Dialog) object).dismiss();
                    }
                }
            }
        });
    }

    /**
     * Sends the count change of item (delta "1" or "-1", already applied here); a refused change
     * is undone.
     */
    private void changeCount(final JDCartDetailBean item, final String delta) {
        // Null comes from findItem when the cartId is no longer in the list.
        if (item == null) {
            return;
        }
        Observer<JDRespBean> observer = new Observer<JDRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                showToast("修改数量失败，请稍后重试");
                undo();
            }

            @Override
            public void onNext(JDRespBean respBean) {
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    undo();
                }
            }

            private void undo() {
                // Subtracts the same delta that was applied: after a plus from 2 to 3 with delta
                // "1", a refusal sets the count back to 2.
                item.num -= Integer.parseInt(delta);
                mAdapter.notifyDataSetChanged();
                calcPrice();
            }
        };
        if (mType == 1) {
            // The 惠生活 cart is sent only the direction: "0" for a minus and "1" for a plus.
            ApiService.edMyProNew(observer, item.buId, item.cartId, delta.startsWith("-") ? "0" : "1");
        } else {
            // The JD mall cart is sent the whole item as a JSON array of one ArgsOrder, carrying
            // the new count that was already applied.
            ArgsOrder args = new ArgsOrder(item.buId, item.proId, item.name, item.pic, item.params, String.valueOf(item.num),
                    item.goodsId, item.channelId, item.cartId);
            ApiService.edMyPro(observer, item.buId, new Gson().toJson(Collections.singletonList(args)));
        }
    }

    /**
     * Moves item to the sku chosen in the spec popup, then reloads the cart.
     */
    private void changeSpec(final JDCartDetailBean item, String sku) {
        if (item == null) {
            return;
        }
        Observer<JDRespBean> observer = new Observer<JDRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                showToast("修改规格失败，请稍后重试");
            }

            @Override
            public void onNext(JDRespBean respBean) {
                // The popup stays open on refusal or error so another sku can be tried; on success
                // the cart is reloaded so the item shows the server's new data.
                if (!StatusHandler.statusCodeHandler(mContext, respBean)) {
                    mSpecPopup.dismiss();
                    queryCart();
                }
            }
        };
        if (mType == 1) {
            ApiService.updateShopCarNew(observer, item.buId, sku, item.cartId);
        } else {
            ApiService.updateShopCar(observer, item.buId, sku, item.cartId);
        }
    }

    /**
     * Deletes items: one through the single endpoint, several at once through the batch one.
     */
    private void delete(final List<JDCartDetailBean> items) {
        // The cart ids go as one comma-separated string; the last argument picks the batch
        // endpoint when more than one item is deleted.
        List<String> ids = new ArrayList<>();
        for (JDCartDetailBean item : items) {
            ids.add(item.cartId);
        }
        ApiService.deleteShopCarNew(new Observer<JDRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                showToast("删除失败，请稍后重试");
            }

            @Override
            public void onNext(JDRespBean respBean) {
                if (StatusHandler.statusCodeHandler(mContext, respBean)) {
                    return;
                }
                // Walks backwards so removing an emptied shop does not skip the shop that follows
                // it.
                for (int i = mShops.size() - 1; i >= 0; i--) {
                    mShops.get(i).proList.removeAll(items);
                    if (mShops.get(i).proList.isEmpty()) {
                        mShops.remove(i);
                    }
                }
                if (mShops.isEmpty()) {
                    // The edit action is hidden when no shops are left, so edit mode is ended
                    // here; otherwise the next loaded cart would open in it.
                    mEdit = false;
                }
                mAdapter.notifyDataSetChanged();
                calcPrice();
                showToast("删除成功");
            }
        }, TextUtils.join(",", ids), mType, items.size() > 1);
    }

    private void clear() {
        ApiService.clearShopCarNew(new Observer<JDRespBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e.toString());
                showToast("清空失败，请稍后重试");
            }

            @Override
            public void onNext(JDRespBean respBean) {
                if (!StatusHandler.statusCodeHandler(mContext, respBean)) {
                    // The local list is emptied only after the server accepts the clear.
                    mShops.clear();
                    mEdit = false;
                    mAdapter.notifyDataSetChanged();
                    calcPrice();
                }
            }
        }, token(), mType);
    }

    /**
     * Confirms an order of the chosen items.
     */
    private void settle(List<JDCartDetailBean> chosen) {
        // Each chosen item becomes an ArgsOrder with its count and cent price; the list goes to
        // the order screen as JSON under "pids", and "type" keeps the same cart family.
        List<ArgsOrder> args = new ArrayList<>();
        for (JDCartDetailBean item : chosen) {
            args.add(new ArgsOrder(item.buId, item.proId, item.name, item.pic, item.params, String.valueOf(item.num),
                    item.goodsId, item.channelId, item.cartId, item.price, ""));
        }
        Intent intent = new Intent(this, JDConfirmOrderActivity.class);
        intent.putExtra("isBuy", "0");
        intent.putExtra("type", mType);
        intent.putExtra("pids", new Gson().toJson(args));
        startActivity(intent);
    }
}
