// Stand-in for Baidu map's BitmapDescriptor: names a marker's picture, a plain value.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
