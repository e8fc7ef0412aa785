/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served): a ViewGroup hosting its content with an
 * optional header and footer; keeps its flags and listener and runs refresh / load-more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * State changes happen only through autoRefresh, autoLoadmore or a released drag, with none of the
 * library's drag-following or animation.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshLoadmoreListener listener;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public boolean isEnableLoadmore() {
        return enableLoadmore;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /** Starts a refresh as a pull would: enters the refreshing state and calls onRefresh. */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        RefreshHeader header = header();
        if (header != null) {
            // This stub passes 0 as the extend height, where the library passes the header's
            // computed extend height.
            header.onStartAnimator(this, header.getView().getHeight(), 0);
        }
        requestLayout();
        // The listener is called before autoRefresh returns, unlike the library, which calls it
        // after its pull-down animation.
        if (listener != null) {
            listener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as a pull-up would: enters the loading state and calls onLoadmore. */
    @Override
    public boolean autoLoadmore() {
        if (refreshing || loading || !enableLoadmore) {
            return false;
        }
        loading = true;
        RefreshFooter footer = footer();
        if (footer != null) {
            footer.onStartAnimator(this, footer.getView().getHeight(), 0);
        }
        requestLayout();
        if (listener != null) {
            listener.onLoadmore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> finishRefresh(true), delayed);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (refreshing) {
            refreshing = false;
            RefreshHeader header = header();
            if (header != null) {
                header.onFinish(this, success);
            }
            requestLayout();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(() -> finishLoadmore(true), delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        if (loading) {
            loading = false;
            RefreshFooter footer = footer();
            if (footer != null) {
                footer.onFinish(this, success);
            }
            requestLayout();
        }
        return this;
    }

    /** A vertical drag past a threshold, with the content at its edge, refreshes or loads more. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = content();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && content != null) {
            // Only the gap between down and up is measured, against a fixed 60 dp, with no drag
            // tracking as in the library.
            float dy = event.getY() - downY;
            float trigger = 60 * getResources().getDisplayMetrics().density;
            if (dy > trigger && !content.canScrollVertically(-1)) {
                autoRefresh();
            } else if (-dy > trigger && !content.canScrollVertically(1)) {
                autoLoadmore();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private RefreshHeader header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                return (RefreshHeader) getChildAt(i);
            }
        }
        return null;
    }

    private RefreshFooter footer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshFooter) {
                return (RefreshFooter) getChildAt(i);
            }
        }
        return null;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean edge = child instanceof RefreshHeader || child instanceof RefreshFooter;
            child.measure(exactWidth, MeasureSpec.makeMeasureSpec(height,
                    edge ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        RefreshHeader header = header();
        RefreshFooter footer = footer();
        int headerHeight = header == null ? 0 : header.getView().getMeasuredHeight();
        int footerHeight = footer == null ? 0 : footer.getView().getMeasuredHeight();
        // The offset is applied at once on the next layout, where the library animates it.
        int offset = refreshing ? headerHeight : loading ? -footerHeight : 0;
        View content = content();
        if (content != null) {
            content.layout(0, offset, width, height + offset);
        }
        if (header != null) {
            header.getView().layout(0, offset - headerHeight, width, offset);
        }
        if (footer != null) {
            footer.getView().layout(0, height + offset, width, height + offset + footerHeight);
        }
    }
}
