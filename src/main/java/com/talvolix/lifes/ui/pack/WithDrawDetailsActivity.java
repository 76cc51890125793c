/*
 * Shows one withdrawal on the shared detail layout: init reads the record id from the intent and
 * asks WithDrawDetailsPresenter for it, and showData fills in the amount, the state and an info
 * block.
 */
package com.talvolix.lifes.ui.pack;

import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.WithDrawDetailsData;
import com.talvolix.lifes.ui.mine.MineBaseActivity;

/**
 * 提现详情：one withdrawal (its id in the intent).
 */
public class WithDrawDetailsActivity extends MineBaseActivity implements WithDrawDetailsConstract.WithDrawDetailsView {

    public static final String KEY_ID = "id";

    @Override
    public int getContentViewId() {
        return R.layout.activity_mine_detail;
    }

    @Override
    public void init() {
        initTitle("提现详情");
        // The id defaults to 0 when the intent carries none.
        new WithDrawDetailsPresenter(this).getDetails(getIntentData(KEY_ID, 0));
    }

    @Override
    public void showData(WithDrawDetailsData.DataBean data) {
        if (data == null) {
            return;
        }
        // applystate 2 reads as success and 0 as waiting; every other value, 1 included, reads as
        // failed.
        String state = data.getApplystate() == 2 ? "提现成功" : data.getApplystate() == 0 ? "等待处理" : "提现失败";
        ((TextView) findViewById(R.id.detail_money_tv)).setText(data.getMoney() + "元");
        ((TextView) findViewById(R.id.detail_state_tv)).setText(state);
        StringBuilder info = new StringBuilder()
                .append("到账银行：").append(data.getBank())
                .append("\n收款账户：").append(data.getAccount())
                .append("\n申请时间：").append(data.getApplyTime());
        // Finish time and failure reason are added only when non-empty, so a pending record shows
        // just bank, account and apply time.
        if (data.getFinishTime() != null && !data.getFinishTime().isEmpty()) {
            info.append("\n到账时间：").append(data.getFinishTime());
        }
        if (data.getReason() != null && !data.getReason().isEmpty()) {
            info.append("\n失败原因：").append(data.getReason());
        }
        ((TextView) findViewById(R.id.detail_info_tv)).setText(info);
    }
}
