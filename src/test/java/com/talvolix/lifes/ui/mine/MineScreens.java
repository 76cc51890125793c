/*
 * Helpers the account tests share. logIn starts TestServer and puts one user's ids and token on
 * HuiApplication, and open and openStarted build activities under Robolectric. shows and toasted
 * poll through TestServer.idleUntil until a text is on screen or in the latest toast. No helper
 * keeps state; each call reads the current window, the latest toast or the next started intent.
 */
package com.talvolix.lifes.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.ui.home.Shown;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static com.talvolix.lifes.ui.home.Shown.find;

/** What the account and pack tests share: logging in the stand-in's user, finding texts, toasts, screenshots. */
public final class MineScreens {

    /**
     * All members are static, and the private constructor keeps the class from being made.
     */
    private MineScreens() {
    }

    /**
     * Call before opening any screen, so the screens find the user id, zUserId and token as the
     * logged-in session.
     */
    public static void logIn() throws Exception {
        TestServer.start();
        HuiApplication.getInstance().setUserId("10086");
        HuiApplication.getInstance().setzUserId("20086");
        HuiApplication.getInstance().setTocken("t-login-10086");
    }

    public static <T extends Activity> T open(Class<T> cls) {
        // Builds with no intent and runs the full setup, so a screen that needs extras is opened
        // through openStarted instead.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Creates the activity the app started last, which must be of this class. */
    public static <T extends Activity> T openStarted(Class<T> cls) {
        // Reads from the application's shadow rather than an activity's, so it finds an intent
        // started by any activity. The intent is taken off the queue, so a second call sees the
        // next one.
        Intent next = Shadows.shadowOf(HuiApplication.getInstance()).getNextStartedActivity();
        // A missing intent or one for another class fails with the intent in the message, rather
        // than a NullPointerException.
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    public static boolean shows(Activity activity, String text) throws InterruptedException {
        // The decor view is searched again on each poll, so text added after this call is still
        // found.
        return TestServer.idleUntil(() -> find(activity.getWindow().getDecorView(), text) != null);
    }

    /** Waits for a toast with this text, shown as a plain toast or in ToastMgr's own view. */
    public static boolean toasted(String text) throws InterruptedException {
        return TestServer.idleUntil(() -> {
            Toast toast = ShadowToast.getLatestToast();
            // Before any toast the latest toast is null, so the poll keeps waiting instead of
            // failing.
            if (toast == null) {
                return false;
            }
            if (text.equals(ShadowToast.getTextOfLatestToast())) {
                return true;
            }
            // When the plain text does not match, the text is looked for in the toast's own view
            // under toast_text, for toasts shown with a custom layout.
            View view = toast.getView();
            TextView tv = view == null ? null : view.findViewById(R.id.toast_text);
            // contentEquals compares with any CharSequence, so a styled text matches on its
            // characters alone.
            return tv != null && text.contentEquals(tv.getText());
        });
    }

    public static void screenshot(Activity activity, String file) throws Exception {
        Shown.screenshot(activity.getWindow().getDecorView(), file);
    }
}
