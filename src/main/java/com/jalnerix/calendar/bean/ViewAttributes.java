/*
 * Supplies the calendar views' fixed colours and sizes. The colours are parsed once for each
 * instance. The two font sizes are converted from dp to pixels in the constructor with the
 * context's display density.
 */
package com.jalnerix.calendar.bean;

import android.content.Context;
import android.graphics.Color;

import com.jalnerix.calendar.util.DisplayUtils;

/**
 * Colours (ARGB), font sizes (px) and week labels of the calendar views, at their defaults.
 */
public class ViewAttributes {

    private final int weekTitleColor = Color.parseColor("#666666");
    /**
     * Set in the constructor: 13dp becomes 26px at display density 2.
     */
    private final float weekTitleFontSize;
    /** Seven labels separated by "、", Monday first. */
    private final String weekTitleLabel = "一、二、三、四、五、六、日";
    private final int dayColor = Color.parseColor("#333333");
    private final int disabledDayColor = Color.parseColor("#D3D3D3");
    private final int selectedDayColor = Color.WHITE;
    /**
     * CalendarPageView fills the circle behind a selected day with this colour and draws the day's
     * number in selectedDayColor.
     */
    private final int selectedBgColor = Color.parseColor("#3F8CFF");
    /**
     * Painted as the band behind the days between the start and end of a range.
     */
    private final int rangeBgColor = Color.parseColor("#D9E8FF");
    /**
     * Set in the constructor: 15dp becomes 30px at display density 2.
     */
    private final float dayFontSize;

    public ViewAttributes(Context context) {
        weekTitleFontSize = DisplayUtils.dp2px(context, 13f);
        dayFontSize = DisplayUtils.dp2px(context, 15f);
    }

    public int getWeekTitleColor() {
        return weekTitleColor;
    }

    public float getWeekTitleFontSize() {
        return weekTitleFontSize;
    }

    public String getWeekTitleLabel() {
        return weekTitleLabel;
    }

    public int getDayColor() {
        return dayColor;
    }

    public int getDisabledDayColor() {
        return disabledDayColor;
    }

    public int getSelectedDayColor() {
        return selectedDayColor;
    }

    public int getSelectedBgColor() {
        return selectedBgColor;
    }

    public int getRangeBgColor() {
        return rangeBgColor;
    }

    public float getDayFontSize() {
        return dayFontSize;
    }
}
