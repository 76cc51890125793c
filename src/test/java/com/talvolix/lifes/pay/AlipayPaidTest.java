/*
 * Runs the favour-screen payment once with Alipay's PayTask.payV2 replaced by the shadow below, so
 * the app gets a paid answer, and waits for the success toast on the same screen. PayTest's shared
 * helper drives the screen. The shadow only applies because the Config also lists the Alipay SDK
 * package as instrumented: Robolectric does not intercept third-party classes outside that list.
 */
package com.talvolix.lifes.pay;

import com.alipay.sdk.app.PayTask;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/** Only here is Alipay's stand-in made to answer paid: the same screen then shows success. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AlipayPaidTest.PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
public class AlipayPaidTest {

    /** Alipay answering "9000" (paid), as it does once the user has paid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Builds a new map on every call and ignores both the order text and the loading flag, so
         * every payment made in this test gets the same answer.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            // result carries the response as JSON text; memo is left empty.
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
            return result;
        }
    }

    @Test
    public void aPaidAlipayAnswerShowsSuccess() throws Exception {
        // The server must run and a user must be set before the screen opens, just as
        // PayTest.setUp does for its own tests.
        TestServer.start();
        HuiApplication.getInstance().setUserId("10086");
        HuiApplication.getInstance().setzUserId("20086");
        List<ActivityController<?>> opened = new ArrayList<>();
        // Way 1 is the Alipay choice. The helper adds the screen it builds to opened, so it can be
        // destroyed at the end.
        PayTest.payAtTheFavourScreen("t-refreshed-1", 1, opened);
        assertTrue(TestServer.idleUntil(() -> ShadowToast.showedToast("支付成功")));
        // The helper opened exactly one screen, so get(0) is that screen.
        opened.get(0).destroy();
    }
}
