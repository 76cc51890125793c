/*
 * Drives payments end to end under Robolectric against the local TestServer. The favour screen
 * sends an order, and the server's answer decides between WeChat and Alipay. WeChat's result
 * intents are built through the WeChat SDK's own channel, and a web page's JavaScript bridge pays
 * through the same path. Every screen a test builds goes into one list, which tearDown winds down.
 * Listeners added to the process-wide PayListenerUtils are removed in finally blocks, so later
 * tests don't hear them. AlipayPaidTest reuses payAtTheFavourScreen.
 */
package com.talvolix.lifes.pay;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.inter.PayResultListener;
import com.talvolix.lifes.ui.home.WebLoadActivity;
import com.talvolix.lifes.ui.home.car.TestFavorPayActivity;
import com.talvolix.lifes.utils.PayListenerUtils;
import com.talvolix.lifes.utils.PayUtils;
import com.talvolix.lifes.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payments: the order answer picks WeChat or Alipay (unpaid here), and every result reaches the listeners and screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayTest {
    /**
     * The Robolectric application, used for the shadow start queue, the broadcast manager, the pay
     * listeners and the notification service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Screens opened here: destroyed afterwards, so they leave the process-wide pay listeners and broadcasts. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Calling pause, stop and destroy in that order takes each screen through a real close rather
     * than dropping it while resumed.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts with the server up and the same user ids;
        // the token is set per case.
        TestServer.start();
        HuiApplication.getInstance().setUserId("10086");
        HuiApplication.getInstance().setzUserId("20086");
    }

    /** The car favour pay screen, as the user fills it in, chooses the pay way (1 支付宝, 2 微信) and taps pay. */
    static Activity payAtTheFavourScreen(String token, int way, List<ActivityController<?>> opened) throws Exception {
        // The token decides which order answer the server gives. In the test below, t-refreshed-1
        // with way 1 ends cancelled and pay-unknown with way 1 ends failed.
        HuiApplication.getInstance().setTocken(token);
        // Under Robolectric this only records the intent. It is read back from the application's
        // shadow and used to build the screen, so the screen receives its extras.
        TestFavorPayActivity.startActivity("8801", "1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<TestFavorPayActivity> screen = Robolectric.buildActivity(TestFavorPayActivity.class, intent).setup();
        opened.add(screen);
        TestFavorPayActivity pay = screen.get();
        View root = pay.getWindow().getDecorView();
        // Waits until the shop name loaded from the server is shown, so the money and the pay way
        // are set on a filled form rather than one still loading.
        assertTrue(TestServer.idleUntil(() -> shows(root, "老北京炸酱面馆（王府井店）")));
        ((EditText) pay.findViewById(R.id.favor_money_ed)).setText("100");
        ((RadioGroup) pay.findViewById(R.id.favor_pay_group)).check(way);
        // The click runs at once, but the order request and its toast arrive later, so callers
        // must wait on the server for the outcome.
        pay.findViewById(R.id.favor_pay_btn).performClick();
        return pay;
    }

    @Test
    public void theOrderAnswerPicksHowToPayAndAlipayEndsUnpaid() throws Exception {
        // Alipay's stand-in answers cancelled; WeChat (the way asked: WeChat's fields) is not on this device; an answer
        // of no known type is not paid
        String[][] cases = {{"t-refreshed-1", "1", "支付取消"}, {"t-refreshed-1", "2", "支付失败，请重试"}, {"pay-unknown", "1", "支付失败，请重试"}};
        for (String[] c : cases) {
            // Clears earlier toasts so a previous case's toast can't satisfy this case's wait.
            ShadowToast.reset();
            // Each case builds a new screen. All of them stay in opened until tearDown.
            Activity pay = payAtTheFavourScreen(c[0], Integer.parseInt(c[1]), opened);
            assertTrue(c[0], TestServer.idleUntil(() -> ShadowToast.showedToast(c[2])));
            // Only the cancelled case is saved as an image.
            if ("支付取消".equals(c[2])) {
                screenshot(pay, "target/pay-alipay-cancelled.png");
            }
        }
        // getPayType is checked directly on the data fields: partnerid with prepayid gives the
        // WeChat type, and an order_sn alone gives the unknown type.
        assertEquals(PayUtils.PAY_TYPE_WX, PayUtils.getPayType("{\"data\":{\"partnerid\":\"1500000001\",\"prepayid\":\"wx18\"}}"));
        assertEquals(PayUtils.PAY_TYPE_UNKNOWN, PayUtils.getPayType("{\"data\":{\"order_sn\":\"MD1\"}}"));
    }

    @Test
    public void weChatsResultsReachEveryListenerAndTheScreen() throws Exception {
        HuiApplication.getInstance().setTocken("t-refreshed-1");
        TestFavorPayActivity.startActivity("8801", "1");
        // A favour screen is open while the results arrive, as in the app, and tearDown destroys
        // it later.
        opened.add(Robolectric.buildActivity(TestFavorPayActivity.class, shadowOf(app).getNextStartedActivity()).setup());
        List<String> heard = new ArrayList<>();
        PayResultListener other = new PayResultListener() {
            public void onPayCancel() { heard.add("cancel"); }
            public void onPayError() { heard.add("error"); }
            public void onPaySuccess() { heard.add("success"); }
        };
        // A second listener is added to the process-wide set. The finally block below removes it
        // even when an assertion fails.
        PayListenerUtils.getInstance(app).addListener(other);
        List<String> actions = new ArrayList<>();
        // The receiver keeps every local broadcast with one of these three actions, in arrival
        // order.
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"wx_pay_success", "wx_pay_fail", "wx_pay_reg"}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, filter);
        try {
            String[] toasts = {"支付取消", "支付错误", "支付成功"};
            // codes and toasts are paired by index: cancel, then error, then OK.
            int[] codes = {PayResp.ErrCode.ERR_USER_CANCEL, PayResp.ErrCode.ERR_COMM, PayResp.ErrCode.ERR_OK};
            for (int i = 0; i < codes.length; i++) {
                ShadowToast.reset();
                // Each result opens a new WXPayEntryActivity from the intent built by the SDK
                // channel. The activity must finish itself after handling the result.
                Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(codes[i])).setup().get();
                assertTrue(entry.isFinishing());
                assertTrue(toasts[i], ShadowToast.showedToast(toasts[i]));
            }
            // Gives any posted delivery 100 ms to run before the listener and broadcast orders are
            // checked.
            TestServer.idleFor(100);
            assertEquals(Arrays.asList("cancel", "error", "success"), heard);
            // Traced by index: ERR_USER_CANCEL sends wx_pay_reg, ERR_COMM sends wx_pay_fail, and
            // ERR_OK sends wx_pay_success.
            assertEquals(Arrays.asList("wx_pay_reg", "wx_pay_fail", "wx_pay_success"), actions);
        } finally {
            PayListenerUtils.getInstance(app).removeListener(other);
        }
    }

    @Test
    public void aWebPagesJavaScriptPaysThroughTheSameCodeAndNotifiesSuccess() throws Exception {
        HuiApplication.getInstance().setTocken("t-refreshed-1");
        // The page is opened on a server URL passed in the url extra.
        ActivityController<WebLoadActivity> page = Robolectric.buildActivity(WebLoadActivity.class,
                new Intent().putExtra("url", "http://test.service.example/TalvoLix_Api/Shop/ShopDetail.php?buid=9101")).setup();
        opened.add(page);
        WebLoadActivity web = page.get();
        List<String> heard = new ArrayList<>();
        PayResultListener listener = new PayResultListener() {
            public void onPayCancel() { heard.add("cancel"); }
            public void onPayError() { heard.add("error"); }
            public void onPaySuccess() { heard.add("success"); }
        };
        PayListenerUtils.getInstance(app).addListener(listener);
        try {
            // the page's pay button: an Alipay order, answered cancelled by the stand-in
            web.wxPay("{\"data\":{\"aliparam\":\"app_id=2021000000000000&method=alipay.trade.app.pay&sign=stand-in\"}}");
            // Waits on the listener, not on a toast: a payment from the page reports to the same
            // listener set as the screens.
            assertTrue(TestServer.idleUntil(() -> heard.contains("cancel")));
        } finally {
            PayListenerUtils.getInstance(app).removeListener(listener);
        }
        // the page reports its own success: a notification
        web.paySuccessful("{\"title\":\"支付成功\",\"money\":\"58.00\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) is the first notification posted, and no earlier step in this test posts one.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("支付金额 ¥58.00", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** The intent WeChat opens the app's pay entry with, made by the served SDK's own channel. */
    private Intent fromWeChat(int errCode) {
        // Only errCode changes between calls. The prepay id is fixed text.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx18143000000000000000000000";
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle the way the SDK does, and the token entry
        // is added beside them.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send has to report success. It starts the target activity, which Robolectric records
        // rather than runs, so the next started intent is the one sent.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Checks that the channel aimed the intent at the app's pay entry and not at some other
        // component.
        assertEquals(WXPayEntryActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Depth-first search of the view tree that stops at the first TextView whose text equals the
     * given text. contentEquals compares any CharSequence, including styled text.
     */
    static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Draws the decor view at its current size. The view must be laid out, because createBitmap
     * throws on a width or height of zero.
     */
    static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file path is relative to the working directory, so the target folder must exist. For
        // PNG the quality value of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
