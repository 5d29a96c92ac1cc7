// Stand-in for Baidu search's GeoCodeResult: the place found for an address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private LatLng location;

    /**
     * Nothing sets the location here, so this always returns null.
     */
    public LatLng getLocation() {
        return location;
    }
}
