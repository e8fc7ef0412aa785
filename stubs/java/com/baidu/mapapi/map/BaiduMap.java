/* Stand-in for the Baidu map SDK (not served): the map behind a MapView; keeps its overlays, camera, map type, own-location data and marker listeners. */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * setMapStatus applies at once; animateMapStatus applies when the main looper next runs. A test
 * taps a marker through performMarkerClick.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Projection projection = new Projection(this);
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private boolean destroyed;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * In this stub the type only picks MapView's background colour, while the SDK switches the map
     * to other tiles.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
        refresh();
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom, new Point(view.getWidth() / 2, view.getHeight() / 2));
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /**
     * Unlike the SDK, which moves the camera smoothly over time, the whole change lands in one
     * step once the main looper runs the posted task.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        handler.post(() -> apply(update));
    }

    private void apply(MapStatusUpdate update) {
        if (destroyed) {
            return;
        }
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom >= 0) {
            zoom = update.zoom;
        }
        zoom = Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), zoom + update.zoomBy));
        refresh();
    }

    public float getMaxZoomLevel() {
        return 21;
    }

    public float getMinZoomLevel() {
        return 3;
    }

    public Projection getProjection() {
        return projection;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlays.add(overlay);
        refresh();
        return overlay;
    }

    /** The overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    void remove(Overlay overlay) {
        overlays.remove(overlay);
        refresh();
    }

    /** Takes every overlay off the map. */
    public void clear() {
        overlays.clear();
        refresh();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (!markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    /** Acts like a tap on a marker of this map: the listeners are asked in turn until one takes it. */
    public boolean performMarkerClick(Marker marker) {
        if (!overlays.contains(marker)) {
            return false;
        }
        for (OnMarkerClickListener listener : new ArrayList<>(markerClickListeners)) {
            if (listener.onMarkerClick(marker)) {
                return true;
            }
        }
        return false;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        refresh();
    }

    /**
     * Fixed at false in this stub, while the SDK reports whether 3D buildings are shown.
     */
    public boolean isBuildingsEnabled() {
        return false;
    }

    void refresh() {
        view.requestLayout();
        view.invalidate();
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
