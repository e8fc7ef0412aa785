/*
 * Polls the server for the result of a command sent to a device and reports it. Each
 * onStartCommand reads the serial, command name and related extras and starts a Timer that calls
 * WebService3.selFeedback every six seconds, first after six. A flag of "1" stops polling, posts a
 * message to MyHandler, broadcasts "com.gps.refresh" and records the new device state through
 * changeState. A flag of "2" or "0" re-issues the command on the third poll and gives up on the
 * sixth with a message and broadcast. Any other flag broadcasts the server's text on every poll.
 */
package com.quavovel.baidumap.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.main.LoginActivity;
import com.quavovel.baidumap.main.MainApplication;
import com.quavovel.baidumap.model.Constant;
import com.quavovel.baidumap.net.WebService3;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.serialization.SoapObject;

/**
 * 轮询命令执行结果的服务
 *
 */
public class OrderService extends Service {
	/**
	 * Stores nothing from name; Android creates services through the no-argument constructor.
	 */
	public OrderService(String name) {

	}

	// 获取全局变量
	private MainApplication app = MainApplication.getInstance();

	private MyHandler myHandler;
	private SharedPreferences sharedPreferences;
	public OrderService() {
	}

	@Override
	public IBinder onBind(Intent i) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sharedPreferences = getSharedPreferences(
				Constant.gpsorder, MODE_PRIVATE);
		myHandler = new MyHandler(this);
		// Creates the shared list on first use; every later onCreate appends this service to it.
		if (app.getContextList() == null) {
			ArrayList<Context> contextList = new ArrayList<Context>();
			contextList.add(this);
			app.setContextList(contextList);
		}else{
			app.getContextList().add(this);
		}
	}
	

	@Override
	public int onStartCommand(Intent i, int flags, int startId) {
		// The intent is null when the system restarts the service after killing it, and then
		// nothing is polled.
		if(i!=null){
			final String cname=i.getStringExtra("cname");
			final String sn=i.getStringExtra("sn");
			final String order=i.getStringExtra("order");
			final String tname=i.getStringExtra("tname");
			final String model=i.getStringExtra("model");
			final String state=i.getStringExtra("state");
			new Thread(new Runnable(){
				// Counts polls for this one command; only the timer thread touches it.
				int index=0;
				@Override
				public void run() {

					// The spawned thread only schedules and then ends; each command gets its own
					// Timer thread, so several commands can be polled at once.
					final java.util.Timer timer = new java.util.Timer();  
					timer.schedule(new TimerTask() {  
						@Override  
						public void run() {
							Message msg;
							index++;
							SoapObject so;
							so=WebService3.selFeedback(sn,cname);
							SoapObject obj= (SoapObject) so.getProperty(0);
							SoapObject res = (SoapObject)obj.getProperty(0);
							// Property 0 holds the status flag; the first child of property 1
							// holds the server text sent as the broadcast result.
							String flag=res.getProperty(0).toString();
							String no = ((SoapObject) res.getProperty(1)).getProperty(0).toString();
							System.out.println("feedback:"+res+"flag:"+flag);
							if("1".equals(flag)){
								timer.cancel();
								msg = myHandler.obtainMessage();
								msg.what = 60300;
								String content=getResources().getString(R.string.gpsorder);
								String.format(content, tname,order);
								msg.obj = "设备["+tname+"]成功执行"+order+"命令";
								myHandler.sendMessage(msg);
								Intent _intent = new Intent();
								_intent.setAction("com.gps.refresh");
								_intent.putExtra("result", "命令设置成功!");
								sendBroadcast(_intent);
								changeState(model, order, sn, state);
							}else if("2".equals(flag)||"0".equals(flag)){
								// The third poll falls about 18 seconds after the start; the
								// command is re-issued once with issend "0" through the call
								// matching its name.
								if(index==3){
									String issend="0";
									if("断油".equals(order)){
										WebService3.commandOil(sn,"DY",issend);
									}else if("恢复油路".equals(order)){
										WebService3.commandOil(sn,"HF",issend);
									}else if("断电报警".equals(order)){
										WebService3.commandEle(sn, "KQ", issend);
									}else if("断电报警关闭".equals(order)){
										WebService3.commandEle(sn,"GB",issend);
									}else if("震动报警设置".equals(order)){
										WebService3.commShake(sn,state,"KQ",issend);
									}else if("震动报警关闭".equals(order)){
										WebService3.commShake(sn,state,"GB",issend);
									}else if("重启".equals(order)){
										WebService3.commandRestart(sn,issend);
									}else if("休眠省电".equals(order)&&("GT03Axm".equals(cname))){
										WebService3.commSleep(sn, state, "SZ","0");
									}else if("省电休眠".equals(order)&&("gt02cxm".equals(cname))){
										WebService3.commSleep(sn, "", state, "0");
									}else if("监听模式".equals(order)){
										WebService3.commListener(sn, state,issend);
									}else if("工作模式设置".equals(order)){
										//state 由#分隔的两个参数组成
										String[] params=state.split("#");
										WebService3.commWorkModel(sn, params[0],params[1], "0");
									}
								}
								// The sixth poll, at about 36 seconds, stops the timer and reports
								// failure.
								if(index==6){
									timer.cancel();
									msg = myHandler.obtainMessage();
									msg.what = 60400;
									msg.obj = "设备["+tname+"]未成功执行"+order+"命令";
									myHandler.sendMessage(msg);
									Intent _intent = new Intent();
									_intent.setAction("com.gps.refresh");
									_intent.putExtra("result", no);
									sendBroadcast(_intent);
								}
							}else{
								// Other flags do not stop the timer, so this broadcast repeats
								// every six seconds.
								Intent _intent = new Intent();
								_intent.setAction("com.gps.refresh");
								_intent.putExtra("result", no);
								sendBroadcast(_intent);
							}
						}  
					}, 6000, 6000);  
				}
			}).start();
		}
		return super.onStartCommand(i, flags, startId);
	}
	/**
	 * Maps a model and command name to the status code sent to the server; any other pair sends
	 * nothing.
	 */
	public void changeState(String model,String order,String sn,String state){
		if("ET02D".equals(model)||"ET02D电动车".equals(model)){
			if("断油".equals(order)){
				WebService3.commUpStat(sn, "YLDY", "");
			}else if("恢复油路".equals(order)){
				WebService3.commUpStat(sn, "YLHF", "");
			}else if("断电报警关闭".equals(order)){
				WebService3.commUpStat(sn, "DDGB", "");
			}else if("断电报警".equals(order)){
				WebService3.commUpStat(sn, "DDKQ", "");
			}else if("震动报警设置".equals(order)){
				WebService3.commUpStat(sn, "ZDKQ", state);
			}else if("震动报警关闭".equals(order)){
				WebService3.commUpStat(sn, "ZDGB", state);
			}
		}else if("H1".equals(model)){
			// For H1 only the first part of state is recorded.
			if("工作模式设置".equals(order)){//state 由#分隔的两个参数组成
				String[] params=state.split("#");
				WebService3.commUpStat(sn, "GZ", params[0]);
			}
		}
	}
	/**
	 * 显示命令执行成功后的消息提示
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void showSuccessNotification(String order) {
		// Tapping the notification opens LoginActivity; notify id 0 makes each new notification
		// replace the previous one.
		System.out.println("orderservice");
		// 1. 获取系统的NotificationManager服务
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
		builder.setTicker(order + "命令执行成功");
		builder.setContentText(order);
		builder.setContentTitle("命令设置");
		Intent intent = new Intent(this,  LoginActivity.class);
		PendingIntent pi = PendingIntent.getActivity(this, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setContentIntent(pi);
		builder.setAutoCancel(true);
		builder.setVibrate(new long[] { 0, 500 });
		builder.setLargeIcon(BitmapFactory.decodeResource(
				getResources(), R.drawable.iconner));
		Notification notification = builder.build();
		nm.notify(0, notification);
	}

	/**
	 * 显示命令执行失败后的消息提示
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void showFailNotification(String order) {
		// 1. 获取系统的NotificationManager服务
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Shares id 0 with the success notification, so the two replace each other.
		Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
		builder.setTicker(order + "命令执行失败");
		builder.setContentText(order);
		builder.setContentTitle("命令设置");
		Intent intent = new Intent(this,  LoginActivity.class);
		PendingIntent pi = PendingIntent.getActivity(this, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setContentIntent(pi);
		builder.setAutoCancel(true);
		builder.setVibrate(new long[] { 0, 500 });
		builder.setLargeIcon(BitmapFactory.decodeResource(
				getResources(), R.drawable.iconner));
		Notification notification = builder.build();
		nm.notify(0, notification);
	}

	/**
	 * Created in onCreate on the main thread, so handleMessage runs there even when messages come
	 * from the timer thread; code 90600 shows msg.obj as a long toast and every other code is
	 * ignored.
	 */
	class MyHandler extends Handler {

		Context context;

		public MyHandler(Context cxt) {
			this.context = cxt;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 90600:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG)
						.show();
				break;
			default:
				break;
			}
		}
	}

}
