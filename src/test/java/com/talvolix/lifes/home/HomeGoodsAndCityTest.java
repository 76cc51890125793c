/*
 * Drives the home tab's goods pages and the city chooser against the test server. The goods tabs
 * hold HomeProFragment pages, reached through the home fragment's currentGoods, and the home's
 * load-more handler pages the current one. Choosing a city means opening ChangeCityActivity for a
 * result, tapping a province, a city and a district, then handing the result back to the main page
 * so it reloads the feed for that place.
 */
package com.talvolix.lifes.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.override.ui.fragment.HomeProFragment;
import com.talvolix.lifes.ui.ip.ChangeCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JD goods on the home tab (HomeProFragment pages) and the city choice that reloads the feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeGoodsAndCityTest {

    /**
     * A list with no adapter yet counts as zero rows, so callers can poll before any answer
     * arrives.
     */
    private static int rows(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * One 50 ms frame passes first so rows are laid out; without it the position has no view
     * holder to click.
     */
    private static void tap(View root, int id, int position) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        ((RecyclerView) root.findViewById(id)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void goodsTabPagesItsGoodsAndOpensTheDetail() throws Exception {
        Home home = Home.open();
        ((TabLayout) home.view(R.id.tab_goods)).getTabAt(1).select();
        // A frame is run inside the wait so the newly selected tab's page gets attached and its
        // list drawn.
        assertTrue(TestServer.idleUntil(() -> {
            home.frame();
            HomeProFragment goods = home.fragment.currentGoods();
            return goods != null && rows(goods.getView(), R.id.rv_home_pro) == 2;
        }));
        HomeProFragment goods = home.fragment.currentGoods();
        // Load-more is sent to the home fragment, not the page, and the current goods page grows
        // from two rows to three.
        home.fragment.onLoadMore(home.<SmartRefreshLayout>view(R.id.refresh_layout));
        assertTrue(TestServer.idleUntil(() -> rows(goods.getView(), R.id.rv_home_pro) == 3));

        tap(goods.getView(), R.id.rv_home_pro, 0);
        Intent detail = shadowOf(home.main).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith(".JDProDetailActivity"));
        assertEquals("5001", detail.getStringExtra("proId"));

        ((TabLayout) home.view(R.id.tab_goods)).getTabAt(2).select();
        // The third tab must hold a different page object than the second, with its own two rows.
        assertTrue(TestServer.idleUntil(() -> {
            home.frame();
            HomeProFragment food = home.fragment.currentGoods();
            return food != null && food != goods && rows(food.getView(), R.id.rv_home_pro) == 2;
        }));
        tap(home.fragment.currentGoods().getView(), R.id.rv_home_pro, 0);
        assertEquals("100016034384", shadowOf(home.main).getNextStartedActivity().getStringExtra("proId"));
    }

    @Test
    public void choosingACityReloadsTheFeedForIt() throws Exception {
        Home home = Home.open();
        home.view(R.id.title_left_name).performClick();
        // The city chooser is started for a result, so the request is kept to build the chooser
        // and later to route its answer back.
        ShadowActivity.IntentForResult request = shadowOf(home.main).getNextStartedActivityForResult();
        assertEquals(ChangeCityActivity.class.getName(), request.intent.getComponent().getClassName());

        ChangeCityActivity city = Robolectric.buildActivity(ChangeCityActivity.class, request.intent).setup().get();
        View root = city.getWindow().getDecorView();
        // Before any province is picked, the chooser lists three provinces and four places in its
        // location list.
        assertTrue(TestServer.idleUntil(() -> rows(root, R.id.rv_city_one) == 3 && rows(root, R.id.rv_location) == 4));
        tap(root, R.id.rv_city_one, 1); // 浙江省
        assertTrue(TestServer.idleUntil(() -> rows(root, R.id.rv_city_three) == 3));
        tap(root, R.id.rv_city_three, 1); // 宁波市
        // Picking the second city of the province names it in the title and lists its three
        // districts; picking the first city next switches title and districts to that city.
        assertTrue(TestServer.idleUntil(() -> "宁波市 选择区县".contentEquals(((TextView) root.findViewById(R.id.tv_location_title)).getText())));
        assertEquals(3, rows(root, R.id.rv_location));
        tap(root, R.id.rv_city_three, 0); // 杭州市
        TextView title = root.findViewById(R.id.tv_location_title);
        assertTrue(TestServer.idleUntil(() -> "杭州市 选择区县".contentEquals(title.getText())));
        draw(root, "target/change_city.png");
        tap(root, R.id.rv_location, 2); // 西湖区
        // Picking a district finishes the chooser, and its result then holds RESULT_OK while the
        // application keeps the chosen city.
        assertTrue(TestServer.idleUntil(city::isFinishing));

        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals("杭州市", HuiApplication.getInstance().getCity());
        // Robolectric does not deliver results between activities by itself, so the chooser's
        // result intent is handed to the main page here.
        shadowOf(home.main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        // The reloaded feed is the chosen city's: its seckill title changes and the module list
        // shrinks from eight entries to three.
        assertTrue(TestServer.idleUntil(() -> "杭州秒杀".equals(home.text(R.id.tv_sec_title)) && home.count(R.id.rv_module) == 3));
        assertEquals("西湖区", home.text(R.id.title_left_name));
    }

    @Test
    public void aDistrictOfAnotherListedCityIsChosenToo() throws Exception {
        Home home = Home.open();
        home.view(R.id.title_left_name).performClick();
        Intent intent = shadowOf(home.main).getNextStartedActivityForResult().intent;
        ChangeCityActivity city = Robolectric.buildActivity(ChangeCityActivity.class, intent).setup().get();
        View root = city.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> rows(root, R.id.rv_city_one) == 3));
        tap(root, R.id.rv_city_one, 1); // 浙江省
        assertTrue(TestServer.idleUntil(() -> rows(root, R.id.rv_city_three) == 3));
        tap(root, R.id.rv_city_three, 1); // 宁波市
        assertTrue(TestServer.idleUntil(() -> "宁波市 选择区县".contentEquals(((TextView) root.findViewById(R.id.tv_location_title)).getText())));
        // Here the district is taken from the city picked second, without switching cities first,
        // and the application keeps both that city and the district.
        tap(root, R.id.rv_location, 2); // 鄞州区
        assertTrue(TestServer.idleUntil(city::isFinishing));
        assertEquals("宁波市", HuiApplication.getInstance().getCity());
        assertEquals("鄞州区", HuiApplication.getInstance().getDistrict());
    }

    /**
     * Draws the given view tree as it stands at its laid-out size into a PNG, creating the folders
     * above the file first.
     */
    private static void draw(View root, String file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new java.io.File(file).getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
