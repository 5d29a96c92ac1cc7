// Stand-in for Baidu map's MapStatusUpdateFactory: wraps a MapStatus into an update.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return new MapStatusUpdate(mapStatus);
    }
}
