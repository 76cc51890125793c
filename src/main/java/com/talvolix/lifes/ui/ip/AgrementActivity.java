/*
 * Shows one agreement text. init sets a default title and the back button, then asks an
 * AgrementPresenter built with this activity as its view for the agreement of the type named in
 * the intent. The presenter's replies come back through the four view methods. showData reads the
 * reply's data object, replaces the title only when one is given, and renders the content as HTML.
 */
package com.talvolix.lifes.ui.ip;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议页：标题与正文（data.title, data.content，正文可带简单 HTML）。
 */
public class AgrementActivity extends BaseActivity implements AgrementContract.AgrementView {

    public static final String KEY_TYPE = "type";
    /**
     * 用户服务协议
     */
    public static final int TYPE_USER = 1;

    private TextView mTitleTv;
    private TextView mContentTv;

    @Override
    public int getContentViewId() {
        return R.layout.activity_agrement;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        mTitleTv = findViewById(R.id.tab_text);
        // Default title; it stays when the reply carries no title.
        mTitleTv.setText("用户协议");
        mContentTv = findViewById(R.id.agrement_content_tv);
        findViewById(R.id.tab_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // TYPE_USER is the fallback passed with the key, for when no type was put in the intent.
        new AgrementPresenter(this).getData(getIntentData(KEY_TYPE, TYPE_USER));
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
    }

    @Override
    public void showData(String str) {
        try {
            // Malformed text makes the JSONObject constructor throw, which ends in the toast
            // below. A missing or non-object data yields null, and the screen is left as it is.
            JSONObject data = new JSONObject(str).optJSONObject("data");
            if (data == null) {
                return;
            }
            String title = data.optString("title");
            // optString gives "" for a missing title, so the default title is kept rather than
            // blanked.
            if (!title.isEmpty()) {
                mTitleTv.setText(title);
            }
            // A missing content gives "", which renders as empty text.
            mContentTv.setText(Html.fromHtml(data.optString("content")));
        } catch (JSONException e) {
            showToast("协议加载失败");
        }
    }
}
