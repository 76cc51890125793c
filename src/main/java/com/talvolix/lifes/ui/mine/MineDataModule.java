/*
 * Performs the profile screen's three requests: a GET that loads the profile, a POST to the same
 * MyProfile endpoint that changes it, and a POST that uploads a head picture. Each method passes
 * the raw reply text to the OnHttpCallBack and reports every failure with one fixed network
 * message. The presenter does all the parsing.
 */
package com.talvolix.lifes.ui.mine;

import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class MineDataModule implements MineDataContract.MineDataModule {
    @Override
    public void getMineData(String userId, String zzUserID, String token, final OnHttpCallBack callBack) {
        // Loading uses GET, so the ids and token travel in the query string; changeMineData
        // reaches the same URL by POST.
        OkGo.<String>get(AppConfig.BASE_URL + "ClientSide/MyProfile.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply is not checked here, so a body with code 201 still arrives
                        // through onSuccessful.
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }

    @Override
    public void changeMineData(String userId, String zzUserID, String token, int type, String headPic, String nickName, String sex, String date, final OnHttpCallBack callBack) {
        // type, headPic, nickName, sex and date are all posted in one request alongside the
        // account fields.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/MyProfile.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("type", type)
                .params("headPic", headPic)
                .params("nickName", nickName)
                .params("sex", sex)
                .params("date", date)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The exception is not examined, so the caller gets the same fixed text
                        // for every cause.
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }

    @Override
    public void changeHeadImg(String userId, String zzUserID, String token, String pic, final OnHttpCallBack callBack) {
        // pic goes out as an ordinary string form field, not as a file part.
        OkGo.<String>post(AppConfig.BASE_URL + "ClientSide/ajax_upload_headpic.php")
                .tag(this)
                .params("userId", userId)
                .params("zzUserID", zzUserID)
                .params("token", token)
                .params("pic", pic)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callBack.onSuccessful(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Upload failures use the same fixed text as the other two requests.
                        callBack.onFailed("网络异常,请重新连接");
                    }
                });
    }

}
