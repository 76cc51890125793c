/*
 * Rewrites deals 31 and 33 in the test server's deal list for the length of one test, then checks
 * that their new names, prices and distances reach every screen that shows deals. The edit is a
 * function from the list's stored JSON text to new text, handed to TestServer.changing, and
 * closing the returned handle restores the list. Each check waits through shows, which polls a
 * view tree until every expected text is found.
 */
package com.talvolix.lifes.home;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.ui.home.OtherSearchesTest;
import com.talvolix.lifes.ui.home.food.GoodFoodActivity;
import com.talvolix.lifes.ui.home.food.GoodFoodSearchActivity;
import com.talvolix.lifes.ui.home.food.PackageDetailsActivity;
import com.talvolix.lifes.ui.home.food.PayCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static com.talvolix.lifes.ui.home.Shown.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Two deals changed once in the stand-in's deal list show so on the home rows, the daily deals, a search, the detail and the pay centre. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangedDealTest {
    /** The stand-in's one deal list; no screen of the app changes a deal, so the test edits it and puts it back. */
    private static final String DEALS = "test.service.example/TalvoLix_Api/ClientSide/SeckillIndex.php.json";

    /**
     * True once every text is found somewhere under root, false if TestServer.idleUntil gives up
     * first; with no texts, allMatch is true at once.
     */
    private static boolean shows(View root, String... texts) throws Exception {
        return TestServer.idleUntil(() -> Arrays.stream(texts).allMatch(t -> find(root, t) != null));
    }

    @Test
    public void aChangedDealShowsChangedOnEveryScreen() throws Exception {
        // The edit runs on the whole list's JSON text and other deals pass through unchanged; the
        // change lasts only until the try block closes the handle.
        try (AutoCloseable deals = TestServer.changing(DEALS, text -> {
            JsonObject doc = JsonParser.parseString(text).getAsJsonObject();
            for (JsonElement e : doc.getAsJsonArray("_deals")) {
                JsonObject deal = e.getAsJsonObject();
                // first is true for skecillId 31, so each ternary below gives deal 31 the first
                // value of its pair and deal 33 the second.
                boolean first = "31".equals(deal.get("skecillId").getAsString());
                if (first || "33".equals(deal.get("skecillId").getAsString())) {
                    deal.addProperty("name", first ? "川味双人特惠套餐" : "海底捞四人畅享套餐");
                    deal.addProperty("price", first ? "56.60" : "288.00");
                    deal.addProperty("distance", first ? 0.7 : 0.9);
                }
            }
            return doc.toString();
        })) {
            Home home = Home.open();
            home.frame();
            // The home rows print distance in capitals as 0.7KM, while the daily deals screen
            // below prints it as 0.7km.
            assertTrue(shows(home.view(R.id.rv_home_list), "川味双人特惠套餐", "¥56.60", "0.7KM", "海底捞四人畅享套餐", "¥288.00", "0.9KM"));
            assertTrue(shows(home.view(R.id.rv_sec_kill), "海底捞四人畅享套餐", "¥288.00", "0.9KM"));
            home.tapRow(R.id.rv_sec_kill, 0);
            // The first row of the seckill list is deal 33, so the screen it starts carries 33's
            // new name as its title extra.
            assertEquals("海底捞四人畅享套餐", shadowOf(home.main).getNextStartedActivity().getStringExtra("title"));

            GoodFoodActivity list = Robolectric.buildActivity(GoodFoodActivity.class).setup().get();
            View daily = list.getWindow().getDecorView();
            assertTrue(shows(daily, "川味双人特惠套餐", "¥56.60", "0.7km", "海底捞四人畅享套餐", "¥288.00", "0.9km"));
            ((View) find(daily, "川味双人特惠套餐").getParent()).performClick();
            // Robolectric only records started intents, so each recorded intent is built into a
            // real activity here and below to follow the path on to detail and payment.
            PackageDetailsActivity details = Robolectric.buildActivity(PackageDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            assertTrue(shows(details.getWindow().getDecorView(), "川味双人特惠套餐", "¥56.60"));
            details.findViewById(R.id.details_buy_btn).performClick();
            View pay = Robolectric.buildActivity(PayCenterActivity.class, shadowOf(details).getNextStartedActivity()).setup().get().getWindow().getDecorView();
            assertTrue(shows(pay, "川味双人特惠套餐", "¥56.60"));

            // Through the shared search helper, the food search screen must also show deal 33 with
            // its new price and distance.
            OtherSearchesTest.search(GoodFoodSearchActivity.class, "套餐", "畅享", "海底捞四人畅享套餐", "target/search-changed.png", "¥288.00", "0.9km");
        }
    }
}
