package com.talvolix.lifes.home;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.override.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab's feed from the stand-in: what it shows, pull to refresh and paging, an empty and a failed answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedTest {

    @After
    public void tearDown() {
        System.clearProperty("location.lng");
    }

    @Test
    public void homeTabShowsTheFeed() throws Exception {
        Home home = Home.open();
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
        assertEquals(3, home.count(R.id.rv_home_list));
        home.draw("target/home.png");
    }

    @Test
    public void pullRefreshesAndLoadMoreAsksTheNextPage() throws Exception {
        Home home = Home.open();
        SmartRefreshLayout layout = home.view(R.id.refresh_layout);
        home.fragment.onLoadMore(layout);
        assertTrue(TestServer.idleUntil(() -> home.count(R.id.rv_home_list) == 4));
        home.fragment.onLoadMore(layout);
        TestServer.idleFor(500);
        assertEquals(4, home.count(R.id.rv_home_list)); // page 3 is empty: nothing more
        home.fragment.onRefresh(layout);
        assertTrue(TestServer.idleUntil(() -> home.count(R.id.rv_home_list) == 3));
    }

    @Test
    public void anEmptyAnswerShowsTheEmptyText() throws Exception {
        System.setProperty("location.lng", "1.5");
        Home home = Home.open();
        assertEquals(0, home.count(R.id.rv_home_list));
        assertEquals(HomeFragment.EMPTY_TEXT, home.text(R.id.tv_empty));
    }

    @Test
    public void aFailedRequestShowsTheNetworkMessage() throws Exception {
        System.setProperty("location.lng", "2.5");
        Home home = Home.open();
        assertEquals(0, home.count(R.id.rv_home_list));
        assertEquals("网络异常,请重新连接", home.text(R.id.tv_empty));
        assertEquals("网络异常,请重新连接", ShadowToast.getTextOfLatestToast());
    }
}
