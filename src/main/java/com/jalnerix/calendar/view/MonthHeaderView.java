/*
 * Renders a month header with a title and previous/next month controls. Setup finds the three text
 * views by id and registers this view as the click listener of both controls, so their clicks come
 * back to onClick. onClick forwards each click to the listener from getListener() as a prevMonth
 * or nextMonth call. handlePrevNext only recolors the two controls, and updateTitle rewrites the
 * title text.
 */
package com.jalnerix.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jalnerix.calendar.R;
import com.jalnerix.calendar.base.BaseMonthHeaderView;

public class MonthHeaderView extends BaseMonthHeaderView implements View.OnClickListener {

    private TextView titleLabel;
    private TextView prevMonth;
    private TextView nextMonth;

    public MonthHeaderView(Context context) {
        super(context);
    }

    @Override
    protected void setupViews() {
        View titleLabel = this.findViewById(R.id.title);
        View prevMonth = this.findViewById(R.id.previous_month);
        View nextMonth = this.findViewById(R.id.next_month);
        this.titleLabel = (TextView) titleLabel;
        this.prevMonth = (TextView) prevMonth;
        this.nextMonth = (TextView) nextMonth;
        this.prevMonth.setOnClickListener(this);
        this.nextMonth.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_header;
    }

    /**
     * Enabled controls get dark grey and disabled ones light grey; clicks still reach onClick
     * either way.
     */
    @Override
    public void handlePrevNext(boolean showPrev, boolean showNext) {
        if (showPrev) {
            this.prevMonth.setTextColor(Color.parseColor("#666666"));
        } else {
            this.prevMonth.setTextColor(Color.parseColor("#D3D3D3"));
        }
        if (showNext) {
            this.nextMonth.setTextColor(Color.parseColor("#666666"));
        } else {
            this.nextMonth.setTextColor(Color.parseColor("#D3D3D3"));
        }
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, so neither branch runs.
        Integer p = v == null ? null : v.getId();
        if (p != null && p == R.id.previous_month) {
            // With no listener set, the click is dropped.
            MonthChangeListener listener = getListener();
            if (listener != null) {
                listener.prevMonth();
            }
        } else if (p != null && p == R.id.next_month) {
            MonthChangeListener listener1 = getListener();
            if (listener1 != null) {
                listener1.nextMonth();
            }
        }
    }

    @Override
    public void updateTitle(int year, int month) {
        // The month is shown exactly as passed, with no padding or offset.
        String label = year + "年" + month + "月";
        this.titleLabel.setText(label);
    }

}
