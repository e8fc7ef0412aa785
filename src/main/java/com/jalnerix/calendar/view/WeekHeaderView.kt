/*
 * Draws one row of weekday titles across a strip fixed at 38dp tall. The paint, cell width and
 * titles are built on the first onDraw and never rebuilt. Later changes to viewAttr, padding or
 * the measured width therefore do not alter the cached values.
 */
package com.jalnerix.calendar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.jalnerix.calendar.bean.ViewAttributes
import com.jalnerix.calendar.util.DisplayUtils

class WeekHeaderView(context: Context, var viewAttr: ViewAttributes) : View(context) {
  companion object {
    private val defaultWeekTitles = listOf("一", "二", "三", "四", "五", "六", "日")
  }

  private var initialized = false

  private lateinit var paint: Paint

  var padding = 0

  private val viewSize = DisplayUtils.dp2px(context, 38f).toInt()

  private val weekTitles = mutableListOf<String>()
  private var cellWidth = 0

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    ensureInitialized()
    drawWeekTitles(canvas)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val h = MeasureSpec.makeMeasureSpec(viewSize, MeasureSpec.EXACTLY)
    super.onMeasure(widthMeasureSpec, h)
  }

  private fun drawWeekTitles(canvas: Canvas?) {
    paint.color = viewAttr.weekTitleColor
    repeat(weekTitles.size){ i->
      val x = i * cellWidth + cellWidth / 2f + padding
      // Centers the text vertically: fontMetrics top is negative, so subtracting the mean of
      // bottom and top moves the baseline until the glyph box sits mid-strip.
      val y = viewSize / 2f - (paint.fontMetrics.bottom + paint.fontMetrics.top) / 2
      canvas?.drawText(weekTitles[i], x, y, paint)
    }
  }


  private fun measureCellWidth() {
    // Padding is removed from both sides and integer division drops the remainder; for example,
    // width 1080 and padding 20 give 1040 / 7 = 148.
    this.cellWidth = ((measuredWidth - padding * 2f).toInt()) / 7
  }

  private fun ensureInitialized() {
    if (initialized) return
    initPaint()
    measureCellWidth()
    loadWeekTitles()
    initialized = true
  }

  private fun initPaint() {
    paint = Paint().apply {
      isAntiAlias = true
      isFilterBitmap = true
      textAlign = Paint.Align.CENTER
      textSize = viewAttr.weekTitleFontSize
    }
  }

  private fun loadWeekTitles() {
    // A null label leaves the list empty, and the size check below then fills it with the
    // defaults.
    viewAttr.weekTitleLabel?.let { weekTitles.addAll(it.split("、")) }
    // Fall back to the default titles when the label does not give exactly seven entries
    if (weekTitles.size != defaultWeekTitles.size) {
      weekTitles.clear()
      weekTitles.addAll(defaultWeekTitles)
    }
  }
}
