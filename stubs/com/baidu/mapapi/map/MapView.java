/*
 * Stand-in for Baidu's map view (com.baidu.mapapi.map.MapView). The map service is not reachable
 * here, so no tiles are shown: a plain View that fills a light background and draws the overlays of
 * its BaiduMap (lines, then markers) in a Web-Mercator projection around the map's centre.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    /**
     * Width in pixels of the whole world at zoom 0.
     */
    static final double TILE_SIZE = 256;

    private static final int BACKGROUND = Color.rgb(0xF2, 0xEF, 0xE9);

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    /**
     * Drops every overlay.
     */
    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.onSizeChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND);
        List<Overlay> lines = new ArrayList<>();
        List<Overlay> markers = new ArrayList<>();
        for (Overlay overlay : map.overlays()) {
            (overlay instanceof Marker ? markers : lines).add(overlay);
        }
        for (Overlay overlay : lines) {
            overlay.draw(canvas, this);
        }
        for (Overlay overlay : markers) {
            overlay.draw(canvas, this);
        }
    }

    /**
     * Where the point falls in this view at the map's current centre and zoom.
     */
    PointF toScreen(LatLng point) {
        MapStatus status = map.getMapStatus();
        double scale = TILE_SIZE * Math.pow(2, status.zoom);
        float x = (float) ((worldX(point.longitude) - worldX(status.target.longitude)) * scale + getWidth() / 2.0);
        float y = (float) ((worldY(point.latitude) - worldY(status.target.latitude)) * scale + getHeight() / 2.0);
        return new PointF(x, y);
    }

    /**
     * Longitude as a fraction of the world's width (0 at 180°W, 1 at 180°E).
     */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /**
     * Latitude as a Mercator fraction of the world's height (0 at the top).
     */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
