/*
 * Stand-in for the camera driver of the zxing Android capture screen
 * (com.google.zxing.client.android.camera.CameraManager). The camera is a device this machine does
 * not have: the "frame" it captures is the image file named by the system property qr.image
 * (e.g. -Dqr.image=/path/to.png). No property, or a file that cannot be read, means no frame.
 */
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Opens and closes the stand-in camera and hands out its frame.
 */
public final class CameraManager {

    /**
     * System property naming the image file that stands in for what the camera sees.
     */
    public static final String PROPERTY_IMAGE = "qr.image";

    private static final String TAG = CameraManager.class.getSimpleName();

    private final Context context;
    private boolean open;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver() {
        open = true;
    }

    public synchronized void closeDriver() {
        open = false;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    /**
     * Reads the setting once and decodes the file it names. Returns null when the camera is
     * closed, the setting is unset or the file is no image.
     */
    public synchronized Bitmap readFrame() {
        if (!open) {
            return null;
        }
        String path = System.getProperty(PROPERTY_IMAGE);
        if (TextUtils.isEmpty(path)) {
            Log.i(TAG, "no " + PROPERTY_IMAGE + " set: nothing in front of the camera");
            return null;
        }
        Bitmap frame = null;
        try {
            // read as bytes: BitmapFactory.decodeFile closes through libcore, which the JVM here refuses
            byte[] data = Files.readAllBytes(Paths.get(path));
            frame = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            Log.w(TAG, e.toString());
        }
        if (null == frame) {
            Log.w(TAG, "cannot read image " + path);
        }
        return frame;
    }
}
