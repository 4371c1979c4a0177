package com.jalnevo.togroup.ui.base;

import android.os.Bundle;

import com.amap.api.maps2d.MapView;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;

/**
 * 带高德 2D 地图的界面基类：子类在 initViews 里调用 setMapView，
 * 之后地图跟随 Activity 的生命周期（onCreate/onResume/onPause/onSaveInstanceState/onDestroy）。
 */
public abstract class BaseMapActivity extends BaseActivity {

    private MapView mapView;
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews 在 super.onCreate 里运行，setMapView 要用到这个 Bundle
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
