/*
 * Builds the pages of a calendar whose pages are WeekMonthView instances, and reports each pick
 * together with a start and an end date. Each page is seeded with the view's selectedDate. On
 * selection the range listener runs before dispatchDateSelected, the reverse of the single-date
 * view's order.
 */
package com.jalnerix.calendar.view

import android.content.Context
import android.util.AttributeSet
import com.jalnerix.calendar.listener.OnDateSelectedListener
import com.jalnerix.calendar.bean.ViewAttributes
import com.jalnerix.calendar.base.BaseCalendarView
import com.jalnerix.calendar.base.CalendarPageView
import com.jalnerix.calendar.bean.DateInfo
import com.jalnerix.calendar.view.month.WeekMonthView
import java.util.Calendar

class WeekCalendarView(context: Context, attrs: AttributeSet) : BaseCalendarView(context, attrs) {
  private var dateRangeListener: ((WeekCalendarView, DateInfo, DateInfo, DateInfo) -> Unit)? = null
  override fun initView(position: Int, currentMonth: Calendar, viewAttrs: ViewAttributes): CalendarPageView {
    return WeekMonthView(context, currentMonth, position, viewAttrs).apply {
      setSelectedDate(DateInfo().toDate(this@WeekCalendarView.selectedDate))
      setOnDateSelectedListener(object :OnDateSelectedListener{
        override fun onDateSelected(dateInfo: DateInfo, rangeSelected: Boolean, position: Int) {
          // The arguments are evaluated only when a listener is set. In that case startDateItem,
          // endDateItem and their dates must be non-null, or the !! throws before
          // dispatchDateSelected runs.
          dateRangeListener?.invoke(this@WeekCalendarView,
              dateInfo, startDateItem?.date!!,endDateItem?.date!!
          )
          this@WeekCalendarView.dispatchDateSelected(dateInfo,rangeSelected,position)
        }

      })
    }
  }

  fun setOnDateRangeSelectedListener(listener: (WeekCalendarView, DateInfo, DateInfo, DateInfo) -> Unit) {
    this.dateRangeListener = listener
  }


  fun setSelectedDate(selectedDate: DateInfo) {
    this.setDateRange(selectedDate = selectedDate.timeInMillis())
  }

}
