/*
 * Receives the GeTui push callbacks for the service process id, client id, pass-through data,
 * online state, command results and notification arrival and clicks, and logs each one through
 * Log.e. None of these callbacks stores, reports or forwards anything, so no state is shared
 * between them.
 */
package com.talvolix.lifes.override.push.platform.getui;

import android.content.Context;

import com.talvolix.lifes.override.helper.Log;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * <p>
 * This is a push receiver for GeTui
 * </p>
 */
public class GTMsgService extends GTIntentService {

    @Override // pid
    public void onReceiveServicePid(Context context, int pid) {
        Log.e(context, pid);
    }

    @Override // cid
    public void onReceiveClientId(Context context, String cid) {
        Log.e(context, cid);
    }

    @Override // 透传消息
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The raw payload bytes are turned into text with the platform default charset so the
        // pass-through body can be read in the log next to the message object.
        Log.e(context, msg, new String(msg.getPayload()));
    }

    @Override // 在线状态
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e(context, online);
    }

    @Override // 命令返回结果
    public void onReceiveCommandResult(Context context, GTCmdMessage message) {
        Log.e(context, message);
    }

    @Override // 通知消息
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // Title and content are logged next to the message object; the click callback below logs
        // the same three values.
        Log.e(context, msg, msg.getTitle(), msg.getContent());
    }

    @Override // 通知点击
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.e(context, msg, msg.getTitle(), msg.getContent());
    }
}
