/* Stand-in for the Baidu map SDK (not served): a marker on the map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final MarkerOptions options;
    private LatLng position;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map);
        this.options = options;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.refresh();
    }

    public String getTitle() {
        return options.title;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public float getAnchorX() {
        return options.anchorX;
    }

    public float getAnchorY() {
        return options.anchorY;
    }
}
