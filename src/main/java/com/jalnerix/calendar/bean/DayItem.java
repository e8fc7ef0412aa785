package com.jalnerix.calendar.bean;

/**
 * A day on a month page with whether it can be tapped (UN_CLICKABLE: outside the selectable range).
 */
public final class DayItem {

    private final DateInfo date;
    private final ClickableType clickableType;

    public DayItem(DateInfo date, ClickableType clickableType) {
        this.date = date;
        this.clickableType = clickableType;
    }

    public DateInfo getDate() {
        return date;
    }

    public ClickableType getClickableType() {
        return clickableType;
    }
}
