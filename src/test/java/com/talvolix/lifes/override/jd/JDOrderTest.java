/*
 * Robolectric tests of the JD order flow against TestServer, reset before each test: a confirm
 * page is built from a pids JSON list or reached from the cart, submitted, and the order number it
 * passes on is followed into the order detail, list and cart. Order detail screens are opened
 * through detail, which waits until given text shows; the fixed order numbers used, an unpaid, a
 * sent and a finished order, are expected in the server's starting state. Payment never completes
 * here: the tests wait for the failure or cancel toast before reading what follows.
 */
package com.talvolix.lifes.override.jd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.override.jd.ui.activity.JDCartActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDClassMoreActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDConfirmOrderActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDOrderDetailActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDOrderListActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDOrderTrackActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDProDetailActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDProListActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDRefundActivity;
import com.talvolix.lifes.override.jd.ui.widget.ReasonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.talvolix.lifes.override.jd.JDScreens.click;
import static com.talvolix.lifes.override.jd.JDScreens.open;
import static com.talvolix.lifes.override.jd.JDScreens.screenshot;
import static com.talvolix.lifes.override.jd.JDScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JD orders: two goods from their details through the cart to an order, confirm and pay (unpaid here), the list, cancel
 * with a reason, delete, track, refund. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class JDOrderTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
    }

    /**
     * Builds the order detail for one order number and waits until the given text shows, so
     * callers can assert on a loaded page at once.
     */
    private static JDOrderDetailActivity detail(String orderNum, String shown) throws Exception {
        JDOrderDetailActivity detail = Robolectric.buildActivity(JDOrderDetailActivity.class,
                new Intent().putExtra("orderNum", orderNum)).setup().get();
        assertTrue(TestServer.idleUntil(() -> shows(detail.getWindow().getDecorView(), shown)));
        return detail;
    }

    @Test
    public void aConfirmedOrderIsMadeAndItsPaymentEndsUnpaid() throws Exception {
        // only the goods chosen, with their sum
        Intent one = new Intent().putExtra("isBuy", "1")
                .putExtra("pids", "[{\"buId\":\"9001\",\"id\":\"100012043978\",\"num\":\"1\"}]");
        // isBuy 1 with a pids JSON array, each entry giving the store buId, goods id and num; the
        // one iPhone alone pays 5149 as one piece, with no milk from the cart.
        View oneRoot = Robolectric.buildActivity(JDConfirmOrderActivity.class, one).setup().get().getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(oneRoot, "实付款：¥5149")));
        assertTrue(shows(oneRoot, "共1件商品") && !shows(oneRoot, "伊利 金典纯牛奶"));
        // WeChat, the other way, is not on this device: that is said before the unpaid order shows.
        click(oneRoot, "微信支付");
        click(oneRoot, "提交订单");
        // The WeChat attempt ends in the failure toast; only that is checked before the second
        // confirm page is built.
        assertTrue(TestServer.idleUntil(() -> "支付失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        // Two entries, one iPhone and two of 100016034384, make three pieces paying 5263.8.
        Intent intent = new Intent().putExtra("isBuy", "1").putExtra("pids", "[{\"buId\":\"9001\",\"id\":\"100012043978\",\"num\":\"1\"},"
                + "{\"buId\":\"9001\",\"id\":\"100016034384\",\"num\":\"2\"}]");
        JDConfirmOrderActivity confirm = Robolectric.buildActivity(JDConfirmOrderActivity.class, intent).setup().get();
        View root = confirm.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(root, "实付款：¥5263.8")));
        // The address holder, the piece count, Alipay as the chosen way and the red-bag line are
        // on the loaded page.
        assertTrue(shows(root, "王小明") && shows(root, "共3件商品") && shows(root, "支付宝支付") && shows(root, "红包抵扣"));
        screenshot(root, "jd-confirm");
        click(root, "提交订单");
        // Alipay's stand-in answers unpaid; the order made is shown next.
        assertTrue(TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        // After the unpaid answer the confirm page starts the order detail with the new number and
        // finishes itself.
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(JDOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        String made = next.getStringExtra("orderNum");
        // The number is new: it starts with JD and is not the unpaid order the cancel test uses.
        assertTrue(made.startsWith("JD") && !"JD20240520100001".equals(made));
        // The payment request sent to Alipay names the same order and the sum with two decimals,
        // 5263.80, while the page shows 5263.8.
        assertTrue(TestServer.alipayOrder().contains("\"out_trade_no\":\"" + made + "\",\"total_amount\":\"5263.80\""));
        assertTrue(confirm.isFinishing());
        View detail = detail(made, "待付款").getWindow().getDecorView();
        // LocalDate.now() prints as year-month-day, so the order time text must contain today's
        // date.
        assertTrue(shows(detail, "需付款：¥5263.8") && shows(detail, "伊利 金典纯牛奶") && shows(detail, "下单时间：" + LocalDate.now()));
    }

    /** Opens the goods named in the list, adds it to the cart there and shows the cart's count after it. */
    private static void addToCart(Activity list, String name, String count) throws Exception {
        // Opens the goods' detail from the list, waits for its name and a 购物车( count, adds it,
        // then waits for the expected count such as 购物车(5).
        click(list.getWindow().getDecorView(), name);
        JDProDetailActivity detail = open(shadowOf(list).getNextStartedActivity(), JDProDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(root, name) && shows(root, "购物车(")));
        click(root, "加入购物车");
        assertTrue(TestServer.idleUntil(() -> shows(root, count)));
    }

    @Test
    public void twoGoodsAddedFromTheirDetailsAreConfirmedOrderedAndListed() throws Exception {
        // From the mall's classes to the 5G phones, two of them into the cart from their details.
        JDClassMoreActivity classes = Robolectric.buildActivity(JDClassMoreActivity.class).setup().get();
        View cRoot = classes.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(cRoot, "5G手机")));
        click(cRoot, "5G手机");
        JDProListActivity list = open(shadowOf(classes).getNextStartedActivity(), JDProListActivity.class);
        assertTrue(TestServer.idleUntil(() -> shows(list.getWindow().getDecorView(), "华为（HUAWEI）nova 11")));
        // The cart starts at four pieces, so the two adds give five and then six.
        addToCart(list, "小米 Redmi Note 12", "购物车(5)");
        addToCart(list, "华为（HUAWEI）nova 11", "购物车(6)");

        JDCartActivity cart = Robolectric.buildActivity(JDCartActivity.class).setup().get();
        View cartRoot = cart.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(cartRoot, "华为（HUAWEI）nova 11") && shows(cartRoot, "小米 Redmi Note 12")));
        // Tapping each row's selector chooses only these two goods; the total 3998 and the settle
        // count 2 show once both are chosen.
        JDScreens.inRow(cartRoot, "小米 Redmi Note 12", R.id.selector_container).performClick();
        JDScreens.inRow(cartRoot, "华为（HUAWEI）nova 11", R.id.selector_container).performClick();
        assertTrue(TestServer.idleUntil(() -> shows(cartRoot, "合计：¥3998") && shows(cartRoot, "结算(2)")));
        click(cartRoot, "结算(2)");

        // The two confirmed with their sum: 1399 + 2599, less nova's 20 of red bag.
        JDConfirmOrderActivity confirm = open(shadowOf(cart).getNextStartedActivity(), JDConfirmOrderActivity.class);
        View root = confirm.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(root, "实付款：¥3978")));
        // The milk left unchosen in the cart is not carried onto the confirm page.
        assertTrue(shows(root, "共2件商品") && shows(root, "小米 Redmi Note 12") && shows(root, "华为（HUAWEI）nova 11")
                && shows(root, "商品金额    ¥3998.00") && !shows(root, "伊利"));
        screenshot(root, "jd-confirm-chosen");
        click(root, "提交订单");
        assertTrue(TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        // The order number is taken from the detail intent started after the cancel toast.
        String made = shadowOf(confirm).getNextStartedActivity().getStringExtra("orderNum");

        // The order made: its detail, unpaid in the list, and out of the cart.
        View detail = detail(made, "需付款：¥3978").getWindow().getDecorView();
        // 订单编号 shows the same number the confirm page passed on.
        assertTrue(shows(detail, "待付款") && shows(detail, "华为（HUAWEI）nova 11") && shows(detail, "订单编号：" + made));
        JDOrderListActivity orders = Robolectric.buildActivity(JDOrderListActivity.class,
                new Intent().putExtra("status", "1")).setup().get();
        RecyclerView rows = orders.findViewById(R.id.rv_jd_order);
        // The unpaid tab, status 1, lists two rows once loaded, one of them showing the new
        // order's piece count and sum.
        assertTrue(TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 2));
        assertTrue(shows(orders.getWindow().getDecorView(), "共2件商品  实付款：¥3978"));
        // A fresh cart still holds the milk but not the two ordered goods, so ordering removed
        // just the chosen rows.
        View again = Robolectric.buildActivity(JDCartActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(again, "伊利 金典纯牛奶")));
        assertTrue(!shows(again, "小米 Redmi Note 12") && !shows(again, "华为（HUAWEI）nova 11"));
    }

    @Test
    public void theListFiltersByStatusAndOpensAnOrder() throws Exception {
        JDOrderListActivity list = Robolectric.buildActivity(JDOrderListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        RecyclerView orders = list.findViewById(R.id.rv_jd_order);
        // Unfiltered, the list holds four orders; 已完成 leaves one, the milk order JD20240501100004,
        // which a tap on its goods opens.
        assertTrue(TestServer.idleUntil(() -> orders.getAdapter().getItemCount() == 4 && shows(root, "待收货")));
        screenshot(root, "jd-orders");
        click(root, "已完成");
        assertTrue(TestServer.idleUntil(() -> orders.getAdapter().getItemCount() == 1));
        click(root, "伊利 金典纯牛奶");
        assertEquals("JD20240501100004", shadowOf(list).getNextStartedActivity().getStringExtra("orderNum"));
    }

    @Test
    public void anUnpaidOrderIsCancelledWithAReasonThenDeleted() throws Exception {
        JDOrderDetailActivity detail = detail("JD20240520100001", "待付款");
        View root = detail.getWindow().getDecorView();
        // The unpaid order shows its own sum, 5268.8, and a pay button.
        assertTrue(shows(root, "需付款：¥5268.8") && shows(root, "去支付"));
        screenshot(root, "jd-order-detail");
        click(root, "取消订单");
        // 取消订单 opens a ReasonDialog; confirming with no reason chosen only toasts 请选择取消原因, so a
        // reason is picked and confirmed again.
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ReasonDialog));
        Dialog reasons = ShadowDialog.getLatestDialog();
        View dRoot = reasons.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(dRoot, "商品降价了")));
        reasons.findViewById(R.id.dialog_sure).performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        click(dRoot, "不想买了");
        reasons.findViewById(R.id.dialog_sure).performClick();
        // After the cancel the page shows 已取消 and toasts it.
        assertTrue(TestServer.idleUntil(() -> shows(root, "已取消")));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());

        click(root, "删除订单");
        // Deletion asks first through an AlertDialog; its positive button deletes, toasts and
        // finishes the detail page.
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.idleUntil(detail::isFinishing));
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSentOrderIsTrackedAndCanAskForAfterSales() throws Exception {
        JDOrderDetailActivity detail = detail("JD20240515100003", "待收货");
        View root = detail.getWindow().getDecorView();
        // A sent order shows its current courier station.
        assertTrue(shows(root, "杭州西湖营业部"));
        click(root, "申请售后");
        // 申请售后 starts the refund page; reading that intent removes it, so the next read gets the
        // logistics intent.
        assertEquals(JDRefundActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(root, "查看物流");
        // The logistics intent is used as the detail built it, and the track page shows the
        // waybill number from it.
        Intent trackIntent = shadowOf(detail).getNextStartedActivity();
        JDOrderTrackActivity track = Robolectric.buildActivity(JDOrderTrackActivity.class, trackIntent).setup().get();
        assertTrue(TestServer.idleUntil(() -> shows(track.getWindow().getDecorView(), "JDVA20394857612")));
        assertTrue(shows(track.getWindow().getDecorView(), "上海亚洲一号"));

        // Without JD steps yet, the platform's logistics record is shown.
        JDOrderTrackActivity done = Robolectric.buildActivity(JDOrderTrackActivity.class,
                new Intent().putExtra("orderNum", "JD20240501100004")).setup().get();
        // Only the orderNum extra is given for the finished order; its signed-for record shows.
        assertTrue(TestServer.idleUntil(() -> shows(done.getWindow().getDecorView(), "签收人：本人")));
    }
}
