/*
 * Exercises SearchActivity's shop search against TestServer data. setUp builds the screen with a
 * tag of 1 and waits for a hot word, and type runs the tap, entry and submit steps with the main
 * looper idled between them. Tests cover listing shops, opening pay and map screens from a row,
 * history carried to a new screen and then cleared, blank and unmatched keywords, a screen built
 * without the tag, and error answers. type always acts on the search field, so a test that
 * switches screens reassigns it.
 */
package com.talvolix.lifes.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.ui.home.car.MapActivity;
import com.talvolix.lifes.ui.home.car.TestFavorPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.talvolix.lifes.ui.home.Shown.find;
import static com.talvolix.lifes.ui.home.Shown.backArrowShows;
import static com.talvolix.lifes.ui.home.Shown.screenshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop search of the home page: hot words, a search, its history, a shop's pay and map screens; an empty keyword, no hits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {
    /**
     * The screen type acts on; a test may point it at another instance.
     */
    private SearchActivity search;
    private View root;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("tag", 1)).setup().get();
        root = search.getWindow().getDecorView();
        // Waiting for the hot word 烤鸭 ensures the first answer has bound before any test types.
        assertTrue(TestServer.idleUntil(() -> find(root, "烤鸭") != null));
    }

    /** Types keyword and taps 搜索; the looper runs between taps, as ButterKnife takes one click per frame. */
    private void type(String keyword) {
        search.findViewById(R.id.ed_click_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) search.findViewById(R.id.search_ed)).setText(keyword);
        search.findViewById(R.id.tab_next).performClick();
        // The second idle runs whatever the submit tap posted to the main looper before the caller
        // starts waiting on the server.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSearchListsShopsKeepsHistoryAndOpensPayAndMap() throws Exception {
        // Six hot words are expected from the served data.
        assertEquals(6, ((RecyclerView) search.findViewById(R.id.hot_search_recy)).getAdapter().getItemCount());
        // backArrowShows draws the screen and reads the pixel at the arrow's centre; a red channel
        // below 0x80 counts as dark.
        assertTrue(backArrowShows(root, "target/search-hot.png"));
        type("火锅");
        assertTrue(TestServer.idleUntil(() -> find(root, "小龙坎老火锅（东单店）") != null));
        screenshot(root, "target/search-results.png");
        // find matches whole texts only, so 2368人已买单 must be the full text of a single TextView.
        assertTrue(find(root, "2368人已买单") != null && find(root, "满200减20") != null);

        RecyclerView results = search.findViewById(R.id.search_result_recy);
        // A tap on the row itself opens the pay screen, while btn_test_pay_go inside the same row
        // opens the map.
        results.getChildAt(0).performClick();
        Intent pay = shadowOf(search).getNextStartedActivity();
        assertEquals(TestFavorPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("isDiscount"));
        assertEquals("3101", pay.getStringExtra("zhifu"));
        assertEquals("9101", pay.getStringExtra("busId"));

        results.getChildAt(0).findViewById(R.id.btn_test_pay_go).performClick();
        Intent map = shadowOf(search).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("116.4105", map.getStringExtra("lo"));
        assertEquals("海底捞火锅（王府井店）", map.getStringExtra("name"));
        // The distance is compared within 0.02, so 0.57 would pass and 0.59 would fail.
        assertEquals(0.56, Double.parseDouble(map.getStringExtra("distance")), 0.02);

        // the history keeps the word for the next search screen, and is cleared there
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("tag", 1)).setup().get();
        RecyclerView records = again.findViewById(R.id.search_record_recy);
        // The one record is the 火锅 search typed above, kept so that a new screen reads it back.
        assertEquals(1, records.getAdapter().getItemCount());
        // Idling before the click lets the one-click-per-frame guard accept it.
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.clear_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same adapter is checked again, so clear_history must empty the list in place.
        assertEquals(0, records.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyKeywordAsksForOneAndAWordWithNoShopsSaysSo() throws Exception {
        // Two spaces are treated as an empty keyword, so the keyword is trimmed before the check.
        type("  ");
        assertTrue(TestServer.idleUntil(() -> "请输入搜索的内容".equals(ShadowToast.getTextOfLatestToast())));
        // The input and sc areas still show, so the screen has not switched to results.
        assertTrue(search.findViewById(R.id.ed_click_tv).isShown());
        assertTrue(search.findViewById(R.id.sc).isShown());

        type("烤鸭");
        assertTrue(TestServer.idleUntil(() -> find(root, "四季民福烤鸭店（王府井店）") != null));
        // The hotpot shop is absent from the 烤鸭 results, so each search replaces the list instead
        // of adding to it.
        assertNull(find(root, "海底捞火锅（王府井店）"));

        type("火星");
        assertTrue(TestServer.idleUntil(() -> find(root, "没有找到相关商家，换个词试试") != null));
        // The empty-result message shows and nothing was started.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aScreenOpenedWithoutTheTagSearchesToo() throws Exception {
        // Built without the tag extra, the screen still loads hot words and searches.
        SearchActivity plain = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View shown = plain.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(shown, "烤鸭") != null));
        search = plain;
        type("火锅");
        assertTrue(TestServer.idleUntil(() -> find(shown, "小龙坎老火锅（东单店）") != null));
    }

    @Test
    public void anAnswerOfAnotherCodeOrNotJsonEndsTheProgressAndSaysSo() throws Exception {
        // The first answer has a non-success code whose msg is toasted as is. The second is a JSON
        // string rather than an object, and gets the generic message instead.
        String[][] cases = {{"{\"code\": 500, \"msg\": \"服务器繁忙，请稍后重试\"}", "服务器繁忙，请稍后重试"},
                {"\"<html><body>502 Bad Gateway</body></html>\"", "数据异常，请稍后重试"}};
        for (String[] c : cases) {
            try (AutoCloseable answer = TestServer.replacing("ClientSide/HotSearch.php@searchType=maidan.json", c[0])) {
                type("火锅");
                // c[1] is passed as the assertion message so a failure names its case.
                assertTrue(c[1], TestServer.idleUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast())));
                // The progress dialog must be hidden after both kinds of failure.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        }
    }
}
