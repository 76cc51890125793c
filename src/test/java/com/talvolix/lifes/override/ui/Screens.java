package com.talvolix.lifes.override.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.ui.home.Shown;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.talvolix.lifes.ui.home.Shown.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test support of the shop screens: opens a screen as the app starts it, finds texts and rows, draws it. */
final class Screens {

    private Screens() {
    }

    /** Starts the stand-in and lets the app locate the user. */
    static void start() throws Exception {
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        while (next() != null) ;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen the app started last, checking it is cls. */
    static <T extends Activity> T openStarted(Class<T> cls) {
        Intent intent = next();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static boolean shows(Activity activity, String text) throws Exception {
        return TestServer.idleUntil(() -> find(activity.getWindow().getDecorView(), text) != null);
    }

    static int count(Activity activity, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Lets a frame pass so rows exist, then taps row position of the list. */
    static void tapRow(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void screenshot(Activity activity, String path) throws Exception {
        TestServer.idleFor(300);
        Shown.screenshot(activity.getWindow().getDecorView(), path);
    }
}
