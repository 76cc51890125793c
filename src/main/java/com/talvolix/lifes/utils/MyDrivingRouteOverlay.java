/*
 * Customises DrivingRouteOverlay. The route line takes its color from the green_line resource, and
 * the start and end points use the map_start_img and map_end_img mipmaps.
 */
package com.talvolix.lifes.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;

/**
 * 回调getStartMarker()来指定自定义的起点图标
 * 回调getTerminalMarker()来指定自定义的终点图标
 */
public class MyDrivingRouteOverlay extends DrivingRouteOverlay {

    public MyDrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public int getLineColor() {
        // The color is looked up through the application's resources on each call and is not
        // cached.
        return HuiApplication.getInstance().getResources().getColor(R.color.green_line);
    }

    @Override
    public BitmapDescriptor getStartMarker() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.map_start_img);
    }

    @Override
    public BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.map_end_img);
    }
}
