/*
 * A two-state slide switch drawn from three bitmaps: an off background, an on background and a
 * thumb. Touch events move thumbX while the finger drags. On release or cancel, the half-width of
 * the background decides the new checked state, and the change listener fires only when that state
 * flips. onDraw picks the background and thumb position from the drag position, the checked flag
 * or a pending setCheck, then clamps the thumb inside the background. With slipping disabled, a
 * release calls the click listener instead of toggling.
 */
package com.quavovel.baidumap.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.res.ViewIds;

public class SlipButton extends View {
    public interface OnChangedListener {
        void onChange(boolean checkState);
    }

    public interface ViewClickListener {
        void onClick(SlipButton button);
    }

    private boolean checked = false;
    private boolean dragging = false;
    private float downX;
    /**
     * X of the finger in pixels from the view's left edge; while dragging the thumb is centred on
     * it.
     */
    private float thumbX;
    private Bitmap bitmapOff;
    private Bitmap bitmapOn;
    private Bitmap bitmapThumb;
    /**
     * Set by setOnChangedListener and checked before onChange is called.
     */
    private boolean hasListener = false;
    private Rect leftRect;
    private Rect rightRect;
    private OnChangedListener onChangedListener;
    private Boolean enableSlip = true;
    private ViewClickListener viewClickListener;
    /**
     * Set by setCheck(true) so the next draw forces the on background and the right thumb
     * position; onDraw clears it after that one frame.
     */
    private boolean checkPending;

    public SlipButton(Context context) {
        super(context);
        loadBitmaps();
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
    }

    public SlipButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBitmaps();
    }

    private void loadBitmaps() {
        bitmapOn = BitmapFactory.decodeResource(getResources(), ViewIds.slipButtonOn);
        bitmapOff = BitmapFactory.decodeResource(getResources(), ViewIds.slipButtonOff);
        bitmapThumb = BitmapFactory.decodeResource(getResources(), ViewIds.slipButtonThumb);
        // Thumb slots at the two ends of the off bitmap, for example off width 100 and thumb width
        // 40 give left 0 and right 60.
        leftRect = new Rect(0, 0, bitmapThumb.getWidth(), bitmapThumb.getHeight());
        rightRect = new Rect(bitmapOff.getWidth() - bitmapThumb.getWidth(), 0, bitmapOff.getWidth(), bitmapThumb.getHeight());
    }

    public void deInit() {
        if (bitmapOff != null && !bitmapOff.isRecycled()) {
            bitmapOff.recycle();
        }

        if (bitmapOn != null && !bitmapOn.isRecycled()) {
            bitmapOn.recycle();
        }

        if (bitmapThumb != null && !bitmapThumb.isRecycled()) {
            bitmapThumb.recycle();
        }

    }

    public boolean getCheck() {
        return checked;
    }

    public Boolean getEnableSlip() {
        return enableSlip;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        float slipButtonLeft;
        // Integer half-width threshold: with width 100, thumbX 50 already shows the on background.
        if (thumbX < (float) (bitmapOn.getWidth() / 2)) {
            canvas.drawBitmap(bitmapOff, matrix, paint);
        } else {
            canvas.drawBitmap(bitmapOn, matrix, paint);
        }

        if (dragging) {
            if (thumbX >= (float) bitmapOn.getWidth()) {
                // Precedence gives width minus half the thumb, e.g. 100 - 20 = 80, which the clamp
                // below reduces to 60.
                slipButtonLeft = (float) (bitmapOn.getWidth() - bitmapThumb.getWidth() / 2);
            } else if (thumbX < 0.0F) {
                slipButtonLeft = 0.0F;
            } else {
                // Centres the thumb on the finger: thumbX 50 with thumb 40 gives left 30.
                slipButtonLeft = thumbX - (float) (bitmapThumb.getWidth() / 2);
            }
        } else if (checked) {
            slipButtonLeft = (float) rightRect.left;
            canvas.drawBitmap(bitmapOn, matrix, paint);
        } else {
            slipButtonLeft = (float) leftRect.left;
            canvas.drawBitmap(bitmapOff, matrix, paint);
        }

        if (checkPending) {
            canvas.drawBitmap(bitmapOn, matrix, paint);
            slipButtonLeft = (float) rightRect.left;
            checkPending = !checkPending;
        }

        // Keeps the thumb fully inside the background, in the range 0 to width minus thumb width.
        if (slipButtonLeft < 0.0F) {
            slipButtonLeft = 0.0F;
        } else if (slipButtonLeft > (float) (bitmapOn.getWidth() - bitmapThumb.getWidth())) {
            slipButtonLeft = (float) (bitmapOn.getWidth() - bitmapThumb.getWidth());
        }

        canvas.drawBitmap(bitmapThumb, slipButtonLeft, 0.0F, paint);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs; the view is always the size of the off bitmap.
        this.setMeasuredDimension(bitmapOff.getWidth(), bitmapOff.getHeight());
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN. Returning false for a touch right of or below the bitmap means the rest
            // of that gesture is not delivered here.
            case 0:
                if (event.getX() > (float) bitmapOn.getWidth() || event.getY() > (float) bitmapOn.getHeight()) {
                    return false;
                }

                dragging = true;
                // With slipping disabled, downX keeps its earlier value, which starts at 0.
                if (enableSlip) {
                    downX = event.getX();
                }

                thumbX = downX;
                break;
            // ACTION_UP decides the state from the release x, not from thumbX.
            case 1:
                dragging = false;
                boolean wasChecked = checked;
                if (enableSlip) {
                    if (event.getX() >= (float) (bitmapOn.getWidth() / 2)) {
                        thumbX = (float) (bitmapOn.getWidth() - bitmapThumb.getWidth() / 2);
                        checked = true;
                    } else {
                        thumbX -= (float) (bitmapThumb.getWidth() / 2);
                        checked = false;
                    }

                    if (hasListener && wasChecked != checked) {
                        onChangedListener.onChange(checked);
                    }
                } else if (viewClickListener != null) {
                    viewClickListener.onClick(this);
                }
                break;
            case 2:
                if (enableSlip) {
                    thumbX = event.getX();
                }
                break;
            // ACTION_CANCEL has no release point, so the last thumbX decides the state.
            case 3:
                dragging = false;
                boolean previousChecked = checked;
                if (thumbX >= (float) (bitmapOn.getWidth() / 2)) {
                    thumbX = (float) (bitmapOn.getWidth() - bitmapThumb.getWidth() / 2);
                    checked = true;
                } else {
                    thumbX -= (float) (bitmapThumb.getWidth() / 2);
                    checked = false;
                }

                if (hasListener && previousChecked != checked) {
                    onChangedListener.onChange(checked);
                }
        }

        // Every event is consumed and triggers a redraw, so move and up events keep arriving.
        invalidate();
        return true;
    }

    /**
     * Does not call the change listener; only touch changes report through it.
     */
    public void setCheck(boolean c) {
        checkPending = c;
        checked = c;
        invalidate();
    }

    public void setEnableSlip(Boolean t) {
        enableSlip = t;
    }

    public void setOnChangedListener(OnChangedListener listener) {
        hasListener = true;
        onChangedListener = listener;
    }

    public void setOnViewClick(ViewClickListener listener) {
        viewClickListener = listener;
    }
}
