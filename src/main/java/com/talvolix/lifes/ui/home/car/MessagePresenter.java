/*
 * Fetches the message list for the current user and turns the result into view calls. getData
 * shows progress, reads the user id, zzUserID and token from the application object, and asks a
 * MessageModule it created itself to send the request. The callback parses the JSON and sorts it
 * by its code. Every path, including a parse failure or a network error, hides the progress before
 * showing anything.
 */
package com.talvolix.lifes.ui.home.car;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.entity.MessageListData;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.utils.StringUtils;

public class MessagePresenter implements MessageListContract.MessageListPresenter {
    public MessageListContract.MessageListModule iModule;
    public MessageListContract.MessageListView iView;

    public MessagePresenter(MessageListContract.MessageListView iView){
        this.iView=iView;
        iModule = new MessageModule();
    }

    @Override
    public void getData() {
        // Progress is shown before the request; every callback branch below hides it again.
        iView.showProgress();
        iModule.getData(HuiApplication.getInstance().getUserId_2(), HuiApplication.getInstance().getzUserId(),
                HuiApplication.getInstance().getTocken(), new OnHttpCallBack() {
                    @Override
                    public void onSuccessful(String json) {
                        // A response that is not valid JSON for MessageListData, or one that fails
                        // while it is read, is caught here and shown as the generic data message.
                        try {
                            Gson gson = new Gson();
                            MessageListData messageListData = gson.fromJson(json, MessageListData.class);
                            // Code 200 shows the data. Code 201 becomes "token过期", which the view
                            // treats as an expired session. Any other code shows the server's msg.
                            if(messageListData.getCode()==200){
                                iView.hideProgress();
                                iView.showData(messageListData);
                            }else if(messageListData.getCode()==201){
                                iView.hideProgress();
                                iView.showInfo("token过期");
                            } else {
                                iView.hideProgress();
                                iView.showInfo(messageListData.getMsg());
                            }
                        } catch (Exception e) {
                            iView.hideProgress();
                            iView.showInfo(StringUtils.getDataString());
                        }
                    }

                    // The module supplies a fixed network-error text here, and it reaches the view
                    // as is.
                    @Override
                    public void onFailed(String message) {
                        iView.hideProgress();
                        iView.showInfo(message);
                    }
                });
    }
}
