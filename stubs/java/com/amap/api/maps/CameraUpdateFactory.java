/* Stand-in for the AMap map SDK (not served): makes camera updates (centre, zoom, bounds). */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(latLng != null ? latLng : from.target, zoom));
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(latLng != null ? latLng : from.target, from.zoom));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((from, w, h) -> new CameraPosition(from.target, from.zoom + 1));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((from, w, h) -> new CameraPosition(from.target, from.zoom - 1));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(from.target, zoom));
    }

    /**
     * Centres the camera on the middle of the bounds; once the map has a size, also picks the
     * zoom at which the bounds fit inside it less the padding (AMap then holds it within its limits).
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((from, w, h) -> {
            if (bounds == null || bounds.southwest == null || bounds.northeast == null) {
                return from;
            }
            LatLng sw = bounds.southwest;
            LatLng ne = bounds.northeast;
            LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            float zoom = from.zoom;
            if (w > 2 * padding && h > 2 * padding) {
                double spanLng = ne.longitude - sw.longitude;
                double spanLat = ne.latitude - sw.latitude;
                double scale = Math.min(spanLng > 0 ? (w - 2 * padding) / spanLng : Double.MAX_VALUE,
                        spanLat > 0 ? (h - 2 * padding) / spanLat : Double.MAX_VALUE);
                zoom = scale == Double.MAX_VALUE ? Float.MAX_VALUE : (float) Projection.zoomFor(scale);
            }
            return new CameraPosition(centre, zoom);
        });
    }
}
