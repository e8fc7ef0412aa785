/*
 * Builds the pages of a calendar where only one date can be picked. For each page, initView
 * creates a SingleMonthView, seeds it with the view's current selectedDate, and wires its
 * selection callback. That callback tells the base class first, through dispatchDateSelected, and
 * then calls the optional single-date listener. setSelectedDate does not touch pages directly; it
 * goes through the base setDateRange.
 */
package com.jalnerix.calendar.view

import android.content.Context
import android.util.AttributeSet
import com.jalnerix.calendar.listener.OnDateSelectedListener
import com.jalnerix.calendar.bean.ViewAttributes
import com.jalnerix.calendar.base.BaseCalendarView
import com.jalnerix.calendar.base.CalendarPageView
import com.jalnerix.calendar.bean.DateInfo
import com.jalnerix.calendar.view.month.SingleMonthView
import java.util.Calendar

/**
 * SingleCalendarView
 *
 * @Description: 单选日历
 */
class SingleCalendarView(context: Context, attrs: AttributeSet) : BaseCalendarView(context, attrs) {

  /**
   * Null until setOnSingleDateSelectedListener is called; it receives this view and the picked
   * date.
   */
  private var singleDateListener: ((SingleCalendarView, DateInfo) -> Unit)? = null


  /**
   * 初始化View
   *
   * @param position 索引
   * @param currentMonth  当前月份
   * @param viewAttrs  属性
   */
  override fun initView(position: Int, currentMonth: Calendar, viewAttrs: ViewAttributes): CalendarPageView {
    return SingleMonthView(context, currentMonth, position, viewAttrs).apply {
      setSelectedDate(DateInfo().toDate(this@SingleCalendarView.selectedDate))
      setOnDateSelectedListener(object :OnDateSelectedListener{
        override fun onDateSelected(dateInfo: DateInfo, rangeSelected: Boolean, position: Int) {
           this@SingleCalendarView.dispatchDateSelected(dateInfo,rangeSelected,position)
          singleDateListener?.invoke(this@SingleCalendarView,dateInfo)
        }

      })
    }
  }


  fun setOnSingleDateSelectedListener(listener: (SingleCalendarView, DateInfo) -> Unit) {
    this.singleDateListener = listener
  }

  fun setSelectedDate(selectedDate: DateInfo) {
    setDateRange(selectedDate = selectedDate.timeInMillis())
  }


}
