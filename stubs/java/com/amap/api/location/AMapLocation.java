/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served by Maven): a location
 * result. It is an android.location.Location with an error code (0 for a fix) and a city name.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int errorCode;
    private final String city;

    AMapLocation(int errorCode, String city) {
        super("amap");
        this.errorCode = errorCode;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }
}
