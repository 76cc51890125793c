/*
 * Stand-in for Baidu map's marker image (com.baidu.mapapi.map.BitmapDescriptor), part of the map
 * stand-in: the map service is not reachable here. Holds a drawable resource id that the stand-in
 * MapView loads with its own resources.
 */
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {

    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Loads the image once; null when the resource is no image.
     */
    Bitmap load(Resources resources) {
        if (null == bitmap) {
            try {
                bitmap = BitmapFactory.decodeResource(resources, resourceId);
            } catch (Resources.NotFoundException e) {
                bitmap = null;
            }
        }
        return bitmap;
    }
}
