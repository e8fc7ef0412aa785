package com.jalnerix.calendar.view

import android.content.Context
import android.util.AttributeSet
import com.jalnerix.calendar.base.BaseCalendarView
import com.jalnerix.calendar.base.CalendarPageView
import com.jalnerix.calendar.bean.DateInfo
import com.jalnerix.calendar.bean.ViewAttributes
import com.jalnerix.calendar.listener.OnDateSelectedListener
import com.jalnerix.calendar.view.month.RangeMonthView
import java.util.Calendar

/**
 * Selects a start and an end day. The range listener gets the tapped day, the start and the end
 * (null while only the start is chosen).
 */
class RangeCalendarView(context: Context, attrs: AttributeSet) : BaseCalendarView(context, attrs) {

  private var dateRangeListener: ((RangeCalendarView, DateInfo, DateInfo, DateInfo?) -> Unit)? = null

  var startDate: DateInfo? = null
    private set
  var endDate: DateInfo? = null
    private set

  override fun initView(position: Int, currentMonth: Calendar, viewAttrs: ViewAttributes): CalendarPageView {
    return RangeMonthView(context, currentMonth, position, viewAttrs).apply {
      // Pages made later while paging show the range chosen so far, so the end can be tapped on
      // another month than the start.
      setSelectedRange(this@RangeCalendarView.startDate, this@RangeCalendarView.endDate)
      setOnDateSelectedListener(object : OnDateSelectedListener {
        override fun onDateSelected(dateInfo: DateInfo, rangeSelected: Boolean, position: Int) {
          val start = startDateItem?.date ?: dateInfo
          this@RangeCalendarView.startDate = start
          this@RangeCalendarView.endDate = endDateItem?.date
          dateRangeListener?.invoke(this@RangeCalendarView, dateInfo, start, endDateItem?.date)
          this@RangeCalendarView.dispatchDateSelected(dateInfo, rangeSelected, position)
        }
      })
    }
  }

  fun setOnDateRangeSelectedListener(listener: (RangeCalendarView, DateInfo, DateInfo, DateInfo?) -> Unit) {
    this.dateRangeListener = listener
  }

  /** Selects start..end (end null: only the start) and shows the month of the end, or of the start. */
  fun setSelectedDateRange(start: DateInfo, end: DateInfo?) {
    startDate = start
    endDate = end
    setDateRange(selectedDate = (end ?: start).timeInMillis())
  }
}
