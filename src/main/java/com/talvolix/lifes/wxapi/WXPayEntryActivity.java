/*
 * Receives payment results for the app. onCreate and onNewIntent hand the delivered intent to an
 * IWXAPI registered with AppConfig.WEACHAT_ID, which calls back onResp. onResp ignores non-payment
 * command types, records the outcome through PayListenerUtils and sends a local broadcast named by
 * one of the three action constants. It then finishes the activity on every path, including after
 * an exception.
 */
package com.talvolix.lifes.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.utils.PayListenerUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends FullScreenActivity implements IWXAPIEventHandler {

	/**
	 * Set in onCreate; onNewIntent relies on onCreate having already run.
	 */
	private IWXAPI iwxapi;
	public static final String wxPayRegAction = "wx_pay_reg";
	public static final String wxPaySuccAction = "wx_pay_success";
	public static final String wxPayFailAction = "wx_pay_fail";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iwxapi = WXAPIFactory.createWXAPI(this, AppConfig.WEACHAT_ID);
		iwxapi.registerApp(AppConfig.WEACHAT_ID);
		iwxapi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest delivery.
		setIntent(intent);
		iwxapi.handleIntent(intent, this);
	}

	/**
	 * Requests are ignored; only responses are acted on.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		try {
			if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
				// The finally block still runs after this return, so a non-payment response also
				// closes the activity.
				return;
			}
			Intent intent = null;
			// A cancel is broadcast under wxPayRegAction. Other codes count nothing and send no
			// broadcast.
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					intent = new Intent(wxPaySuccAction);
					PayListenerUtils.getInstance(this).addSuccess();
					break;
				case BaseResp.ErrCode.ERR_COMM:
					intent = new Intent(wxPayFailAction);
					PayListenerUtils.getInstance(this).addError();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					intent = new Intent(wxPayRegAction);
					PayListenerUtils.getInstance(this).addCancel();
					break;
			}
			if (intent != null) {
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			}
		} catch (Throwable e) {
			// Any failure is only logged, and finish still runs in finally.
			Log.e(e.toString());
		} finally {
			finish();
		}
	}
}
