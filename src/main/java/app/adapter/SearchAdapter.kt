/*
 * Shows search-result terminal records as list rows: a car image found by drawable name, a state
 * dot, the name, the address or car state, and a focus icon. getStateResource sets the dot from
 * four timestamp strings and the speed. A title click calls the activity's goMap, and a focus-icon
 * click goes to the registered OnFocusClickListener. A long press on the title opens a popup
 * bubble above it with the title text. onTouch closes that popup when the touch ends, and
 * popupWindow is the state both of them share.
 */
package app.adapter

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
import app.common.AppUtils
import app.res.LayoutIds
import app.res.ViewIds
import app.res.ViewIds2
import com.quavovel.baidumap.ui.activity.SearchActivity
import com.quavovel.baidumap.ui.model.TerminalResultDatas
import java.text.SimpleDateFormat

class SearchAdapter(context: SearchActivity, list: ArrayList<TerminalResultDatas>) : BaseAdapter() {

    private val activity = context
    private var terminals = list
    /**
     * All four timestamps in getStateResource must match this pattern, or parse throws
     * ParseException.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
    /**
     * Holds the bubble currently shown, or null; showPopup sets it and onTouch dismisses and
     * clears it.
     */
    private var popupWindow: PopupWindow? = null

    private var focusClickListener: OnFocusClickListener? = null

    interface OnFocusClickListener {
        fun onDoClick(position: Int)
    }

    inner class ViewHolder {
        var childImg : ImageView? = null
        var childTitle : TextView? = null
        var childTime : TextView? = null
        var childFocus : ImageView? = null
        var overDue : ImageView? = null
        var dot : View? = null
    }

    override fun getCount(): Int {
        println("list size:${terminals.size}")
        return terminals.size
    }

    override fun getItem(p: Int): Any {
        return terminals[p]
    }

    override fun getItemId(p: Int): Long {
        return p.toLong()
    }

    /**
     * Checks run in order: expired if endtime is before nowtime; offline if the GPS time is within
     * 5 s of addtime; moving or still if the last GPS fix is under 15 minutes before nowtime;
     * offline otherwise. Example: nowtime 10:20:00, gpstime 10:10:00, addtime long before, endtime
     * in the future, spe "0.5": 10 min < 15 min and 0.5 < 1, so stateStill.
     */
    fun getStateResource(term: TerminalResultDatas) : Int {
        val resource: Int
        val time1 = dateFormat.parse(term.nowtime)
        val time3 = dateFormat.parse(term.gpstime)
        val instime  = dateFormat.parse(term.addtime)
        val endtime  = dateFormat.parse(term.endtime)
        // before is strict, so an endtime equal to nowtime does not count as expired.
        if (endtime!!.before(time1))
            //设备过期
            resource = ViewIds.stateExpired
        else if (Math.abs(time3!!.time - instime!!.time) < 5000)
            //设备离线
            resource = ViewIds.stateOffline
        else if (time1!!.time - time3.time < 15 * 60 * 1000) {
            //在线
            var speel: Float = term.spe.toFloat()
            // spe must parse as a number or toFloat throws; any speed below 1 counts as still.
            resource = if (speel < 1)
                //静止
                ViewIds.stateStill
            else
                //行驶
                ViewIds.stateMoving
        } else
            //设备掉线
            resource = ViewIds.stateOffline
        return resource
    }

