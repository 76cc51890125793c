package com.talvolix.lifes.override.jd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.override.jd.ui.activity.JDConfirmOrderActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDOrderDetailActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDOrderListActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDOrderTrackActivity;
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

import static com.talvolix.lifes.override.jd.JDScreens.click;
import static com.talvolix.lifes.override.jd.JDScreens.screenshot;
import static com.talvolix.lifes.override.jd.JDScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JD orders: confirm and pay (unpaid here), the list, cancel with a reason, delete, track, refund. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class JDOrderTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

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
        View oneRoot = Robolectric.buildActivity(JDConfirmOrderActivity.class, one).setup().get().getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(oneRoot, "实付款：¥5149")));
        assertTrue(shows(oneRoot, "共1件商品") && !shows(oneRoot, "伊利 金典纯牛奶"));
        Intent intent = new Intent().putExtra("isBuy", "1").putExtra("pids", "[{\"buId\":\"9001\",\"id\":\"100012043978\",\"num\":\"1\"},"
                + "{\"buId\":\"9001\",\"id\":\"100016034384\",\"num\":\"2\"}]");
        JDConfirmOrderActivity confirm = Robolectric.buildActivity(JDConfirmOrderActivity.class, intent).setup().get();
        View root = confirm.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(root, "实付款：¥5268.8")));
        assertTrue(shows(root, "王小明") && shows(root, "共3件商品") && shows(root, "支付宝支付") && shows(root, "红包抵扣"));
        screenshot(root, "jd-confirm");
        click(root, "提交订单");
        // Alipay's stand-in answers unpaid; the order made is shown next.
        assertTrue(TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(JDOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("JD20240520100001", next.getStringExtra("orderNum"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void theListFiltersByStatusAndOpensAnOrder() throws Exception {
        JDOrderListActivity list = Robolectric.buildActivity(JDOrderListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        RecyclerView orders = list.findViewById(R.id.rv_jd_order);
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
        assertTrue(shows(root, "需付款：¥5268.8") && shows(root, "去支付"));
        screenshot(root, "jd-order-detail");
        click(root, "取消订单");
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ReasonDialog));
        Dialog reasons = ShadowDialog.getLatestDialog();
        View dRoot = reasons.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(dRoot, "商品降价了")));
        reasons.findViewById(R.id.dialog_sure).performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        click(dRoot, "不想买了");
        reasons.findViewById(R.id.dialog_sure).performClick();
        assertTrue(TestServer.idleUntil(() -> shows(root, "已取消")));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());

        click(root, "删除订单");
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.idleUntil(detail::isFinishing));
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSentOrderIsTrackedAndCanAskForAfterSales() throws Exception {
        JDOrderDetailActivity detail = detail("JD20240515100003", "待收货");
        View root = detail.getWindow().getDecorView();
        assertTrue(shows(root, "杭州西湖营业部"));
        click(root, "申请售后");
        assertEquals(JDRefundActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(root, "查看物流");
        Intent trackIntent = shadowOf(detail).getNextStartedActivity();
        JDOrderTrackActivity track = Robolectric.buildActivity(JDOrderTrackActivity.class, trackIntent).setup().get();
        assertTrue(TestServer.idleUntil(() -> shows(track.getWindow().getDecorView(), "JDVA20394857612")));
        assertTrue(shows(track.getWindow().getDecorView(), "上海亚洲一号"));

        // Without JD steps yet, the platform's logistics record is shown.
        JDOrderTrackActivity done = Robolectric.buildActivity(JDOrderTrackActivity.class,
                new Intent().putExtra("orderNum", "JD20240501100004")).setup().get();
        assertTrue(TestServer.idleUntil(() -> shows(done.getWindow().getDecorView(), "签收人：本人")));
    }
}
