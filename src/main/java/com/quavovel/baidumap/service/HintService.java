/*
 * Watches one terminal against a circular fence and broadcasts when it crosses the boundary.
 * onStart fetches the fence for t_id (centre, radius, crossing type, active flag) and, if it is
 * active, starts a timer that polls the latest position for sn every five seconds. Each tick
 * compares the previous and current distances from the centre with the radius and sends
 * "com.seven.broadcast" carrying type as the flag extra. The fence fields, flag, distance and type
 * are shared between onStart and the timer thread.
 */
package com.quavovel.baidumap.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quavovel.baidumap.net.WebService2;

import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.serialization.SoapObject;

/**
 * 围栏监听
 *
 */
public class HintService extends Service {

	private String t_id,sn;
	private int type;
	private String rad;

	private String driveType;
	private Intent intent;



	private String lat;
	private String lng;
	/**
	 * Zero means no reading yet; the first tick seeds distance with the current value, so distance
	 * equals range and neither crossing test can pass.
	 */
	private int flag=0;
	private double distance=0;
	private double range=0;
	private Timer mTimer;
	/**
	 * WGS-84 equatorial radius in metres, so distances come out in metres.
	 */
	private static final double EARTH_RADIUS = 6378137.0;
	@Override
	public IBinder onBind(Intent i) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		intent = new Intent("com.seven.broadcast");
		System.out.println("---------------chm-------------");
	}

	@Override
	public void onDestroy() {
		if(mTimer!=null){
			mTimer.cancel();
		}
		super.onDestroy();
	}

	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
		t_id = intent.getStringExtra("t_id");
		sn=intent.getStringExtra("sn");
		System.out.println(sn);
		SoapObject so= WebService2.getFence(t_id, "", 8);
		// Unwraps two nested levels of the SOAP response before the fence record.
		so=(SoapObject) so.getProperty(0);
		so=(SoapObject) so.getProperty(0);
		System.out.println(so);
		// A Terminal of "0" skips all setup and leaves any earlier timer running.
		if(!"0".equals(so.getProperty("Terminal").toString())){
			so=(SoapObject) so.getProperty(0);
			String aco=so.getProperty("aco").toString();
			driveType=so.getProperty("typ").toString();
			rad=so.getProperty("rad").toString();
			lat=so.getProperty("lat").toString();
			lng=so.getProperty("lon").toString();
			flag=0;
			// Cancels the old timer so a repeated start never leaves two pollers on the same
			// fields.
			if(mTimer!=null){
				mTimer.cancel();
			}
			mTimer = new Timer();
			// When aco is not "1", the fresh idle timer has replaced the old one, so polling
			// stops.
			if("1".equals(aco)){
				mTimer.schedule(new MyTimerTask(), 0, 5000);
			}
		}
	}

	/**
	 * @desc : 根据经纬度，计算两点间的距离
	 * @param lat1 第一点的纬度
	 * @param lng1	第一点的经度
	 * @param lat2	第二点的纬度
	 * @param lng2	第二点的经度
	 * @return double
	 */
	public static double DistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {

		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);

		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);

		// Haversine formula for the central angle, which is then scaled by the radius.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
				Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
		s = s * EARTH_RADIUS;
		// Rounds to four decimals, e.g. 123.456789 becomes 1234568 / 10000.0 = 123.4568.
		s = Math.round(s * 10000) / 10000.0;
		return s;
	}

	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			SoapObject so= WebService2.getTrackMessage(sn, 4);
			so=(SoapObject) so.getProperty(0);
			so=(SoapObject) so.getProperty(0);
			SoapObject s1=(SoapObject) so.getProperty(0);
			String lat1=s1.getProperty("lat").toString();
			String lng1=s1.getProperty("lon").toString();
			System.out.println(so);
			if(flag==0){
				distance=DistanceOfTwoPoints(Double.parseDouble(lat1),Double.parseDouble(lng1),Double.parseDouble(lat), Double.parseDouble(lng));
				flag=1;
			}
			range=DistanceOfTwoPoints(Double.parseDouble(lat1),Double.parseDouble(lng1),Double.parseDouble(lat), Double.parseDouble(lng));
			// distance holds the previous reading and range the current one.
			int dtype = Integer.parseInt(driveType);
			// Type 1 checks entering, 2 leaving, 3 both.
			if(1 == dtype){
				driveIn(distance, range);
			}else if(2 == dtype){
				driveOut(distance,range);
			}else if(3 == dtype){
				driveIn(distance, range);
				driveOut(distance,range);
			}else{
				type = 0;
			}
			// Clears type when both readings lie on the same side. With rad 500, previous 480 and
			// current 520, driveOut sets 2 and this test leaves it.
			if((distance<Integer.parseInt(rad)&&range<Integer.parseInt(rad))||(distance>Integer.parseInt(rad)&&range>Integer.parseInt(rad))){
				type = 0;
			}
			// The current reading becomes the previous one for the next tick.
			distance=range;
			intent.putExtra("flag", type);
			sendBroadcast(intent);
		}
	}


	private void driveIn(double dis,double rang){
		// Entering means the previous reading was strictly outside and the current one is on or
		// inside the radius.
		if(dis > Integer.parseInt(rad) && rang <= Integer.parseInt(rad) ){
			type = 1;
		}
	}

	private void driveOut(double dis,double rang){
		if(dis < Integer.parseInt(rad) && rang >= Integer.parseInt(rad) ){
			type = 2;
		}
	}
}
