/*
 * Shows one income or expense entry on the shared detail layout: init reads type and id from the
 * intent as text, parses them, and asks IncomeDataPresenter for the entry, which arrives later
 * through showData.
 */
package com.talvolix.lifes.ui.pack;

import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.IncomeData;
import com.talvolix.lifes.ui.mine.MineBaseActivity;

/**
 * 收支详情：one entry of the income list (type and id in the intent, as text).
 */
public class IncomeDataActivity extends MineBaseActivity implements IncomeDataConstract.IncomeDataView {

    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";

    @Override
    public int getContentViewId() {
        return R.layout.activity_mine_detail;
    }

    @Override
    public void init() {
        initTitle("收支详情");
        // A missing type falls back to "1" and a missing id to "0"; text that is not a number
        // becomes 0, so "abc" gives type 0.
        int type = parse(getIntentData(KEY_TYPE, "1"));
        new IncomeDataPresenter(this).getDetails(type, parse(getIntentData(KEY_ID, "0")));
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void showData(IncomeData.DataBean data) {
        // A null entry leaves the layout as it was inflated.
        if (data == null) {
            return;
        }
        ((TextView) findViewById(R.id.detail_money_tv)).setText(data.getMoney() + "元");
        ((TextView) findViewById(R.id.detail_state_tv)).setText(data.getTitle());
        ((TextView) findViewById(R.id.detail_info_tv)).setText("来源：" + data.getFrom()
                + "\n订单编号：" + data.getOrderNum()
                + "\n时间：" + data.getDate()
                + "\n备注：" + data.getRemark());
    }
}
