package com.talvolix.lifes.override.jd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.override.jd.ui.activity.JDCartActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDConfirmOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.talvolix.lifes.override.jd.JDScreens.click;
import static com.talvolix.lifes.override.jd.JDScreens.screenshot;
import static com.talvolix.lifes.override.jd.JDScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The JD cart: choosing, counts and the total, deleting one or several, clearing to an empty cart, settling. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class JDCartTest {
    private JDCartActivity cart;
    private View root;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        cart = Robolectric.buildActivity(JDCartActivity.class).setup().get();
        root = cart.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(root, "伊利 金典纯牛奶")));
    }

    private View inRow(String name, int id) {
        return JDScreens.inRow(root, name, id);
    }

    /** The cart opened again, as the stand-in keeps it. */
    private static View reopened() {
        return Robolectric.buildActivity(JDCartActivity.class).setup().get().getWindow().getDecorView();
    }

    private void confirmDialog() throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleFor(300);
    }

    @Test
    public void theTotalFollowsTheChosenItemsAndTheirCounts() throws Exception {
        assertTrue(shows(root, "合计：¥0") && shows(root, "结算(0)") && shows(root, "美的京东自营旗舰店"));
        cart.findViewById(R.id.view_jd_select_all).performClick();
        assertTrue(TestServer.idleUntil(() -> shows(root, "合计：¥5577.8")));
        assertTrue(shows(root, "结算(4)"));
        screenshot(root, "jd-cart");

        inRow("伊利 金典纯牛奶", R.id.view_add).performClick();
        assertTrue(TestServer.idleUntil(() -> shows(root, "合计：¥5637.7")));
        View again = reopened();
        assertTrue(TestServer.idleUntil(() -> shows(again, "伊利 金典纯牛奶")));
        again.findViewById(R.id.view_jd_select_all).performClick();
        assertTrue(TestServer.idleUntil(() -> shows(again, "合计：¥5637.7") && shows(again, "结算(5)")));
        inRow("伊利 金典纯牛奶", R.id.view_minus).performClick();
        assertTrue(TestServer.idleUntil(() -> shows(root, "合计：¥5577.8")));

        // One shop's mark takes its items out of the total.
        inRow("京东自营", R.id.view_selector).performClick();
        assertTrue(TestServer.idleUntil(() -> shows(root, "合计：¥259")));
        click(root, "结算(1)");
        Intent settle = shadowOf(cart).getNextStartedActivity();
        assertEquals(JDConfirmOrderActivity.class.getName(), settle.getComponent().getClassName());
        assertTrue(settle.getStringExtra("pids").contains("\"cartId\":\"8003\""));
    }

    @Test
    public void deletingOneThenSeveralLeavesAnEmptyCart() throws Exception {
        inRow("美的（Midea）空气炸锅", R.id.selector_container).performClick();
        click(root, "编辑");
        click(root, "删除(1)");
        confirmDialog();
        assertTrue(TestServer.idleUntil(() -> !shows(root, "空气炸锅")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(root, "美的京东自营旗舰店"));
        View again = reopened();
        assertTrue(TestServer.idleUntil(() -> shows(again, "伊利 金典纯牛奶")));
        assertFalse(shows(again, "空气炸锅"));

        cart.findViewById(R.id.view_jd_select_all).performClick();
        click(root, "删除(2)");
        confirmDialog();
        assertTrue(TestServer.idleUntil(() -> shows(root, "购物车空空如也")));
        assertFalse(shows(root, "结算"));
        View empty = reopened();
        assertTrue(TestServer.idleUntil(() -> shows(empty, "购物车空空如也")));
    }

    @Test
    public void clearingShowsTheEmptyCart() throws Exception {
        click(root, "编辑");
        click(root, "清空购物车");
        confirmDialog();
        assertTrue(TestServer.idleUntil(() -> shows(root, "购物车空空如也")));
        screenshot(root, "jd-cart-empty");
        assertFalse(shows(root, "伊利"));
        View again = Robolectric.buildActivity(JDCartActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(again, "购物车空空如也")));
        click(root, "去逛逛");
        assertEquals("com.talvolix.lifes.override.jd.ui.activity.JDHomeActivity",
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }
}
