/*
 * Shows the wallet layout with a back arrow that closes the screen. init sets the arrow image,
 * onResume makes it visible each time the screen returns, and the click handler finishes the
 * activity. The location callbacks only pass on to LocationActivity.
 */
package com.talvolix.lifes.override.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.talvolix.lifes.R;

public class WalletActivity extends LocationActivity {


    @BindView(R.id.tab_image_back)
    ImageView im_back;


    @Override
    public int getContentViewId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void init() {


        im_back.setImageResource(R.mipmap.backarrow);



    }



    @Override
    protected void onResume() {
        super.onResume();
        im_back.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.tab_image_back})
    public void setOnClick(View view) {

        switch (view.getId()) {



            case R.id.tab_image_back:
                // Closes only this screen, so the one below it in the back stack shows again.
                finish();

                break;
            default:
                break;
        }


    }

    @Override
    public void successful(int type, BDLocation location) {
        super.successful(type, location);
    }

    @Override
    public void failure(int type) {
        super.failure(type);
    }
}
