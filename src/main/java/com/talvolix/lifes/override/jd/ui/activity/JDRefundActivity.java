/*
 * Shows the refund screen by inflating activity_jd_refund. init is empty, so the layout appears
 * with no data or listeners bound.
 */
package com.talvolix.lifes.override.jd.ui.activity;

import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;

public class JDRefundActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_jd_refund;
    }

    @Override
    public void init() {
    }

}
