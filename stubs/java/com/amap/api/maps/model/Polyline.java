/* Stand-in for the AMap map SDK (not served): a line on an AMap. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {
    private final AMap map;
    private final PolylineOptions options;
    private final List<LatLng> points;

    /** Made by AMap.addPolyline; keeps the points the options held then. */
    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
        this.points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
