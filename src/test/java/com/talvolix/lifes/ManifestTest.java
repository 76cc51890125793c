package com.talvolix.lifes;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every activity of the manifest, started with the extras its callers pass, opens and shows its answer without a crash. */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    /** The extras that the callers pass to the screens that need them. */
    private static void putExtras(String screen, Intent intent) {
        switch (screen) {
            case "SearchActivity": // HomeFragment's search bar
                intent.putExtra("tag", 1);
                break;
            case "MultiplePreviewActivity": // MultiplePreviewActivity.start from a store's pictures
                intent.putStringArrayListExtra("images", new ArrayList<>(Arrays.asList("http://test.service.example/images/a.png")));
                break;
        }
    }

    @Test
    public void everyActivityOpens() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertTrue(activities.length > 70);
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setClassName(app, info.name);
            putExtras(info.name.substring(info.name.lastIndexOf('.') + 1), intent);
            try {
                ActivityController<? extends Activity> screen =
                        Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                TestServer.idleFor(400); // the screen's first answers arrive and are shown
                screen.pause().stop().destroy(); // and it closes, leaving no listener behind for the next tests
            } catch (Throwable e) {
                StringBuilder causes = new StringBuilder(info.name);
                for (Throwable c = e; c != null; c = c.getCause()) {
                    causes.append("\n  ").append(c);
                }
                failed.add(causes.toString());
            }
        }
        assertEquals("", String.join("\n", failed));
    }
}
