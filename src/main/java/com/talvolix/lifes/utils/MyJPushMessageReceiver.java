/*
 * A broadcast receiver that only writes a debug log line tagged TAG for each broadcast it gets;
 * the intent's contents are not read.
 */
package com.talvolix.lifes.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Describe: 自定义接收消息类
 */

public class MyJPushMessageReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("TAG", "MyJPushMessageReceiver-> own");
    }
}
