package com.jalnerix.calendar.listener;

import com.jalnerix.calendar.bean.DateInfo;

/**
 * Told of a tapped day: rangeSelected is true once the selection is a whole range (start and
 * end), position is the month page the day was tapped on.
 */
public interface OnDateSelectedListener {
    void onDateSelected(DateInfo dateInfo, boolean rangeSelected, int position);
}
