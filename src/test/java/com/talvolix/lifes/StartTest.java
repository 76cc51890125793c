package com.talvolix.lifes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.override.ui.fragment.HomeFragment;
import com.talvolix.lifes.override.ui.fragment.MineFragment;
import com.talvolix.lifes.override.ui.fragment.PackageFragment;
import com.talvolix.lifes.override.widget.UpdateDialog;
import com.talvolix.lifes.ui.group.MineCardFragment;
import com.talvolix.lifes.ui.home.FirstActivity;
import com.talvolix.lifes.ui.home.OldMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launch with the token refresh, the main page's four tabs, leaving, and the update check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void launchRefreshesTheTokenAndOpensTheMainPage() throws Exception {
        HuiApplication app = HuiApplication.getInstance();
        app.setUserId("1");
        app.setTocken("old");
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();

        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(OldMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(TestServer.idleUntil(() -> "t-refreshed-1".equals(app.getTocken())));
        assertEquals("10086", app.getUserId_2());
        assertEquals("20086", app.getzUserId());
    }

    @Test
    public void aFailedRefreshShowsTheMessage() throws Exception {
        String base = AppConfig.BASE_URL;
        AppConfig.BASE_URL = "http://127.0.0.1:1/TalvoLix_Api/";
        try {
            HuiApplication.getInstance().setTocken("old");
            Robolectric.buildActivity(FirstActivity.class).setup();
            // The text is read from the toast's R.id.toast_text view rather than through
            // getTextOfLatestToast.
            assertTrue(TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null && "网络异常,请重新连接".equals(
                    ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString())));
            assertEquals("old", HuiApplication.getInstance().getTocken());
        } finally {
            AppConfig.BASE_URL = base;
        }
    }

    @Test
    public void theTabsSwitchTheFragmentAndTheHighlight() {
        OldMainActivity main = Robolectric.buildActivity(OldMainActivity.class).setup().get();
        int[] tabs = {R.id.bot_rel_one, R.id.bot_rel_two, R.id.bot_rel_thr, R.id.bot_rel_fou};
        Class<?>[] fragments = {HomeFragment.class, PackageFragment.class, MineCardFragment.class, MineFragment.class};
        // Clicking from the fourth tab down to the first makes each click select a different tab
        // from the one before. After each click, only the chosen tab's text may be orange and the
        // other three grey.
        for (int i = 3; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            // Idling the main looper lets pending fragment transactions run before the shown
            // fragment is read.
            shadowOf(main.getMainLooper()).idle();
            assertEquals(fragments[i], shownFragment(main).getClass());
            for (int j = 0; j < 4; j++) {
                int color = main.getResources().getColor(j == i ? R.color.orange : R.color.grey_thr);
                assertEquals(color, main.mTxtList.get(j).getCurrentTextColor());
            }
        }
    }

    @Test
    public void aRecreatedMainPageShowsOneTabAtATime() {
        ActivityController<OldMainActivity> controller = Robolectric.buildActivity(OldMainActivity.class).setup();
        controller.get().findViewById(R.id.bot_rel_fou).performClick();
        shadowOf(controller.get().getMainLooper()).idle();
        // recreate restores the fragments saved by the fragment manager, so the count below checks
        // that the tab switch after recreation leaves exactly one fragment visible in R.id.frame.
        OldMainActivity main = controller.recreate().get();
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(R.id.bot_rel_two).performClick();
        shadowOf(main.getMainLooper()).idle();
        int shown = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            shown += fragment.getId() == R.id.frame && !fragment.isHidden() ? 1 : 0;
        }
        assertEquals(1, shown);
        assertEquals(PackageFragment.class, shownFragment(main).getClass());
    }

    @Test
    public void currentOneOpensTheThirdTab() {
        Intent intent = new Intent().putExtra("current", 1);
        OldMainActivity main = Robolectric.buildActivity(OldMainActivity.class, intent).setup().get();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(MineCardFragment.class, shownFragment(main).getClass());
    }

    @Test
    public void backTwiceLeaves() {
        OldMainActivity main = Robolectric.buildActivity(OldMainActivity.class).setup().get();
        // The first back press must only show the leave prompt; the second, sent right after, must
        // finish the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(main.getMainLooper()).idle();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSameVersionShowsNoUpdate() throws Exception {
        Robolectric.buildActivity(OldMainActivity.class).setup();
        // One and a half seconds lets the update check's answer arrive; no dialog of any kind may
        // then have been shown.
        TestServer.idleFor(1500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        ShadowBuild.setManufacturer("HUAWEI");
        Robolectric.buildActivity(OldMainActivity.class).setup();
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString().contains("v1.0.4_200310"));

        // The download target is Campus/upgrade.apk under the public Downloads folder; the test
        // waits until that file reaches the 154 bytes it expects.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Campus/upgrade.apk");
        dialog.findViewById(R.id.tv_update_confirm).performClick();
        assertTrue(TestServer.idleUntil(() -> apk.length() == 154));
    }

    private static Fragment shownFragment(OldMainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frame && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
