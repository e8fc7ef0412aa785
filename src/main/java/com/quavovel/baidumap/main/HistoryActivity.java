/*
 * Plays back a vehicle's recorded GPS track on a Baidu map. A time-range dialog offers today,
 * yesterday, two days ago or a custom date and hours. Each choice clears earlier results and calls
 * getHistory, which fetches records on a worker thread and posts the SOAP reply to historyHandler,
 * so getPasre fills the parallel lists (points, speeds, gpstimes, mile, line) on the UI thread.
 * LineRun drives playback: it reposts itself every ratio milliseconds, advances the 1-based cursor
 * temp and redraws the info view at line[temp-1], while the seek bar sets temp directly. The
 * satellite or normal map choice is stored per terminal id in the "CarGps" preferences.
 */
package com.quavovel.baidumap.main;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MapViewLayoutParams.ELayoutMode;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.map.N;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.handler.HistoryHandler;
import com.quavovel.baidumap.model.Car;
import com.quavovel.baidumap.model.Line;
import com.quavovel.baidumap.model.MyPoint;
import com.quavovel.baidumap.net.WebService3;
import com.quavovel.baidumap.util.SharedPerenceHelper;
import com.quavovel.baidumap.util.SystemUtil;
import com.quavovel.baidumap.view.TitleView;
import com.quavovel.baidumap.view.ZoomControlView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class HistoryActivity extends Activity {

	private static final String TAG = "HistoryActivity";
	/**
	 * username and pwd are read from the application object when the activity is constructed,
	 * before onCreate may restore the user name from preferences, so they keep whatever the
	 * application held at that moment.
	 */
	private MainApplication app = MainApplication.getInstance();
	private final String username = app.getUserName();
	private final String pwd = app.getMd5pwd();
	private Button btn_pasue = null;
	private Button ecar_detail = null;
	/**
	 * 标记历史页播放按钮的情况,默认是0代表播放,1代表暂停
	 */
	public int flagPlay = 0;
	public String dateTime = "";
	private Car car;
	/**
	 * Holds the stored per-terminal map-type string; "True" selects the satellite map, anything
	 * else the normal map.
	 */
	String flag = "True";
	Float mil = 0.0F;
	Float m = 0.0F;
	String lat = "";
	String lon = "";
	String blng_value = "";
	String blng1_value = "";
	String blat_value = "";
	String blat1_value = "";
	LineRun lineRun = null;
	/**
	 * Delay in milliseconds between playback steps; the speed button cycles it through 100, 50,
	 * 25, 800, 400 and 200.
	 */
	private int ratio = 200;
	/**
	 * 1-based index into line of the next point to show; it runs from 1 to line.size(), becomes
	 * size+1 once the last point is shown, and clearData and a finished replay set it back to 1.
	 */
	int temp = 1;
	/** Counts the getHistory calls; a reply to any but the newest is dropped. */
	private int query = 0;
	boolean isUpate = true;
	private SharedPerenceHelper perenceHelper = null;
	/**
	 * Set to "True" when playback reaches the last point, so the next play starts again from temp
	 * 1; pausing or seeking sets it to "False" so play resumes from the current temp.
	 */
	private String overFlag = "False";
	private RelativeLayout rl_message = null;

	public MapView mMapView;
	public BaiduMap mBaiduMap;
	/**
	 * 根据屏幕位置和经纬度相互转换
	 */
	public Projection projection;

	public ArrayList<LatLng> points;
	public ArrayList<String> speeds;
	public ArrayList<String> dirs;
	public ArrayList<String> mileages;
	public ArrayList<String> gpstimes;
	public ArrayList<String> getDirs;
	public ArrayList<String> gps;

	/**
	 * Raw oldlat/oldlon coordinates of each record, kept alongside the converted points.
	 */
	public ArrayList<MyPoint> points2 = null;

	public ArrayList<LatLng> p;
	/**
	 * 行驶时间和速度的集合 0：最大速度，1：行驶时间，2：途经停止时间
	 */
	public ArrayList<String> gt;
	/**
	 * 地址位置信息
	 */
	public String addr;
	/**
	 * Running track length, rounded to two decimals after each added segment; clearData resets it
	 * to zero.
	 */
	public float distances;
	/**
	 * One Line per parsed record, in reply order, so index k here matches index k in points,
	 * speeds and mile.
	 */
	public ArrayList<Line> line;
	public ArrayList<String> spe;
	/**
	 * 记录累计行驶距离的集合
	 */
	public ArrayList<Float> mile;

	/**
	 * Copy of points made at the end of getPasre.
	 */
	public ArrayList<LatLng> pArray;

	/**
	 * Info view for the current playback point; it is removed from the map and inflated again on
	 * every step.
	 */
	public View popView;
	/**
	 * Most recently opened marker popup; its close button only hides it.
	 */
	public View dotView;
	public TextView address;

	/**
	 * Human-readable label of the chosen range, shown in the summary dialog.
	 */
	public String history_time;

	private boolean focusFlag = true;

	SimpleDateFormat f = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	private HistoryHandler historyHandler;

	/**
	 * Wraps the same time_list view that the dialog uses; tapping the map dismisses it.
	 */
	private PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.bcx_map);
		overridePendingTransition(R.anim.translucent_enter,
				R.anim.translucent_exit);
		// 设置屏幕常亮
		SystemUtil.keepScreenOn(this, true);
		// Must be created before initView, which reads the stored map type under car.getT_id().
		perenceHelper = new SharedPerenceHelper(this,
				"CarGps");
		// When the application holds no user name or role id, they are restored from the saved
		// preferences.
		if (app.getUserName() == null || "".equals(app.getUserName())) {
			app.setUserName(perenceHelper
					.getString("UserData"));
		}
		if (app.getRoleId() == null || "".equals(app.getRoleId())) {
			app.setRoleId(perenceHelper.getString("roleid"));
		}
		TitleView titleView = (TitleView) findViewById(R.id.title_view2);
		titleView.setCenterText("历史回放");
		titleView.setRightImage(R.drawable.select_time);

		ImageButton back = (ImageButton) titleView.findViewById(R.id.back);
		// Returns to TrackMapActivity, or to OtherTrackActivity when the "previous" extra is
		// "othertrack", and removes the pending LineRun so no playback step runs after finish.
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HistoryActivity.this,
						TrackMapActivity.class);
				if ("othertrack".equals(getIntent().getStringExtra(
						"previous"))) {
					intent = new Intent(HistoryActivity.this,
							OtherTrackActivity.class);
				}
				HistoryActivity.this.startActivity(intent);
				historyHandler.removeCallbacks(lineRun);
				HistoryActivity.this.finish();
			}
		});


		// The range dialog opens as soon as the screen opens, sized to 0.618 of the screen width;
		// the title's right button reopens it.
		View time_list = getLayoutInflater().inflate(R.layout.track_select_time, null);
		final Dialog myDialog = new Dialog(this, R.style.MyDialog);
		myDialog.setContentView(time_list);
		myDialog.show();
		Button cancel = (Button) time_list.findViewById(R.id.cancel_history);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});

		WindowManager.LayoutParams wl = myDialog.getWindow().getAttributes();
		wl.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.618);
		myDialog.getWindow().setAttributes(wl);
		myDialog.setCancelable(true);
		myDialog.setCanceledOnTouchOutside(false);

		titleView.setRightBtnClickListener(new TitleView.OnRightClickListener() {

			@Override
			public void onClickListener(View ImageButton) {
				myDialog.show();
			}
		});

		// car must be set before initView, which reads its terminal id; the first element of the
		// application's list is used, and the stored car otherwise.
		if (app.getNewList() != null) {
			car = (Car) app.getNewList().get(0);
		} else {
			car = SystemUtil.readCar(this);
		}
		initView();
		// Created after initView, so the lists and map exist before any handler message arrives.
		historyHandler = new HistoryHandler(this);
		Intent intent = getIntent();
		dateTime = intent.getStringExtra("DateTime");
		Log.v(TAG, "sn" + car.getSn() + "时间:" + dateTime);

		// 实例化
		popupWindow = new PopupWindow(time_list, -2, -2, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 刷新
		popupWindow.update();
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_single_nor));


		TextView view1 = (TextView) findViewById(R.id.back_time);
		Bundle bundle = getIntent().getExtras();
		// Coming from the track screen, the range arrives in the extras, so the dialog is
		// dismissed and the query starts at once with the passed "DateTime" and "backtime" label.
		if ("track".equals(bundle.getString("previous"))) {
			history_time = bundle.getString("backtime");
			if(myDialog != null) {
				myDialog.dismiss();
			}
				getHistory(car, bundle.getString("DateTime"), 2);
		}

		LinearLayout today_ll = (LinearLayout) time_list.findViewById(R.id.today_history);
		LinearLayout yesterday_ll = (LinearLayout) time_list.findViewById(R.id.yesterday_history);
		LinearLayout before_ll = (LinearLayout) time_list.findViewById(R.id.before_history);
		LinearLayout diy_ll = (LinearLayout) time_list.findViewById(R.id.yoi_history);

		/**
		 * 今日
		 */
		today_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearData(myDialog);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String date = sdf.format(new java.util.Date());
				String startdate = date + " 00:00:00";
				startdate = SystemUtil.getTimeFromTimezone(startdate, null);
				String endTime = date + " 23:59:59";
				endTime = SystemUtil.getTimeFromTimezone(endTime, null);
				String dateTime = startdate + "," + endTime;
				history_time = date + " 00:00-23:59";
				getHistory(car, dateTime, 2);
			}
		});
		/**
		 * 昨天
		 */
		yesterday_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearData(myDialog);
				Calendar cal = Calendar.getInstance();
				cal.setTime(new java.util.Date());
				cal.add(Calendar.DAY_OF_MONTH, -1);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String date = sdf.format(cal.getTime());
				String startdate = date + " 00:00:00";
				startdate = SystemUtil.getTimeFromTimezone(startdate, null);
				String endTime = date + " 23:59:59";
				endTime = SystemUtil.getTimeFromTimezone(endTime, null);
				String dateTime = startdate + "," + endTime;
				history_time = date + " 00:00-23:59";
				getHistory(car, dateTime, 2);
			}
		});
		/**
		 * 前天
		 */
		before_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearData(myDialog);
				Calendar cal = Calendar.getInstance();
				cal.setTime(new java.util.Date());
				cal.add(Calendar.DAY_OF_MONTH, -2);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String date = sdf.format(cal.getTime());
				String startdate = date + " 00:00:00";
				startdate = SystemUtil.getTimeFromTimezone(startdate, null);
				String endTime = date + " 23:59:59";
				endTime = SystemUtil.getTimeFromTimezone(endTime, null);
				String dateTime = startdate + "," + endTime;
				history_time = date + " 00:00-23:59";
				getHistory(car, dateTime, 2);
			}
		});
		/**
		 * 自定义时间
		 */
		diy_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearData(myDialog);
				final View selectedTime = getLayoutInflater().inflate(R.layout.select_time, null);
				final Dialog myDialog = new Dialog(HistoryActivity.this, R.style.MyDialog);
				myDialog.setContentView(selectedTime);
				myDialog.setCancelable(true);
				myDialog.setCanceledOnTouchOutside(false);

				WindowManager.LayoutParams wl = myDialog.getWindow().getAttributes();
				wl.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
				myDialog.getWindow().setAttributes(wl);

				myDialog.show();
				WindowManager.LayoutParams wlp = myDialog.getWindow().getAttributes();
				wlp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
				myDialog.getWindow().setAttributes(wlp);
				Button custom_cancle = (Button) selectedTime.findViewById(R.id.custom_cancel);
				custom_cancle.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						myDialog.dismiss();

					}
				});
				Button custom_ok = (Button) selectedTime.findViewById(R.id.custom_ok);
				custom_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Both ends are built from the shared date plus each time in "yyyy-MM-dd
						// HH:mm" and converted the same way. The range is accepted only when start
						// is strictly before end: 08:00–07:30 or 08:00–08:00 shows a toast and
						// keeps the dialog open.
						et_date = (EditText) selectedTime.findViewById(R.id.et_date);
						et_starttime = (EditText) selectedTime.findViewById(R.id.et_starttime);
						et_endtime = (EditText) selectedTime.findViewById(R.id.et_endtime);
						et_date.setOnClickListener(showTimeListener);
						et_starttime.setOnClickListener(showTimeListener);
						et_endtime.setOnClickListener(showTimeListener);
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						String date = et_date.getText().toString();
						String time = et_starttime.getText().toString();
						String time2 = et_endtime.getText().toString();
						String startTime = SystemUtil.getTimeFromTimezone(date + " " + time, sdf);
						String endTime = SystemUtil.getTimeFromTimezone(date + " " + time2, sdf);
						Date ftime1 = null;
						Date ftime2 = null;
						try {
							ftime1 = sdf.parse(startTime);
							ftime2 = sdf.parse(endTime);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						if (ftime1.before(ftime2)) {
							myDialog.dismiss();
							// The accepted range is also stored in the dateTime field.
							dateTime = startTime + "," + endTime;
							history_time = date + " " + time + "-" + time2;
							getHistory(car, dateTime, 2);
						} else {
							SystemUtil.showMessage(HistoryActivity.this, R.string.toast_history_stime);
						}

					}
				});
				// The fields are bound before init() writes their starting text and turns off
				// their keyboard input.
				et_date = (EditText) selectedTime.findViewById(R.id.et_date);
				et_starttime = (EditText) selectedTime.findViewById(R.id.et_starttime);
				et_endtime = (EditText) selectedTime.findViewById(R.id.et_endtime);
				et_date.setOnClickListener(showTimeListener);
				et_starttime.setOnClickListener(showTimeListener);
				et_endtime.setOnClickListener(showTimeListener);
				init();
			}
		});

	}

	/**
	 * Stops the playback loop, resets the cursor and distance, empties the lists that getPasre
	 * fills, removes the info view and clears all map overlays, so results from two queries never
	 * mix. Callers pass the range dialog, which is dismissed here.
	 */
	private void clearData(Dialog myDialog) {
		historyHandler.removeCallbacks(lineRun);
		temp = 1;
		distances = 0.0f;
		myDialog.dismiss();
		mile.clear();
		speeds.clear();
		points.clear();
		gpstimes.clear();
		mileages.clear();
		getDirs.clear();
		line.clear();
		p.clear();
		gt.clear();
		points2.clear();
		pArray.clear();
		gps.clear();
		if (null != popView) {
			mMapView.removeView(popView);
		}

		mBaiduMap.clear();
	}

	private EditText et_date;
	private EditText et_endtime;
	private EditText et_starttime;

	/**
	 * init derives a window from the extras: end = gpstime minus stoptime seconds, start = end
	 * minus 7,200,000 ms, e.g. stoptime 600 puts end ten minutes before gpstime and start two
	 * hours before that; on any parse error both become now. The fields themselves are set to the
	 * day three days ago, 00:00 and 23:59.
	 */
	private void init() {
		String endtime = "";
		String starttime = "";
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String gpstime = bundle.getString("gpstime");
			String stoptime = bundle.getString("stoptime");
			try {
				long gt = SystemUtil.convertTime(gpstime);
				long st = Long.parseLong(stoptime);
				long endlong = gt - st * 1000;// 结束时间
				long startlong = endlong - (7200000);// 开始时间 两小时前
				endtime = sdf.format(endlong);
				starttime = sdf.format(startlong);
			} catch (Exception e) {
				e.printStackTrace();
				starttime = endtime = sdf.format(System.currentTimeMillis());
			}
		}
		String[] starttimes = starttime.split(" ");
		String[] endtimes = endtime.split(" ");
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -3);
		String date = simpleDateFormat.format(calendar.getTime());
		et_date.setText(date);
		et_starttime.setText("00:00");
		String[] starttimeSet = starttimes[1].split(":");
		if ("00".equals(endtimes[1].split(":")[0])
				&& !"00".equals(starttimeSet[0])) {
			endtimes[1] = "23:59";
		}
		et_endtime.setText("23:59");
		// TYPE_NULL keeps the soft keyboard away, so tapping a field only opens its picker.
		et_date.setInputType(InputType.TYPE_NULL);
		et_endtime.setInputType(InputType.TYPE_NULL);
		et_starttime.setInputType(InputType.TYPE_NULL);
	}

	/**
	 * Each picker is seeded from its field's current text, so the date must read "yyyy-MM-dd" and
	 * the times "HH:mm", or Integer.valueOf throws.
	 */
	private OnClickListener showTimeListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			Calendar c = null;
			switch (id) {
				case R.id.et_date:
					c = Calendar.getInstance();
					DatePickerDialog dpd = new DatePickerDialog(HistoryActivity.this, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear,
											  int dayOfMonth) {
							// DatePicker months are 0-based, so the seed subtracts 1 and the
							// result adds 1 back before padding, e.g. month index 2 becomes "03".
							et_date.setText(year + "-" + SystemUtil.pad((monthOfYear + 1)) + "-"
									+ SystemUtil.pad(dayOfMonth));
						}
					}, Integer.valueOf(et_date.getText().toString().split("-")[0]),
							Integer.valueOf(et_date.getText().toString().split("-")[1]) - 1,
							Integer.valueOf(et_date.getText().toString().split("-")[2]));
					// 限制选择日期的上限
					DatePicker datePicker = dpd.getDatePicker();
					// Capping the picker at the current time keeps future days from being chosen.
					datePicker.setMaxDate(new java.util.Date().getTime());
					dpd.show();
					break;

				case R.id.et_starttime:
					c = Calendar.getInstance();
					TimePickerDialog tpd = new TimePickerDialog(HistoryActivity.this,new OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
							et_starttime.setText(SystemUtil.pad(hourOfDay) + ":"
									+ SystemUtil.pad(minute));
						}
					}, Integer.valueOf(et_starttime.getText().toString()
							.split(":")[0]), Integer.valueOf(et_starttime
							.getText().toString().split(":")[1]), true);
					tpd.show();
					break;
				case R.id.et_endtime:
					c = Calendar.getInstance();
					TimePickerDialog mTimePicker2 = new TimePickerDialog(HistoryActivity.this,new OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
							et_endtime.setText(SystemUtil.pad(hourOfDay) + ":"
									+ SystemUtil.pad(minute));
						}
					}, Integer.valueOf(et_endtime.getText().toString().split(":")[0]),
							Integer.valueOf(et_endtime.getText().toString().split(":")[1]), true);
					mTimePicker2.show();
					break;
				default:
					break;

			}
		}
	};

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	/**
	 * 初始化
	 */
	private void initView() {
		points = new ArrayList<>();
		points2 = new ArrayList<>();
		mileages = new ArrayList<>();
		gpstimes = new ArrayList<>();
		speeds = new ArrayList<>();
		getDirs = new ArrayList<>();
		pArray = new ArrayList<>();
		line = new ArrayList<>();
		spe = new ArrayList<>();
		mile = new ArrayList<>();
		gps = new ArrayList<>();
		dirs = new ArrayList<>();
		p = new ArrayList<>();
		gt = new ArrayList<>();
		mMapView = (MapView) findViewById(R.id.map_view);
		mBaiduMap = mMapView.getMap();

		ZoomControlView mZoomControlView = (ZoomControlView)findViewById(R.id.myZoomControl);
		mZoomControlView.setMapView(mMapView);

		projection = mBaiduMap.getProjection();
		// 放大缩小按钮控件隐藏
		for (int i = 0; i < mMapView.getChildCount(); i++) {
			View child = mMapView.getChildAt(i);
			// Map children of type N are hidden.
			if (child instanceof N) {
				child.setVisibility(View.GONE);
			}
		}
		flag = perenceHelper.getString(car.getT_id());
		if ("True".equals(flag)) {
			mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
		} else {
			mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		}

		/**
		 * 设置地图中心
		 */
		Bundle bundle = getIntent().getExtras();
		String latitude = bundle.getString("latitude");
		String longitude = bundle.getString("longitude");
		Double latitudeVar = Double.parseDouble(latitude);
		Double longitudeVar = Double.parseDouble(longitude);
		MapStatus mapStatus = new MapStatus.Builder()
				.zoom(15.0f)
				.target(new LatLng(latitudeVar, longitudeVar))
				.build();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

		ecar_detail = (Button) findViewById(R.id.ecar_detail);
		rl_message = (RelativeLayout) findViewById(R.id.rl_message);
		TextView satellite = (TextView) findViewById(R.id.satellit);
		satellite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Toggles the map type. The "mode" entry stores the label of the other type, which
				// is the one a next toggle would switch to, and the options menu uses it as its
				// title.
				flag = perenceHelper.getString(car.getT_id());
				if ("True".equals(flag)) {
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
					perenceHelper.putString(car.getT_id(), "False");
					perenceHelper.putString("mode", "卫星模式");
				} else {
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
					perenceHelper.putString(car.getT_id(), "True");
					perenceHelper.putString("mode", "地图模式");
				}
			}
		});
		mMapView.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View v) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
	}

	/**
	 * With a null car nothing happens. Each call takes a new query number, so a reply that arrives
	 * after a newer request has been made is dropped.
	 */
	public void getHistory(final Car car,
						   final String dateTime,
						   final int index) {

		if (car != null) {
			final int thisQuery = ++query;
			new Thread(new Runnable() {

				@Override
				public void run() {
					SoapObject soapObject = null;
					try {
						// A dateTime with no comma throws here; the catch then sends 3002 and no
						// service call is made.
						String[] msgs = dateTime.split(",");
						String starttime = msgs[0];
						String endtime = msgs[1];
						historyHandler.sendEmptyMessage(1000);
						soapObject = WebService3.historyRecord(car.getSn(), starttime, endtime);
					} catch (Exception e) {
						historyHandler.sendEmptyMessage(3002);
					}
					if (soapObject != null) {
						historyHandler.sendEmptyMessage(1005);
						// Parsing runs on the UI thread, which alone reads and clears the shared
						// lists, and only for the newest query. clearData must have emptied them
						// before getHistory starts.
						final SoapObject result = soapObject;
						historyHandler.post(new Runnable() {
							@Override
							public void run() {
								if (thisQuery == query) {
									getPasre(result);
								}
							}
						});
					}
				}
			}).start();
		}
	}

	int length;

	/**
	 * Reads rows from response.getProperty(0).getProperty(0), starting at index 1 so that entry 0
	 * is skipped, and ignores entries that are not SoapObject. Each row must have every named
	 * property, or getProperty fails.
	 */
	public void getPasre(SoapObject response) {
		SoapObject gpsAreaInfos = (SoapObject) response.getProperty(0);
		SoapObject getValue = (SoapObject) gpsAreaInfos.getProperty(0);
		length = getValue.getPropertyCount();
		for (int i = 1; i < length; i++) {
			Object o = getValue.getProperty(i);
			if (o instanceof SoapObject) {
				SoapObject tmp = (SoapObject) o;
				String speed = tmp.getProperty("spe").toString();
				String gpstime = tmp.getProperty("gpstime").toString();
				String mil = tmp.getProperty("mil").toString();
				String dir = tmp.getProperty("dir").toString();
				String type = tmp.getProperty("type").toString();
				String addr = tmp.getProperty("address").toString();
				lat = tmp.getProperty("lat").toString();
				lon = tmp.getProperty("lon").toString();
				String oldlat = tmp.getProperty("oldlat").toString();
				String oldlon = tmp.getProperty("oldlon").toString();
				LatLng point2 = new LatLng(
						Double.parseDouble(oldlat), Double.parseDouble(oldlon));
				points2.add(new MyPoint(Double.parseDouble(oldlat), Double.parseDouble(oldlon)));
				LatLng point = new LatLng(Double.parseDouble(lat),
						Double.parseDouble(lon));
				// The first row has no earlier point, so its mile is 0. For later rows
				// points.get(i - 2) is the previous row whenever all earlier entries were rows. A
				// step above 6 counts as 0, and the total is rounded to two decimals: 1.23 + 0.456
				// = 1.686 becomes 1.69.
				if (i >= 2) {
					double dis = SystemUtil.getDistance51Map(points
							.get(i - 2), point);
					if (dis > 6) {
						dis = 0;
					}
					distances = (float) (Math.round((distances + dis) * 100.0) / 100.0);
					mile.add(distances);
				} else {
					mile.add(0f);
				}
				speeds.add(speed);
				points.add(point);
				gpstimes.add(gpstime);
				mileages.add(mil);
				getDirs.add(SystemUtil.getDir(dir));
				Line lin = new Line();
				lin.setType(type);
				lin.setPoint(point);
				lin.setPoint2(point2);
				lin.setSpeed(speed);
				lin.setGpstime(gpstime);
				lin.setStatus("行驶");
				lin.setAddress(addr);
				line.add(lin);
			}
		}
		// The finished arrays are also handed to the application object before 1002 is sent.
		app.setPoints(points);
		app.setSpeArray(speeds);
		app.setGetArray(getDirs);
		app.setMilArray(mileages);
		app.setGpsArray(gpstimes);
		pArray = (ArrayList) points.clone();
		historyHandler.sendEmptyMessage(1002);

	}

	/**
	 * 在地图上显示当前回放点的信息
	 */
	public void initPopview(Line dot) {
		popView = getLayoutInflater().inflate(R.layout.ecar_map_overlay_history, null);
		int height = -10;
		if ("实时基站".equals(dot.getType())) {
			height = (int) (-0.2 * historyHandler.sslbs.getIntrinsicHeight());
		}
		mMapView.addView(popView, new MapViewLayoutParams.Builder().layoutMode(ELayoutMode.mapMode)
				.position(dot.getPoint()).width(LayoutParams.WRAP_CONTENT)
				.height(LayoutParams.WRAP_CONTENT).yOffset(height).build());
		popView.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams geoLp = popView.getLayoutParams();
		mMapView.updateViewLayout(popView, geoLp);
		TextView speed_value = (TextView) popView.findViewById(R.id.ecar_speed_value);
		TextView gpstime_value = (TextView) popView.findViewById(R.id.ecar_gpstime_value);
		TextView mil_value = (TextView) popView.findViewById(R.id.ecar_tv_mileage_values);
		TextView terminal_name = (TextView) popView.findViewById(R.id.terminal_name);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("名称:");
		spannableStringBuilder.append(car.gettName());
		terminal_name.setText(spannableStringBuilder);
		// This view is looked up in the activity layout, not in popView.
		TextView dir_value = (TextView) findViewById(R.id.ecar_dir_value);
		speed_value.setText(speeds.get(temp - 1) + "km/h");
		dir_value.setText("(" + dirs.get(temp - 1) + ")");
		gpstime_value.setText(SystemUtil
				.setTimeFromTimezone(gps.get(temp - 1)));
		DecimalFormat df = new DecimalFormat("#.##");
		mil_value.setText(df.format(mile.get(temp - 1)) + "公里");
		ecar_detail = (Button) findViewById(R.id.close_detail);
		ecar_detail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Shows a stop from historyHandler.lastStop. Its gpstime must read "start--end". getTimer is
	 * taken as minutes: 135 shows "2时15分", 45 shows "45分".
	 */
	public synchronized void drawPopup(int i) {
		if (historyHandler.lastStop.size() != 0) {
			Line line = historyHandler.lastStop.get(i);
			dotView = getLayoutInflater().inflate(R.layout.stop_dot_overlay_infomation, null);
			mMapView.addView(dotView, new MapViewLayoutParams.Builder().layoutMode(ELayoutMode.mapMode)
					.position(line.getPoint()).width(LayoutParams.WRAP_CONTENT)
					.height(LayoutParams.WRAP_CONTENT).yOffset(-80).build());

			String[] gpstime = line.getGpstime().split("--");
			String starttime = gpstime[0];
			String endtime = gpstime[1];
			TextView stimeView = (TextView) dotView.findViewById(R.id.starttime_value);
			TextView etimeView = (TextView) dotView.findViewById(R.id.endtime_value);
			TextView stoptimeView = (TextView) dotView.findViewById(R.id.stoptime_values);
			stimeView.setText(SystemUtil.setTimeFromTimezone(starttime));
			etimeView.setText(SystemUtil.setTimeFromTimezone(endtime));
			long trival = line.getTimer();
			long minute = trival % 60;
			long hour = trival / 60;
			if (hour > 0) {
				stoptimeView.setText(hour + "时" + minute + "分");
			} else {
				stoptimeView.setText(minute + "分");
			}
			TextView address = (TextView) dotView.findViewById(R.id.address_values);
			address.setText(line.getAddress());
			Button btn_close = (Button) dotView.findViewById(R.id.close_btn);
			btn_close.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dotView.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Draws the whole parsed track as one 14-px blue polyline from the points field.
	 */
	public void drawLine(ArrayList<LatLng> p) {
		OverlayOptions ooPolyline = new PolylineOptions().width(14).points(points).color(0xFF4196FD);
		Polyline mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
	}

	/**
	 * Shows a marker's record with the speed row hidden and the address row shown. An address that
	 * arrives as the ksoap2 text "anyType{}" is replaced with the no-data label.
	 */
	public void drawPopupWindow(int i) {
		if (line.size() != 0) {
			Line dot = line.get(i);
			dotView = getLayoutInflater().inflate(R.layout.gt03d_history_popu, null);
			int height = 0;
			TextView title = (TextView) dotView.findViewById(R.id.ecar_name_value);
			if ("实时基站".equals(dot.getType())) {
				height = (int) (-0.2 * historyHandler.sslbs.getIntrinsicHeight());
				title.setText("实时点LBS定位数据");
			}
			mMapView.addView(dotView, new MapViewLayoutParams.Builder().layoutMode(ELayoutMode.mapMode)
					.position(dot.getPoint()).width(LayoutParams.WRAP_CONTENT)
					.height(LayoutParams.WRAP_CONTENT).yOffset(height).build());
			LinearLayout speedLinearLayout = (LinearLayout) dotView.findViewById(R.id.ecar_speed);
			// 隐藏速度
			speedLinearLayout.setVisibility(View.GONE);
			TextView stimeView = (TextView) dotView.findViewById(R.id.ecar_gpstime_value);
			stimeView.setText(dot.getGpstime());
			TextView address = (TextView) dotView.findViewById(R.id.ecar_tv_mileage_values);
			address.setText("anyType{}".equals(dot.getAddress()) ? "未获得数据" : dot.getAddress());
			// 显示地址
			LinearLayout addressLinearLayout = (LinearLayout) dotView.findViewById(R.id.ecar_mileage);
			addressLinearLayout.setVisibility(View.VISIBLE);
			Button btn_close = (Button) dotView.findViewById(R.id.close_btn);
			btn_close.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dotView.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Caches one row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	class ListViewHolder {
		ImageView images;
		TextView textView;
		ImageView gogo;
	}

	/**
	 * Row i pairs listItems[i] as the icon with selectTime[i] as the text, so both arrays must be
	 * at least as long as listItems.
	 */
	class MyAdapter implements ListAdapter {

		int[] listItems;
		String[] selectTime;

		public MyAdapter(int[] listItems, String[] selectTiem) {
			this.listItems = listItems;
			this.selectTime = selectTiem;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int arg0) {
			return true;
		}

		@Override
		public int getCount() {
			return listItems.length;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getView(int arg0, View view, ViewGroup arg2) {
			ListViewHolder viewHolder;
			if (view == null) {
				viewHolder = new ListViewHolder();
				view = LayoutInflater.from(HistoryActivity.this).inflate(
						R.layout.select_time_item, null);
				viewHolder.images = (ImageView) view.findViewById(R.id.images);
				viewHolder.textView = (TextView) view
						.findViewById(R.id.select_time);
				viewHolder.gogo = (ImageView) view.findViewById(R.id.gogo);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ListViewHolder) view.getTag();
			}
			viewHolder.images.setBackgroundResource(listItems[arg0]);
			viewHolder.textView.setText(selectTime[arg0]);
			viewHolder.gogo.setBackgroundResource(R.drawable.history_05);
			return view;
		}

		@Override
		public int getItemViewType(int arg0) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return listItems.length;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver arg0) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver arg0) {
		}
	}

	/**
	 * pt is the screen point of the map centre, taken once when historyPlay creates the instance.
	 */
	class LineRun implements Runnable {
		Point pt = mBaiduMap.getMapStatus().targetScreen;

		@Override
		public void run() {
			// The loop ends by not reposting once temp passes size. The last point centres the
			// map, marks playback over, resets the button and hides the view.
			int size = line.size();
			if (temp <= size) {
				mMapView.removeView(popView);
				initPopview(line.get(temp - 1));
				if (temp == size) {
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(line.get(temp - 1).getPoint()));
					overFlag = "True";
					// 改变按钮的背景
					flagPlay = 0;
					findViewById(R.id.hsy_play).setBackgroundResource(
							R.drawable.history_play_other);
					popView.setVisibility(View.GONE);
				} else {
					// 在地图界面显示一个点
					Point point = mBaiduMap.getProjection()
							.toScreenLocation(line.get(temp - 1).getPoint());
					// The map recentres on the next point when the current one leaves a box
					// spanning 0.5–1.5 of the centre coordinates: with centre (540, 900), x must
					// stay within 270–810 and y within 450–1350.
					if (point.x < pt.x * 0.5 || point.x > pt.x * 1.5
							|| point.y < pt.y * 0.5 || point.y > pt.y * 1.5) {
						mBaiduMap
								.animateMapStatus(MapStatusUpdateFactory.newLatLng(line.get(temp).getPoint()));
					}
				}
				temp++;
				// 设置当前进度条的进度
				historyHandler.sendEmptyMessage(88000);
				// 延时播放，是地图上的小车图标是循环运动
				historyHandler.postDelayed(this, ratio);
			}
		}
	}

	/**
	 * Toggles play and pause. Pausing removes the pending step and leaves temp in place, so the
	 * next play continues from there.
	 */
	private OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Button hsy_play = (Button) findViewById(R.id.hsy_play);
			if (flagPlay == 0) {
				historyPlay(hsy_play);
			} else {
				hsy_play.setBackgroundResource(R.drawable.history_play_other);
				flagPlay = 0;
				overFlag = "False";
				historyHandler.removeCallbacks(lineRun);
			}
		}
	};

	/**
	 * Progress is 0-based while temp is 1-based, hence the minus one.
	 */
	public void setSeekBarProgress() {
		SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar_history);
		seekBar.setProgress(temp - 1);
	}

	/**
	 * Needs a non-empty mile, whose last entry is the total distance, and at least three gt
	 * entries.
	 */
	private void showInfoDialog() {
		popView.setVisibility(View.GONE);
		View view = View.inflate(this, R.layout.history_info, null);
		final Dialog infoDialog = new Dialog(this, R.style.dialog);
		infoDialog.setContentView(view);
		infoDialog.setCanceledOnTouchOutside(false);
		System.out.println("historyTime:"+history_time);
		((TextView) infoDialog.findViewById(R.id.back_time)).setText(history_time);
		((TextView) infoDialog.findViewById(R.id.tv_running_val)).setText("约行驶：" + mile.get(mile.size() - 1) + "公里");
		((TextView) infoDialog.findViewById(R.id.max_speed)).setText("最大速度：" + gt.get(0));
		((TextView) infoDialog.findViewById(R.id.tv_time_val)).setText("行驶时间：" + gt.get(1));
		((TextView) infoDialog.findViewById(R.id.tv_stoptime_val)).setText("途经停止时间：" + gt.get(2));
		infoDialog.show();
		infoDialog.findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				infoDialog.dismiss();
			}
		});
	}

	/**
	 * 历史播放按钮
	 */
	private void historyPlay(Button btn) {
		lineRun = new LineRun();
		if (overFlag.equals("True")) {
			temp = 1;
			m = 0f;
		}
		// 代表播放
		btn.setBackgroundResource(R.drawable.history_stop_other);
		flagPlay = 1;
		historyHandler.postDelayed(lineRun, ratio);
	}

	/**
	 * Markers titled "lbs" or "stop" open the matching popup using the "index" int in their
	 * extras. Returning false keeps the SDK's default marker handling.
	 */
	public void setMarkerClick() {
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				String title = marker.getTitle();
				if ("lbs".equals(title)) {
					int index = marker.getExtraInfo().getInt("index");
					drawPopupWindow(index);
				} else if ("stop".equals(title)) {
					int index = marker.getExtraInfo().getInt("index");
					drawPopup(index);
				}
				return false;
			}
		});
	}

	/**
	 * Shows the controls and starts playback at once. The seek bar max is size-1, so progress
	 * 0..size-1 maps to temp 1..size.
	 */
	public void playStop() {
		setMarkerClick();
		LinearLayout path_ll = (LinearLayout) findViewById(R.id.path_controller);
		SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar_history);
		path_ll.setVisibility(View.VISIBLE);
		seekBar.setMax(line.size() - 1);
		seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
		Button hsy_play = (Button) findViewById(R.id.hsy_play);
		historyPlay(hsy_play);
		hsy_play.setOnClickListener(listener);
		Button ratio_manager = (Button) findViewById(R.id.speed_switcher);
		ratio_manager.setOnClickListener(new OnClickListener() {
			// Starts at 2, so the first tap gives 100 ms, then 50, 25, 800, 400, 200, and back to
			// 100.
			int flag = 2;

			@Override
			public void onClick(View v) {
				if (flag == 0) {
					ratio = 400;
					v.setBackgroundResource(R.drawable.ratio_4x);
					flag++;
				} else if (flag == 1) {
					ratio = 200;
					v.setBackgroundResource(R.drawable.ratio_16x);
					flag++;
				} else if (flag == 2) {
					ratio = 100;
					v.setBackgroundResource(R.drawable.ratio_32x);
					flag++;
				} else if (flag == 3) {
					ratio = 50;
					v.setBackgroundResource(R.drawable.ratio_32x);
					flag++;
				} else if (flag == 4) {
					ratio = 25;
					v.setBackgroundResource(R.drawable.ratio_64x);
					flag++;
				} else if (flag == 5) {
					ratio = 800;
					v.setBackgroundResource(R.drawable.ratio_1x);
					flag = 0;
				}
			}
		});
	}

	/**
	 *     设置进度条滑动事件
	 */
	private OnSeekBarChangeListener seekBarChangeListener = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		// Android also calls this for setProgress from code, and fromUser is not checked, so
		// programmatic progress changes run this too. Unlike LineRun, reaching the last position
		// also opens the summary dialog and shows a toast, and pt is read fresh on every change.
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
			Point pt = mBaiduMap.getMapStatus().targetScreen;
			int size = line.size();
			/**
			 * 因为Temp默认初始值为1，而进度条默认值为0，所以需要加上1
			 */
			temp = progress + 1;
			if (temp <= size) {
				mMapView.removeView(popView);
				initPopview(line.get(temp - 1));
				if (temp == size) {
					mBaiduMap
							.animateMapStatus(MapStatusUpdateFactory.newLatLng(line.get(temp - 1).getPoint()));
					overFlag = "True";
					// 改变按钮的背景
					flagPlay = 0;
					showInfoDialog();
					findViewById(R.id.hsy_play).setBackgroundResource(
							R.drawable.history_play_other);
					SystemUtil.showMessage(HistoryActivity.this, R.string.toast_history_over);
				} else {
					// 在地图界面显示一个点
					Point point = mBaiduMap.getProjection()
							.toScreenLocation(line.get(temp - 1).getPoint());
					if (point.x < pt.x * 0.5 || point.x > pt.x * 1.5
							|| point.y < pt.y * 0.5 || point.y > pt.y * 1.5) {
						mBaiduMap
								.animateMapStatus(MapStatusUpdateFactory.newLatLng(line.get(temp)
										.getPoint()));
					}
					overFlag = "False";
				}
			}
		}
	};

	/**
	 * Item id 2 is titled from the stored "mode" label, or "卫星模式" when none is stored.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String mode = perenceHelper.getString("mode");
		if (!"".equals(mode) && mode != null) {
			menu.add(0, 2, 0, mode);
		} else {
			menu.add(0, 2, 0, "卫星模式");
		}
		return true;
	}

	/**
	 * 切换卫星模式和地图模式
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		flag = perenceHelper.getString(car.getT_id());
		switch (id) {
			case 2:
				if ("True".equals(flag)) {
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
					item.setTitle("卫星模式");
					perenceHelper.putString(car.getT_id(), "False");
					perenceHelper.putString("mode", "卫星模式");
				} else {
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
					item.setTitle("地图模式");
					perenceHelper.putString(car.getT_id(), "True");
					perenceHelper.putString("mode", "地图模式");
				}
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this,
				TrackMapActivity.class);
		if ("othertrack".equals(getIntent().getStringExtra(
				"previous"))) {
			intent = new Intent(HistoryActivity.this,
					OtherTrackActivity.class);
		}
		HistoryActivity.this.startActivity(intent);
		historyHandler.removeCallbacks(lineRun);
		HistoryActivity.this.finish();
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Removing the pending step first keeps LineRun from touching the map after it is
		// destroyed.
		historyHandler.removeCallbacks(lineRun);
		// 在activity执行onDestroy时必须调用mMapView.onDestroy()
		mMapView.onDestroy();
		super.onDestroy();
	}
}
