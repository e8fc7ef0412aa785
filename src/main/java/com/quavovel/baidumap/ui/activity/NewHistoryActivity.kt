/*
 * Shows a vehicle's track history on an AMap map and replays it. loadMonthTracks fetches one month
 * of trip end points and draws them as markers, each tagged with its day and trip index. Tapping
 * the date list or one of those markers calls loadTrackRange. It drops repeated records, works out
 * the running distance per record, speed statistics and stay dots, and draws markers, a polyline
 * and a car marker. Playback runs through a PlaybackHandler on the main looper that has this
 * activity as its PlaybackListener, and the seek bar, play and speed buttons post numbered
 * messages to it. clearTrackState runs before each new load so the markers, the handler queue and
 * the statistics start empty.
 */
package com.quavovel.baidumap.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.TranslateAnimation
import com.quavovel.baidumap.ui.model.Car
import com.quavovel.baidumap.ui.view.ZoomControlView
import app.adapter.HistoryDateAdapter
import app.adapter.MarkerInfoWindowAdapter
import app.base.BaseActivity
import app.ui.binding.ActivityNewHistoryBinding
import app.history.DateItem
import android.graphics.Point
import app.model.DayPoints
import app.model.TrackRecord as GpsRecord
import app.model.HistoryStayDot
import app.model.ResultList as MonthTrackResult
import app.model.TrackResult
import app.common.PlaybackHandler
import com.quavovel.baidumap.R
import app.common.AppUtils
import app.common.NetworkUtils
import app.common.PlaybackListener
import app.common.PreferenceStore as PrefsHelper
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.joda.time.LocalDate
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.roundToInt
import com.bigkoo.pickerview.TimePickerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import org.joda.time.format.DateTimeFormat
import zhy.com.highlight.HighLight
import zhy.com.highlight.position.OnBottomPosCallback
import zhy.com.highlight.shape.RectLightShape

/**
 * Implements PlaybackListener so the PlaybackHandler built in initData can call back into the
 * car-moving methods below. That handler is bound to the main looper, so its callbacks run on the
 * same thread as the view listeners that change these fields.
 */
class NewHistoryActivity : BaseActivity(), PlaybackListener {

    // 车辆相关数据
    private var car: Car? = null
    /**
     * Stay, cell-station, power-saving and wifi dots that getStationDot builds for the current
     * range. Each dot's marker title holds its index in this list, and the marker click listener
     * uses that index to find the dot whose address it fetches.
     */
    private var stationDots: List<HistoryStayDot>? = null

    // 地图相关变量
    private var map: AMap? = null
    private var carMarker: Marker? = null
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null
    /**
     * One marker per trip end in the loaded month. Each carries a Point(x, y) object, where x
     * indexes datasByMonth and y indexes that day's point list. loadMonthTracks refills it, and
     * the date list shows or hides its markers.
     */
    private var historyMarkers: MutableList<Marker?>? = null
    /**
     * Numbered labels for the trips of the day picked in the date list. They are rebuilt on each
     * date tap, cut down to one when a month marker is tapped, and emptied when a month loads.
     */
    private var dayMarkers: MutableList<Marker?>? = null
    private var trackLine: Polyline? = null
    /**
     * Markers drawn by loadTrackRange. For most models these are the stay and typed dots. For the
     * GT09 model there is one per record, so index i matches trackPoints[i], which changeMarkers
     * and the seek bar depend on.
     */
    var allMakerList: MutableList<Marker?>? = null

    // 数据相关变量
    private lateinit var datasByMonth: Array<DayPoints>
    /**
     * Records of the range being replayed, with back-to-back repeats removed. For non-GT09 models
     * the live cell-station records are taken out after stay dots are computed, so its indices
     * match miles and the seek bar.
     */
    private var trackPoints: ArrayList<GpsRecord>? = null
    /**
     * Running distance as text, one entry for each record that is not a live cell-station fix.
     * Once those records are removed from trackPoints, miles[i] is the distance at trackPoints[i].
     * The last entry is the trip total shown in the stats dialog.
     */
    var miles: ArrayList<String>? = null

    // UI相关变量
    private lateinit var binding: ActivityNewHistoryBinding
    private var dateList: MutableList<DateItem>? = null
    private var dateAdapter: HistoryDateAdapter? = null
    var stayInfoWindowAdapter: MarkerInfoWindowAdapter? = null
    /**
     * Label for the replayed span: the start text, a dash, then only the time part of the end
     * text. The trip stats dialog shows it.
     */
    private var timeRange: String = "0000/00/00 00:00:00"
    /**
     * Length of the replayed span, taken from AppUtils.diffTime. The stats dialog subtracts stop
     * or move time from it and splits the results by 60 into hours and minutes.
     */
    private var totalTime: Long = 0
    private var maxSpeed = 0
    /**
     * Starts at 1 rather than 0, and clearTrackState resets it to 1, because the stats dialog
     * divides by it when it estimates move time from distance.
     */
    private var avgSpeed = 1

    // 回放相关变量
    private var playbackHandler: PlaybackHandler? = null
    private var isPlaying: Boolean = false
    /**
     * Playback step in milliseconds, used both as the marker animation length and as the rotation
     * delay. The speed button cycles it 200, 80, 1200, 800, 400 and back to 200, so a smaller
     * value means a faster replay.
     */
    var ratio: Int = 200 // 回放动画间隔
    /**
     * Running distance built up in loadTrackRange and rounded to two decimals after every step;
     * clearTrackState sets it back to 0.
     */
    var distance: Double = 0.0 // 里程

    // 引导层相关变量
    var mHightLight: HighLight? = null
    var sharedPerenceHelper: PrefsHelper? = null

    // 当前月份及选中日期
    var currentPage: String = ""
    /**
     * Day last tapped in the date list. playDayButton replays that whole day, and while it is null
     * it asks the user to pick one first.
     */
    var selectedDay: LocalDate? = null

    /* ==================== App Lifecycle ==================== */

