package com.jalnerix.calendar.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import com.jalnerix.calendar.bean.ClickableType
import com.jalnerix.calendar.bean.DateInfo
import com.jalnerix.calendar.bean.DayItem
import com.jalnerix.calendar.bean.ViewAttributes
import com.jalnerix.calendar.listener.OnDateSelectedListener
import com.jalnerix.calendar.util.DisplayUtils
import java.util.Calendar
import kotlin.math.min

/**
 * One month page: draws the day grid (Monday first, one row per week) and turns a tap on a day
 * into selectDate. Subclasses keep the selection.
 *
 * @param currentMonth any day of the month shown
 * @param position the page index, passed on to the listener
 */
abstract class CalendarPageView(
  context: Context,
  currentMonth: Calendar,
  val position: Int,
  protected val viewAttrs: ViewAttributes
) : View(context) {

  val year = currentMonth.get(Calendar.YEAR)
  /** 1-12 */
  val month = currentMonth.get(Calendar.MONTH) + 1
  private val dayCount = currentMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
  /** Empty cells before day 1: Monday 0 ... Sunday 6. */
  private val offset = (DateInfo(year, month, 1).toCalendar().get(Calendar.DAY_OF_WEEK) + 5) % 7
  private val rows = (offset + dayCount + 6) / 7
  private val rowHeight = DisplayUtils.dp2px(context, 44f)

  private var listener: OnDateSelectedListener? = null
  private var minDate: DateInfo? = null
  private var maxDate: DateInfo? = null

  /** First and last day of the selection, for pages that select a range. */
  var startDateItem: DayItem? = null
    protected set
  var endDateItem: DayItem? = null
    protected set

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    textAlign = Paint.Align.CENTER
    textSize = viewAttrs.dayFontSize
  }

  fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
    this.listener = listener
  }

  /** Days outside min..max are drawn dimmed and cannot be selected. */
  fun setRange(minDate: DateInfo, maxDate: DateInfo) {
    this.minDate = minDate
    this.maxDate = maxDate
    startDateItem = startDateItem?.let { itemOf(it.date) }
    endDateItem = endDateItem?.let { itemOf(it.date) }
    invalidate()
  }

  fun clickableType(date: DateInfo): ClickableType {
    val min = minDate
    val max = maxDate
    return if ((min != null && date < min) || (max != null && date > max)) ClickableType.UN_CLICKABLE
    else ClickableType.CLICKABLE
  }

  protected fun itemOf(date: DateInfo) = DayItem(date, clickableType(date))

  /**
   * Selects a day as a tap on it does: the subclass takes it, the page redraws and the listener
   * is told. A day outside the range is ignored and false returned.
   */
  fun selectDate(date: DateInfo): Boolean {
    if (clickableType(date) != ClickableType.CLICKABLE) return false
    val rangeSelected = onSelect(date)
    invalidate()
    listener?.onDateSelected(date, rangeSelected, position)
    return true
  }

  /** Takes a selected day; returns whether the selection is now a whole range. */
  protected abstract fun onSelect(date: DateInfo): Boolean

  /** Drawn as a filled circle. */
  protected abstract fun isSelected(date: DateInfo): Boolean

  /** Drawn on the range background. */
  protected open fun isInRange(date: DateInfo) = false

  /** The day of this month under the point (view coordinates), or null for an empty cell. */
  fun dateAt(x: Float, y: Float): DateInfo? {
    if (width == 0 || x < 0 || y < 0) return null
    val col = (x / (width / 7f)).toInt()
    val row = (y / rowHeight).toInt()
    if (col > 6 || row >= rows) return null
    val day = row * 7 + col - offset + 1
    return if (day in 1..dayCount) DateInfo(year, month, day) else null
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (rows * rowHeight).toInt())
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (event.actionMasked == MotionEvent.ACTION_UP) {
      dateAt(event.x, event.y)?.let { selectDate(it) }
    }
    return true
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val cellWidth = width / 7f
    val radius = min(cellWidth, rowHeight) * 0.4f
    for (day in 1..dayCount) {
      val index = offset + day - 1
      val col = index % 7
      val cx = (col + 0.5f) * cellWidth
      val cy = (index / 7 + 0.5f) * rowHeight
      val date = DateInfo(year, month, day)
      val selected = isSelected(date)
      if (isInRange(date)) {
        paint.color = viewAttrs.rangeBgColor
        // The band starts and ends at the centres of the start and end days.
        val left = if (date == startDateItem?.date) cx else col * cellWidth
        val right = if (date == endDateItem?.date) cx else (col + 1) * cellWidth
        canvas.drawRect(left, cy - radius, right, cy + radius, paint)
      }
      if (selected) {
        paint.color = viewAttrs.selectedBgColor
        canvas.drawCircle(cx, cy, radius, paint)
      }
      paint.color = when {
        selected -> viewAttrs.selectedDayColor
        clickableType(date) == ClickableType.UN_CLICKABLE -> viewAttrs.disabledDayColor
        else -> viewAttrs.dayColor
      }
      canvas.drawText(day.toString(), cx, cy - (paint.fontMetrics.bottom + paint.fontMetrics.top) / 2, paint)
    }
  }
}
