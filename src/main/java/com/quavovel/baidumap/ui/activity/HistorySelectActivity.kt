/*
 * Shows a device's usage records, found by the "sn" extra, as a pull-to-refresh list, and opens
 * HistoryActivity for a chosen time range. initContent fills the hour and minute label lists and
 * fetches the first page. initListeners then wires the refresh layout, the list and the three
 * option layouts. The listeners share dataList, currentPage and noMoreData with loadHistory. Every
 * time range is built as text from the "nowtime" extra or from dialog choices, and openHistory
 * forwards it together with the incoming device extras.
 */
package com.quavovel.baidumap.ui.activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TimePicker

import app.adapter.HistorySelectAdapter
import app.base.BaseActivity
import app.common.AppUtils
import app.common.PreferenceStore
import app.model.ResultWrapper
import app.model.UsageRecord
import app.res.ColorIds
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds2
import app.ui.binding.DetailBinding

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.lib.WheelView
import com.jalnerix.calendar.bean.DateInfo
import com.jalnerix.calendar.view.RangeCalendarView

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import okhttp3.Call

import com.zhy.http.okhttp.OkHttpUtils

import com.zhy.http.okhttp.callback.StringCallback

import com.scwang.smartrefresh.layout.api.RefreshLayout

class HistorySelectActivity: BaseActivity() {

    /**
     * Set only when a load-more request gets result "0". While it is set, further load-more
     * gestures stop at once with a toast, and only a pull-to-refresh clears it.
     */
    private var noMoreData: Boolean = false

    private var adapter: HistorySelectAdapter?=null

    /**
     * Stays null until a response with result "1" arrives. Both network paths hand this list to
     * HistorySelectAdapter through bindAdapter, and later loads change it in place before calling
     * notifyDataSetChanged.
     */
    private var dataList: MutableList<UsageRecord>?=null

    var etDate: EditText?=null
    var etStartTime: EditText?=null
    var etEndTime: EditText?=null

    /**
     * Zero-padded wheel labels, "00".."23" for hours and "00".."59" for minutes, so a wheel index
     * is also its numeric value.
     */
    var options1Items: ArrayList<String>?=null
    var options2Items: ArrayList<String>?=null

    /**
     * The day part chosen in the range calendar, as DateInfo.formatSlant text. The Confirm button
     * adds the clock parts to these.
     */
    var startDate: String?=null

    var endDate: String?=null
    /**
     * 当天零点到当前时刻的时间差
     */
    private var timeDiff:Long = 0

    private var cache:PreferenceStore?=null

    private lateinit var binding: DetailBinding

    override fun createContentView(): View {
        binding = DetailBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * initContent must run first, because the time-range dialog in initListeners reads
     * options1Items and options2Items. Those lists are filled synchronously there, while the first
     * page arrives later through a callback.
     */
    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        super.initData(savedInstanceState, intent)
        initContent()

        initListeners()
    }

