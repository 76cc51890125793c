/*
 * Opens the main page against the test server and checks what the home tab's feed shows, from its
 * headings and lists down to a picture of the whole tab. Other tests drive the fragment's own
 * refresh and load-more handlers, edit the server's answers for a while through
 * TestServer.changing, or set the location.lng system property so the server gives an empty or a
 * failed nearby list.
 */
package com.talvolix.lifes.home;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.override.ui.fragment.HomeFragment;
import com.talvolix.lifes.override.ui.fragment.HomeProFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.talvolix.lifes.ui.home.Shown.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab's feed from the stand-in: what it shows, pull to refresh and paging, an empty and a failed answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedTest {

    /**
     * System properties outlive a test in the same JVM, so the longitude set by the empty and
     * failed cases is cleared before the next test opens the home tab.
     */
    @After
    public void tearDown() {
        System.clearProperty("location.lng");
    }

    @Test
    public void homeTabShowsTheFeed() throws Exception {
        Home home = Home.open();
        // The sections fill in from separate answers, so all of them are awaited together before
        // the single-value checks below.
        assertTrue(TestServer.idleUntil(() -> home.count(R.id.rv_module) == 8 && home.count(R.id.rv_follow) == 2
                && home.count(R.id.rv_city_hot) == 2 && !home.text(R.id.tv_notice).isEmpty()
                && !home.text(R.id.tv_sec_toast).isEmpty() && home.view(R.id.iv_luck).isShown()));
        assertEquals("东城区", home.text(R.id.title_left_name));
        assertEquals("五一假期客服时间调整通知", home.text(R.id.tv_notice));
        assertEquals("限时秒杀", home.text(R.id.tv_sec_title));
        assertTrue(home.text(R.id.tv_sec_time).startsWith("距结束 01:"));
        assertEquals("惠民超市", home.text(R.id.tv_market_title));
        assertEquals("同城好店", home.text(R.id.tv_city_title));
        assertEquals("发现好店", home.text(R.id.tv_follow_title));
        assertEquals(4, home.<android.view.ViewGroup>view(R.id.ll_navigation).getChildCount());
        assertEquals(2, home.count(R.id.rv_super_market));
        // The first page of the nearby list holds three rows; the paging test below builds on this
        // count.
        assertEquals(3, home.count(R.id.rv_home_list));
        home.draw("target/home.png");
    }

    @Test
    public void aSoldShareThatARefreshBringsShowsOnTheSameRow() throws Exception {
        // The home's deal and its first goods come without their sold share, then with it.
        Home home;
        HomeProFragment goodsPage;
        // Both edits drop the sold share from the first answers only; they close with the try
        // block, so the refreshes below get the full texts back.
        try (AutoCloseable deal = TestServer.changing("test.api.shop.example/index/index.json", text -> text.replace("已售40%", ""));
             AutoCloseable goods = TestServer.changing("test.api.shop.example/index/cutClass.json", text -> text.replace("已售72%", ""))) {
            home = Home.open();
            ((TabLayout) home.view(R.id.tab_goods)).getTabAt(1).select();
            assertTrue(TestServer.idleUntil(() -> {
                home.frame();
                HomeProFragment page = home.fragment.currentGoods();
                return page != null && find(page.getView(), "已售35%") != null;
            }));
            // The goods page is kept after the block closes, because the refresh below must redraw
            // this same page.
            goodsPage = home.fragment.currentGoods();
        }
        // After the refresh, the first goods item's 72% appears on the page next to the 35% that
        // was already shown.
        goodsPage.onRefresh();
        assertTrue(TestServer.idleUntil(() -> find(goodsPage.getView(), "已售72%") != null && find(goodsPage.getView(), "已售35%") != null));
        ((TabLayout) home.view(R.id.tab_goods)).getTabAt(0).select();
        // Tab 0 is selected again before the home's own refresh, which then brings the seckill
        // deal's 40% back.
        home.fragment.onRefresh(home.view(R.id.refresh_layout));
        View secKill = home.view(R.id.rv_sec_kill);
        assertTrue(TestServer.idleUntil(() -> find(secKill, "已售40%") != null));
    }

    @Test
    public void pullRefreshesAndLoadMoreAsksTheNextPage() throws Exception {
        Home home = Home.open();
        SmartRefreshLayout layout = home.view(R.id.refresh_layout);
        // Page 2 adds one row to the first three, giving four.
        home.fragment.onLoadMore(layout);
        assertTrue(TestServer.idleUntil(() -> home.count(R.id.rv_home_list) == 4));
        home.fragment.onLoadMore(layout);
        // No row change can be awaited when page 3 is empty, so a fixed time passes before
        // checking that the count stayed at four.
        TestServer.idleFor(500);
        assertEquals(4, home.count(R.id.rv_home_list)); // page 3 is empty: nothing more
        home.fragment.onRefresh(layout);
        assertTrue(TestServer.idleUntil(() -> home.count(R.id.rv_home_list) == 3));
    }

    @Test
    public void anEmptyAnswerShowsTheEmptyText() throws Exception {
        // With this longitude the server answers the nearby list with no rows, so the empty text
        // shows instead.
        System.setProperty("location.lng", "1.5");
        Home home = Home.open();
        assertEquals(0, home.count(R.id.rv_home_list));
        assertEquals(HomeFragment.EMPTY_TEXT, home.text(R.id.tv_empty));
    }

    @Test
    public void aFailedRequestShowsTheNetworkMessage() throws Exception {
        // With this longitude the request fails, and the same network message shows both in the
        // empty text and as a toast.
        System.setProperty("location.lng", "2.5");
        Home home = Home.open();
        assertEquals(0, home.count(R.id.rv_home_list));
        assertEquals("网络异常,请重新连接", home.text(R.id.tv_empty));
        assertEquals("网络异常,请重新连接", ShadowToast.getTextOfLatestToast());
    }
}
