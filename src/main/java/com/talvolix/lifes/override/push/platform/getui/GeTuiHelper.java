package com.talvolix.lifes.override.push.platform.getui;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.push.base.CommonPushHelper;
import com.talvolix.lifes.override.push.base.ReportHelper;
import com.talvolix.lifes.override.push.callback.IPush;
import com.talvolix.lifes.override.push.helper.AppHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * This is a helper class for platform getui
 * </p>
 * GTMsgService only logs, so the client id, alias and tags Getui accepts are stored here.
 */
public class GeTuiHelper extends CommonPushHelper implements IPush {

    public GeTuiHelper() {
        initialize(AppHelper.getApplication());
    }

    @Override
    public void initialize(Context context) {
        final PushManager manager = PushManager.getInstance();
        manager.registerPushIntentService(context, GTMsgService.class);
        manager.initialize(context);
        final String token = manager.getClientid(context);
        if (!StringHandler.isEmpty(token)) {
            ReportHelper.pushReport(token);
            SharedPrefsHelper.putValue(KEY_TOKEN, token);
        }
        Log.e("GeTui", token);
    }

    @Override
    public void bindAlias(Activity activity, @NonNull String... alias) {
        final Context context = activity.getApplicationContext();
        for (String s : alias) {
            if (PushManager.getInstance().bindAlias(context, s)) {
                // Getui keeps one alias per client id, as JPush does.
                SharedPrefsHelper.putValue(KEY_ALIAS, new HashSet<>(Arrays.asList(s)));
            }
        }
    }

    @Override
    public void unbindAlias(Activity activity, @NonNull String... alias) {
        final Context context = activity.getApplicationContext();
        for (String s : alias) {
            if (PushManager.getInstance().unBindAlias(context, s, true)) {
                SharedPrefsHelper.removeS(KEY_ALIAS);
            }
        }
    }

    @Override
    public void subscribe(Activity activity, @NonNull String... tags) {
        // setTag replaces every tag, which is why the whole list is handed over.
        final Tag[] array = new Tag[tags.length];
        for (int i = 0; i < tags.length; i++) {
            array[i] = new Tag();
            array[i].setName(tags[i]);
        }
        final int code = PushManager.getInstance().setTag(activity.getApplicationContext(), array, String.valueOf(System.currentTimeMillis()));
        if (code == PushManager.SET_TAG_SUCCESS) {
            SharedPrefsHelper.putValue(KEY_LABEL, new HashSet<>(Arrays.asList(tags)));
        }
        Log.e("Labels", code, tags);
    }

    @Override
    public void unsubscribe(Activity activity, @NonNull String... tags) {
        // Getui only sets the whole list, so removing is setting what is left.
        final Set<String> left = SharedPrefsHelper.getValue(KEY_LABEL, new HashSet<String>());
        left.removeAll(Arrays.asList(tags));
        subscribe(activity, left.toArray(new String[left.size()]));
    }
}
