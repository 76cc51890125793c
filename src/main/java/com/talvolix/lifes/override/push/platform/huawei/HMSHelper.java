package com.talvolix.lifes.override.push.platform.huawei;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hms.support.api.push.HuaweiPush;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.push.base.CommonPushHelper;
import com.talvolix.lifes.override.push.callback.IPush;
import com.talvolix.lifes.override.push.helper.AppHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * <p>
 * This is a helper class for platform huawei
 * </p>
 * The token comes back to HWPushReceiver, which reports and saves it. HMS has tags but no alias.
 */
public class HMSHelper extends CommonPushHelper implements IPush {

    public HMSHelper() {
        initialize(AppHelper.getApplication());
    }

    @Override
    public void initialize(Context context) {
        HuaweiPush.getToken(context);
    }

    @Override
    public void bindAlias(Activity activity, @NonNull String... alias) {
        Log.e("HMS has no alias", alias);
    }

    @Override
    public void unbindAlias(Activity activity, @NonNull String... alias) {
        Log.e("HMS has no alias", alias);
    }

    @Override
    public void subscribe(Activity activity, @NonNull String... tags) {
        final Context context = activity.getApplicationContext();
        final Map<String, String> map = new HashMap<>();
        for (String s : tags) {
            map.put(s, s);
        }
        if (HuaweiPush.setTags(context, map)) {
            // What HMS holds now is stored, so the next check compares against it.
            SharedPrefsHelper.putValue(KEY_LABEL, new HashSet<>(HuaweiPush.getTags(context).keySet()));
        }
        Log.e("Labels", tags);
    }

    @Override
    public void unsubscribe(Activity activity, @NonNull String... tags) {
        final Context context = activity.getApplicationContext();
        if (HuaweiPush.deleteTags(context, Arrays.asList(tags))) {
            SharedPrefsHelper.putValue(KEY_LABEL, new HashSet<>(HuaweiPush.getTags(context).keySet()));
        }
    }
}
