/* Stand-in for the Baidu map SDK's route overlay helper (not served): draws a driving route as a line with start and end markers. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;
    private final List<Overlay> overlays = new ArrayList<>();
    private DrivingRouteLine route;

    public DrivingRouteOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(DrivingRouteLine route) {
        this.route = route;
    }

    public void addToMap() {
        removeFromMap();
        if (route == null || route.getPoints().isEmpty()) {
            return;
        }
        List<LatLng> points = route.getPoints();
        overlays.add(map.addOverlay(new PolylineOptions().points(points).width(10).color(0xFF43A047)));
        overlays.add(map.addOverlay(new MarkerOptions().position(points.get(0)).title("起点")));
        overlays.add(map.addOverlay(new MarkerOptions().position(points.get(points.size() - 1)).title("终点")));
    }

    public void removeFromMap() {
        for (Overlay o : overlays) {
            o.remove();
        }
        overlays.clear();
    }

    /** Centres the map on the middle of the route. */
    public void zoomToSpan() {
        // This keeps the current zoom and uses only the route's end points, while the Baidu SDK's
        // overlay helper fits the map to the bounds of all the overlays it added.
        if (route == null || route.getPoints().isEmpty()) {
            return;
        }
        LatLng a = route.getPoints().get(0);
        LatLng b = route.getPoints().get(route.getPoints().size() - 1);
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(
                new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2)));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return overlays.contains(marker);
    }
}
