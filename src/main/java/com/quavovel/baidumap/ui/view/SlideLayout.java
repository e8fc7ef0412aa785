package com.quavovel.baidumap.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that slides sideways to show a menu. The first child is the content and fills the
 * row; the second child is the menu, laid out just past the right edge. A horizontal drag scrolls
 * the row with the finger; on release it snaps open (menu fully shown) when more than half the
 * menu is out, otherwise closed. Sliding can be switched off with setScrollTag(false).
 */
public class SlideLayout extends FrameLayout {

    public interface OnStateChangeListener {
        void onOpen(SlideLayout layout);

        /** Called when a horizontal drag of this row starts. */
        void onMove(SlideLayout layout);

        void onClose(SlideLayout layout);
    }

    private final int touchSlop;
    private boolean scrollTag = true;
    private boolean open;
    private boolean sliding;
    private float downX;
    private float downY;
    private float lastX;
    private OnStateChangeListener onStateChangeListener;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        onStateChangeListener = listener;
    }

    /**
     * Turns sliding on or off. Turning it off closes an open menu.
     */
    public void setScrollTag(boolean scrollTag) {
        this.scrollTag = scrollTag;
        if (!scrollTag) {
            closeMenu();
        }
    }

    public void closeMenu() {
        scrollTo(0, 0);
        if (open) {
            open = false;
            if (onStateChangeListener != null) {
                onStateChangeListener.onClose(this);
            }
        }
    }

    private void openMenu() {
        scrollTo(menuWidth(), 0);
        if (!open) {
            open = true;
            if (onStateChangeListener != null) {
                onStateChangeListener.onOpen(this);
            }
        }
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 1) {
            // The menu is as tall as the row and as wide as it wants to be.
            View menu = getChildAt(1);
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, height);
        }
        if (getChildCount() > 1) {
            getChildAt(1).layout(width, 0, width + menuWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scrollTag) {
            return false;
        }
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollTag) {
            return super.onTouchEvent(event);
        }
        track(event);
        return true;
    }

    /** Follows one gesture; returns whether it has become a slide. */
    private boolean track(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = event.getY();
                lastX = x;
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!sliding) {
                    float dx = Math.abs(x - downX);
                    if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                        sliding = true;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (onStateChangeListener != null) {
                            onStateChangeListener.onMove(this);
                        }
                    }
                }
                if (sliding) {
                    int target = (int) (getScrollX() + lastX - x);
                    scrollTo(Math.max(0, Math.min(menuWidth(), target)), 0);
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    if (getScrollX() > menuWidth() / 2) {
                        openMenu();
                    } else {
                        closeMenu();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return sliding;
    }
}
