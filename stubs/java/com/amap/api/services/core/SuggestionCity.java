/*
 * Stand-in for the AMap search SDK (com.amap.api.services, not served by Maven): a city suggested
 * when a search finds nothing. The stand-in search suggests none.
 */
package com.amap.api.services.core;

public class SuggestionCity {

    private String cityName;
    private String cityCode;
    private String adCode;

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
