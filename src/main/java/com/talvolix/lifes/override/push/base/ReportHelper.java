/*
 * Sends a push report for a message id, and when the server answers with data, DispatchPage opens
 * the page that data describes from the current top activity. Failures at every stage are only
 * logged.
 */
package com.talvolix.lifes.override.push.base;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.override.api.ApiService;
import com.talvolix.lifes.override.api.beans.resp.ReportRespBean;
import com.talvolix.lifes.override.helper.DispatchPage;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;

import rx.Observer;

public final class ReportHelper {

    private ReportHelper() {

    }

    public static void pushReport(String msgId) {
        // The outer catch covers failures while building or starting the request, which the
        // observer's onError would not see.
        try {
            ApiService.pushReport(new Observer<ReportRespBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(e.toString());
                }

                @Override
                public void onNext(ReportRespBean reportRespBean) {
                    try {
                        // Only a response carrying data triggers navigation, with this class's
                        // name passed as the source tag; the response is logged either way.
                        if (reportRespBean != null && reportRespBean.data != null) {
                            DispatchPage.dispatchPage(HuiApplication.getTopActivity(), reportRespBean.data, ReportHelper.class.getSimpleName());
                        }
                    } catch (Throwable e) {
                        Log.e(e.toString());
                    }
                    Log.e(reportRespBean);
                }
            }, StringHandler.defVal(msgId));
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }
}
