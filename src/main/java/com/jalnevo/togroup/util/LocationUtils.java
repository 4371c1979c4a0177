package com.jalnevo.togroup.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * 系统定位（LocationManager）
 */
public class LocationUtils {

    private static LocationUtils instance;
    private Context context;
    private LocationManager locationManager;
    private Location location;

    private LocationUtils(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationUtils getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * 返回最近一次的位置并开始监听更新；没有定位权限、没有可用的定位方式或还没有位置时返回 null
     */
    @SuppressLint("MissingPermission")
    public Location showLocation() {
        if (locationManager == null
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        String provider = getProvider();
        if (provider == null) {
            return null;
        }
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            location = last;
        }
        locationManager.requestLocationUpdates(provider, 5000, 10, locationListener);
        return location;
    }

    private String getProvider() {
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }

    public void removeLocationUpdatesListener() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            location = l;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
}
