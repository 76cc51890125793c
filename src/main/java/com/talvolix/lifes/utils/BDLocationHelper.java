/*
 * Wraps the Baidu location SDK into one-shot fixes. Each requestLocation call builds its own
 * LocationClient and starts it; on the first delivered location it stops the client, unregisters
 * its listener and passes the location on. The BDLocationCallback overload adapts that listener
 * form into success and failure calls and treats a null location as failure. The lazily created
 * singleton from the synchronized getInstance holds no state of its own.
 */
package com.talvolix.lifes.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.push.helper.AppHelper;

public class BDLocationHelper {
    private static BDLocationHelper mInstance;

    private BDLocationHelper() {

    }

    public synchronized static BDLocationHelper getInstance() {
        if (mInstance == null)
            mInstance = new BDLocationHelper();
        return mInstance;
    }

    public void requestLocation(final BDLocationListener bdLocationListener) {
        if (bdLocationListener == null)
            return;
        try {
            // A new client per call means concurrent requests do not share a listener, and each
            // one is torn down after its own first fix.
            final LocationClient locationClient = new LocationClient(AppHelper.getApplication());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            // The scan span is in milliseconds: 10 * 1000 asks for an update every 10 seconds, but
            // the listener stops the client after the first one.
            option.setScanSpan(10 * 1000);
            option.setIsNeedAddress(true);
            option.setIgnoreKillProcess(false);
            locationClient.setLocOption(option);

            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // The nested finally blocks make sure the caller receives the location even
                    // when stopping the client or unregistering throws.
                    try {
                        locationClient.stop();
                    } catch (Throwable throwable) {
                        Log.e(throwable.toString());
                    } finally {
                        try {
                            locationClient.unRegisterLocationListener(this);
                        } catch (Throwable throwable) {
                            Log.e(throwable.toString());
                        } finally {
                            bdLocationListener.onReceiveLocation(bdLocation);
                        }
                    }
                }
            });
            locationClient.start();
            locationClient.requestLocation();
        } catch (Throwable throwable) {
            // Errors while building or starting the client are only logged here; nothing is
            // reported to the listener.
            Log.e(throwable.toString());
        }
    }

    public void requestLocation(final BDLocationCallback bdLocationCallback) {
        if (bdLocationCallback == null)
            return;
        try {
            requestLocation(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    if (bdLocation == null)
                        bdLocationCallback.failure();
                    else
                        bdLocationCallback.successful(bdLocation);
                }
            });
        } catch (Throwable throwable) {
            bdLocationCallback.failure();
            Log.e(throwable.toString());
        }
    }

    public interface BDLocationCallback {
        void failure();

        void successful(BDLocation bdLocation);
    }

    public interface BDLocationListener {
        void onReceiveLocation(BDLocation bdLocation);
    }
}
