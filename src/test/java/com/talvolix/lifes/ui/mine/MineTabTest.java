/*
 * Drives the mine tab of OldMainActivity and the account screens it leads to: profile, phone
 * change, orders, favourites, settings and logout, plus the avatar copy. setUp logs in through
 * MineScreens.logIn. Each test opens a screen, clicks, then checks the next started activity with
 * openStarted or waits for texts and toasts. The nickname and phone tests write the first value
 * back afterwards, the phone in a finally block, so later tests see the values they expect.
 * aBrokenOrRefusedAnswerEndsTheLoadingWithAMessage points AppConfig.BASE_URL at fixed answers from
 * TestServer.answering, and tearDown restores it.
 */
package com.talvolix.lifes.ui.mine;

import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.ui.home.OldMainActivity;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.utils.FileHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.talvolix.lifes.ui.home.Shown.find;
import static com.talvolix.lifes.ui.mine.MineScreens.logIn;
import static com.talvolix.lifes.ui.mine.MineScreens.open;
import static com.talvolix.lifes.ui.mine.MineScreens.openStarted;
import static com.talvolix.lifes.ui.mine.MineScreens.screenshot;
import static com.talvolix.lifes.ui.mine.MineScreens.shows;
import static com.talvolix.lifes.ui.mine.MineScreens.toasted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mine tab and the account screens it leads to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTabTest {
    /**
     * Read before any test changes the static address, so tearDown can restore it.
     */
    private final String baseUrl = AppConfig.BASE_URL;

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    @After
    public void tearDown() {
        AppConfig.BASE_URL = baseUrl;
    }

    /**
     * Opens the main screen, taps bot_rel_fou and idles the main looper, so work the click posted
     * has run before the tab's views are searched.
     */
    private static OldMainActivity openMineTab() {
        OldMainActivity main = open(OldMainActivity.class);
        main.findViewById(R.id.bot_rel_fou).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void theMineTabShowsTheUserAndLoggedOutLeadsToLogin() throws Exception {
        OldMainActivity main = openMineTab();
        // 138****8000 is the phone 13800138000 with its middle four digits masked.
        assertTrue(shows(main, "小泰") && shows(main, "138****8000"));
        assertTrue(shows(main, "会员 2020-12-31到期") && shows(main, "累计已省 86.30 元"));
        screenshot(main, "target/mine-tab.png");
        // With the token cleared, a freshly opened tab must show 登录/注册, and tapping orders must
        // then start LoginActivity rather than the order list.
        HuiApplication.getInstance().setTocken(null);
        main = openMineTab();
        assertTrue(shows(main, "登录/注册"));
        main.findViewById(R.id.mine_order_rel).performClick();
        openStarted(LoginActivity.class);
    }

    @Test
    public void myDataShowsAndSavesTheProfile() throws Exception {
        openMineTab().findViewById(R.id.mine_data_rel).performClick();
        MineDataActivity data = openStarted(MineDataActivity.class);
        EditText nick = data.findViewById(R.id.mine_data_nick_et);
        // The nickname is filled only after the profile request answers, so it is polled rather
        // than read at once.
        assertTrue(TestServer.idleUntil(() -> "小泰".contentEquals(nick.getText())));
        assertTrue(shows(data, "13800138000") && shows(data, "1990-05-20"));
        nick.setText("泰哥");
        data.findViewById(R.id.mine_data_save_btn).performClick();
        assertTrue(toasted("修改成功"));
        // read back on the screen and on the mine tab, then the old name saved again
        MineDataActivity again = open(MineDataActivity.class);
        // A fresh screen loads the profile again, so the saved name must come back in the answer,
        // not from the edited field.
        assertTrue(TestServer.idleUntil(() -> "泰哥".contentEquals(again.<EditText>findViewById(R.id.mine_data_nick_et).getText())));
        assertTrue(shows(openMineTab(), "泰哥"));
        again.<EditText>findViewById(R.id.mine_data_nick_et).setText("小泰");
        // Reset so the second 修改成功 wait cannot be met by the first save's toast.
        ShadowToast.reset();
        again.findViewById(R.id.mine_data_save_btn).performClick();
        assertTrue(toasted("修改成功"));
    }

    @Test
    public void theNewPhoneNeedsTheOldCodeThenItsOwn() throws Exception {
        open(MineDataActivity.class).findViewById(R.id.mine_data_phone_rel).performClick();
        ChangePhoneActivity change = openStarted(ChangePhoneActivity.class);
        // The phone field is cleared explicitly, so an empty phone is refused whatever the screen
        // put there.
        change.<EditText>findViewById(R.id.change_phone_et).setText("");
        change.findViewById(R.id.change_phone_btn).performClick();
        assertTrue(toasted("请输入手机号"));
        change.<EditText>findViewById(R.id.change_phone_et).setText("13800138000");
        change.findViewById(R.id.change_phone_sms_tv).performClick();
        assertTrue(toasted("短信发送成功"));
        change.<EditText>findViewById(R.id.change_phone_code_et).setText("000000");
        change.findViewById(R.id.change_phone_btn).performClick();
        assertTrue(toasted("验证码错误，请重新输入"));
        // The right code for the old phone moves the screen to its second step, where the same
        // fields and button take the new phone.
        change.<EditText>findViewById(R.id.change_phone_code_et).setText("528316");
        change.findViewById(R.id.change_phone_btn).performClick();
        assertTrue(shows(change, "第二步：绑定新手机号"));
        change.findViewById(R.id.change_phone_btn).performClick();
        assertTrue(toasted("请输入新手机号"));
        change.<EditText>findViewById(R.id.change_phone_et).setText("13700137000");
        change.findViewById(R.id.change_phone_sms_tv).performClick();
        assertTrue(toasted("短信发送成功"));
        change.<EditText>findViewById(R.id.change_phone_code_et).setText("528316");
        change.findViewById(R.id.change_phone_btn).performClick();
        assertTrue(toasted("手机号修改成功"));
        assertTrue(change.isFinishing());
        // The checks that read the new phone sit in try, so the finally always moves the account
        // back even when they fail.
        try {
            assertTrue(shows(open(MineDataActivity.class), "13700137000"));
            assertTrue(shows(openMineTab(), "137****7000"));
        } finally {
            ShadowToast.reset();
            // The presenter is called directly with the code, passing 13700137000 before
            // 13800138000 to move the account back, without going through the two-step screen.
            new ChangePhonePresenter(change).changePhone("528316", "", "", "13700137000", "13800138000");
            assertTrue(toasted("手机号修改成功"));
        }
    }

    @Test
    public void ordersListByStatePageAndOpen() throws Exception {
        openMineTab().findViewById(R.id.mine_order_rel).performClick();
        MineOrderActivity orders = openStarted(MineOrderActivity.class);
        assertTrue(shows(orders, "双人牛肉面套餐") && shows(orders, "美式咖啡 2 杯"));
        screenshot(orders, "target/mine-orders.png");
        RecyclerView list = orders.findViewById(R.id.mine_recycler);
        // The first page holds three orders. loadPage(2) gets an empty page, which must toast
        // 没有更多了 and keep the three rows already shown rather than clearing them.
        assertEquals(3, list.getAdapter().getItemCount());
        orders.loadPage(2);
        assertTrue(toasted("没有更多了"));
        assertEquals(3, list.getAdapter().getItemCount());
        // Each state tab reloads the list: 退款 has no orders and shows the empty text with zero
        // items, and 待使用 holds the one coffee order.
        find(orders.getWindow().getDecorView(), "退款").performClick();
        assertTrue(shows(orders, "暂无订单"));
        assertEquals(0, list.getAdapter().getItemCount());
        find(orders.getWindow().getDecorView(), "待使用").performClick();
        assertTrue(shows(orders, "美式咖啡 2 杯"));
        assertEquals(1, list.getAdapter().getItemCount());
        find(orders.getWindow().getDecorView(), "全部").performClick();
        assertTrue(shows(orders, "小城咖啡"));
        // Tapping the shop name opens that order's details, which must show its coupon code.
        find(orders.getWindow().getDecorView(), "小城咖啡").performClick();
        OrderDetailActivity detail = openStarted(OrderDetailActivity.class);
        assertTrue(shows(detail, "券码：8801 2356 7741"));
        assertTrue(shows(detail, "小城咖啡"));
    }

    @Test
    public void favouritesListAndRemoveOne() throws Exception {
        openMineTab().findViewById(R.id.mine_collect_rel).performClick();
        CollectActivity collect = openStarted(CollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.mine_recycler);
        // Both counts are needed: the adapter must have items and the list must have laid out a
        // row, so getChildAt(0) is not null.
        assertTrue(TestServer.idleUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0));
        int before = list.getAdapter().getItemCount();
        list.getChildAt(0).findViewById(R.id.collect_remove_tv).performClick();
        assertTrue(toasted("已取消收藏"));
        // The count is read right after the toast, so the removed item must already be gone from
        // the adapter.
        assertEquals(before - 1, list.getAdapter().getItemCount());
    }

    @Test
    public void anUnpaidOrderIsPaidByTheWayChosenAndARefusalIsShown() throws Exception {
        openMineTab().findViewById(R.id.mine_order_rel).performClick();
        MineOrderActivity orders = openStarted(MineOrderActivity.class);
        assertTrue(shows(orders, "去支付"));
        // 支付宝 ends cancelled, 微信 finds no WeChat app here, a refused answer (an ended session) gives the code's message
        String[][] cases = {{"t-login-10086", "0", "支付取消"}, {"t-login-10086", "1", "支付失败，请重试"}, {null, "0", "token过期，请重新登录！"}};
        for (String[] c : cases) {
            HuiApplication.getInstance().setTocken(c[0]);
            find(orders.getWindow().getDecorView(), "去支付").performClick();
            // The ways to pay are in the latest dialog, an AlertDialog whose first item must be
            // 支付宝.
            ListView ways = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals("支付宝", ways.getAdapter().getItem(0));
            int way = Integer.parseInt(c[1]);
            // performItemClick takes the row view, its position and its id, and the position is
            // passed again as the id.
            ways.performItemClick(ways.getChildAt(way), way, way);
            assertTrue(c[2], toasted(c[2]));
            // After each outcome the order stays unpaid, so the next case can tap 去支付 again.
            assertTrue(shows(orders, "去支付"));
        }
        // Alipay was asked for the order tapped: its number and sum from the list
        assertTrue(TestServer.alipayOrder().contains("\"out_trade_no\":\"88001\",\"total_amount\":\"32.00\""));
        // The refused answer in the last case must also start LoginActivity.
        openStarted(LoginActivity.class);
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensLogin() throws Exception {
        openMineTab().findViewById(R.id.mine_setting_rel).performClick();
        SettingActivity setting = openStarted(SettingActivity.class);
        setting.findViewById(R.id.setting_logout_btn).performClick();
        assertTrue(toasted("已退出登录"));
        assertEquals("", HuiApplication.getInstance().getTocken());
        assertEquals("", HuiApplication.getInstance().getzUserId());
        openStarted(LoginActivity.class);
    }

    @Test
    public void aBrokenOrRefusedAnswerEndsTheLoadingWithAMessage() throws Exception {
        // answering gives an address that answers with this status and body; an empty 200 body
        // must make both the order load and the repay call toast 数据异常，请稍后重试.
        AppConfig.BASE_URL = TestServer.answering(200, "");
        MineOrderActivity orders = open(MineOrderActivity.class);
        assertTrue(toasted("数据异常，请稍后重试"));
        ShadowToast.reset();
        // The presenter is called directly on the same screen, so the repay request also gets the
        // empty answer.
        new MineOrderPresenter(orders).againPayClickInfo(88001, 0);
        assertTrue(toasted("数据异常，请稍后重试"));
        // a logout refused by another code, an err or no data keeps the session
        SettingActivity setting = open(SettingActivity.class);
        // Three refusals: a code other than 200, a 200 with data.err set, and a 200 with no data.
        // Each must toast the answer's msg and close the progress dialog.
        for (String body : new String[]{"{\"code\":300,\"msg\":\"退出失败\"}",
                "{\"code\":200,\"msg\":\"退出失败\",\"data\":{\"err\":1}}", "{\"code\":200,\"msg\":\"退出失败\"}"}) {
            AppConfig.BASE_URL = TestServer.answering(200, body);
            ShadowToast.reset();
            setting.findViewById(R.id.setting_logout_btn).performClick();
            assertTrue(body, toasted("退出失败"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // None of the three refusals cleared the session, so the token set in setUp remains.
        assertEquals("t-login-10086", HuiApplication.getInstance().getTocken());
        // A 500 status must give the network message rather than the data message.
        AppConfig.BASE_URL = TestServer.answering(500, "");
        new ChangePhonePresenter(open(ChangePhoneActivity.class)).changePhone("528316", "", "", "13800138000", "13700137000");
        assertTrue(toasted("网络异常,请重新连接"));
    }

    @Test
    public void aPictureToCropIsCopiedIntoThePictureFolder() throws Exception {
        // External storage is reported as mounted before copyAndCrop runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // A one-element array lets the lambda store the Uri, since a lambda can only capture
        // effectively final locals.
        Uri[] copied = {null};
        FileHelper.getInstance().copyAndCrop(picture, open(MineDataActivity.class), uri -> copied[0] = uri);
        // The callback may come after the call returns, so the test waits until it has given a
        // Uri.
        assertTrue(TestServer.idleUntil(() -> copied[0] != null));
        // The copy must hold the same three bytes as the source file.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(copied[0].getPath()).toPath()));
    }
}
