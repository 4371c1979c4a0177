/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served by Maven). There is no
 * location service here. startLocation answers once, on the main thread, to the listener set:
 * - with a fix (error code 0) only when the Java system properties togroup.location.lat and
 *   togroup.location.lng hold numbers; togroup.location.city gives the city name ("" if unset);
 * - otherwise with error code 12 (no location available) and latitude/longitude 0.
 * stopLocation or onDestroy before the answer cancels it.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final String PROPERTY_LAT = "togroup.location.lat";
    private static final String PROPERTY_LNG = "togroup.location.lng";
    private static final String PROPERTY_CITY = "togroup.location.city";
    private static final int ERROR_NO_LOCATION = 12;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            started = false;
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        mainHandler.removeCallbacks(answer);
        started = true;
        mainHandler.post(answer);
    }

    public boolean isStarted() {
        return started;
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(answer);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentLocation() {
        try {
            String lat = System.getProperty(PROPERTY_LAT);
            String lng = System.getProperty(PROPERTY_LNG);
            if (lat != null && lng != null) {
                AMapLocation location = new AMapLocation(0, System.getProperty(PROPERTY_CITY, ""));
                location.setLatitude(Double.parseDouble(lat.trim()));
                location.setLongitude(Double.parseDouble(lng.trim()));
                return location;
            }
        } catch (NumberFormatException e) {
            // Not numbers: no fix.
        }
        return new AMapLocation(ERROR_NO_LOCATION, "");
    }
}
