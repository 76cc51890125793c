/*
 * Opens the home tab, taps its modules, banner, lists, navigation, title bar and notice in turn,
 * and checks which screen each tap starts and which extra it carries. Started intents are read one
 * at a time from the application's queue, so each check sees the intent of the tap just before it.
 * A second test calls DispatchPage.dispatchPage directly with a page name and params.
 */
package com.talvolix.lifes.home;

import android.content.Intent;
import android.view.ViewGroup;

import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.override.api.beans.origin.ParameterBean;
import com.talvolix.lifes.override.helper.DispatchPage;
import com.talvolix.lifes.ui.home.OldMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taps on the home tab land where their data says, through DispatchPage and the home's own routes. */
@RunWith(RobolectricTestRunner.class)
public class HomeRoutingTest {

    /**
     * Takes the oldest intent not yet read from the application's record of started activities, or
     * null when none is left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The class is matched by its simple name at the end of the component name; a null key skips
     * the extra check.
     */
    private static void assertOpened(String simpleName, String key, String value) {
        Intent intent = next();
        assertTrue(intent.getComponent().getClassName().endsWith("." + simpleName));
        if (key != null) {
            assertEquals(value, intent.getStringExtra(key));
        }
    }

    @Test
    public void eachTapOpensItsScreen() throws Exception {
        Home home = Home.open();
        // The empty loop after this wait reads away any intents started while the tab opened, so
        // the first tap's check sees only its own intent.
        assertTrue(TestServer.idleUntil(() -> home.count(R.id.rv_module) == 8
                && home.<ViewGroup>view(R.id.ll_navigation).getChildCount() == 4 && !home.text(R.id.tv_notice).isEmpty()));
        while (next() != null) ;

        // Module positions 0 and 5 go through DispatchPage, which tags the intent with the home as
        // its source; positions 6 and 7 open their screens without that tag.
        home.tapRow(R.id.rv_module, 0);
        assertOpened("OrderShopActivity", DispatchPage.KEY_FROM, "HomeFragment");
        home.tapRow(R.id.rv_module, 5);
        assertOpened("GoodFoodActivity", DispatchPage.KEY_FROM, "HomeFragment");
        home.tapRow(R.id.rv_module, 6);
        assertOpened("TestTodayOrderActivity", null, null);
        home.tapRow(R.id.rv_module, 7);
        assertOpened("TestHomeActivity", null, null);
        // The banner's first page opens the web screen with that banner's link.
        home.<ViewGroup>view(R.id.vp_banner).getChildAt(0).performClick();
        assertOpened("WebLoadActivity", "url", "http://test.service.example/activity/spring.html");
        home.tapRow(R.id.rv_sec_kill, 0);
        assertOpened("PreferentialDetailActivity", "id", "33");
        home.tapRow(R.id.rv_super_market, 0);
        assertOpened("WebLoadSuperMarketActivity", "url", "http://test.service.example/market/goods.html?id=9101");
        home.tapRow(R.id.rv_home_list, 2);
        assertOpened("PreferentialDetailActivity", "id", "35");
        home.<ViewGroup>view(R.id.ll_navigation).getChildAt(3).performClick();
        assertOpened("WalletActivity", null, null);
        home.view(R.id.title_right_one_image).performClick();
        assertOpened("QRActivity", null, null);
        home.view(R.id.title_middle_name).performClick();
        assertOpened("SearchActivity", null, null);

        // Tapping the notice opens a dialog showing the notice's full text rather than starting a
        // screen.
        home.view(R.id.ll_notice).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("5月1日至5月5日"));
    }

    @Test
    public void dispatchBringsBackTheMainPageAndRefusesUnknownPages() {
        ParameterBean main = new ParameterBean();
        main.page = "OldMainActivity";
        main.params = Collections.singletonMap("current", "1");
        // A known page name gets an intent to that activity with the params copied in as string
        // extras.
        assertTrue(DispatchPage.dispatchPage(RuntimeEnvironment.getApplication(), main, "test"));
        Intent intent = next();
        assertEquals(OldMainActivity.class.getName(), intent.getComponent().getClassName());
        // The main page comes back with FLAG_ACTIVITY_CLEAR_TOP set on its intent.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("1", intent.getStringExtra("current"));

        ParameterBean unknown = new ParameterBean();
        unknown.page = "NoSuchActivity";
        // A name that matches no activity makes dispatchPage return false.
        assertFalse(DispatchPage.dispatchPage(RuntimeEnvironment.getApplication(), unknown, "test"));
    }
}
