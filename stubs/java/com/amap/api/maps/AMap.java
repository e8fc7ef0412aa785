/* Stand-in for the AMap map SDK (not served): the map behind a MapView; keeps its overlays, camera, settings and listeners. */
package com.amap.api.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * moveCamera applies at once; animateCamera applies when the main looper next runs (the end of
 * the animation). Both then call the camera-change listener. A test acts like a user through
 * performMapClick, performMarkerClick and performMarkerDrag. The overlays call showInfoWindow,
 * hideInfoWindow, removeOverlay and refresh.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10f);
    private float minZoom = 3f;
    private float maxZoom = 20f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private boolean destroyed;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnCameraChangeListener cameraChangeListener;
    private Marker infoWindowMarker;
    private View infoWindowView;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        refresh();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only keeps the flag: no location layer is drawn and no fix is sought, unlike the SDK,
        // where enabling it shows the device's position on the map.
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        refresh();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        refresh();
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        refresh();
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        refresh();
        return circle;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(this, options);
        tileOverlays.add(overlay);
        refresh();
        return overlay;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(polygons);
    }

    public List<Circle> getCircles() {
        return Collections.unmodifiableList(circles);
    }

    /** Takes an overlay (marker, polyline, polygon, circle or tile overlay) off the map. */
    public void removeOverlay(Object overlay) {
        if (overlay == infoWindowMarker) {
            hideInfoWindow(infoWindowMarker);
        }
        markers.remove(overlay);
        polylines.remove(overlay);
        polygons.remove(overlay);
        circles.remove(overlay);
        tileOverlays.remove(overlay);
        refresh();
    }

    /** Redraws the map and places the info window again. */
    public void refresh() {
        view.requestLayout();
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        handler.post(() -> applyCamera(update));
    }

    private void applyCamera(CameraUpdate update) {
        if (destroyed) {
            return;
        }
        CameraPosition next = update.step.apply(camera, view.getWidth(), view.getHeight());
        camera = new CameraPosition(next.target, clampZoom(next.zoom));
        refresh();
        // onCameraChange fires once, with the final position, just before onCameraChangeFinish,
        // whereas the SDK may call onCameraChange many times while the camera moves.
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    private float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    /** The marker whose info window is shown, or null. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** The view of the shown info window (a child of the MapView), or null. */
    public View getInfoWindowView() {
        return infoWindowView;
    }

    /**
     * Asks the InfoWindowAdapter for the marker's window (getInfoWindow, then getInfoContents;
     * without either, a text of the title) and shows it above the marker, in place of any other.
     */
    public void showInfoWindow(Marker marker) {
        if (!markers.contains(marker) || !marker.getOptions().isInfoWindowEnable()) {
            return;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                // The contents view becomes the whole window with no frame around it, unlike the
                // SDK, which puts what getInfoContents returns inside its own default window
                // background.
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        // Without an adapter view, only the title shows, on white, and a marker with no title gets
        // no window at all; the SDK's default window also shows the snippet.
        if (window == null && marker.getTitle() != null) {
            TextView text = new TextView(view.getContext());
            text.setText(marker.getTitle());
            text.setBackgroundColor(Color.WHITE);
            window = text;
        }
        if (window == null) {
            return;
        }
        if (infoWindowView != null) {
            view.removeView(infoWindowView);
        }
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        infoWindowMarker = marker;
        infoWindowView = window;
        view.addView(window, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void hideInfoWindow(Marker marker) {
        if (marker == null || marker != infoWindowMarker) {
            return;
        }
        view.removeView(infoWindowView);
        infoWindowMarker = null;
        infoWindowView = null;
    }

    /** Acts like a tap on the map at the given point: hides the info window, calls the click listeners. */
    public void performMapClick(LatLng latLng) {
        hideInfoWindow(infoWindowMarker);
        for (OnMapClickListener listener : new ArrayList<>(mapClickListeners)) {
            listener.onMapClick(latLng);
        }
    }

    /**
     * Acts like a tap on a visible, clickable marker of this map: calls the marker-click listener;
     * when there is none or it returns false, shows the marker's info window. Returns false when
     * the marker could not be tapped.
     */
    public boolean performMarkerClick(Marker marker) {
        if (!markers.contains(marker) || !marker.isVisible() || !marker.isClickable()) {
            return false;
        }
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            showInfoWindow(marker);
        }
        return true;
    }

    /** Acts like dragging a draggable marker of this map to a point. Returns false when it cannot be dragged. */
    public boolean performMarkerDrag(Marker marker, LatLng to) {
        if (!markers.contains(marker) || !marker.isVisible() || !marker.getOptions().isDraggable()) {
            return false;
        }
        if (markerDragListener != null) {
            markerDragListener.onMarkerDragStart(marker);
        }
        marker.setPosition(to);
        // The marker jumps straight to the end point, so onMarkerDrag is called only once, where
        // the SDK calls it repeatedly as the finger moves.
        if (markerDragListener != null) {
            markerDragListener.onMarkerDrag(marker);
            markerDragListener.onMarkerDragEnd(marker);
        }
        return true;
    }

    void saveState(Bundle out) {
        out.putDouble("amap.latitude", camera.target.latitude);
        out.putDouble("amap.longitude", camera.target.longitude);
        out.putFloat("amap.zoom", camera.zoom);
        out.putInt("amap.mapType", mapType);
    }

    void restoreState(Bundle in) {
        if (in == null || !in.containsKey("amap.zoom")) {
            return;
        }
        camera = new CameraPosition(new LatLng(in.getDouble("amap.latitude"), in.getDouble("amap.longitude")),
                clampZoom(in.getFloat("amap.zoom")));
        mapType = in.getInt("amap.mapType", MAP_TYPE_NORMAL);
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
