/*
 * Drives LoginActivity under Robolectric. Each test starts from MineScreens.logIn's session with
 * the token and zUserId cleared, fills the phone and code fields through type, clicks, and waits
 * for the toast or text the screen shows. The successful path checks that login finishes the
 * screen with RESULT_OK and stores the token, zUserId, push alias and vip flag. The refusals check
 * that the screen stays open and no token is stored. tearDown restores AppConfig.BASE_URL, which
 * the last test points at an address where no answer is expected.
 */
package com.talvolix.lifes.ui.ip;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.talvolix.lifes.ui.mine.MineScreens.logIn;
import static com.talvolix.lifes.ui.mine.MineScreens.open;
import static com.talvolix.lifes.ui.mine.MineScreens.openStarted;
import static com.talvolix.lifes.ui.mine.MineScreens.screenshot;
import static com.talvolix.lifes.ui.mine.MineScreens.shows;
import static com.talvolix.lifes.ui.mine.MineScreens.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Login by SMS code, its refusals, and the agreement it links to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    /**
     * Read before any test changes the static address, so tearDown can restore it.
     */
    private final String baseUrl = AppConfig.BASE_URL;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        logIn();
        // The token and zUserId are cleared while the user id stays set, so any token or zUserId
        // found afterwards must have come from the login.
        HuiApplication.getInstance().setTocken(null);
        HuiApplication.getInstance().setzUserId(null);
        login = open(LoginActivity.class);
    }

    @After
    public void tearDown() {
        AppConfig.BASE_URL = baseUrl;
    }

    /**
     * Both fields are set on every call, so passing an empty code clears any code typed before.
     */
    private void type(String phone, String code) {
        login.<EditText>findViewById(R.id.login_phone_et).setText(phone);
        login.<EditText>findViewById(R.id.login_code_et).setText(code);
    }

    @Test
    public void theSmsCodeThenTheLoginStoreTheSessionAndReturn() throws Exception {
        screenshot(login, "target/login-before.png");
        type("13800138000", "");
        login.findViewById(R.id.login_sms_tv).performClick();
        assertTrue(toasted("短信发送成功"));
        TextView sms = login.findViewById(R.id.login_sms_tv);
        // After a sent code the button is disabled and its text counts down ending in s后重发; the
        // wait covers the time until the first tick is shown.
        assertTrue(TestServer.idleUntil(() -> !sms.isEnabled() && sms.getText().toString().endsWith("s后重发")));
        type("13800138000", "528316");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(toasted("登录成功"));
        screenshot(login, "target/login-after.png");
        // A successful login finishes the screen with RESULT_OK, and the token t-login-10086 and
        // zUserId 20086 come back from the login answer, since setUp cleared both.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());
        HuiApplication app = HuiApplication.getInstance();
        assertEquals("t-login-10086", app.getTocken());
        assertEquals("20086", app.getzUserId());
        assertEquals("alias_10086", SharedPrefsHelper.getValue("push", ""));
        // getValue returns the stored value, so the vip flag is compared as the Integer 1.
        assertEquals(Integer.valueOf(1), SharedPrefsHelper.getValue("vip", 0));
    }

    @Test
    public void anEmptyOrMalformedPhoneIsRefused() throws Exception {
        // With the phone field empty the request is refused before sending; then 123 is refused as
        // malformed, and the button keeps its 获取验证码 text, so no countdown started.
        login.findViewById(R.id.login_sms_tv).performClick();
        assertTrue(toasted("请输入手机号"));
        type("123", "");
        login.findViewById(R.id.login_sms_tv).performClick();
        assertTrue(toasted("手机号码格式不正确"));
        assertTrue(shows(login, "获取验证码"));
    }

    @Test
    public void aWrongCodeOrALoggedInPhoneIsAnswered() throws Exception {
        // 000000 is refused as a wrong code, and 13900000000 with the right code is refused as a
        // phone already logged in.
        type("13800138000", "000000");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(toasted("验证码错误，请重新输入"));
        type("13900000000", "528316");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(toasted("该手机号已登陆！"));
        // Neither refusal finishes the screen, and getTocken still gives the empty string after
        // setTocken(null) in setUp.
        assertFalse(login.isFinishing());
        assertEquals("", HuiApplication.getInstance().getTocken());
    }

    @Test
    public void theAgreementOpensFromLogin() throws Exception {
        login.findViewById(R.id.login_agreement_tv).performClick();
        // openStarted reads the intent from the application, so it finds the agreement screen the
        // login screen started.
        AgrementActivity agreement = openStarted(AgrementActivity.class);
        assertTrue(shows(agreement, "用户服务协议"));
        TextView content = agreement.findViewById(R.id.agrement_content_tv);
        // The agreement body comes from a request after the title shows, so the content is waited
        // for on its own.
        assertTrue(TestServer.idleUntil(() -> content.getText().toString().contains("一、总则")));
    }

    @Test
    public void aFailedRequestShowsTheNetworkMessage() throws Exception {
        // An address at port 9 of the local machine, where no answer is expected, so asking for
        // the SMS code must end in the network toast.
        AppConfig.BASE_URL = "http://127.0.0.1:9/TalvoLix_Api/";
        type("13800138000", "");
        login.findViewById(R.id.login_sms_tv).performClick();
        assertTrue(toasted("网络异常,请重新连接"));
    }
}
