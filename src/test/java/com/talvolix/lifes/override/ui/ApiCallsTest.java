/*
 * Calls ApiService methods directly against TestServer and checks that each answer parses into its
 * response bean. answer passes a recording rx Observer into the call and idles until something
 * arrives, then hands it back typed as the bean. The refusal test shows that error answers arrive
 * through onNext as beans with the server's msg, not through onError.
 */
package com.talvolix.lifes.override.ui;

import com.talvolix.lifes.TestServer;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.resp.BusinessListRespBean;
import com.talvolix.lifes.override.api.beans.resp.MessageFreeSendRespBean;
import com.talvolix.lifes.override.api.beans.resp.OrderVerificationRespBean;
import com.talvolix.lifes.override.api.beans.resp.ReportLocationRespBean;
import com.talvolix.lifes.override.api.beans.resp.SharedDataRespBean;
import com.talvolix.lifes.override.api.beans.resp.TTelCardActivationRespBean;
import com.talvolix.lifes.override.api.beans.resp.TTelContactsRespBean;
import com.talvolix.lifes.override.api.beans.resp.TTelPicRespBean;
import com.talvolix.lifes.override.api.beans.resp.TTelRechargeRecordRespBean;
import com.talvolix.lifes.override.api.beans.resp.TTelRecordRespBean;
import com.talvolix.lifes.override.api.beans.resp.TTelRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDGenerateOrderRespBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import rx.Observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ApiService calls no screen makes: each answer of the stand-in parses into its bean, refusals keep their message. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {

    /** Makes the call with an observer and waits for the parsed answer. */
    private static <T> T answer(Consumer<Observer<T>> call) throws Exception {
        // A one-slot array lets the anonymous observer store its result; the slot holds the bean
        // from onNext or the Throwable from onError, whichever comes last.
        Object[] got = new Object[1];
        // The server is started on every call, since these tests have no setup method.
        TestServer.start();
        call.accept(new Observer<T>() {
            // Completion carries no value, so it is ignored; only onNext or onError fill the slot.
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                got[0] = e;
            }

            public void onNext(T t) {
                got[0] = t;
            }
        });
        // The assertion fails if neither onNext nor onError fires before idleUntil gives up.
        assertTrue(TestServer.idleUntil(() -> got[0] != null));
        // If onError filled the slot, the Throwable is returned through this unchecked cast, and
        // the caller's assignment to a bean type throws ClassCastException.
        @SuppressWarnings("unchecked") T t = (T) got[0];
        return t;
    }

    @Test
    public void eachAnswerParsesIntoItsBean() throws Exception {
        // The password here is the one the server accepts; the refusal test sends a different one
        // to the same order number.
        OrderVerificationRespBean verified = answer(o -> ApiService.queryOrderVerification(o, "u", "z", "t", "HS20200518123000", "123456"));
        assertEquals(1, verified.data.PsReturn);
        // Each call below checks one parsed field, a list size or isSuccessful(), so every
        // answer's JSON must map onto its bean's field names.
        BusinessListRespBean shops = answer(o -> ApiService.queryBusinessList(o, "u", "z", "t", 1, 0, "0", "0", 116.4, 39.9));
        assertEquals(2, shops.data.bussiness_info.size());
        ReportLocationRespBean reported = answer(o -> ApiService.reportLocation(o, 116.4, 39.9));
        assertEquals(1, reported.data.on_off);
        BaseRespBean sent = answer(o -> ApiService.messageFreeSend(o, "f1", "p1"));
        assertEquals("短信已发送", sent.msg);
        // The one-argument messageFreeSend overload returns MessageFreeSendRespBean, while the
        // two-argument one above parses into the plain BaseRespBean.
        MessageFreeSendRespBean code = answer(o -> ApiService.messageFreeSend(o, "13800138000"));
        assertTrue(code.isSuccessful());
        TTelPicRespBean pic = answer(ApiService::tTelPic);
        assertTrue(pic.data.pic2.endsWith("ttel_bg.jpg"));
        TTelRespBean call = answer(o -> ApiService.tTel(o, "13900139000"));
        assertEquals("2020-05-18 12:30:00", call.data.start_time);
        TTelRecordRespBean record = answer(o -> ApiService.tTelRecord(o, "13900139000", "2020-05-18 12:30:00", "2020-05-18 12:35:00"));
        assertTrue(record.isSuccessful());
        TTelRechargeRecordRespBean recharge = answer(o -> ApiService.tTelRechargeRecord(o, 1));
        assertEquals("120分钟", recharge.data.last_time);
        TTelContactsRespBean contacts = answer(o -> ApiService.tTelContacts(o, "[\"13800138000\"]"));
        assertEquals(2, contacts.data.telList.size());
        TTelCardActivationRespBean card = answer(o -> ApiService.tTelCardActivation(o, "888888"));
        assertEquals("13800138000", card.data.mobile);
        SharedDataRespBean shared = answer(o -> ApiService.querySharedData(o, "u", "z", "t", "1", "s"));
        assertEquals("分享成功", shared.msg);
        // generateOrderNew takes every order field as a string; the answer's aliparam must start
        // with app_id=.
        JDGenerateOrderRespBean order = answer(o -> ApiService.generateOrderNew(o, "1", "", "1", "601", "1", "127.00", "112.00",
                "0.00", "10.00", "15.00", "1", "0", "41,42", "张三", "13800138000", "天河路208号"));
        assertTrue(order.data.aliparam.startsWith("app_id="));
    }

    @Test
    public void refusalsKeepTheServersMessage() throws Exception {
        // Each refusal is assigned to its response bean type, so the server's error message must
        // arrive in msg through onNext.
        OrderVerificationRespBean wrong = answer(o -> ApiService.queryOrderVerification(o, "u", "z", "t", "HS20200518123000", "000000"));
        assertEquals("核销密码错误", wrong.msg);
        TTelCardActivationRespBean card = answer(o -> ApiService.tTelCardActivation(o, "000000"));
        assertEquals("卡密错误，请核对后重试", card.msg);
        MessageFreeSendRespBean phone = answer(o -> ApiService.messageFreeSend(o, "123"));
        assertEquals("手机号格式不正确", phone.msg);
    }
}
