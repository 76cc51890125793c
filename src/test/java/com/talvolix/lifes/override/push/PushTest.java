/*
 * Runs the app's push layer under Robolectric against TestServer. restartPush fakes a device maker
 * and re-runs PushHelper initialization, so each maker's SDK registers and its token lands in
 * shared prefs. Other tests open pages that set tags or clear login data, deliver messages to each
 * receiver or service, then feed a notification's tap intent to MultipleFunctionActivity. Results
 * are read from the shadow application's queue of started activities. startedPages and opened both
 * drain that queue, so a call made before an action discards pages started earlier. The PushHelper
 * singleton is cleared by reflection before each initialization and after each test, so no test
 * reuses a helper built for another maker.
 */
package com.talvolix.lifes.override.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;


import com.huawei.hms.support.api.push.PushReceiver;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTNotificationMessage;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.override.callback.view.StatusCallback;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.push.base.OpenNotifyHelper;
import com.talvolix.lifes.override.push.platform.getui.GTMsgService;
import com.talvolix.lifes.override.ui.activity.address.AddressMultipleActivity;
import com.talvolix.lifes.ui.home.FirstActivity;
import com.talvolix.lifes.ui.home.OldMainActivity;
import com.talvolix.lifes.ui.home.car.MessageListActivity;
import com.talvolix.lifes.ui.ip.LoginActivity;
import com.talvolix.lifes.ui.mine.SettingActivity;
import com.talvolix.lifes.ui.pack.WithDrawRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: registration by maker, tags and reports from the pages, the receivers' notifications, opening a push. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {
    /**
     * The Robolectric application shared by every helper: broadcasts go to it and its shadow
     * records the activities that get started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server is started before restartPush runs the push initialization and idles through
        // the work it triggers.
        TestServer.start();
        // For a maker string that matches none of the makers tested below, the first test shows
        // that the token saved is JPushInterface's registration ID.
        restartPush("robolectric");
    }

    @After
    public void tearDown() throws Exception {
        // the helper is process-wide: the next app start picks it afresh
        singleton().set(null, null);
    }

    /** What the app's start does, on a device of this maker. */
    private void restartPush(String maker) throws Exception {
        // Manufacturer and brand get the same string, so the helper sees one maker whichever of
        // the two it reads.
        ShadowBuild.setManufacturer(maker);
        ShadowBuild.setBrand(maker);
        // Nulling the static mInstance field lets getInstance build a fresh helper for the new
        // maker instead of reusing the one made for the previous maker.
        singleton().set(null, null);
        PushHelper.getInstance().initialize();
        // Registration finishes asynchronously, so the looper is idled for 300 ms before any test
        // reads the stored token.
        TestServer.idleFor(300);
    }

    /**
     * Exposes the private static mInstance field of PushHelper; callers pass null as the receiver
     * to set(null, null) because the field is static.
     */
    private static Field singleton() throws Exception {
        Field field = PushHelper.class.getDeclaredField("mInstance");
        field.setAccessible(true);
        return field;
    }

    @Test
    public void registrationPicksTheMakersHelperAndStoresItsToken() throws Exception {
        // Under the default maker, the stored token must equal the JPush registration ID.
        assertEquals(JPushInterface.getRegistrationID(app), SharedPrefsHelper.getValue("unique_token"));

        restartPush("HUAWEI");
        String huawei = SharedPrefsHelper.getValue("unique_token");
        assertFalse(huawei.isEmpty());
        // The token saved for the second maker must be non-empty and differ from the JPush ID,
        // which shows that the helper and its token really switched.
        assertFalse(huawei.equals(JPushInterface.getRegistrationID(app)));

        restartPush("OPPO");
        // The token saved for this maker must equal the register ID of that SDK's PushManager.
        assertEquals(com.coloros.mcssdk.PushManager.getInstance().getRegisterID(), SharedPrefsHelper.getValue("unique_token"));

        restartPush("Meizu");
        // For this maker only the SDK's push ID is checked to be non-empty; the stored token is
        // not compared.
        assertFalse(com.meizu.cloud.pushsdk.PushManager.getPushId(app).isEmpty());
    }

    @Test
    public void theMainPageSetsTheServersTagsAndReports() throws Exception {
        // A token is stored before the page opens, as a registered device would already have one.
        SharedPrefsHelper.putValue("unique_token", "report-main-page");
        Robolectric.buildActivity(OldMainActivity.class).setup();
        // PushTag.php: one alias, three labels and a blank one that is dropped
        assertTrue(TestServer.idleUntil(() -> new HashSet<>(Arrays.asList("杭州市", "西湖区", "vip_member"))
                .equals(SharedPrefsHelper.getValue("unique_label", new HashSet<String>()))));
        // The alias set must hold exactly one entry, compared as a set, so order does not matter.
        assertEquals(new HashSet<>(Arrays.asList("user_10086")), SharedPrefsHelper.getValue("unique_alias", new HashSet<String>()));
        // Only the length of the stored digest string (16 characters) is checked, not its value.
        assertEquals(16, SharedPrefsHelper.getValue("unique_label_md5").length());
        // the report's answer names a page, which opens
        assertTrue(TestServer.idleUntil(() -> opened(MessageListActivity.class)));
    }

    @Test
    public void loginAndAddressPagesClearWhatTheCodeClears() throws Exception {
        // login writes uid, uuid and token straight into prefs, without the server; it runs again
        // before each page because each page clears some of them.
        login();
        // Opening the login page must clear uuid and token but keep uid.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals("10086", SharedPrefsHelper.getValue("uid"));
        assertEquals("", SharedPrefsHelper.getValue("uuid"));
        assertEquals("", SharedPrefsHelper.getValue("token"));

        login();
        // The address page must clear uid and token; uuid is not checked here.
        Robolectric.buildActivity(AddressMultipleActivity.class).setup();
        assertEquals("", SharedPrefsHelper.getValue("uid"));
        assertEquals("", SharedPrefsHelper.getValue("token"));
    }

    @Test
    public void eachReceiverShowsItsNotificationAndATapLandsOnItsPage() throws Exception {
        // Logs in through the real login screen and the server, unlike login(), which only writes
        // prefs.
        loggedIn();
        // One intent URI, pointing at MultipleFunctionActivity with a type 0 page payload, is
        // handed to every receiver as its intent_uri extra, so every tap should land on
        // MessageListActivity.
        String open = click("{\"type\":0,\"data\":{\"page\":\"MessageListActivity\"}}");

        // Each broadcast is limited to the app's package and carries a distinct title, so
        // notification(title) can tell the four notifications apart.
        app.sendBroadcast(message(PushReceiver.ACTION_PUSH, "华为：您有一条新消息", open));
        // The JPush receiver needs the operation extra set to OPERATION_NOTIFICATION, and the
        // Meizu action needs method=notification, before they treat the broadcast as a
        // notification.
        app.sendBroadcast(message(JPushMessageReceiver.ACTION_OPERATION_RESULT, "极光：您有一条新消息", open)
                .putExtra(JPushMessageReceiver.EXTRA_OPERATION, JPushMessageReceiver.OPERATION_NOTIFICATION));
        app.sendBroadcast(message(com.meizu.cloud.pushsdk.PushManager.ACTION_MESSAGE, "魅族：您有一条新消息", open)
                .putExtra("method", "notification"));
        // The Getui message goes through GTMsgService as a started command, with the event and the
        // message passed as extras, rather than through a broadcast.
        Robolectric.buildService(GTMsgService.class, new Intent()
                .putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_NOTIFICATION_ARRIVED)
                .putExtra(GTIntentService.EXTRA_VALUE, new GTNotificationMessage("个推：您有一条新消息", "订单已发货", open)))
                .create().startCommand(0, 1);

        // For each title, the test waits until that notification is posted and takes the Intent
        // saved in its content PendingIntent. It then opens MultipleFunctionActivity with that
        // intent, as a tap would.
        for (String title : new String[]{"华为：您有一条新消息", "极光：您有一条新消息", "魅族：您有一条新消息", "个推：您有一条新消息"}) {
            assertTrue(title, TestServer.idleUntil(() -> notification(title) != null));
            Intent tapped = shadowOf(notification(title).contentIntent).getSavedIntent();
            // The started-activity queue is drained first, so opened() below sees only what this
            // tap started.
            startedPages();
            Robolectric.buildActivity(MultipleFunctionActivity.class, tapped).setup();
            assertTrue(title, opened(MessageListActivity.class));
        }
        // A landed page is drawn into target/push-opened-page.png after 1500 ms of idling, so its
        // loaded content shows in the image.
        Activity landed = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        TestServer.idleFor(1500);
        View root = landed.getWindow().getDecorView();
        // Bitmap.createBitmap needs a width and height above zero, so the decor view must already
        // have been measured and laid out by setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/push-opened-page.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aPushCodeIsLookedUpAndOpensThePageTheServerNames() throws Exception {
        loggedIn();
        // A type 1 payload carries only a push code; the page comes from the server's lookup, and
        // the two codes lead to two different pages.
        openPush("{\"type\":1,\"pushCode\":\"PC20200601\"}");
        assertTrue(TestServer.idleUntil(() -> opened(MessageListActivity.class)));
        openPush("{\"type\":1,\"pushCode\":\"PC20200602\"}");
        assertTrue(TestServer.idleUntil(() -> opened(WithDrawRecordActivity.class)));
    }

    @Test
    public void aPushWithNoKnownPageOrMalformedOpensTheApp() throws Exception {
        loggedIn();
        // Three inputs: an unknown page name, truncated JSON and an unknown type 9. Each must
        // finish the push activity and start only FirstActivity.
        for (String data : new String[]{"{\"type\":0,\"data\":{\"page\":\"NoSuchActivity\"}}", "{\"type\":0,\"data\":", "{\"type\":9}"}) {
            // Drained before each case, so the list compared below holds only what this case
            // started.
            startedPages();
            Activity push = openPush(data);
            assertTrue(push.isFinishing());
            // The data string is the assertion message, which names the case that failed.
            assertEquals(data, Arrays.asList(FirstActivity.class.getName()), startedPages());
        }
    }

    @Test
    public void afterLogoutATappedPushOpensOnlyTheApp() throws Exception {
        loggedIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logs out through the settings page's button and waits until that page finishes.
        setting.findViewById(R.id.setting_logout_btn).performClick();
        assertTrue(TestServer.idleUntil(setting::isFinishing));
        for (String data : new String[]{"{\"type\":0,\"data\":{\"page\":\"MessageListActivity\"}}", "{\"type\":1,\"pushCode\":\"PC20200601\"}"}) {
            startedPages();
            openPush(data);
            // Idles for 1000 ms so that any server lookup of the push code would have finished
            // before the started pages are read.
            TestServer.idleFor(1000);
            // After logout, both a direct page payload and a push code must start only
            // FirstActivity.
            assertEquals(data, Arrays.asList(FirstActivity.class.getName()), startedPages());
        }
    }

    @Test
    public void theNotificationPromptSaysWhetherTheSettingsOpened() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are reported as disabled, so openNotification shows its prompt.
        shadowOf(manager).setNotificationsEnabled(false);
        Robolectric.buildActivity(OldMainActivity.class).setup();
        // Records the callbacks in the order they fire; the list is shared by both prompts below.
        List<String> heard = new ArrayList<>();
        StatusCallback callback = new StatusCallback() {
            public void confirm() { heard.add("confirm"); }
            public void cancel() { heard.add("cancel"); }
        };
        OpenNotifyHelper.openNotification(callback);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Other activities may have been queued, for example by the main page, so the queue is
        // popped until the app-details settings intent appears or the queue is empty.
        Intent settings = shadowOf(app).getNextStartedActivity();
        while (settings != null && !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(settings != null);
        // Confirming the prompt while the settings screen can be started gives exactly one
        // confirm.
        assertEquals(Arrays.asList("confirm"), heard);
        // a device with no settings screen for it
        shadowOf(app).checkActivities(true);
        OpenNotifyHelper.openNotification(callback);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list accumulates across both prompts, so the second prompt adds cancel after the
        // earlier confirm.
        assertEquals(Arrays.asList("confirm", "cancel"), heard);
    }

    /**
     * Builds MultipleFunctionActivity with the payload as its data extra and runs it through setup
     * (create, start, resume), returning the activity so callers can check isFinishing.
     */
    private Activity openPush(String data) {
        return Robolectric.buildActivity(MultipleFunctionActivity.class,
                new Intent(app, MultipleFunctionActivity.class).putExtra("data", data)).setup().get();
    }

    /**
     * Serializes an explicit MultipleFunctionActivity intent with the payload into an intent: URI
     * string, which is the form the push messages carry.
     */
    private String click(String data) {
        return new Intent().setClassName(app, MultipleFunctionActivity.class.getName()).putExtra("data", data)
                .toUri(Intent.URI_INTENT_SCHEME);
    }

    /**
     * Every message carries the same content text; only the action, title and click URI vary
     * between receivers.
     */
    private Intent message(String action, String title, String click) {
        return new Intent(action).setPackage(app.getPackageName())
                .putExtra("title", title).putExtra("content", "订单已发货").putExtra("intent_uri", click);
    }

    /**
     * Scans every notification posted so far for one whose EXTRA_TITLE equals the title; returns
     * null when none matches, which idleUntil polls on.
     */
    private Notification notification(String title) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        return null;
    }

    /**
     * Consumes the started-activity queue on each call, so inside idleUntil each poll sees only
     * pages started since the previous poll.
     */
    private static boolean opened(Class<? extends Activity> page) {
        return startedPages().contains(page.getName());
    }

    /**
     * Pops the shadow's started-activity queue until it is empty and returns the component class
     * names in start order.
     */
    private static List<String> startedPages() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    /** Logs in through the app's login screen, as a user does from the mine tab. */
    private static void loggedIn() throws Exception {
        // Types a phone number and code into the login screen, taps login and waits until the
        // screen finishes, which it does once the server's answer is handled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.<EditText>findViewById(R.id.login_phone_et).setText("13800138000");
        login.<EditText>findViewById(R.id.login_code_et).setText("528316");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(TestServer.idleUntil(login::isFinishing));
    }

    /**
     * Fills the three login prefs directly; the address and login tests then check which of them
     * each page clears.
     */
    private static void login() {
        SharedPrefsHelper.putValue("uid", "10086");
        SharedPrefsHelper.putValue("uuid", "20086");
        SharedPrefsHelper.putValue("token", "t-login-1");
    }
}
