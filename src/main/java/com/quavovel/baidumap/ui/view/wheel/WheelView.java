/*
 * The adapter supplies the item count and texts, and currentItem and dragOffset are the state that
 * touch handling and drawing share. onTouchEvent adds finger movement to dragOffset and turns each
 * half item height passed into a step through setCurrentItem, which tells the listeners. onDraw
 * draws the items around currentItem shifted by dragOffset. Lifting the finger drops the offset,
 * so the current item snaps back to the middle. With no adapter the count is 0 and touches are
 * ignored.
 */
package com.quavovel.baidumap.ui.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker that shows a few items of its adapter, the current one in the middle between
 * two lines. Dragging up or down moves the current item one step for every item height the finger
 * travels; each step, like each setCurrentItem that changes the item, tells the changing
 * listeners.
 */
public class WheelView extends View {

    private WheelArrayAdapter<?> adapter;
    /**
     * This count sets the measured height and how many rows onDraw reaches on each side of the
     * current item.
     */
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Each item is 36dp tall; the same height spaces the rows, sets the drag step and adds width
     * in onMeasure.
     */
    private final float itemHeight;
    private final float textSize;
    /** How far the finger has moved the items since the last step, in pixels. */
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 36 * density;
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(density);
    }

    /**
     * Keeps the current item when the new adapter has it, otherwise moves it to the last item,
     * without telling the listeners.
     */
    public void setViewAdapter(WheelArrayAdapter<?> adapter) {
        this.adapter = adapter;
        // With an empty adapter, min gives -1 and max lifts it to 0, so currentItem is 0 even with
        // no items. Example: current item 7 and a new adapter of 5 items gives 4.
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        dragOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the adapter's items is ignored.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= itemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        // Listeners run over a copy, so one that adds a listener during the callback does not
        // break the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        float widest = 0;
        for (int i = 0; i < itemsCount(); i++) {
            CharSequence text = adapter.getItemText(i);
            // Indices here are in range, so getItemText does not return null; null items come back
            // as "".
            widest = Math.max(widest, textPaint.measureText(text, 0, text.length()));
        }
        // One item height is added beyond the widest text as side room. Example: at density 2,
        // itemHeight is 72, so text 100 pixels wide gives a width of 172 plus padding.
        int width = (int) Math.ceil(widest + itemHeight) + getPaddingLeft() + getPaddingRight();
        // Example: 5 visible items at itemHeight 72 give a height of 360 plus padding.
        int height = (int) Math.ceil(visibleItems * itemHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // Reaching one row past half the visible count draws the item being dragged in at an edge.
        // With 5 visible items, reach is 3, so items current - 3 to current + 3 are drawn.
        int reach = visibleItems / 2 + 1;
        for (int i = currentItem - reach; i <= currentItem + reach; i++) {
            if (i < 0 || i >= itemsCount()) {
                continue;
            }
            boolean current = i == currentItem;
            textPaint.setTextSize(current ? textSize * 1.1f : textSize);
            textPaint.setColor(current ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            float itemCenter = centerY + (i - currentItem) * itemHeight + dragOffset;
            // ascent is negative, so subtracting half of descent + ascent centres the glyphs on
            // itemCenter.
            float baseline = itemCenter - (textPaint.descent() + textPaint.ascent()) / 2f;
            CharSequence text = adapter.getItemText(i);
            canvas.drawText(text, 0, text.length(), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled or empty wheel pass on the whole gesture.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                // This stops scrolling parents from taking the vertical drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // dragOffset grows while the finger moves down.
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // A finger moving down brings the earlier items into the middle.
                while (dragOffset > itemHeight / 2 && currentItem > 0) {
                    // Subtracting a whole item height keeps the drawn rows where they were while
                    // currentItem moves. Example: at itemHeight 72, an offset of 40 is past 36, so
                    // it becomes -32 and the item above becomes current.
                    dragOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (dragOffset < -itemHeight / 2 && currentItem < itemsCount() - 1) {
                    dragOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                // At the first or last item no step can take up the offset, so it is held to half
                // an item height either way.
                dragOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, dragOffset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no fling; whatever offset is left on release is dropped, so the current
                // item snaps to the middle.
                dragOffset = 0;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }
}
