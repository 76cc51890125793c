/*
 * Stand-in for Baidu's location client (com.baidu.location.LocationClient). Location is a device
 * and a service this machine does not have: each fix comes from the system properties
 * location.lat, location.lng, location.city and location.district (read at each fix; unset ones
 * fall back to the defaults below), and is delivered to the registered listeners on the main
 * thread after start() and requestLocation(). No host is contacted.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    public static final String PROPERTY_LAT = "location.lat";
    public static final String PROPERTY_LNG = "location.lng";
    public static final String PROPERTY_CITY = "location.city";
    public static final String PROPERTY_DISTRICT = "location.district";

    static final double DEFAULT_LAT = 39.915;
    static final double DEFAULT_LNG = 116.404;
    static final String DEFAULT_CITY = "北京市";
    static final String DEFAULT_DISTRICT = "东城区";

    private static final String TAG = LocationClient.class.getSimpleName();
    private static final int MIN_SCAN_SPAN = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean pending;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            pending = false;
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            if (started && !pending && option.scanSpan >= MIN_SCAN_SPAN) {
                schedule(option.scanSpan);
            }
        }
    };

    /**
     * The context is not needed: no service is bound.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = null == option ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts locating: the first fix follows on the main thread.
     */
    public void start() {
        if (!started) {
            started = true;
            schedule(0);
        }
    }

    public void stop() {
        started = false;
        pending = false;
        handler.removeCallbacks(deliver);
    }

    /**
     * Asks a started client for a fix now. A fix already on its way answers this request too.
     */
    public void requestLocation() {
        if (started && !pending) {
            handler.removeCallbacks(deliver);
            schedule(0);
        }
    }

    private void schedule(long delay) {
        pending = true;
        handler.postDelayed(deliver, delay);
    }

    private BDLocation readLocation() {
        double latitude = readDouble(PROPERTY_LAT, DEFAULT_LAT);
        double longitude = readDouble(PROPERTY_LNG, DEFAULT_LNG);
        String city = null;
        String district = null;
        if (option.needAddress) {
            city = System.getProperty(PROPERTY_CITY, DEFAULT_CITY);
            district = System.getProperty(PROPERTY_DISTRICT, DEFAULT_DISTRICT);
        }
        return new BDLocation(latitude, longitude, city, district);
    }

    private static double readDouble(String name, double def) {
        String value = System.getProperty(name);
        if (null == value) {
            return def;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, name + " is no number: " + value);
            return def;
        }
    }
}
