/*
 * Builds WebLoadActivity, WebLoadSuperMarketActivity and HomeWebActivity on shadow WebViews, which
 * record loaded URLs, headers, go-back calls and JavaScript interfaces. The tests call each
 * screen's page-facing methods directly and read back the javascript: URL it loads into the page.
 * setUp sets a user name, user id and token on HuiApplication before any screen is built, and the
 * expected URLs are built from those values. Back is sent through dispatchKeyEvent or onKeyDown
 * depending on the screen. Pay results arrive by local broadcast, and a share call comes from
 * another thread.
 */
package com.talvolix.lifes.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.PopupWindow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.ui.activity.address.AddressActivity;
import com.talvolix.lifes.ui.home.test.HomeWebActivity;
import com.talvolix.lifes.ui.mine.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static com.talvolix.lifes.ui.home.Shown.find;
import static com.talvolix.lifes.ui.home.Shown.html;
import static com.talvolix.lifes.ui.home.Shown.screenshot;
import static com.talvolix.lifes.ui.home.Shown.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web pages: the page loads with the user's session and the app's headers, the page's JavaScript calls reach the
 * screens they name, back goes through the page first. Robolectric's WebView runs no page: the test fetches the page
 * from the stand-in and hands its title to the screen as the engine would, and calls the page's JavaScript methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPageTest {
    /**
     * SHOP already ends in Hshapp=1, and the loaded URL appends the session and a second Hshapp=1
     * after it.
     */
    private static final String SHOP = "http://test.service.example/TalvoLix_Api/Shop/ShopDetail.php?buid=9101&Hshapp=1";
    /**
     * Only a press; tests that need the full key stroke send the ACTION_UP themselves.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        HuiApplication app = HuiApplication.getInstance();
        app.setUserName("13800138000");
        app.setzUserId("20086");
        app.setTocken("t-refreshed-1");
    }

    /**
     * Fails when the next started activity is of another class, and throws NullPointerException
     * when none was started.
     */
    private static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aShopPageLoadsAndItsCallsReachTheApp() throws Exception {
        Intent intent = new Intent().putExtra("url", SHOP).putExtra("isZxing", true);
        WebLoadActivity web = Robolectric.buildActivity(WebLoadActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf(web.mWebView);
        // Expected URL: SHOP, then username, zz_userid and token from setUp, then Hshapp=1 again.
        String loaded = SHOP + "&username=13800138000&zz_userid=20086&token=t-refreshed-1&Hshapp=1";
        assertEquals(loaded, page.getLastLoadedUrl());
        // Each app-page load carries the platform header set to android.
        assertEquals("android", page.getLastAdditionalHttpHeaders().get("platform"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.mWebView.getSettings().getMixedContentMode());
        // The shadow WebView runs no page, so the served title is handed to onReceivedTitle, and
        // onProgressChanged with 100 marks the load as done.
        page.getWebChromeClient().onReceivedTitle(web.mWebView, title(loaded));
        page.getWebChromeClient().onProgressChanged(web.mWebView, 100);
        assertEquals("海底捞火锅（王府井店）", web.mTitleTv.getText().toString());
        // The same page with buid 9102 serves a different shop title, so the title depends on
        // buid.
        assertEquals("小龙坎老火锅（东单店）", title(SHOP.replace("9101", "9102")));
        // idleFor lets posted UI updates land before the screenshot is drawn.
        TestServer.idleFor(100);
        screenshot(web.getWindow().getDecorView(), "target/web-shop-page.png");

        // An empty argument still opens AddressActivity for a result.
        web.chooseAddress("");
        ShadowActivity.IntentForResult address = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), address.intent.getComponent().getClassName());
        // Returning id 57 must load addressIdReturn("57") into the page once the looper runs.
        shadowOf(web).receiveResult(address.intent, Activity.RESULT_OK, new Intent().putExtra("id", "57"));
        TestServer.idleFor(100);
        assertEquals("javascript:addressIdReturn(\"57\")", page.getLastLoadedUrl());

        // setCard builds the card URL from matchServer and the session, without zz_userid, and
        // marks it from=web.
        web.setCard();
        Intent card = next(web, HomeWebActivity.class);
        assertEquals(ApiService.matchServer() + "/TalvoLix_Api/CardBag/CardBagNew.php?username=13800138000&token=t-refreshed-1", card.getStringExtra("url"));
        assertEquals("web", card.getStringExtra("from"));

        // a shop page (buid) asks the page to go back while it has history (the key's release closes nothing), and
        // closes without
        page.setCanGoBack(true);
        // With history, the shop page is sent returnReferer(1) instead of a goBack, and the screen
        // stays open.
        web.dispatchKeyEvent(BACK);
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestServer.idleFor(100);
        assertEquals("javascript:returnReferer(1)", page.getLastLoadedUrl());
        assertFalse(web.isFinishing());
        // Without history, the back image finishes the screen.
        page.setCanGoBack(false);
        web.mBackImg.performClick();
        TestServer.idleFor(100);
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPageAddsAGoodsToTheCartByTheSpecChosen() throws Exception {
        Intent intent = new Intent().putExtra("url", SHOP).putExtra("isZxing", true);
        WebLoadActivity web = Robolectric.buildActivity(WebLoadActivity.class, intent).setup().get();
        // The wait needs both the spec popup to exist and its price to show, since the specs load
        // from the server.
        web.addCart("1", "41", "9001");
        assertTrue(TestServer.idleUntil(() -> web.specsHelper.ppwProSelect != null
                && find(web.specsHelper.ppwProSelect.getContentView(), "¥ 68.00") != null));
        View specs = web.specsHelper.ppwProSelect.getContentView();
        View chip = find(specs, "小份");
        // find returns the label; the loop climbs to the nearest clickable ancestor so the click
        // lands where the chip listens.
        while (!chip.isClickable()) {
            chip = (View) chip.getParent();
        }
        chip.performClick();
        // Choosing 小份 changes both the price and the title shown in the popup.
        assertTrue(TestServer.idleUntil(() -> find(specs, "¥ 48.00") != null && find(specs, "招牌水煮鱼（小份）") != null));
        screenshot(specs.getRootView(), "target/web-specs.png");
        // Confirming the chosen spec adds the goods and toasts 已加入购物车.
        specs.findViewById(R.id.tv_spec_confirm).performClick();
        assertTrue(TestServer.idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theMarketPagesShowTheListAndTheGoodsAsked() throws Exception {
        // Each market page is paired with the title the server gives it.
        String[][] pages = {{"http://test.service.example/market/index.html", "惠民超市"},
                {"http://test.service.example/market/goods.html?id=9101", "可口可乐 330ml*6"},
                {"http://test.service.example/market/goods.html?id=9102", "金龙鱼大米 5kg"}};
        for (String[] p : pages) {
            WebLoadSuperMarketActivity web = Robolectric.buildActivity(WebLoadSuperMarketActivity.class,
                    new Intent().putExtra("url", p[0])).setup().get();
            String loaded = shadowOf(web.mWebView).getLastLoadedUrl();
            // The session is joined with ? when the page has no query and & when it has one, so
            // index.html gets ?username= while goods.html?id=9101 gets &username=.
            assertTrue(loaded, loaded.startsWith(p[0] + (p[0].contains("?") ? "&" : "?") + "username=13800138000"));
            assertEquals(p[1], title(loaded));
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.mWebView.getSettings().getMixedContentMode());
        }
        // the list holds the market goods of the home, each leading to its page
        String list = html("http://test.service.example/market/index.html");
        // Each goods entry in the list links to goods.html with its id and price.
        assertTrue(list, list.contains("<a href=\"goods.html?id=9101\">可口可乐 330ml*6 ¥9.90/组</a>")
                && list.contains("<a href=\"goods.html?id=9102\">金龙鱼大米 5kg ¥29.90/袋</a>"));
    }

    @Test
    public void theCardPageGoesBackThroughItsHistoryBeforeLeaving() throws Exception {
        String url = ApiService.matchServer() + "/TalvoLix_Api/CardBag/CardBagNew.php?username=13800138000&token=t-refreshed-1";
        Intent intent = new Intent().putExtra("url", url).putExtra("from", "web");
        HomeWebActivity card = Robolectric.buildActivity(HomeWebActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf(card.mWebView);
        // The card URL already holds the session and loads unchanged.
        assertEquals(url, page.getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, card.mWebView.getSettings().getMixedContentMode());
        // An outside URL is refused in place (true), the page keeps its URL, and a view Intent
        // carries the address instead.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(card.mWebView, "http://other.example/page.html"));
        assertEquals(url, page.getLastLoadedUrl());
        assertEquals("http://other.example/page.html", shadowOf(card).getNextStartedActivity().getDataString());
        page.setCanGoBack(true);
        // With history, onKeyDown calls goBack exactly once and the screen stays.
        card.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(card.isFinishing());
        page.setCanGoBack(false);
        // Without history, the same key finishes the screen.
        card.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(card.isFinishing());
    }

    @Test
    public void aMarketPageAsksTheServerForItsAddressAndOpensOrdersAndTheScanner() throws Exception {
        // With no url extra, the screen asks the server for its address using channel_id and
        // dinnerc_id, so the load is awaited.
        Intent intent = new Intent().putExtra("channel_id", "3").putExtra("dinnerc_id", "21");
        WebLoadSuperMarketActivity web = Robolectric.buildActivity(WebLoadSuperMarketActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf(web.mWebView);
        assertTrue(TestServer.idleUntil(() -> page.getLastLoadedUrl() != null));
        // buid 9001 comes from the server's answer, not from the extras.
        assertEquals("http://test.service.example/TalvoLix_Api/OrderFood/OrderFoodIndex.php?buid=9001&username=13800138000&Hshapp=1", page.getLastLoadedUrl());

        web.toOrderDetail("88001", 2);
        next(web, OrderDetailActivity.class);
        // openQR starts QRActivity for a result, carrying the type.
        web.openQR(QRActivity.TYPE_MARKET, "shop_id=3");
        ShadowActivity.IntentForResult scan = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(QRActivity.TYPE_MARKET, scan.intent.getIntExtra("type", -1));
        // The scan result's id is written back into the page as scanQR("goods_id=12").
        shadowOf(web).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("type", 0).putExtra("id", "goods_id=12"));
        TestServer.idleFor(100);
        assertEquals("javascript:scanQR(\"goods_id=12\")", page.getLastLoadedUrl());
    }

    @Test
    public void anOutsidePageGetsNeitherTheSessionNorTheAppsInterface() throws Exception {
        // A page outside the app's server loads exactly as given, without the session parameters.
        String outside = "http://other.example/page.html";
        WebLoadActivity web = Robolectric.buildActivity(WebLoadActivity.class,
                new Intent().putExtra("url", outside).putExtra("isZxing", true)).setup().get();
        assertEquals(outside, shadowOf(web.mWebView).getLastLoadedUrl());
        // The android JavaScript interface is attached only to the app's own pages.
        assertNull(shadowOf(web.mWebView).getJavascriptInterface("android"));
        WebLoadSuperMarketActivity market = Robolectric.buildActivity(WebLoadSuperMarketActivity.class,
                new Intent().putExtra("url", outside)).setup().get();
        assertEquals(outside, shadowOf(market.mWebView).getLastLoadedUrl());
        assertNull(shadowOf(market.mWebView).getJavascriptInterface("android"));
        // the app's page holds the interface and opens the app's pages in itself, an outside one in the browser
        WebLoadActivity shop = Robolectric.buildActivity(WebLoadActivity.class, new Intent().putExtra("url", SHOP)).setup().get();
        ShadowWebView page = shadowOf(shop.mWebView);
        assertNotNull(page.getJavascriptInterface("android"));
        String next = SHOP.replace("9101", "9102");
        // An app-page link is loaded in place and returns true.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(shop.mWebView, next));
        assertEquals(next, page.getLastLoadedUrl());
        // An outside link also returns true but leaves the current URL, starting an ACTION_VIEW
        // Intent instead.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(shop.mWebView, outside));
        assertEquals(next, page.getLastLoadedUrl());
        Intent browser = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(outside, browser.getDataString());
    }

    @Test
    public void onlyTheBackKeyGoesBack() throws Exception {
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        WebLoadActivity fromMarket = Robolectric.buildActivity(WebLoadActivity.class,
                new Intent().putExtra("url", SHOP + "&frommarket=1")).setup().get();
        // A volume key on a frommarket page starts nothing.
        fromMarket.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume);
        assertNull(shadowOf(fromMarket).getNextStartedActivity());
        WebLoadSuperMarketActivity market = Robolectric.buildActivity(WebLoadSuperMarketActivity.class,
                new Intent().putExtra("url", SHOP)).setup().get();
        market.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume);
        assertFalse(market.isFinishing());
        WebLoadActivity shop = Robolectric.buildActivity(WebLoadActivity.class, new Intent().putExtra("url", SHOP)).setup().get();
        shop.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume);
        assertFalse(shop.isFinishing());
        // a page with history goes back a page on back, and stays
        WebLoadActivity page = Robolectric.buildActivity(WebLoadActivity.class,
                new Intent().putExtra("url", "http://test.service.example/activity/spring.html")).setup().get();
        WebLoadSuperMarketActivity goods = Robolectric.buildActivity(WebLoadSuperMarketActivity.class,
                new Intent().putExtra("url", "http://test.service.example/market/goods.html?id=9101")).setup().get();
        // Each screen with history goes back exactly one page on a full back stroke and stays
        // open.
        for (Activity web : new Activity[]{page, goods}) {
            ShadowWebView view = shadowOf(web == page ? page.mWebView : goods.mWebView);
            view.setCanGoBack(true);
            web.dispatchKeyEvent(BACK);
            web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(1, view.getGoBackInvocations());
            assertFalse(web.isFinishing());
        }
    }

    @Test
    public void aPagesShareShowsTheSharePopup() throws Exception {
        WebLoadActivity shop = Robolectric.buildActivity(WebLoadActivity.class, new Intent().putExtra("url", SHOP)).setup().get();
        WebLoadSuperMarketActivity market = Robolectric.buildActivity(WebLoadSuperMarketActivity.class,
                new Intent().putExtra("url", "http://test.service.example/market/index.html")).setup().get();
        for (Runnable share : new Runnable[]{() -> shop.onShare("海底捞", "满100减20", "", SHOP),
                () -> market.onShare("惠民超市", "今日特价", "", "http://test.service.example/market/index.html")}) {
            Thread bridge = new Thread(share); // the page's call arrives on the bridge's thread
            bridge.start();
            bridge.join();
            // Idling after join runs the popup work posted to the main looper.
            TestServer.idleFor(100);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup != null && popup.isShowing() && find(popup.getContentView(), "朋友圈") != null);
            // Dismissing it makes the next iteration's latest popup the new one.
            popup.dismiss();
        }
    }

    @Test
    public void aPayResultReachesThePageEvenWhileTheScreenIsStopped() throws Exception {
        ActivityController<WebLoadSuperMarketActivity> card = Robolectric.buildActivity(WebLoadSuperMarketActivity.class,
                new Intent().putExtra("url", ApiService.matchServer() + "/TalvoLix_Api/CardBag/CardBagNew.php")).setup();
        ActivityController<WebLoadActivity> shop = Robolectric.buildActivity(WebLoadActivity.class, new Intent().putExtra("url", SHOP)).setup();
        // Both screens are stopped before the broadcast, so the result must still reach a stopped
        // screen.
        card.pause().stop();
        shop.pause().stop();
        WebLoadSuperMarketActivity market = Robolectric.buildActivity(WebLoadSuperMarketActivity.class,
                new Intent().putExtra("url", "http://test.service.example/market/index.html")).setup().get();
        // The wx_pay_success local broadcast makes the stopped card page load payReturn(1) and
        // finishes the market screen that has no order.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("wx_pay_success"));
        TestServer.idleFor(100);
        assertEquals("javascript:payReturn(1)", shadowOf(card.get().mWebView).getLastLoadedUrl());
        // JavaScript stays enabled on both stopped screens, so the page can still run the
        // callback.
        assertTrue(card.get().mWebView.getSettings().getJavaScriptEnabled());
        assertTrue(shop.get().mWebView.getSettings().getJavaScriptEnabled());
        // a market page paid without an order closes
        assertTrue(market.isFinishing());
    }
}
