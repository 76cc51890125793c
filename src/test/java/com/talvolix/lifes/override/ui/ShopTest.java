/*
 * Drives the shop screens against TestServer through the Screens helpers, with the location
 * permissions granted in setUp. Each test opens a screen, waits for texts to show, taps rows or
 * tab buttons, and follows the activity the app started by reading the shadow's queue. Drop-downs
 * are driven through choose, which taps a row in the latest PopupWindow. The paging test replaces
 * the server's JSON for two pages and switches ApiService's environment to make a load fail, then
 * restores it. Several tests also save screenshots under target/.
 */
package com.talvolix.lifes.override.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.controller.Environment;
import com.talvolix.lifes.override.api.controller.GlobalApiManager;
import com.talvolix.lifes.override.ui.activity.OrderShopActivity;
import com.talvolix.lifes.override.ui.activity.PayShopActivity;
import com.talvolix.lifes.override.ui.activity.PreferentialDetailActivity;
import com.talvolix.lifes.override.ui.activity.PreferentialNewActivity;
import com.talvolix.lifes.override.ui.activity.WalletActivity;
import com.talvolix.lifes.override.ui.activity.shop.HLProDetailActivity;
import com.talvolix.lifes.override.ui.activity.shop.HuiOrderDetailActivity;
import com.talvolix.lifes.override.ui.activity.shop.MultiplePreviewActivity;
import com.talvolix.lifes.override.ui.activity.shop.StoreCategoryThreeActivity;
import com.talvolix.lifes.override.ui.activity.shop.StoreHomeActivity;
import com.talvolix.lifes.ui.home.WebLoadActivity;
import com.talvolix.lifes.ui.home.test.TestTodayOrderSearchActivity;
import com.talvolix.lifes.utils.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import static com.talvolix.lifes.ui.home.Shown.find;
import static com.talvolix.lifes.ui.home.Shown.html;
import static com.talvolix.lifes.ui.home.Shown.title;
import static com.talvolix.lifes.override.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shops, store homes, deals, Hui orders and the wallet against the stand-in, as the home page and QR open them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {

    /**
     * Starts the server, grants location and empties the started-activity queue before each test,
     * so next() only returns activities the test itself started.
     */
    @Before
    public void setUp() throws Exception {
        Screens.start();
    }

    /** Taps the drop-down's option at position (the shop list's category popup or a filter popup). */
    private static void choose(int position) {
        // Takes the most recently shown PopupWindow; it must still be showing, and its all_recy
        // list holds the options.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tapRow(popup.getContentView().findViewById(R.id.all_recy), position);
    }

    @Test
    public void theShopListFiltersByCategoryAndOpensAShop() throws Exception {
        OrderShopActivity list = open(OrderShopActivity.class, new Intent());
        assertTrue(shows(list, "木屋烧烤（珠江新城店）"));
        assertTrue(shows(list, "海底捞火锅（天河店）"));
        screenshot(list, "target/shop-order-list.png");

        // Opens the category drop-down, then idles 400 ms so the popup is showing and laid out
        // before choose reads it.
        list.findViewById(R.id.one_tab_sele).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        choose(2);
        // Choosing option 2 must remove a shop of another category from the list and show the
        // chosen category's label.
        assertTrue(TestServer.idleUntil(() -> find(list.getWindow().getDecorView(), "川味小馆（万达店）") == null));
        assertTrue(shows(list, "火锅烧烤"));
        // Tapping the first filtered row starts WebLoadActivity; its web view must load the order
        // page for buid=9006 and show that shop's title.
        tapRow(list.findViewById(R.id.rv_more), 0);
        Intent started = next();
        assertEquals(WebLoadActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<WebLoadActivity> shop = Robolectric.buildActivity(WebLoadActivity.class, started).setup();
        ShadowWebView page = shadowOf(shop.get().mWebView);
        assertTrue(TestServer.idleUntil(() -> page.getLastLoadedUrl() != null));
        assertTrue(page.getLastLoadedUrl().contains("OrderFoodIndex.php?buid=9006&"));
        assertEquals("木屋烧烤（珠江新城店）", title(page.getLastLoadedUrl()));
        shop.destroy(); // else its pay receiver answers the later tests' payments too

        // The search bar starts the search activity without arguments.
        list.findViewById(R.id.rl_search).performClick();
        assertEquals(TestTodayOrderSearchActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theShopListAsksItsSecondPageAgainAfterALoadFails() throws Exception {
        // The stand-in's list has one short page; for paging it holds 10 shops, then 2 on page 2.
        String first = "ClientSide/OrderFood_P0.php.json", second = "ClientSide/OrderFood_P0.php@page=2.json";
        // Both pages are read from the server's data files and changed in memory, then served in
        // place of the files below.
        JsonObject one = JsonParser.parseString(data(first)).getAsJsonObject();
        JsonObject two = JsonParser.parseString(data(second)).getAsJsonObject();
        JsonArray shops = one.getAsJsonObject("data").getAsJsonArray("shopList");
        // Seven copies are made from shops 0 to 4 and then 0 and 1, each renamed with suffix 1 to
        // 7. The first five go onto page 1 and the last two onto page 2, so finding name 7 proves
        // page 2 loaded.
        for (int i = 0; i < 7; i++) {
            JsonObject shop = shops.get(i % 5).getAsJsonObject().deepCopy();
            shop.addProperty("shopsname", "分店" + (i + 1));
            (i < 5 ? shops : two.getAsJsonObject("data").getAsJsonArray("shopList")).add(shop);
        }
        // replacing swaps in the given JSON for each file; closing the resource at the end of the
        // try restores it.
        try (AutoCloseable page1 = TestServer.replacing(first, one.toString());
             AutoCloseable page2 = TestServer.replacing(second, two.toString())) {
            OrderShopActivity list = open(OrderShopActivity.class, new Intent());
            RecyclerView rows = list.findViewById(R.id.rv_more);
            assertTrue(shows(list, "川味小馆（万达店）"));
            // The network is gone when the end of the first page comes into view.
            GlobalApiManager.switchServer(ApiService.class, Environment.TESTING);
            // Scrolling to the last row makes the list request page 2, which fails while the
            // environment points elsewhere.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            assertTrue(TestServer.idleUntil(() -> find(rows, "加载失败，请点我重试") != null));
            // The environment is restored before the retry tap, so the retried request reaches
            // TestServer.
            GlobalApiManager.switchServer(ApiService.class, Environment.DEVELOP);
            ((View) find(rows, "加载失败，请点我重试").getParent()).performClick();
            assertTrue(TestServer.idleUntil(() -> {
                // Scrolling again on every poll keeps the end of the list in view, so rows added
                // by page 2 get bound and can be found.
                rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
                return find(rows, "分店7") != null;
            }));
            // 10 shops from page 1, 2 from page 2, plus the footer row gives 13.
            assertEquals(10 + 2 + 1, rows.getAdapter().getItemCount()); // and the footer
        } finally {
            // Restores the environment even if an assertion fails, so the switch cannot leak into
            // other tests.
            GlobalApiManager.switchServer(ApiService.class, Environment.DEVELOP);
        }
    }

    /**
     * Reads a server data file as UTF-8, relative to the working directory in which the tests run.
     */
    private static String data(String file) throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/server/data/test.service.example/TalvoLix_Api", file)), StandardCharsets.UTF_8);
    }

    @Test
    public void aPayShopOpensItsStoreHome() throws Exception {
        PayShopActivity shops = open(PayShopActivity.class, new Intent());
        assertTrue(shows(shops, "真功夫（体育中心店）"));
        // Tapping the first pay shop must start StoreHomeActivity, whose follower count, class and
        // dish come from the server.
        tapRow(shops.findViewById(R.id.recycler_view), 0);
        StoreHomeActivity home = openStarted(StoreHomeActivity.class);
        assertTrue(shows(home, "1268人关注"));
        assertTrue(shows(home, "热菜"));
        assertTrue(shows(home, "招牌水煮鱼"));
        screenshot(home, "target/shop-store-home.png");
        // Row 1 of the hot list opens that dish's deal detail with its price and description.
        tapRow(home.findViewById(R.id.rv_hot), 1);
        PreferentialDetailActivity hot = openStarted(PreferentialDetailActivity.class);
        assertTrue(shows(hot, "¥48.00") && shows(hot, "招牌水煮鱼一份，约两人份。"));
        home.findViewById(R.id.tv_follow).performClick();
        assertTrue(shows(home, "已关注"));

        // rv_more is the store home's tab bar: position 2 shows branches, 3 the address and
        // description, and 1 the deals, whose first row starts detail id 31.
        RecyclerView bar = home.findViewById(R.id.rv_more);
        tapRow(bar, 2);
        assertTrue(shows(home, "川味小馆（番禺店）"));
        tapRow(bar, 3);
        assertTrue(shows(home, "地址：天河区天河路208号万达广场3楼"));
        assertTrue(shows(home, "川味小馆创立于2008年，主打正宗川菜。\n食材每日现采，支持到店自取与外卖。"));
        tapRow(bar, 1);
        assertTrue(shows(home, "工作日午市单人餐"));
        tapRow(home.findViewById(R.id.recycler_view), 0);
        Intent deal = next();
        assertEquals(PreferentialDetailActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("31", deal.getStringExtra("id"));

        // The second shop must open its own store home with different followers, address, hours
        // and description, not the first shop's.
        tapRow(shops.findViewById(R.id.recycler_view), 1);
        StoreHomeActivity other = openStarted(StoreHomeActivity.class);
        assertTrue(shows(other, "真功夫（体育中心店）"));
        assertTrue(shows(other, "356人关注"));
        tapRow(other.findViewById(R.id.rv_more), 3);
        assertTrue(shows(other, "地址：天河区体育东路138号") && shows(other, "营业时间：09:00-22:00"));
        assertTrue(shows(other, "中式快餐，原盅蒸饭、蒸汤每日现做。"));
    }

    @Test
    public void thePayShopListFiltersByClassAndDistanceAndSortsByDiscount() throws Exception {
        PayShopActivity shops = open(PayShopActivity.class, new Intent());
        RecyclerView list = shops.findViewById(R.id.recycler_view);
        // Five shops at first; the class filter at option 2 leaves one, option 0 brings all five
        // back, the sort at option 2 puts a given shop first, and the distance filter at option 1
        // leaves one.
        assertTrue(TestServer.idleUntil(() -> count(shops, R.id.recycler_view) == 5));
        shops.findViewById(R.id.one_tab_tv).performClick();
        choose(2);
        assertTrue(TestServer.idleUntil(() -> count(shops, R.id.recycler_view) == 1 && find(list, "木屋烧烤（珠江新城店）") != null));
        shops.findViewById(R.id.one_tab_tv).performClick();
        choose(0);
        assertTrue(TestServer.idleUntil(() -> count(shops, R.id.recycler_view) == 5));
        shops.findViewById(R.id.thr_tab_tv).performClick();
        choose(2);
        assertTrue(TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && find(list.findViewHolderForAdapterPosition(0).itemView, "木屋烧烤（珠江新城店）") != null));
        shops.findViewById(R.id.two_tab_tv).performClick();
        choose(1);
        assertTrue(TestServer.idleUntil(() -> count(shops, R.id.recycler_view) == 1 && find(list, "川味小馆（万达店）") != null));
    }

    @Test
    public void aStoreClassListsItsGoodsAndOpensOne() throws Exception {
        // Store 9001's class at row 0 lists its goods; the third tab must put a given dish first.
        StoreCategoryThreeActivity goods = openClass("9001", "热菜", 0);
        assertTrue(shows(goods, "招牌水煮鱼（大份）"));
        goods.findViewById(R.id.thr_tab_tv).performClick();
        RecyclerView list = goods.findViewById(R.id.rv_container);
        assertTrue(TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && find(list.findViewHolderForAdapterPosition(0).itemView, "麻婆豆腐") != null));
        // Tapping the style button must switch getStyleType to 1.
        goods.findViewById(R.id.tv_style).performClick();
        assertEquals(1, goods.getStyleType());
        screenshot(goods, "target/shop-store-class.png");

        tapRow(list, 0);
        HLProDetailActivity detail = openStarted(HLProDetailActivity.class);
        assertTrue(shows(detail, "¥19.90"));
        assertTrue(shows(detail, "川味小馆（万达店）"));
        screenshot(detail, "target/shop-goods-detail.png");
        // The goods picture opens a preview of one image, and tapping the image closes the
        // preview.
        detail.findViewById(R.id.iv_pic).performClick();
        MultiplePreviewActivity preview = openStarted(MultiplePreviewActivity.class);
        assertTrue(shows(preview, "1/1"));
        TestServer.idleFor(300);
        preview.findViewById(R.id.pv_image).performClick();
        assertTrue(preview.isFinishing());
        // The shop row on the detail page starts the store with storeId 9001.
        detail.findViewById(R.id.ll_shop).performClick();
        assertEquals("9001", next().getStringExtra("storeId"));
    }

    @Test
    public void eachStoreClassListsItsOwnGoods() throws Exception {
        // The class at row 1 of store 9001 must not list the dish from the class at row 0, and
        // store 9002's class lists its own goods.
        StoreCategoryThreeActivity cold = openClass("9001", "凉菜", 1);
        assertTrue(shows(cold, "夫妻肺片"));
        assertNull(find(cold.getWindow().getDecorView(), "招牌水煮鱼（大份）"));
        assertTrue(shows(openClass("9002", "锅底", 0), "番茄牛油鸳鸯锅"));
    }

    /** Opens the store's home and taps its class at row, which shows name. */
    private static StoreCategoryThreeActivity openClass(String storeId, String name, int row) throws Exception {
        // Opens the store home, waits for the class name to show, taps that class row and returns
        // the class page it started.
        StoreHomeActivity home = open(StoreHomeActivity.class, new Intent().putExtra("storeId", storeId));
        assertTrue(shows(home, name));
        tapRow(home.findViewById(R.id.rv_enter), row);
        return openStarted(StoreCategoryThreeActivity.class);
    }

    @Test
    public void aDealIsFilteredOpenedSavedAndBought() throws Exception {
        PreferentialNewActivity deals = open(PreferentialNewActivity.class, new Intent());
        assertTrue(shows(deals, "川味双人超值套餐"));
        deals.findViewById(R.id.one_tab_tv).performClick();
        // The first filter's option 1 leaves two deals and option 2 leaves one; that deal has not
        // started yet, so its buy button must be disabled.
        choose(1);
        assertTrue(TestServer.idleUntil(() -> count(deals, R.id.recycler_view) == 2));
        deals.findViewById(R.id.one_tab_tv).performClick();
        choose(2);
        assertTrue(TestServer.idleUntil(() -> count(deals, R.id.recycler_view) == 1));
        tapRow(deals.findViewById(R.id.recycler_view), 0);
        PreferentialDetailActivity soon = openStarted(PreferentialDetailActivity.class);
        assertTrue(shows(soon, "即将开始"));
        assertFalse(soon.findViewById(R.id.tv_buy).isEnabled());

        // The static starter queues the detail for deal 31, which openStarted then builds.
        PreferentialDetailActivity.startActivity("31", "川味双人超值套餐");
        PreferentialDetailActivity detail = openStarted(PreferentialDetailActivity.class);
        assertTrue(shows(detail, "¥59.00"));
        screenshot(detail, "target/shop-deal-detail.png");
        detail.findViewById(R.id.tv_collect).performClick();
        assertTrue(shows(detail, "已收藏"));
        detail.findViewById(R.id.tv_buy).performClick();
        // Peeks at the queue without popping it, so next() below still gets the page that buy
        // started.
        assertTrue(TestServer.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        String store = next().getStringExtra("url");
        // Buying opens store 9001's order page, whose title and HTML list must include the bought
        // dish and its price.
        assertTrue(store.contains("OrderFoodIndex.php?buid=9001&"));
        assertEquals("川味小馆（万达店）", title(store));
        assertTrue(html(store).contains("<li>招牌水煮鱼（大份） ¥68.00</li>"));
    }

    @Test
    public void anUnpaidHuiOrderGoesToPayAndStaysUnpaid() throws Exception {
        // An unpaid order shows its status, its total and two pictures; tapping pay ends in the
        // cancelled-payment toast and the status must stay unpaid.
        HuiOrderDetailActivity order = open(HuiOrderDetailActivity.class, new Intent().putExtra("orderId", "HS20200518123000"));
        assertTrue(shows(order, "待付款"));
        assertTrue(shows(order, "¥112.00"));
        assertEquals(2, ((RecyclerView) order.findViewById(R.id.rv_pics)).getAdapter().getItemCount());
        screenshot(order, "target/shop-hui-order.png");
        order.findViewById(R.id.tv_pay).performClick();
        assertTrue(TestServer.idleUntil(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shows(order, "待付款"));
    }

    @Test
    public void aPaidHuiOrderCanBeLikedAndAFailedRequestSaysSo() throws Exception {
        HuiOrderDetailActivity paid = open(HuiOrderDetailActivity.class, new Intent().putExtra("orderId", "HS20200517180000"));
        assertTrue(shows(paid, "已付款"));
        // A paid order hides the pay button, and liking it must change the like label.
        assertEquals(View.GONE, paid.findViewById(R.id.tv_pay).getVisibility());
        paid.findViewById(R.id.tv_like).performClick();
        assertTrue(shows(paid, "已点赞"));

        // An order with a numeric id must also show its shop and item count.
        HuiOrderDetailActivity tea = open(HuiOrderDetailActivity.class, new Intent().putExtra("orderId", "88003"));
        assertTrue(shows(tea, "一点点奶茶"));
        assertTrue(shows(tea, "共2件商品"));

        // For this order id the request fails: the network-error toast from
        // StringUtils.getNetString must show, and no order status may appear.
        HuiOrderDetailActivity broken = open(HuiOrderDetailActivity.class, new Intent().putExtra("orderId", "HS-BROKEN"));
        assertTrue(TestServer.idleUntil(() -> StringUtils.getNetString().equals(ShadowToast.getTextOfLatestToast())));
        assertNull(find(broken.getWindow().getDecorView(), "待付款"));
    }

    @Test
    public void theWalletShowsTheCitysCardAndOpensIt() throws Exception {
        WalletActivity wallet = open(WalletActivity.class, new Intent());
        assertTrue(shows(wallet, "北京市东城区"));
        assertTrue(shows(wallet, "邀请好友下单，每单最高赚8元平台币"));
        screenshot(wallet, "target/shop-wallet.png");
        // The money row must start a page whose url extra is the full earnings URL.
        wallet.findViewById(R.id.ll_money).performClick();
        assertEquals("http://test.service.example/TalvoLix_Api/Zhuan/index.php", next().getStringExtra("url"));
    }
}
