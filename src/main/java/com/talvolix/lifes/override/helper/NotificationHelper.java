package com.talvolix.lifes.override.helper;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.talvolix.lifes.HuiApplication;

/**
 * 通知提示音
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    /**
     * Plays the system notification sound once for a payment that arrived.
     *
     * @return whether a sound was started
     */
    public static boolean playPaySound() {
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = uri == null ? null : RingtoneManager.getRingtone(HuiApplication.getInstance(), uri);
            if (ringtone == null) {
                return false;
            }
            ringtone.play();
            return true;
        } catch (Throwable e) {
            Log.e(e.toString());
            return false;
        }
    }
}
