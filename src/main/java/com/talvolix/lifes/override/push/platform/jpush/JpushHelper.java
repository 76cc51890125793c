package com.talvolix.lifes.override.push.platform.jpush;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.push.base.CommonPushHelper;
import com.talvolix.lifes.override.push.base.ReportHelper;
import com.talvolix.lifes.override.push.callback.IPush;
import com.talvolix.lifes.override.push.helper.AppHelper;

import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

/**
 * <p>
 * This is a helper class for platform jpush, the default one
 * </p>
 */
public class JpushHelper extends CommonPushHelper implements IPush {
    /**
     * Sequences of the JPush calls: JpushReceiver stores the alias answered for -1 and the tags
     * answered for 0; tag removals use 1 so their answer leaves the stored labels alone.
     */
    static final int SEQ_ALIAS = -1;
    static final int SEQ_TAGS = 0;
    static final int SEQ_DELETE_TAGS = 1;

    public JpushHelper() {
        initialize(AppHelper.getApplication());
    }

    @Override
    public void initialize(Context context) {
        JPushInterface.init(context);
        final String token = JPushInterface.getRegistrationID(context);
        // The registration id is the token: reported, then saved under unique_token.
        if (!StringHandler.isEmpty(token)) {
            ReportHelper.pushReport(token);
            SharedPrefsHelper.putValue(KEY_TOKEN, token);
        }
        Log.e("JPush", token);
    }

    @Override
    public void bindAlias(Activity activity, @NonNull String... alias) {
        // JPush keeps one alias per device, so the last one given is the one left.
        for (String s : alias) {
            JPushInterface.setAlias(activity.getApplicationContext(), SEQ_ALIAS, s);
        }
    }

    @Override
    public void unbindAlias(Activity activity, @NonNull String... alias) {
        JPushInterface.deleteAlias(activity.getApplicationContext(), SEQ_ALIAS);
    }

    @Override
    public void subscribe(Activity activity, @NonNull String... tags) {
        // setTags replaces every tag, which is why the whole list is handed over.
        JPushInterface.setTags(activity.getApplicationContext(), SEQ_TAGS, new HashSet<>(Arrays.asList(tags)));
    }

    @Override
    public void unsubscribe(Activity activity, @NonNull String... tags) {
        JPushInterface.deleteTags(activity.getApplicationContext(), SEQ_DELETE_TAGS, new HashSet<>(Arrays.asList(tags)));
    }
}
