/*
 * Stand-in for the scan-frame overlay of the zxing Android capture screen
 * (com.google.zxing.client.android.AutoScannerView). A plain View: it dims the area around the
 * scan frame, outlines the frame, draws the hint text below it and, while the stand-in camera is
 * open, a scan line across the middle.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.client.android.camera.CameraManager;

/**
 * Overlay drawn above the preview surface.
 */
public class AutoScannerView extends View {

    /**
     * Frame type for bar codes: a wide, low frame. Any other type draws a square frame.
     */
    public static final int TYPE_BARCODE = 1;

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    private CameraManager cameraManager;
    private int type;
    private String hint = "将二维码放入框内，即可自动扫描";

    public AutoScannerView(Context context) {
        this(context, null);
    }

    public AutoScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x60000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.GREEN);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    /**
     * Sets the frame type (TYPE_BARCODE or square) and the hint shown under the frame.
     */
    public void setType(int type, String hint) {
        this.type = type;
        this.hint = hint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        int frameWidth = width * 2 / 3;
        int frameHeight = TYPE_BARCODE == type ? frameWidth / 2 : frameWidth;
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);

        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        canvas.drawRect(frame, framePaint);
        if (null != cameraManager && cameraManager.isOpen()) {
            int middle = frame.centerY();
            canvas.drawRect(frame.left, middle - 1, frame.right, middle + 1, linePaint);
        }
        if (null != hint) {
            canvas.drawText(hint, width / 2f, frame.bottom + 2 * textPaint.getTextSize(), textPaint);
        }
    }
}
