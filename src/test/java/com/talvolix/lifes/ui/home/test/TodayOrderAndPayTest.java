/*
 * Drives the today's-order screens, their search, the pay-bill list and the home nearby-shop list
 * under Robolectric against TestServer. Each test builds an activity, waits with
 * TestServer.idleUntil for the fetched rows, and clicks. It then checks the intent the click
 * started, or builds that activity from it. labelled checks each shop's own labels after every
 * reorder. The last test binds TestHomeMaiAdapter by hand through Shown.reused, checking that a
 * row first bound to one shop shows the next shop's values. setUp sets the session on
 * HuiApplication and tearDown restores AppConfig.BASE_URL.
 */
package com.talvolix.lifes.ui.home.test;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.adapter.TestHomeMaiAdapter;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.entity.HomeData;
import com.talvolix.lifes.ui.home.WebLoadActivity;
import com.talvolix.lifes.ui.home.car.TestFavorPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.talvolix.lifes.ui.home.Shown.find;
import static com.talvolix.lifes.ui.home.Shown.reused;
import static com.talvolix.lifes.ui.home.Shown.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's orders and their search, the pay-bill list (付款) and the nearby shops, with an empty list and a failed request. */
@RunWith(RobolectricTestRunner.class)
public class TodayOrderAndPayTest {
    /**
     * Read before any test changes the static address, so tearDown can restore it.
     */
    private final String baseUrl = AppConfig.BASE_URL;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        HuiApplication.getInstance().setUserId("10086");
        HuiApplication.getInstance().setzUserId("20086");
        HuiApplication.getInstance().setTocken("t-refreshed-1");
    }

    @After
    public void tearDown() {
        AppConfig.BASE_URL = baseUrl;
    }

    /** Each shop's row shows its own labels as the data has them: the discount, the distance and the buyer count. */
    private static boolean labelled(View root) {
        // Each entry is a shop's name followed by the labels its row must show; the third has no
        // discount, so only its distance and buyer count are checked.
        String[][] shops = {{"真功夫（体育中心店）", "首单9.5折", "1.20km", "356"}, {"川味小馆（万达店）", "8.8折", "0.80km", "1268"},
                {"海底捞火锅（天河店）", "1.50km", "2860"}};
        // A shop not found passes, since a reorder can push a row off the list. For a shop that is
        // found, each label is searched for under its name's grandparent, the row, so a label in
        // another row cannot satisfy it. Example: 川味小馆 passes only if 8.8折, 0.80km and 1268 all
        // sit in its own row.
        return Arrays.stream(shops).allMatch(shop -> find(root, shop[0]) == null || Arrays.stream(shop)
                .allMatch(label -> find((View) find(root, shop[0]).getParent().getParent(), label) != null));
    }

    @Test
    public void todaysOrdersListShopsAndAnEmptyCategorySaysSo() throws Exception {
        TestTodayOrderActivity order = Robolectric.buildActivity(TestTodayOrderActivity.class).setup().get();
        View root = order.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(root, "真功夫（体育中心店）") != null));
        ((View) find(root, "真功夫（体育中心店）").getParent().getParent()).performClick();
        Intent shop = shadowOf(order).getNextStartedActivity();
        assertEquals(WebLoadActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("9004", shop.getStringExtra("busId"));
        // 离我最近 sorts by distance, 人气最高 by the shops' popularity
        ViewGroup shops = order.findViewById(R.id.shop_recy);
        order.findViewById(R.id.near_tv).performClick();
        // Waiting for both the new top row and labelled shows the reordered list was rebound with
        // each shop's own labels, not left with those of the previous order.
        assertTrue(TestServer.idleUntil(() -> find(shops.getChildAt(0), "川味小馆（万达店）") != null && labelled(root)));
        order.findViewById(R.id.popular_tv).performClick();
        assertTrue(TestServer.idleUntil(() -> find(shops.getChildAt(0), "海底捞火锅（天河店）") != null && labelled(root)));
        ((View) find(root, "火锅烧烤").getParent()).performClick();
        // 真功夫 is the third row, below the screen, so its absence can't tell that the class's answer has come: one row does
        assertTrue(TestServer.idleUntil(() -> find(root, "海底捞火锅（天河店）") != null && shops.getChildCount() == 1));
        ((View) find(root, "快餐简餐").getParent()).performClick();
        assertTrue(TestServer.idleUntil(() -> find(root, "真功夫（体育中心店）") != null && labelled(root)));
        ((View) find(root, "甜品饮品").getParent()).performClick();
        // A class with no shops must show the empty text in place of rows.
        assertTrue(TestServer.idleUntil(() -> find(root, "暂无可点餐的商家") != null));
    }

    @Test
    public void theOrderSearchFindsShopsByAHotWordAndKeepsIt() throws Exception {
        TestTodayOrderActivity order = Robolectric.buildActivity(TestTodayOrderActivity.class).setup().get();
        // The search screen is built from the intent the search box started, so whatever that
        // intent carries reaches it.
        order.findViewById(R.id.rl_search).performClick();
        Intent intent = shadowOf(order).getNextStartedActivity();
        TestTodayOrderSearchActivity search = Robolectric.buildActivity(TestTodayOrderSearchActivity.class, intent).setup().get();
        View root = search.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(root, "水煮鱼") != null));
        ((View) find(root, "水煮鱼").getParent()).performClick();
        assertTrue(TestServer.idleUntil(() -> find(root, "川味小馆（万达店）") != null));
        search.onBackPressed();
        // After back, the record list must still hold the tapped hot word, so a searched word is
        // kept as a record.
        assertTrue(find(((android.view.ViewGroup) root.findViewById(R.id.record_recy)), "水煮鱼") != null);
    }

    @Test
    public void thePayBillListOpensAShopsPayScreenAndFiltersToNothing() throws Exception {
        TestHomeMoneyActivity money = Robolectric.buildActivity(TestHomeMoneyActivity.class).setup().get();
        View root = money.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(root, "海底捞火锅（天河店）") != null));
        ((View) find(root, "川味小馆（万达店）").getParent().getParent().getParent()).findViewById(R.id.btn_test_pay_go).performClick();
        Intent pay = shadowOf(money).getNextStartedActivity();
        assertEquals(TestFavorPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9001", pay.getStringExtra("busId"));
        // Built from that intent, the pay screen loads the shop by the busId it was given and must
        // show its name and its 买单8.8折 label.
        View shop = Robolectric.buildActivity(TestFavorPayActivity.class, pay).setup().get().getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(shop, "川味小馆（万达店）") != null));
        assertTrue(find(shop, "买单8.8折") != null);
        ((View) find(root, "海底捞火锅（天河店）").getParent().getParent().getParent()).findViewById(R.id.btn_test_pay_go).performClick();
        View other = Robolectric.buildActivity(TestFavorPayActivity.class, shadowOf(money).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(other, "天河区体育西路103号维多利广场5楼") != null && find(other, "买单9.5折") != null));
        // The distance filter's answer holds no shops, so the list must show its empty text.
        money.findViewById(R.id.distance_tv).performClick();
        assertTrue(TestServer.idleUntil(() -> find(root, "附近暂无可买单的商家") != null));
    }

    @Test
    public void theNearbyShopsShowAndAFailedRequestSaysSo() throws Exception {
        View root = Robolectric.buildActivity(TestHomeActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(root, "川味小馆（万达店）") != null));
        // Changing the address after the first screen is built affects only the second screen's
        // request, which must end with 加载失败 and the network toast.
        AppConfig.BASE_URL = "http://127.0.0.1:9/TalvoLix_Api/";
        View failed = Robolectric.buildActivity(TestHomeActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(failed, "加载失败") != null));
        assertEquals("网络异常,请重新连接", ShadowToast.getTextOfLatestToast());
    }

    /** A nearby-shop row that showed a shop with no buyers, distance, coupon or discount shows them all for the next shop. */
    @Test
    public void aReusedNearbyShopRowShowsTheNextShopsLabels() throws Exception {
        TestHomeActivity home = Robolectric.buildActivity(TestHomeActivity.class).setup().get();
        // The adapter is made and bound by hand, apart from the activity's own loading, so its
        // rows show exactly the data given here.
        TestHomeMaiAdapter adapter = new TestHomeMaiAdapter(home);
        // The first shop has zero buyers, zero distance, couponOpen 0 and discount 10; the second
        // has a value for each. Single quotes parse because Gson reads leniently in fromJson.
        adapter.setData(new Gson().fromJson("[{'shopsname': '新店', 'personNum': '0', 'distance': 0, 'couponOpen': '0', 'discount': 10},"
                + "{'shopsname': '川味小馆', 'personNum': '1268', 'distance': 0.8, 'couponOpen': '1', 'coupon': '满100减10', 'discount': 8.8,"
                + " 'discount_name': '买单'}]", new TypeToken<List<HomeData.DataBean.BussinessBean>>() { }.getType()));
        // reused is given positions 0 and then 1, and the returned row is checked against the
        // second shop, so any label hidden for the first must be shown again.
        View row = reused(adapter, home.findViewById(R.id.shop_recy), 0, 1);
        assertEquals("1268", shownText(row, R.id.personTv));
        assertEquals("人已买单", shownText(row, R.id.test_tv));
        assertEquals("0.8km", shownText(row, R.id.killTv));
        assertEquals("满100减10", shownText(row, R.id.signTv));
        // The discount label joins discount_name and discount: 买单 and 8.8 give 买单8.8折.
        assertEquals("买单8.8折", shownText(row, R.id.zheTv));
    }
}
