/* Stand-in for the Baidu map SDK (not served): a ViewGroup that owns one BaiduMap, draws its overlays on a plain background and places child views at map points. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.map.N;

public class MapView extends ViewGroup {
    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String state = "new";

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new BaiduMap(this);
        addView(new N(context), new LayoutParams(60, 120));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only records the state in this stub, while the SDK's onResume and onPause also resume and
     * pause the map's rendering.
     */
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

    /** The last lifecycle call forwarded: "new", "resumed", "paused" or "destroyed". */
    public String getState() {
        return state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : unspecified,
                    lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : unspecified);
        }
    }

    /** A map-mode child stands with its bottom centre on its point, moved by its offsets; other children at their point (the zoom buttons bottom right). */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x;
            int y;
            if (child instanceof N) {
                x = getWidth() - w;
                y = getHeight() - h;
            } else if (child.getLayoutParams() instanceof MapViewLayoutParams) {
                MapViewLayoutParams lp = (MapViewLayoutParams) child.getLayoutParams();
                if (lp.layoutMode == MapViewLayoutParams.ELayoutMode.mapMode && lp.position != null) {
                    Point p = map.getProjection().toScreenLocation(lp.position);
                    x = p.x - w / 2 + lp.xOffset;
                    y = p.y - h + lp.yOffset;
                } else {
                    x = lp.point.x + lp.xOffset;
                    y = lp.point.y + lp.yOffset;
                }
            } else {
                x = 0;
                y = 0;
            }
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A flat colour stands in for the map tiles the SDK draws, so satellite mode differs only
        // in this colour.
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? 0xFF3E4A3D : 0xFFF1EEE8);
        Projection pr = map.getProjection();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Polyline) {
                Polyline line = (Polyline) o;
                Path path = new Path();
                for (int i = 0; i < line.getPoints().size(); i++) {
                    Point p = pr.toScreenLocation(line.getPoints().get(i));
                    if (i == 0) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.getColor());
                paint.setStrokeWidth(line.getWidth());
                canvas.drawPath(path, paint);
            } else if (o instanceof Marker) {
                Marker m = (Marker) o;
                if (m.getPosition() == null) {
                    continue;
                }
                Point p = pr.toScreenLocation(m.getPosition());
                Bitmap bitmap = m.getIcon() != null ? m.getIcon().getBitmap() : null;
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, p.x - m.getAnchorX() * bitmap.getWidth(),
                            p.y - m.getAnchorY() * bitmap.getHeight(), null);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(0xFFE53935);
                    canvas.drawCircle(p.x, p.y, 12, paint);
                }
            }
        }
        MyLocationData me = map.getLocationData();
        if (map.isMyLocationEnabled() && me != null) {
            Point p = pr.toScreenLocation(new com.baidu.mapapi.model.LatLng(me.latitude, me.longitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p.x, p.y, 10, paint);
        }
    }
}
