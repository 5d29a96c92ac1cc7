// Stand-in for Baidu search's ReverseGeoCodeResult: the address found for a place.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private String address;
    private String cityCode;

    /**
     * Nothing sets these fields here, so both getters always return null.
     */
    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return cityCode;
    }
}
