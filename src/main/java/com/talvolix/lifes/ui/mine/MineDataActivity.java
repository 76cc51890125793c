/*
 * Shows the user's profile and sends the changed nick name, sex and birthday back through
 * MineDataPresenter. The presenter is asked for the profile on every onResume, and its answer
 * fills the fields through showData, which also keeps the head picture address in mHeadPic. A save
 * reads the fields and sends them with that stored head picture. An uploaded picture given to
 * showChangeHeadImg replaces the stored one before the next save.
 */
package com.talvolix.lifes.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.entity.MineData;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.helper.StringHandler;

/**
 * 我的资料：shows the profile (ClientSide/MyProfile.php) and saves the nick name, sex and birthday
 * the user changes; the phone row opens the phone change.
 */
public class MineDataActivity extends MineBaseActivity implements MineDataContract.MineDataView, View.OnClickListener {

    /**
     * changeMineData's type for the profile fields
     */
    private static final int TYPE_PROFILE = 1;

    private ImageView mHeadImg;
    private EditText mNickEt;
    private TextView mSexTv;
    private EditText mDateEt;
    private TextView mPhoneTv;
    private MineDataPresenter mPresenter;
    /**
     * Starts empty, so a save before the profile arrives sends an empty head picture rather than
     * null.
     */
    private String mHeadPic = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_mine_data;
    }

    @Override
    public void init() {
        initTitle("我的资料");
        mHeadImg = findViewById(R.id.mine_data_head_img);
        mNickEt = findViewById(R.id.mine_data_nick_et);
        mSexTv = findViewById(R.id.mine_data_sex_tv);
        mDateEt = findViewById(R.id.mine_data_date_et);
        mPhoneTv = findViewById(R.id.mine_data_phone_tv);
        mSexTv.setOnClickListener(this);
        findViewById(R.id.mine_data_phone_rel).setOnClickListener(this);
        findViewById(R.id.mine_data_save_btn).setOnClickListener(this);
        mPresenter = new MineDataPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the phone change shows the new number.
        mPresenter.getMineData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_data_sex_tv:
                // Switches between the two values: "男" becomes "女", and anything else, including
                // an empty field, becomes "男".
                mSexTv.setText("男".contentEquals(mSexTv.getText()) ? "女" : "男");
                break;
            case R.id.mine_data_phone_rel:
                // The number now shown is passed on to the phone change screen.
                toActivity(ChangePhoneActivity.class, ChangePhoneActivity.KEY_PHONE, mPhoneTv.getText().toString());
                break;
            case R.id.mine_data_save_btn:
                String nickName = mNickEt.getText().toString().trim();
                // Only the nick name is required; an empty sex or birthday is sent as it is.
                if (StringHandler.isEmpty(nickName)) {
                    showToast("请输入昵称");
                    return;
                }
                // The head picture is sent as stored in mHeadPic, not read from the image view.
                mPresenter.changeMineData(TYPE_PROFILE, mHeadPic, nickName, mSexTv.getText().toString(),
                        mDateEt.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(MineData data) {
        MineData.DataBean bean = data.getData();
        // A reply without data leaves the fields and mHeadPic as they were.
        if (bean == null) {
            return;
        }
        // A null address becomes "", so the emptiness check below and a later save see the same
        // value.
        mHeadPic = bean.getHeadPic() == null ? "" : bean.getHeadPic();
        mNickEt.setText(bean.getNickName());
        mSexTv.setText(bean.getSex());
        mDateEt.setText(bean.getDate());
        mPhoneTv.setText(bean.getPhone());
        if (!StringHandler.isEmpty(mHeadPic)) {
            GlideManager.imageLoader(this, mHeadImg, mHeadPic);
        }
    }

    @Override
    public void showChangeData(String status) {
        // Any status other than exactly "success" is shown as a failure.
        showToast("success".equals(status) ? "修改成功" : "修改失败");
    }

    /**
     * The uploaded picture becomes the head picture the next save sends.
     */
    @Override
    public void showChangeHeadImg(String str) {
        mHeadPic = str;
        GlideManager.imageLoader(this, mHeadImg, str);
    }
}
