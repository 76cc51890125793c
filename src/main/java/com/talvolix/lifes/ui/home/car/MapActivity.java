/*
 * Map screen for one shop. init reads the shop's point from the extras, marks it, centres the map
 * on it, then asks BDLocationHelper for the user's position. With that position a Baidu driving
 * search starts, and onGetDrivingRouteResult draws the route and writes its length and time under
 * the map. mSearch is created only when the point is valid and is destroyed with the activity.
 * MapView is told of each resume, pause and destroy, as the Baidu map view requires.
 */
package com.talvolix.lifes.ui.home.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.BaseActivity;
import com.talvolix.lifes.utils.BDLocationHelper;
import com.talvolix.lifes.utils.MyDrivingRouteOverlay;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows a shop on the map and the driving route to it from where the user is. Started with the
 * shop's "lo" (longitude), "la" (latitude), "add" (address), "name" and "distance" (km) as text.
 */
public class MapActivity extends BaseActivity implements OnGetRoutePlanResultListener {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView mRouteTv;
    private RoutePlanSearch mSearch;
    private MyDrivingRouteOverlay mOverlay;
    /**
     * The shop, or null when the extras carry no valid point.
     */
    private LatLng mShop;

    @Override
    public int getContentViewId() {
        return R.layout.activity_map_layout;
    }

    @Override
    public void init() {
        setStatusColor("#FFFFFF");
        ImageView backImg = findViewById(R.id.tab_image_back);
        backImg.setImageDrawable(getResources().getDrawable(R.mipmap.login_back));
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tab_text)).setText("店铺位置");
        mMapView = findViewById(R.id.map_view);
        mBaiduMap = mMapView.getMap();
        mRouteTv = findViewById(R.id.map_route_tv);

        ((TextView) findViewById(R.id.map_name_tv)).setText(getIntentData("name", ""));
        ((TextView) findViewById(R.id.map_address_tv)).setText(getIntentData("add", ""));
        String distance = getIntentData("distance", "");
        if (!distance.isEmpty()) {
            ((TextView) findViewById(R.id.map_distance_tv)).setText("距您" + distance + "km");
        }

        try {
            // LatLng takes latitude first, so "la" is read before "lo". An empty or non-numeric
            // extra, such as "" for la, throws NumberFormatException and leaves the shop null.
            mShop = new LatLng(Double.parseDouble(getIntentData("la", "").trim()),
                    Double.parseDouble(getIntentData("lo", "").trim()));
        } catch (NumberFormatException e) {
            mShop = null;
        }
        // Without a point nothing else is set up: no marker, no search and no location request, so
        // mSearch stays null.
        if (mShop == null) {
            showToast("暂无店铺位置");
            return;
        }
        mBaiduMap.addOverlay(new MarkerOptions().position(mShop)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_end_img)));
        // Zoom 15 centres on the shop until a route zooms the map to its own span.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(mShop, 15f));

        mSearch = RoutePlanSearch.newInstance();
        // Results arrive in this activity's onGetDrivingRouteResult.
        mSearch.setOnGetRoutePlanResultListener(this);
        mRouteTv.setText("正在定位...");
        BDLocationHelper.getInstance().requestLocation(new BDLocationHelper.BDLocationCallback() {
            @Override
            public void failure() {
                mRouteTv.setText("定位失败，无法规划路线");
            }

            @Override
            public void successful(BDLocation bdLocation) {
                // The position may arrive after the screen closes. onDestroy nulls mSearch, so
                // this check keeps a search from starting on a destroyed object.
                if (isFinishing() || mSearch == null) {
                    return;
                }
                LatLng me = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                // drivingSearch returns false when the request could not be started; otherwise the
                // answer comes later through the listener.
                if (!mSearch.drivingSearch(new DrivingRoutePlanOption()
                        .from(PlanNode.withLocation(me)).to(PlanNode.withLocation(mShop)))) {
                    mRouteTv.setText("路线规划失败");
                }
            }
        });
    }

    /**
     * Draws the first route found over the shop marker and zooms to show all of it.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
                || result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
            mRouteTv.setText("未找到驾车路线");
            return;
        }
        DrivingRouteLine line = result.getRouteLines().get(0);
        // An earlier route is removed so a second result does not leave two lines on the map.
        if (mOverlay != null) {
            mOverlay.removeFromMap();
        }
        mOverlay = new MyDrivingRouteOverlay(mBaiduMap);
        mOverlay.setData(line);
        mOverlay.addToMap();
        mOverlay.zoomToSpan();
        // The distance is divided by 1000 and shown with one decimal; the duration is divided by
        // 60, rounded and held at 1 or more. For example, 12345 and 20 give 驾车约12.3公里，约1分钟, since
        // 20/60 rounds to 0; a duration of 130 gives 2.
        mRouteTv.setText(String.format("驾车约%.1f公里，约%d分钟", line.getDistance() / 1000.0,
                Math.max(1, Math.round(line.getDuration() / 60f))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The search exists only when a valid point was read, so it may be null here. Nulling it
        // also stops a late location callback.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        mMapView.onDestroy();
        super.onDestroy();
    }
}
