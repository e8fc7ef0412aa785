/* Stand-in for the Baidu map SDK (not served): a line's points, width and colour. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    List<LatLng> points = new ArrayList<>();
    int width = 5;
    int color = 0xFF2F7CF6;

    public PolylineOptions points(List<LatLng> points) {
        // Accepts a list of fewer than two points, which the Baidu SDK rejects with
        // IllegalArgumentException.
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    @Override
    Overlay create(BaiduMap map) {
        return new Polyline(map, this);
    }
}
