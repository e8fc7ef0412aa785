/*
 * A settings screen where every row shares one click listener. Rows either open other activities,
 * check for a newer app version, edit push-notification preferences, confirm and kill the process
 * on exit, or show an ad dialog. SOAP calls through WebService2 run on worker threads and post
 * their results to MoreHandler, which handles them on the main thread by calling showad or
 * showPushDialog. The version check reports to downloadHandler instead. showad stores the decoded
 * ad image in bitpic, which the ad row's dialog later reads. showDownloadProgress and
 * upgradeResult share the lazily created progress dialog pd.
 */
package com.quavovel.baidumap.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.ui.activity.RechargeActivity;
import com.quavovel.baidumap.ui.offlinemap.OfflineMapActivity;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.handler.DownloadHandler;
import com.quavovel.baidumap.model.Constant;
import com.quavovel.baidumap.net.WebService2;
import com.quavovel.baidumap.util.ClientUpdate;
import com.quavovel.baidumap.util.SystemUtil;
import com.quavovel.baidumap.view.SwitchButton;
import com.quavovel.baidumap.ui.view.TitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class MoreActivity extends Activity {
	/**
	 * Supplies the user ID sent with every SOAP request from this screen.
	 */
	private MainApplication mainApp = MainApplication.getInstance();
	private RelativeLayout rlAccount;// 个人信息
	private RelativeLayout rlUpdate;// 软件更新
	private RelativeLayout rlAbout;// 关于
	private RelativeLayout rlExit;// 退出
	private RelativeLayout rlTianmao;// 天猫
	private RelativeLayout rlPush;// 推送
	private RelativeLayout rlOffline;// 离线地图
	private RelativeLayout rlRecharge;// 会员续费
	/**
	 * Decoded ad image, written by showad. It stays null until an ad arrives, and it is reset to
	 * null when the current time is outside the ad's window.
	 */
	private Bitmap bitpic;
	// 下载类
	private DownloadHandler downloadHandler;
	private MoreHandler moreHandler ;
	/**
	 * Single listener shared by the rows registered in initView, dispatching on the clicked view's
	 * id.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.more_account:
				Intent idIntent = new Intent(MoreActivity.this,AccountActivity.class);
				startActivity(idIntent);
				// The account row finishes this screen, so leaving the account screen does not
				// come back here.
				MoreActivity.this.finish();
				break;
			case R.id.more_recharge:
				/** 会员续费 */
				Intent recharge = new Intent();
		    	recharge.setClass(MoreActivity.this, RechargeActivity.class);
		    	startActivity(recharge);
				break;
			case R.id.more_update:
				checkSoftVer();
				break;
			case R.id.more_exit:
				makeExitDialog();
				break;
			case R.id.more_offline:
				//离线地图
				Intent offline = new Intent();
				offline.setClass(MoreActivity.this, OfflineMapActivity.class);
				startActivity(offline);
				break;
			case R.id.more_push:
				/** 推送 */
				getPushstate();
				break;
			case R.id.more_tianmao:
				View view = getLayoutInflater().inflate(R.layout.tianmao, null);
				final Dialog myDialog = new Dialog(MoreActivity.this,R.style.MyDialog);
				myDialog.setContentView(view);
				myDialog.setCancelable(true);
				myDialog.setCanceledOnTouchOutside(false);
				ImageView pic = (ImageView) myDialog.findViewById(R.id.picture);
				TextView ma_txt = (TextView) myDialog.findViewById(R.id.saoma_txt); 
				// When no ad image is loaded, saoma_txt stays visible in place of the picture.
				if(bitpic!=null){ 
					pic.setImageBitmap(bitpic);
					ma_txt.setVisibility(View.GONE);
				}
				myDialog.show();
				// The link is looked up in the same inflated view used as the dialog content, so
				// it is available after show().
				TextView gotianmao = (TextView) view.findViewById(R.id.gotianmo);
				TextPaint textPaint = gotianmao.getPaint();
				// 设置下划线文字
				textPaint.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);				
				gotianmao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (myDialog != null) {
							myDialog.dismiss();
						}
						Intent _intent = new Intent("android.intent.action.VIEW");
						_intent.setData(Uri.parse("taobao://shop.example/shop/view_shop.htm"));
						startActivity(_intent);
					}
				});
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 定义无标题
		setContentView(R.layout.bcx_more);
		// 页面切换效果
		overridePendingTransition(R.anim.translucent_enter,
				R.anim.translucent_exit);

		
		TitleView titleView=(TitleView) findViewById(R.id.title_view4);
		titleView.setCenterText("设置");
		titleView.removeRight();
		// The title's back button does the same as onBackPressed: it returns to MainTabActivity
		// with firstFlag false.
		titleView.setLeftbtnClickListener(new TitleView.OnLeftClickListener(){

			@Override
			public void onClickListener(View view) {
				Intent intent=new Intent(MoreActivity.this,MainTabActivity.class);
				intent.putExtra("firstFlag", false);
				startActivity(intent);				
				MoreActivity.this.finish();
			}
		});
		
		// 显示版本号
		TextView version_tv = (TextView) findViewById(R.id.about_version);
		String ver = ClientUpdate.checkLocalVer(this, getPackageName());

		version_tv.setText(this.getResources().getString(R.string.about_version) + "V" + ver);

		// Both handlers are created on the main thread before the ad thread starts, so moreHandler
		// exists when the worker posts and its messages are handled on the main thread.
		moreHandler = new MoreHandler(this);
		downloadHandler=new DownloadHandler(this);
		initView();
		
		// The ad is fetched off the main thread. A null result posts nothing, leaving bitpic null
		// and the ad row's title untouched.
		new Thread(new Runnable() {
			@Override
			public void run() {				 
				SoapObject soapResult = WebService2.ad_content(mainApp.getUserID());
				if(soapResult!=null){
					Message msg=moreHandler.obtainMessage();
	    			msg.obj=soapResult;
	    			msg.what=ProcessStatus.get_ad;
	    			moreHandler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void initView() {
		rlAccount = (RelativeLayout) findViewById(R.id.more_account);
		rlUpdate = (RelativeLayout) findViewById(R.id.more_update);
		rlAbout = (RelativeLayout) findViewById(R.id.more_about);
		rlExit = (RelativeLayout) findViewById(R.id.more_exit);
		// 天猫广告
		rlTianmao = (RelativeLayout) findViewById(R.id.more_tianmao);
		rlPush = (RelativeLayout) findViewById(R.id.more_push);
		rlOffline = (RelativeLayout) findViewById(R.id.more_offline);
		rlRecharge = (RelativeLayout) findViewById(R.id.more_recharge);
		rlAccount.setOnClickListener(listener);
		rlUpdate.setOnClickListener(listener);
		rlExit.setOnClickListener(listener);
		// 天猫广告
		rlTianmao.setOnClickListener(listener);
		rlPush.setOnClickListener(listener);
		rlRecharge.setOnClickListener(listener);
		// 离线地图
		rlOffline.setOnClickListener(listener);
	}
	
	/** 获取当前推送状态 */
	private void getPushstate(){
		// Only a non-null state result reaches the handler, so a failed lookup shows no dialog.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String vipId = mainApp.getUserID();
				System.out.println(vipId);
				SoapObject soapResult = WebService2.getPushState(vipId);
				System.out.println("state:"+soapResult);
				if(soapResult!=null){
					Message msg=moreHandler.obtainMessage();
					msg.what=ProcessStatus.get_push_state_success;
					msg.obj=soapResult;
					moreHandler.sendMessage(msg);
				}
			}
		}).start();
	}
	
	/** 显示推送状态 */
	private void showPushDialog(SoapObject soapResult){
		View view = getLayoutInflater().inflate(R.layout.pushset, null);
		final Dialog myDialog = new Dialog(MoreActivity.this,R.style.MyDialog);
		myDialog.setContentView(view);
		myDialog.setCancelable(true);
		myDialog.setCanceledOnTouchOutside(false);
		myDialog.show();
		
		WindowManager.LayoutParams wl = myDialog.getWindow().getAttributes();  
		int width = SystemUtil.getScreenWith(MoreActivity.this);
		// Dialog width is 72% of the screen, e.g. 1080 px becomes 777 px after the int cast.
		wl.width=(int) (width*0.72);
		myDialog.getWindow().setAttributes(wl); 
		// The push-state string sits four levels deep, at property 0 of each nested SoapObject.
		String result=  ((SoapObject)((SoapObject)((SoapObject) soapResult.getProperty(0)).getProperty(0)).getProperty(0)).getProperty(0).toString();

		final SwitchButton expire_switch = (SwitchButton) view
				.findViewById(R.id.expire_notify);
		final SwitchButton balance_switch = (SwitchButton) view
				.findViewById(R.id.balance_notify);
		// A letter in the string marks a reminder as disabled: "b" turns the balance switch off
		// and "d" turns the expiry switch off. A missing letter leaves the switch on.
		if(result.contains("b")){
			balance_switch.setmSwitchOn(false);
		}else{
			balance_switch.setmSwitchOn(true);
		}
		
		if(result.contains("d")){
			expire_switch.setmSwitchOn(false);
		}else{
			expire_switch.setmSwitchOn(true);
		}

		Button push_cancel = (Button) view.findViewById(R.id.push_cancel);
		Button push_ok = (Button) view.findViewById(R.id.push_ok);
		push_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		push_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The saved string always ends in "e", with "b" and/or "d" in front for each
				// disabled reminder. For example, expiry off with balance on gives "de", which
				// showPushDialog later reads back as expiry off.
				String type = "";
				boolean balance = balance_switch.getmSwitchon();
				boolean expire = expire_switch.getmSwitchon();
				if(expire&&balance){  // 全部开启
					type = "e";
				}else if(!expire&&balance){  // 到期提醒关闭
					type = "de";
				}else if(expire&&!balance){  // 余额提醒关闭
					type = "be";
				}else if(!expire&&!balance){  // 到期、余额提醒关闭
					type = "bde";
				}
				final String type2 = type;
				// The result is only printed, and the dialog is dismissed at once whatever the
				// server returns.
				new Thread(new Runnable() {
					@Override
					public void run() {
						SoapObject soapResult = WebService2.setPushState(type2,mainApp.getUserID());
						System.out.println("setresult:"+soapResult);
					}
				}).start();
				myDialog.dismiss();
			}
		});
	}

	private void makeExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("提示")
				.setMessage("您确定要退出示例客户端吗？")
				.setIcon(R.drawable.dialog_information);

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// System.exit(0) ends the whole process after finishing this activity.
				MoreActivity.this.finish();
				System.exit(0);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		Dialog dialog = builder.create();
		dialog.show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
	}
	
	@Override
	public void onBackPressed() {
		Intent intent=new Intent(MoreActivity.this,MainTabActivity.class);
		intent.putExtra("firstFlag", false);
		startActivity(intent);	
		MoreActivity.this.finish();
		// The explicit finish() runs before the default back handling.
		super.onBackPressed();
	}

	/**
	 * 检查软件版本
	 */
	private void checkSoftVer(){
		// The application context is what the worker thread uses for the version lookup and
		// toasts.
		final Context context = getApplicationContext();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				//连接网络下载最新版本信息
				//当前获取程序版本信息
				String ver = ClientUpdate.getCurrentVer(context);
				if(ver == null || ver.equals("")) {
					//读取版本信息错误
					if(Constant.isDebug){
						SystemUtil.showMessage(context, R.string.toast_cur_version_worng);
					}
					return;
				}

				// Each line of the remote text file is one entry. The file is then fetched a
				// second time and its first line is taken as the remote version code.
				ArrayList<String> contents = ClientUpdate.ReadTxtFile("http://download.update-host.example/versionCodeX.txt");


				// If the file is empty, code stays "0". That passes the empty check and parses to
				// 0, so for any non-negative local version the "latest version" branch is taken.
				String code="0";
				if(contents.size()>0){
						code = ClientUpdate.ReadTxtFile("http://download.update-host.example/versionCodeX.txt").get(0);
				}

				if(code == null || code.equals("")){
					if(Constant.isDebug){
						SystemUtil.showMessage(context, R.string.toast_cur_version_worng);
					}
					return;
				}

				//比较版本号
				int newVer;
				try {
					// Non-digits are stripped before parsing, e.g. "v1.2.3" becomes "123", and 123
					// is compared. A code with no digits at all becomes "" and is reported as a
					// version error.
					newVer = Integer.parseInt( code.replaceAll("\\D","") );
				} catch (NumberFormatException e) {
					if(Constant.isDebug){
						SystemUtil.showMessage(context, R.string.toast_cur_version_worng);
					}
					return;
				}
				// The local version is parsed as is, so it must be a plain integer. A
				// NumberFormatException here is not caught inside the thread.
				if(newVer > Integer.parseInt(ver)) {
					//提示下载

					downloadHandler.sendEmptyMessage(ProcessStatus.Download_Start);
					
				} else {
					//当前是最新版本，不用更新
					downloadHandler.sendEmptyMessage(30002);

				}
			}
		}).start();
	}

	/**
	 * Shared instance: askForDownload starts the download with it and upgradeResult installs with
	 * it.
	 */
	ClientUpdate clientUpdate = new ClientUpdate();
	
	/**
	 * 提示用户确认下载
	 */
	public void askForDownload(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("软件更新");
		builder.setMessage("有最新版本可用，是否现在升级?");
		builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Message 1000 goes to downloadHandler before the download starts, and the same
				// handler is passed to fileDownload.
				downloadHandler.sendEmptyMessage(1000);
				clientUpdate.fileDownload(Constant.Apk_URL, downloadHandler);
			}
		}).setNegativeButton("忽略", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		
		
		
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Created once and reused, so repeated progress calls update one dialog rather than stacking
	 * new ones.
	 */
	ProgressDialog pd = null;
	/**
	 * 下载软件进度条显示
	 */
	public void showDownloadProgress( String dataCount ){
		if(pd == null) {
			pd = new ProgressDialog( this );
		}
		pd.setMessage("正在下载客户端");
	    // The progress text is parsed as a float and truncated, e.g. "42.7" sets 42.
	    // ProgressDialog's default maximum is 100.
	    pd.setProgress( (int)Float.parseFloat(dataCount));
	    pd.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL );
	    pd.show();
		pd.setCancelable(false);
		pd.setCanceledOnTouchOutside(false);
	}

	/**
	 * 升级结果
	 */
	public void upgradeResult(boolean success){
		// The dialog is dismissed on both outcomes, but installation only happens on success.
		if(pd != null) {
			pd.dismiss();
		}
		if(success){
			clientUpdate.install(this);
		}
	}
	

	private void showad(SoapObject soapResult){		 
		// The ad record is property 0 of property 0, and its fields are read by name.
		SoapObject temp = (SoapObject) ((SoapObject) soapResult.getProperty(0)).getProperty(0);
		String Title= temp.getProperty("Title").toString();
		String Stime  = temp.getProperty("Stime").toString();
		String Etime  = temp.getProperty("Etime").toString();
		String Image  = temp.getProperty("Image").toString();
		// bitpic is set before the dates are parsed, so if parsing throws, the image stays set
		// while the title stays unchanged.
		bitpic = stringtoBitmap(Image);
		
		TextView ad_txt = (TextView) findViewById(R.id.ad_title);
		ImageView ad_go = (ImageView) findViewById(R.id.ad_go);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Calendar cl1 = Calendar.getInstance();
		Calendar cl2 = Calendar.getInstance();
		Calendar cl3 = Calendar.getInstance();
		try {
			Date sdata = sdf.parse(Stime);
			Date edata = sdf.parse(Etime);
			cl1.setTime(sdata);
			cl2.setTime(edata);
			//当前系统日期
	        Date   ndata  = new Date();
	        cl3.setTime(ndata);  
	        // Both bounds are strict, so a current time exactly equal to Stime or Etime counts as
	        // outside the window.
	        if(ndata.after(sdata)&&ndata.before(edata)){
	        	ad_txt.setText(Title);
	        	ad_txt.setTextColor(Color.parseColor("#A7A7A7"));
	        	ad_go.setBackgroundResource(R.drawable.moreitems_arrow_red);
	        }else{
	        	// Clearing the image makes the ad row's dialog show its placeholder text.
	        	bitpic = null;//不在时间内
	        	
	        }
	    } catch (Exception ex) {ex.printStackTrace();
	    } 
	}
	
	
	/**
	 * 将String转换成Bitmap
	 */
	public Bitmap stringtoBitmap(String string){
		//将字符串转换成Bitmap类型
		Bitmap bitmap=null;
		try {
		byte[] bitmapArray;
		// Invalid Base64 throws IllegalArgumentException, which is caught, so null is returned.
		// BitmapFactory also returns null for bytes it cannot decode.
		bitmapArray = Base64.decode(string, Base64.DEFAULT);
		bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, 
                                                bitmapArray.length); 
		}catch(Exception e){
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * Inner handler created on the main thread in onCreate, so handleMessage runs there. showad
	 * goes through the stored activity, while showPushDialog is called on the enclosing instance.
	 */
	class MoreHandler  extends Handler{
	 
		private MoreActivity activity;
		public MoreHandler(MoreActivity activity){
			this.activity=activity;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case ProcessStatus.get_ad  :
				activity.showad((SoapObject) msg.obj);
				break;
			case ProcessStatus.get_push_state_success  :
				SoapObject  mSoapResult=(SoapObject) msg.obj;
				// The push dialog is skipped while the activity is finishing. The ad branch has no
				// such check.
				if(!activity.isFinishing()){
					showPushDialog(mSoapResult);
				}
				break;
			}
		}
	}
}
