/*
 * Shows usage records as list rows with start time, start and end addresses, distance, duration
 * and speed. Each of the three figures becomes a SpannableString. Its number is drawn black, bold
 * and at 26 dp, while the unit added after it keeps the row's default style. Rows are reused
 * through a SectionViewHolder kept in the view tag. The list is typed as nullable, but every
 * accessor uses it with !!, so a null list throws when the adapter is queried.
 */
package app.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.quavovel.baidumap.ui.activity.HistorySelectActivity
import app.model.UsageRecord
import app.res.LayoutIds
import app.res.ViewIds2
import java.math.BigDecimal
import java.math.RoundingMode

class HistorySelectAdapter(
    val context: HistorySelectActivity,
    val list: List<UsageRecord>?
) : BaseAdapter() {
    override fun getCount(): Int {
        return list!!.size
    }

    override fun getItem(position: Int): Any {
        return list!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: SectionViewHolder
        var root = convertView
        if (convertView == null) {
            root = LayoutInflater.from(context).inflate(LayoutIds.historySelectItem, null)
            holder = SectionViewHolder()
            holder.time=root!!.findViewById(ViewIds2.historyTime)
            holder.start=root.findViewById(ViewIds2.historyStart)
            holder.end=root.findViewById(ViewIds2.historyEnd)
            holder.mile=root.findViewById(ViewIds2.historyMile)
            holder.hour=root.findViewById(ViewIds2.historyHour)
            holder.speed=root.findViewById(ViewIds2.historySpeed)
            root.tag = holder
        } else {
            holder = convertView.tag as SectionViewHolder
        }

        val usageRecord = list!![position]
        holder.time?.text = usageRecord.sTime

        holder.start?.text = usageRecord.stadd

        holder.end?.text = usageRecord.edadd

        // The spans cover indices 0 up to dis.length, which is exactly the number before the added
        // unit. For dis "12.5" the styled part is "12.5" out of "12.5km".
        var sDis: String = usageRecord.dis + "km"
        val ssbDis = SpannableString(sDis)
        ssbDis.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            usageRecord.dis.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssbDis.setSpan(
            AbsoluteSizeSpan(26, true),
            0,
            usageRecord.dis.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssbDis.setSpan(StyleSpan(Typeface.BOLD), 0, usageRecord.dis.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        holder.mile?.text = ssbDis

        var sHour: String = usageRecord.usetime
        val ssbHour: SpannableString
        if (usageRecord.usetime.toDouble() >= 120.0) {
            val d = usageRecord.usetime.toDouble() / 60
            // sHour is reassigned here so that the span lengths below match the hour text and not
            // the minute text.
            sHour = BigDecimal(d).setScale(1, RoundingMode.HALF_UP).toString()
            ssbHour = SpannableString(sHour + "h")
        } else {
            ssbHour = SpannableString(sHour + "m")
        }

        // 只对数值部分设置样式，不包括单位
        ssbHour.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            sHour.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssbHour.setSpan(AbsoluteSizeSpan(26, true), 0, sHour.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssbHour.setSpan(StyleSpan(Typeface.BOLD), 0, sHour.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        holder.hour?.text = ssbHour

        val sSpeed = usageRecord.spe + "km/h"
        val ssbSpeed = SpannableString(sSpeed)
        ssbSpeed.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            usageRecord.spe.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssbSpeed.setSpan(
            AbsoluteSizeSpan(26, true),
            0,
            usageRecord.spe.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssbSpeed.setSpan(StyleSpan(Typeface.BOLD), 0, usageRecord.spe.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        holder.speed?.text = ssbSpeed

        // root is either the newly inflated view or convertView, so it is non-null here.
        return root!!
    }

    class SectionViewHolder {
        var time: TextView? = null
        var start: TextView? = null
        var end: TextView? = null
        var mile: TextView? = null
        var hour: TextView? = null
        var speed: TextView? = null
    }
}
