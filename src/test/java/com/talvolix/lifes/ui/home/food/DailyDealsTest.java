/*
 * Drives the daily-deal screens under Robolectric against TestServer. Each test builds
 * GoodFoodActivity, PackageDetailsActivity or PayCenterActivity and waits with
 * TestServer.idleUntil for the fetched text to appear. It then clicks onward, and next builds the
 * activity the previous screen started from the intent it sent. setUp starts TestServer and puts
 * the user ids and token on HuiApplication before each test; tearDown restores AppConfig.BASE_URL,
 * which aFailedRequestOffersARetry points elsewhere. Every check is on shown text or the latest
 * toast, so each assertion depends on the exact strings the screens format.
 */
package com.talvolix.lifes.ui.home.food;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.base.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.talvolix.lifes.ui.home.Shown.find;
import static com.talvolix.lifes.ui.home.Shown.screenshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily deals: the list, a package's details, its pay centre (ends unpaid), a category's own deal, a sold-out deal, an empty category, a failed request. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyDealsTest {
    /**
     * Read when the test instance is built, before any test changes the static BASE_URL, so
     * tearDown can put the first address back.
     */
    private final String baseUrl = AppConfig.BASE_URL;

    @Before
    public void setUp() throws Exception {
        // The ids and token are set after the server starts so each test begins with the same
        // session values on the application.
        TestServer.start();
        HuiApplication.getInstance().setUserId("10086");
        HuiApplication.getInstance().setzUserId("20086");
        HuiApplication.getInstance().setTocken("t-refreshed-1");
    }

    @After
    public void tearDown() {
        // Runs even when a test fails; without it, a test that changed the static address would
        // leave the following tests' requests going to that address.
        AppConfig.BASE_URL = baseUrl;
    }

    /**
     * Takes the intent the from activity started, fails unless it names type, and builds the new
     * activity from that same intent so its extras reach the new screen. getNextStartedActivity
     * takes the intent off Robolectric's queue, so each started screen can be taken once; with no
     * intent started, the call fails with a NullPointerException rather than an assertion.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aDealOpensItsDetailsAndItsOrderEndsUnpaid() throws Exception {
        GoodFoodActivity list = Robolectric.buildActivity(GoodFoodActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // The list fills after its request answers, so the row is searched for only once idleUntil
        // sees it; the click then goes to the text's parent, the view that takes the row's tap.
        assertTrue(TestServer.idleUntil(() -> find(root, "川味双人超值套餐") != null));
        screenshot(root, "target/food-deals.png");
        ((View) find(root, "川味双人超值套餐").getParent()).performClick();

        PackageDetailsActivity details = next(list, PackageDetailsActivity.class);
        View detailsRoot = details.getWindow().getDecorView();
        // The package contents are one text joined with newlines, so the match needs each dish's
        // exact spacing, count and price as the screen formats them.
        assertTrue(TestServer.idleUntil(() -> find(detailsRoot, "水煮鱼  ×1    ¥58.00\n宫保鸡丁  ×1    ¥38.00\n米饭  ×2    ¥4.00\n酸梅汤  ×2    ¥28.00") != null));
        screenshot(detailsRoot, "target/food-package-details.png");
        details.findViewById(R.id.details_buy_btn).performClick();

        PayCenterActivity pay = next(details, PayCenterActivity.class);
        View payRoot = pay.getWindow().getDecorView();
        // the deal's own 立减 and the wallet's balance (MyNotecase)
        assertTrue(TestServer.idleUntil(() -> find(payRoot, "实付：¥49.00") != null));
        assertTrue(find(payRoot, "立减 -¥10.0") != null && find(payRoot, "使用余额（可用¥128.50）") != null);
        pay.findViewById(R.id.pay_plus_tv).performClick();
        assertTrue(find(payRoot, "实付：¥108.00") != null);
        pay.findViewById(R.id.pay_balance_cb).performClick();
        assertTrue(find(payRoot, "实付：¥0.00") != null);
        pay.findViewById(R.id.pay_submit_btn).performClick();
        // Waiting on the toast, not on a view, is how the test knows the submit's request has
        // finished; 支付取消 is the cancelled outcome.
        assertTrue(TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        // WeChat, the other way, is not on this device
        find(payRoot, "微信支付").performClick();
        // With 微信支付 chosen the same submit must end in the failure toast 支付失败，请重试 instead of the
        // cancellation.
        pay.findViewById(R.id.pay_submit_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "支付失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aSoldOutDealShowsTheServersMessage() throws Exception {
        // PayCenterActivity is built straight from an intent carrying groupId, busId and
        // skecillId, skipping the list and details screens; the server's message for this deal
        // must reach the user as the toast.
        Intent intent = new Intent().putExtra("groupId", "703").putExtra("busId", "9002").putExtra("skecillId", "33");
        Robolectric.buildActivity(PayCenterActivity.class, intent).setup();
        assertTrue(TestServer.idleUntil(() -> "该套餐今日已抢光".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aDealThatIsGoneOrAnAnswerNotJsonEndsTheProgressAndSaysSo() throws Exception {
        // skecillId 999 names a deal the server reports as missing; the toast must carry its
        // message and the progress dialog must be closed.
        Intent gone = new Intent().putExtra("groupId", "703").putExtra("busId", "9002").putExtra("skecillId", "999");
        Robolectric.buildActivity(PackageDetailsActivity.class, gone).setup();
        assertTrue(TestServer.idleUntil(() -> "套餐不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The answer for SkecillDetail becomes a JSON string holding HTML, for the scope of the
        // try block only. The same intent is reused with skecillId 33, so only the answer's shape
        // differs from a normal load.
        try (AutoCloseable answer = TestServer.replacing("ClientSide/SkecillDetail.php.json", "\"<html><body>502 Bad Gateway</body></html>\"")) {
            Robolectric.buildActivity(PackageDetailsActivity.class, gone.putExtra("skecillId", "33")).setup();
            assertTrue(TestServer.idleUntil(() -> "数据异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
            // Both failures must leave the progress dialog closed; ShadowDialog.getLatestDialog is
            // the last dialog shown by any activity.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aCategoryListsItsOwnDealWhichOpensAndPaysThatDeal() throws Exception {
        GoodFoodActivity list = Robolectric.buildActivity(GoodFoodActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // The category tabs come with the data, so 饮品 is clicked only after it appears.
        assertTrue(TestServer.idleUntil(() -> find(root, "饮品") != null));
        find(root, "饮品").performClick();
        // Both halves are needed: the drink deal appearing and the first list's deal gone together
        // show that the category's answer replaced the list rather than adding to it.
        assertTrue(TestServer.idleUntil(() -> find(root, "芝芝莓莓两杯装") != null && find(root, "川味双人超值套餐") == null));
        ((View) find(root, "芝芝莓莓两杯装").getParent()).performClick();

        PackageDetailsActivity details = next(list, PackageDetailsActivity.class);
        View detailsRoot = details.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(detailsRoot, "芝芝莓莓  ×2    ¥58.00") != null));
        details.findViewById(R.id.details_buy_btn).performClick();
        View payRoot = next(details, PayCenterActivity.class).getWindow().getDecorView();
        // The pay screen must carry the name and price of the deal picked in this category,
        // ¥34.90, not those of the first list's deal.
        assertTrue(TestServer.idleUntil(() -> find(payRoot, "芝芝莓莓两杯装") != null && find(payRoot, "实付：¥34.90") != null));
        payRoot.findViewById(R.id.pay_submit_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        // alipayOrder gives the order text last sent for Alipay; the pattern requires an
        // SK-prefixed numeric out_trade_no directly followed by total_amount 34.90.
        String first = TestServer.alipayOrder();
        assertTrue(first.matches(".*\"out_trade_no\":\"SK\\d+\",\"total_amount\":\"34.90\".*"));
        // the same deal ordered again is an order with a number of its own
        ShadowToast.reset();
        payRoot.findViewById(R.id.pay_submit_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        // Splitting at total_amount keeps the text before it, which holds out_trade_no, so the two
        // orders are compared by number alone.
        assertNotEquals(first.split("total_amount")[0], TestServer.alipayOrder().split("total_amount")[0]);
    }

    @Test
    public void anEmptyCategorySaysSo() throws Exception {
        View root = Robolectric.buildActivity(GoodFoodActivity.class).setup().get().getWindow().getDecorView();
        // The 甜品 tab comes with the data, so it is clicked only once shown.
        assertTrue(TestServer.idleUntil(() -> find(root, "甜品") != null));
        find(root, "甜品").performClick();
        assertTrue(TestServer.idleUntil(() -> find(root, "今日暂无特惠") != null));
    }

    @Test
    public void aFailedRequestOffersARetry() throws Exception {
        // An address at port 9 of the local machine, where no answer is expected, so the list's
        // request fails and the screen must show its retry text along with the network toast.
        AppConfig.BASE_URL = "http://127.0.0.1:9/TalvoLix_Api/";
        View root = Robolectric.buildActivity(GoodFoodActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(root, "加载失败，点击重试") != null));
        assertEquals("网络异常,请重新连接", ShadowToast.getTextOfLatestToast());
    }
}
