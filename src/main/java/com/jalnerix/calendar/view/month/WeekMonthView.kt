package com.jalnerix.calendar.view.month

import android.content.Context
import com.jalnerix.calendar.base.CalendarPageView
import com.jalnerix.calendar.bean.DateInfo
import com.jalnerix.calendar.bean.ViewAttributes
import java.util.Calendar

/**
 * A month page that selects whole weeks: a day selects its Monday-to-Sunday week, kept in
 * startDateItem and endDateItem (these may fall in the next or previous month).
 */
class WeekMonthView(context: Context, currentMonth: Calendar, position: Int, viewAttrs: ViewAttributes) :
  CalendarPageView(context, currentMonth, position, viewAttrs) {

  fun setSelectedDate(date: DateInfo) {
    selectWeek(date)
    invalidate()
  }

  override fun onSelect(date: DateInfo): Boolean {
    selectWeek(date)
    return true
  }

  private fun selectWeek(date: DateInfo) {
    val calendar = date.toCalendar()
    // Back to Monday: Monday 0 ... Sunday 6 days.
    calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7))
    startDateItem = itemOf(DateInfo().toDate(calendar))
    calendar.add(Calendar.DATE, 6)
    endDateItem = itemOf(DateInfo().toDate(calendar))
  }

  override fun isSelected(date: DateInfo) = date == startDateItem?.date || date == endDateItem?.date

  override fun isInRange(date: DateInfo): Boolean {
    val start = startDateItem?.date ?: return false
    val end = endDateItem?.date ?: return false
    return date in start..end
  }
}
