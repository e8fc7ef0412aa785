/*
 * Stand-in for the HighLight guide library (not served): keeps its target views and their guide
 * layouts; show() lays a dimmed overlay over the activity's content with the targets cut out and
 * the guides beside them, next() steps through them one at a time, remove() takes it away.
 */
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;

public class HighLight implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Context context;
    private final ViewGroup anchor;
    private final List<ViewPosInfo> viewRects = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean intercept = true;
    private boolean next;
    private int shownIndex;
    private HighLightInterface.OnLayoutCallback onLayoutCallback;
    private Overlay overlay;

    public HighLight(Context context) {
        this.context = context;
        anchor = ((Activity) context).findViewById(android.R.id.content);
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /** Whether a click on the overlay takes it away (or steps to the next guide). */
    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /** Whether the overlay catches touches instead of passing them to the views below. */
    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    /** Shows the targets one at a time, moved on by next(). */
    public HighLight enableNext() {
        next = true;
        return this;
    }

    public boolean isNext() {
        return next;
    }

    public HighLight setOnLayoutCallback(HighLightInterface.OnLayoutCallback callback) {
        onLayoutCallback = callback;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (onLayoutCallback != null) {
            onLayoutCallback.onLayouted();
        }
    }

    /** Adds the view with id viewId as a target, with the guide layout decorLayoutId beside it. */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        View view = anchor.findViewById(viewId);
        if (view != null) {
            viewRects.add(new ViewPosInfo(view, decorLayoutId, onPosCallback, lightShape));
        }
        return this;
    }

    public HighLight show() {
        if (overlay != null) {
            return this;
        }
        overlay = new Overlay(context);
        if (intercept) {
            overlay.setOnClickListener(v -> {
                if (autoRemove) {
                    if (next) {
                        next();
                    } else {
                        remove();
                    }
                }
            });
        }
        shownIndex = 0;
        anchor.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.showGuides();
        return this;
    }

    /** With enableNext, shows the next target; after the last one the overlay goes away. */
    public HighLight next() {
        if (overlay == null) {
            return this;
        }
        shownIndex++;
        if (shownIndex >= viewRects.size()) {
            remove();
        } else {
            overlay.showGuides();
        }
        return this;
    }

    public HighLight remove() {
        if (overlay != null) {
            anchor.removeView(overlay);
            overlay = null;
        }
        return this;
    }

    public boolean isShowing() {
        return overlay != null;
    }

    private List<ViewPosInfo> shown() {
        if (!next) {
            return viewRects;
        }
        return shownIndex < viewRects.size() ? viewRects.subList(shownIndex, shownIndex + 1) : new ArrayList<>();
    }

    private RectF rectOf(View view) {
        int[] anchorAt = new int[2];
        int[] viewAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        view.getLocationInWindow(viewAt);
        float left = viewAt[0] - anchorAt[0];
        float top = viewAt[1] - anchorAt[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    private final class Overlay extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void showGuides() {
            removeAllViews();
            for (ViewPosInfo info : shown()) {
                RectF rect = rectOf(info.view);
                MarginInfo margins = new MarginInfo();
                info.onPosCallback.getPos(anchor.getWidth() - rect.right, anchor.getHeight() - rect.bottom, rect, margins);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftMargin = (int) margins.leftMargin;
                params.topMargin = (int) margins.topMargin;
                params.rightMargin = (int) margins.rightMargin;
                params.bottomMargin = (int) margins.bottomMargin;
                params.gravity = (margins.rightMargin != 0 && margins.leftMargin == 0 ? Gravity.END : Gravity.START)
                        | (margins.bottomMargin != 0 && margins.topMargin == 0 ? Gravity.BOTTOM : Gravity.TOP);
                addView(LayoutInflater.from(context).inflate(info.decorLayoutId, this, false), params);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xCC000000);
            for (ViewPosInfo info : shown()) {
                info.lightShape.shape(canvas, rectOf(info.view), clearPaint);
            }
            canvas.restoreToCount(saved);
        }
    }

    /** Where a guide goes, in px from the overlay's edges. */
    public static class MarginInfo {
        public float leftMargin;
        public float topMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    /** Places a guide: rightMargin/bottomMargin are the target's distances to the right/bottom edge. */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Cuts the target's shape out of the dimmed overlay, drawing with paint. */
    public interface LightShape {
        void shape(Canvas canvas, RectF target, Paint paint);
    }

    public static class ViewPosInfo {
        public final View view;
        public final int decorLayoutId;
        public final OnPosCallback onPosCallback;
        public final LightShape lightShape;

        ViewPosInfo(View view, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
            this.view = view;
            this.decorLayoutId = decorLayoutId;
            this.onPosCallback = onPosCallback;
            this.lightShape = lightShape;
        }
    }
}