    override fun initData(savedInstanceState: Bundle?, bundle: Intent?) {
        super.initData(savedInstanceState, bundle)
        // MapView must get onCreate with the saved state before its map is used, so this comes
        // before initMap. The resume, pause, save and destroy overrides below pass the other
        // lifecycle calls on in the same way.
        binding.mapView.onCreate(savedInstanceState)
        // initMap must run before initData, because initData sets the info window adapter on the
        // map and starts drawing markers on it.
        initMap()
        initData()
        bindViewListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued playback messages and delayed rotation posts, so none of them reach the map
        // after MapView.onDestroy.
        playbackHandler?.removeCallbacksAndMessages(null)
        binding.mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun createContentView(): View {
        binding = ActivityNewHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    /* ==================== UI Initialization ==================== */

    /**
     * 初始化地图
     */
    private fun initMap() {
        // The map is fetched once and then reused. Its built-in zoom buttons are turned off
        // because initData attaches a ZoomControlView to the same MapView.
        if (map == null) {
            map = binding.mapView.map
        }
        map?.uiSettings?.isZoomControlsEnabled = false
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // 初始化SharedPreferences
        sharedPerenceHelper = PrefsHelper(this, "CarGps")
        // The guide shows only while the stored firstHistory value is empty. Storing 1 right after
        // stops it from showing on later visits.
        if ("" == sharedPerenceHelper?.getString("firstHistory")) {
            showGuide()
            sharedPerenceHelper?.putString("firstHistory", "1")
        }

        // 初始化车辆信息
        car = Car()
        car?.model = intent.getStringExtra("model")
        car?.sn = intent.getStringExtra("sn")
        car?.model = intent.getStringExtra("model")
        // nowtime must be in yyyy/MM/dd HH:mm:ss form. It is parsed here, in the date list tap and
        // in the refresh handler, and it limits how far forward the months can go.
        car?.nowTime = intent.getStringExtra("nowtime")
        car?.settName(intent.getStringExtra("tname"))
        binding.carNameText.text = car?.gettName()
        binding.titleBar.setRightImage(R.drawable.bg_blue_btn)
        binding.titleBar.setRightBtnClickListener { showCustomDateDialog() }

        // 初始化Handler
        val mainLooper = Looper.getMainLooper()
        // Bound to the main looper with this activity as listener, so its messages run on the UI
        // thread and reach the overridden playback methods.
        playbackHandler = PlaybackHandler(mainLooper, this)

        // 初始化适配器
        val infoWindowAdapter = MarkerInfoWindowAdapter(this)
        stayInfoWindowAdapter = infoWindowAdapter
        map?.setInfoWindowAdapter(infoWindowAdapter)

        // 初始化ZoomControlView
        val zoomControlView: ZoomControlView = binding.zoomControlView
        zoomControlView.setMapView(binding.mapView)

        // 初始化集合
        historyMarkers = ArrayList()
        dateList = ArrayList()

        // 解析当前日期
        val date = LocalDate.parse(car?.nowTime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"))
        currentPage = date.toString("yyMM")
        loadMonthTracks(currentPage)

        // 初始化日期列表
        buildDateList(date, true)
        dateAdapter = HistoryDateAdapter(this, dateList!!)
        binding.dateListView.adapter = dateAdapter
    }

    /* ==================== Playback Controls ==================== */

    override fun setPlayEndState() {
        binding.playButton.setBackgroundResource(R.drawable.preview)
        isPlaying = false

        if ("GT09" != car?.model) {
            showTripStatsDialog()
        }

        val layoutParams = binding.speedInfoLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.leftMargin = AppUtils.dip2px(this, 186.0f)
        // Keeps only the text before the first space, so a full timestamp shrinks to its date
        // part.
        binding.timeText.text = binding.timeText.text.split(" ").toTypedArray()[0]
        binding.firstLabelText.text = "最高/平均速度："
        binding.firstValueText.text = "$maxSpeed/$avgSpeed" + "km/h"
        val layoutParams2 = binding.secondLabelText.layoutParams as RelativeLayout.LayoutParams
        layoutParams2.leftMargin = AppUtils.dip2px(this, 186.0f)
    }

    /**
     * 回放时移动到指定进度
     */
    override fun moveMarkerStart(progress: Int) {
        // Does nothing until a track is loaded. progress is used directly as an index into
        // trackPoints, so it must be within its range.
        if (trackPoints != null) {
            // The heading update runs one step later, after the move animation of the same length
            // has played. updateCarRotation then sends message 1000 back to the handler.
            playbackHandler?.postDelayed({ updateCarRotation(progress) }, ratio.toLong())
            val point = trackPoints!![progress]
            val latLng = LatLng(point.lat.toDouble(), point.lon.toDouble())
            val screenLocation = map?.projection?.toScreenLocation(latLng)
            val cameraLocation = map!!.cameraPosition.target
            val cameraScreenPosition = map!!.projection.toScreenLocation(cameraLocation)

            // Recenters only when the point leaves a box around the camera target. With the target
            // drawn at (540, 960), a point with x outside 270..810 or y outside 480..1440 calls
            // animateCamera, so the map does not pan on every step.
            if (screenLocation!!.x.toDouble() < 0.5 * cameraScreenPosition.x || screenLocation.x > 1.5 * cameraScreenPosition.x
                || screenLocation.y < 0.5 * cameraScreenPosition.y || screenLocation.y > 1.5 * cameraScreenPosition.y
            ) {
                map?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
            }

            if ("GT09" == car?.model) {
                changeMarkers(progress, point)
                binding.timeText.text = point.gpstime
                binding.firstLabelText.text = "编号："
                binding.firstValueText.text = (progress + 1).toString()
                binding.secondLabelText.text = "类型："
                binding.secondValueText.text = point.type
            } else {
                // The first point puts the car in place with no animation. Later points glide
                // there over ratio milliseconds with a linear interpolator, and the strip shows
                // their time, speed and distance.
                if (progress == 0) {
                    carMarker?.position = latLng
                } else {
                    val translateAnimation: Animation = TranslateAnimation(LatLng(point.lat.toDouble(), point.lon.toDouble()))
                    translateAnimation.setDuration(ratio.toLong())
                    translateAnimation.setInterpolator(LinearInterpolator())
                    carMarker?.setAnimation(translateAnimation)
                    carMarker?.startAnimation()
                    binding.timeText.text = point.gpstime
                    binding.firstValueText.text = point.spe + "km/h"

                    // When miles is empty, the distance field falls back to 0.0km instead of
                    // reading an entry.
                    if (miles!!.isNotEmpty()) {
                        binding.secondValueText.text = miles?.get(progress) + "km"
                    } else {
                        binding.secondValueText.text = "0.0km"
                    }
                }
            }

            binding.progressSeekBar.progress = progress
        }
    }

    /**
     * 滚动条前进动画
     */
    override fun moveCarProgress(progress: Int) {
        if (trackPoints == null) return
        val point = trackPoints!![progress]
        val latLng = LatLng(point.lat.toDouble(), point.lon.toDouble())
        val screenLocation = map?.projection?.toScreenLocation(latLng)
        val cameraLocation = map!!.cameraPosition.target
        val cameraScreenPosition = map!!.projection.toScreenLocation(cameraLocation)

        if (screenLocation!!.x.toDouble() < 0.5 * cameraScreenPosition.x || screenLocation.x > 1.5 * cameraScreenPosition.x
            || screenLocation.y < 0.5 * cameraScreenPosition.y || screenLocation.y > 1.5 * cameraScreenPosition.y
        ) {
            map?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        }

        if ("GT09" == car?.model) {
            changeMarkers(progress, point)
            binding.timeText.text = point.gpstime
            binding.firstLabelText.text = "编号："
            binding.firstValueText.text = (progress + 1).toString()
            binding.secondLabelText.text = "类型："
            binding.secondValueText.text = point.type
        } else {
            val translateAnimation: Animation = TranslateAnimation(LatLng(point.lat.toDouble(), point.lon.toDouble()))
            translateAnimation.setDuration(ratio.toLong())
            translateAnimation.setInterpolator(LinearInterpolator())
            // Unlike moveMarkerStart, this turns the car by the record's own dir value, negated,
            // and it animates even at progress 0.
            carMarker?.setRotateAngle(-point.dir.toFloat())
            carMarker?.setAnimation(translateAnimation)
            carMarker?.startAnimation()
            binding.timeText.text = point.gpstime
            binding.firstValueText.text = point.spe + "km/h"
            val valueText = binding.secondValueText
            // Reads miles[progress] with no fallback, so miles needs an entry for each track point
            // whenever this runs.
            valueText.text = ((miles?.get(progress)) + "km")
        }

        binding.progressSeekBar.progress = progress
    }

    /**
     * 更新车辆旋转角度
     */
    private fun updateCarRotation(progress: Int) {
        // At the last index there is no next point to aim at, so nothing happens, and no further
        // message 1000 is sent from here. Otherwise the angle from AppUtils.getAngle1 between this
        // point and the next turns the car along the segment it is about to travel.
        if (progress < trackPoints?.size!! - 1) {
            playbackHandler?.sendEmptyMessage(1000)
            val startPoint = trackPoints!![progress]
            val nextPoint = trackPoints!![progress + 1]
            carMarker?.setRotateAngle(
                AppUtils.getAngle1(
                    startPoint.lat.toDouble(), startPoint.lon.toDouble(),
                    nextPoint.lat.toDouble(), nextPoint.lon.toDouble()
                ).toFloat()
            )
        }
    }

    /**
     * 更新标记图标
     */
    private fun changeMarkers(progress: Int, point: GpsRecord) {
        // Needs allMakerList to hold one marker per track point, as it does for the GT09 model
        // where this runs. The current marker gets the highlighted icon for its type, and its
        // neighbours get the plain icon, so a step in either direction leaves one highlight. The
        // neighbours' icons are picked by the current point's type, not by their own.
        val marker = allMakerList!![progress]

        if ("实时GPS" == point.type) {
            marker?.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.end_gps)))
        } else if ("实时基站" == point.type) {
            marker?.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.end_station_dot)))
        } else if ("wifi定位" == point.type && marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.end_wifi)))
        }

        if (progress - 1 >= 0) {
            val prevMarker = allMakerList!![progress - 1]

            if ("实时GPS" == point.type) {
                prevMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.end0)))
            } else if ("实时基站" == point.type) {
                prevMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.station_dot)))
            } else if ("wifi定位" == point.type && prevMarker != null) {
                prevMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.wifi_dot)))
            }
        }

        // The next neighbour is reset only while progress + 1 is below size - 1. For example, with
        // 10 points, progress 7 resets index 8, but progress 8 does not reset index 9.
        if (progress + 1 < trackPoints!!.size - 1) {
            val nextMarker = allMakerList!![progress + 1]

            if ("实时GPS" == point.type) {
                nextMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.end0)))
            } else if ("实时基站" == point.type) {
                nextMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.station_dot)))
            } else if ("wifi定位" == point.type && nextMarker != null) {
                nextMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.wifi_dot)))
            }
        }
    }

    /* ==================== 自定义日期Dialog ==================== */

    /**
     * 自定义日期Dialog
     */
    private fun showCustomDateDialog() {
        // Menu dialog opened by the title bar's right button, with two entries: custom-range
        // replay and trip statistics. It closes on back but not on a tap outside, and
        // bindDialogListeners wires up both entries.
        val dialog = Dialog(this, R.style.DialogStyle)
        dialog.setContentView(layoutInflater.inflate(R.layout.dialog_history_menu, null))
        dialog.show()

        // 设置标题
        val title: TextView = dialog.findViewById(R.id.tv_custom_replay)
        val title2: TextView = dialog.findViewById(R.id.tv_trip_statistics)
        title.text = "自定义日期回放"
        title2.text = "历史行程统计"

        // dialog的关闭事件
        dialog.findViewById<Button>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }

        // 获取Window的布局参数
        val params = dialog.window!!.attributes
        val screenWidth = AppUtils.getScreenWidth(this)
        // 0.618 of the screen width; for example, a 1080-pixel screen gives 667 pixels.
        params.width = (screenWidth * 0.618).toInt()
        dialog.window!!.attributes = params
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)

        bindDialogListeners(dialog)
    }

    /**
     * 绑定Dialog里面的事件
     */
    private fun bindDialogListeners(dialog: Dialog) {
        val viewById: RelativeLayout = dialog.findViewById(R.id.rl_custom_replay)
        val viewById2: RelativeLayout = dialog.findViewById(R.id.rl_trip_statistics)

        // Trip statistics entry: passes the same four extras this activity received on to
        // CyclingStatisticsActivity.
        viewById2.setOnClickListener {
            // 行车统计页面
            dialog.dismiss()
            val intent = Intent(this, CyclingStatisticsActivity::class.java)
            intent.putExtra("sn", car?.sn)
            intent.putExtra("nowtime", car?.nowTime)
            intent.putExtra("model", car?.model)
            intent.putExtra("tname", car?.gettName())
            startActivity(intent)
        }

        // Custom-range entry: opens a second dialog at 0.86 of the screen width. Its start and end
        // fields default to 00:00 and 23:59 on the nowtime day, and each has a picker to change
        // it.
        viewById.setOnClickListener {
            dialog.dismiss()
            val view: View = layoutInflater.inflate(R.layout.dialog_custom_time, null)

            // 得到加载view的布局，并创建Dialog对象
            val builder = Dialog(this@NewHistoryActivity, R.style.DialogStyle)

            // 设置布局及关闭方式
            builder.setContentView(view)
            builder.setCancelable(true)
            builder.setCanceledOnTouchOutside(false)
            builder.show()

            // 获取Dialog的布局参数
            val params = builder.window!!.attributes
            params.width = (resources.displayMetrics.widthPixels * 0.86).toInt()
            builder.window!!.attributes = params

            val nowtime = intent.getStringExtra("nowtime")
            val time = nowtime?.split(" ")
            // nowtime is split at the space, and its date part fills both fields in the yyyy/MM/dd
            // HH:mm form that the confirm handler parses.
            builder.findViewById<TextView>(R.id.tv_start_time).text = time!![0] + " 00:00"
            builder.findViewById<TextView>(R.id.tv_end_time).text = time[0] + " 23:59"
            builder.findViewById<TextView>(R.id.tv_select_start).setOnClickListener { // 开始时间
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
                // The pickers have year, month, day, hour and minute wheels only, matching the
                // minute-precision format the chosen date is written in. Back cannot cancel them.
                val pvTime = TimePickerView.Builder(this@NewHistoryActivity) { date, _ ->
                    val startTime: TextView = builder.findViewById(R.id.tv_start_time)
                    startTime.text = sdf.format(date)
                }
                    .setType(booleanArrayOf(true, true, true, true, true, false))
                    .setSubmitColor(resources.getColor(R.color.picker_button, null))
                    .setCancelColor(resources.getColor(R.color.picker_button, null))
                    .isDialog(true)
                    .build()
                pvTime.setKeyBackCancelable(false) // 不能取消
                pvTime.show()
            }

            val lastTime = Calendar.getInstance()
            lastTime[2000, 1] = 1
            builder.findViewById<TextView>(R.id.tv_select_end).setOnClickListener { // 结束时间
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
                val pvTime = TimePickerView.Builder(this@NewHistoryActivity) { date, _ ->
                    val endTime: TextView = builder.findViewById(R.id.tv_end_time)
                    endTime.text = sdf.format(date)
                }
                    .setType(booleanArrayOf(true, true, true, true, true, false))
                    .setSubmitColor(resources.getColor(R.color.picker_button, null))
                    .setCancelColor(resources.getColor(R.color.picker_button, null))
                    .isDialog(true)
                    .build()
                pvTime.setKeyBackCancelable(false) // 不能取消
                pvTime.show()
            }

            builder.findViewById<ImageButton>(R.id.ib_close).setOnClickListener { builder.dismiss() }

            builder.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                // 选定时间回放
                val startTime = builder.findViewById<TextView>(R.id.tv_start_time).text.toString()
                val endTime = builder.findViewById<TextView>(R.id.tv_end_time).text.toString()

                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
                // For example, start text D 08:00 and end text D 18:30 give the label D
                // 08:00-18:30, where D is the chosen date text.
                timeRange = startTime + "-" + endTime.split(" ").toTypedArray()[1]
                // sdf is passed because these texts are minute precision, not the yyyy/MM/dd
                // HH:mm:ss form the other callers use.
                totalTime = AppUtils.diffTime(endTime, startTime, sdf)
                val start = Calendar.getInstance()
                start.time = sdf.parse(startTime)
                val end = Calendar.getInstance()
                end.time = sdf.parse(endTime)

                // An end equal to the start is accepted. Only an end strictly earlier than the
                // start is refused, and then the dialog stays open.
                if (end.before(start)) {
                    showToast("开始时间不能大于结束时间,请重新选择")
                } else {
                    // Month and day markers are hidden rather than removed, so a later date tap
                    // can show them again. The range is then loaded with showEndMarker set, so its
                    // last point gets its own marker.
                    builder.dismiss()
                    // 动态隐藏打点标记
                    if (historyMarkers != null) for (marker in historyMarkers!!) {
                        marker?.isVisible = false
                    }
                    if (dayMarkers != null) for (marker in dayMarkers!!) {
                        marker?.isVisible = false
                    }
                    loadTrackRange(startTime, endTime, true)
                }
            }
        }
    }

    /**
     * 开启引导层
     */
    private fun showGuide() {
        // Builds a three-step guide over the title button, the date list and the play controls.
        // The highlights are added and shown in the layout callback, once the views have been laid
        // out. Closing is left to clickKnown.
        mHightLight = HighLight(this@NewHistoryActivity)
            .autoRemove(false)
            .intercept(true)
            .enableNext()
            .setOnLayoutCallback {
                mHightLight?.addHighLight(
                    R.id.title_right_button,
                    R.layout.guide_title_right,
                    OnBottomPosCallback(40F),
                    RectLightShape(-15f, -15f, 0f)
                )
                    ?.addHighLight(
                        R.id.date_list,
                        R.layout.guide_date_list,
                        OnBottomPosCallback(40F),
                        RectLightShape(-15f, -15f, 0f)
                    )
                    ?.addHighLight(
                        R.id.play_control,
                        R.layout.guide_play_control,
                        OnBottomPosCallback(40F),
                        RectLightShape(-15f, -15f, 0f)
                    )
                mHightLight?.show()
            }
    }

    /**
     * 绑定View事件
     */
    private fun bindViewListeners() {
        binding.titleBar.setLeftbtnClickListener { finish() }

        // Turns a list position into a day by counting back from the top row. In a past month the
        // top row is the month's last day; in nowtime's month it is nowtime's day. For example,
        // with nowtime on the 7th, position 2 is the 5th; in a 30-day past month it is the 28th.
        binding.dateListView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val date = LocalDate.parse(currentPage, DateTimeFormat.forPattern("yyMM"))
                val offlineTime =
                    LocalDate.parse(car?.nowTime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"))
                var day =
                    LocalDate.parse(currentPage, DateTimeFormat.forPattern("yyMM"))
                        .dayOfMonth().withMaximumValue().minusDays(position)
                // Both sides are reduced to the 1st of their month, so this only tests whether the
                // listed month is nowtime's month.
                if (date.dayOfMonth().withMinimumValue()
                    == offlineTime.dayOfMonth().withMinimumValue()
                ) {
                    day = offlineTime.minusDays(position)
                }
                println("date113:$day")
                selectedDay = day
                // Stops and clears any replay in progress before the day's labels are redrawn.
                clearTrackState()
                dayMarkers?.forEach { it?.remove() }
                dayMarkers?.clear()
                dayMarkers = ArrayList()
                val boundsBuilder = LatLngBounds.Builder()
                var hasData = false
                // The Point object set in loadMonthTracks gives the day index x into datasByMonth.
                // Only markers of the chosen day stay visible and count toward the camera bounds.
                historyMarkers?.forEach { marker ->
                    val x = (marker?.`object` as Point).x
                    val localDate =
                        LocalDate.parse(datasByMonth[x].day, DateTimeFormat.forPattern("yyyy/MM/dd"))
                    if (localDate == day) {
                        val points = datasByMonth[x].point
                        // Each trip of that day gets a numbered label showing the time part of its
                        // end text e, placed at the trip end. Anchor y 2.8 lifts the label well
                        // above the point, so it sits over the end marker there.
                        points.forEachIndexed { i, item ->
                            val myView2: View =
                                layoutInflater.inflate(R.layout.marker_trip_end, null)
                            val times: TextView = myView2.findViewById(R.id.tv_marker_time)
                            val num: TextView = myView2.findViewById(R.id.tv_marker_number)
                            num.text = (i + 1).toString()
                            times.text = item.e.split(" ").toTypedArray()[1]
                            val options: MarkerOptions = MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromView(myView2))
                                .anchor(0.5f, 2.8f)
                                .draggable(false)
                            val latLng = LatLng(
                                item.elat.toDouble(),
                                item.elon.toDouble()
                            )
                            options.position(latLng)
                            val marker2 = map?.addMarker(options)
                            dayMarkers?.add(marker2)
                        }
                        marker?.isVisible = true
                        boundsBuilder.include(marker?.position)
                        hasData = true
                    } else {
                        marker?.isVisible = false
                    }
                }
                // Fits the camera to the day's markers with a 50dp margin, or shows a toast when
                // the day had no trips.
                if (hasData) {
                    map?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), AppUtils.dip2px(this, 50f))
                    )
                } else {
                    showToast("无历史记录!")
                }
            }

        // Markers are told apart by title: a digits-only title is an index into a dot list, and
        // the title end marks a month trip end. Returning true for every marker uses up the click,
        // so the manual info window toggle below takes the place of the map's own handling.
        map?.setOnMarkerClickListener(AMap.OnMarkerClickListener { clickMarker ->
            println("title:${clickMarker.title}:${clickMarker.title?.matches("\\d+".toRegex())}")
            if (clickMarker.title != null && clickMarker.title.matches("\\d+".toRegex())) {
                // 停留点
                val stayDot = stationDots?.getOrNull(clickMarker.title.toInt())
                // The address is fetched only while the dot has none. The request uses the dot's
                // oldPoint and a jm value from AppUtils.secretStr. The window is toggled right
                // away without waiting, and AddressCallback redraws an open window when the
                // address arrives.
                if (stayDot != null && (stayDot.address == "" || stayDot.address == null)) {
                    val params: MutableMap<String, String> = HashMap()
                    params["lat"] = stayDot.oldPoint?.latitude.toString()
                    params["lon"] = stayDot.oldPoint?.longitude.toString()
                    params["jm"] = AppUtils.secretStr(
                        stayDot.oldPoint?.longitude.toString()
                    )
                    OkHttpUtils.get()
                        .url("http://api.tracking.example/Address/selAddress")
                        .params(params)
                        .build()
                        .execute(AddressCallback(stayDot, clickMarker))
                }
                if (clickMarker.isInfoWindowShown) {
                    clickMarker.hideInfoWindow()
                } else {
                    clickMarker.showInfoWindow()
                }
                return@OnMarkerClickListener true
            }

            // Tapping a trip end hides every other month marker and fits the camera to that trip's
            // start and end with a 50dp margin. It then loads the trip's track, with x and y from
            // the marker's Point picking the day and the trip.
            if (clickMarker.title != null && "end" == clickMarker.title) {
                historyMarkers?.forEach { it?.isVisible = false }
                println(clickMarker.toString() + " ::: " + historyMarkers?.size)
                clickMarker.isVisible = true
                val x = (clickMarker.`object` as Point).x
                val y = (clickMarker.`object` as Point).y
                val point = datasByMonth[x].point[y]
                val start = LatLng(
                    point.slat.toDouble(),
                    point.slon.toDouble()
                )
                val end = LatLng(
                    point.elat.toDouble(),
                    point.elon.toDouble()
                )
                val boundsBuilder = LatLngBounds.Builder()
                boundsBuilder.include(start)
                boundsBuilder.include(end)
                map?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), AppUtils.dip2px(this, 50f))
                )
                timeRange = point.s + "-" + point.e.split(" ").toTypedArray()[1]
                totalTime = AppUtils.diffTime(point.e, point.s)
                loadTrackRange(point.s, point.e)
                // dayMarkers were added in the order of the chosen day's point list, so the label
                // at index y is kept and all the others are removed from the map.
                dayMarkers?.forEachIndexed { index, marker ->
                    if (y != index) {
                        marker?.remove()
                    }
                }
            }
            true
        })

        binding.refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Pulling up loads the previous month. It clears the replay, requests that month's
                // trips, and lists all its days from the last one back.
                val date = LocalDate.parse(currentPage, DateTimeFormat.forPattern("yyMM")).minusMonths(1)
                clearTrackState()
                currentPage = date.toString("yyMM")
                loadMonthTracks(currentPage)
                val lastDayOfMonth = date.dayOfMonth().withMaximumValue()
                buildDateList(lastDayOfMonth)
                dateAdapter?.notifyDataSetChanged()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Pulling down loads the next month. The page date parses to the 1st, so the next
                // month's 1st is compared with nowtime. When the page is already nowtime's month,
                // that 1st falls after nowtime and the pull is refused. When the next month is
                // nowtime's month, its list stops at nowtime's day.
                val date = LocalDate.parse(currentPage, DateTimeFormat.forPattern("yyMM")).plusMonths(1)
                val offlineTime =
                    LocalDate.parse(car?.nowTime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"))
                if (date.isAfter(offlineTime)) {
                    showToast("无法查看将来的历史记录")
                    binding.refreshLayout.finishRefresh()
                    return
                }
                clearTrackState()
                if (date.dayOfMonth().withMinimumValue()
                    == offlineTime.dayOfMonth().withMinimumValue()
                ) {
                    currentPage = offlineTime.toString("yyMM")
                    buildDateList(offlineTime, true)
                } else {
                    currentPage = date.toString("yyMM")
                    val lastDayOfMonth = date.dayOfMonth().withMaximumValue()
                    buildDateList(lastDayOfMonth)
                }
                dateAdapter?.notifyDataSetChanged()
                loadMonthTracks(currentPage)
            }
        })

        // Replays the whole selected day from 00:00:00 to 23:59:59, with timeRange set to the
        // start text followed by -23:59:59.
        binding.playDayButton.setOnClickListener {
            val day = selectedDay
            if (day != null) {
                val startdate = day.toString("yyyy/MM/dd") + " 00:00:00"
                val enddate = day.toString("yyyy/MM/dd") + " 23:59:59"
                timeRange = startdate + "-" + enddate.split(" ").toTypedArray()[1]
                totalTime = AppUtils.diffTime(enddate, startdate)
                loadTrackRange(startdate, enddate)
            } else {
                showToast("请在右侧选择回放日期")
            }
        }

        binding.refreshButton.setOnClickListener {
            clearTrackState()
            loadMonthTracks(currentPage)
        }

        // Each tap moves to the next step length in the cycle, and the icons follow in the order
        // 2.5, 0.25, 0.5, 1.0, 2.0. A ratio not in this list is left as it is.
        binding.speedButton.setOnClickListener {
            when (ratio) {
                80 -> {
                    ratio = 1200
                    binding.speedButton.setBackgroundResource(R.drawable.speed0_25)
                }
                1200 -> {
                    ratio = 800
                    binding.speedButton.setBackgroundResource(R.drawable.speed0_5)
                }
                800 -> {
                    ratio = 400
                    binding.speedButton.setBackgroundResource(R.drawable.speed1_0)
                }
                400 -> {
                    ratio = 200
                    binding.speedButton.setBackgroundResource(R.drawable.speed2_0)
                }
                200 -> {
                    ratio = 80
                    binding.speedButton.setBackgroundResource(R.drawable.speed2_5)
                }
            }
        }

        binding.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only the GT09 model reacts while dragging. Every point marker goes back to its plain
            // icon by its own type, and the marker at progress gets the highlighted icon. The
            // camera recenters with the same box test as playback, and the strip shows the point
            // number and type. Other models do nothing here.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if ("GT09" == car?.model) {
                    if (trackPoints?.size!! > 0) {
                        val point = trackPoints!![progress]
                        allMakerList?.let { markers ->
                            markers.forEachIndexed { index, marker ->
                                val type = trackPoints!![index].type
                                if ("实时GPS" == type) {
                                    marker?.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.end0)))
                                } else if ("实时基站" == trackPoints!![index].type) {
                                    marker?.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.station_dot)))
                                } else if ("wifi定位" == trackPoints!![index].type && marker != null) {
                                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.wifi_dot)))
                                }
                            }
                        }
                        val latLng = LatLng(
                            point.lat.toDouble(),
                            point.lon.toDouble()
                        )
                        val screenLocation = map?.projection?.toScreenLocation(latLng)
                        val cameraLocation = map!!.cameraPosition.target
                        val cameraScreenPosition = map!!.projection.toScreenLocation(cameraLocation)
                        if (screenLocation!!.x.toDouble() < 0.5 * cameraScreenPosition.x || screenLocation.x > 1.5 * cameraScreenPosition.x
                            || screenLocation.y < 0.5 * cameraScreenPosition.y || screenLocation.y > 1.5 * cameraScreenPosition.y
                        ) {
                            map?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
                        }
                        val marker = allMakerList!![progress]

                        if ("实时GPS" == point.type) {
                            marker?.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.end_gps)))
                        } else if ("实时基站" == point.type) {
                            marker?.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.end_station_dot)))
                        } else if ("wifi定位" == point.type && marker != null) {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.end_wifi)))
                        }

                        binding.timeText.text = point.gpstime
                        binding.firstLabelText.text = "编号："
                        binding.firstValueText.text = (progress + 1).toString()
                        binding.secondLabelText.text = "类型："
                        binding.secondValueText.text = point.type
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Touching the bar empties the handler queue, so no playback step runs while the
                // thumb is dragged.
                playbackHandler?.removeCallbacksAndMessages(null)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // While playing, releasing on the last index sends 1200; any other index sends
                // 1100 with the progress as obj and keeps the stop icon. When not playing, 1110
                // carries the progress instead. For example, with 50 points, release at 49 sends
                // 1200 and release at 20 sends 1100 with obj 20.
                if (isPlaying) {
                    val layoutParams = binding.speedInfoLayout.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.leftMargin = AppUtils.dip2px(this@NewHistoryActivity, 160.0f)
                    binding.firstLabelText.text = "时速："
                    val layoutParams2 = binding.secondLabelText.layoutParams as RelativeLayout.LayoutParams
                    layoutParams2.leftMargin = AppUtils.dip2px(this@NewHistoryActivity, 160.0f)
                    if (seekBar?.progress?.plus(1) == trackPoints?.size) {
                        playbackHandler?.sendEmptyMessage(1200)
                    } else {
                        val message: Message? = playbackHandler?.obtainMessage()
                        message?.obj = seekBar?.progress
                        message?.what = 1100
                        playbackHandler?.sendMessage(message)
                        binding.playButton.setBackgroundResource(R.drawable.stop)
                    }
                } else {
                    playbackHandler?.removeCallbacksAndMessages(null)
                    binding.playButton.setBackgroundResource(R.drawable.preview)
                    playbackHandler?.sendMessage(
                        playbackHandler?.obtainMessage(
                            1110,
                            seekBar?.progress
                        )!!
                    )
                }
            }
        })

        binding.playButton.setOnClickListener {
            if (!isPlaying) {
                val layoutParams = binding.speedInfoLayout.layoutParams as RelativeLayout.LayoutParams
                layoutParams.leftMargin = AppUtils.dip2px(this, 160.0f)
                binding.firstLabelText.text = "时速："
                val layoutParams2 = binding.secondLabelText.layoutParams as RelativeLayout.LayoutParams
                layoutParams2.leftMargin = AppUtils.dip2px(this, 160.0f)
                binding.playButton.setBackgroundResource(R.drawable.stop)
                isPlaying = true
                // Message 1000 is sent only when a track is loaded. Without one, the button still
                // switches to the playing look and state.
                if (trackPoints != null && !trackPoints!!.isEmpty()) {
                    playbackHandler?.sendEmptyMessage(1000)
                }
            } else {
                // Pausing removes every queued message, so nothing more runs until play is pressed
                // again.
                playbackHandler?.removeCallbacksAndMessages(null)
                isPlaying = false
                binding.playButton.setBackgroundResource(R.drawable.preview)
            }
        }

        // Asks twice before deleting. The first dialog's confirm opens a second warning, and only
        // that one's confirm posts the request with the serial number, an empty deltime and a jm
        // value from AppUtils.secretStr of the serial. DeleteHistoryCallback reloads the month
        // when the request succeeds.
        binding.clearHistoryButton.setOnClickListener {
            val clearHistoryOptionsDialog = Dialog(this@NewHistoryActivity, R.style.DialogStyle)
            val view: View = layoutInflater.inflate(R.layout.dialog_confirm, null)
            clearHistoryOptionsDialog.setContentView(view)
            clearHistoryOptionsDialog.show()
            val dialogWindow = clearHistoryOptionsDialog.window
            val params = dialogWindow!!.attributes
            params.width = (AppUtils.getScreenWidth(this@NewHistoryActivity) * 0.6).toInt()
            dialogWindow.attributes = params
            clearHistoryOptionsDialog.findViewById<TextView>(R.id.tv_dialog_message).text = "清空历史记录"
            clearHistoryOptionsDialog.findViewById<ImageButton>(R.id.ib_dialog_close)
                .setOnClickListener { clearHistoryOptionsDialog.dismiss() }
            clearHistoryOptionsDialog.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                clearHistoryOptionsDialog.dismiss()
                val clearHistory = Dialog(this@NewHistoryActivity, R.style.DialogStyle)
                val view1: View = layoutInflater.inflate(R.layout.dialog_confirm, null)
                clearHistory.setContentView(view1)
                clearHistory.show()
                clearHistory.findViewById<TextView>(R.id.tv_dialog_message).text = "清空历史记录后无法恢复"
                clearHistory.findViewById<ImageButton>(R.id.ib_dialog_close)
                    .setOnClickListener { clearHistory.dismiss() }
                clearHistory.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                    clearHistory.dismiss()
                    // 删除历史记录请求
                    val json = JSONObject()
                    json["sn"] = car?.sn
                    json["deltime"] = ""
                    json["jm"] = AppUtils.secretStr(
                        car?.sn
                    )
                    OkHttpUtils.postString()
                        .url("http://api.tracking.example/Command/commHisDel")
                        .content(json.toJSONString())
                        .mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
                        .build()
                        .execute(DeleteHistoryCallback(this@NewHistoryActivity))
                }
            }
        }
    }

    /* ==================== Data Management ==================== */

    /**
     * 加载页面每个月的轨迹点
     */
    private fun loadMonthTracks(month: String) {
        // Requests one yyMM month of trips for this serial behind a progress dialog. Both
        // callbacks close the dialog, finish whichever refresh or load-more gesture is running,
        // and remove the month and day markers. A failed load therefore leaves an empty map rather
        // than the old markers.
        val sn = car?.sn
        println("month:$month")
        this@NewHistoryActivity.showProgressDialog("正在加载数据,请稍等...")
        OkHttpUtils.get()
            .url("http://api.tracking.example/informationapi/selMongoXC")
            .addParams("sn", sn)
            .addParams("ym", month)
            .addParams("jm", AppUtils.secretStr(sn))
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    this@NewHistoryActivity.dismissProgressDialog()
                    if (binding.refreshLayout.isLoading) {
                        binding.refreshLayout.finishLoadmore(false)
                    }
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh(false)
                    }
                    historyMarkers?.forEach { it?.remove() }
                    historyMarkers?.clear()
                    dayMarkers?.forEach { it?.remove() }
                    dayMarkers?.clear()
                    if (!NetworkUtils.isNetAvailable(this@NewHistoryActivity)) {
                        showToast("无网络连接")
                    }
                }

                override fun onResponse(response: String, id: Int) {
                    this@NewHistoryActivity.dismissProgressDialog()
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh()
                    }
                    if (binding.refreshLayout.isLoading) {
                        binding.refreshLayout.finishLoadmore()
                    }
                    historyMarkers?.forEach { it?.remove() }
                    historyMarkers?.clear()
                    dayMarkers?.forEach { it?.remove() }
                    dayMarkers?.clear()
                    println("data:$response")
                    val boundsBuilder = LatLngBounds.Builder()
                    val information = JSON.parseObject(
                        response,
                        MonthTrackResult::class.java
                    )
                    // result 1 carries data, 0 means no records, and any other value is shown as a
                    // data error.
                    if ("1" == information.result) {
                        datasByMonth = information.datas
                        // Each trip end becomes a marker titled end that carries Point(x, y), with
                        // x the day index and y the trip index; the click and date listeners read
                        // these back. The camera then fits all the ends with a 50dp margin.
                        datasByMonth.forEachIndexed { x, item ->
                            item.point.forEachIndexed { y, trip ->
                                val latLng = LatLng(
                                    trip.elat.toDouble(),
                                    trip.elon.toDouble()
                                )
                                boundsBuilder.include(latLng)
                                val markerOption = MarkerOptions()
                                markerOption.position(latLng)
                                    .icon(
                                        BitmapDescriptorFactory.fromBitmap(
                                            BitmapFactory.decodeResource(
                                                resources,
                                                R.drawable.end
                                            )
                                        )
                                    )
                                markerOption.anchor(0.5f, 1.0f)
                                markerOption.title("end")
                                val marker = map?.addMarker(markerOption)
                                marker?.setObject(Point(x, y))
                                historyMarkers?.add(marker)
                            }
                        }
                        map?.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), AppUtils.dip2px(this@NewHistoryActivity, 50f))
                        )
                    } else if ("0" == information.result) {
                        showToast("无历史记录数据")
                    } else {
                        showToast("数据异常")
                    }
                }
            })
    }

    /**
     * 清除轨迹相关数据
     */
    private fun clearTrackState() {
        // Resets distance to 0, maxSpeed to 0 and avgSpeed to 1, so each load counts from scratch.
        // It empties trackPoints in place, and removes the start, end and car markers, the
        // polyline and every point marker.
        isPlaying = false
        distance = 0.0
        maxSpeed = 0
        avgSpeed = 1
        trackPoints?.clear()
        startMarker?.remove()
        endMarker?.remove()
        trackLine?.remove()
        carMarker?.remove()
        allMakerList?.forEach { it?.remove() }
        allMakerList?.clear()
        playbackHandler?.removeCallbacksAndMessages(null)
        // 1300 is sent after the queue is emptied, so it is not dropped along with the older
        // messages. The seek bar then goes back to 0.
        playbackHandler?.sendEmptyMessage(1300)
        binding.progressSeekBar.progress = 0
        binding.playButton.setBackgroundResource(R.drawable.preview)
    }

    /**
     * 根据日期构造左侧日期列表
     */
    private fun buildDateList(date: LocalDate, isCurrent: Boolean = false) {
        // Lists days from date back to the 1st. With isCurrent, date's own day of month is the
        // count; otherwise it is the length of date's month. For example, date on the 7th with
        // isCurrent gives days 7 down to 1; a 30-day month gives 30 rows.
        dateList?.clear()
        var dayOfMonth = date.dayOfMonth
        if (!isCurrent) {
            dayOfMonth = date.dayOfMonth().maximumValue
        }
        for (i in 0 until dayOfMonth) {
            val localDate = date.minusDays(i)
            dateList?.add(
                DateItem(
                    localDate.monthOfYear.toString() + "月",
                    localDate.dayOfMonth.toString()
                )
            )
        }
        // Lists shorter than 12 rows are padded with blank items up to 12. For example, 7 days get
        // 5 blanks.
        val listItems = dateList?.size!!
        if (listItems < 12) {
            val k = 12 - dayOfMonth
            for (i in 0 until k) {
                dateList?.add(DateItem("", ""))
            }
        }
    }

    /** 引导层点击事件 **/
    fun clickKnown(view: View) {
        // Moves to the next guide step while one remains, otherwise removes the guide. showGuide
        // must have created mHightLight before this runs.
        if (mHightLight!!.isShowing && mHightLight!!.isNext) {
            mHightLight?.next()
        } else {
            mHightLight?.remove()
        }
    }

    /* ==================== Event Handlers ==================== */

    /**
     * 查询停留点地址
     */
    private class AddressCallback(
        private val stayDot: HistoryStayDot,
        private val clickMarker: Marker
    ) :
        StringCallback() {
        override fun onError(call: Call, e: Exception, id: Int) {}

        /**
         * On result 1 it stores the returned address on the stay dot. If that marker's window is
         * still open, it calls showInfoWindow again so the window is drawn with the address.
         * Network errors are ignored.
         */
        override fun onResponse(response: String, id: Int) {
            val result = JSON.parseObject(response)
            if ("1" == result?.getString("result")) {
                stayDot.address = result.getJSONObject("datas").getString("address")
                if (clickMarker.isInfoWindowShown) {
                    clickMarker.showInfoWindow()
                }
            }
        }
    }

    /**
     * 清空历史记录结果
     */
    private class DeleteHistoryCallback(
        private val activity: NewHistoryActivity
    ) :
        StringCallback() {
        override fun onError(call: Call, e: Exception, id: Int) {
            activity.showToast("清空历史记录失败")
        }

        /**
         * On result 1 it clears the replay and reloads the current month, so the map shows the
         * emptied history. Any other result, or a network error, shows a failure toast.
         */
        override fun onResponse(response: String, id: Int) {
            val result = JSON.parseObject(response)
            if ("1" == result?.getString("result")) {
                activity.clearTrackState()
                activity.loadMonthTracks(activity.currentPage)
            } else {
                activity.showToast("清空历史记录失败")
            }
        }
    }

    /* ==================== Track Loading ==================== */

    private fun loadTrackRange(start: String, end: String, showEndMarker: Boolean = false) {
        // 清除轨迹相关状态
        clearTrackState()

        // 发起网络请求
        showProgressDialog("正在加载数据,请稍等...")

        // Requests records from start to end for this serial, passing both texts as given. Callers
        // send either the seconds form or the minute form from the custom dialog.
        val sn = car?.sn
        val historyParms = HashMap<String, String?>()
        historyParms["sn"] = sn
        historyParms["timestart"] = start
        historyParms["timeend"] = end
        historyParms["jm"] = AppUtils.secretStr(sn)
        println("historyParms:$historyParms")
        OkHttpUtils.get()
            .url("http://api.tracking.example/Terminal/selReplayG")
            .params(historyParms)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    this@NewHistoryActivity.dismissProgressDialog()
                }

                override fun onResponse(response: String, id: Int) {
                    println("dottype:$response")
                    this@NewHistoryActivity.dismissProgressDialog()
                    val trackresult = JSON.parseObject(response, TrackResult::class.java)
                    if ("1" == trackresult.result) {
                        // On success trackPoints is replaced. A result other than 1 keeps the
                        // cleared state and shows a no-track toast, and a network error only
                        // closes the progress dialog.
                        trackPoints = trackresult.datas
                        println("historyA:" + trackPoints?.size + ":" + response)

                        // Back-to-back records with the same gpstime, lat and lon become one. Each
                        // record is compared only with the last record kept, so a repeat with
                        // another record in between stays.
                        val templist = ArrayList<GpsRecord>()
                        trackPoints?.let { list ->
                            list.forEach { record ->
                                if (templist.isEmpty()) {
                                    templist.add(record)
                                } else {
                                    val point = templist[templist.size - 1]
                                    if (point.gpstime != record.gpstime || point.lat != record.lat || point.lon != record.lon) {
                                        templist.add(record)
                                    }
                                }
                            }
                        }

                        trackPoints = templist
                        val points = ArrayList<LatLng>()

                        miles = ArrayList()
                        var totalspeed = 0
                        var speednum = 0
                        // Goes through the records that are not live cell-station fixes. Each one
                        // adds a polyline point and can raise maxSpeed, and it counts toward the
                        // average when its speed is above 0. For example, speeds 0, 30 and 45 give
                        // maxSpeed 45 and avgSpeed 75 / 2 = 37 by integer division.
                        trackPoints?.let { list ->
                            list.forEachIndexed { index, item ->
                                if ("实时基站" != item.type) {
                                    val point = LatLng(item.lat.toDouble(), item.lon.toDouble())
                                    points.add(point)
                                    if (item.spe.toInt() > maxSpeed) {
                                        maxSpeed = item.spe.toInt()
                                    }
                                    if (item.spe.toInt() > 0) {
                                        totalspeed += item.spe.toInt()
                                        speednum++
                                    }
                                    // The first record, and any record right after a cell-station
                                    // record, adds the running distance unchanged. So no distance
                                    // is counted for the step that follows a cell fix, and index 0
                                    // adds 0.0.
                                    if (index < 1 || "实时基站" == trackPoints!![index - 1].type) {
                                        miles?.add(if (index < 1) "0.0" else DecimalFormat("#.#").format(distance))
                                    } else {
                                        println("index v:$index")
                                        // The step length comes from the last two polyline points,
                                        // and a step above 6 counts as 0. The sum is rounded to
                                        // two decimals and shown with one: for example, 1.234 +
                                        // 0.5 gives round(173.4) / 100 = 1.73, listed as 1.7.
                                        var readDis =
                                            AppUtils.getDistance51Map(points[points.size - 2], point)
                                        if (readDis > 6) {
                                            readDis = 0.0
                                        }
                                        distance =
                                            Math.round((distance + readDis) * 100) / 100.0
                                        val df = DecimalFormat("#.#")
                                        miles?.add(df.format(distance))
                                    }
                                }
                            }
                        }

                        if (speednum != 0) {
                            avgSpeed = totalspeed / speednum
                        }

                        allMakerList = ArrayList()
                        // Every model except GT09 gets a textured polyline with start, car and
                        // optional end markers, plus markers only on stay and typed dots. GT09
                        // instead gets one marker per record and no line.
                        if (!("GT09" == car?.model)) {
                            if (points.isNotEmpty()) {
                                val startPoint = LatLng(points[0].latitude, points[0].longitude)
                                val endPoint =
                                    LatLng(
                                        points[points.size - 1].latitude,
                                        points[points.size - 1].longitude
                                    )

                                // 添加起始点
                                val markerOptions = MarkerOptions()
                                markerOptions.position(startPoint)
                                    .icon(
                                        BitmapDescriptorFactory.fromBitmap(
                                            BitmapFactory.decodeResource(
                                                resources,
                                                R.drawable.start
                                            )
                                        )
                                    )
                                markerOptions.anchor(0.5f, 1.0f)
                                startMarker = map?.addMarker(markerOptions)

                                // 添加小车的起始位置
                                val carMarkerOption = MarkerOptions()
                                carMarkerOption.position(startPoint)

                                val model = car?.model
                                // A fixed set of model strings gets the bike icon and every other
                                // model the car icon. The car marker uses anchor 0.5, 0.5, so
                                // rotation turns it about its centre.
                                if ("ET02D电动车" == model || "ET02DPLUS" == model || "GT02D电动车" == model
                                    || "智能锂电" == model || "GT05C" == model
                                ) {
                                    carMarkerOption.icon(
                                        BitmapDescriptorFactory.fromResource(
                                            R.drawable.bike
                                        )
                                    )
                                } else {
                                    carMarkerOption.icon(
                                        BitmapDescriptorFactory.fromResource(
                                            R.drawable.car1
                                        )
                                    )
                                }
                                carMarkerOption.anchor(0.5f, 0.5f)
                                carMarker = map?.addMarker(carMarkerOption)

                                // 添加line
                                trackLine = map?.addPolyline(
                                    PolylineOptions()
                                        .setCustomTexture(
                                            BitmapDescriptorFactory.fromResource(
                                                R.drawable.history_trace
                                            )
                                        )
                                        .setUseTexture(true).addAll(points).width(18f)
                                )

                                // 显示终点
                                if (showEndMarker) {
                                    val markerOptions6 = MarkerOptions()
                                    markerOptions6.position(endPoint)
                                        .icon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                BitmapFactory.decodeResource(
                                                    resources,
                                                    R.drawable.end
                                                )
                                            )
                                        )
                                    markerOptions6.anchor(0.5f, 1.0f)
                                    endMarker = map?.addMarker(markerOptions6)
                                }
                            }

                            // 显示停留时间点
                            stationDots = getStationDot()
                            // getStationDot must run before the cell-station records are removed
                            // below, because it scans them to add cell-station dots. Each dot's
                            // marker is titled with its index in stationDots. Latent and
                            // power-saving dots share one icon, and stay dots fall through to the
                            // end1 icon.
                            stationDots?.let { list ->
                                list.forEachIndexed { index, dot ->
                                    val markerOption = MarkerOptions()
                                    markerOption.anchor(0.5f, 1.0f)
                                        .position(dot.point)
                                        .title(index.toString())
                                        .setInfoWindowOffset(0, 30)
                                    if ("潜伏定位" == dot.type || "省电定位" == dot.type) {
                                        markerOption.icon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                BitmapFactory.decodeResource(
                                                    resources,
                                                    R.drawable.station_dot2
                                                )
                                            )
                                        )
                                    } else if ("基站定位" == dot.type) {
                                        markerOption.icon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                BitmapFactory.decodeResource(
                                                    resources,
                                                    R.drawable.station_dot
                                                )
                                            )
                                        )
                                    } else if ("wifi定位" == dot.type) {
                                        markerOption.icon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                BitmapFactory.decodeResource(
                                                    resources,
                                                    R.drawable.wifi_dot
                                                )
                                            )
                                        )
                                    } else {
                                        markerOption.icon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                BitmapFactory.decodeResource(resources, R.drawable.end1)
                                            )
                                        )
                                    }
                                    val marker2 = map?.addMarker(markerOption)
                                    allMakerList?.add(marker2)
                                }
                            }

                            // 去掉实时基站的轨迹点
                            val iterator = trackPoints?.iterator()
                            // Removing cell-station records here lines trackPoints up with miles
                            // and the polyline points, which both skipped those records. Playback
                            // and the seek bar then step only over the remaining records.
                            if (iterator != null) {
                                while (iterator.hasNext()) {
                                    val item = iterator.next()
                                    if ("实时基站" == item.type) {
                                        iterator.remove()
                                    }
                                }
                            }
                            stayInfoWindowAdapter?.setStayDots(stationDots)
                        } else {
                            // For GT09 the camera zooms to level 14 on the first polyline point.
                            // Every record, cell-station ones included, then gets a marker titled
                            // with its index and an icon by type. A record whose type matches none
                            // of the checks keeps the default marker icon.
                            if (map != null && points.isNotEmpty()) {
                                map?.animateCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        LatLng(
                                            points[0].latitude,
                                            points[0].longitude
                                        ), 14f
                                    )
                                )
                            }
                            trackPoints?.let { list ->
                                list.forEachIndexed { index, item ->
                                    val markerOption = MarkerOptions()
                                    markerOption.position(
                                        LatLng(
                                            item.lat.toDouble(),
                                            item.lon.toDouble()
                                        )
                                    ).anchor(0.5f, 1.0f).title(index.toString())
                                        .setInfoWindowOffset(0, 30)
                                    if ("实时GPS" == item.type) {
                                        markerOption.icon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                BitmapFactory.decodeResource(
                                                    resources,
                                                    R.drawable.end0
                                                )
                                            )
                                        )
                                    } else if ("实时基站" == item.type) {
                                        markerOption.icon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                BitmapFactory.decodeResource(
                                                    resources,
                                                    R.drawable.station_dot
                                                )
                                            )
                                        )
                                    } else if ("wifi定位" == item.type) {
                                        markerOption.icon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                BitmapFactory.decodeResource(
                                                    resources,
                                                    R.drawable.wifi_dot
                                                )
                                            )
                                        )
                                    } else if (item.type.startsWith("潜伏")) {
                                        markerOption.icon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                BitmapFactory.decodeResource(
                                                    resources,
                                                    R.drawable.station_dot2
                                                )
                                            )
                                        )
                                    } else if (item.type.startsWith("省电")) {
                                        markerOption.icon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                BitmapFactory.decodeResource(
                                                    resources,
                                                    R.drawable.station_dot2
                                                )
                                            )
                                        )
                                    }
                                    val marker2 = map?.addMarker(markerOption)
                                    allMakerList?.add(marker2)
                                }
                            }
                            stayInfoWindowAdapter?.setPetDots(trackPoints)
                        }
                        // The seek bar runs from 0 to size - 1 so its progress is a record index,
                        // and the handler is given the record count. For example, 120 records give
                        // a bar maximum of 119.
                        binding.progressSeekBar.max = trackPoints!!.size - 1
                        playbackHandler?.setNum(trackPoints!!.size)

                        // Before playback starts, the strip shows the last record's time and speed
                        // and the final distance, or 0.0 when miles is empty.
                        if (trackPoints?.size!! > 0) {
                            val last = trackPoints!![trackPoints?.size!! - 1]
                            binding.timeText.text = last.gpstime
                            binding.firstValueText.text = last.spe + "km/h"
                            binding.secondValueText.text = (miles?.lastOrNull() ?: "0.0") + "km"
                        }

                        val layoutParams = binding.speedInfoLayout.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.leftMargin = AppUtils.dip2px(this@NewHistoryActivity, 160.0f)
                        binding.firstLabelText.text = "时速："
                        val layoutParams2 = binding.secondLabelText.layoutParams as RelativeLayout.LayoutParams
                        layoutParams2.leftMargin = AppUtils.dip2px(this@NewHistoryActivity, 160.0f)
                    } else {
                        this@NewHistoryActivity.showToast("该时间段没有行驶轨迹")
                    }
                }
            })
    }

    /**
     * Looks for stops between records, measuring gaps with AppUtils.diffTime against a threshold
     * of 6. A zero-speed record followed within 6 by the next one starts a search ahead for the
     * first record with speed above 0. If that record lies 6 or more after it, one stay dot covers
     * the whole stop and i jumps to just before the moving record. A direct gap of 6 or more also
     * makes a stay dot. Live cell-station records never start one.
     */
    fun getStationDot(): ArrayList<HistoryStayDot> {
        val smallstaylist = ArrayList<HistoryStayDot>()
        var i = 0
        while (i < trackPoints?.size!! - 1) {
            val item = trackPoints!![i]
            var k = i + 1
            val staytime =
                AppUtils.diffTime(trackPoints!![k].gpstime, item.gpstime)
            // For example, records at t, t+2, t+4 and t+9 with speeds 0, 0, 0 and 5: the first gap
            // is 2, the search stops at index 3, the stop lasts 9, so one dot covers t to t+9 and
            // i becomes 2, then 3 after the increment.
            if (item.spe.toInt() == 0 && staytime < 6L) {
                val lastIndex = trackPoints!!.size - 1
                if (k <= lastIndex) {
                    while (true) {
                        if (trackPoints!![k].spe.toInt() > 0) {
                            val next = trackPoints!![k]
                            // 从静止到再次移动的时长
                            val stopDuration = AppUtils.diffTime(
                                next.gpstime,
                                item.gpstime
                            )
                            if (stopDuration >= 6L && "实时基站" != item.type) {
                                val dot = HistoryStayDot()
                                dot.gpsStartTime = item.gpstime
                                dot.gpsEndTime = next.gpstime
                                dot.stayTime = stopDuration
                                dot.point = LatLng(item.lat.toDouble(), item.lon.toDouble())
                                dot.type = "停留点"
                                dot.oldPoint = LatLng(item.oldlat.toDouble(), item.oldlon.toDouble())
                                smallstaylist.add(dot)
                                i = k - 1
                            }
                            break
                        }
                        if (k == lastIndex) {
                            break
                        }
                        k++
                    }
                }
            }
            // This check and the one above cannot both fire for the same record, because that one
            // needs a gap under 6 and this one a gap of 6 or more, measured on the same staytime.
            if (staytime >= 6L && "实时基站" != item.type) {
                val dot = HistoryStayDot()
                dot.gpsStartTime = item.gpstime
                dot.gpsEndTime = trackPoints!![i + 1].gpstime
                dot.stayTime = staytime
                dot.point = LatLng(item.lat.toDouble(), item.lon.toDouble())
                println("data:" + item.oldlat + " : " + item.oldlon)
                dot.oldPoint = LatLng(item.oldlat.toDouble(), item.oldlon.toDouble())
                dot.type = "停留点"
                smallstaylist.add(dot)
            }
            i++
        }
        // A second pass adds a dot for every cell-station, latent or power-saving, and wifi
        // record, with only a start time and no stay length. The stats dialog adds up only dots of
        // type 停留点, so these do not count toward stop time.
        trackPoints?.forEach { item ->
            if ("实时基站" == item.type) {
                val dot = HistoryStayDot()
                dot.point = LatLng(item.lat.toDouble(), item.lon.toDouble())
                dot.oldPoint = LatLng(item.oldlat.toDouble(), item.oldlon.toDouble())
                dot.type = "基站定位"
                dot.gpsStartTime = item.gpstime
                smallstaylist.add(dot)
            } else if (item.type.contains("潜伏") || item.type.contains("省电")) {
                val dot = HistoryStayDot()
                dot.point = LatLng(item.lat.toDouble(), item.lon.toDouble())
                dot.type = "省电定位"
                dot.gpsStartTime = item.gpstime
                smallstaylist.add(dot)
            } else if ("wifi定位" == item.type) {
                val dot = HistoryStayDot()
                dot.point = LatLng(item.lat.toDouble(), item.lon.toDouble())
                dot.type = "wifi定位"
                dot.gpsStartTime = item.gpstime
                smallstaylist.add(dot)
            }
        }
        return smallstaylist
    }

    /* ==================== Dialog Handlers ==================== */

    private fun showTripStatsDialog() {
        // The section extra, true by default, picks the method. True adds up the stay dots'
        // durations as stopTime and sets moveTime to totalTime minus that. False estimates
        // moveTime as distance × 60 / avgSpeed: for example, 12.5 at 30 gives 25, and stopTime is
        // totalTime - 25. Values print as value / 60 hours and value % 60 minutes, so 125 shows as
        // 2时5分.
        val showTripDurations = intent.getBooleanExtra("section", true)
        val model = car?.model
        var stopTime: Long? = 0L // 停止时间
        val moveTime: Long?  // 移动时间

        val myView2 = View.inflate(this, R.layout.dialog_trip_stats, null)
        val mAlertDialog = Dialog(this, R.style.TripDialogStyle)
        mAlertDialog.setContentView(myView2)
        mAlertDialog.setCanceledOnTouchOutside(false)

        // 总里程
        val totalMiles = miles?.get((miles?.size ?: 0) - 1)

        // section为true时按停留点计算停止时间,否则按平均速度估算移动时间
        if (showTripDurations) {
            // 停留点
            val staylist = stationDots?.filter { it.type == "停留点" }
            // Without stay dots stopTime stays 0, so moveTime equals totalTime.
            if (staylist?.isNotEmpty()!!) { // 有停留的时候
                stopTime = staylist.map { it.stayTime }
                    .reduce { acc, time -> acc + time }
            } else { // 没有停留
                println("停止时间为0")
            }

            // In this branch stopTime is never null, so moveTime is always set to totalTime minus
            // the summed stays.
            moveTime = if (stopTime != null) {
                totalTime - stopTime
            } else {
                null
            }
        } else {
            // 按平均速度估算的移动时间
            val floatSpeed = totalMiles?.toFloat()?.times(60)?.div(avgSpeed)

            // 移动时间
            moveTime = floatSpeed!!.roundToInt().toLong()
            // 停留时间 = 总时间-移动时间
            stopTime = totalTime - moveTime
        }

        // These model strings use movement and stillness labels, and all other models use driving
        // time and stop time en route. Both layouts show timeRange, the total distance and the max
        // speed.
        if ("GT03DS免装卡" == model || "GT03D+" == model || "GT03DS" == model || "GT03A" == model
            || "H1" == model || "智能锂电" == model || "GT09" == model
        ) {
            mAlertDialog.findViewById<TextView>(R.id.tv_time_range).text = timeRange
            mAlertDialog.findViewById<TextView>(R.id.tv_total_miles).text = "约移动：" + totalMiles + "公里"
            mAlertDialog.findViewById<TextView>(R.id.tv_max_speed).text = "最大速度：$maxSpeed" + "km/h"
            mAlertDialog.findViewById<TextView>(R.id.tv_move_time).text =
                "移动时间：" + (moveTime?.div(60)) + "时" + (moveTime?.rem(60)) + "分"
            mAlertDialog.findViewById<TextView>(R.id.tv_stop_time).text =
                "静止时间：" + (stopTime?.div(60)) + "时" + (stopTime?.rem(60)) + "分"
        } else {
            mAlertDialog.findViewById<TextView>(R.id.tv_time_range).text = timeRange
            mAlertDialog.findViewById<TextView>(R.id.tv_total_miles).text = "约行驶：" + totalMiles + "公里"
            mAlertDialog.findViewById<TextView>(R.id.tv_max_speed).text = "最大速度：$maxSpeed" + "km/h"
            mAlertDialog.findViewById<TextView>(R.id.tv_move_time).text =
                "行驶时间：" + (moveTime?.div(60)) + "时" + (moveTime?.rem(60)) + "分"
            mAlertDialog.findViewById<TextView>(R.id.tv_stop_time).text =
                "途经停止时间：" + (stopTime?.div(60)) + "时" + (stopTime?.rem(60)) + "分"
        }
        // Both buttons only close the dialog, and it cannot be closed by tapping outside it.
        mAlertDialog.show()
        mAlertDialog.findViewById<Button>(R.id.btn_close).setOnClickListener {
            mAlertDialog.dismiss()
        }
        mAlertDialog.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            mAlertDialog.dismiss()
        }
    }
}