    override fun getView(p: Int, view: View?, vg: ViewGroup?): View {
        var convertView = view
        var holder : ViewHolder
        if(convertView == null) {
            holder = ViewHolder()
            convertView = LayoutInflater.from(activity).inflate(LayoutIds.searchListItem, null)
            holder.childImg = convertView.findViewById(ViewIds2.childImg)
            holder.childTitle = convertView.findViewById(ViewIds2.childTitle)
            holder.childTime = convertView.findViewById(ViewIds2.childTime)
            holder.childFocus = convertView.findViewById(ViewIds2.childFocus)
            holder.overDue = convertView.findViewById(ViewIds2.overDue)
            val dot = convertView.findViewById<View>(ViewIds2.stateDot)
            holder.dot = dot
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // The converted name is looked up as a drawable in this app's package; getIdentifier gives
        // 0 when no drawable has that name.
        val uri = AppUtils.convertImage2list(terminals[p].carimg)
        val identifier = activity.resources.getIdentifier(uri, "drawable", activity.packageName)
        holder.childImg!!.setImageResource(identifier)
        // The dot is only updated when the inflated layout has a view with the stateDot id.
        if( holder.dot != null ) {
            val resource: Int = getStateResource(terminals[p])
            holder.dot!!.setBackgroundResource(resource)
        }
        holder.childTitle!!.text = terminals[p].tname
        holder.childTime!!.text = terminals[p].address
        val address = terminals[p].address
        // A blank address (empty or only whitespace) falls back to carstate.
        if (address.isBlank()) {
            holder.childTime!!.text = terminals[p].carstate
        } else {
            holder.childTime!!.text = address
        }
        // Only the string "1" shows the focused icon.
        if ("1" == terminals[p].focus) {
            holder.childFocus!!.setImageResource(ViewIds.iconFocused)
        } else {
            holder.childFocus!!.setImageResource(ViewIds.iconUnfocused)
        }

        // Listeners are reset on every bind so they use the current p.
        holder.childTitle!!.setOnTouchListener { v, event ->
            onTouch(v, event)
        }

        holder.childTitle!!.setOnLongClickListener { // 显示popupWindow
            showPopup(it)
            true
        }

        holder.childTitle!!.setOnClickListener {
            onMapClick(p, it)
        }

        holder.childFocus!!.setOnClickListener {
            onFocusClick(p, it)
        }

        return convertView
    }

    /**
     * Only swaps the list reference; the list view is not refreshed here.
     */
    fun setDatas(list: ArrayList<TerminalResultDatas>) {
        terminals = list
    }

    fun setFocusClickListener(onFocusClickListener: OnFocusClickListener) {
        focusClickListener = onFocusClickListener
    }

    private fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        // Returning false lets the touch go on to the click and long-click handlers, so this only
        // closes the bubble when the finger lifts or the gesture is cancelled.
        if (event.action == MotionEvent.ACTION_UP
            || event.action == MotionEvent.ACTION_CANCEL
        ) {
            if (popupWindow != null && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
                popupWindow = null
            }
        }
        return false
    }

    private fun onMapClick(
        p: Int,
        it: View
    ) {
        activity.goMap(p)
    }

    private fun onFocusClick(
        p: Int,
        it: View
    ) {
        // With no listener set, focus-icon taps are ignored.
        if (focusClickListener != null) {
            focusClickListener!!.onDoClick(p)
        }
    }

    /**
     * 显示popupWindow
     */
    private fun showPopup(view: View?) {
        // The bubble is a new TextView that copies the anchor's text, so view must be a TextView
        // or the cast below throws.
        val textView = TextView(activity)
        val anchorView = view as TextView
        textView.text = anchorView.text
        textView.setTextColor(Color.WHITE)
        val paddingHorizontal = AppUtils.dip2px(activity, 12F)
        val paddingVertical = AppUtils.dip2px(activity, 8F)
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        textView.setBackgroundResource(ViewIds.popupBackground)

        //首先要限制最大宽度，否则maxWidth不起作用
        val maxWidth =
            (activity.resources.displayMetrics.widthPixels * 0.8).toInt() //最大宽度为屏幕的0.8

        // On a screen 1080 px wide, maxWidth is 864 px.
        textView.maxWidth = maxWidth

        // AT_MOST width with an unspecified height gives the wrapped text size, which sets the
        // popup's width and height.
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        val tvWidth = textView.measuredWidth
        val tvHeight = textView.measuredHeight
        // The last argument makes the popup focusable.
        popupWindow = PopupWindow(
            textView, tvWidth, tvHeight,
            true
        )
        // A transparent background, so only the TextView's own background is visible.
        popupWindow!!.setBackgroundDrawable(ColorDrawable(0))
        popupWindow?.isOutsideTouchable = false
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val viewX = location[0]
        val viewY = location[1]
        val viewWidth = anchorView.width
        val viewHeight = anchorView.height
        val marginBottom = AppUtils.dip2px(activity, 16F)

        //popupWindow具体居于view中的哪个位置，由x和y决定
        val x = viewX + (viewWidth - tvWidth) / 2
        // x centres the bubble over the anchor, and y puts its bottom marginBottom above the
        // anchor's top. With viewX 100, viewWidth 300, tvWidth 200: x = 150. With viewY 500,
        // tvHeight 80, marginBottom 48: y = 372.
        val y = viewY - tvHeight - marginBottom
        popupWindow?.showAtLocation(view, Gravity.NO_GRAVITY, x, y)
    }

}
