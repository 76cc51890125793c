/*
 * Exercises the card tab of the old main screen and the group tab's card fragment against
 * TestServer. It covers listing and receiving cards, binding service cards to plates, buying VIP
 * cards through the pay-way dialog, the purchase history, and failures. Failures come from
 * pointing the mutable AppConfig.BASE_URL somewhere that gives no answer or answers 500, or from
 * TestServer.replacing swapping one canned answer for a block. BASE_URL is shared state, so
 * tearDown restores the value read when the test instance was created. Views are found by text
 * through Shown.find and then walked up to their row.
 */
package com.talvolix.lifes.ui.group;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.ui.home.OldMainActivity;
import com.talvolix.lifes.ui.home.test.TestHomeMyCarOneFragment;
import com.talvolix.lifes.ui.home.test.VipBuyRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.talvolix.lifes.ui.home.Shown.find;
import static com.talvolix.lifes.ui.home.Shown.screenshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The card tab: the user's cards (receive, failure), the VIP cards and their purchase, the purchase history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardTabTest {
    /**
     * Read when the instance is created, before any test changes BASE_URL, so it holds the
     * server's own base.
     */
    private final String baseUrl = AppConfig.BASE_URL;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        HuiApplication.getInstance().setUserId("10086");
        HuiApplication.getInstance().setzUserId("20086");
        // Every test here calls the server with this token.
        HuiApplication.getInstance().setTocken("t-refreshed-1");
    }

    @After
    public void tearDown() {
        // Runs even after a failed assertion, so a test that broke the URL can't break the tests
        // after it.
        AppConfig.BASE_URL = baseUrl;
    }

    /**
     * Builds a new main screen on every call and never destroys it. The click opens the card tab,
     * and the 200 ms idle lets its first load start.
     */
    private static View openCardTab() throws Exception {
        OldMainActivity main = Robolectric.buildActivity(OldMainActivity.class).setup().get();
        main.findViewById(R.id.bot_rel_thr).performClick();
        TestServer.idleFor(200);
        return main.getWindow().getDecorView();
    }

    @Test
    public void cardTabListsCardsAndReceivesARedPacket() throws Exception {
        View root = openCardTab();
        assertTrue(TestServer.idleUntil(() -> find(root, "新人专享红包") != null));
        screenshot(root, "target/food-card-tab.png");
        // Going up two parents from the title text reaches the row that holds card_btn.
        View row = (View) find(root, "新人专享红包").getParent().getParent();
        TextView button = row.findViewById(R.id.card_btn);
        // The click is skipped when the card already shows another label, as after it was
        // received, so only the final label is required.
        if ("立即领取".contentEquals(button.getText())) {
            button.performClick();
            assertTrue(TestServer.idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        }
        // The row is looked up again on every poll, because the list may rebind its views once the
        // state changes.
        assertTrue(TestServer.idleUntil(() -> "去使用".contentEquals(
                ((TextView) ((View) find(root, "新人专享红包").getParent().getParent()).findViewById(R.id.card_btn)).getText())));
    }

    @Test
    public void aRedPacketThatIsGoneShowsTheServersMessage() throws Exception {
        View root = openCardTab();
        assertTrue(TestServer.idleUntil(() -> find(root, "周末狂欢立减金") != null));
        ((View) find(root, "周末狂欢立减金").getParent().getParent()).findViewById(R.id.card_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "该立减金已被领完".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aFailedRequestOffersARetry() throws Exception {
        // BASE_URL points where no server answers, so the list request fails to connect.
        AppConfig.BASE_URL = "http://127.0.0.1:9/TalvoLix_Api/";
        View root = openCardTab();
        // The failed list must show the retry text and the network toast.
        assertTrue(TestServer.idleUntil(() -> find(root, "加载失败，点击重试") != null));
        assertEquals("网络异常,请重新连接", ShadowToast.getTextOfLatestToast());
        // the group tab's card list: a server error reaches the caller too
        AppConfig.BASE_URL = TestServer.answering(500, "");
        // A one-element array lets the anonymous callback store the message it receives.
        String[] failed = {null};
        new MineCardModule().getMineCard("", "10086", "20086", "杭州市", "西湖区", 1, new OnHttpCallBack() {
            @Override
            public void onSuccessful(String str) {
            }

            @Override
            public void onFailed(String info) {
                failed[0] = info;
            }
        });
        assertTrue(TestServer.idleUntil(() -> "网络异常,请重新连接".equals(failed[0])));
    }

    @Test
    public void recreatedTheGroupTabKeepsOneListPerTab() throws Exception {
        // MineCardFragment is hosted in a plain FragmentActivity, apart from the main screen.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineCardFragment()).commitNow();
        // Switches to the second tab, so both child fragments exist before the rebuild.
        host.get().findViewById(R.id.right_layout).performClick();
        TestServer.idleFor(200);
        // recreate destroys and rebuilds the activity. The fragments come back from saved state,
        // and the check below requires exactly two of them, with the first one shown.
        host.recreate();
        ShadowLooper.idleMainLooper();
        Fragment card = host.get().getSupportFragmentManager().getFragments().get(0);
        List<Fragment> tabs = card.getChildFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        assertTrue(tabs.get(0) instanceof TestHomeMyCarOneFragment && !tabs.get(0).isHidden() && tabs.get(1).isHidden());
        screenshot(host.get().getWindow().getDecorView(), "target/group-recreated.png");
        // tabs still points at the restored fragments, so this click must switch their visibility.
        host.get().findViewById(R.id.right_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tabs.get(0).isHidden() && !tabs.get(1).isHidden());
    }

    @Test
    public void buyingAVipCardGoesToThePaymentAndEndsUnpaid() throws Exception {
        View root = openCardTab();
        root.findViewById(R.id.right_layout).performClick();
        // The VIP list has to load before buying, because the buy button orders the chosen card.
        assertTrue(TestServer.idleUntil(() -> find(root, "年度会员卡") != null));
        screenshot(root, "target/food-vip-tab.png");
        root.findViewById(R.id.vip_buy_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // In the pay-way dialog, item 0 is WeChat and item 1 is Alipay.
        ListView ways = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("支付宝支付", ways.getAdapter().getItem(1));
        ways.performItemClick(ways.getChildAt(1), 1, 1);
        assertTrue(TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        // each card of the list is ordered at its own price: the first one chosen, then another tapped
        assertTrue(TestServer.alipayOrder().matches(".*\"out_trade_no\":\"VIP\\d+\",\"total_amount\":\"19.90\".*"));
        ((View) find(root, "季度会员卡").getParent()).performClick();
        ShadowToast.reset();
        root.findViewById(R.id.vip_buy_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开通季度会员卡  ¥49.90") != null));
        ways = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ways.performItemClick(ways.getChildAt(1), 1, 1);
        assertTrue(TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        // Keeps the quarterly order so it can be compared with the next order for the same card.
        String first = TestServer.alipayOrder();
        assertTrue(first.contains("\"total_amount\":\"49.90\""));
        // the same card ordered again is an order with a number of its own
        ShadowToast.reset();
        root.findViewById(R.id.vip_buy_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()));
        ways = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ways.performItemClick(ways.getChildAt(1), 1, 1);
        assertTrue(TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(TestServer.alipayOrder().contains("\"total_amount\":\"49.90\""));
        // The text before total_amount holds out_trade_no, so two orders for the same card must
        // carry different numbers.
        assertNotEquals(first.split("total_amount")[0], TestServer.alipayOrder().split("total_amount")[0]);
        // WeChat, the other way, is not on this device
        root.findViewById(R.id.vip_buy_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()));
        ways = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("微信支付", ways.getAdapter().getItem(0));
        // Choosing WeChat with no WeChat app on the device ends in the failure toast.
        ways.performItemClick(ways.getChildAt(0), 0, 0);
        assertTrue(TestServer.idleUntil(() -> "支付失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aServiceCardIsBoundToThePlateEntered() throws Exception {
        View root = openCardTab();
        // Each pair is a card title and the plate entered for it.
        for (String[] c : new String[][]{{"精致洗车年卡", "粤B12345"}, {"打蜡次卡", "浙A6M8Q2"}}) {
            assertTrue(shownAtTheEnd(root, c[0]));
            View row = (View) find(root, c[0]).getParent().getParent();
            assertEquals("绑定车辆", ((TextView) row.findViewById(R.id.card_btn)).getText().toString());
            ShadowToast.reset();
            row.findViewById(R.id.card_btn).performClick();
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(c[1]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(TestServer.idleUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        }
        // read back after a reload of the tab
        View again = openCardTab();
        assertTrue(shownAtTheEnd(again, "已绑定 粤B12345") && shownAtTheEnd(again, "已绑定 浙A6M8Q2"));
    }

    /** Whether the card list, scrolled to its end, shows the text. */
    private static boolean shownAtTheEnd(View root, String text) throws InterruptedException {
        // Each poll scrolls to the last item and idles 100 ms for layout, because rows at the end
        // may be off screen and not yet bound.
        RecyclerView list = root.findViewById(R.id.card_recy);
        return TestServer.idleUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return find(root, text) != null;
        });
    }

    @Test
    public void thePurchaseHistoryListsTheCardsBought() throws Exception {
        // The history loads on opening, and one known order number must appear.
        View root = Robolectric.buildActivity(VipBuyRecordActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(root, "订单号：VIP20200315102233") != null));
    }

    @Test
    public void aVipAnswerThatFailsEndsTheProgressAndSaysSo() throws Exception {
        // the purchase history: an error status, another code, an answer that is not JSON
        String[][] cases = {{null, "网络异常,请重新连接"}, {"{\"code\": 500, \"msg\": \"服务器繁忙，请稍后重试\"}", "服务器繁忙，请稍后重试"},
                {"\"<html><body>502 Bad Gateway</body></html>\"", "数据异常，请稍后重试"}};
        for (String[] c : cases) {
            // In the null case the replacement file is still set to {}, but the request never
            // reaches it because of the changed path.
            AppConfig.BASE_URL = c[0] == null ? baseUrl + "none/" : baseUrl;
            // Closing the resource puts the original answer back after each case.
            try (AutoCloseable answer = TestServer.replacing("ClientSide/VipCardRecord.php.json", c[0] == null ? "{}" : c[0])) {
                ShadowToast.reset();
                Robolectric.buildActivity(VipBuyRecordActivity.class).setup();
                assertTrue(c[1], TestServer.idleUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast())));
                // After any failure the progress dialog must be closed.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        }
        // Restored before the next section, which needs the real answers.
        AppConfig.BASE_URL = baseUrl;
        // the VIP cards: another code
        try (AutoCloseable answer = TestServer.replacing("ClientSide/VipCardInfo.php.json", cases[1][0])) {
            openCardTab().findViewById(R.id.right_layout).performClick();
            assertTrue(TestServer.idleUntil(() -> cases[1][1].equals(ShadowToast.getTextOfLatestToast())));
        }
        // the payment ways, then the order, with an error status
        View root = openCardTab();
        root.findViewById(R.id.right_layout).performClick();
        assertTrue(TestServer.idleUntil(() -> find(root, "年度会员卡") != null));
        // The URL is broken only after the list has loaded, so the buy click's request for the pay
        // ways fails.
        AppConfig.BASE_URL = baseUrl + "none/";
        ShadowToast.reset();
        root.findViewById(R.id.vip_buy_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "网络异常,请重新连接".equals(ShadowToast.getTextOfLatestToast())));
        AppConfig.BASE_URL = baseUrl;
        // With the URL back, the pay ways load and the dialog shows.
        root.findViewById(R.id.vip_buy_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // Broken again before Alipay is chosen, so this time it is the order request that fails.
        AppConfig.BASE_URL = baseUrl + "none/";
        ShadowToast.reset();
        ListView ways = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ways.performItemClick(ways.getChildAt(1), 1, 1);
        assertTrue(TestServer.idleUntil(() -> "网络异常,请重新连接".equals(ShadowToast.getTextOfLatestToast())));
    }
}
