/*
 * Shows one package deal and leads to payment. init reads four ids from the intent, disables the
 * buy button and asks PackageDetailsPresenter for the details. showData fills the picture, prices,
 * shop, dish lines and notice, may replace the skecillId with the server's value, and only then
 * enables buying. The buy click passes groupId, busId and the current skecillId on to
 * PayCenterActivity.
 */
package com.talvolix.lifes.ui.home.food;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.entity.PackageDetailsData;
import com.talvolix.lifes.widget.GlideImgManager;

/**
 * 套餐详情: a deal's package from PackageDetailsPresenter: picture, price, shop, the dishes it
 * holds and the notice. 立即抢购 goes on to the pay centre. The intent carries classId, skecillId,
 * busId and groupId, as the deals list sends them.
 */
public class PackageDetailsActivity extends BaseActivity implements PackageDetailsContract.PackDetailsView {

    private String mClassId;
    private String mSkecillId;
    private String mBusId;
    private String mGroupId;
    private PackageDetailsPresenter mPresenter;
    private View mBuyBtn;

    @Override
    public int getContentViewId() {
        return R.layout.activity_package_details;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tab_text)).setText("套餐详情");
        mClassId = getIntentData("classId", "");
        mSkecillId = getIntentData("skecillId", "");
        mBusId = getIntentData("busId", "");
        mGroupId = getIntentData("groupId", "");
        mBuyBtn = findViewById(R.id.details_buy_btn);
        // Stays disabled until showData has a non-null bean, so payment cannot start from unloaded
        // details; when the package is gone it never becomes enabled.
        mBuyBtn.setEnabled(false);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tab_image_back) {
                    finish();
                } else {
                    // Values and names pair up by position: groupId, busId, skecillId. mSkecillId
                    // may by now hold the value showData took from the server.
                    toActivity(PayCenterActivity.class, new String[]{mGroupId, mBusId, mSkecillId},
                            "groupId", "busId", "skecillId");
                }
            }
        };
        findViewById(R.id.tab_image_back).setOnClickListener(click);
        mBuyBtn.setOnClickListener(click);
        mPresenter = new PackageDetailsPresenter(this);
        mPresenter.getDetailsData(mClassId, mSkecillId, mBusId, mGroupId);
    }

    @Override
    public void showData(PackageDetailsData data) {
        PackageDetailsData.DataBean bean = data.getData();
        // An empty data block means the package is no longer sold: a toast is shown, the fields
        // stay blank and the buy button stays off.
        if (bean == null) {
            showInfo("该套餐已下架");
            return;
        }
        GlideImgManager.loadImage(this, bean.getImg(), (ImageView) findViewById(R.id.details_img));
        setText(R.id.details_name_tv, bean.getName());
        setText(R.id.details_price_tv, "¥" + bean.getPrice());
        TextView oldPrice = findViewById(R.id.details_old_price_tv);
        oldPrice.setText("¥" + bean.getOld_price());
        // ORs in the strike-through flag so the view's other paint flags are kept.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        setText(R.id.details_sold_tv, "已售" + bean.getSold());
        setText(R.id.details_shop_tv, bean.getShopsname());
        setText(R.id.details_address_tv, bean.getAddress() + "  " + bean.getTel());
        StringBuilder content = new StringBuilder();
        if (bean.getContent() != null) {
            for (PackageDetailsData.DataBean.ContentBean dish : bean.getContent()) {
                // A newline goes before every dish but the first, giving for example "Rice  ×2
                // ¥10" and then "Soup  ×1    ¥6" on the next line; a null content list leaves the
                // field empty.
                content.append(content.length() == 0 ? "" : "\n").append(dish.getName())
                        .append("  ×").append(dish.getNum()).append("    ¥").append(dish.getPrice());
            }
        }
        setText(R.id.details_content_tv, content.toString());
        setText(R.id.details_notice_tv, "有效期：" + bean.getValid_time() + "\n使用时间：" + bean.getUse_time()
                + "\n" + bean.getNotice());
        // The server's skecillId, when present, replaces the one from the intent, and the buy
        // click uses it.
        if (bean.getSkecillId() != null) {
            mSkecillId = bean.getSkecillId();
        }
        mBuyBtn.setEnabled(true);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void showInfo(String info) {
        showToast(info);
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }
}
