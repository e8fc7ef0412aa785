package com.jalnerix.calendar.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * The month header: inflates getLayoutId() into itself, then setupViews() finds its views.
 * Prev/next clicks go to the listener; the calendar calls updateTitle and handlePrevNext.
 */
public abstract class BaseMonthHeaderView extends FrameLayout {

    public interface MonthChangeListener {
        void prevMonth();

        void nextMonth();
    }

    private MonthChangeListener listener;

    public BaseMonthHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        setupViews();
    }

    protected abstract void setupViews();

    protected abstract int getLayoutId();

    /** Shows whether a previous and a next month can be reached. */
    public abstract void handlePrevNext(boolean showPrev, boolean showNext);

    /** month is 1-12. */
    public abstract void updateTitle(int year, int month);

    public MonthChangeListener getListener() {
        return listener;
    }

    public void setListener(MonthChangeListener listener) {
        this.listener = listener;
    }
}
