package com.jalnerix.calendar.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.jalnerix.calendar.bean.DateInfo
import com.jalnerix.calendar.bean.ViewAttributes
import com.jalnerix.calendar.listener.OnDateSelectedListener
import com.jalnerix.calendar.view.MonthHeaderView
import com.jalnerix.calendar.view.WeekHeaderView
import java.util.Calendar

/**
 * A month calendar: the month header (title, previous / next), the week titles and one month
 * page at a time. Page 0 is the month of minDate, the last page the month of maxDate; a page is
 * made by initView when it is shown. Days run from minDate to maxDate (by default ten years back
 * to today).
 */
abstract class BaseCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  LinearLayout(context, attrs) {

  val viewAttrs = ViewAttributes(context)
  private val header = MonthHeaderView(context)
  private val pageContainer = FrameLayout(context)

  var minDate: Calendar = DateInfo().toCalendar().apply { add(Calendar.YEAR, -10); set(Calendar.DAY_OF_YEAR, 1) }
    private set
  var maxDate: Calendar = DateInfo().toCalendar()
    private set
  /** The last selected day (today at first); new pages are made with it. */
  var selectedDate: Calendar = DateInfo().toCalendar()
    private set

  var currentPosition = 0
    private set
  var currentPage: CalendarPageView? = null
    private set

  private var onDateSelectedListener: OnDateSelectedListener? = null

  init {
    orientation = VERTICAL
    header.listener = object : BaseMonthHeaderView.MonthChangeListener {
      override fun prevMonth() = this@BaseCalendarView.prevMonth()
      override fun nextMonth() = this@BaseCalendarView.nextMonth()
    }
    addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    addView(WeekHeaderView(context, viewAttrs), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    addView(pageContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
  }

  /** Makes the page for one month. */
  abstract fun initView(position: Int, currentMonth: Calendar, viewAttrs: ViewAttributes): CalendarPageView

  val monthCount: Int
    get() = monthsFromMin(maxDate) + 1

  private fun monthsFromMin(date: Calendar) =
    (date.get(Calendar.YEAR) - minDate.get(Calendar.YEAR)) * 12 + date.get(Calendar.MONTH) - minDate.get(Calendar.MONTH)

  /**
   * Sets the selectable days and the selected day (epoch milliseconds; each is taken as its whole
   * day). Arguments left out keep their values. Shows the selected day's month.
   */
  @JvmOverloads
  fun setDateRange(
    minDate: Long = this.minDate.timeInMillis,
    maxDate: Long = this.maxDate.timeInMillis,
    selectedDate: Long = this.selectedDate.timeInMillis
  ) {
    this.minDate = dayOf(minDate)
    this.maxDate = dayOf(maxDate)
    this.selectedDate = dayOf(selectedDate)
    showPage(monthsFromMin(this.selectedDate))
  }

  private fun dayOf(millis: Long) =
    DateInfo().toDate(Calendar.getInstance().apply { timeInMillis = millis }).toCalendar()

  fun prevMonth() {
    if (currentPosition > 0) showPage(currentPosition - 1)
  }

  fun nextMonth() {
    if (currentPosition < monthCount - 1) showPage(currentPosition + 1)
  }

  /** Shows the day's month and selects the day on it, as a tap does. */
  fun selectDate(date: DateInfo): Boolean {
    val position = monthsFromMin(date.toCalendar())
    if (position !in 0 until monthCount) return false
    if (position != currentPosition || currentPage == null) showPage(position)
    return currentPage?.selectDate(date) ?: false
  }

  fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
    this.onDateSelectedListener = listener
  }

  /** Called by the subclasses' page listeners: keeps the day as selectedDate and tells the listener. */
  protected fun dispatchDateSelected(dateInfo: DateInfo, rangeSelected: Boolean, position: Int) {
    selectedDate = dateInfo.toCalendar()
    onDateSelectedListener?.onDateSelected(dateInfo, rangeSelected, position)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (currentPage == null) showPage(monthsFromMin(selectedDate))
  }

  /** Replaces the page with the one at position (clamped to the pages there are). */
  private fun showPage(position: Int) {
    pageContainer.removeAllViews()
    currentPage = null
    if (monthCount <= 0) return
    val index = position.coerceIn(0, monthCount - 1)
    val month = (minDate.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, index) }
    val page = initView(index, month, viewAttrs)
    page.setRange(DateInfo().toDate(minDate), DateInfo().toDate(maxDate))
    pageContainer.addView(page, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    currentPosition = index
    currentPage = page
    header.updateTitle(page.year, page.month)
    header.handlePrevNext(index > 0, index < monthCount - 1)
  }
}
