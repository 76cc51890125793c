/*
 * Checks the JD cart screen against the test server's cart and goods list. Each test starts from a
 * reset server and a freshly built cart, then drives it by clicks and waits for texts through the
 * JDScreens helpers. Opening the cart again shows what the server now keeps, so a change is
 * checked both on screen and as stored. The last two tests edit the goods list for their length
 * through TestServer.changing and follow an item into the order confirmation screen.
 */
package com.talvolix.lifes.override.jd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.override.jd.ui.activity.JDCartActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDConfirmOrderActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDProDetailActivity;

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
import static com.talvolix.lifes.override.jd.JDScreens.open;
import static com.talvolix.lifes.override.jd.JDScreens.screenshot;
import static com.talvolix.lifes.override.jd.JDScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The JD cart: choosing, counts and the total, deleting one or several, clearing to an empty cart, settling; its goods as
 * the goods list holds them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class JDCartTest {
    /** The stand-in's goods list; no screen of the app changes a goods, so a test edits it and puts it back. */
    private static final String GOODS = "test.api.shop.example/Jdgoods/getAllGoods.json";
    /**
     * The cart screen built for each test, with root as its decor view for text searches.
     */
    private JDCartActivity cart;
    private View root;

    @Before
    public void setUp() throws Exception {
        // Each test starts from the server's initial cart, so deletions or count changes made by
        // an earlier test are gone.
        TestServer.reset();
        cart = Robolectric.buildActivity(JDCartActivity.class).setup().get();
        root = cart.getWindow().getDecorView();
        // The milk row showing marks the cart's first answer as drawn.
        assertTrue(TestServer.idleUntil(() -> shows(root, "伊利 金典纯牛奶")));
    }

    private View inRow(String name, int id) {
        return JDScreens.inRow(root, name, id);
    }

    /** The cart opened again, as the stand-in keeps it. */
    private static View reopened() {
        // A second cart screen loads the cart afresh from the server, proving what a change stored
        // there.
        return Robolectric.buildActivity(JDCartActivity.class).setup().get().getWindow().getDecorView();
    }

    /**
     * Accepts the latest dialog, then lets 300 ms pass for the request it sends and the redraw
     * that follows.
     */
    private void confirmDialog() throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleFor(300);
    }

    @Test
    public void theTotalFollowsTheChosenItemsAndTheirCounts() throws Exception {
        assertTrue(shows(root, "合计：¥0") && shows(root, "结算(0)") && shows(root, "美的京东自营旗舰店"));
        cart.findViewById(R.id.view_jd_select_all).performClick();
        // Choosing all gives four units and the total shown, from nothing chosen.
        assertTrue(TestServer.idleUntil(() -> shows(root, "合计：¥5577.8")));
        assertTrue(shows(root, "结算(4)"));
        screenshot(root, "jd-cart");

        inRow("伊利 金典纯牛奶", R.id.view_add).performClick();
        // One more milk adds its price of 59.9, taking 5577.8 to 5637.7, and the new count is kept
        // by the server as the reopened cart shows.
        assertTrue(TestServer.idleUntil(() -> shows(root, "合计：¥5637.7")));
        View again = reopened();
        assertTrue(TestServer.idleUntil(() -> shows(again, "伊利 金典纯牛奶")));
        again.findViewById(R.id.view_jd_select_all).performClick();
        assertTrue(TestServer.idleUntil(() -> shows(again, "合计：¥5637.7") && shows(again, "结算(5)")));
        inRow("伊利 金典纯牛奶", R.id.view_minus).performClick();
        assertTrue(TestServer.idleUntil(() -> shows(root, "合计：¥5577.8")));

        // One shop's mark takes its items out of the total.
        inRow("京东自营", R.id.view_selector).performClick();
        // Unmarking the 京东自营 shop leaves one unit chosen at 259, which settles with the cart id
        // checked below.
        assertTrue(TestServer.idleUntil(() -> shows(root, "合计：¥259")));
        click(root, "结算(1)");
        Intent settle = shadowOf(cart).getNextStartedActivity();
        assertEquals(JDConfirmOrderActivity.class.getName(), settle.getComponent().getClassName());
        // The chosen items reach the confirm screen as a JSON text in the pids extra.
        assertTrue(settle.getStringExtra("pids").contains("\"cartId\":\"8003\""));
    }

    @Test
    public void deletingOneThenSeveralLeavesAnEmptyCart() throws Exception {
        // The air fryer row alone is chosen, and edit mode turns the bottom button into delete
        // with one chosen.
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
        // Choosing all of what is left gives two to delete; once the cart is empty, the settle
        // button is gone too.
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

    @Test
    public void aGoodsChangedInTheGoodsListShowsSoInTheCartAndIsBilledSo() throws Exception {
        // The air fryer's name and price change only inside this block; both replacements must
        // match the goods list's text exactly or nothing changes.
        try (AutoCloseable goods = TestServer.changing(GOODS, text -> text.replace("空气炸锅 家用4.5L大容量 智能触控", "空气炸锅 家用5L 可视窗")
                .replace("\"goodsPrice\": \"259.00\"", "\"goodsPrice\": \"233.30\""))) {
            JDCartActivity again = Robolectric.buildActivity(JDCartActivity.class).setup().get();
            View cartRoot = again.getWindow().getDecorView();
            assertTrue(TestServer.idleUntil(() -> shows(cartRoot, "空气炸锅 家用5L 可视窗")));
            JDScreens.inRow(cartRoot, "空气炸锅", R.id.selector_container).performClick();
            assertTrue(TestServer.idleUntil(() -> shows(cartRoot, "合计：¥233.3")));
            click(cartRoot, "结算(1)");
            View settled = open(shadowOf(again).getNextStartedActivity(), JDConfirmOrderActivity.class).getWindow().getDecorView();
            // The cart bills the new price, 233.30; the amount to pay, 223.3, is 10 less, matching
            // the 红包减10元 that the direct purchase below shows.
            assertTrue(TestServer.idleUntil(() -> shows(settled, "实付款：¥223.3")));
            assertTrue(shows(settled, "空气炸锅 家用5L 可视窗") && shows(settled, "商品金额    ¥233.30"));
            screenshot(settled, "jd-confirm-changed");

            JDProDetailActivity detail = Robolectric.buildActivity(JDProDetailActivity.class,
                    new Intent().putExtra("proId", "100008348542")).setup().get();
            assertTrue(TestServer.idleUntil(() -> shows(detail.getWindow().getDecorView(), "¥233.30")));
            click(detail.getWindow().getDecorView(), "立即购买");
            View bought = open(shadowOf(detail).getNextStartedActivity(), JDConfirmOrderActivity.class).getWindow().getDecorView();
            assertTrue(TestServer.idleUntil(() -> shows(bought, "实付款：¥223.3")));
            assertTrue(shows(bought, "空气炸锅 家用5L 可视窗") && shows(bought, "红包减10元"));
        }
    }

    @Test
    public void pricesUnderOneYuanKeepTheirLeadingZero() throws Exception {
        // The milk costs 0.05 and the air fryer 0.00 while this block runs.
        try (AutoCloseable goods = TestServer.changing(GOODS, text -> text.replace("\"goodsPrice\": \"59.90\"", "\"goodsPrice\": \"0.05\"")
                .replace("\"goodsPrice\": \"259.00\"", "\"goodsPrice\": \"0.00\""))) {
            JDCartActivity again = Robolectric.buildActivity(JDCartActivity.class).setup().get();
            View cartRoot = again.getWindow().getDecorView();
            assertTrue(TestServer.idleUntil(() -> shows(cartRoot, "空气炸锅")));
            assertEquals("¥ 0.05", price(cartRoot, "伊利 金典纯牛奶", R.id.tv_price));
            assertEquals("¥ 0", price(cartRoot, "空气炸锅", R.id.tv_price));
            JDScreens.inRow(cartRoot, "伊利 金典纯牛奶", R.id.selector_container).performClick();
            // Choosing only the milk row gives 结算(2) and ¥0.1, so that row holds two units at 0.05
            // each.
            assertTrue(TestServer.idleUntil(() -> shows(cartRoot, "合计：¥0.1")));
            click(cartRoot, "结算(2)");
            View settled = open(shadowOf(again).getNextStartedActivity(), JDConfirmOrderActivity.class).getWindow().getDecorView();
            assertTrue(TestServer.idleUntil(() -> shows(settled, "共2件商品")));
            assertEquals("¥ 0.05", price(settled, "伊利 金典纯牛奶", R.id.tv_price));
            // A zero price shows as ¥ 0 on the cart rows, while the order total keeps two decimals
            // as ¥ 0.10.
            assertEquals("¥ 0.10", price(settled, "共2件商品", R.id.tv_order_price));
        }
    }

    /**
     * Reads the text of the view with the given id in the row that shows the given text.
     */
    private static String price(View root, String row, int id) {
        return ((TextView) JDScreens.inRow(root, row, id)).getText().toString();
    }
}
