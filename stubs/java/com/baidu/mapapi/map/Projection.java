/* Stand-in for the Baidu map SDK (not served): a linear projection around the camera (256 px span 360 degrees at zoom 0, doubling per level; north up). */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus s = map.getMapStatus();
        double scale = pixelsPerDegree(s.zoom);
        return new Point((int) Math.round(s.targetScreen.x + (latLng.longitude - s.target.longitude) * scale),
                (int) Math.round(s.targetScreen.y - (latLng.latitude - s.target.latitude) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus s = map.getMapStatus();
        double scale = pixelsPerDegree(s.zoom);
        return new LatLng(s.target.latitude - (point.y - s.targetScreen.y) / scale,
                s.target.longitude + (point.x - s.targetScreen.x) / scale);
    }
}
