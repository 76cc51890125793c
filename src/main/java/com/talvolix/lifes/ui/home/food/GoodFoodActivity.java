/*
 * Loads the deals of one category through GoodFoodPresenter, which answers through showData or
 * showInfo. showData replaces the deal list and rebuilds the category tabs from each answer, so
 * the highlight follows mClassId as it stood when the answer arrived. A tab tap changes mClassId
 * and reloads. A failure with nothing loaded turns the empty text into a retry for the current
 * mClassId. Taps on a deal row and on its buy button both open PackageDetailsActivity with the
 * deal's ids.
 */
package com.talvolix.lifes.ui.home.food;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.GoodFoodData;
import com.talvolix.lifes.widget.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日特惠: the deals of the day by category, from GoodFoodPresenter. A deal opens its package
 * details. The intent's "classId" picks the first category shown ("0", all, by default).
 */
public class GoodFoodActivity extends BaseActivity implements GoodFoodContract.GoodFoodView {

    private LinearLayout mTabLayout;
    private TextView mNoDataTv;
    private GoodFoodPresenter mPresenter;
    /**
     * FoodAdapter shares this list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private final List<GoodFoodData.DataBean.SkecillBean> mDeals = new ArrayList<>();
    private FoodAdapter mAdapter;
    private String mClassId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_good_food;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tab_text)).setText("每日特惠");
        findViewById(R.id.tab_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tab_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(GoodFoodSearchActivity.class);
            }
        });
        mTabLayout = findViewById(R.id.food_tab_layout);
        mNoDataTv = findViewById(R.id.no_data_tv);
        RecyclerView recy = findViewById(R.id.food_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FoodAdapter(mDeals);
        recy.setAdapter(mAdapter);
        // Sends classId, skecillId, busId and groupId, in that order, as extras for the package
        // details.
        BaseQuickAdapter.OnItemClickListener open = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodFoodData.DataBean.SkecillBean deal = mDeals.get(position);
                toActivity(PackageDetailsActivity.class, new String[]{deal.getClassId(), deal.getSkecillId(),
                        deal.getBusId(), deal.getGroupId()}, "classId", "skecillId", "busId", "groupId");
            }
        };
        mAdapter.setOnItemClickListener(open);
        // convert registers the buy button as a child view, so its taps arrive here and open the
        // same details as the row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                open.onItemClick(adapter, view, position);
            }
        });
        mPresenter = new GoodFoodPresenter(this);
        // mClassId also decides which tab is drawn orange and what a retry reloads.
        mClassId = getIntentData("classId", "0");
        mPresenter.getFoodData(mClassId);
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void showInfo(String info) {
        showToast(info);
        // The retry is offered only when no deals are on screen; while deals are showing, a
        // failure is only a toast and the old list stays.
        if (mDeals.isEmpty()) {
            mNoDataTv.setText("加载失败，点击重试");
            mNoDataTv.setVisibility(View.VISIBLE);
            mNoDataTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getFoodData(mClassId);
                }
            });
        }
    }

    @Override
    public void showData(GoodFoodData data) {
        // Cleared first, so an answer with no data or no list shows the empty text instead of the
        // previous category.
        mDeals.clear();
        if (data.getData() != null) {
            // Tabs are rebuilt only when data is present; a null data body leaves the old tabs.
            showTabs(data.getData().getCategory());
            if (data.getData().getList() != null) {
                mDeals.addAll(data.getData().getList());
            }
        }
        mAdapter.notifyDataSetChanged();
        // Resets the text and removes the retry listener that showInfo may have set, so the empty
        // state no longer reloads on tap.
        mNoDataTv.setText("今日暂无特惠");
        mNoDataTv.setOnClickListener(null);
        mNoDataTv.setVisibility(mDeals.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * One text tab per category; the current one is orange, a tap loads that category.
     */
    private void showTabs(List<GoodFoodData.DataBean.CategoryBean> category) {
        mTabLayout.removeAllViews();
        if (category == null) {
            return;
        }
        for (final GoodFoodData.DataBean.CategoryBean bean : category) {
            TextView tab = new TextView(this);
            tab.setText(bean.getClassName());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // 14dp of side padding, converted to pixels for the screen's density.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(getResources().getColor(bean.getId().equals(mClassId) ? R.color.orange : R.color.grey_444));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mClassId changes before the request, but the tapped tab turns orange only
                    // when showTabs runs on the answer.
                    mClassId = bean.getId();
                    mPresenter.getFoodData(mClassId);
                }
            });
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * One deal: picture, package name, shop, price with the struck-through old price, sold count
     * and distance, and the 抢购 button.
     */
    private static class FoodAdapter extends BaseQuickAdapter<GoodFoodData.DataBean.SkecillBean, BaseViewHolder> {

        FoodAdapter(List<GoodFoodData.DataBean.SkecillBean> data) {
            super(R.layout.item_good_food, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodFoodData.DataBean.SkecillBean item) {
            GlideImgManager.loadImage(mContext, item.getImg(), (android.widget.ImageView) helper.getView(R.id.food_img));
            helper.setText(R.id.food_name_tv, item.getName());
            helper.setText(R.id.food_shop_tv, item.getShopsname());
            helper.setText(R.id.food_price_tv, "¥" + item.getPrice());
            TextView oldPrice = helper.getView(R.id.food_old_price_tv);
            oldPrice.setText("¥" + item.getOld_price());
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.food_sold_tv, "已售" + item.getSold());
            // A null, empty or "0.00" distance hides the label; the second argument of setGone
            // says whether the view is visible.
            boolean noDistance = item.getDistance() == null || "".equals(item.getDistance()) || "0.00".equals(item.getDistance());
            helper.setGone(R.id.food_distance_tv, !noDistance);
            helper.setText(R.id.food_distance_tv, item.getDistance() + "km");
            // Makes the buy button report through the adapter's child-click listener.
            helper.addOnClickListener(R.id.food_buy_btn);
        }
    }
}
