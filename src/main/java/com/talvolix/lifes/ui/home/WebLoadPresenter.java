/*
 * Links the web page view to the HTTP module. getUrl shows progress, then calls the module with
 * the user id, z-user id and token taken from HuiApplication. On a response with code 200 it
 * passes data.link to the view's loadUrl, on 201 it reports an expired token, and on any other
 * code it reports the server's msg. A request failure hides progress and shows the module's
 * message.
 */
package com.talvolix.lifes.ui.home;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.inter.OnHttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class WebLoadPresenter implements  WebLoadContract.WebViewLoadPresenter{
    public WebLoadContract.WebViewLoadView iView;
    public WebLoadContract.WebViewLoadModule iModule;

    public WebLoadPresenter(WebLoadContract.WebViewLoadView iView) {
        this.iView = iView;
        this.iModule = new WebLoadModule();
    }

    @Override
    public void getUrl(String dinnerc_id,String busId,String class_id,String channel_id) {
        iView.showProgress();
        iModule.getUrl(HuiApplication.getInstance().getUserId_2(),
                HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(),
                dinnerc_id,busId,class_id,channel_id,new OnHttpCallBack() {
            @Override
            public void onSuccessful(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // optInt returns 0 when "code" is missing, so such a response falls to the
                    // last branch.
                    if(jsonObject.optInt("code")==200){
                        iView.hideProgress();
                        JSONObject data = jsonObject.optJSONObject("data");
                        String link = data.optString("link");
                        iView.loadUrl(link);
                    }else if(jsonObject.optInt("code")==201){
                        iView.hideProgress();
                        iView.showInfo("token过期");
                    }else {
                        iView.hideProgress();
                        iView.showInfo(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                iView.hideProgress();
                iView.showInfo(errorMsg);
            }
        });
    }

}
