/*
 * Keeps one selected day. A tap through onSelect or a call to setSelectedDate stores the date, and
 * isSelected compares days to it by equality. Until one is set, selectedDate is null and no day
 * matches.
 */
package com.jalnerix.calendar.view.month

import android.content.Context
import com.jalnerix.calendar.base.CalendarPageView
import com.jalnerix.calendar.bean.DateInfo
import com.jalnerix.calendar.bean.ViewAttributes
import java.util.Calendar

/** A month page on which one day is selected. */
class SingleMonthView(context: Context, currentMonth: Calendar, position: Int, viewAttrs: ViewAttributes) :
  CalendarPageView(context, currentMonth, position, viewAttrs) {

  var selectedDate: DateInfo? = null
    private set

  /**
   * Unlike onSelect, this also calls invalidate, so the page redraws with the new selection.
   */
  fun setSelectedDate(date: DateInfo) {
    selectedDate = date
    invalidate()
  }

  override fun onSelect(date: DateInfo): Boolean {
    selectedDate = date
    return false
  }

  override fun isSelected(date: DateInfo) = date == selectedDate
}
