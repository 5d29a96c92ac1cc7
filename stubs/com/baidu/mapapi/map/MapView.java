// Stand-in for Baidu map's MapView: a plain view holding its BaiduMap; it draws no map, only its markers
// at their places around the map's centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    // the stand-in holds no map resources, so the activity's lifecycle calls have nothing to do
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (MarkerOptions marker : map.overlays) {
            if (marker.icon == null) {
                continue;
            }
            Drawable icon = getResources().getDrawable(marker.icon.resourceId, null);
            // a degree is 256 * 2^zoom / 360 pixels, as on web maps
            double perDegree = 256 * Math.pow(2, map.mapStatus == null ? 0 : map.mapStatus.zoom) / 360;
            // With no map status, the centre is the marker's own place, so each marker lands at
            // the view's middle.
            LatLng centre = map.mapStatus == null || map.mapStatus.target == null ? marker.position : map.mapStatus.target;
            int x = (int) (getWidth() / 2 + (marker.position.longitude - centre.longitude) * perDegree);
            int y = (int) (getHeight() / 2 - (marker.position.latitude - centre.latitude) * perDegree);
            int w = Math.max(icon.getIntrinsicWidth(), 1);
            int h = Math.max(icon.getIntrinsicHeight(), 1);
            // The icon's bottom centre sits on the marker's point.
            icon.setBounds(x - w / 2, y - h, x + w / 2, y);
            icon.draw(canvas);
        }
    }
}