    private fun initListeners() {
        binding.titleView.setLeftbtnClickListener {
            finish()
        }
        //刷新加载
        binding.refreshLayout.setOnRefreshLoadmoreListener(object: OnRefreshLoadmoreListener {
            // The refresh layout's loading indicator has to be closed by hand on the early return,
            // or it keeps spinning.
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                if(noMoreData){
                    binding.refreshLayout.finishLoadmore(0)
                    showToast(resources.getString(StringIds.noMoreData))
                    return
                }
                // Each page asks the server for a larger count rather than an offset. loadHistory
                // turns this page number into that count.
                currentPage++
                loadHistory()
            }

            // A refresh empties the list on screen at once, then reloads from page 0, which asks
            // for 10 rows.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                if(noMoreData){
                    noMoreData = false
                }
                // The adapter is notified straight away so the old rows disappear before the
                // response arrives.
                dataList?.clear()
                adapter?.notifyDataSetChanged()
                currentPage = 0
                loadHistory()
            }
        })
        // The position indexes dataList directly, so dataList must be non-null whenever the list
        // has rows.
        binding.listView.setOnItemClickListener { parent, view, position, id ->
            val item: UsageRecord = dataList!!.get(position)
            item.sTime
            // the end time must carry a clock part
            item.eTime.split(" ")[1]
            // Uses the default flags, so HistoryActivity gets section = true for a single record.
            openHistory(item.sTime, item.eTime)
        }
        // Builds a range for the "nowtime" day, from midnight to the device's current clock time.
        // Example: a date part D and a clock at 14:05:09 give "D 00:00:00" to "D 14:05:09".
        binding.thirdLayout.setOnClickListener({
            val calendar = Calendar.getInstance()
            val startTime = intent.getStringExtra("nowtime")
            val dateStr = startTime!!.split(" ")[0]
            val startDate = "$dateStr 00:00:00"
            // Each field is padded to two digits, so 9:05:03 becomes "09:05:03" and matches the
            // shape of the start string.
            val endDate = dateStr + " " + String.format("%02d", calendar.get(
                Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", calendar.get(
                Calendar.MINUTE
            )) + ":" + String.format("%02d", calendar.get(Calendar.SECOND))
            timeDiff = AppUtils.diffTime(endDate, startDate)
            // A range selection passes section = false, unlike a list item.
            openHistory(startDate, endDate, true, false)
        })
        // Opens a dialog that combines a date range and four wheels into one start/end range.
        binding.firstLayout.setOnClickListener({
            val typeView = layoutInflater.inflate(LayoutIds.dialogTimeRange, null)
            val myDialog = Dialog(this, ColorIds.dialogTheme)
            myDialog.setContentView(typeView)
            myDialog.setCancelable(true)
            myDialog.setCanceledOnTouchOutside(false)
            myDialog.show()
            val window = myDialog.window
            val lp = window!!.attributes
            // The dialog is 86% of the screen width, for example 928 px on a 1080 px screen.
            lp.width = (resources.displayMetrics.widthPixels * 0.86).toInt()
            myDialog.window!!.attributes = lp
            //时间选择
            val startHourWheelview = myDialog.findViewById<WheelView>(ViewIds2.wheelStartHour)
            // Start wheels default to index 0 and end wheels to 23 and 59, so an untouched dialog
            // covers 00:00 to 23:59.
            val startHourAdapter = ArrayWheelAdapter(options1Items)
            startHourWheelview.adapter = startHourAdapter
            startHourWheelview.currentItem = 0
            val startMinuteWheelview = myDialog.findViewById<WheelView>(ViewIds2.wheelStartMinute)
            val startMinuteAdapter = ArrayWheelAdapter(options2Items)
            startMinuteWheelview.adapter = startMinuteAdapter
            startMinuteWheelview.currentItem = 0
            val endHourWheelview = myDialog.findViewById<WheelView>(ViewIds2.wheelEndHour)
            val endHourAdapter = ArrayWheelAdapter(options1Items)
            endHourWheelview.adapter = endHourAdapter
            endHourWheelview.currentItem = 23
            val endMinuteWheelview = myDialog.findViewById<WheelView>(ViewIds2.wheelEndMinute)
            val endMinuteAdapter = ArrayWheelAdapter(options2Items)
            endMinuteWheelview.adapter = endMinuteAdapter
            endMinuteWheelview.currentItem = 59

            val nowTime = intent.getStringExtra("nowtime")
            // The "nowtime" extra must match this pattern, or parse fails before the dialog is
            // filled in.
            val fmt = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            val realDate = fmt.parse(nowTime)
            val realCalendar = Calendar.getInstance()
            realCalendar.time = realDate
            // Calendar months start at 0 while DateInfo takes 1–12, so March (2) is passed as 3.
            val nowDate = DateInfo(
                realCalendar.get(Calendar.YEAR),
                realCalendar.get(Calendar.MONTH) + 1,
                realCalendar.get(Calendar.DAY_OF_MONTH)
            )
            // Going back two days makes the preset a three-day span that includes the "nowtime"
            // day.
            realCalendar.add(Calendar.DATE, -2)
            val startDate = DateInfo(
                realCalendar.get(Calendar.YEAR),
                realCalendar.get(Calendar.MONTH) + 1,
                realCalendar.get(Calendar.DAY_OF_MONTH)
            )

            // The fields are preset here so that Confirm works even if the user never touches the
            // calendar.
            this.startDate = startDate.formatSlant()
            this.endDate = nowDate.formatSlant()
            val calendarView = myDialog.findViewById<RangeCalendarView>(ViewIds2.rangeCalendar)
            // preselect the range from two days before up to the current day
            calendarView.setSelectedDateRange(startDate, nowDate)
            calendarView.setOnDateRangeSelectedListener { calendar, dateInfo, startDate, endDate ->
                this.startDate = startDate.formatSlant()
                if (endDate == null) {//只选了开始时间的场景
                    this.endDate  = startDate.formatSlant()
                } else {
                    this.endDate = endDate.formatSlant()
                }
            }

            val btnCancel = myDialog.findViewById<Button>(ViewIds2.btnCancel)
            btnCancel.setOnClickListener {
                myDialog.dismiss()
            }
            val btnConfirm = myDialog.findViewById<Button>(ViewIds2.btnConfirm)
            // Reads the wheels at the moment of the press and joins them with the chosen days.
            btnConfirm.setOnClickListener {
                myDialog.dismiss()
                val startHour = options1Items!![startHourWheelview.currentItem]
                val startMinute = options2Items!![startMinuteWheelview.currentItem]
                val endHour = options1Items!![endHourWheelview.currentItem]
                val endMinute = options2Items!![endMinuteWheelview.currentItem]
                // The start gets seconds ":00" and the end gets ":59", so the end minute is
                // included. For example, 08/30 and 17/45 give "S 08:30:00" to "E 17:45:59".
                val startDate = "${this.startDate} $startHour:$startMinute:00"
                val endDate = "${this.endDate} $endHour:$endMinute:59"
                openHistory(startDate, endDate, true, false)
            }
        })
        binding.secondLayout.setOnClickListener {
            openStatistics()
        }
    }

    /**
     * Passes only sn, nowtime, model and tname on to StatisticsActivity; lon and lat are not
     * forwarded.
     */
    private fun openStatistics() {
        val intent = Intent(this, StatisticsActivity::class.java)
        intent.putExtra("sn", getIntent().getStringExtra("sn"))
        intent.putExtra("nowtime", getIntent().getStringExtra("nowtime"))
        intent.putExtra("model", getIntent().getStringExtra("model"))
        intent.putExtra("tname", getIntent().getStringExtra("tname"))
        startActivity(intent)
    }

    /**
     * Page 0 matches the 10-row request in initContent.
     */
    var currentPage: Int = 0
    var pageSize: Int = 10

    /**
     * Requests (currentPage + 1) * 10 rows, so page 2 asks for 30. Each "1" response replaces the
     * whole list instead of appending to it.
     */
    private fun loadHistory() {
        val jm = AppUtils.secretStr(
            *arrayOf(
                intent.getStringExtra("sn")
            )
        )
        // The "jm" parameter comes from AppUtils.secretStr over the same sn that is sent in the
        // "sn" parameter.
        OkHttpUtils.get().url("https://api.tracker.example/informationapi/selXZ")
            .addParams("sn", intent.getStringExtra("sn"))
            .addParams("count", ((currentPage + 1) * 10).toString())
            .addParams("jm", jm).build()
            .execute(object: StringCallback() {

                // Ends whichever indicator is active with a failed state, leaving dataList as it
                // was.
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    if(binding.refreshLayout.isLoading) {
                        binding.refreshLayout.finishLoadmore(false)
                    }
                    if(binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh(false)
                    }
                }

                override fun onResponse(response: String?, id: Int) {
                    val result: String = "hty:" + response
                    println(result)
                    val obj = JSON.parseObject(response, ResultWrapper::class.java)
                    // Both indicators are checked because one code path serves both refresh and
                    // load-more.
                    if ("1" == obj.result) {
                        if(binding.refreshLayout.isRefreshing){
                            binding.refreshLayout.finishRefresh()
                        }
                        if(binding.refreshLayout.isLoading){
                            binding.refreshLayout.finishLoadmore()
                        }
                        // If the first load in initContent never got a "1" result, dataList and
                        // adapter are created here.
                        if (dataList == null) {
                            dataList = mutableListOf()
                            bindAdapter(dataList)
                        }
                        // The list is cleared before addAll because the server returns every row
                        // up to count, not only the new page.
                        dataList?.clear()
                        dataList?.addAll(obj.datas.toList())
                        adapter?.notifyDataSetChanged()
                    } else if("0" == obj.result){
                        // "0" during load-more means no rows beyond what is already shown. During
                        // a refresh or the first load it means there are no records at all.
                        if (binding.refreshLayout.isLoading) {
                            binding.refreshLayout.finishLoadmore()
                            // currentPage keeps its incremented value here, and the next refresh
                            // resets it to 0.
                            noMoreData = true
                            showToast(resources.getString(StringIds.noMoreData))
                        } else {
                            if(binding.refreshLayout.isRefreshing){//首页就加载
                                binding.refreshLayout.finishRefresh()
                            }
                            showToast("暂无数据")
                        }
                    } else {
                        // Any result other than "1" or "0" leaves the list and the indicators as
                        // they were.
                        showToast("数据异常")
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Fetches the first 10 rows behind a loading overlay.
     */
    private fun initContent() {
        showLoading("加载中...")
        val jm = AppUtils.secretStr(
            *arrayOf(
                intent.getStringExtra("sn")
            )
        )
        // The count here is fixed at 10, the same value loadHistory sends for page 0.
        OkHttpUtils.get().url("https://api.tracker.example/informationapi/selXZ")
            .addParams("sn", intent.getStringExtra("sn"))
            .addParams("count", "10")
            .addParams("jm", jm).build()
            .execute(object: StringCallback() {

                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    hideLoading()
                }

                override fun onResponse(response: String?, id: Int) {
                    hideLoading()

                    val obj = JSON.parseObject(response, ResultWrapper::class.java)
                    // Only result "1" creates the list. For any other result, or on error,
                    // dataList stays null until a refresh succeeds.
                    if ("1" == obj.result) {
                        dataList = obj.datas.toMutableList()
                        bindAdapter(dataList)
                    }
                }
            })
        // Opens the preference store under the name "CarGps".
        cache = PreferenceStore(this, "CarGps")
        binding.textView.text = "行驶统计"

        // Values below 10 get a leading zero, so 7 becomes "07".
        options1Items = ArrayList()
        for(i in 0 until  24) {
            if(i < 10) {
                options1Items?.add("0$i")
            } else {
                options1Items?.add("$i")
            }
        }
        options2Items = ArrayList()
        for(i in 0 until 60) {
            if(i < 10) {
                options2Items?.add("0$i")
            } else {
                options2Items?.add("$i")
            }
        }
    }

    /**
     * Replaces any earlier adapter, so it is called only when dataList is first created.
     */
    private fun bindAdapter(dataList: MutableList<UsageRecord>?) {
        adapter = HistorySelectAdapter(this, dataList)
        binding.listView.adapter = adapter
    }

    /**
     * Copies the device extras from the incoming intent and adds the requested range as "stime"
     * and "etime".
     */
    private fun openHistory(stime:String?, etime:String?, large:Boolean = false, section:Boolean = true) {
        val i = Intent(this, HistoryActivity::class.java)
        val sn: String? = intent.getStringExtra("sn")
        val nowtime: String? = intent.getStringExtra("nowtime")
        val tname: String? = intent.getStringExtra("tname")
        val model: String? = intent.getStringExtra("model")
        val lon: String? = intent.getStringExtra("lon")
        val lat: String? = intent.getStringExtra("lat")
        i.putExtra("sn", sn)
        i.putExtra("nowtime", nowtime)
        i.putExtra("lon", lon)
        i.putExtra("lat", lat)
        i.putExtra("stime", stime)
        i.putExtra("etime", etime)
        i.putExtra("tname", tname)
        i.putExtra("model", model)
        // Only section is passed on as a flag; large is not added to the intent.
        i.putExtra("section", section)
        startActivity(i)
    }


    /**
     * 主要是选择
     */
    private val onClickListener = View.OnClickListener { view ->
        if (view!!.id == ViewIds2.etDate) {
            // The text must have the form "yyyy/MM/dd", or the split and toInt calls throw.
            var dateStr = etDate?.text.toString() // yyyy/MM/dd
            var dateArr: List<String> = dateStr.split("/")
            var dialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener(
                    fun(
                        _: DatePicker,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                        // The picker reports 0-based months, so 1 is added back before padding;
                        // month index 0 becomes "01".
                        etDate?.setText("$i/${AppUtils.pad(i1 + 1)}/${AppUtils.pad(i2)}")
                    }
                ),
                dateArr[0].toInt(),
                dateArr[1].toInt() - 1,
                dateArr[2].toInt()
            )
            // Limits the picker to the current moment, so no future date can be chosen.
            dialog.datePicker.maxDate = Date().time
            dialog.show()
        } else if (view.id == ViewIds2.etStartTime) {
            var timeStr = etStartTime?.text.toString()
            var timeArr: List<String> = timeStr.split(":")
            // The field must hold "HH:mm". The dialog opens in 24-hour mode at that time and
            // writes the choice back zero-padded.
            var startTimePickerDialog = TimePickerDialog(
                this,
                TimePickerDialog.OnTimeSetListener(
                    fun(
                        _: TimePicker,
                        i: Int,
                        i1: Int,
                    ) {
                        etStartTime?.setText("${AppUtils.pad(i)}:${AppUtils.pad(i1)}")
                    }
                ),
                timeArr[0].toInt(),
                timeArr[1].toInt(),
                true
            )
            startTimePickerDialog.show()
        } else if (view.id == ViewIds2.etEndTime) {
            // Works the same way as the start-time branch, but reads and writes etEndTime.
            var timeStr2 = etEndTime?.text.toString()
            var timeArr2: List<String> = timeStr2.split(":")
            var endTimePickerDialog = TimePickerDialog(
                this,
                TimePickerDialog.OnTimeSetListener(
                    fun(
                        _: TimePicker,
                        i: Int,
                        i1: Int,
                    ) {
                        etEndTime?.setText("${AppUtils.pad(i)}:${AppUtils.pad(i1)}")
                    }
                ),
                timeArr2[0].toInt(),
                timeArr2[1].toInt(),
                true
            )
            endTimePickerDialog.show()
        }
    }
}
