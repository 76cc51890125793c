/*
 * Drives three search screens through one shared helper, search, which builds a screen, waits on
 * TestServer for a hot word, types and submits a keyword, waits for the result, saves a
 * screenshot, taps the first row and returns the Intent that tap started. Each test then checks
 * the target class and extras, and some repeat the search with a second word to show the extras
 * follow the keyword. One test binds a single SearchPayAdapter row twice to check that a reused
 * row refills its labels. The last test swaps one server answer for an error code and checks the
 * toast and the progress dialog.
 */
package com.talvolix.lifes.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.adapter.SearchPayAdapter;
import com.talvolix.lifes.entity.SearchData;
import com.talvolix.lifes.override.ui.activity.PreferSearchActivity;
import com.talvolix.lifes.override.ui.activity.PreferSearchPresenter;
import com.talvolix.lifes.override.ui.activity.PreferentialDetailActivity;
import com.talvolix.lifes.ui.home.car.TestFavorPayActivity;
import com.talvolix.lifes.ui.home.food.GoodFoodSearchActivity;
import com.talvolix.lifes.ui.home.food.PackageDetailsActivity;
import com.talvolix.lifes.ui.home.test.TestHomeSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.talvolix.lifes.ui.home.Shown.find;
import static com.talvolix.lifes.ui.home.Shown.reused;
import static com.talvolix.lifes.ui.home.Shown.shownText;
import static com.talvolix.lifes.ui.home.Shown.screenshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The food deals, home and preferential searches: hot words, a search, and the screen a result opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherSearchesTest {

    @Before
    public void setUp() throws Exception {
        // The screens request hot words and results during setup, so the server must be running
        // before any screen is built, or every idleUntil wait in the helper would time out.
        TestServer.start();
    }

    /** Opens the screen, waits for hotWord, searches word, waits for result (and the texts shown with it), taps the first and returns what it starts. */
    public static Intent search(Class<? extends Activity> type, String hotWord, String word, String result, String png, String... shown) throws Exception {
        // setup() runs create, start and resume, so the hot-word request has already gone out when
        // the wait below begins.
        Activity screen = Robolectric.buildActivity(type).setup().get();
        View root = screen.getWindow().getDecorView();
        // idleUntil returns false if the hot word never binds, so a dead first request fails here
        // rather than at a later missing view.
        assertTrue(TestServer.idleUntil(() -> find(root, hotWord) != null));
        // ed_click_tv is tapped before the keyword is set, and tab_next then submits it.
        screen.findViewById(R.id.ed_click_tv).performClick();
        ((EditText) screen.findViewById(R.id.search_ed)).setText(word);
        screen.findViewById(R.id.tab_next).performClick();
        // Waits for the result title and for every text in shown; with no extra texts, allMatch on
        // the empty stream is true, so only result is awaited.
        assertTrue(TestServer.idleUntil(() -> find(root, result) != null && Arrays.stream(shown).allMatch(t -> find(root, t) != null)));
        // The screenshot is taken only after the wait, so the PNG holds the loaded results.
        screenshot(root, png);
        ((RecyclerView) screen.findViewById(R.id.search_result_recy)).getChildAt(0).performClick();
        // getNextStartedActivity gives null when the tap started nothing, so a caller reading
        // getComponent would fail with a NullPointerException.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aFoodSearchOpensTheDealsPackage() throws Exception {
        Intent deal = search(GoodFoodSearchActivity.class, "套餐", "火锅", "海底捞四人欢聚套餐", "target/search-food.png");
        assertEquals(PackageDetailsActivity.class.getName(), deal.getComponent().getClassName());
        // skecillId and groupId are read from the first result row as the server serves it.
        assertEquals("33", deal.getStringExtra("skecillId"));
        assertEquals("703", deal.getStringExtra("groupId"));
        // Feeding the captured Intent into a fresh PackageDetailsActivity checks that these extras
        // alone are enough for the detail screen to load the same package.
        View details = Robolectric.buildActivity(PackageDetailsActivity.class, deal).setup().get().getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(details, "海底捞四人欢聚套餐") != null));
    }

    @Test
    public void aHomeSearchOpensTheShopsVipPay() throws Exception {
        Intent pay = search(TestHomeSearchActivity.class, "电影", "火锅", "火锅先生精品涮肉", "target/search-home.png");
        assertEquals(TestFavorPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("isDiscount"));
        assertEquals("9101", pay.getStringExtra("busId"));
        // The second search waits for the same title, yet its first row carries busId 9103 instead
        // of 9101, so busId follows the row the keyword returns.
        pay = search(TestHomeSearchActivity.class, "电影", "涮肉", "火锅先生精品涮肉", "target/search-home-word.png");
        assertEquals("9103", pay.getStringExtra("busId"));
    }

    @Test
    public void aPreferentialSearchOpensTheDeal() throws Exception {
        Intent deal = search(PreferSearchActivity.class, "自助餐", "火锅", "小龙坎双人麻辣套餐", "target/search-prefer.png");
        assertEquals(PreferentialDetailActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("33", deal.getStringExtra("id"));
        // As above, searching 小龙坎 instead of 火锅 yields id 34 instead of 33 for the same awaited
        // title.
        deal = search(PreferSearchActivity.class, "自助餐", "小龙坎", "小龙坎双人麻辣套餐", "target/search-prefer-word.png");
        assertEquals("34", deal.getStringExtra("id"));
    }

    /** A home search row that showed a shop with no buyers, distance or discount shows them for the next shop. */
    @Test
    public void aReusedHomeSearchRowShowsTheNextShopsLabels() throws Exception {
        // The activity only supplies the adapter's context and the list used as the row's parent.
        TestHomeSearchActivity search = Robolectric.buildActivity(TestHomeSearchActivity.class).setup().get();
        SearchPayAdapter adapter = new SearchPayAdapter(search);
        // Row 0 has 0 buyers, distance 0 and discount 10; row 1 has 2368 buyers, 0.56 and 8.8, so
        // binding 0 then 1 moves the labels from their empty case to their filled one.
        adapter.setData(new Gson().fromJson("[{'shopsname': '火锅新店', 'personNum': '0', 'distance': 0, 'couponOpen': '0', 'discount': 10, 'is_cash': '0', 'redBag': ''},"
                + "{'shopsname': '海底捞火锅', 'personNum': '2368', 'distance': 0.56, 'couponOpen': '0', 'discount': 8.8, 'discount_name': '买单', 'is_cash': '1', 'redBag': ''}]",
                new TypeToken<List<SearchData.DataBean.BussinessBean>>() { }.getType()), "火锅");
        // One holder is bound to position 0 and then 1, as scrolling would. A bind that hides
        // labels for row 0 but never shows them again would leave row 1 blank.
        View row = reused(adapter, search.findViewById(R.id.search_result_recy), 0, 1);
        // shownText returns null unless the view is VISIBLE, so each assert also checks that the
        // label was made visible again.
        assertEquals("2368", shownText(row, R.id.personTv));
        assertEquals("人已买单", shownText(row, R.id.test_tv));
        assertEquals("0.56km", shownText(row, R.id.killTv));
        // discount_name 买单 and discount 8.8 are combined into the single text 买单8.8折.
        assertEquals("买单8.8折", shownText(row, R.id.zheTv));
    }

    @Test
    public void aPreferentialSearchAnsweredWithAnotherCodeShowsItsMessage() throws Exception {
        // replacing swaps the JSON answered for that request key only until the try block closes
        // it.
        try (AutoCloseable answer = TestServer.replacing("ClientSide/HotSearch.php@searchType=maidan.json", "{\"code\": 400, \"msg\": \"参数错误\"}")) {
            PreferSearchActivity screen = Robolectric.buildActivity(PreferSearchActivity.class).setup().get();
            // The presenter is called directly with page 1, bypassing the search box, so only its
            // handling of the answer is exercised.
            new PreferSearchPresenter(screen, screen).searchData(1, "火锅");
            assertTrue(TestServer.idleUntil(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast())));
            // The progress dialog must be dismissed on this error path too.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
