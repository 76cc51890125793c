/*
 * Stand-in for Baidu map's marker (com.baidu.mapapi.map.Marker), part of the map stand-in: the map
 * service is not reachable here. Drawn as its icon standing on its position.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private static final Paint DOT = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        DOT.setColor(Color.RED);
    }

    private final LatLng position;
    private final BitmapDescriptor icon;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
        super(map);
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    void draw(Canvas canvas, MapView view) {
        PointF point = view.toScreen(position);
        Bitmap bitmap = null == icon ? null : icon.load(view.getResources());
        if (null == bitmap) {
            canvas.drawCircle(point.x, point.y, 6 * view.getResources().getDisplayMetrics().density, DOT);
        } else {
            canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight(), null);
        }
    }
}
