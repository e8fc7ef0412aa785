/*
 * Shows a vehicle's electronic fence as a circle on a Baidu map and lets the user move, resize and
 * save it. onCreate reads the car's position and ids from the launching Intent, centres the map on
 * the car and starts queryFence on a worker thread. Worker threads do not touch views: they post
 * numeric message codes to a FenceHandler built around this activity. The seek bar, the plus and
 * minus buttons and the reset button all rewrite the shared fields point and radius and then
 * redraw. Saving sends radius, fence_aco, oldlon and oldlat, so those must have been filled by the
 * query or a reset first.
 */
package com.quavovel.baidumap.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.map.N;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.handler.FenceHandler;
import com.quavovel.baidumap.model.Car;
import com.quavovel.baidumap.net.WebService3;
import com.quavovel.baidumap.view.TitleView;
import com.quavovel.baidumap.view.ZoomControlView;

import java.lang.reflect.Field;

import org.ksoap2.serialization.SoapObject;

/**
 * 电子围栏
 */

@SuppressLint("ShowToast")
public class FenceActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Coordinate strings sent to upFence as the fence centre: taken from the server's
	 * oldlat/oldlon, or from latVar/lonVar when there is no fence, the stored position is zero, or
	 * the user presses reset.
	 */
	private String oldlat;
	private String oldlon;
	private ImageView fence_launch;// 启用
	/**
	 * Static, so it is shared by every instance and outlives the activity; the query sets it to 2
	 * when a fence record is returned.
	 */
	protected static int drive_type = 3;
	public ImageView set_control;// 圆形图片
	private Car mycar;
	private FenceHandler fenceHandler;
	private String tel;// 电子围栏的号码
	private String email;
	private LatLng point; // 围栏定位座标点（GPS）
	private LatLng point2;// 地图定位的座标点
	private SeekBar seekBar;
	private LinearLayout radcontrol;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private TextView progressText;
	public ImageView car_location;
	/**
	 * Resolved while the object is constructed, so MainApplication.onCreate must already have run,
	 * or this is null and the username and pwd initialisers below throw.
	 */
	private MainApplication app = MainApplication.getInstance();
	// 围栏半径(默认600)
	private int radius = 600;
	/**
	 * Volatile because the query thread writes it and the save thread reads it; an empty server
	 * value ("anyType{}") becomes 0.
	 */
	private volatile int fence_aco = 1;
	private TextView set_fence_tick;
	private String t_id;
	/**
	 * "1" when the server reports an existing fence, "0" when it reports none.
	 */
	private String flag = "1";
	private final String username = app.getUserName();
	private final String pwd = app.getMd5pwd();
	/**
	 * Cleared when the server has no fence or gives a missing or zero radius, in which case 600 is
	 * used instead.
	 */
	private volatile boolean radiusExist = true;
	private int statusflag;
	private String modelVar;
	/**
	 * latVar and lonVar keep the car position as the original strings, and these are what get sent
	 * on save when the fence falls back to the car.
	 */
	private String latVar;
	private String lonVar;
	private String dirVar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bcx_map);
		overridePendingTransition(R.anim.translucent_enter,
				R.anim.translucent_exit);

		// Created before queryFence starts, because that thread posts to it immediately.
		fenceHandler = new FenceHandler(FenceActivity.this);
		Intent it = getIntent();
		final String tid=it.getStringExtra("t_id");
		System.out.println("fence:" + tid);
		String vip_id = it.getStringExtra("vip_id");
		String sn = it.getStringExtra("sn");
		String tname = it.getStringExtra("tname");
		mycar = new Car();
		mycar.setT_id(tid);
		mycar.setVip_id(vip_id);
		mycar.setSn(sn);
		mycar.settName(tname);
		latVar = it.getStringExtra("latVar");
		lonVar = it.getStringExtra("lonVar");
		modelVar = it.getStringExtra("modelVar");
		// A missing "lat" or "lon" extra throws NullPointerException and a non-numeric one throws
		// NumberFormatException, so onCreate stops before any view is set up.
		double carlat = Double.parseDouble(it.getStringExtra("lat"));
		double carlng = Double.parseDouble(it.getStringExtra("lon"));
		point2 = new LatLng(carlat, carlng);
		Log.e("Fencetivity", tid);
		// initMap centres on point2, so point2 must be assigned first.
		initMap();
		queryFence(tid);
		TitleView titleView = (TitleView) findViewById(R.id.title_view2);
		//标题
		titleView.setCenterText("电子围栏");
		//右侧保存按钮
		titleView.setRightImage(R.drawable.save_fence);
		//重置按钮
		 ImageButton ressettiing = (ImageButton) titleView
				.findViewById(R.id.resetting);
		 ressettiing.setVisibility(View.VISIBLE);
		//缩放控制器
		 ZoomControlView zoomcontrol=(ZoomControlView)findViewById(R.id.myZoomControl);
		 zoomcontrol.setMapView(mMapView);
		//返回按钮
		ImageView back=(ImageView)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				backFront();
				
			}
		});

		//半径控制器
		LinearLayout rcontrol = (LinearLayout) findViewById(R.id.radius_controller);
		radcontrol = rcontrol;
		//滚动条
		final SeekBar mSeekBar = (SeekBar) findViewById(R.id.seekbar_def);
		seekBar = mSeekBar;
		mSeekBar.setOnSeekBarChangeListener(this);
		// Stays disabled until initVirtualFence enables it, so the radius cannot change before a
		// fence centre exists.
		mSeekBar.setEnabled(false);
		//半径显示文本
		progressText = (TextView) findViewById(R.id.radius_text);
		final TextView fence_tick = (TextView) titleView
				.findViewById(R.id.set_fence);

		set_fence_tick = fence_tick;
		//半径加按钮
		ImageButton left = (ImageButton) findViewById(R.id.btn_add);
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// setProgress clamps to the seek bar's range and fires onProgressChanged, so each
				// press moves the radius by 1 and redraws.
				mSeekBar.setProgress(mSeekBar.getProgress() + 1);

			}
		});
		//半径减按钮
		ImageButton right = (ImageButton) findViewById(R.id.btn_sub);
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSeekBar.setProgress(mSeekBar.getProgress() - 1);
			}
		});
		//保存事件监听
		titleView.setRightBtnClickListener(new TitleView.OnRightClickListener() {
			
			@Override
			public void onClickListener(View view) {
				// Blocks repeated taps while the request runs; setFenceTick re-enables the button.
				fence_tick.setEnabled(false);
				// 保存电子围栏
				new Thread(new Runnable() {
					@Override
					public void run() {
						fenceHandler.sendEmptyMessage(20300);
						// Network call, so it runs off the UI thread. The reply is read as
						// property 0 → property 0 → property 0, and "1" means success. A null
						// reply is handled as a failure.
						SoapObject so = WebService3.upFence(tid,
								fence_aco, radius, oldlon, oldlat);
						if (so != null) {
							SoapObject temp = (SoapObject) ((SoapObject) so
									.getProperty(0)).getProperty(0);
							String result = temp.getProperty(0).toString();
							// On success the activity finishes straight from this worker thread
							// after posting 20400.
							if ("1".equals(result)) {
								fenceHandler.sendEmptyMessage(20400);
								backFront();
							} else {
								fenceHandler.sendEmptyMessage(20500);
							}

						} else {
							fenceHandler.sendEmptyMessage(20500);
						}
					}
				}).start();
				
			}
		});
		//重置事件监听
		ressettiing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reset moves the centre back to the car but keeps the current radius. Because
				// clear() removes every overlay, the circle and the car marker are both redrawn.
				// For example, a radius of 600 re-zooms the map to 15.
				point = point2;
				oldlat = latVar;
				oldlon = lonVar;
				mBaiduMap.clear();
				draw(point2, radius);
				drawMarker();
				MapStatus status = new MapStatus.Builder().target(point2)
						.zoom(zoomOk(radius)).build();
				mBaiduMap.setMapStatus(MapStatusUpdateFactory
						.newMapStatus(status));
			}
		});
	}

	public void initMap() {
		mMapView = (MapView) findViewById(R.id.map_view);
		mBaiduMap = mMapView.getMap();
		for (int i = 0; i < mMapView.getChildCount(); i++) { // 隐藏地图的N类型子视图
			View child = mMapView.getChildAt(i);
			if (child instanceof N) {
				child.setVisibility(View.GONE);
			}
		}
		// Starts at zoom 18 on the car; the fence zoom from zoomOk is applied later, once a centre
		// is known.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(point2).zoom(18)
						.build()));

	}

	public void queryFence(final String tid) { // 查询电子围栏 1为已有围栏 否则为没有
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				// An empty or null id sends no request and posts no message, so the fence controls
				// stay hidden.
				if(tid!= null && !"".equals(tid)){
					fenceHandler.sendEmptyMessage(20000);
					SoapObject so = WebService3
							.selFence(mycar.getSn(), tid);
					if (so != null) {
						// The reply is nested two levels deep; its property 0 is the result code
						// and property 1 holds the fence record. A null reply posts nothing.
						SoapObject detail = (SoapObject) ((SoapObject) so.getProperty(0))
								.getProperty(0);
						String result = detail.getProperty(0).toString();
						if ("1".equals(result)) {
							flag = "1";
							SoapObject temp = (SoapObject) detail.getProperty(1);					
							t_id = temp.getProperty("t_id").toString();
							
							String latit = temp.getProperty("lat").toString();
							String lon = temp.getProperty("lon").toString();
							String rad = temp.getProperty("rad").toString();
							oldlon = temp.getProperty("oldlon").toString();
							oldlat = temp.getProperty("oldlat").toString();
							System.out.println("loan:" + lon);
							System.out.println("loan" + latit);
							String aco = temp.getProperty("aco").toString();
							drive_type = 2;
							tel = temp.getProperty("tel").toString();
							email = temp.getProperty("email").toString();
							// An empty element arrives as the text anyType{}, which would break
							// parseInt, so it is mapped to 0.
							if ("anyType{}".equals(aco)) {
								aco = "0";
							}
							// A non-numeric aco or rad throws NumberFormatException, which ends
							// this thread without posting any message.
							fence_aco = Integer.parseInt(aco);
							double latitude = Double.parseDouble(latit);
							double longitude = Double.parseDouble(lon);// 经度
							if ("anyType{}".equals(rad) || "0".equals(rad)) {
								radiusExist = false;
								rad = "600";
							}
							radius = Integer.parseInt(rad);
							point = new LatLng(latitude, longitude);
							// A stored coordinate of exactly "0" means no usable position, so the
							// car's location and strings are used instead.
							if ("0".equals(lon) || "0".equals(latit)) {
								point = point2;
								oldlat = latVar;
								oldlon = lonVar;
							}
							if (point != null) {
								fenceHandler.sendEmptyMessage(20100);
							}
						} else {
							// With no fence, the car's position becomes the centre and 20200 is
							// posted instead of 20100.
							flag = "0";
							point = point2;
							oldlat = latVar;
							oldlon = lonVar;
							radiusExist = false;
							fenceHandler.sendEmptyMessage(20200);
						}
					}
				}
			}
		}).start();
	}

	public void initFence() {// 初始化虚拟围栏
		if (point != null) {
			mBaiduMap.setMapStatus(MapStatusUpdateFactory
					.newMapStatus(new MapStatus.Builder().target(point)
							.zoom(zoomOk(radius)).build()));
			draw(point, radius);
			// Progress is the radius minus 300, the inverse of onProgressChanged. For example,
			// radius 600 gives progress 300. A radius below 300 clamps to progress 0, and if that
			// changes the progress, onProgressChanged resets the radius to 300.
			seekBar.setProgress(radius - 300);
		}
	}

	public void drawMarker() {
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.fence_car);
		// The anchor (0.5, 0.5) centres the icon on the car position rather than placing it at the
		// icon's corner.
		MarkerOptions options = new MarkerOptions().icon(bitmap).anchor(0.5f, 0.5f).position(point2);
		mBaiduMap.addOverlay(options);
	}

	public void settingFence() {
		// Uses the car's position as the centre without touching oldlat or oldlon.
		point = point2;
		initVirtualFence();
		drawMarker();

	}

	private void banClose(DialogInterface dialog) {
		// Reflectively sets the private mShowing field declared on the dialog's superclass. Any
		// lookup or access failure is only printed, leaving the dialog unchanged.
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为false，表示对话框已关闭
			field.set(dialog, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openClose(DialogInterface dialog) {
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为true，表示对话框未关闭
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void backFront() { // 返回事件
		finish();
	}

	public void initVirtualFence() { // 生成虚拟围栏
		set_fence_tick.setVisibility(View.VISIBLE);
		seekBar.setEnabled(true);
		radcontrol.setVisibility(View.VISIBLE);
		// clear() comes first so that old circles do not stack up. initFence can fire
		// onProgressChanged, which clears and redraws on its own, so drawMarker runs afterwards to
		// make sure the car icon is present.
		mBaiduMap.clear();
		initFence();
		drawMarker();
		mMapView.refreshDrawableState();
	}

	public void draw(LatLng point, int radius) {

		// The fill's alpha byte AA makes the white circle semi-transparent, with a 1-pixel grey
		// outline.
		OverlayOptions ooCircle = new CircleOptions().fillColor(0xAAFFFFFF)
				.center(point).stroke(new Stroke(1, 0xFFCCCCCC)).radius(radius); // 圆：中心座标，颜色，半径
		mBaiduMap.addOverlay(ooCircle);

	}

	@Override
	public void onBackPressed() {
		// Disables save so that a pending tap cannot start a request while the activity closes.
		set_fence_tick.setEnabled(false);
		backFront();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		System.out.println(seekBar.getProgress());
		// The displayed and stored radius is progress plus 300. For example, progress 300 shows
		// "600", sets radius to 600 and zooms the map to 15.
		progressText.setText(String.valueOf(seekBar.getProgress() + 300));
		radius = Integer.parseInt(progressText.getText().toString());
		mBaiduMap.clear();
		// Uses point, which is assigned by the query, by reset or by settingFence.
		draw(point, radius);
		drawMarker();
		mBaiduMap
				.setMapStatus(MapStatusUpdateFactory
						.newMapStatus(new MapStatus.Builder()
								.target(point)
								.zoom(zoomOk(radius))
								.build()));
		mMapView.refreshDrawableState();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	private int zoomOk(int radius) {
		// Picks a zoom band from the radius, where a smaller circle gives a closer zoom: below 80
		// gives 20, 80–199 gives 17, 200–499 gives 16, 500–999 gives 15, 1000–2999 gives 14,
		// 3000–4999 gives 13, and anything larger gives 12. For example, 450 gives 16.
		return radius < 80 ? 20 : (80 <= radius && radius < 200) ? 17
				: (radius >= 200 && radius < 500) ? 16 : (radius >= 500 && radius < 1000) ? 15
						: (radius >= 1000 && radius < 3000) ? 14 : (radius >= 3000 && radius < 5000) ? 13
								: 12;
	}

	public void setFenceTick() {
		// Re-enables the save button after the save handler has disabled it.
		set_fence_tick.setEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView follows the activity lifecycle only through these forwarding calls in onResume,
		// onPause and onDestroy.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
	}

}
