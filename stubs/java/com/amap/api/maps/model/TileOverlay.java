/* Stand-in for the AMap map SDK (not served): a tile layer on an AMap; keeps its provider (no tiles are fetched, so there is no cache). */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class TileOverlay {
    private final AMap map;
    private final TileProvider tileProvider;

    /** Made by AMap.addTileOverlay. */
    public TileOverlay(AMap map, TileOverlayOptions options) {
        this.map = map;
        this.tileProvider = options.getTileProvider();
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public void clearTileCache() {
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
