/*
 * Zoom-in and zoom-out buttons bound to an AMap MapView. setMapView must be called first; it
 * stores the view and caches its min and max zoom levels. A click animates the camera one level,
 * then passes the camera zoom, truncated to an int, and the clicked button id to
 * updateZoomButtons. updateZoomButtons switches each button's enabled state and background near
 * the zoom ends. refresh sets the same states from a zoom value supplied by the caller.
 */
package com.quavovel.baidumap.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.ViewIds2;

public class ZoomControlView extends RelativeLayout implements View.OnClickListener {
    /**
     * Cached by setMapView and used only for the mid-range test in updateZoomButtons.
     */
    private float maxZoom;
    private float minZoom;
    private MapView mapView;
    private Button zoomInButton;
    private Button zoomOutButton;

    public ZoomControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent and then added as this layout's only child.
        View mapZoomControlView = LayoutInflater.from(getContext()).inflate(LayoutIds.zoomControl, null);
        zoomInButton = (Button) mapZoomControlView.findViewById(ViewIds2.zoomIn);
        zoomOutButton = (Button) mapZoomControlView.findViewById(ViewIds2.zoomOut);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        addView(mapZoomControlView);
    }

    private void updateZoomButtons(int zoomLevel, int clickedId) {
        if (mapView == null) {
            throw new NullPointerException("you can call setMapView(MapView mapView) at first");
        }
        // The fixed levels apply only for the matching button: a zoom-in click that reads 19
        // disables zoom-in, and a zoom-out click that reads 20 enables it again.
        if (zoomLevel == 19 && clickedId == ViewIds2.zoomIn) {
            zoomInButton.setEnabled(false);
            zoomInButton.setBackgroundResource(ViewIds.zoomInDisabled);
        } else if (zoomLevel == 20 && clickedId == ViewIds2.zoomOut) {
            zoomInButton.setEnabled(true);
            zoomInButton.setBackgroundResource(ViewIds.zoomInNormal);
        }
        // A zoom-out click that reads 4 disables zoom-out, and a zoom-in click that reads 3
        // enables it again.
        if (zoomLevel == 4 && clickedId == ViewIds2.zoomOut) {
            zoomOutButton.setEnabled(false);
            zoomOutButton.setBackgroundResource(ViewIds.zoomOutDisabled);
        } else if (zoomLevel == 3 && clickedId == ViewIds2.zoomIn) {
            zoomOutButton.setEnabled(true);
            zoomOutButton.setBackgroundResource(ViewIds.zoomOutNormal);
        }
        // Both bounds are strict: with min 3 and max 20, levels 5 to 18 re-enable any disabled
        // button.
        if (((float) zoomLevel) > this.minZoom + 1.0f && ((float) zoomLevel) < this.maxZoom - 1.0f) {
            if (!zoomOutButton.isEnabled()) {
                zoomOutButton.setEnabled(true);
                zoomOutButton.setBackgroundResource(ViewIds.zoomOutNormal);
            }
            if (!zoomInButton.isEnabled()) {
                zoomInButton.setEnabled(true);
                zoomInButton.setBackgroundResource(ViewIds.zoomInNormal);
            }
        }
    }

    public void onClick(View view) {
        if (mapView == null) {
            throw new NullPointerException("you can call setMapView(MapView mapView) at first");
        }
        if (view.getId() == ViewIds2.zoomIn) {
            mapView.getMap().animateCamera(CameraUpdateFactory.zoomIn());
            mapView.refreshDrawableState();
        } else if (view.getId() == ViewIds2.zoomOut) {
            mapView.getMap().animateCamera(CameraUpdateFactory.zoomOut());
            mapView.refreshDrawableState();
        }
        // The zoom is truncated, so 18.7 is passed as 18.
        updateZoomButtons((int) mapView.getMap().getCameraPosition().zoom, view.getId());
    }

    public void refresh(float zoom) {
        // Exact float comparisons: only exactly 20 or 3 disable a button, and a value such as 19.5
        // re-enables both.
        if (zoom == 20.0f) {
            zoomInButton.setEnabled(false);
            zoomInButton.setBackgroundResource(ViewIds.zoomInDisabled);
        } else if (zoom == 3.0f) {
            zoomOutButton.setEnabled(false);
            zoomOutButton.setBackgroundResource(ViewIds.zoomOutDisabled);
        } else {
            if (!zoomInButton.isEnabled()) {
                zoomInButton.setEnabled(true);
                zoomInButton.setBackgroundResource(ViewIds.zoomInNormal);
            }
            if (!zoomOutButton.isEnabled()) {
                zoomOutButton.setEnabled(true);
                zoomOutButton.setBackgroundResource(ViewIds.zoomOutNormal);
            }
        }
    }

    public void setMapView(MapView mapview) {
        mapView = mapview;
        // Calls getMap right away, so the MapView must already provide its map.
        maxZoom = mapview.getMap().getMaxZoomLevel();
        minZoom = mapview.getMap().getMinZoomLevel();
    }
}
