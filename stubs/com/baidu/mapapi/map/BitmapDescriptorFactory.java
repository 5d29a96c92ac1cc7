// Stand-in for Baidu map's BitmapDescriptorFactory: makes a descriptor from a drawable resource.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
