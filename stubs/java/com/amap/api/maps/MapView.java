/* Stand-in for the AMap map SDK (not served): a FrameLayout that owns one AMap, draws its overlays on a plain background and shows its info window. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MapView extends FrameLayout {
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String state = "new";

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        map.restoreState(savedInstanceState);
        state = "created";
    }

    public void onResume() {
        state = "resumed";
    }

    public void onPause() {
        state = "paused";
    }

    public void onDestroy() {
        map.destroy();
        state = "destroyed";
    }

    public void onSaveInstanceState(Bundle outState) {
        map.saveState(outState);
    }

    /** The last lifecycle call forwarded: "new", "created", "resumed", "paused" or "destroyed". */
    public String getState() {
        return state;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.getInfoWindowMarker();
        View window = map.getInfoWindowView();
        if (marker == null || window == null || marker.getPosition() == null) {
            return;
        }
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        MarkerOptions o = marker.getOptions();
        BitmapDescriptor icon = o.getIcon();
        int iconHeight = icon != null ? icon.getHeight() : 0;
        int w = window.getMeasuredWidth();
        int h = window.getMeasuredHeight();
        int x = p.x - w / 2 + o.getInfoWindowOffsetX();
        int y = Math.round(p.y - o.getAnchorV() * iconHeight) - h + o.getInfoWindowOffsetY();
        window.layout(x, y, x + w, y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A flat colour stands in for the base map (darker for satellite), and tile overlays are
        // never drawn, whereas the SDK paints map imagery and tile images.
        canvas.drawColor(map.getMapType() == AMap.MAP_TYPE_SATELLITE ? 0xFF3E4A3D : 0xFFF1EEE8);
        Projection pr = map.getProjection();
        double pixelsPerMetre = Projection.pixelsPerDegree(map.getCameraPosition().zoom) / 111320.0;
        for (Circle c : map.getCircles()) {
            if (c.getCenter() == null) {
                continue;
            }
            Point p = pr.toScreenLocation(c.getCenter());
            float r = (float) (c.getRadius() * pixelsPerMetre);
            fill(c.getOptions().getFillColor());
            canvas.drawCircle(p.x, p.y, r, paint);
            // Circles are outlined in black whatever stroke colour is set, unlike the SDK, which
            // uses the circle's own stroke colour.
            if (stroke(Color.BLACK, c.getOptions().getStrokeWidth())) {
                canvas.drawCircle(p.x, p.y, r, paint);
            }
        }
        for (Polygon pg : map.getPolygons()) {
            Path path = path(pr, pg.getPoints());
            path.close();
            fill(pg.getOptions().getFillColor());
            canvas.drawPath(path, paint);
            if (stroke(pg.getOptions().getStrokeColor(), pg.getOptions().getStrokeWidth())) {
                canvas.drawPath(path, paint);
            }
        }
        for (Polyline pl : map.getPolylines()) {
            // Every polyline is stroked in one fixed blue at its width; any colour in its options
            // plays no part here, whereas the SDK draws the line in that colour.
            stroke(0xFF2F7CF6, pl.getOptions().getWidth());
            canvas.drawPath(path(pr, pl.getPoints()), paint);
        }
        List<Marker> markers = new ArrayList<>(map.getMarkers());
        markers.sort(Comparator.comparingDouble(Marker::getZIndex));
        for (Marker m : markers) {
            if (!m.isVisible() || m.getPosition() == null) {
                continue;
            }
            Point p = pr.toScreenLocation(m.getPosition());
            BitmapDescriptor icon = m.getOptions().getIcon();
            Bitmap bitmap = icon != null ? icon.getBitmap() : null;
            canvas.save();
            canvas.rotate(-m.getRotateAngle(), p.x, p.y);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, p.x - m.getOptions().getAnchorU() * bitmap.getWidth(),
                        p.y - m.getOptions().getAnchorV() * bitmap.getHeight(), null);
            } else {
                fill(Color.RED);
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
            canvas.restore();
        }
    }

    private void fill(int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    private boolean stroke(int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        return width > 0;
    }

    private static Path path(Projection pr, List<LatLng> points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = pr.toScreenLocation(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        return path;
    }
}
