/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served by Maven): receives a
 * location result; getErrorCode() 0 means a fix.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
