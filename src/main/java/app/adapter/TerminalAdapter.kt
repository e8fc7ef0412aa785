/*
 * Shows terminal records as rows with a vehicle image, a status dot, the name, an address (or
 * state text when the address is blank) and a focus star. getStateResource picks the dot by
 * comparing the parsed now, GPS, add and end timestamps. A long press on the name opens a popup
 * above it showing the name text, and ending or cancelling that touch closes it. A tap on the name
 * calls the fragment's goMap with the row position. A tap on the star goes to the listener
 * registered with setFocusClickListener.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.base.BaseFragment
import com.quavovel.baidumap.ui.model.TerminalResultDatas
import app.common.AppUtils
import app.res.LayoutIds
import app.res.ViewIds
import app.res.ViewIds2
import org.apache.commons.lang3.StringUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import kotlin.math.abs

class TerminalAdapter(
    private var fragment: BaseFragment,
    private var list: ArrayList<TerminalResultDatas>
) : BaseAdapter() {
    private val context: Context

    init {
        // The context is read once, at construction, so the fragment must be attached by then or
        // requireContext throws IllegalStateException.
        context = fragment.requireContext()
    }

    private var listener: OnFocusClickListener? = null
    private var popupWindow: PopupWindow? = null

    /**
     * Every timestamp string must match this pattern, or parse throws ParseException.
     */
    private val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

    private fun showPopupText(anchorView: View) {
        val ctx = context
        val tv = TextView(ctx).apply {
            text = (anchorView as TextView).text
            setTextColor(Color.WHITE)
            setPadding(
                AppUtils.dip2px(ctx, 12f),
                AppUtils.dip2px(ctx, 8f),
                AppUtils.dip2px(ctx, 12f),
                AppUtils.dip2px(ctx, 8f)
            )
            setBackgroundResource(ViewIds.popupTextBackground)
        }

        // 最大宽度为屏幕宽度的80%
        val maxWidth = (ctx.resources.displayMetrics.widthPixels * 0.8).toInt()
        tv.maxWidth = maxWidth
        // Measuring with AT_MOST lets a short name shrink the popup to its own width, while a long
        // one wraps within maxWidth. The measured size becomes the popup's fixed size.
        tv.measure(
            View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val w = tv.measuredWidth
        val h = tv.measuredHeight

        popupWindow = PopupWindow(tv, w, h, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        popupWindow?.isOutsideTouchable = false

        val loc = IntArray(2)
        anchorView.getLocationOnScreen(loc)
        val anchorX = loc[0]
        val anchorY = loc[1]
        val anchorW = anchorView.width
        val anchorH = anchorView.height
        // 居中对齐，并且在上方
        val margin = AppUtils.dip2px(ctx, 16f)
        // Example: an anchor at x 100 with width 200 and a popup 300 wide gives x = 100 + (200 -
        // 300) / 2 = 50, centring the popup. y puts the popup's bottom edge a 16 dp margin above
        // the anchor's top.
        val x = anchorX + (anchorW - w) / 2
        val y = anchorY - h - margin

        popupWindow?.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }

    override fun getCount(): Int {
        System.out.println("list size:" + list.size)
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun getStateResource(tData: TerminalResultDatas): Int {
        val nowDate = sdf.parse(tData.nowtime!!)
        val gpstDate = sdf.parse(tData.gpstime!!)
        val addDate = sdf.parse(tData.addtime!!)
        val endDate = sdf.parse(tData.endtime)

        var background = ViewIds.dotNormal

        // An end time before now returns the expired dot at once, before any GPS check.
        if (endDate!!.before(nowDate)) {
            background = ViewIds.dotExpired
            return background
        }

        // A GPS time within 5 s of the add time keeps the normal dot. Otherwise a fix less than 15
        // minutes old gives stopped below speed 1.0 and moving at 1.0 or more, and an older fix
        // stays normal. For example, a fix 10 minutes old with spe 0.5 gives dotStopped.
        if ((abs(gpstDate.time - addDate.time) < 5000)) {
            background = ViewIds.dotNormal
        } else if (nowDate.time - gpstDate.time < 15 * 60 * 1000) {
            if (tData.spe!!.toFloat() < 1.0f) {
                background = ViewIds.dotStopped
            } else {
                background = ViewIds.dotMoving
            }
        }
        return background
    }

    inner class ViewHolder {
        lateinit var childImg: ImageView
        lateinit var childTitle: TextView
        lateinit var childTime: TextView
        lateinit var childFocus: ImageView
        lateinit var overDue: ImageView
        var dot: View? = null
    }

    override fun getView(position: Int, contentView: View?, parent: ViewGroup?): View {
        var view: View
        var viewHolder: ViewHolder
        if (contentView == null) {
            view = LayoutInflater.from(context).inflate(LayoutIds.terminalItem, null)
            viewHolder = ViewHolder()
            viewHolder.childImg = view.findViewById(ViewIds2.childImg)
            viewHolder.childTitle = view.findViewById(ViewIds2.childTitle)
            viewHolder.childTime = view.findViewById(ViewIds2.childTime)
            viewHolder.childFocus = view.findViewById(ViewIds2.childFocus)
            viewHolder.overDue = view.findViewById(ViewIds2.overDue)
            viewHolder.dot = view.findViewById(ViewIds2.dot)
            view.tag = viewHolder
        } else {
            view = contentView
            viewHolder = contentView.tag as ViewHolder
        }

        // getIdentifier looks up the drawable named by convertImage2list's result and returns 0
        // when no drawable has that name.
        val resId = context.resources.getIdentifier(
            AppUtils.convertImage2list(
                list[position].carimg
            ), "drawable", context.packageName
        )
        viewHolder.childImg.setImageResource(resId)
        viewHolder.dot?.setBackgroundResource(getStateResource(list[position]))
        viewHolder.childTitle.text = list[position].tname


        viewHolder.childTime.text = list[position].address

        // 地址为空时显示车辆状态
        val address = list[position].address
        // isBlank treats null, empty and whitespace-only addresses alike, so all three show
        // carstate.
        if (StringUtils.isBlank(address)) {
            viewHolder.childTime.text = list[position].carstate
        } else {
            viewHolder.childTime.text = address
        }

        if ("1" == list[position].focus) {
            viewHolder.childFocus.setImageResource(ViewIds.focusOn)
        } else {
            viewHolder.childFocus.setImageResource(ViewIds.focusOff)
        }

        // Returning false lets the long-click and click listeners still get the touch. The
        // ACTION_UP or ACTION_CANCEL that ends a long press closes the popup and clears the
        // reference.
        viewHolder.childTitle.setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (popupWindow != null) {
                    if (popupWindow!!.isShowing) {
                        popupWindow!!.dismiss()
                        popupWindow = null
                    }
                }
            }
            false
        }
        viewHolder.childTitle.setOnLongClickListener { v: View ->
            showPopupText(v)
            true
        }
        // The listeners are set again on every bind, so a reused row reports its current position.
        viewHolder.childTitle.setOnClickListener { fragment.goMap(position) }
        viewHolder.childFocus.setOnClickListener { if (listener != null) listener!!.onDoClick(position) }
        return view
    }

    fun setDatas(list: ArrayList<TerminalResultDatas>) {
        this.list = list
    }

    interface OnFocusClickListener {
        fun onDoClick(position: Int)
    }

    fun setFocusClickListener(listener: OnFocusClickListener) {
        this.listener = listener
    }
}
