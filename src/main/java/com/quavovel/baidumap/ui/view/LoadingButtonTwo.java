package com.quavovel.baidumap.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button that can show a loading state: between showLoading and hideLoading its text is replaced
 * by an open ring drawn in the text colour. Whether it can be clicked meanwhile is left to the
 * caller.
 */
public class LoadingButtonTwo extends Button {

    private boolean loading;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    public LoadingButtonTwo(Context context) {
        this(context, null);
    }

    public LoadingButtonTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void showLoading() {
        loading = true;
        invalidate();
    }

    public void hideLoading() {
        loading = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loading) {
            super.onDraw(canvas);
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setColor(getCurrentTextColor());
        canvas.drawArc(ringBounds, -90, 270, false, ringPaint);
    }
}
