/*
 * Kotlin Function2 adapter for the calendar view: each picked day is written into
 * AiBriefActivity's date as the DateInfo formatted with "-" separators, without reloading the
 * brief.
 */
package com.quavovel.baidumap.ui.activity;

import com.jalnerix.calendar.bean.DateInfo;
import com.jalnerix.calendar.view.SingleCalendarView;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

class CalendarDateSelectListener implements Function2 {
    private final AiBriefActivity activity;

    CalendarDateSelectListener(AiBriefActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object view, Object date) {
        // Casts the untyped arguments and forwards them to the typed overload; any other argument
        // types throw ClassCastException.
        return invoke((SingleCalendarView) view, (DateInfo) date);
    }

    public Unit invoke(SingleCalendarView view, DateInfo date) {
        String selectedDate = date.formatSlant("-");
        AiBriefActivity.setDate(activity, selectedDate);
        return Unit.INSTANCE;
    }
}
