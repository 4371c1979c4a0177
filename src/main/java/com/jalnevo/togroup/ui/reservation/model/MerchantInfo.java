package com.jalnevo.togroup.ui.reservation.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Gson target for the shop profile, and the body sent when it is saved. lon and lat are decimal
 * strings; pics is the picture URLs joined by ",".
 */
public class MerchantInfo {

    private String name;
    private String address;
    private String tel;
    private String location;
    private String lon;
    private String lat;
    private String pics;

    /**
     * True when name, address, phone and map location are all filled in, which the save button
     * requires. Despite the name, true means the basic information is complete.
     */
    public boolean isContentEmpty() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(tel) && !TextUtils.isEmpty(location);
    }

    /**
     * 添加/修改. Fields never set are sent as empty strings.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("name", name == null ? "" : name);
        map.put("address", address == null ? "" : address);
        map.put("tel", tel == null ? "" : tel);
        map.put("location", location == null ? "" : location);
        map.put("lon", lon == null ? "" : lon);
        map.put("lat", lat == null ? "" : lat);
        map.put("pics", pics == null ? "" : pics);
        return map;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
