package com.quavovel.baidumap.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;

import app.res.LayoutIds;
import app.res.ViewIds2;

/**
 * Zoom in and out buttons for a Baidu MapView. Only constructors taking an AttributeSet exist, as
 * used when inflating from XML; setMapView must be called before a button is clicked. A button is
 * disabled at the map's zoom limit.
 */
public class ZoomControlViewBaiDu extends RelativeLayout implements View.OnClickListener{
    private MapView mapView;
    private Button zoomInButton;
    private Button zoomOutButton;

    public ZoomControlViewBaiDu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ZoomControlViewBaiDu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View controls = LayoutInflater.from(context).inflate(LayoutIds.zoomControl, null);
        zoomInButton = (Button) controls.findViewById(ViewIds2.zoomIn);
        zoomOutButton = (Button) controls.findViewById(ViewIds2.zoomOut);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        addView(controls);
    }

    @Override
    public void onClick(View view) {
        if (mapView == null) {
            throw new NullPointerException("you can call setMapView(MapView mapView) at first");
        }
        mapView.getMap().setMapStatus(view.getId() == ViewIds2.zoomIn
                ? MapStatusUpdateFactory.zoomIn() : MapStatusUpdateFactory.zoomOut());
        float zoom = mapView.getMap().getMapStatus().zoom;
        zoomInButton.setEnabled(zoom < mapView.getMap().getMaxZoomLevel());
        zoomOutButton.setEnabled(zoom > mapView.getMap().getMinZoomLevel());
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

}
