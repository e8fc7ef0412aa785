/* Stand-in for the AMap map SDK (not served): a source of map tiles. */
package com.amap.api.maps.model;

public interface TileProvider {
    int getTileWidth();

    int getTileHeight();
}
