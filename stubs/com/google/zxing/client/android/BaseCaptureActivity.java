/*
 * Stand-in for the zxing Android capture screen (com.google.zxing.client.android.BaseCaptureActivity).
 * The camera is a device this machine does not have: instead of a camera preview, each scan takes
 * the image file named by the system property qr.image (read once when the scan starts, see
 * camera.CameraManager; unset = nothing is scanned), decodes it with zxing core and hands the
 * result to the subclass's dealDecode on the main thread. An image holding no code gives no
 * result, as a camera pointed at nothing would.
 */
package com.google.zxing.client.android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Base of a scan screen. The camera opens in onResume (with the CAMERA permission granted and a
 * preview surface present) and closes in onPause; reScan scans again.
 */
public abstract class BaseCaptureActivity extends Activity {

    private static final String TAG = BaseCaptureActivity.class.getSimpleName();
    private static final long VIBRATE_DURATION = 200L;

    /**
     * Made anew in every onResume, so subclasses read it after super.onResume().
     */
    protected CameraManager cameraManager;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();

    /**
     * The preview surface. A null surface means there is nowhere to preview, so nothing is scanned.
     */
    public abstract SurfaceView getSurfaceView();

    /**
     * Receives a decoded code, the frame it was read from, and the frame's scale (always 1 here).
     */
    public abstract void dealDecode(Result rawResult, Bitmap barcode, float scaleFactor);

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication());
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "no camera permission: scan not started");
            return;
        }
        if (null == getSurfaceView()) {
            return;
        }
        cameraManager.openDriver();
        scan();
    }

    @Override
    protected void onPause() {
        handler.removeCallbacksAndMessages(null);
        if (null != cameraManager) {
            cameraManager.closeDriver();
        }
        super.onPause();
    }

    /**
     * Scans again, as after a result the screen did not use.
     */
    public void reScan() {
        scan();
    }

    /**
     * There is no sound device: the beep is only logged. Vibrates when asked.
     */
    public void playBeepSoundAndVibrate(boolean playBeep, boolean vibrate) {
        if (playBeep) {
            Log.i(TAG, "beep");
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (null != vibrator) {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        }
    }

    /**
     * Takes one frame and, when a code is found in it, posts it to dealDecode.
     */
    private void scan() {
        if (null == cameraManager || !cameraManager.isOpen()) {
            return;
        }
        final Bitmap frame = cameraManager.readFrame();
        if (null == frame) {
            return;
        }
        final Result result = decode(frame);
        if (null == result) {
            Log.i(TAG, "no code found in the image");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != cameraManager && cameraManager.isOpen()) {
                    dealDecode(result, frame, 1f);
                }
            }
        });
    }

    private Result decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
