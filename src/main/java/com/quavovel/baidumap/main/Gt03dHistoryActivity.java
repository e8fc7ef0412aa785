/*
 * Loads one vehicle's recorded track for a chosen time range and replays it point by point on a
 * Baidu map. On create, a range dialog opens, unless the caller came from the track screen. Each
 * range option clears the previous track and calls getHistory with a "start,end" string.
 * getHistory fetches on a worker thread and hands the reply to getPasre on the handler's thread.
 * getPasre fills the parallel lists and the Line list, then reports completion. Playback through
 * LineRun, the play button and the seek bar moves the shared 1-based cursor temp over line,
 * redrawing a popup at the current point.
 */
package com.quavovel.baidumap.main;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.map.N;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.handler.Gt03dHistoryHandler;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.ui.model.Car;
import com.quavovel.baidumap.model.Line;
import com.quavovel.baidumap.net.WebService3;
import app.common.PreferenceStore;
import com.quavovel.baidumap.util.SystemUtil;
import com.quavovel.baidumap.ui.view.TitleView;
import com.quavovel.baidumap.ui.view.ZoomControlViewBaiDu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class Gt03dHistoryActivity extends Activity {

	private static final String TAG = "HistoryActivity";
	private MainApplication app = MainApplication.getInstance();
	private Car car;
	public MapView mMapView;
	private Button ecar_detail = null;
	private Gt03dHistoryHandler historyHandler;
	/**
	 * 1 while a LineRun step is scheduled by historyPlay; 0 after a pause or after LineRun shows
	 * the last point. The play button listener toggles on this value.
	 */
	public int flagPlay = 0;
	/**
	 * Starts as the intent's "DateTime" extra. The custom range dialog overwrites it with a
	 * "start,end" string.
	 */
	public String dateTime = "";
	/**
	 * Holds the per-car preference read with car.getT_id() as key; "True" selects the satellite
	 * map type in initView and onOptionsItemSelected.
	 */
	String flag = "True";
	Float mil = 0.0f;
	Float m = 0.0f;
	String lat = "";
	String lon = "";
	String blng_value = "";
	String blng1_value = "";
	String blat_value = "";
	String blat1_value = "";
	LineRun lineRun = null;
	/**
	 * 1-based playback cursor into line: temp - 1 is the index of the point on screen. LineRun,
	 * the seek bar listener and initPopview all read it. For example, temp 1 shows line.get(0) and
	 * puts the seek bar at progress 0.
	 */
	int temp = 1;
	/** Counts the getHistory calls; a reply to any but the newest is dropped. */
	private int query = 0;

	private PreferenceStore perenceHelper = null;
	/**
	 * Set to "True" once the last point has been shown. The next historyPlay then restarts from
	 * temp 1 instead of resuming.
	 */
	private String overFlag = "False";
	public TextView tv_stoptime_val = null;
	public RelativeLayout rl_message = null;
	private boolean focusFlag = true;

	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Delay in milliseconds passed to postDelayed between LineRun steps. A smaller value gives
	 * faster playback, and a change takes effect from the next scheduled step.
	 */
	public int ratio = 200;

	public BaiduMap mBaiduMap;
	public Projection projection;
	public List<Overlay> overlays;
	public double distances;
	/**
	 * One Line per parsed record, in reply order. Its indices match points, speeds, gpstimes,
	 * mileages and getDirs, so temp - 1 can index any of them.
	 */
	public ArrayList<Line> line;
	public ArrayList<String> s;
	public ArrayList<String> spe;
	public ArrayList<String> mile;
	public ArrayList<String> gps;
	public ArrayList<String> dirs;
	public String history_time;

	public View popView;
	public View dotView;
	public ArrayList<LatLng> p;


	public List<Overlay> Overlays;
	public String addr;

	public TextView address;
	public ArrayList<LatLng> points;
	public ArrayList<String> speeds;
	public ArrayList<String> mileages;
	public ArrayList<String> gpstimes;
	public ArrayList<String> getDirs;
	/**
	 * Replaced by a clone of points at the end of getPasre. ArrayList.clone is shallow, so the
	 * LatLng objects are shared with points.
	 */
	public ArrayList<LatLng> pArray;
	/**
	 * showInfoDialog reads entries 0, 1 and 2 as distance, driving time and stop time. The seek
	 * bar listener compares the last entry with "ss" before opening that dialog.
	 */
	public ArrayList<String> gt;

	private EditText et_date, et_starttime, et_endtime;

	public TextView tv_speed_val, tv_running_val, tv_time_val;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.gt03d_history);
		overridePendingTransition(R.anim.translucent_enter,
				R.anim.translucent_exit);

		SystemUtil.keepScreenOn(this, true);
		perenceHelper = new PreferenceStore(this, "CarGps");
		// Restores the user name and role id from the "CarGps" preferences whenever the
		// application object holds none or an empty string.
		if(app.getUserName()==null||"".equals(app.getUserName())){
			app.setUserName(perenceHelper.getString("UserData"));
		}	
		if(app.getRoleId()==null || "".equals(app.getRoleId())){
			app.setRoleId(perenceHelper.getString("roleid"));
		}		

		TitleView titleView = (TitleView) findViewById(R.id.title_view2);
		titleView.setCenterText("历史回放");
		titleView.setRightImage(R.drawable.select_time);

		ImageButton back = (ImageButton) titleView.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Gt03dHistoryActivity.this,
						MainTabActivity.class);
				intent.putExtra("firstFlag", false);
				// Returns to TrackMapActivity when the "previous" extra is "track", otherwise to
				// MainTabActivity. Removing lineRun stops a pending playback step from running
				// after finish; removeCallbacks with a null lineRun simply matches nothing.
				if ("track".equals(getIntent().getExtras().getString("previous"))) {
					intent = new Intent(Gt03dHistoryActivity.this,
							TrackMapActivity.class);
				}
				startActivity(intent);
				historyHandler.removeCallbacks(lineRun);
				finish();
			}
		});
		// The range dialog is built once and shown immediately. The title bar's right button
		// reopens the same instance, and clearData dismisses it when an option is chosen.
		View time_list = getLayoutInflater().inflate(R.layout.track_select_time,
				null);
		final Dialog myDialog = new Dialog(Gt03dHistoryActivity.this,
				R.style.MyDialog);
		myDialog.setContentView(time_list);
		myDialog.show();
		Button cancel = (Button) time_list.findViewById(R.id.cancel_history);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		WindowManager.LayoutParams wl = myDialog.getWindow().getAttributes();
		// Dialog width is set as a fixed fraction of the screen width in pixels.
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

		// car must be set before initView, which reads car.getT_id() to choose the map type.
		car = app.getNewList().get(0);

		// initView allocates every list that clearData and getPasre use. Any of them called
		// earlier would meet null lists.
		initView();
		historyHandler = new Gt03dHistoryHandler(this);
		Intent intent = getIntent();
		dateTime = intent.getStringExtra("DateTime");
		Log.v(TAG, "sn" + car.getSn() + "时间:" + dateTime);

		final TextView back_time = (TextView) findViewById(R.id.back_time);
		Bundle bundle = getIntent().getExtras();
		// Coming from the track screen, the dialog is dismissed and the range passed in "DateTime"
		// is fetched directly; "backtime" supplies the label.
		if ("track".equals(bundle.getString("previous"))) {
			back_time.setText(bundle.getString("backtime"));
			history_time = bundle.getString("backtime");
			if (myDialog != null) {
				myDialog.dismiss();
			}
			getHistory(car, bundle.getString("DateTime"), 2);
		}

		LinearLayout today_ll = (LinearLayout) time_list.findViewById(R.id.today_history);
		LinearLayout yesterday_ll = (LinearLayout) time_list.findViewById(R.id.yesterday_history);
		LinearLayout before_ll = (LinearLayout) time_list.findViewById(R.id.before_history);
		LinearLayout diy_ll = (LinearLayout) time_list.findViewById(R.id.yoi_history);
		// Today's range: clearData resets the old track and dismisses the dialog, and the seek bar
		// returns to 0. The local date gets 00:00:00 and 23:59:59 appended, each passes through
		// SystemUtil.getTimeFromTimezone, and the two are joined by a comma as getHistory
		// requires.
		today_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearData(myDialog);
				temp = 1;
				setSeekBarProgress();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String date = sdf.format(new Date());
				String startdate = date + " 00:00:00";
				startdate=SystemUtil.getTimeFromTimezone(startdate, null);
				
				String endTime = date + " 23:59:59";
				endTime=SystemUtil.getTimeFromTimezone(endTime, null);
				String dateTime = startdate + "," + endTime;
				history_time = date + " 00:00-23:59";
				back_time.setText("回放时间:" + date + " 00:00-23:59");
				getHistory(car, dateTime, 2);
			}
		});

		// Same as the today option but one day back. Calendar.add rolls across month and year
		// boundaries.
		yesterday_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearData(myDialog);
				temp = 1;
				setSeekBarProgress();
				Calendar cal = Calendar.getInstance();
				cal.setTime(new Date());
				cal.add(Calendar.DATE, -1);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String date = sdf.format(cal.getTime());
				String startdate = date + " 00:00:00";
				startdate=SystemUtil.getTimeFromTimezone(startdate, null);
				String endTime = date + " 23:59:59";
				endTime=SystemUtil.getTimeFromTimezone(endTime, null);
				String dateTime = startdate + "," + endTime;
				history_time = date + " 00:00-23:59";
				back_time.setText("回放时间:" + date + " 00:00-23:59");
				getHistory(car, dateTime, 2);
			}
		});
		// Same as the today option but two days back.
		before_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearData(myDialog);
				temp = 1;
				setSeekBarProgress();
				Calendar cal = Calendar.getInstance();
				cal.setTime(new Date());
				cal.add(Calendar.DATE, -2);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String date = sdf.format(cal.getTime());
				String startdate = date + " 00:00:00";
				startdate=SystemUtil.getTimeFromTimezone(startdate, null);
				String endTime = date + " 23:59:59";
				endTime=SystemUtil.getTimeFromTimezone(endTime, null);
				String dateTime = startdate + "," + endTime;
				history_time = date + " 00:00-23:59";
				back_time.setText("回放时间:" + date + " 00:00-23:59");
				getHistory(car, dateTime, 2);
			}
		});
		// Custom range: clearData dismisses the outer dialog first. This inner myDialog shadows
		// the outer one, so its cancel and OK buttons close only the custom dialog.
		diy_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearData(myDialog);
				final View selectedTime = getLayoutInflater().inflate(
						R.layout.select_time, null);
				final Dialog myDialog = new Dialog(
						Gt03dHistoryActivity.this, R.style.MyDialog);
				myDialog.setContentView(selectedTime);
				myDialog.setCancelable(true);
				myDialog.setCanceledOnTouchOutside(false);
				WindowManager.LayoutParams wl = myDialog.getWindow().getAttributes();
				wl.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
				myDialog.getWindow().setAttributes(wl);
				myDialog.show();
				WindowManager.LayoutParams wlp = myDialog.getWindow()
						.getAttributes();
				wlp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
				myDialog.getWindow().setAttributes(wlp);
				Button custom_cancle = (Button) selectedTime.findViewById(R.id.custom_cancel);
				custom_cancle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
					}
				});
				Button custom_ok = (Button) selectedTime.findViewById(R.id.custom_ok);
				custom_ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// On OK the date and both times are joined as "yyyy-MM-dd HH:mm",
						// converted through getTimeFromTimezone, then parsed back to compare. Only
						// a start strictly before the end closes the dialog and fetches; an equal
						// or reversed range shows a toast and keeps the dialog open for
						// correction.
						temp = 1;
						setSeekBarProgress();
						et_date = (EditText) selectedTime
								.findViewById(R.id.et_date);
						et_starttime = (EditText) selectedTime
								.findViewById(R.id.et_starttime);
						et_endtime = (EditText) selectedTime
								.findViewById(R.id.et_endtime);
						et_date.setOnClickListener(showTimeListener);
						et_starttime.setOnClickListener(showTimeListener);
						et_endtime.setOnClickListener(showTimeListener);
						
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
						
						String date = et_date.getText().toString();
						String time = et_starttime.getText().toString();
						String time2 = et_endtime.getText().toString();
						String startTime = SystemUtil.getTimeFromTimezone(date + " " + time,sdf);
						String endTime = SystemUtil.getTimeFromTimezone(date + " " + time2,sdf);
						
						Date ftime1=null;
						Date ftime2=null;
						try {
							ftime1 = sdf.parse(startTime);
							ftime2 = sdf.parse(endTime);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						if (ftime1.before(ftime2)) {
							myDialog.dismiss();
							dateTime = startTime + "," + endTime;
							back_time.setText("回放时间:" + date + " " + time + "-"+ time2);
							history_time = date + " " + time + "-" + time2;
							getHistory(car, dateTime, 2);
						} else {						
							SystemUtil.showMessage(Gt03dHistoryActivity.this, R.string.toast_history_stime);
						}

					}
				});
				// The fields are bound here, before init() runs, because init writes default text
				// into them and the pickers read that text.
				et_date = (EditText) selectedTime.findViewById(R.id.et_date);
				et_starttime = (EditText) selectedTime
						.findViewById(R.id.et_starttime);
				et_endtime = (EditText) selectedTime.findViewById(R.id.et_endtime);
				et_date.setOnClickListener(showTimeListener);
				et_starttime.setOnClickListener(showTimeListener);
				et_endtime.setOnClickListener(showTimeListener);
				init();


			}
		});
		
	}
	/**
	 * Resets the cursor and distance and clears every track list in place rather than replacing
	 * it. It removes the current popup view, and mBaiduMap.clear() drops all map overlays, so a
	 * new query starts from an empty map.
	 */
	private void clearData(Dialog myDialog) {
		temp = 1;
		distances = 0;
		myDialog.dismiss();

		speeds.clear();
		points.clear();
		gpstimes.clear();
		mileages.clear();
		getDirs.clear();
		line.clear();
		gt.clear();

		p.clear();
		pArray.clear();
		gps.clear();

		if (popView != null) {
			mMapView.removeView(popView);
		}
	
		mBaiduMap.clear();
	}
	/**
	 * Computes a window from the intent: end is "gpstime" minus "stoptime" seconds, and start is
	 * two hours before that. For example, a stoptime of "600" gives an end ten minutes before
	 * gpstime and a start two hours ten minutes before it. A parse failure sets both to now. The
	 * fields themselves always receive the fixed defaults below.
	 */
	private void init() {
		String endtime = "";
		String starttime = "";
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String gpstime = bundle.getString("gpstime");
			String stoptime = bundle.getString("stoptime");
			try {
				long gt = SystemUtil.convertTime(gpstime);
				long st = Long.parseLong(stoptime);
				long endlong = gt - st * 1000;
				long startlong = endlong - 2 * 60 * 60 * 1000;
				endtime = sdf.format(endlong);
				starttime = sdf.format(startlong);
			} catch (Exception e) {
				e.printStackTrace();
				starttime = endtime = sdf.format(System.currentTimeMillis());
			}
		}
		String[] starttimes = starttime.split(" ");
		String[] endtimes = endtime.split(" ");

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		// The default date is three days before today, one day earlier than the before-yesterday
		// option.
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

		// With InputType.TYPE_NULL no keyboard text entry is taken, so these fields change only
		// through the pickers in showTimeListener.
		et_date.setInputType(InputType.TYPE_NULL);
		et_endtime.setInputType(InputType.TYPE_NULL);
		et_starttime.setInputType(InputType.TYPE_NULL);
	}


	/**
	 * Creates the shared lists, binds the map and its zoom control, and keeps the projection. It
	 * chooses satellite or normal map type from the per-car preference. The map is centred at zoom
	 * 15 on the intent's "latitude" and "longitude" extras; values that Double.parseDouble rejects
	 * throw here.
	 */
	private void initView() {
		points = new ArrayList<LatLng>();
		mileages = new ArrayList<String>();
		gpstimes = new ArrayList<String>();
		speeds = new ArrayList<String>();
		getDirs = new ArrayList<String>();
		pArray = new ArrayList<LatLng>();

		line = new ArrayList<Line>();
		s = new ArrayList<String>();
		spe = new ArrayList<String>();
		mile = new ArrayList<String>();
		gps = new ArrayList<String>();
		dirs = new ArrayList<String>();
		p = new ArrayList<LatLng>();

		gt = new ArrayList<String>();

		mMapView = (MapView) findViewById(R.id.map_view);
		mBaiduMap = mMapView.getMap();
		ZoomControlViewBaiDu mZoomControlView = (ZoomControlViewBaiDu) findViewById(R.id.myZoomControl);
		mZoomControlView.setMapView(mMapView);
		projection = mBaiduMap.getProjection();

		// Hides each direct MapView child whose class is N.
		for (int i = 0; i < mMapView.getChildCount(); i++) {
			View child = mMapView.getChildAt(i);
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
		Bundle bundle = getIntent().getExtras();
		String latitude = bundle.getString("latitude");
		String longitude = bundle.getString("longitude");

		Double latitudeVar = Double.parseDouble(latitude);
		Double longitudeVar = Double.parseDouble(longitude);

		MapStatus mapStatus = new MapStatus.Builder().zoom(15)
				.target(new LatLng(latitudeVar, longitudeVar)).build();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

		ecar_detail = (Button) findViewById(R.id.ecar_detail);
		rl_message = (RelativeLayout) findViewById(R.id.rl_message);
		tv_running_val = (TextView) findViewById(R.id.tv_running_val);
		tv_speed_val = (TextView) findViewById(R.id.tv_speed_val);
		tv_time_val = (TextView) findViewById(R.id.tv_time_val);
		tv_stoptime_val = (TextView) findViewById(R.id.tv_stoptime_val);
	}

	/**
	 * Fetches the track on a worker thread. dateTime must be "start,end"; a string without a comma
	 * throws at msgs[1], which goes to the catch and sends Network_Host_Not_Found instead of a request.
	 */
	public void getHistory(final Car car, final String dateTime, final int index) {
		if (car == null)
			return;
		// The counter is bumped on the calling thread before the worker starts. A later call
		// therefore changes query before this reply is posted, and the check below drops the stale
		// parse.
		final int thisQuery = ++query;
		new Thread(new Runnable() {
			@Override
			public void run() {
				SoapObject soapObject = null;
				try {
					String[] msgs = dateTime.split(",");
					String starttime = msgs[0];
					String endtime = msgs[1];

					// Query_Start is sent only after the range has split into two parts. A
					// malformed range skips straight to the catch.
					historyHandler.sendEmptyMessage(ProcessStatus.Query_Start);

					// On an exception soapObject stays null, so no Query_Parse message or parse is
					// posted.
					soapObject = WebService3.historyRecord(car.getSn(), starttime, endtime);

				} catch (Exception e) {
					historyHandler.sendEmptyMessage(ProcessStatus.Network_Host_Not_Found);
				}
				// getPasre runs on the UI thread, which alone reads and clears the lists, and only
				// for the newest query. The UI side learns the lists are filled only from the
				// message getPasre sends at its end.
				if (soapObject != null) {
					historyHandler.sendEmptyMessage(ProcessStatus.Query_Parse);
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

	/**
	 * Walks property 0 of the reply, then its property 0, to reach the record list. The loop
	 * starts at index 1, so index 0 of that list is never read, and entries that are not
	 * SoapObjects are skipped. Each record appends to the five parallel lists and to line at the
	 * same position, which keeps temp - 1 valid for all of them.
	 */
	public void getPasre(SoapObject response) {
		SoapObject detail = (SoapObject) ((SoapObject) response.getProperty(0)).getProperty(0);
		// length counts every property of the record list, including the skipped index 0.
		length = detail.getPropertyCount();
		for (int i = 1; i < length; i++) {
			Object o = detail.getProperty(i);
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

				LatLng point2 = new LatLng(Double.parseDouble(oldlat),Double.parseDouble(oldlon));
				LatLng point = new LatLng(Double.parseDouble(lat),
						Double.parseDouble(lon));

				speeds.add(speed);
				points.add(point);
				gpstimes.add(gpstime);
				mileages.add(mil);
				// getDirs holds SystemUtil.getDir's form of the heading for display, while the
				// Line keeps the raw dir value.
				String direction = SystemUtil.getDir(dir);
				getDirs.add(direction);

				Line dot = new Line();

				dot.setPoint(point);
				dot.setPoint2(point2);
				dot.setSpeed(speed);
				dot.setGpstime(gpstime);
				// Every record is given the same fixed status text, whatever its type.
				dot.setStatus("行驶");
				dot.setType(type);
				dot.setDir(dir);
				dot.setAddress(addr);
				line.add(dot);
			}
		}

		// Publishes the filled lists to the application object. Query_Completed is sent last, so
		// its receiver sees complete lists.
		app.setPoints(points);
		app.setSpeArray(speeds);
		app.setGetArray(getDirs);
		app.setMilArray(mileages);
		app.setGpsArray(gpstimes);
		pArray = (ArrayList<LatLng>) points.clone();

		historyHandler.sendEmptyMessage(ProcessStatus.Query_Completed);

	}

	/**
	 * Inflates a new popup and anchors it at the point in map mode, so it moves with the map. The
	 * vertical offset defaults to -10; for the "实时基站" type it scales with the handler's sslbs
	 * drawable height. Speed, direction and time come from index temp - 1 rather than from dot, so
	 * callers pass line.get(temp - 1). Each call adds a view; LineRun and the seek bar remove the
	 * old popView first.
	 */
	public void initPopview(Line dot) {
		LatLng point = dot.getPoint();
		popView = getLayoutInflater().inflate(R.layout.gt03d_history_popu, null);
		int height = -10;
		if ("实时基站".equals(dot.getType())) {
			height = (int) (-0.2 * historyHandler.sslbs.getIntrinsicHeight());
		}
		mMapView.addView(popView, new MapViewLayoutParams.Builder()
				.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
				.position(dot.getPoint()).width(ViewGroup.LayoutParams.WRAP_CONTENT)
				.height(ViewGroup.LayoutParams.WRAP_CONTENT).yOffset(height).build());
		popView.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams geoLp = popView.getLayoutParams();
		mMapView.updateViewLayout(popView, geoLp);
		TextView speed_value = (TextView) popView.findViewById(R.id.ecar_speed_value);
		TextView gpstime_value = (TextView) popView.findViewById(R.id.ecar_gpstime_value);
		TextView view1 = (TextView) popView.findViewById(R.id.ecar_tv_mileage_values);
		TextView title = (TextView) popView.findViewById(R.id.ecar_name_value);
		LinearLayout ll = (LinearLayout) popView.findViewById(R.id.ecar_speed);
		LinearLayout ll_addr = (LinearLayout) popView.findViewById(R.id.ecar_mileage);
		TextView addr = (TextView) popView.findViewById(R.id.ecar_tv_mileage_values);

		// Types starting with "实时" show speed and direction. "实时GPS" also hides the address row.
		// Other types hide the speed row and show the address.
		if (dot.getType().startsWith("实时")) {
			if ("实时GPS".equals(dot.getType())) {
				ll_addr.setVisibility(View.GONE);
				title.setText("实时定位");
			} else {
				// A literal "anyType{}" address, as ksoap2 prints an empty element, is shown as a
				// fixed placeholder text instead.
				addr.setText("anyType{}".equals(dot.getAddress()) ? "未获得数据" : dot.getAddress());
				title.setText("实时LBS定位");
			}

			TextView dir_value = (TextView) popView.findViewById(R.id.ecar_dir_value);
			speed_value.setText(line.get(temp - 1).getSpeed() + "km/h");
			dir_value.setText("(" + getDirs.get(temp - 1) + ")");
		} else {
			title.setText("潜伏定位");
			ll.setVisibility(View.GONE);
			addr.setText(dot.getAddress());
		}
		gpstime_value.setText(SystemUtil.setTimeFromTimezone(line.get(temp - 1).getGpstime()));
		ecar_detail = (Button) popView.findViewById(R.id.close_btn);
		ecar_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Adds a detail view for line.get(i) with the speed row hidden and the address row shown. It
	 * uses the raw gpstime rather than the timezone-converted one that initPopview shows. The
	 * offset is minus the start marker's height, except for "实时基站", which uses the sslbs-based
	 * offset. An empty line draws nothing.
	 */
	public void drawPopup(int i) {
		if (line.size() != 0) {
			Line dot = line.get(i);
			dotView = getLayoutInflater().inflate(R.layout.gt03d_history_popu, null);
			int height = 0 - historyHandler.startMark.getIntrinsicHeight();

			TextView title = (TextView) dotView.findViewById(R.id.ecar_name_value);
			if ("实时基站".equals(dot.getType())) {
				height = (int) (-0.2 * historyHandler.sslbs.getIntrinsicHeight());
				title.setText("实时点LBS定位数据");
			} else if ("潜伏基站".equals(dot.getType())) {
				title.setText("潜伏点LBS定位数据");
			} else if ("潜伏GPS".equals(dot.getType())) {
				title.setText("潜伏点GPS定位数据");
			}

			mMapView.addView(dotView, new MapViewLayoutParams.Builder()
					.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
					.position(dot.getPoint()).width(ViewGroup.LayoutParams.WRAP_CONTENT)
					.height(ViewGroup.LayoutParams.WRAP_CONTENT).yOffset(height).build());

			((LinearLayout) dotView.findViewById(R.id.ecar_speed))
					.setVisibility(View.GONE);

			TextView stimeView = (TextView) dotView.findViewById(R.id.ecar_gpstime_value);
			stimeView.setText(dot.getGpstime());

			TextView address = (TextView) dotView.findViewById(R.id.ecar_tv_mileage_values);
			address.setText("anyType{}".equals(dot.getAddress()) ? "未获得数据" : dot.getAddress());

			LinearLayout ll = (LinearLayout) dotView.findViewById(R.id.ecar_mileage);
			ll.setVisibility(View.VISIBLE);

			Button btn_close = (Button) dotView.findViewById(R.id.close_btn);
			btn_close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dotView.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Draws the whole points list as one polyline, 14 pixels wide, in the given ARGB colour.
	 */
	public void drawLine(ArrayList<LatLng> p) {
		OverlayOptions ooPolyline = new PolylineOptions().width(14)
				.points(points).color(0xFF4196FD);

		Polyline polyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
	}

	/**
	 * Called by the marker click listener with the marker's "index" extra. It builds the same
	 * detail view as drawPopup, for line.get(i).
	 */
	public void drawPopupWindow(int i) {
		if (line.size() != 0) {

			Line dot = line.get(i);
			dotView = getLayoutInflater().inflate(R.layout.gt03d_history_popu, null);
			int height = 0 - historyHandler.startMark.getIntrinsicHeight();

			TextView title = (TextView) dotView.findViewById(R.id.ecar_name_value);
			if ("实时基站".equals(dot.getType())) {
				height = (int) (-0.2 * historyHandler.sslbs.getIntrinsicHeight());
				title.setText("实时点LBS定位数据");
			} else if ("潜伏基站".equals(dot.getType())) {
				title.setText("潜伏点LBS定位数据");
			} else if ("潜伏GPS".equals(dot.getType())) {
				title.setText("潜伏点GPS定位数据");
			}

			mMapView.addView(dotView, new MapViewLayoutParams.Builder()
					.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
					.position(dot.getPoint()).width(ViewGroup.LayoutParams.WRAP_CONTENT)
					.height(ViewGroup.LayoutParams.WRAP_CONTENT).yOffset(height).build());

			((LinearLayout) dotView.findViewById(R.id.ecar_speed))
					.setVisibility(View.GONE);

			TextView stimeView = (TextView) dotView.findViewById(R.id.ecar_gpstime_value);
			stimeView.setText(dot.getGpstime());

			TextView address = (TextView) dotView.findViewById(R.id.ecar_tv_mileage_values);
			address.setText("anyType{}".equals(dot.getAddress()) ? "未获得数据"
					: dot.getAddress());

			LinearLayout ll = (LinearLayout) dotView.findViewById(R.id.ecar_mileage);
			ll.setVisibility(View.VISIBLE);

			Button btn_close = (Button) dotView.findViewById(R.id.close_btn);
			btn_close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dotView.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Hides the playback popup and shows the summary dialog: the range label from history_time and
	 * the first three gt entries.
	 */
	private void showInfoDialog() {
		popView.setVisibility(View.GONE);

		View view = View.inflate(Gt03dHistoryActivity.this, R.layout.history_info, null);
		final Dialog infoDialog = new Dialog(Gt03dHistoryActivity.this,
				R.style.dialog);
		infoDialog.setContentView(view);
		infoDialog.setCanceledOnTouchOutside(false);
		TextView back_time = (TextView) infoDialog.findViewById(R.id.back_time);
		back_time.setText(history_time);
		TextView tv_running_val = (TextView) infoDialog.findViewById(R.id.tv_running_val);
		tv_running_val.setText("约行驶："+gt.get(0));
		TextView tv_time_val = (TextView) infoDialog.findViewById(R.id.tv_time_val);
		tv_time_val.setText("行驶时间："+gt.get(1));
		TextView tv_stoptime_val = (TextView) infoDialog.findViewById(R.id.tv_stoptime_val);
		tv_stoptime_val.setText("途经停止时间："+gt.get(2));	

		infoDialog.show();
		infoDialog.findViewById(R.id.btn_close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						infoDialog.dismiss();
					}
				});
	}

	/**
	 * Maps the cursor to progress: temp 1 becomes progress 0. A changed progress also reaches
	 * seekBarChangeListener, which recomputes temp from it.
	 */
	public void setSeekBarProgress() {
		SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar_def);
		seekBar.setProgress(temp - 1);
	}

	public void setMarkerListener() {
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// The index comes from the marker's extra info bundle, so each marker must carry
				// an "index" int matching its position in line.
				int index = marker.getExtraInfo().getInt("index");
				drawPopupWindow(index);
				return false;
			}
		});
	}

	/**
	 * Sets the seek bar range so that progress 0 to size - 1 maps to temp 1 to size, starts
	 * playback at once, and wires the play and speed buttons. Each call installs a new speed
	 * listener whose counter restarts at 2.
	 */
	public void playStop() {
		setMarkerListener();
		SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar_def);
		seekBar.setMax(line.size() - 1);
		seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
		final Button hsy_play = (Button) this.findViewById(R.id.hsy_play);
		historyPlay(hsy_play);
		hsy_play.setOnClickListener(listener);

		final Button ratio_manager = (Button) this
				.findViewById(R.id.speed_switcher);
		ratio_manager.setOnClickListener(new View.OnClickListener() {
			// This counter shadows the activity's flag field. Starting at 2, successive clicks set
			// ratio to 100, 50, 25, 800, 400, 200, then 100 again.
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
	 * A fresh LineRun replaces lineRun, so a later removeCallbacks(lineRun) cancels only this
	 * chain. When the last run reached the end (overFlag "True"), playback restarts from the first
	 * point. The first step runs after ratio milliseconds.
	 */
	private void historyPlay(Button hsy_play) {
		lineRun = new LineRun();
		if (overFlag.equals("True")) {
			temp = 1;
			m = 0.0f;
		}
		hsy_play.setBackgroundResource(R.drawable.history_stop_other);
		flagPlay = 1;
		historyHandler.postDelayed(lineRun, ratio);
	}

	private android.view.View.OnClickListener listener = new android.view.View.OnClickListener() {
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

	class LineRun implements Runnable {
		/**
		 * Captured once when the runnable is made: the screen position of the map target. The
		 * bounds check below treats twice that as the visible area; for example, a target at (540,
		 * 960) gives a 1080 by 1920 box.
		 */
		Point pt = mBaiduMap.getMapStatus().targetScreen;

		@Override
		public void run() {
			// Each step shows line.get(temp - 1), then increments temp and reschedules itself.
			// After the last point, one more run finds temp > size and ends the chain. For
			// example, with three points, runs show indices 0, 1 and 2, and the fourth does
			// nothing.
			int size = line.size();

			if (temp <= size) {
				mMapView.removeView(popView);
				initPopview(line.get(temp - 1));

				// On the last point the map centres on it, playback is marked over, the button
				// shows the play image and the popup is hidden.
				if (temp == size) {
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory
							.newLatLng(line.get(temp - 1).getPoint()));
					overFlag = "True";
					flagPlay = 0;
					findViewById(R.id.hsy_play).setBackgroundResource(R.drawable.history_play_other);
					popView.setVisibility(View.GONE);
				} else {
					Point point = mBaiduMap.getProjection().toScreenLocation(
							line.get(temp - 1).getPoint());
					// When the current point falls outside the visible box, the map recentres on
					// the next point, line.get(temp). This is in range because temp < size on this
					// branch.
					if (point.x < 0 || point.x > pt.x * 2 || point.y < 0
							|| point.y > pt.y * 2) {
						mBaiduMap.animateMapStatus(MapStatusUpdateFactory
								.newLatLng(line.get(temp).getPoint()));
					}
				}
				temp += 1;
				// Message 88000 is sent to the handler after each step, once temp has advanced.
				historyHandler.sendEmptyMessage(88000);
				historyHandler.postDelayed(this, ratio);
			}
		}
	}

	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			Point pt = mBaiduMap.getMapStatus().targetScreen;
			int size = line.size();
			// Acts on every progress change, whether from the user or from setProgress, and sets
			// the shared cursor directly from the position.
			temp = progress + 1;
			if (temp <= size) {
				mMapView.removeView(popView);
				initPopview(line.get(temp - 1));

				if (temp == size) {
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory
							.newLatLng(line.get(temp - 1).getPoint()));
					overFlag = "True";

					// At the end, the summary dialog opens only when gt's last entry is "ss". A
					// toast reports that playback is over.
					if ("ss".equals(gt.get(gt.size()-1))) {
						showInfoDialog();
					}

					findViewById(R.id.hsy_play).setBackgroundResource(R.drawable.history_play_other);

					SystemUtil.showMessage(Gt03dHistoryActivity.this,R.string.toast_history_over);
				} else {
					Point point = mBaiduMap.getProjection().toScreenLocation(line.get(temp - 1).getPoint());

					if (point.x < 0 || point.x > pt.x * 2 || point.y < 0 || point.y > pt.y * 2) {
						mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(line.get(temp).getPoint()));
					}
					// Any position before the end marks playback as not over, so the next play
					// resumes from here instead of restarting.
					overFlag = "False";
				}
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu label is the one last stored under "mode", or the fixed satellite label when
		// none is stored.
		String mode = perenceHelper.getString("mode");
		if ("".equals(mode) || mode == null) {
			menu.add(Menu.NONE, Menu.FIRST + 1, 0, "卫星模式");
		} else {
			menu.add(Menu.NONE, Menu.FIRST + 1, 0, mode);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Re-reads the per-car preference so the toggle follows the stored state. It then writes
		// the new state and the label that the next menu build will show.
		flag = perenceHelper.getString(car.getT_id());
		switch (id) {
		case Menu.FIRST + 1:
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
		}
		return false;
	}

	class ListViewHolder {
		ImageView gogo;
		ImageView images;
		TextView textView;
	}

	/**
	 * ListAdapter over two parallel arrays: icon resource ids and labels of the same length.
	 * Observers are ignored and getItem returns null, so the content is fixed once the adapter is
	 * built.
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
		public boolean isEnabled(int position) {
			return true;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public int getCount() {
			return listItems.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getItemViewType(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ListViewHolder viewHolder;
			// A new row stores its views in a ListViewHolder set as the tag. A recycled
			// convertView reuses that holder instead of finding the views again.
			if (convertView == null) {
				viewHolder = new ListViewHolder();
				convertView = LayoutInflater.from(Gt03dHistoryActivity.this).inflate(R.layout.select_time_item, null);
				viewHolder.images = (ImageView) convertView.findViewById(R.id.images);
				viewHolder.textView = (TextView) convertView.findViewById(R.id.select_time);
				viewHolder.gogo = (ImageView) convertView.findViewById(R.id.gogo);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ListViewHolder) convertView.getTag();
			}
			viewHolder.images.setBackgroundResource(listItems[position]);
			viewHolder.textView.setText(selectTime[position]);
			viewHolder.gogo.setBackgroundResource(R.drawable.history_05);
			return convertView;
		}

		@Override
		public int getViewTypeCount() {
			return listItems.length;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

	}


	@Override
	public void onBackPressed() {
		// Same navigation as the title bar back button. Pending playback steps are removed before
		// finish.
		Intent intent = new Intent(Gt03dHistoryActivity.this, MainTabActivity.class);
		intent.putExtra("firstFlag", false);
		if ("track".equals(getIntent().getExtras().getString("previous"))) {
			intent = new Intent(Gt03dHistoryActivity.this, TrackMapActivity.class);
		}
		startActivity(intent);
		historyHandler.removeCallbacks(lineRun);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		// The Baidu MapView needs the activity's pause, resume and destroy events forwarded to it.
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
		mMapView.onDestroy();
		super.onDestroy();
	}
	
	private View.OnClickListener showTimeListener=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			// Each picker is seeded from the field's current text, so that text must keep the
			// "yyyy-MM-dd" or "HH:mm" form, or Integer.valueOf throws.
			int tag = v.getId();
			switch (tag) {
			case R.id.et_date:
				Calendar ca = Calendar.getInstance();
				DatePickerDialog dpd;
				dpd = new DatePickerDialog(Gt03dHistoryActivity.this,
						new DatePickerDialog.OnDateSetListener() {
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								et_date.setText(year + "-"
										+ SystemUtil.pad((monthOfYear + 1))
										+ "-"
										+ SystemUtil.pad(dayOfMonth));
								
							}
						},
						Integer.valueOf(et_date.getText().toString().split("-")[0]),
						Integer.valueOf(et_date.getText().toString().split("-")[1]) - 1,
						Integer.valueOf(et_date.getText().toString().split("-")[2]));
				DatePicker datePicker = dpd.getDatePicker();
				// The maximum date is now, so no future day can be picked.
				datePicker.setMaxDate(new Date().getTime());
				dpd.show();
				
				break;
			case R.id.et_starttime:
				Calendar ca2 = Calendar.getInstance();
				new TimePickerDialog(Gt03dHistoryActivity.this,new TimePickerDialog.OnTimeSetListener() {
							public void onTimeSet(TimePicker view,int hourOfDay, int minute) {
								et_starttime.setText(SystemUtil.pad(hourOfDay)+ ":"+ 
										SystemUtil.pad(minute));
							}
						},
						Integer.valueOf(et_starttime.getText().toString().split(":")[0]),
						Integer.valueOf(et_starttime.getText().toString().split(":")[1]),
						true).show();
				break;
			case R.id.et_endtime:
				Calendar ca3 = Calendar.getInstance();
				new TimePickerDialog(Gt03dHistoryActivity.this,
						 new TimePickerDialog.OnTimeSetListener(){
							public void onTimeSet(TimePicker view,
									int hourOfDay, int minute) {
								et_endtime.setText(SystemUtil.pad(hourOfDay)+ ":"+ SystemUtil.pad(minute));
							}
						},
						Integer.valueOf(et_endtime.getText().toString().split(":")[0]),
						Integer.valueOf(et_endtime.getText().toString().split(":")[1]),
						true).show();
				break;
			default:
				break;
			}
		}
		
	};
	
	/**
	 * Set by getPasre to the property count of the last parsed record list.
	 */
	int length ;
}
