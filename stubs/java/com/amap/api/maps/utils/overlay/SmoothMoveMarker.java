/* Stand-in for the AMap map SDK (not served): a marker mover bound to a map (the app makes one and never drives it). */
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;

public class SmoothMoveMarker {
    private final AMap map;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }
}
