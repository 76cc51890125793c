/*
 * Robolectric tests that drive the car screens of the app against the local TestServer, reading
 * what each screen shows, its toasts, popups and the activities it starts. Each test begins in
 * setUp with the server started and a logged-in user and token set on the application; tearDown
 * puts the base URL back for the one test that points it elsewhere. Screens are chained by hand:
 * next or peek reads the intent a screen started, and start or buildActivity opens that intent as
 * the next screen, with receiveResult handing a finished screen's result back. Tests that change
 * the default car restore 京A12345 in a finally block, since several tests open the wash screen
 * expecting that plate.
 */
package com.talvolix.lifes.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.adapter.ProfessWashAdapter;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.entity.ProfessCarData;
import com.talvolix.lifes.override.ui.activity.car.CarHomeActivity;
import com.talvolix.lifes.override.ui.activity.car.CarQuickScanActivity;
import com.talvolix.lifes.override.ui.activity.car.CarWashOrderActivity;
import com.talvolix.lifes.override.ui.activity.car.TVImageGetter;
import com.talvolix.lifes.ui.home.OldMainActivity;
import com.talvolix.lifes.ui.home.Shown;
import com.talvolix.lifes.ui.home.car.Add_Car_Activity;
import com.talvolix.lifes.ui.home.car.CarServiceActivity;
import com.talvolix.lifes.ui.home.car.CarWashActivity;
import com.talvolix.lifes.ui.home.car.Change_Car_Activity;
import com.talvolix.lifes.ui.home.car.Home_MyCar_Activity;
import com.talvolix.lifes.ui.home.car.ImmedPayActivity;
import com.talvolix.lifes.ui.home.car.MapActivity;
import com.talvolix.lifes.ui.home.car.MessageListActivity;
import com.talvolix.lifes.ui.home.car.TestFavorPayActivity;
import com.talvolix.lifes.ui.ip.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.List;

