/*
 * Robolectric tests that log in, switch the main activity to its pack tab and follow clicks into
 * the income, withdrawal and bill screens, asserting the texts, toasts and list sizes those
 * screens show. Each screen reached by a click is picked up with openStarted after the click. Some
 * tests point the static AppConfig.BASE_URL at a TestServer answer of their own to drive the error
 * paths. setUp logs in before every test, and tearDown puts back the URL saved in baseUrl so a
 * changed server never leaks into the next test.
 */
package com.talvolix.lifes.ui.pack;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.ui.home.OldMainActivity;
import com.talvolix.lifes.ui.mine.BillActivity;
import com.talvolix.lifes.ui.mine.CollectPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.talvolix.lifes.ui.home.Shown.find;
import static com.talvolix.lifes.ui.mine.MineScreens.logIn;
import static com.talvolix.lifes.ui.mine.MineScreens.open;
import static com.talvolix.lifes.ui.mine.MineScreens.openStarted;
import static com.talvolix.lifes.ui.mine.MineScreens.screenshot;
import static com.talvolix.lifes.ui.mine.MineScreens.shows;
import static com.talvolix.lifes.ui.mine.MineScreens.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The pack tab: the wallet, income, withdrawals and the bill, each reached from the tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackTabTest {
    /**
     * Read when JUnit creates the instance for a test, which happens before that test can change
     * the static URL, so it holds the value tearDown must restore.
     */
    private final String baseUrl = AppConfig.BASE_URL;

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    @After
    public void tearDown() {
        // This runs after a failed assertion too, so a test that repoints the server cannot leave
        // later tests talking to it.
        AppConfig.BASE_URL = baseUrl;
    }

    private static OldMainActivity openPackTab() {
        OldMainActivity main = open(OldMainActivity.class);
        // bot_rel_two is the bottom bar entry the tests use to reach the pack tab.
        main.findViewById(R.id.bot_rel_two).performClick();
        // Runs the work the click posted to the main thread, so callers can assert on the screen
        // right away.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void thePackTabShowsTheWallet() throws Exception {
        OldMainActivity main = openPackTab();
        assertTrue(shows(main, "128.50"));
        assertTrue(shows(main, "356.00"));
        screenshot(main, "target/pack-tab.png");
    }

    @Test
    public void incomeListsPagesAndOpensAnEntry() throws Exception {
        openPackTab().findViewById(R.id.pack_income_rel).performClick();
        IncomeDetailsActivity income = openStarted(IncomeDetailsActivity.class);
        assertTrue(shows(income, "邀请好友奖励"));
        screenshot(income, "target/pack-income.png");
        // Asking for page 2 yields nothing new: the activity toasts that there is no more, and the
        // adapter keeps the 4 page-1 rows rather than clearing them.
        income.loadPage(2);
        assertTrue(toasted("没有更多了"));
        assertEquals(4, income.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.mine_recycler).getAdapter().getItemCount());
        ((View) find(income.getWindow().getDecorView(), "老杭州面馆").getParent()).performClick();
        assertTrue(shows(openStarted(IncomeDataActivity.class), "来源：老杭州面馆\n订单编号：TLX201912231205088\n时间：2019-12-23 12:05\n备注：消费满30元返现3.5元"));
    }

    @Test
    public void anEmptyExpenseListSaysSo() throws Exception {
        // Opened directly rather than through the tab; the income list must still load before the
        // tab switch.
        IncomeDetailsActivity income = open(IncomeDetailsActivity.class);
        assertTrue(shows(income, "邀请好友奖励"));
        // Switching to the expense tab must both show the empty-state text and leave the adapter
        // with 0 rows.
        find(income.getWindow().getDecorView(), "支出").performClick();
        assertTrue(shows(income, "暂无记录"));
        assertEquals(0, income.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.mine_recycler).getAdapter().getItemCount());
    }

    @Test
    public void withdrawalsListTheirStateAndOpenARecord() throws Exception {
        openPackTab().findViewById(R.id.pack_withdraw_rel).performClick();
        WithDrawRecordActivity records = openStarted(WithDrawRecordActivity.class);
        assertTrue(shows(records, "等待"));
        assertTrue(shows(records, "成功") && shows(records, "失败") && shows(records, "30.00元"));
        SmartRefreshLayout pull = records.findViewById(R.id.mine_refresh);
        // autoLoadMore returns true only when a load actually starts; the no-more toast shows that
        // it ended without new rows.
        assertTrue(pull.autoLoadMore());
        assertTrue(toasted("没有更多了"));
        // One second of main-looper time lets the layout finish its load-more animation, so its
        // state is back to None.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(RefreshState.None, pull.getState());
        // Refresh ends asynchronously, so idleUntil polls the condition and advances the looper
        // 100 ms on each try until the layout is idle again.
        assertTrue(pull.autoRefresh());
        assertTrue(TestServer.idleUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return pull.getState() == RefreshState.None;
        }));
        ((View) find(records.getWindow().getDecorView(), "30.00元").getParent()).performClick();
        WithDrawDetailsActivity details = openStarted(WithDrawDetailsActivity.class);
        assertTrue(shows(details, "提现失败"));
        assertTrue(shows(details, "到账银行：工商银行\n收款账户：尾号 1024\n申请时间：2019-11-28 09:03\n失败原因：银行卡户名与实名信息不一致"));
        screenshot(details, "target/pack-withdrawal.png");
        // another record of the list opens its own details
        ((View) find(records.getWindow().getDecorView(), "50.00元").getParent()).performClick();
        // records is still the list screen, so a second row click opens a second details screen
        // with that record's data.
        WithDrawDetailsActivity waiting = openStarted(WithDrawDetailsActivity.class);
        assertTrue(shows(waiting, "等待处理") && shows(waiting, "50.00元"));
        assertTrue(shows(waiting, "到账银行：建设银行\n收款账户：尾号 3321\n申请时间：2019-12-22 10:15"));
    }

    @Test
    public void theBillShowsTheSavingsAndPages() throws Exception {
        openPackTab().findViewById(R.id.pack_bill_rel).performClick();
        BillActivity bill = openStarted(BillActivity.class);
        assertTrue(shows(bill, "86.30"));
        assertTrue(shows(bill, "12月已省12.60元") && shows(bill, "省6.40元"));
        View list = bill.findViewById(R.id.mine_recycler);
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount());
    }

    @Test
    public void anotherCodeOrABodyThatIsNoJsonEndsTheLoadingWithAMessage() throws Exception {
        // The HTTP call succeeds, but the body carries code 300: the app must toast its msg and
        // close the loading dialog instead of leaving it spinning.
        AppConfig.BASE_URL = TestServer.answering(200, "{\"code\":300,\"msg\":\"账单整理中\"}");
        BillActivity bill = open(BillActivity.class);
        assertTrue(toasted("账单整理中"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cleared so the next toasted check can only pass on a new toast, not on the one before.
        ShadowToast.reset();
        // Calling the presenter directly on the open bill screen must take the same path again.
        new CollectPresenter(bill).getData(1);
        assertTrue(toasted("账单整理中"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // An empty body and an HTML page both fail JSON parsing. Both the bill and the withdrawal
        // list must fall back to the generic data-error toast.
        for (String body : new String[]{"", "<html>502 Bad Gateway</html>"}) {
            AppConfig.BASE_URL = TestServer.answering(200, body);
            ShadowToast.reset();
            open(BillActivity.class);
            assertTrue(toasted("数据异常，请稍后重试"));
            ShadowToast.reset();
            open(WithDrawRecordActivity.class);
            assertTrue(toasted("数据异常，请稍后重试"));
        }
    }

    @Test
    public void aFailedRequestShowsTheNetworkMessage() throws Exception {
        // A loopback address on port 9, expected to refuse the connection, so the request fails at
        // the network level and the network message is toasted.
        AppConfig.BASE_URL = "http://127.0.0.1:9/TalvoLix_Api/";
        openPackTab();
        assertTrue(toasted("网络异常,请重新连接"));
    }
}
