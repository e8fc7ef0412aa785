/*
 * Logs the user in with the name and password passed in the launching intent, then loads that
 * user's terminal list and decides which screen comes next. onCreate stores the password on the
 * shared MainApplication and starts MyTask. MyTask's background thread runs getQueryUser, which
 * calls the login service and hands a non-null reply to getParseData. A successful login stores
 * user fields on MainApplication and in preferences, then getTeminal fetches the terminal list and
 * parses it into Car objects. Failures and non-navigating outcomes are posted as messages to
 * SplashHandler; with exactly one device the activity opens a tracking screen itself and finishes.
 */
package com.quavovel.baidumap.main;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.handler.SplashHandler;
import com.quavovel.baidumap.ui.model.Car;
import com.quavovel.baidumap.model.Constant;
import com.quavovel.baidumap.net.WebService3;
import app.common.PreferenceStore;
import com.quavovel.baidumap.util.SystemUtil;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class SplashActivity extends Activity {

	/**
	 * Handed to MyTask, which sets it to 100 only after the whole login and terminal load has
	 * returned.
	 */
	public ProgressBar pb;
	/**
	 * Shared application object that receives the user id, role, name, flags and car list parsed
	 * here.
	 */
	private MainApplication app = MainApplication.getInstance();
	private SplashHandler splashHandler = null;
	private static final String TAG = "SplashActivity";
	String userData = "";
	String pwdData = "";
	int rtn = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.bcx_splash);
		// Created before MyTask starts because getQueryUser, getParseData and getTeminal post to
		// it from the background thread.
		splashHandler = new SplashHandler(SplashActivity.this);
		pb = (ProgressBar) findViewById(R.id.progressbar_login);
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// Both extras are required: a missing "UserData" or "PwdData" gives null and the toString
		// call throws.
		userData = b.get("UserData").toString();
		pwdData = b.getString("PwdData").toString();
		// TerminalTransferActivity later reads this value back through getMd5pwd.
		app.setMd5pwd(pwdData);
		String[] userInfo = {userData,pwdData};
		new MyTask(pb).execute(userInfo);
		Log.v(TAG, "user:"+userData);

	}
	/**
	 * Runs the entire login flow in doInBackground and returns null; onPostExecute is not
	 * overridden, so any navigation happens inside getTeminal or through SplashHandler.
	 */
	private class MyTask extends AsyncTask<String, Integer, Integer> {
		private ProgressBar progress;
		public MyTask(ProgressBar pb) {
			super();
			progress = pb;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Integer doInBackground(String... params) {
			getQueryUser(params[0], params[1]);
			// Reached after getQueryUser returns, whatever the outcome, so the bar jumps straight
			// to full.
			publishProgress(100);
			return null;
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			progress.setProgress(values[0]);
		}
	}
	/**
	 * An empty user or password sends no message and only logs when Constant.isDebug is set;
	 * "".equals(null) is false, so a null value falls through to the null check.
	 */
	public void getQueryUser(String userData, String pwdData) {
		if ("".equals(userData) || userData == null) {
			if (Constant.isDebug)
				Log.i(TAG, "userData is null");
		} else if ("".equals(pwdData) || pwdData == null) {
			if (Constant.isDebug)
				Log.i(TAG, "pwdData is null");
		} else {
			SoapObject s = null;
			try {
				// A thrown exception leaves s null, so a network error and a null reply both post
				// code 30000 with the failure hint.
				s =WebService3.getUserLogin(userData, pwdData,"www.quavovel.com");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (s != null) {
				getParseData(s);
			} else {
				Message msg = splashHandler.obtainMessage();
				msg.what = 30000;
				msg.obj = "网络连接失败!";
				splashHandler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * Reads response→property 0→property 0 and its "result" field: "1" is success, "0" and "2" get
	 * their own hints, and any other value (or a first child that is not a SoapObject, leaving
	 * result "") posts 30000 with an empty hint.
	 */
	public void getParseData(SoapObject response) {
		
		String result="";
		SoapObject detail = (SoapObject) response.getProperty(0);
		SoapObject tmp = null;
		
		Object o = detail.getProperty(0);
		if(o instanceof SoapObject){
			tmp = (SoapObject) o;
		result = tmp.getProperty("result").toString();
		}
		
		//返回1是登录成功
		if ("1".equals(result)) {
			// The "item" record carries vid, rid, isroad and wxbd; vid and rid are also saved in
			// the "CarGps" preferences as "userid" and "roleid".
			SoapObject tmp1 = (SoapObject) tmp.getProperty("item");
			System.out.println(tmp1);
			String userId = tmp1.getProperty("vid").toString();
			app.setUserID(userId);
			PreferenceStore perenceHelper = new PreferenceStore(SplashActivity.this, "CarGps");
			perenceHelper.putString("userid", userId);
			String rid = tmp1.getProperty("rid").toString();
			app.setRoleId(rid);
			perenceHelper.putString("roleid", rid);
			app.setUserName(userData);
			String Isroad = tmp1.getProperty("isroad").toString();
			app.setIsroad(Isroad);
			
			String wxbd = tmp1.getProperty("wxbd").toString(); // 判断是否绑定微信
			app.setIsWXBinding(wxbd);
			
			// Still on MyTask's background thread, so the terminal request also runs off the main
			// thread.
			getTeminal(userId);
		} else {
			String hint = "";

			if ("0".equals(result)) {
				hint = "用户名或密码不正确!";
			} else if ("2".equals(result)) {
				hint = "用户不属于此平台!";
			}
			Message msg = splashHandler.obtainMessage();
			msg.what = 30000;
			msg.obj = hint;
			splashHandler.sendMessage(msg);
		}
	}
	


	/**
	 * Reads so→0→0; property 0 of that node is the result code. A null reply returns without
	 * sending any message. A result of "0" or "500" stores an empty list and posts 91200 with the
	 * code as obj; any other result builds one Car per record.
	 */
	public void getTeminal(String vipId) {
		SoapObject so = WebService3.getTerminalList(vipId, "24", 0, "tname asc", "");
		if (so != null) {
		SoapObject detail1 = (SoapObject) so.getProperty(0);
		SoapObject detail = (SoapObject) detail1.getProperty(0);
		String result = detail.getProperty(0).toString();
		System.out.println("so:"+so);
		// Counts the result slot too, so a length of 2 means exactly one device record.
		int length = detail.getPropertyCount();
		// 0 返回值，1-n 返回的设备列表
		Car car = null;
		ArrayList<Car> carList = new ArrayList<Car>();
		if(!("0".equals(result)|| "500".equals(result))){
		for (int i = 1; i < detail.getPropertyCount(); i++) {
			SoapObject tmp = (SoapObject) detail.getProperty(i);
			car = new Car();

			car.setAlarm(false); // 是否可以报警

			car.setT_id(tmp.getProperty("t_id").toString()); // 定位器标识

			car.setVip_id(tmp.getProperty("vip_id").toString()); // 会员标识
			
			car.settName(tmp.getProperty("tname").toString()); // 名称

			car.setCarImg(tmp.getProperty("carimg").toString()); // 车辆图标
			car.setSn(tmp.getProperty("sn").toString());
			car.setAddtime(tmp.getProperty("addtime").toString()); // 添加时间

			car.setEndtime(tmp.getProperty("endtime").toString()); // 到期时间
			
			String addr = tmp.getProperty("address").toString(); // 地址
			String carstate = tmp.getProperty("carstate").toString(); // 车辆在线状态

			car.setCarstate(carstate);
			// An empty address arrives as the text "anyType{}"; then the online state becomes the
			// address. Example: carstate "待机未上线" with an empty address gives getAddr() "待机未上线",
			// which the status check below matches.
			if (!(addr.equals("anyType{}"))) {
				carstate = addr;
			}
			car.setAddr(carstate);

			car.setSpe(tmp.getProperty("spe").toString()); // 速度

			car.setDir(tmp.getProperty("dir").toString()); // 方向

			car.setGpstime(tmp.getProperty("gpstime").toString()); // GPS时间

			car.setStoptime(tmp.getProperty("stoptime").toString()); // 停留时间

			car.setModel(tmp.getProperty("model").toString()); // 型号

			car.setCtrl(tmp.getProperty("ctrl").toString()); // 控制状态

			car.setStat(tmp.getProperty("stat").toString()); // 报警状态

			car.setLon(tmp.getProperty("lon").toString()); // 经度

			car.setLat(tmp.getProperty("lat").toString()); // 纬度

			car.setNowTime(tmp.getProperty("nowtime").toString());
			
			car.setJzstate(tmp.getProperty("jzstate").toString());
			
			car.setVersions(tmp.getProperty("versions").toString());
			
			car.setComm(tmp.getProperty("sosnumber").toString());
			
			car.setSim(tmp.getProperty("sim").toString());
			
			car.setSimstate(tmp.getProperty("simstate").toString());
			
			car.setDl(tmp.getProperty("dl").toString());
			
			car.setLBS(tmp.getProperty("lbs").toString());
			
			car.setImgqf(tmp.getProperty("imgqf").toString());
			
			car.setTotalcount(tmp.getProperty("totalcount").toString()); 
			// 将Car对象添加到 List<Car>中
			carList.add(car);
		}
		
		// The list is replaced even when the loop added nothing.
		app.setCarList(carList);
		System.out.println("carListsize:"+app.getCarList().size());
		// Only a single device opens a map directly; zero or several devices post 30001.
		if (length == 2) {

			Car tcar = app.getCarList().get(0);
			// Saved before the status check, so the car is stored in both branches.
			SystemUtil.saveCar(this, tcar);
			
			if("待机未上线".equals(tcar.getAddr()) || "设备已过期".equals(tcar.getAddr()) || "电压不符".equals(tcar.getAddr()) || "在线未定位".equals(tcar.getAddr())){
				splashHandler.sendEmptyMessage(30001);
			} else{
				String model = tcar.getModel();
			Intent mTrack = new Intent(this , TrackMapActivity.class);
			// These three models use OtherTrackActivity; every other model uses TrackMapActivity.
			// Both receive model, ctrl and stat.
			if ("ET02DPLUS".equals(model) || "GT02D电动车".equals(model) || "ET02D电动车".equals(model)) {
				mTrack = new Intent(this , OtherTrackActivity.class);
			}
			Bundle b = new Bundle();
			b.putString("model", tcar.getModel());
			b.putString("ctrl", tcar.getCtrl());
			b.putString("stat", tcar.getStat());
			mTrack.putExtras(b);
			startActivity(mTrack);
			finish();
			}

		}
		else {
			splashHandler.sendEmptyMessage(30001);
		}
	
		}
		else {
			// Stores the empty list so readers of getCarList see no cars after a "0" or "500"
			// result.
			app.setCarList(carList);
			Message msg = splashHandler.obtainMessage();

			msg.obj = result; // 返回值
			msg.what = 91200;
			splashHandler.sendMessage(msg);
		}
	
	}
	}
}