import static com.talvolix.lifes.ui.home.Shown.find;
import static com.talvolix.lifes.ui.home.Shown.reused;
import static com.talvolix.lifes.ui.home.Shown.shownText;
import static com.talvolix.lifes.ui.home.Shown.screenshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Car services: my cars (add, refused plates, delete, the default car), the wash shops and their write-off, the map,
 * the service cards and messages, and the pay steps. Views bound with ButterKnife's debounced clicks are tapped
 * through the screen's own click handler.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarTest {
    /**
     * Captured when the test instance is built, so tearDown can restore the address after
     * aFailedRequestSaysSo points requests at a closed port.
     */
    private final String baseUrl = AppConfig.BASE_URL;

    @Before
    public void setUp() throws Exception {
        // Every test needs the server answering before any screen is built, since screens load
        // their data on creation.
        TestServer.start();
        // A user id, a second user id and a non-empty token make the screens treat the user as
        // logged in; notLoggedInLeadsToLogin empties the token to get the opposite.
        HuiApplication.getInstance().setUserId("10086");
        HuiApplication.getInstance().setzUserId("20086");
        HuiApplication.getInstance().setTocken("t-refreshed-1");
    }

    @After
    public void tearDown() {
        // Without this, the unreachable address from aFailedRequestSaysSo would leak into later
        // tests in the same process.
        AppConfig.BASE_URL = baseUrl;
    }

    @Test
    public void theHomePageLeadsToTheCarServicesAndMyCars() throws Exception {
        OldMainActivity main = Robolectric.buildActivity(OldMainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        // The entry is only found once the home page's request has been answered, so the test
        // waits for it rather than tapping at once.
        assertTrue(TestServer.idleUntil(() -> find(home, "洗车") != null));
        // click walks up from the matched text to the first view with a listener, which is the
        // tappable entry or row.
        click(find(home, "洗车"));
        Intent intent = next(main);
        assertEquals(CarHomeActivity.class.getName(), intent.getComponent().getClassName());
        CarHomeActivity carHome = Robolectric.buildActivity(CarHomeActivity.class, intent).setup().get();
        View root = carHome.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(root, "推荐：适宜洗车") != null));
        screenshot(root, "target/car-home.png");
        click(find(root, "我的车辆"));
        // start checks that the started intent names the expected screen before building it, so a
        // wrong destination fails here rather than at a missing text.
        View cars = start(next(carHome), Home_MyCar_Activity.class);
        // Both plates bound to the test user must appear in the list.
        assertTrue(TestServer.idleUntil(() -> find(cars, "京A12345") != null && find(cars, "京N6M8Q2") != null));
    }

    @Test
    public void theReasonsTextShowsEachOfItsImages() throws Exception {
        CarHomeActivity home = Robolectric.buildActivity(CarHomeActivity.class).setup().get();
        assertTrue(TestServer.idleUntil(() -> find(home.getWindow().getDecorView(), "推荐：适宜洗车") != null));
        // two pictures of their own sizes, served as a picture host would
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String html = "";
        for (int size : new int[]{20, 40}) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Square PNGs of 20 and 40 pixels, so the two spans can be told apart by width: 40 is
            // twice 20.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            byte[] body = png.toByteArray();
            // Each context serves the bytes captured in its own loop pass, so /20.png and /40.png
            // answer with different pictures.
            pictures.createContext("/" + size + ".png", exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            html += "<img src='http://127.0.0.1:" + pictures.getAddress().getPort() + "/" + size + ".png'/>";
        }
        // Started only after both contexts exist, so no request can arrive for a path not yet
        // registered.
        pictures.start();
        try {
            TextView reasons = home.findViewById(R.id.car_home_reasons_tv);
            // Two image tags followed by plain text; the images are fetched over the network and
            // placed as ImageSpans once loaded.
            TVImageGetter.loadHtml(reasons, html + "无雨雪");
            assertTrue(TestServer.idleUntil(() -> {
                ImageSpan[] images = ((Spanned) reasons.getText()).getSpans(0, reasons.length(), ImageSpan.class);
                // each image its own picture: the second twice as wide as the first
                return images.length == 2 && images[0].getDrawable() != images[1].getDrawable()
                        && images[1].getDrawable().getBounds().width() == 2 * images[0].getDrawable().getBounds().width();
            }));
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound for later
            // tests.
            pictures.stop(0);
        }
    }

    @Test
    public void notLoggedInLeadsToLogin() throws Exception {
        // An empty token marks the user as logged out for this test only; setUp restores it for
        // the next.
        HuiApplication.getInstance().setTocken("");
        Activity cars = Robolectric.buildActivity(Home_MyCar_Activity.class).setup().get();
        // peek reads the queued start without removing it, so it can be polled repeatedly until
        // the login screen is asked for.
        assertTrue(TestServer.idleUntil(() -> LoginActivity.class.getName().equals(peek(cars))));
    }

    @Test
    public void anAddedCarShowsInTheListAndADeletedOneGoes() throws Exception {
        Home_MyCar_Activity cars = Robolectric.buildActivity(Home_MyCar_Activity.class).setup().get();
        View list = cars.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(list, "京A12345") != null));
        screenshot(list, "target/car-list-before.png");
        // setOnClick is called directly because this screen's clicks are bound through a debounced
        // handler that performClick would not reach in the same way.
        cars.setOnClick(cars.findViewById(R.id.add_car_layout));
        Intent add = next(cars);
        Add_Car_Activity adding = Robolectric.buildActivity(Add_Car_Activity.class, add).setup().get();
        // Lets the add screen finish its own start-up requests before the plate is typed.
        TestServer.idleFor(300);
        ((EditText) adding.findViewById(R.id.plateTv)).setText("7K9Q1");
        adding.setOnClick(adding.findViewById(R.id.save_btn));
        // A successful add closes the add screen before the list is told.
        assertTrue(TestServer.idleUntil(adding::isFinishing));
        assertTrue(TestServer.idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
        // Robolectric does not deliver results on its own, so the add screen's result is handed to
        // the list by hand, which makes the list reload and show the new plate.
        shadowOf(cars).receiveResult(add, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
        assertTrue(TestServer.idleUntil(() -> find(list, "京A7K9Q1") != null));
        screenshot(list, "target/car-list-after.png");
        // A fresh add screen without the list's intent, used only to show that the same plate
        // cannot be bound twice.
        Add_Car_Activity again = Robolectric.buildActivity(Add_Car_Activity.class).setup().get();
        TestServer.idleFor(300);
        ((EditText) again.findViewById(R.id.plateTv)).setText("7K9Q1");
        again.setOnClick(again.findViewById(R.id.save_btn));
        assertTrue(TestServer.idleUntil(() -> "该车牌已绑定，请勿重复添加".equals(ShadowToast.getTextOfLatestToast())));

        // Tapping a plate's row asks to delete it through a popup rather than deleting at once.
        click(find(list, "京A7K9Q1"));
        // The confirm popup is taken from the application shadow, where Robolectric records the
        // latest popup shown.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.confirm_btn).performClick();
        // The row disappears only after the delete request is answered and the list reloads.
        assertTrue(TestServer.idleUntil(() -> find(list, "京A7K9Q1") == null));
        assertTrue(TestServer.idleUntil(() -> "您已删除成功！".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anEmptyAMalformedOrATakenPlateIsRefused() throws Exception {
        Add_Car_Activity adding = Robolectric.buildActivity(Add_Car_Activity.class).setup().get();
        TestServer.idleFor(300);
        // Also checks, with a screenshot, that the add screen shows its back arrow.
        assertTrue(Shown.backArrowShows(adding.getWindow().getDecorView(), "target/car-add.png"));
        EditText plate = adding.findViewById(R.id.plateTv);
        // Checked in order: an empty plate, a plate too short to be valid ("12"), and a
        // well-formed plate already bound (12345, giving 京A12345 from the list).
        String[][] cases = {{"", "请输入车牌号码"}, {"12", "请输入正确的车牌号！"}, {"12345", "该车牌已绑定，请勿重复添加"}};
        for (String[] c : cases) {
            plate.setText(c[0]);
            adding.setOnClick(adding.findViewById(R.id.save_btn));
            // The case's expected toast is passed as the failure message, so a failure names which
            // plate was not refused.
            assertTrue(c[1], TestServer.idleUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast())));
        }
        // None of the refused plates may close the screen.
        assertTrue(!adding.isFinishing());
    }

    @Test
    public void aFailedRequestSaysSo() throws Exception {
        // Port 9 on the loopback address is used as one with nothing listening, so the list
        // request fails to connect and the screen must report a network error.
        AppConfig.BASE_URL = "http://127.0.0.1:9/TalvoLix_Api/";
        Robolectric.buildActivity(Home_MyCar_Activity.class).setup();
        assertTrue(TestServer.idleUntil(() -> "网络异常,请重新连接".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anotherCarChosenForTheWashBecomesTheDefault() throws Exception {
        try {
            // The car chosen on the wash screen is meant to become the default, which the rest of
            // the test checks on other screens.
            View wash = chooseCarForWash("京N6M8Q2").getWindow().getDecorView();
            shopRow(wash).findViewById(R.id.xiao_btn).performClick();
            assertTrue(TestServer.idleUntil(() -> latestPopup() != null && latestPopup().isShowing()));
            // The write-off popup shows the newly chosen plate, not the one the wash screen was
            // opened with.
            assertEquals("京N6M8Q2", ((TextView) latestPopup().getContentView().findViewById(R.id.plateTv)).getText().toString());
            View home = Robolectric.buildActivity(CarHomeActivity.class).setup().get().getWindow().getDecorView();
            // The car home reads the default car, so it now shows 京N6M8Q2 with its remaining wash
            // count of 9, separated by four spaces.
            assertTrue(TestServer.idleUntil(() -> find(home, "京N6M8Q2    剩余洗车9次") != null));
            View list = Robolectric.buildActivity(Home_MyCar_Activity.class).setup().get().getWindow().getDecorView();
            assertTrue(TestServer.idleUntil(() -> find(list, "京N6M8Q2") != null));
            // The plate's text view sits directly in its row, so its parent holds the default
            // badge.
            View row = (View) find(list, "京N6M8Q2").getParent();
            assertEquals(View.VISIBLE, row.findViewById(R.id.car_default_tv).getVisibility());
        } finally {
            // Restores 京A12345 as the default even when an assertion above failed, because
            // openWash and other tests expect it.
            chooseCarForWash("京A12345");
        }
    }

    /**
     * Opens the wash screen, switches it to the given plate and waits until the shop list has
     * loaded again for that car.
     */
    private CarWashActivity chooseCarForWash(String plate) throws Exception {
        CarWashActivity wash = openWash();
        changeCar(wash, R.id.wash_change_tv, plate);
        // The plate label changes as soon as the chosen car comes back, before the shop list
        // reloads.
        assertEquals("当前车辆：" + plate, text(wash.getWindow().getDecorView(), R.id.wash_plate_tv));
        // Waiting for the first shop again ensures the reload for the new car has finished before
        // callers tap a row.
        assertTrue(TestServer.idleUntil(() -> find(wash.getWindow().getDecorView(), "洁途汽车美容（东单店）") != null));
        return wash;
    }

    /** Taps the view that opens the car choice, chooses the plate there and hands the choice back. */
    private static void changeCar(Activity from, int tapped, String plate) throws Exception {
        from.findViewById(tapped).performClick();
        // The tap on the change view must have started the car choice screen; next fails the test
        // if it did not.
        Intent change = next(from);
        Change_Car_Activity changing = Robolectric.buildActivity(Change_Car_Activity.class, change).setup().get();
        View root = changing.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(root, plate) != null));
        click(find(root, plate));
        // The next button is pressed through the screen's onClick, the same route as its debounced
        // click binding.
        changing.onClick(changing.findViewById(R.id.tab_next));
        // Choosing a plate and pressing next is expected to close the choice screen right away.
        assertTrue(changing.isFinishing());
        // The choice is handed back to the calling screen as Robolectric would not deliver it, so
        // the caller updates its car.
        shadowOf(from).receiveResult(change, shadowOf(changing).getResultCode(), shadowOf(changing).getResultIntent());
    }

    @Test
    public void theWashShopsWriteOffTheCard() throws Exception {
        CarWashActivity wash = openWash();
        View root = wash.getWindow().getDecorView();
        screenshot(root, "target/car-wash.png");
        // Every shop row has its own write-off button; shopRow finds the first shop's row.
        shopRow(root).findViewById(R.id.xiao_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> latestPopup() != null && latestPopup().isShowing()));
        View pop = latestPopup().getContentView();
        // The popup shows 9 washes left on the card the wash screen was opened with.
        assertEquals("9", ((TextView) pop.findViewById(R.id.numTv)).getText().toString());
        ((EditText) pop.findViewById(R.id.plate_ed)).setText("246810");
        pop.findViewById(R.id.confirm_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** A wash shop row reused for a shop with no opening hours or distance shows none of the first shop's. */
    @Test
    public void aReusedWashShopRowShowsNoHoursOrDistanceItsShopLacks() throws Exception {
        CarWashActivity wash = openWash();
        ProfessWashAdapter adapter = new ProfessWashAdapter(wash);
        // Gson parses this single-quoted JSON because its fromJson reading is lenient; the second
        // shop has no opening hours and zero times and distance.
        adapter.setData(new Gson().fromJson("[{'companycn': '洁途汽车美容', 'logo': '', 'times': 2386, 'distance': 1.3, 'start_time_am': '08:30',"
                + " 'end_time_am': '12:00', 'start_time_pm': '13:30', 'end_time_pm': '19:00'}, {'companycn': '新店', 'logo': '', 'times': 0, 'distance': 0}]",
                new TypeToken<List<ProfessCarData.DataBean.CarWashBusinessBean>>() { }.getType()), 1);
        // The row bound to the first shop is bound again to the second, so any text left over from
        // the first would show.
        View row = reused(adapter, (ViewGroup) wash.getWindow().getDecorView(), 0, 1);
        // Distance and both opening-hour texts must be empty for a shop that has none.
        assertEquals("", shownText(row, R.id.killTv));
        assertEquals("", shownText(row, R.id.morning_time_tv));
        assertEquals("", shownText(row, R.id.aft_time_tv));
    }

    @Test
    public void eachShopsPopupsShowThatShop() throws Exception {
        View root = openWash().getWindow().getDecorView();
        // For each shop: the name shown in its row, its phone number, and the write-off hint,
        // which names the shop without the branch in brackets.
        String[][] shops = {{"洁途汽车美容（东单店）", "010-65128866", "请洁途汽车美容输入核销密码"},
                {"车之美精洗中心（崇文门店）", "010-67083355", "请车之美精洗中心输入核销密码"}};
        for (String[] shop : shops) {
            // shopRow is given the shop's name so each popup is opened from that shop's own row.
            shopRow(root, shop[0]).findViewById(R.id.phone_tv).performClick();
            View phone = latestPopup().getContentView();
            assertEquals(shop[1], ((TextView) phone.findViewById(R.id.toast_docTv)).getText().toString());
            // Closing the phone popup first, so the next latestPopup is the write-off popup and
            // not this one.
            phone.findViewById(R.id.cancle_btn).performClick();
            shopRow(root, shop[0]).findViewById(R.id.xiao_btn).performClick();
            // The hint is only correct once the popup has been filled for the shop whose button
            // was tapped.
            assertTrue(shop[2], TestServer.idleUntil(() -> latestPopup().isShowing()
                    && shop[2].equals(((EditText) latestPopup().getContentView().findViewById(R.id.plate_ed)).getHint().toString())));
            // Closed before the next shop so the popups of the two shops are not confused.
            latestPopup().getContentView().findViewById(R.id.cancle_Img).performClick();
        }
    }

    @Test
    public void aCarAnswerOfAnotherCodeOrNotJsonEndsTheProgressAndSaysSo() throws Exception {
        // Clears earlier replaced answers so each case starts from the server's normal answers.
        TestServer.reset();
        // Two bad answers: a JSON answer with a code other than success, whose msg is shown as is,
        // and a JSON string holding an HTML page, which is not the expected object and gives the
        // generic data error.
        String[][] cases = {{"{\"code\": 500, \"msg\": \"服务器繁忙，请稍后重试\"}", "服务器繁忙，请稍后重试"},
                {"\"<html><body>502 Bad Gateway</body></html>\"", "数据异常，请稍后重试"}};
        for (String[] c : cases) {
            // the messages, my cars, the add screen's picker and an add, a delete
            String[] files = {"ClientSide/MessageList.php.json", "ClientSide/CarPlateNumber.php@tag=list.json", "ClientSide/CarPlateNumber.php.json"};
            for (String file : files) {
                // The replaced answer stays in force only inside this try block; closing it
                // restores the normal answer for the next file.
                try (AutoCloseable answer = TestServer.replacing(file, c[0])) {
                    ShadowToast.reset();
                    // The file decides the screen that asks for it: the messages file opens the
                    // message list, the list file opens my cars, and the plain plate file is asked
                    // for by the add screen.
                    Class<? extends Activity> screen = file.contains("Message") ? MessageListActivity.class
                            : file.contains("list") ? Home_MyCar_Activity.class : Add_Car_Activity.class;
                    Activity shown = Robolectric.buildActivity(screen).setup().get();
                    assertTrue(file, TestServer.idleUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast())));
                    // After a bad answer the progress dialog must have been closed, not left
                    // spinning.
                    assertFalse(file, ShadowDialog.getLatestDialog().isShowing());
                    // The add screen also sends an add with the same replaced file, so a failed
                    // add is checked the same way.
                    if (shown instanceof Add_Car_Activity) {
                        ShadowToast.reset();
                        ((EditText) shown.findViewById(R.id.plateTv)).setText("7K9Q1");
                        ((Add_Car_Activity) shown).setOnClick(shown.findViewById(R.id.save_btn));
                        assertTrue(TestServer.idleUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast())));
                        assertFalse(ShadowDialog.getLatestDialog().isShowing());
                    }
                }
            }
            // Opened after all replacements are closed, so the list loads normally and the delete
            // is the only bad answer.
            View list = Robolectric.buildActivity(Home_MyCar_Activity.class).setup().get().getWindow().getDecorView();
            assertTrue(TestServer.idleUntil(() -> find(list, "京A12345") != null));
            // Only the delete answer is replaced, so the row can be tapped and confirmed before
            // the bad answer arrives.
            try (AutoCloseable answer = TestServer.replacing("ClientSide/CarPlateNumber.php@tag=del.json", c[0])) {
                ShadowToast.reset();
                click(find(list, "京A12345"));
                latestPopup().getContentView().findViewById(R.id.confirm_btn).performClick();
                assertTrue(TestServer.idleUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast())));
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        }
    }

    @Test
    public void theMapShowsTheShopAndTheRoute() throws Exception {
        CarWashActivity wash = openWash();
        shopRow(wash.getWindow().getDecorView()).findViewById(R.id.map_tv).performClick();
        // The map screen is started by the row's map button and must be MapActivity.
        View map = start(next(wash), MapActivity.class);
        // The shop's address shows at once, from what the map screen was given.
        assertNotNull(find(map, "北京市东城区东单北大街118号"));
        // The route line only starts with 驾车约 once a route has been worked out, so it is waited
        // for.
        assertTrue(TestServer.idleUntil(() -> text(map, R.id.map_route_tv).startsWith("驾车约")));
        screenshot(map, "target/car-map.png");
    }

    @Test
    public void theCardsAreWrittenOffWithTheShopsPassword() throws Exception {
        CarServiceActivity cards = Robolectric.buildActivity(CarServiceActivity.class).setup().get();
        View root = cards.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(root, "免费内饰清洁券") != null));
        // A wrong password is tried before the right one, so the card is still usable when the
        // right one is sent.
        for (String[] c : new String[][]{{"000000", "核销密码错误，请向商家确认"}, {"135790", "核销成功"}}) {
            ((View) find(root, "免费内饰清洁券").getParent()).findViewById(R.id.card_use_btn).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog's input has no id in this test, so findEdit takes the first EditText in
            // its view tree.
            findEdit(dialog.getWindow().getDecorView()).setText(c[0]);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue(c[1], TestServer.idleUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast())));
        }
        // A written-off card leads to a message in the message list saying the wash is done.
        View messages = Robolectric.buildActivity(MessageListActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(messages, "洗车完成") != null));
    }

    @Test
    public void payingABillEndsUnpaid() throws Exception {
        // The screen's own static starter is used, so the intent is read from the application's
        // started activities.
        TestFavorPayActivity.startActivity("8801", "1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TestFavorPayActivity pay = Robolectric.buildActivity(TestFavorPayActivity.class, intent).setup().get();
        View root = pay.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(root, "老北京炸酱面馆（王府井店）") != null));
        ((EditText) pay.findViewById(R.id.favor_money_ed)).setText("100");
        // A bill of 100 becomes 92.00 to pay once the shop's offers apply.
        assertEquals("实付：¥92.00", text(root, R.id.favor_pay_money_tv));
        pay.findViewById(R.id.favor_pay_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        // The order sent for payment; payment ends cancelled in this environment, so the order is
        // the only sign of what was asked.
        String first = TestServer.alipayOrder();
        // The amount sent is the 92 shown on screen, written as 92.0.
        assertTrue(first.contains("\"total_amount\":\"92.0\""));
        // a second bill is an order of its own
        ((EditText) pay.findViewById(R.id.favor_money_ed)).setText("50");
        ShadowToast.reset();
        pay.findViewById(R.id.favor_pay_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(TestServer.alipayOrder().contains("\"total_amount\":\"44.5\""));
        // The part of the order before total_amount differs between the two bills, so the second
        // bill is not the first order resent.
        assertNotEquals(first.split("total_amount")[0], TestServer.alipayOrder().split("total_amount")[0]);
    }

    @Test
    public void buyingACardEndsUnpaid() throws Exception {
        Intent intent = new Intent(HuiApplication.getInstance(), ImmedPayActivity.class)
                .putExtra("serverId", "1").putExtra("serverSmallId", "11").putExtra("plateNumber", "京A12345");
        ImmedPayActivity buy = Robolectric.buildActivity(ImmedPayActivity.class, intent).setup().get();
        View root = buy.getWindow().getDecorView();
        // The card's price, read from the server, is 199.00.
        assertTrue(TestServer.idleUntil(() -> "合计：¥199.00".equals(text(root, R.id.immed_price_tv))));
        // The default payment way ends cancelled, as for bills.
        buy.findViewById(R.id.immed_pay_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        // the balance (¥128.50) is short of the price; WeChat, the way asked, is not on this device
        for (String[] c : new String[][]{{"4", "余额不足，请选择其他支付方式"}, {"2", "支付失败，请重试"}}) {
            ((RadioGroup) buy.findViewById(R.id.immed_pay_group)).check(Integer.parseInt(c[0]));
            buy.findViewById(R.id.immed_pay_btn).performClick();
            assertTrue(c[1], TestServer.idleUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast())));
        }
        // Neither a short balance nor a missing payment app may close the screen.
        assertTrue(!buy.isFinishing());
    }

    @Test
    public void aBalancePaymentLowersTheBalanceEverywhere() throws Exception {
        // a card for ¥99.00 (of ¥128.50), then a bill of ¥20 (¥16.00 after the shop's offers), both by balance
        Intent intent = new Intent(HuiApplication.getInstance(), ImmedPayActivity.class)
                .putExtra("serverId", "1").putExtra("serverSmallId", "11").putExtra("plateNumber", "京A12345");
        ImmedPayActivity buy = Robolectric.buildActivity(ImmedPayActivity.class, intent).setup().get();
        assertTrue(TestServer.idleUntil(() -> find(buy.getWindow().getDecorView(), "余额支付（余额¥128.50）") != null));
        ((RadioGroup) buy.findViewById(R.id.immed_param_group)).check(3);
        ((RadioGroup) buy.findViewById(R.id.immed_pay_group)).check(4);
        buy.findViewById(R.id.immed_pay_btn).performClick();
        // A balance payment succeeds and closes the screen.
        assertTrue(TestServer.idleUntil(buy::isFinishing));
        View again = Robolectric.buildActivity(ImmedPayActivity.class, intent).setup().get().getWindow().getDecorView();
        // 128.50 less 99.00 leaves 29.50, shown on a fresh screen read from the server.
        assertTrue(TestServer.idleUntil(() -> find(again, "余额支付（余额¥29.50）") != null));
        // The pack tab on the main page shows the same lowered balance.
        assertTrue(packShows("29.50"));

        TestFavorPayActivity.startActivity("8801", "1");
        TestFavorPayActivity pay = Robolectric.buildActivity(TestFavorPayActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(TestServer.idleUntil(() -> find(pay.getWindow().getDecorView(), "老北京炸酱面馆（王府井店）") != null));
        ((EditText) pay.findViewById(R.id.favor_money_ed)).setText("20");
        // Paying by balance covers the whole 16.00 due on a bill of 20.
        pay.findViewById(R.id.favor_balance_cb).performClick();
        // With the balance covering the bill, nothing is left to pay by other means.
        assertEquals("实付：¥0.00", text(pay.getWindow().getDecorView(), R.id.favor_pay_money_tv));
        pay.findViewById(R.id.favor_pay_btn).performClick();
        assertTrue(TestServer.idleUntil(pay::isFinishing));
        // 29.50 less 16.00 leaves 13.50 on the pack tab.
        assertTrue(packShows("13.50"));
    }

    /** Whether the pack tab shows the text (the balance). */
    private static boolean packShows(String text) throws Exception {
        OldMainActivity main = Robolectric.buildActivity(OldMainActivity.class).setup().get();
        // The second tab of the bottom bar is the pack tab.
        main.findViewById(R.id.bot_rel_two).performClick();
        return TestServer.idleUntil(() -> find(main.getWindow().getDecorView(), text) != null);
    }

    /** The car home's 快速洗车, showing the car and the cards. */
    private static CarQuickScanActivity openQuickWash() throws Exception {
        CarHomeActivity home = Robolectric.buildActivity(CarHomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        // The car home shows the quick wash entry only after its data is loaded, and the
        // recommendation with it.
        assertTrue(TestServer.idleUntil(() -> find(root, "快速洗车") != null));
        assertNotNull(find(root, "推荐：适宜洗车"));
        click(find(root, "快速洗车"));
        CarQuickScanActivity scan = Robolectric.buildActivity(CarQuickScanActivity.class, next(home)).setup().get();
        // The scan screen is ready once the card list has loaded the year card.
        assertTrue(TestServer.idleUntil(() -> find(scan.getWindow().getDecorView(), "精致洗车年卡") != null));
        return scan;
    }

    /** Washes now with the card; the order it opens. */
    private static Activity washWithTheCard(Activity scan) throws Exception {
        ((View) find(scan.getWindow().getDecorView(), "精致洗车年卡").getParent()).findViewById(R.id.cb_check).performClick();
        scan.findViewById(R.id.quick_wash_btn).performClick();
        // The order screen is started only after the wash request is answered, so the test waits
        // for a queued start before consuming it.
        assertTrue(TestServer.idleUntil(() -> peek(scan) != null));
        // next takes the queued start, so a later peek sees only newer starts.
        return Robolectric.buildActivity(CarWashOrderActivity.class, next(scan)).setup().get();
    }

    @Test
    public void eachQuickWashIsAnOrderOfItsOwnWithTheCarChosen() throws Exception {
        try {
            // The quick wash uses the default car, which this makes 京N6M8Q2.
            chooseCarForWash("京N6M8Q2");
            CarQuickScanActivity scan = openQuickWash();
            assertEquals("车辆：京N6M8Q2", text(scan.getWindow().getDecorView(), R.id.quick_plate_tv));
            Activity first = washWithTheCard(scan);
            View order = first.getWindow().getDecorView();
            assertTrue(TestServer.idleUntil(() -> find(order, "车辆：京N6M8Q2") != null));
            // The order carries today's date in the ISO form LocalDate prints.
            assertNotNull(find(order, "时间：" + LocalDate.now()));
            String paid = text(order, R.id.order_price_tv);
            // The price text ends with 本月已洗N次; the count starts two characters after 已洗 and ends
            // before the last character, so "…本月已洗3次" gives 3.
            int washed = Integer.parseInt(paid.substring(paid.indexOf("已洗") + 2, paid.length() - 1));
            screenshot(order, "target/car-wash-order.png");

            CarQuickScanActivity other = openQuickWash();
            // A second scan screen switched to the other car without changing the default.
            changeCar(other, R.id.quick_change_tv, "京A12345");
            assertTrue(TestServer.idleUntil(() -> "车辆：京A12345".equals(text(other.getWindow().getDecorView(), R.id.quick_plate_tv))));
            Activity second = washWithTheCard(other);
            View otherOrder = second.getWindow().getDecorView();
            assertTrue(TestServer.idleUntil(() -> find(otherOrder, "车辆：京A12345") != null));
            // The second wash is free with the card and counts one more wash this month.
            assertEquals("支付：¥0.00    本月已洗" + (washed + 1) + "次", text(otherOrder, R.id.order_price_tv));
            // each wash is an order of its own: a new number, and the first still shows its car
            assertNotEquals(first.getIntent().getStringExtra("orderId"), second.getIntent().getStringExtra("orderId"));
            // Opening the first order again shows its own car, so the second wash did not
            // overwrite it.
            View again = Robolectric.buildActivity(CarWashOrderActivity.class, first.getIntent()).setup().get().getWindow().getDecorView();
            assertTrue(TestServer.idleUntil(() -> find(again, "车辆：京N6M8Q2") != null));
        } finally {
            // Restores the default car even after a failure, as other tests expect 京A12345.
            chooseCarForWash("京A12345");
        }
    }

    @Test
    public void aQuickWashGetsServicesAddedAndPaid() throws Exception {
        CarQuickScanActivity scan = openQuickWash();
        // Washing before a card is chosen is refused with a toast.
        scan.findViewById(R.id.quick_wash_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "请选择洗车卡".equals(ShadowToast.getTextOfLatestToast())));
        Activity order = washWithTheCard(scan);
        View orderRoot = order.getWindow().getDecorView();
        assertTrue(TestServer.idleUntil(() -> find(orderRoot, "内饰消毒") != null));
        ((View) find(orderRoot, "内饰消毒").getParent()).findViewById(R.id.checkbox).performClick();
        order.findViewById(R.id.order_added_btn).performClick();
        // One service at 30.00 gives this total once the added services are sent.
        assertTrue(TestServer.idleUntil(() -> "共1项  合计：¥30.00".equals(text(orderRoot, R.id.order_total_tv))));
        order.findViewById(R.id.order_pay_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        // what Alipay is asked to pay: the order's sum of the services chosen
        String made = order.getIntent().getStringExtra("orderId");
        // The order id is sent with a CS prefix and the order's total as the amount.
        assertTrue(TestServer.alipayOrder().contains("\"out_trade_no\":\"CS" + made + "\",\"total_amount\":\"30.00\""));
        ((View) find(orderRoot, "轮胎上光").getParent()).findViewById(R.id.checkbox).performClick();
        order.findViewById(R.id.order_added_btn).performClick();
        // Adding the second service brings the total to 45.00, so it costs 15.00.
        assertTrue(TestServer.idleUntil(() -> "共2项  合计：¥45.00".equals(text(orderRoot, R.id.order_total_tv))));
        // Cleared so the wait below cannot be met by the cancelled toast of the first payment.
        ShadowToast.reset();
        order.findViewById(R.id.order_pay_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(TestServer.alipayOrder().contains("\"total_amount\":\"45.00\""));
        ((RadioGroup) order.findViewById(R.id.order_pay_group)).check(2);
        order.findViewById(R.id.order_pay_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "支付失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
    }

    private static CarWashActivity openWash() throws Exception {
        // A card, car and car class the test server knows, so the shop list loads with its
        // expected shops.
        Intent intent = new Intent(HuiApplication.getInstance(), CarWashActivity.class).putExtra("serverId", "1")
                .putExtra("serverSmallId", "11").putExtra("plateNumber", "京A12345").putExtra("carClassId", "2")
                .putExtra("cardId", "7001").putExtra("cardName", "精致洗车年卡");
        CarWashActivity wash = Robolectric.buildActivity(CarWashActivity.class, intent).setup().get();
        assertTrue(TestServer.idleUntil(() -> find(wash.getWindow().getDecorView(), "洁途汽车美容（东单店）") != null));
        return wash;
    }

    private static View shopRow(View root) {
        return shopRow(root, "洁途汽车美容（东单店）");
    }

    private static View shopRow(View root, String shop) {
        View view = find(root, shop);
        // Climbs from the shop's name to the first view whose tree holds a write-off button, which
        // is that shop's row.
        while (view.findViewById(R.id.xiao_btn) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String peek(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static View start(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get().getWindow().getDecorView();
    }

    /** Taps the view, or the nearest parent that listens for taps (a list row). */
    private static void click(View view) {
        // The matched view is often a text inside a row, so the climb stops at the first view with
        // a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first EditText in the tree, or null when there is none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The loop runs only while the view is a group, so a leaf that is not an EditText ends at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
