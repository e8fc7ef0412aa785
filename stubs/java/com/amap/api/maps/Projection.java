/* Stand-in for the AMap map SDK (not served): a linear projection around the camera (256 px span 360 degrees at zoom 0, doubling per level). */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    static double zoomFor(double pixelsPerDegree) {
        return Math.log(pixelsPerDegree * 360 / 256) / Math.log(2);
    }

    /** The camera target is at the centre of the map view; north is up. */
    public Point toScreenLocation(LatLng latLng) {
        CameraPosition c = map.getCameraPosition();
        double scale = pixelsPerDegree(c.zoom);
        return new Point(
                (int) Math.round(map.view.getWidth() / 2.0 + (latLng.longitude - c.target.longitude) * scale),
                (int) Math.round(map.view.getHeight() / 2.0 - (latLng.latitude - c.target.latitude) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition c = map.getCameraPosition();
        double scale = pixelsPerDegree(c.zoom);
        return new LatLng(c.target.latitude - (point.y - map.view.getHeight() / 2.0) / scale,
                c.target.longitude + (point.x - map.view.getWidth() / 2.0) / scale);
    }
}
