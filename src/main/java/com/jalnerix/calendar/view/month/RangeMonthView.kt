package com.jalnerix.calendar.view.month

import android.content.Context
import com.jalnerix.calendar.base.CalendarPageView
import com.jalnerix.calendar.bean.DateInfo
import com.jalnerix.calendar.bean.ViewAttributes
import java.util.Calendar

/**
 * A month page that selects a range: the first tap sets the start, a tap on the same or a later
 * day sets the end; a tap with a range already chosen, or before the start, starts again.
 */
class RangeMonthView(context: Context, currentMonth: Calendar, position: Int, viewAttrs: ViewAttributes) :
  CalendarPageView(context, currentMonth, position, viewAttrs) {

  fun setSelectedRange(start: DateInfo?, end: DateInfo?) {
    startDateItem = start?.let { itemOf(it) }
    endDateItem = end?.let { itemOf(it) }
    invalidate()
  }

  override fun onSelect(date: DateInfo): Boolean {
    val start = startDateItem?.date
    if (start != null && endDateItem == null && date >= start) {
      endDateItem = itemOf(date)
      return true
    }
    startDateItem = itemOf(date)
    endDateItem = null
    return false
  }

  override fun isSelected(date: DateInfo) = date == startDateItem?.date || date == endDateItem?.date

  override fun isInRange(date: DateInfo): Boolean {
    val start = startDateItem?.date ?: return false
    val end = endDateItem?.date ?: return false
    return date in start..end
  }
}
