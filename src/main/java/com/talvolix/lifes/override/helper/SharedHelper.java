package com.talvolix.lifes.override.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.override.handler.ToastHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * 分享到微信
 */
public final class SharedHelper {

    /**
     * 微信缩略图边长，单位像素（微信限制缩略图不超过 32KB）
     */
    private static final int THUMB_SIZE = 120;

    private SharedHelper() {
    }

    /**
     * Shares a web page to WeChat.
     *
     * @param scene SendMessageToWX.Req.WXSceneSession (0, 好友) or WXSceneTimeline (1, 朋友圈)
     * @param pic   the picture's address; the thumbnail is the app icon, since it must be sent as
     *              bytes
     * @return whether the request was handed to WeChat
     */
    public static boolean shareThirdPlatform(int scene, String title, String content, String pic, String url) {
        IWXAPI api = wechat();
        if (api == null) {
            return false;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = StringHandler.defVal(url);
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = StringHandler.defVal(title);
        message.description = StringHandler.defVal(content);
        Bitmap icon = BitmapFactory.decodeResource(HuiApplication.getInstance().getResources(), R.mipmap.default_image);
        if (icon != null) {
            message.thumbData = thumb(icon);
        }
        Log.e("Share", scene, title, pic, url);
        return send(api, "webpage", message, scene);
    }

    /**
     * Shares a picture to WeChat.
     *
     * @param session true for a chat (好友), false for 朋友圈
     */
    public static boolean shareWXPic(boolean session, Bitmap bitmap) {
        IWXAPI api = wechat();
        if (api == null || bitmap == null) {
            return false;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.thumbData = thumb(bitmap);
        return send(api, "img", message, session ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * The WeChat API, or null (with a tip) when WeChat is not installed.
     */
    private static IWXAPI wechat() {
        IWXAPI api = HuiApplication.getWxapi();
        if (api == null || !api.isWXAppInstalled()) {
            ToastHandler.builder.display("没有安装微信");
            return null;
        }
        return api;
    }

    private static boolean send(IWXAPI api, String type, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        return api.sendReq(req);
    }

    /**
     * A THUMB_SIZE square JPEG of the bitmap.
     */
    private static byte[] thumb(Bitmap bitmap) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, output);
        if (scaled != bitmap) {
            scaled.recycle();
        }
        return output.toByteArray();
    }
}
