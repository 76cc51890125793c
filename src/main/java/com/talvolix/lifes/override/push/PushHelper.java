/*
 * Holds one push backend for the app, chosen once from the device brand. A vendor helper is used
 * when the brand matches a known maker, otherwise a fallback service. getInstance builds it lazily
 * under a lock and always passes DEF_TYPE_JP, so the fallback reached through it is the JPush
 * helper. The tag checks go to the chosen helper, while initialize and onConnectedChanged only
 * log.
 */
package com.talvolix.lifes.override.push;

import android.app.Activity;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.override.helper.DeviceHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.push.base.CommonPushHelper;
import com.talvolix.lifes.override.push.base.IPushHelper;
import com.talvolix.lifes.override.push.platform.getui.GeTuiHelper;
import com.talvolix.lifes.override.push.platform.huawei.HMSHelper;
import com.talvolix.lifes.override.push.platform.jpush.JpushHelper;
import com.talvolix.lifes.override.push.platform.meizu.MeiZuHelper;
import com.talvolix.lifes.override.push.platform.oppo.OppoHelper;
import com.talvolix.lifes.override.push.platform.vivo.VivoHelper;
import com.talvolix.lifes.override.push.platform.xiaomi.XiaoMiHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PushHelper {
    public static final int DEF_TYPE_GT = 0x00;
    public static final int DEF_TYPE_JP = 0x01;
    private static PushHelper mInstance;
    private final IPushHelper mIPushHelper;

    private PushHelper(final int defType) {
        IPushHelper pushHelper = null;
        final String matcher = StringHandler.defVal(DeviceHelper.generateBrandInfo());

        // Matching is by substring of the brand string after StringHandler.upper, so a brand
        // reading xiaomi selects XiaoMiHelper. HashMap iteration order is not defined, so a brand
        // containing two keys could match either one.
        for (final Map.Entry<String, Class<? extends IPushHelper>> entry : new HashMap<String, Class<? extends IPushHelper>>() {
            {
                put("VIVO", VivoHelper.class);
                put("OPPO", OppoHelper.class);
                put("HUAWEI", HMSHelper.class);
                put("MEIZU", MeiZuHelper.class);
                put("XIAOMI", XiaoMiHelper.class);
            }
        }.entrySet()) {
            if (StringHandler.upper(matcher).contains(entry.getKey())) {
                try {
                    pushHelper = entry.getValue().newInstance();
                } catch (Throwable e) {
                    Log.e(e.toString());
                }

                // The loop stops at the first match even when creating the helper failed, and in
                // that case the fallback below is used.
                break;
            }
        }

        // Any value other than DEF_TYPE_GT selects JPush.
        if (null == pushHelper) {
            if (defType == DEF_TYPE_GT) {
                pushHelper = new GeTuiHelper();
            } else {
                pushHelper = new JpushHelper();
            }
        }

        mIPushHelper = pushHelper;
        // mIPushHelper is non-null here because the fallback above fills it whenever no vendor
        // helper was made.
        Log.e(StringHandler.format("Matcher[%s(%s)] initialize...", matcher, mIPushHelper.getClass().getSimpleName()));
    }

    /**
     * Being synchronized keeps concurrent first calls from creating more than one instance.
     */
    public synchronized static PushHelper getInstance() {
        final PushHelper pushHelper;

        if (null == mInstance) {
            pushHelper = new PushHelper(DEF_TYPE_JP);
            mInstance = pushHelper;
        } else {
            pushHelper = mInstance;
        }

        return pushHelper;
    }

    public void initialize() {
        Log.e(StringHandler.format("Push Register Successful."));
    }

    public void verifyPushTag() {
        try {
            // Only helpers built on CommonPushHelper support this query; any other helper is
            // skipped without error.
            if ((mIPushHelper instanceof CommonPushHelper)) {
                final List<Activity> content = HuiApplication.getInstance().getActivityStack();

                // The last entry of the activity stack is passed as the activity, and an empty
                // stack skips the query.
                if (!content.isEmpty()) {
                    ((CommonPushHelper) mIPushHelper).queryPushTag(content.get(content.size() - 1));
                }
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }

        Log.e("Check -> verifyPushTag");
    }

    /**
     * Unlike the no-argument form, this calls checkPushTag on whichever helper was chosen, using
     * the caller's activity.
     */
    public void verifyPushTag(final Activity activity) {
        try {
            mIPushHelper.checkPushTag(activity);
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }

    public void onConnectedChanged() {
        Log.d(StringHandler.format("Connection......"));
    }

}
