/*
 * Turns track data already loaded into a HistoryActivity into on-screen results when messages
 * reach this handler. On the load-complete messages it derives the top speed, running time and
 * stopped time into the activity's gt list. It then draws GPS segments, base-station markers, a
 * start marker, stop markers and an end marker on the activity's Baidu map. Stop points come from
 * getStop, which scans activity.line for zero-speed runs and long gaps between fixes, marks each
 * as a stop and starts a background address lookup that writes into the same Line object.
 */
package com.quavovel.baidumap.handler;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.main.HistoryActivity;
import com.quavovel.baidumap.main.MainApplication;
import com.quavovel.baidumap.model.Constant;
import com.quavovel.baidumap.model.Line;
import com.quavovel.baidumap.net.WebService2;
import com.quavovel.baidumap.util.SystemUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.ksoap2.serialization.SoapObject;

public class HistoryHandler extends BaseHandler {
	
	/** HistoryActivity对象 */
	HistoryActivity activity;
	/**
	 * These drawables are loaded once in the constructor, while the map markers below are built
	 * separately from the same resources through BitmapDescriptorFactory.
	 */
	public Drawable startMark;
	public Drawable hendMark;
	public Drawable stopMark;
	public Drawable sslbs;
	/** 进度条对话框 */
	ProgressDialog pd = null;
	public Line line;
	String address;
	/**
	 * Stop points are appended in the order their stop markers are added, so a marker's "index"
	 * extra matches a position here when the list was empty before that draw.
	 */
	public ArrayList<Line> lastStop;
	ArrayList<Integer> index;
	/** 全局变量 */
	MainApplication mainApp = null;
	/** 构造方法 */
	public HistoryHandler(HistoryActivity activity) {
		super(activity);
		this.activity = activity;
		this.mainApp = (MainApplication) this.activity.getApplication();
		this.startMark = activity.getResources().getDrawable(R.drawable.start);
		this.hendMark = activity.getResources().getDrawable(R.drawable.hend);
		this.stopMark = activity.getResources().getDrawable(R.drawable.stop);
		this.sslbs = activity.getResources().getDrawable(R.drawable.sslbs);
		index = new ArrayList<Integer>();
		lastStop = new ArrayList<Line>();
		// One dialog is created and reused: message 1000 shows it, and the 4800, 1002 and 3002
		// paths dismiss it.
		pd = new ProgressDialog(this.activity);
		pd.setCancelable(false);
		// 进度条不会自动消失
		pd.setCancelable(false);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int type = msg.what;
		switch (type) {
		// 查询或定位开始，开启进度条
		case 1000:
			if (pd != null) {
				pd.setMessage("正在加载历史记录,请稍等...");
				pd.show();

			}
			break;

		case 4800:
			activity.address.setText(activity.addr);
			// 继续执行加载完成的处理

		case 1002:

			if (pd != null) {

				pd.dismiss();
			}
			// Statistics are computed only when pArray holds more than one element; otherwise a
			// no-record toast is shown, and the map drawing below still runs on activity.line by
			// itself.
			int pLength = activity.pArray.size();
			// 解析数据
			if (pLength > 1) {
				try {
				// Copies speed, GPS time and direction for each index whose point is non-null,
				// keeping spe, gps and dirs aligned; an exception from a shorter list is printed
				// and ends the copying at that index.
				for (int j = 0; j < activity.points.size(); j++) {
			
					if (activity.points.get(j)!=null) {
						activity.spe.add(activity.speeds.get(j));
						activity.gps.add(activity.gpstimes.get(j));
						activity.dirs.add(activity.getDirs.get(j));
					}
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Total mileage is the last entry of mile, so mile must be non-empty here.
				float mils = activity.mile.get(activity.mile.size()-1).floatValue();
				// Sorts spe descending by integer value, so element 0 is the top speed:
				// "40","95","7" becomes "95","40","7"; every entry must parse as an integer.
				Collections.sort(activity.spe, new Comparator<Object>() {

					@Override
					public int compare(Object object1, Object object2) {
						return new Integer((String)object2).compareTo(new Integer((String)object1));
					}
				});
				if(activity.spe.size()>0){
				String maxSpe = activity.spe.get(0);
				 activity.gt.add(maxSpe+"km/h");
				}
				int average=0;
				ArrayList<String> tempSpe = new ArrayList<String>();
				int speedLength = 0;
				// Only positive speeds count: speeds 0, 30 and 60 give tempSpe [30, 60], average
				// 90 and speedLength 2.
				for (int i = 0; i < activity.speeds.size(); i++) {
					if (activity.speeds.get(i)!=null&&Integer.parseInt(activity.speeds.get(i))>0) {
						tempSpe.add(activity.speeds.get(i));
						speedLength++;
					}
				}
				for (int j = 0; j < tempSpe.size(); j++) {
					average+=Integer.parseInt(tempSpe.get(j));
				}
				if (average!=0&&speedLength!=0) {
					// average/speedLength is integer division; mils divided by that mean gives
					// hours, times 60 minutes, so 45 km at a mean of 90/2 = 45 km/h gives runTime
					// 60, shown as 1时0分.
					int runTime = Math.round((mils/(average/speedLength))*60);
					
					String time = runTime/60+"时"+runTime%60+"分";
					activity.gt.add(time);
					String st = activity.gpstimes.get(0);
					String et = activity.gpstimes.get(activity.gpstimes.size()-1);
					try {
						
						// Stopped time is the span between the first and last GPS times minus
						// runTime, and the formatting below treats it as minutes.
						long diff = SystemUtil.diffTime(et ,st)-runTime;
						String stopTime = diff/60+"时"+diff%60+"分";
						activity.gt.add(stopTime);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}else {
					// With no positive speed, both running and stopped time are reported as zero.
					activity.gt.add("0分钟");
					activity.gt.add("0分钟");
				}
				
			} else {
				SystemUtil.showMessage(activity,
						R.string.toast_history_norecord);
			}
			// 解析数据
			int length = activity.line.size();
			// A full drawing needs at least two track points; a single point gets only the start
			// marker, and an empty list gets a no-record toast.
			if (length > 1) {
				// 地图设定GPS点居中
				activity.mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(
						activity.line.get(0).getPoint()));
				for (int i = 0; i < activity.line.size(); i++) {
					Line dot = activity.line.get(i);
					// GPS fixes are collected into activity.p for one polyline, while base-station
					// fixes become separate markers whose "index" extra is their position in
					// activity.line.
					if ("实时GPS".equals(dot.getType())) {
						activity.p.add(dot.getPoint());
					}
					// 地图上绘制基站
					else if ("实时基站".equals(dot.getType())) {
						
						Bundle bundle = new Bundle();
						bundle.putInt("index", i);
						BitmapDescriptor bitmap = BitmapDescriptorFactory
								.fromResource(R.drawable.sslbs);
						MarkerOptions markerOptions = new MarkerOptions().title("lbs")
								.extraInfo(bundle).icon(bitmap).position(dot.getPoint())
								.anchor(0.5f, 0.5f);
						activity.mBaiduMap.addOverlay(markerOptions);
						
					}
				}
				// A polyline needs at least two points, and p is cleared afterwards so the next
				// draw starts from an empty list.
				if (activity.p.size() > 1) {
					// 在地图上绘制GPS点
					activity.drawLine(activity.p);
				}
				activity.p.clear();
				BitmapDescriptor sbitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.start);
				MarkerOptions markerOptions = new MarkerOptions().icon(sbitmap)
						.position(activity.line.get(0).getPoint()).anchor(0.5f, 0.5f);
				activity.mBaiduMap.addOverlay(markerOptions);
				// getStop also rewrites each returned stop's gpstime into a "start--end" range and
				// starts an address lookup for it.
				ArrayList<Line> lineStop = getStop();
				if (lineStop.size() > 0) {
					for (int i = 0; i < lineStop.size(); i++) {
						Line line = lineStop.get(i);
						lastStop.add(line);
						Bundle bundle = new Bundle();
						bundle.putInt("index", i);
						BitmapDescriptor stopbitmap = BitmapDescriptorFactory
								.fromResource(R.drawable.stop);
						MarkerOptions stopMarkerOptions = new MarkerOptions().title("stop")
								.extraInfo(bundle).icon(stopbitmap)
								.position(line.getPoint());
						activity.mBaiduMap.addOverlay(stopMarkerOptions);
					}
				}
				BitmapDescriptor ebitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.hend);
				MarkerOptions endMarkerOptions = new MarkerOptions().icon(ebitmap)
						.position(activity.line.get(length - 1).getPoint()).anchor(0.5f, 0.5f);
				activity.mBaiduMap.addOverlay(endMarkerOptions);
				activity.playStop();

			} else if (length == 1) {
				
				BitmapDescriptor sbitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.start);
				MarkerOptions markerOptions = new MarkerOptions().icon(sbitmap)
						.position(activity.line.get(0).getPoint()).anchor(0.5f, 0.5f);
				activity.mBaiduMap.addOverlay(markerOptions);
			} else {
				SystemUtil.showMessage(activity,
						R.string.toast_history_norecord);
			}
			if (pd != null) {
				Constant.isDialogShowing = false;
				pd.dismiss();
			}

			break;
		// Only closes the dialog; nothing is drawn.
		case 3002:
			if (pd != null) {
				pd.dismiss();
			}
			break;
		case 88000:
			activity.setSeekBarProgress();
			break;
		default:
			break;
		}

	}

	public void sayHello() {
	}

	/**
	 * 由activity中的轨迹点数据分析出停点数据
	 * 
	 * @return 停点链表
	 */
	public ArrayList<Line> getStop() {
		ArrayList<Line> lineStop = new ArrayList<Line>();
		// Starting at 1 and stopping before the last point keeps i-1 and i+1 valid indexes.
		for (int i = 1; i < activity.line.size()-1; i++) {
			// A parse failure in a time or speed string is printed and skips only this index.
			try {
				SystemUtil.diffTime(activity.line.get(i).getGpstime(),activity.line.get(i-1).getGpstime());
				Line line = activity.line.get(i);
				long trivall = SystemUtil.diffTime(activity.line.get(i+1).getGpstime(),activity.line.get(i).getGpstime());
				// A zero-speed point whose next fix is under 6 units away starts a forward search
				// for the first moving point j; if j is at least 6 units later and this is not a
				// base-station point, the whole run becomes one stop and i = j-1 makes the loop
				// resume at j.
				if(Integer.parseInt(line.getSpeed()) == 0&&trivall<6) {
					for(int j=i+1;j<activity.line.size();j++){
						if(Integer.parseInt(activity.line.get(j).getSpeed()) > 0) {
							long time = SystemUtil.diffTime(activity.line.get(j).getGpstime(),line.getGpstime());
							if (time >= 6&&!"实时基站".equals(line.getType())) {
								synchronized (line) {
									line.setStatus("停止");
									String gpstime = line.getGpstime()+"--"+activity.line.get(j).getGpstime();
									line.setGpstime(gpstime);
									line.setTimer(time);
									getAddress(line);
									lineStop.add(line);
									i=j-1;
								}
								
							}
							break;
						} 
					}
				} 
				// A gap of 6 or more units to the next fix makes this point a stop on its own,
				// whatever its speed, with the gap as its timer.
				if (trivall >= 6&&!"实时基站".equals(line.getType())) {
					synchronized (line) {
						line.setStatus("停止");
						String gpstime = line.getGpstime()+"--"+activity.line.get(i+1).getGpstime();
						line.setGpstime(gpstime);
						line.setTimer(trivall);
						getAddress(line);
						lineStop.add(line);
					}
					
				} 
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return lineStop;
	}
	/**
	 * 地址解析接口，在后台线程中获取停点地址并写入line
	 * 
	 * @param line
	 *            需要解析地址的停点
	 */
	private void getAddress(Line line) {
		// The lookup uses getPoint2 coordinates and runs on a new thread, so the address lands in
		// line after getStop has returned it, and readers right after may still see the old value.
		LatLng point = line.getPoint2();
		line.getPoint();
		String s = "http://g.gpsoo.net/o.jsp?i="
				+ point.longitude + "," + point.latitude + ",0";
		new Thread(new Runnable() {
			@Override
			public void run() {
				SoapObject soapResult = WebService2.getAddress(point.latitude+"", point.longitude+"", "android");
				// A null SOAP result stores a fallback text; otherwise the address is the first
				// property of the result's first property.
				if (soapResult==null) {
					line.setAddress("暂时无法获取地址");
				} else {
					SoapObject son = (SoapObject) soapResult.getProperty(0);
					line.setAddress(son.getProperty(0).toString());
				}
			}
		}).start();
	}

}
