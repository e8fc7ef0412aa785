/*
 * Stand-in for Android-PickerView 3.x (not served): a date/time picker with year, month, day,
 * hour, minute and second wheels (setType picks the shown ones); confirm calls the select
 * listener with the chosen Date, kept inside the range.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final Calendar startDate;
    private final Calendar endDate;
    private final int startYear;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.dialog, builder.decorView);
        listener = builder.listener;
        startDate = builder.startDate;
        endDate = builder.endDate;
        startYear = startDate == null ? 1900 : startDate.get(Calendar.YEAR);
        int endYear = endDate == null ? 2100 : Math.max(startYear, endDate.get(Calendar.YEAR));
        if (builder.layoutRes != 0) {
            // The wheel row is always added below this inflated layout, whereas the library
            // expects the custom layout itself to hold the time wheels.
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, rootView, false);
            rootView.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            addTitleBar(null, builder.cancelColor, builder.submitColor);
        }
        int[] first = {startYear, 1, 1, 0, 0, 0};
        int[] last = {endYear, 12, 31, 23, 59, 59};
        LinearLayout row = new LinearLayout(context);
        // The day wheel always lists 1 to 31, and the month wheel lists all twelve months whatever
        // the range. The library shortens the day wheel to the month's length and trims months and
        // days outside the range, so here an impossible or out-of-range pick is only corrected in
        // getDate.
        for (int i = 0; i < wheels.length; i++) {
            List<String> items = new ArrayList<>();
            for (int value = first[i]; value <= last[i]; value++) {
                items.add((i < 3 ? String.valueOf(value) : String.format("%02d", value)) + builder.labels[i]);
            }
            wheels[i] = new WheelView(context);
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        rootView.addView(row);
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    /** Turns the wheels to the date (kept inside the range). */
    public void setDate(Calendar date) {
        Calendar clamped = clamp((Calendar) date.clone());
        for (int i = 0; i < wheels.length; i++) {
            int value = clamped.get(FIELDS[i]);
            wheels[i].setCurrentItem(i == 0 ? value - startYear : i == 2 ? value - 1 : value);
        }
    }

    private Calendar clamp(Calendar date) {
        if (startDate != null && date.before(startDate)) {
            return (Calendar) startDate.clone();
        }
        if (endDate != null && date.after(endDate)) {
            return (Calendar) endDate.clone();
        }
        return date;
    }

    /** The date the wheels show now. */
    public Date getDate() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        // A day past the month's end falls back to that month's last day: day wheel index 30 (day
        // 31) with February 2023 gives 28.
        date.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getCurrentItem() + 1,
                date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < wheels.length; i++) {
            date.set(FIELDS[i], wheels[i].getCurrentItem());
        }
        return clamp(date).getTime();
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(getDate(), clickView);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** The builder under its 4.x name. */
    public static class TimePickerBuilder extends Builder {
        public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
            super(context, listener);
        }
    }

    /** The custom-layout listener as the 4.x code names it beside the picker. */
    public interface CustomListener extends com.bigkoo.pickerview.listener.CustomListener {
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private final String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private int submitColor = Color.BLUE;
        private int cancelColor = Color.BLUE;
        private Calendar startDate;
        private Calendar endDate;
        private Calendar date;
        private boolean dialog;
        private int layoutRes;
        private com.bigkoo.pickerview.listener.CustomListener customListener;
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** Units written after each wheel's numbers; a null keeps the default. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            String[] given = {year, month, day, hours, mins, seconds};
            for (int i = 0; i < given.length; i++) {
                if (given[i] != null) {
                    labels[i] = given[i];
                }
            }
            return this;
        }

        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        /** Replaces the title bar with this layout; customListener wires its buttons. */
        public Builder setLayoutRes(int layoutRes, com.bigkoo.pickerview.listener.CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
