// Stand-in for Baidu map's BaiduMap: keeps its map type, status and markers as plain values.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private int mapType;
    MapStatus mapStatus;
    final List<MarkerOptions> overlays = new ArrayList<>();

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /**
     * This stub stores the status without asking the view to redraw.
     */
    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }
}
