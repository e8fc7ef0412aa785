/* Stand-in for the AMap map SDK (not served): a filled area on an AMap. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polygon {
    private final AMap map;
    private final PolygonOptions options;
    private final List<LatLng> points;

    /** Made by AMap.addPolygon; keeps the points the options held then. */
    public Polygon(AMap map, PolygonOptions options) {
        this.map = map;
        this.options = options;
        this.points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
    }

    public PolygonOptions getOptions() {
        return options;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
