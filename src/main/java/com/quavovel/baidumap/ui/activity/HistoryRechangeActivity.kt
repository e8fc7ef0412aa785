/*
 * Shows a paged, pull-to-refresh list of money records for the vehicle id kept in preferences,
 * filtered by record type and by a date range of at most 30 days. initData sets a default filter
 * of all four types over the last 30 days, builds the header and adapter, and sends the first
 * request. requestRecords sends the page, filter and dates as GET parameters and merges the parsed
 * rows into dataList, depending on whether the refresh layout is refreshing or loading more. The
 * filter popup edits a pending type (selectedId) and pending dates in its own text views. Only its
 * confirm button copies them into typeFilter, startDate, endDate and savedId, and then calls
 * reload, which starts again from page 0.
 */
package com.quavovel.baidumap.ui.activity

import app.adapter.HistoryRechargeAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.base.BaseActivity
import com.alibaba.fastjson.JSON
import app.ui.binding.RefreshListBinding3
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.builder.GetBuilder
import com.zhy.http.okhttp.callback.StringCallback
import app.model.OrderItem
import app.model.OrderResponse
import okhttp3.Call
import com.bigkoo.pickerview.TimePickerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import app.res.ColorIds
import app.res.IntegerIds
import app.res.LayoutIds
import app.res.ViewIds
import app.res.ViewIds2
import app.common.AppUtils
import app.common.PreferenceStore
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class HistoryRechangeActivity : BaseActivity() {

    private lateinit var binding: RefreshListBinding3
    private var adapter: HistoryRechargeAdapter? = null

    /**
     * Opened on the "CarGps" store in initData; requestRecords reads the "vid" key from it for
     * every request.
     */
    private var prefs: PreferenceStore? = null

    /**
     * The same instance is handed to the adapter in initData and afterwards only changed in place
     * (clear, addAll) before notifyDataSetChanged.
     */
    private var dataList: ArrayList<OrderItem>? = null

    /**
     * Zero-based page index sent as "page". onLoadmore increments it, onRefresh and reload reset
     * it to 0, and onError steps it back after a failed load-more so the next pull asks for the
     * same page.
     */
    private var page: Int = 0
    /**
     * Sent as "count" with every request; nothing in this class changes it.
     */
    private var pageSize: Int = 15

    /**
     * Set when a load-more gets result "0". While it is set, onLoadmore ends at once with a toast
     * instead of requesting. onRefresh and reload clear it.
     */
    private var noMoreData: Boolean = false

    /**
     * Comma-separated type codes sent as "types": "1,2,3,4" for all types, or a single code from
     * "1" to "4" chosen on confirm.
     */
    private var typeFilter: String? = null
    /**
     * The committed range in yyyy/MM/dd form. requestRecords appends 00:00:00 to the start and
     * 23:59:59 to the end, so both end days are covered in full.
     */
    private var startDate: String? = null
    private var endDate: String? = null

    /**
     * Rebuilt on every showFilterPopup call. typeClickListener finds the tiles through its content
     * view, so it only works while a popup exists.
     */
    private var popupWindow: PopupWindow? = null
    private var headerView: View? = null
    private var typeText: TextView? = null
    private var dateText: TextView? = null

    /**
     * savedId is the type tile last confirmed and selectedId is the tile highlighted in the open
     * popup. Confirm copies selectedId into savedId, and every dismiss copies savedId back into
     * selectedId, so an unconfirmed choice is dropped.
     */
    private var savedId: Int = ViewIds2.tvTypeAll
    private var selectedId: Int = ViewIds2.tvTypeAll

    override fun createContentView(): View {
        binding = RefreshListBinding3.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        super.initData(savedInstanceState, intent)

        prefs = PreferenceStore(this, "CarGps")
        typeFilter = "1,2,3,4"

        // Default range: endDate is today and startDate is 30 days earlier, which exactly meets
        // the popup's 30-day limit.
        val cal = Calendar.getInstance()
        val dateFmt: DateFormat = SimpleDateFormat("yyyy/MM/dd")
        endDate = dateFmt.format(cal.time)
        cal.add(Calendar.DATE, -30)
        startDate = dateFmt.format(cal.time)

        // The header is inflated without a parent and added to the list before setAdapter. Its
        // typeText and dateText are rewritten when a filter is confirmed.
        headerView = layoutInflater.inflate(LayoutIds.headerRechargeHistory, null)
        typeText = headerView!!.findViewById<TextView?>(ViewIds2.tvHeaderType)
        dateText = headerView!!.findViewById<TextView?>(ViewIds2.tvHeaderDate)
        dateText!!.setText(startDate + "~" + endDate)

        dataList = ArrayList()
        adapter = HistoryRechargeAdapter(this, dataList!!)
        binding.listView.addHeaderView(headerView)
        binding.listView.setAdapter(adapter)

        // The first load runs while the layout is neither refreshing nor loading. A result "1"
        // therefore just appends the rows, and a result "0" leaves the list untouched.
        showProgressDialog("正在加载中")
        requestRecords(typeFilter!!)
        setListener()
    }

    private fun requestRecords(type: String) {
        // The vehicle id goes out both as vip_id and, passed through AppUtils.secretStr, as jm.
        val vid = prefs!!.getString("vid")
        val jm: String = AppUtils.secretStr(vid)

        val params: MutableMap<String?, String?> = HashMap()
        params.put("vip_id", vid)
        params.put("page", page.toString())
        params.put("count", pageSize.toString())
        params.put("types", type)
        params.put("btime", startDate + " 00:00:00")
        params.put("etime", endDate + " 23:59:59")
        params.put("jm", jm)

        // The cast to GetBuilder lets params be called on a concrete builder. execute sends the
        // request, and the StringCallback methods below handle either the body or the failure.
        val http = OkHttpUtils.get().url("http://api.example/Information/moneyRecord") as GetBuilder

        http.params(params).build()
            .execute(object : StringCallback() {
                override fun onResponse(response: String?, id: Int) {
                    // Every response closes the progress dialog shown by initData or reload,
                    // whatever its result.
                    dismissProgressDialog()

                    // fastjson maps the body onto OrderResponse. result is compared as a string:
                    // "1" carries rows, "0" is treated as no rows, and anything else is an error.
                    val res = JSON.parseObject<OrderResponse>(
                        response,
                        OrderResponse::class.java
                    )

                    if (("1" == res.result)) {
                        // A pull-to-refresh replaces the list by clearing it before the addAll
                        // below, while a load-more only appends. For example, with pageSize 15 and
                        // page 0 shown, a load-more for page 1 appends rows 16 to 30 after the
                        // first 15.
                        if (binding.refreshLayout.isRefreshing) {
                            binding.refreshLayout.finishRefresh()
                            dataList!!.clear()
                        }
                        if (binding.refreshLayout.isLoading) {
                            binding.refreshLayout.finishLoadmore()
                        }
                        dataList!!.addAll(res.datas)
                        adapter!!.notifyDataSetChanged()
                    } else if (("0" == res.result)) {
                        // On a load-more, "0" marks the end of the data. On a refresh it empties
                        // the list. On the first load or after reload, neither branch runs.
                        if (binding.refreshLayout.isLoading) {
                            binding.refreshLayout.finishLoadmore()
                            noMoreData = true
                        } else if (binding.refreshLayout.isRefreshing) {
                            binding.refreshLayout.finishRefresh()
                            dataList!!.clear()
                            adapter!!.notifyDataSetChanged()
                        }
                    } else {
                        showToast("数据异常")
                        // Both indicators end as unsuccessful, and dataList keeps the rows it
                        // already had.
                        if (binding.refreshLayout.isLoading) {
                            binding.refreshLayout.finishLoadmore(false)
                        }
                        if (binding.refreshLayout.isRefreshing) {
                            binding.refreshLayout.finishRefresh(false)
                        }
                    }
                }

                // A transport failure closes the dialog and ends both indicators as failed. For a
                // load-more, it undoes the page increment made in onLoadmore.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    showToast("无网络连接")
                    dismissProgressDialog()
                    if (binding.refreshLayout.isLoading) {
                        page--
                        binding.refreshLayout.finishLoadmore(false)
                    }
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh(false)
                    }
                }
            })
    }

    private fun setListener() {
        // The left title button closes the screen, and the right one, given the filter icon, opens
        // the filter popup.
        binding.titleView.setLeftbtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        binding.titleView.setRightImage(ViewIds.iconFilter)
        binding.titleView.setRightBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showFilterPopup()
            }
        })

        binding.refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // finishLoadmore(0) ends the gesture with no delay, and no request is sent.
                if (noMoreData) {
                    binding.refreshLayout.finishLoadmore(0)
                    showToast("没有更多数据")
                    return
                }
                page++
                requestRecords(typeFilter!!)
            }

            // Refresh restarts paging at 0 and clears noMoreData. The old rows stay on screen
            // until a successful response clears them in requestRecords.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                if (noMoreData) {
                    noMoreData = false
                }
                page = 0
                requestRecords(typeFilter!!)
            }
        })
    }

    /**
     * Moves the highlight between the five type tiles of the open popup. The tile for the current
     * selectedId gets the normal background and text color back. The tapped tile gets the selected
     * background and white text (-0x1 is 0xFFFFFFFF), and selectedId takes the tapped id. Tapping
     * the tile that is already highlighted does nothing. typeFilter is not touched until confirm.
     */
    private val typeClickListener: View.OnClickListener = object : View.OnClickListener {
        /**
         * 对筛选之间添加背景效果
         * 总共5种
         * 全部,物联网卡,平台,短信,保险
         */
        override fun onClick(v: View?) {
            val cl = v!!.getId()
            if (selectedId == cl) return

            if (selectedId == ViewIds2.tvTypeAll) {
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeAll)
                    .setBackgroundResource(ViewIds.bgTypeNormal)
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeAll)
                    .setTextColor(getResources().getColor(IntegerIds.textTypeNormal, null))
            } else if (selectedId == ViewIds2.tvTypeCard) {
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeCard)
                    .setBackgroundResource(ViewIds.bgTypeNormal)
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeCard)
                    .setTextColor(getResources().getColor(IntegerIds.textTypeNormal, null))
            } else if (selectedId == ViewIds2.tvTypePlatform) {
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypePlatform)
                    .setBackgroundResource(ViewIds.bgTypeNormal)
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypePlatform)
                    .setTextColor(getResources().getColor(IntegerIds.textTypeNormal, null))
            } else if (selectedId == ViewIds2.tvTypeSms) {
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeSms)
                    .setBackgroundResource(ViewIds.bgTypeNormal)
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeSms)
                    .setTextColor(getResources().getColor(IntegerIds.textTypeNormal, null))
            } else if (selectedId == ViewIds2.tvTypeInsurance) {
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeInsurance)
                    .setBackgroundResource(ViewIds.bgTypeNormal)
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeInsurance)
                    .setTextColor(getResources().getColor(IntegerIds.textTypeNormal))
            }

            if (cl == ViewIds2.tvTypeAll) {
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeAll)
                    .setBackgroundResource(ViewIds.bgTypeSelected)
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeAll)
                    .setTextColor(-0x1)
            } else if (cl == ViewIds2.tvTypeCard) {
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeCard)
                    .setBackgroundResource(ViewIds.bgTypeSelected)
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeCard)
                    .setTextColor(-0x1)
            } else if (cl == ViewIds2.tvTypePlatform) {
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypePlatform)
                    .setBackgroundResource(ViewIds.bgTypeSelected)
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypePlatform)
                    .setTextColor(-0x1)
            } else if (cl == ViewIds2.tvTypeSms) {
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeSms)
                    .setBackgroundResource(ViewIds.bgTypeSelected)
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeSms)
                    .setTextColor(-0x1)
            } else if (cl == ViewIds2.tvTypeInsurance) {
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeInsurance)
                    .setBackgroundResource(ViewIds.bgTypeSelected)
                popupWindow!!.getContentView().findViewById<TextView>(ViewIds2.tvTypeInsurance)
                    .setTextColor(-0x1)
            }

            selectedId = cl
        }
    }

    /**
     * Builds a new focusable popup below the title bar each time, so all listeners and highlights
     * are set up again from the committed state. The date texts show startDate and endDate, and
     * the tile for savedId is highlighted.
     */
    private fun showFilterPopup() {
        val view = layoutInflater.inflate(
            LayoutIds.popupRechargeFilter,
            null, false
        )

        popupWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Runs on every close, whether from cancel, confirm or any other dismissal, and puts
        // selectedId back to savedId.
        popupWindow!!.setOnDismissListener { selectedId = savedId }
        popupWindow!!.setAnimationStyle(ColorIds.popupAnimation)
        popupWindow!!.showAsDropDown(binding.titleView)

        val startText = view.findViewById<TextView>(ViewIds2.tvStartTime)
        val endText = view.findViewById<TextView>(ViewIds2.tvEndTime)

        startText.text = startDate
        endText.text = endDate

        val cancel = view.findViewById<TextView>(ViewIds2.tvCancel)

        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                popupWindow!!.dismiss()
            }
        })

        view.findViewById<TextView>(ViewIds2.tvConfirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The pending dates are read from the popup's text views, which the pickers
                // update, rather than from startDate and endDate.
                val startStr = startText.getText().toString()
                val endStr = endText.getText().toString()

                val start = Calendar.getInstance()
                val end = Calendar.getInstance()

                val fmt: DateFormat = SimpleDateFormat("yyyy/MM/dd")

                val d1: Date = fmt.parse(startStr)
                val d2: Date = fmt.parse(endStr)

                start.setTime(d1)
                end.setTime(d2)

                // Two checks are made on the parsed days. Example: with start day D and end D+31,
                // start is moved to D+30, which is before the end, so the range is rejected. With
                // end D+30 the two days are equal, before is false, and the range is accepted.
                if (start.after(end)) {
                    showToast("开始时间不能晚于结束时间")
                    return
                }

                start.add(Calendar.DATE, 30)
                if (start.before(end)) {
                    showToast("时间跨度不能大于30天")
                    return
                }

                // The dates are committed and shown in the header only after both checks pass.
                startDate = startStr
                endDate = endStr

                dateText!!.setText(startDate + "~" + endDate)

                // Committing savedId here means the dismiss below restores selectedId to the same
                // value. The tile id chooses both the type code and the header label.
                savedId = selectedId
                if (selectedId == ViewIds2.tvTypeAll) {
                    typeFilter = "1,2,3,4"
                    typeText!!.setText("全部")
                } else if (selectedId == ViewIds2.tvTypeCard) {
                    typeFilter = "1"
                    typeText!!.setText("物联网卡")
                } else if (selectedId == ViewIds2.tvTypePlatform) {
                    typeFilter = "2"
                    typeText!!.setText("平台")
                } else if (selectedId == ViewIds2.tvTypeSms) {
                    typeFilter = "3"
                    typeText!!.setText("短信")
                } else if (selectedId == ViewIds2.tvTypeInsurance) {
                    typeFilter = "4"
                    typeText!!.setText("保险")
                }
                // reload sends a new page-0 request with the new typeFilter and dates.
                reload()
                popupWindow!!.dismiss()
            }
        })

        view.findViewById<TextView>(ViewIds2.tvTypeAll).setOnClickListener(typeClickListener)
        view.findViewById<TextView>(ViewIds2.tvTypeCard).setOnClickListener(typeClickListener)
        view.findViewById<TextView>(ViewIds2.tvTypePlatform).setOnClickListener(typeClickListener)
        view.findViewById<TextView>(ViewIds2.tvTypeSms).setOnClickListener(typeClickListener)
        view.findViewById<TextView>(ViewIds2.tvTypeInsurance).setOnClickListener(typeClickListener)

        // Restores the committed tile's highlight in the fresh view. selectedId already equals
        // savedId because of the dismiss listener.
        if (savedId == ViewIds2.tvTypeAll) {
            view.findViewById<TextView>(ViewIds2.tvTypeAll).setBackgroundResource(ViewIds.bgTypeSelected)
            view.findViewById<TextView>(ViewIds2.tvTypeAll).setTextColor(-0x1)
        } else if (savedId == ViewIds2.tvTypeCard) {
            view.findViewById<TextView>(ViewIds2.tvTypeCard).setBackgroundResource(ViewIds.bgTypeSelected)
            view.findViewById<TextView>(ViewIds2.tvTypeCard).setTextColor(-0x1)
        } else if (savedId == ViewIds2.tvTypePlatform) {
            view.findViewById<TextView>(ViewIds2.tvTypePlatform).setBackgroundResource(ViewIds.bgTypeSelected)
            view.findViewById<TextView>(ViewIds2.tvTypePlatform).setTextColor(-0x1)
        } else if (savedId == ViewIds2.tvTypeSms) {
            view.findViewById<TextView>(ViewIds2.tvTypeSms).setBackgroundResource(ViewIds.bgTypeSelected)
            view.findViewById<TextView>(ViewIds2.tvTypeSms).setTextColor(-0x1)
        } else if (savedId == ViewIds2.tvTypeInsurance) {
            view.findViewById<TextView>(ViewIds2.tvTypeInsurance).setBackgroundResource(ViewIds.bgTypeSelected)
            view.findViewById<TextView>(ViewIds2.tvTypeInsurance).setTextColor(-0x1)
        }

        // The container inside the popup that both pickers are attached to through setDecorView.
        val decorEntrance: View = view.findViewById(ViewIds2.pickerContainer)

        // The pickers belong to this popup only
        var startPicker: TimePickerView? = null
        var endPicker: TimePickerView? = null

        // A tap is ignored while the start picker is showing, and the end picker is closed first.
        // A new picker is then built on every open and replaces the previous one in startPicker.
        view.findViewById<TextView>(ViewIds2.tvSelectStart).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (startPicker != null && startPicker!!.isShowing()) {
                    return
                }
                if (endPicker != null && endPicker!!.isShowing()) {
                    endPicker!!.dismiss()
                }
                val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd")
                // The select callback writes the chosen day into startText in yyyy/MM/dd form. In
                // the custom layout, submit calls returnData, which hands the picked date to that
                // callback, and then closes the picker. The boolean array enables only the date
                // columns, with no time columns.
                val picker = TimePickerView.Builder(
                    this@HistoryRechangeActivity,
                    { date, v ->
                        startText.setText(dateFormat.format(date))
                    }).setLayoutRes(
                    LayoutIds.pickerTimeLayout,
                    { v ->
                        val tvSubmit = v.findViewById<TextView>(ViewIds2.tvSubmit)
                        val ivCancel = v.findViewById<TextView>(ViewIds2.tvCancel)

                        tvSubmit.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                startPicker!!.returnData()
                                startPicker!!.dismiss()
                            }
                        })

                        ivCancel.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                startPicker!!.dismiss()
                            }
                        })
                    })
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setDecorView(decorEntrance as ViewGroup)
                    .build()
                startPicker = picker as TimePickerView
                // The back key cannot close this picker; only its submit or cancel button can.
                startPicker!!.setKeyBackCancelable(false)

                // The picker opens on the committed startDate, not on the pending text in
                // startText.
                val calendar = Calendar.getInstance()
                calendar.setTime(dateFormat.parse(startDate))
                startPicker!!.setDate(calendar)
                startPicker!!.show(view, true)
            }
        })

        // Mirrors the start button, using endText and endPicker. Opening either picker closes the
        // other, so the two never show together.
        view.findViewById<TextView>(ViewIds2.tvSelectEnd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (endPicker != null && endPicker!!.isShowing()) {
                    return
                }
                if (startPicker != null && startPicker!!.isShowing()) {
                    startPicker!!.dismiss()
                }
                val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd")
                val picker = TimePickerView.Builder(
                    this@HistoryRechangeActivity,
                    { date, v -> endText.setText(dateFormat.format(date)) })
                    .setLayoutRes(
                        LayoutIds.pickerTimeLayout,
                        { v ->
                            val tvSubmit = v.findViewById<TextView>(ViewIds2.tvSubmit)
                            val ivCancel =
                                v.findViewById<TextView>(ViewIds2.tvCancel)
                            tvSubmit.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    endPicker!!.returnData()
                                    endPicker!!.dismiss()
                                }
                            })

                            ivCancel.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    endPicker!!.dismiss()
                                }
                            })
                        })
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setDecorView(decorEntrance as ViewGroup)
                    .build()
                endPicker = picker as TimePickerView
                endPicker!!.setKeyBackCancelable(false)
                val calendar = Calendar.getInstance()
                // Likewise starts from the committed endDate rather than from endText.
                calendar.setTime(dateFormat.parse(endDate))
                endPicker!!.setDate(calendar)
                endPicker!!.show(view, true)
            }
        })
    }

    /**
     * Resets paging and noMoreData, sends the request, then empties dataList and shows a progress
     * dialog. The refresh layout is neither refreshing nor loading here, so a result "1" appends
     * to the emptied list and a result "0" leaves it empty.
     */
    private fun reload() {
        if (noMoreData) {
            noMoreData = false
        }
        page = 0
        requestRecords(typeFilter!!)
        dataList!!.clear()
        adapter!!.notifyDataSetChanged()
        showProgressDialog("加载中")
    }
}
