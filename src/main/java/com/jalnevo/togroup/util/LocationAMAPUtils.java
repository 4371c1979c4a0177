/*
 * Wraps an AMap location client for single, high-accuracy fixes and adds static Android Geocoder
 * helpers. startLocation builds the client lazily, attaches the listener and starts it.
 * stopLocation unregisters that listener, then stops and destroys the client, so the next start
 * rebuilds it. The static helpers turn a Location into an Address or a postal code and read the
 * configured country.
 */
package com.jalnevo.togroup.util;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationAMAPUtils {
    private AMapLocationClient mLocationClient = null;
    private AMapLocationListener listener;

    public LocationAMAPUtils() {

    }

    /**
     * The client is built on the first call after construction or onDestroy; later calls reuse it
     * and just swap the listener.
     */
    public void startLocation(AMapLocationListener mLocationListener) {
        initLocation();
        // The listener is remembered so stopLocation can unregister it.
        mLocationClient.setLocationListener(mLocationListener);
        this.listener = mLocationListener;
        //启动定位
        mLocationClient.startLocation();
    }


    public void stopLocation() {
        if (null != mLocationClient) {
            // 移除定位监听
            if (null != listener) {
                mLocationClient.unRegisterLocationListener(listener);
            }
            // 停止定位并销毁定位客户端
            if (mLocationClient.isStarted())
                mLocationClient.stopLocation();
            // onDestroy clears the field, so a later startLocation builds a new client.
            onDestroy();
        }
    }


    private void initLocation() {
        if (mLocationClient != null) {
            return;
        }
        // Built on the application-wide context rather than a screen's.
        mLocationClient = new AMapLocationClient(ToGroupApplication.context);
        // The options ask for high accuracy, address data and a single fix per start.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(0L);
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 销毁定位客户端
     */
    public void onDestroy() {
        // Does nothing when no client exists, so repeated calls are harmless.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    public static String getZipCodeFromLocation(Location location) {
        Address address = getAddressFromLocation(location);
        // Yields an empty string when no postal code is known, including when geocoding found
        // nothing.
        return address.getPostalCode() == null ? "" : address.getPostalCode();
    }

    public static Address getAddressFromLocation(Location location) {
        Geocoder geocoder = new Geocoder(ToGroupApplication.context);
        // Starts from an empty Address in the default locale, which is returned unchanged when the
        // geocoder lists no match or throws IOException.
        Address address = new Address(Locale.getDefault());
        try {
            // Asks for at most one result; a null location throws here before any lookup.
            List<Address> listAddress = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (listAddress != null && listAddress.size() > 0) {
                address = listAddress.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    public static String getCountryCode() {
        // Returns the configuration locale's country as a display name, localized for the default
        // locale.
        return ToGroupApplication.context.getResources().getConfiguration().locale.getDisplayCountry();
    }
}
