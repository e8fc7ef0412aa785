/*
 * Shows a paged list of orders for a date range and lets the user narrow that range. initData sets
 * a default 30-day window, fills the shared orders list through reloadPage, and then wires the
 * listeners. Pull-to-refresh, load-more and the date popup all go back through reloadPage.
 * reloadPage decides how to merge a reply only by reading whether the refresh layout is refreshing
 * or loading at that moment. The fields page, noMoreData, startDate and endDate are the shared
 * state: listeners change them first, and the request reads them when it is built.
 */
package com.quavovel.baidumap.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView
import app.adapter.OrderFormAdapter
import app.base.BaseActivity
import app.common.AppUtils
import app.common.PreferenceStore
import app.model.ItemsResponse
import app.model.WaybillInfo
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ViewIds
import app.res.ViewIds2
import app.ui.binding.ListRefreshBinding
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.TimePickerView
import okhttp3.Call
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.builder.GetBuilder
import com.zhy.http.okhttp.callback.StringCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class OrderFormActivity : BaseActivity() {
    /**
     * Zero-based index of the block of orders last requested. It is sent as the page parameter and
     * is moved by refresh, load-more, failed load-more and a new date range.
     */
    private var page = 0
    /**
     * Number of orders asked for in each block, sent as count.
     */
    private var pageSize = 15
    /**
     * Confirmed range in yyyy/MM/dd form. Only initData and the popup's confirm button change it;
     * the pickers only write to the popup's text views.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Set when a load-more gets result "0". Later load-more gestures then end at once until a
     * refresh or a new date range clears it.
     */
    private var noMoreData = false
    private var adapter: OrderFormAdapter? = null
    private var datePopup: PopupWindow? = null
    /**
     * The adapter is given this same list instance, so every change is made in place and followed
     * by notifyDataSetChanged.
     */
    private var orders: ArrayList<WaybillInfo>? = null
    private var prefs: PreferenceStore? = null
    private lateinit var binding: ListRefreshBinding

    override fun createContentView(): View {
        // binding is lateinit, so every later use of it depends on this assignment having run.
        binding = ListRefreshBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SimpleDateFormat")
    override fun initData(bundle: Bundle?, intent: Intent?) {
        prefs = PreferenceStore(this, "CarGps")
        orders = ArrayList<WaybillInfo>()
        // orders must exist before the adapter is built because the adapter takes the list itself.
        adapter = OrderFormAdapter(this, orders!!)
        binding.listView.setAdapter(adapter)

        var calendar = Calendar.getInstance()
        var date = calendar.time
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        // The end of the default range is today; the same calendar is then moved back to give the
        // start.
        endDate = sdf.format(date)

        // default range: the last 30 days
        calendar.add(Calendar.DATE, -30)
        date = calendar.time
        startDate = sdf.format(date)
        // The first request runs while the layout is neither refreshing nor loading, so a
        // successful reply is simply appended to the empty list.
        reloadPage()
        setListener()
    }

    private fun loadData() {
        reloadPage()
    }

    private fun reloadPage() {
        // Built fresh on each call from the current fields, so a page or date change made just
        // before the call is what gets sent.
        var parms = LinkedHashMap<String?, String?>()
        val vid = prefs?.getString("vid")
        parms.put("vip_id", vid)
        parms.put("page", page.toString() + "")
        parms.put("count", pageSize.toString() + "")
        // The times make both end days count in full: the start day from 00:00:00 and the end day
        // up to 23:59:59.
        parms.put("startTime", startDate + " 00:00:00")
        parms.put("endTime", endDate + " 23:59:59")
        // jm is derived from the same vid value through AppUtils.secretStr.
        parms.put("jm", AppUtils.secretStr(vid))

        println("parms::" + parms)
        var url = "https://api.example/Pay/selWlwkPayInfo"
        var b = OkHttpUtils.get().url(url) as GetBuilder
        // Both callbacks dismiss the progress dialog shown by resetAndReload and end whichever
        // pull gesture is active.
        b.params(parms).build().execute(object : StringCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                showToast("无网络连接")
                dismissProgressDialog()
                // The pull indicators are finished on any failure. A failed load-more steps the
                // page back so the same block is requested again.
                if (binding.refreshLayout.isLoading) {
                    binding.refreshLayout.finishLoadmore(false)
                    if (page > 0) page--
                }
                if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh(false)
            }

            override fun onResponse(response: String?, id: Int) {
                println("xxxxx1" + response)
                dismissProgressDialog()
                // A result of "1" means rows came back, "0" means none, and any other value is
                // only reported with a toast.
                var result = JSON.parseObject(response, ItemsResponse::class.java)
                if ("1" == result.result) {
                    // On refresh the old rows are dropped only once the reply has arrived, so the
                    // list stays visible while the request runs.
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh()
                        orders!!.clear()
                    }
                    if (binding.refreshLayout.isLoading) {
                        binding.refreshLayout.finishLoadmore()
                    }
                    // This covers refresh, load-more and the first or range-reset load alike. Only
                    // the refresh case cleared the list first, so load-more appends the next block
                    // after the current rows.
                    orders!!.addAll(result.datas.asList())
                    adapter!!.notifyDataSetChanged()

                } else if ("0" == result.result) {
                    // An empty load-more reply marks the end of the data: the flag stops later
                    // load-more requests, and page stays where it was advanced to.
                    if (binding.refreshLayout.isLoading) {
                        binding.refreshLayout.finishLoadmore()
                        noMoreData = true
                        showToast("没有更多数据")
                    } else {
                        // An empty refresh empties the list. An empty first load or range reload
                        // only shows the toast, since the list is already empty then.
                        if (binding.refreshLayout.isRefreshing) {
                            binding.refreshLayout.finishRefresh()
                            orders!!.clear()
                            adapter!!.notifyDataSetChanged()
                        }
                        showToast("暂无数据")
                    }
                } else {
                    showToast("数据异常")
                }
            }
        })
    }

    fun setListener() {
        binding.titleView.setLeftbtnClickListener { finish() }

        binding.titleView.setRightImage(ViewIds.filterIcon)
        binding.titleView.setRightBtnClickListener { showDatePopup() }

        binding.refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // Ends the gesture without a request and leaves page unchanged.
                if (noMoreData) {
                    binding.refreshLayout.finishLoadmore(0)
                    showToast("没有更多数据")
                    return
                }
                // The next block is requested; if the request fails, onError steps page back.
                page++
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts from the first block, so the end-of-data flag no longer
                // applies.
                if (noMoreData) noMoreData = false
                page = 0
                loadData()
            }
        })

        binding.listView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                var order = orders!![position]
                var view = myShowDialog(LayoutIds.tipDialog)
                var tvTitle = view.findViewById<TextView>(ViewIds2.tipTitle)
                tvTitle.setText("温馨提示")
                var btnRight = view.findViewById<TextView>(ViewIds2.tipConfirm)
                var tvContent = view.findViewById<TextView>(ViewIds2.tipMessage)
                // isSend "0" gets the not-yet-sent message. Any other value gets the shipped
                // message with the order's tra_no.
                if ("0" == order.isSend) {
                    tvContent.setText("您的订单还未发出，我们会尽快给你发出哦，请耐心等待！")
                } else {
                    tvContent.setText("您的订单已发货，物流单号" + order.tra_no + "，请注意接收，如有异常，可联系我司客服处理，客服电话：4000000000.")
                }
                btnRight.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // view is the value returned by myShowDialog, so the dialog closes from
                        // its own confirm button.
                        view.dismiss()
                    }
                })

            }

        })
    }

    @SuppressLint("SimpleDateFormat")
    private fun showDatePopup() {
        // A new popup and content view are built on every call. The text views start from the
        // confirmed range, not from picks that were never confirmed.
        var contentView = layoutInflater.inflate(LayoutIds.dateRangePopup, null, false)
        datePopup =
            PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        datePopup!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        datePopup!!.animationStyle = ColorIds.popupAnimation
        datePopup!!.showAsDropDown(binding.titleView)

        var tv_startDate = contentView.findViewById<TextView>(ViewIds2.startDateText)
        tv_startDate.text = startDate
        var tv_endDate = contentView.findViewById<TextView>(ViewIds2.endDateText)
        tv_endDate.text = endDate
        var btnCancel = contentView.findViewById<TextView>(ViewIds2.cancelButton)
        btnCancel.setOnClickListener { datePopup!!.dismiss() }
        var btnConfirm = contentView.findViewById<TextView>(ViewIds2.confirmButton)
        btnConfirm.setOnClickListener {
            // Validation reads the text views, which hold whatever the pickers last returned.
            val strStartDate = tv_startDate.text.toString()
            val strEndDate = tv_endDate.text.toString()

            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()

            val sdf = SimpleDateFormat("yyyy/MM/dd")
            val startdate = sdf.parse(strStartDate)
            val enddate = sdf.parse(strEndDate)

            startCalendar.setTime(startdate)
            endCalendar.setTime(enddate)
            // A start and end on the same day are allowed; only a start strictly after the end is
            // refused.
            if (startCalendar.after(endCalendar)) {
                showToast("开始时间不能晚于结束时间")
                return@setOnClickListener
            }

            // The span rule is that start plus 30 days must not fall before the end. For example,
            // a start on the 1st of a 31-day month with an end on the 31st gives start+30 equal to
            // the end and passes, while an end one day later fails.
            startCalendar.add(Calendar.DATE, 30)
            if (startCalendar.before(endCalendar)) {
                showToast("时间跨度不能大于30天")
                return@setOnClickListener
            }


            // The fields change only after both checks pass, so a refused choice leaves the
            // current list and range untouched.
            startDate = strStartDate
            endDate = strEndDate

            resetAndReload()
            datePopup!!.dismiss()
        }

        // These live in the popup's scope so each picker's buttons, and the other row's listener,
        // can reach the picker most recently built.
        var startDatePickerDialog: TimePickerView? = null
        var endDatePickerDialog: TimePickerView? = null
        // Both pickers are attached inside this container of the popup rather than to the window.
        var llDecorView = contentView.findViewById<View>(ViewIds2.pickerContainer)
        val startDateClickListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A repeat tap on this row while its picker is open is ignored, and an open end
                // picker is closed, so only one picker shows at a time.
                if (startDatePickerDialog != null && startDatePickerDialog!!.isShowing) {
                    return
                }
                if (endDatePickerDialog != null && endDatePickerDialog!!.isShowing) {
                    endDatePickerDialog!!.dismiss()
                }
                // Each tap builds a new picker that shows year, month and day only and formats
                // with the same pattern as the range fields.
                val format = SimpleDateFormat("yyyy/MM/dd")
                //时间选择器
                val pvTime = TimePickerView.TimePickerBuilder(
                    this@OrderFormActivity,
                    object : TimePickerView.OnTimeSelectListener {
                        //选中事件回调
                        @SuppressLint("SimpleDateFormat")
                        override fun onTimeSelect(date: Date?, v: View?) {
                            // Writes only the popup's text; startDate changes later, on confirm.
                            tv_startDate.text = format.format(date)
                        }
                    })
                    .setLayoutRes(
                        LayoutIds.timePickerLayout,
                        object : TimePickerView.CustomListener {
                            override fun customLayout(v: View) {
                                val tvSubmit = v.findViewById<View>(ViewIds2.submitButton)
                                val ivCancel = v.findViewById<View>(ViewIds2.cancelButton)
                                // returnData makes the picker call onTimeSelect above with its
                                // current date, which fills the start text, and then the picker is
                                // closed.
                                tvSubmit.setOnClickListener { v ->
                                    startDatePickerDialog!!.returnData()
                                    startDatePickerDialog!!.dismiss()
                                }
                                ivCancel.setOnClickListener { v ->
                                    startDatePickerDialog!!.dismiss()
                                }
                            }
                        })
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setDecorView(llDecorView as ViewGroup?)
                    .build()
                // Stored before showing, because the submit and cancel handlers read
                // startDatePickerDialog and must act on this instance.
                startDatePickerDialog = pvTime
                startDatePickerDialog!!.setKeyBackCancelable(false)
                var ca = Calendar.getInstance()
                // The picker opens at the confirmed startDate, not at the date currently in the
                // text view.
                ca.setTime(format.parse(startDate))
                startDatePickerDialog!!.setDate(ca)
                startDatePickerDialog!!.show(contentView, true)
            }
        }

        contentView.findViewById<TextView>(ViewIds2.startDateRow).setOnClickListener(startDateClickListener)

        val endDateClickListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Mirrors the start row: a repeat tap is ignored and an open start picker is
                // closed.
                if (endDatePickerDialog != null && endDatePickerDialog!!.isShowing) {
                    return
                }
                if (startDatePickerDialog != null && startDatePickerDialog!!.isShowing) {
                    startDatePickerDialog!!.dismiss()
                }
                val format = SimpleDateFormat("yyyy/MM/dd")
                val pvTime = TimePickerView.TimePickerBuilder(
                    this@OrderFormActivity,
                    object : TimePickerView.OnTimeSelectListener {
                        @SuppressLint("SimpleDateFormat")
                        override fun onTimeSelect(date: Date?, v: View?) {
                            // Writes only the popup's end text; endDate changes on confirm.
                            tv_endDate.text = format.format(date)
                        }
                    })
                    .setLayoutRes(
                        LayoutIds.timePickerLayout,
                        object : TimePickerView.CustomListener {
                            override fun customLayout(v: View) {
                                val tvSubmit = v.findViewById<View>(ViewIds2.submitButton)
                                val ivCancel = v.findViewById<View>(ViewIds2.cancelButton)
                                tvSubmit.setOnClickListener { v ->
                                    endDatePickerDialog!!.returnData()
                                    endDatePickerDialog!!.dismiss()
                                }
                                ivCancel.setOnClickListener { v ->
                                    endDatePickerDialog!!.dismiss()
                                }
                            }
                        })
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setDecorView(llDecorView as ViewGroup?)
                    .build()
                // Stored before showing so the submit and cancel handlers act on this instance.
                endDatePickerDialog = pvTime
                endDatePickerDialog!!.setKeyBackCancelable(false)
                var ca = Calendar.getInstance()
                // Opens at the confirmed endDate, so an unconfirmed end pick is not carried into a
                // reopened picker.
                ca.setTime(format.parse(endDate))
                endDatePickerDialog!!.setDate(ca)
                endDatePickerDialog!!.show(contentView, true)
            }
        }
        contentView.findViewById<TextView>(ViewIds2.endDateRow).setOnClickListener(endDateClickListener)
    }

    private fun resetAndReload() {
        if (noMoreData) {
            noMoreData = false
        }
        page = 0
        // The list is cleared before the request, so the reply, which arrives with neither refresh
        // nor load-more active, is simply appended.
        orders!!.clear()
        adapter!!.notifyDataSetChanged()
        loadData()
        // Either callback of the request started just above dismisses this dialog.
        showProgressDialog("加载中")
    }

}
