/*
 * Lets the user pick a shop to use a wash card at, for the car shown at the top. The card ids and
 * the plate come from the launching intent and are kept in fields. showShops packs all of them
 * into the arguments of a fresh ProfessWash_Fragment in the container. Changing the car goes
 * through Change_Car_Activity for a result: the returned plate replaces the field, and the
 * returned tag decides how the new fragment loads.
 */
package com.talvolix.lifes.ui.home.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 洗车: where a wash card can be used. Started with the card's "serverId", "serverSmallId",
 * "carClassId", "cardId", "cardName" and its car's "plateNumber". Shows the car-wash shops in
 * ProfessWash_Fragment; choosing another car loads them again for that plate, which the server
 * keeps as the default car.
 */
public class CarWashActivity extends BaseActivity {

    private static final int REQUEST_CAR = 1;

    private TextView mPlateTv;
    private String serverId, serverSmallId, plateNumber, carClassId, cardId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_car_wash;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        ((TextView) findViewById(R.id.tab_text)).setText("洗车");
        findViewById(R.id.tab_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The card ids are read only here; only plateNumber changes later, in onActivityResult.
        serverId = getIntentData("serverId", "");
        serverSmallId = getIntentData("serverSmallId", "");
        plateNumber = getIntentData("plateNumber", "");
        carClassId = getIntentData("carClassId", "");
        cardId = getIntentData("cardId", "");
        ((TextView) findViewById(R.id.wash_card_name_tv)).setText(getIntentData("cardName", ""));
        mPlateTv = findViewById(R.id.wash_plate_tv);
        showPlate();
        findViewById(R.id.wash_change_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the tag "2" with the card ids and the current plate. The answer comes back
                // to onActivityResult under REQUEST_CAR.
                toActivityForResult(Change_Car_Activity.class, new String[]{"2", serverId, serverSmallId, plateNumber},
                        REQUEST_CAR, "tag", "serverId", "serverSmallId", "plateNumber");
            }
        });
        // The first load uses tag "1", the load by card.
        showShops("1");
    }

    private void showPlate() {
        mPlateTv.setText(StringUtils.isEmpty(plateNumber) ? "当前车辆：未绑定" : "当前车辆：" + plateNumber);
    }

    /**
     * A new list fragment: tag "1" loads by the card, any other by the plate just chosen.
     */
    private void showShops(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("serverId", serverId);
        bundle.putString("serverSmallId", serverSmallId);
        bundle.putString("plateNumber", plateNumber);
        bundle.putString("carClassId", carClassId);
        bundle.putString("cardId", cardId);
        ProfessWash_Fragment fragment = new ProfessWash_Fragment();
        fragment.setArguments(bundle);
        // Replacing rather than adding keeps one list in the container. commitAllowingStateLoss is
        // needed because this also runs from onActivityResult, which Android calls before
        // onResume, while the state may still count as saved; a plain commit would then throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.wash_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data replaces the plate. It then rebuilds the list with the tag
        // the car screen sent back; a cancelled result leaves both as they were.
        if (REQUEST_CAR == requestCode && RESULT_OK == resultCode && data != null) {
            plateNumber = data.getStringExtra("plateNumber");
            showPlate();
            showShops(data.getStringExtra("tag"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
