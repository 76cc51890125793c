/*
 * Robolectric tests that drive the JD mall screens against TestServer: each test builds an
 * activity, polls TestServer.idleUntil until the expected text shows, taps views by their text
 * through JDScreens, and follows the intents each tap starts into the next screen. setUp resets
 * TestServer before every test, and the counts asserted here, a cart of four and a history of four
 * searches, rely on that starting state because the tests change both. Screenshots of key pages
 * are written under target as the tests pass them.
 */
package com.talvolix.lifes.override.jd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.override.api.beans.origin.ParameterBean;
import com.talvolix.lifes.override.helper.DispatchPage;
import com.talvolix.lifes.override.jd.ui.activity.JDCartActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDClassMoreActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDHomeActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDProDetailActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDProListActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDSearchActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDSpecialActivity;
import com.talvolix.lifes.override.jd.ui.activity.JDStoreActivity;
import com.talvolix.lifes.override.jd.ui.fragment.JDWebviewFragment;
import com.talvolix.lifes.override.ui.activity.shop.StoreCategoryThreeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.talvolix.lifes.override.jd.JDScreens.click;
import static com.talvolix.lifes.override.jd.JDScreens.open;
import static com.talvolix.lifes.override.jd.JDScreens.screenshot;
import static com.talvolix.lifes.override.jd.JDScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The JD mall: home and categories, goods list and detail, search history; a goods that is gone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class JDMallTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call yields the
     * next activity started from that screen; the order of taps and calls must match.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void homeLeadsToSpecialsChannelsAndCategories() throws Exception {
        // The home page's 商城 entry names the mall home.
        ParameterBean mall = new ParameterBean();
        mall.page = "JDHomeActivity";
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        // dispatchPage must accept the page name and start the mall home from the plain starting
        // activity; open then checks that the intent names JDHomeActivity.
        assertTrue(DispatchPage.dispatchPage(start, mall));
        JDHomeActivity home = open(next(start), JDHomeActivity.class);
        View root = home.getWindow().getDecorView();
        // Waiting on one loaded goods first means the section titles checked next belong to the
        // same loaded page, so they are asserted without another wait.
        assertTrue(TestServer.idleUntil(() -> shows(root, "Apple iPhone 13")));
        assertTrue(shows(root, "家电狂欢") && shows(root, "手机数码") && shows(root, "京东正品"));
        screenshot(root, "jd-home");

        click(root, "家电狂欢");
        Intent specialIntent = next(home);
        // The 家电狂欢 entry passes classId 101 to the specials page.
        assertEquals("101", specialIntent.getStringExtra("classId"));
        JDSpecialActivity special = open(specialIntent, JDSpecialActivity.class);
        View sRoot = special.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(sRoot, "美的（Midea）空气炸锅")));
        click(sRoot, "生鲜特惠");
        assertTrue(TestServer.idleUntil(() -> shows(sRoot, "智利进口车厘子")));
        // Switching the tab to 生鲜特惠 replaces the shown goods rather than adding to them: the fryer
        // from the first tab must no longer be found.
        assertFalse(shows(sRoot, "空气炸锅"));
        click(sRoot, "智利进口车厘子");
        View cherries = open(next(special), JDProDetailActivity.class).getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(cherries, "智利进口车厘子") && shows(cherries, "¥99.00")));

        // The home activity built earlier is still alive, so its root can be tapped again after
        // the detail opened; next(home) now gives the classes page.
        click(root, "分类");
        JDClassMoreActivity classes = open(next(home), JDClassMoreActivity.class);
        View cRoot = classes.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(cRoot, "手机通讯") && shows(cRoot, "5G手机")));
        assertTrue(shows(cRoot, "热门推荐"));
        click(cRoot, "家用电器");
        assertTrue(TestServer.idleUntil(() -> shows(cRoot, "厨房小电")));
        screenshot(cRoot, "jd-classes");
        click(cRoot, "空气炸锅");
        // Tapping a third-level class starts the goods list with the ids of all three levels, here
        // 2, 21 and 211 for 家用电器, 厨房小电 and 空气炸锅.
        Intent list = next(classes);
        assertEquals(JDProListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("oneId"));
        assertEquals("21", list.getStringExtra("twoId"));
        assertEquals("211", list.getStringExtra("thrId"));
        View fryers = open(list, JDProListActivity.class).getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(fryers, "美的（Midea）空气炸锅")));
        // The list holds only that class: a phone from another class is absent.
        assertFalse(shows(fryers, "Redmi"));
        // Picking another first-level class replaces its content, so the kitchen group and the
        // 热门推荐 block shown for the first class both disappear.
        click(cRoot, "食品生鲜");
        assertTrue(TestServer.idleUntil(() -> shows(cRoot, "纯牛奶") && !shows(cRoot, "厨房小电") && !shows(cRoot, "热门推荐")));
    }

    @Test
    public void goodsListSortsFiltersAndOpensDetailThatAddsToCart() throws Exception {
        // Opens the list straight on class 1/11/111, the 5G phones, which is expected to hold four
        // goods.
        Intent intent = new Intent().putExtra("oneId", "1").putExtra("twoId", "11").putExtra("thrId", "111").putExtra("name", "5G手机");
        JDProListActivity list = Robolectric.buildActivity(JDProListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        RecyclerView rows = list.findViewById(R.id.rv_jd_pro_list);
        assertTrue(TestServer.idleUntil(() -> shows(root, "小米 Redmi Note 12")));
        assertEquals(4, rows.getAdapter().getItemCount());
        // Each row shows its sales, the red-bag reduction and the discount text.
        assertTrue(shows(root, "销量 2356单") && shows(root, "红包再减50元") && shows(root, "8.7折"));
        click(root, "品牌");
        assertTrue(TestServer.idleUntil(() -> shows(root, "华为（HUAWEI）")));
        click(root, "华为（HUAWEI）");
        click(root, "价格");
        // After 价格 the label shows an ascending arrow and the first bound row, read as the
        // RecyclerView's child 0, holds the Redmi phone.
        assertTrue(TestServer.idleUntil(() -> shows(root, "价格↑") && shows(rows.getChildAt(0), "小米 Redmi")));

        click(root, "Apple iPhone 13");
        Intent detailIntent = next(list);
        // The detail intent carries the goods id; the same id is used by the recreate test and the
        // order tests.
        assertEquals("100012043978", detailIntent.getStringExtra("proId"));
        JDProDetailActivity detail = open(detailIntent, JDProDetailActivity.class);
        View dRoot = detail.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(dRoot, "京东自营 Apple 产品专营店")));
        // The cart holds four pieces (Shopcart/myCart).
        assertTrue(shows(dRoot, "¥5199.00") && shows(dRoot, "会员省120元") && shows(dRoot, "购物车(4)"));
        screenshot(dRoot, "jd-detail");

        // The goods that is in the cart already: its row's count goes up.
        click(dRoot, "加入购物车");
        // One add from the page moves the count from four to five.
        assertTrue(TestServer.idleUntil(() -> shows(dRoot, "购物车(5)")));
        click(dRoot, "+ 关注");
        assertTrue(TestServer.idleUntil(() -> shows(dRoot, "已关注")));

        // A spec value moves the page to its sku.
        click(dRoot, "已选");
        // The popup is read through popup(), which gives an empty view until it shows, so the wait
        // simply keeps polling.
        assertTrue(TestServer.idleUntil(() -> shows(popup(), "256GB")));
        click(popup(), "256GB");
        // Choosing 256GB switches the sku: both the page price and the popup price change to 5999.
        assertTrue(TestServer.idleUntil(() -> shows(dRoot, "¥5999.00") && shows(popup(), "¥ 5999.00")));
        // The groups rebound for the new sku keep one spacing between their values.
        TestServer.idleFor(100);
        RecyclerView groups = popup().findViewById(R.id.rv_spec);
        // Each group row's inner value list must carry exactly one item decoration; a rebind that
        // added another would make the count two.
        for (int i = 0; i < groups.getChildCount(); i++) {
            assertEquals(1, ((RecyclerView) groups.getChildAt(i).findViewById(R.id.rv_select)).getItemDecorationCount());
        }
        click(popup(), "加入购物车");
        // Adding from the popup moves the count from five to six and raises the confirmation
        // toast.
        assertTrue(TestServer.idleUntil(() -> shows(dRoot, "购物车(6)")));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        click(dRoot, "购物车(6)");
        Intent toCart = next(detail);
        assertEquals(JDCartActivity.class.getName(), toCart.getComponent().getClassName());
        View cart = open(toCart, JDCartActivity.class).getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(cart, "Apple iPhone 13 (A2634) 256GB 星光色")));
        // The 256GB sku got its own cart row, while the 128GB row shows 2 after the one add from
        // the page.
        assertEquals("2", ((TextView) JDScreens.inRow(cart, "Apple iPhone 13 (A2634) 128GB", R.id.tv_number)).getText().toString());
    }

    /** The content of the spec popup shown last. */
    private static View popup() {
        // A missing or hidden popup yields a fresh empty View, so find returns null and shows is
        // false instead of failing on null.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null || !window.isShowing() ? new View(RuntimeEnvironment.getApplication()) : window.getContentView();
    }

    @Test
    public void searchKeepsHistoryAndFindsNothingForUnknownWords() throws Exception {
        JDSearchActivity search = Robolectric.buildActivity(JDSearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        // The history starts with four words, 空气炸锅 among them.
        assertTrue(TestServer.idleUntil(() -> shows(root, "空气炸锅")));
        RecyclerView history = search.findViewById(R.id.rv_jd_search_his);
        assertEquals(4, history.getAdapter().getItemCount());
        // Deletes the second history row through its own delete button; that row holds 空气炸锅, so
        // the word goes and three rows remain.
        history.getChildAt(1).findViewById(R.id.tv_his_del).performClick();
        assertTrue(TestServer.idleUntil(() -> !shows(root, "空气炸锅")));
        assertEquals(3, history.getAdapter().getItemCount());

        // With the field empty, go only toasts a prompt and starts nothing, so the next intent
        // read below is the 火星 search.
        search.findViewById(R.id.tv_jd_search_go).performClick();
        assertEquals("请输入要搜索的商品", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_jd_search)).setText("火星");
        search.findViewById(R.id.tv_jd_search_go).performClick();
        Intent found = next(search);
        assertEquals("火星", found.getStringExtra("search"));
        JDProListActivity list = open(found, JDProListActivity.class);
        // An unknown word leads to the empty-result text on the list.
        assertTrue(TestServer.idleUntil(() -> shows(list.getWindow().getDecorView(), "没有找到相关商品")));
        // the search is kept; a word of the history lists its own goods
        JDSearchActivity again = Robolectric.buildActivity(JDSearchActivity.class).setup().get();
        View aRoot = again.getWindow().getDecorView();
        // A second search activity reads the kept history: 火星 was added and the deleted 空气炸锅 is
        // still gone.
        assertTrue(TestServer.idleUntil(() -> shows(aRoot, "火星")) && !shows(aRoot, "空气炸锅"));
        // A history word starts a list of its own goods, with no phone from the first class among
        // them.
        click(aRoot, "蓝牙耳机");
        View earphones = open(next(again), JDProListActivity.class).getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(earphones, "AirPods")));
        assertFalse(shows(earphones, "Redmi"));

        // The first search activity is still live; clearing there shows the empty text, and a
        // freshly built activity shows it too, so the clearing was kept.
        click(root, "清空");
        assertTrue(TestServer.idleUntil(() -> shows(root, "暂无搜索历史")));
        View cleared = Robolectric.buildActivity(JDSearchActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(cleared, "暂无搜索历史")));
    }

    @Test
    public void theShopShowsItsClassesGoodsAndSearch() throws Exception {
        // The store page loads its goods and name for shopId 9001; tapping a class tab narrows the
        // goods to that class, hiding AirPods.
        JDStoreActivity store = Robolectric.buildActivity(JDStoreActivity.class, new Intent().putExtra("shopId", "9001")).setup().get();
        View root = store.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(root, "Apple iPhone 13 128GB") && shows(root, "京东自营 Apple 产品专营店")));
        click(root, "平板");
        assertTrue(TestServer.idleUntil(() -> shows(root, "iPad Air 5") && !shows(root, "AirPods")));
        ((EditText) store.findViewById(R.id.et_jd_store_search)).setText("AirPods");
        // Searching within the store replaces the class view: AirPods show and the tablet is gone.
        click(root, "搜索");
        assertTrue(TestServer.idleUntil(() -> shows(root, "AirPods") && !shows(root, "iPad Air 5")));
        // 全部分类 lists the store's classes; tapping one starts StoreCategoryThreeActivity with class
        // id 723 and channel id 7.
        click(root, "全部分类");
        assertTrue(TestServer.idleUntil(() -> shows(root, "iPad Pro")));
        click(root, "iPad Pro");
        Intent three = next(store);
        assertEquals(StoreCategoryThreeActivity.class.getName(), three.getComponent().getClassName());
        assertEquals("723", three.getStringExtra("classId"));
        assertEquals("7", three.getStringExtra("channelId"));
    }

    @Test
    public void aGoodsThatIsGoneCannotBeBought() throws Exception {
        // An id with no goods behind it: the page shows and toasts 该商品已下架, and both buying buttons
        // stay disabled.
        JDProDetailActivity detail = Robolectric.buildActivity(JDProDetailActivity.class,
                new Intent().putExtra("proId", "100000000000")).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> shows(root, "该商品已下架")));
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.findViewById(R.id.tv_jd_add_cart).isEnabled());
        assertFalse(detail.findViewById(R.id.tv_jd_buy).isEnabled());
    }

    @Test
    public void theGoodsPagesComeBackWhenTheDetailIsRecreated() throws Exception {
        ActivityController<JDProDetailActivity> detail = Robolectric.buildActivity(JDProDetailActivity.class,
                new Intent().putExtra("proId", "100012043978")).setup();
        // The wait makes sure the detail loaded before it is recreated.
        assertTrue(TestServer.idleUntil(() -> shows(detail.get().getWindow().getDecorView(), "京东自营 Apple 产品专营店")));
        detail.recreate(); // e.g. the screen turned
        View root = detail.get().getWindow().getDecorView();
        // After recreate the page loads again in the new activity instance, which is read through
        // detail.get().
        assertTrue(TestServer.idleUntil(() -> shows(root, "京东自营 Apple 产品专营店")));
        int pages = 0;
        // Counts the web view fragments of the recreated activity; exactly three must exist, so
        // the restore neither drops nor duplicates them, and each loaded a goods page under the h5
        // path with mixed content never allowed.
        for (Fragment fragment : detail.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JDWebviewFragment) {
                // mWebView is read straight from the fragment, and its shadow gives the last URL
                // loaded into it.
                WebView web = ((JDWebviewFragment) fragment).mWebView;
                assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://test.api.shop.example/h5/goods/"));
                assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
                pages++;
            }
        }
        assertEquals(3, pages);
    }
}
