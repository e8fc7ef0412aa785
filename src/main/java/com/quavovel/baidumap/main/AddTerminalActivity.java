/*
 * Binds a tracking device to the current user. When not opened from the device list, it first logs
 * in again on a worker thread with credentials from the intent and stores the returned user ID,
 * role ID and name in the application object. The device name and numeric SN are typed or scanned,
 * then validated on the UI thread. The add request runs on a worker thread, and its SOAP result
 * goes through AddTerminalHandle back to the main thread, where addTerminalResult shows the
 * outcome. A guide overlay, remembered in the "CarGps" preferences, covers the form until tapped.
 */
package com.quavovel.baidumap.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.ui.activity.ScanActivity;
import com.quavovel.baidumap.ui.activity.LoginActivity;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.net.WebService2;
import com.quavovel.baidumap.net.WebService3;
import app.common.PreferenceStore;
import com.quavovel.baidumap.view.CToast;
import com.quavovel.baidumap.ui.view.TitleView;

import org.ksoap2.serialization.SoapObject;

public class AddTerminalActivity extends Activity {

	private AddTerminalHandle addTerminalHandler;
	/**
	 * Read when the activity object is built. In onCreate, username and pwd may be replaced by
	 * values from the launching intent.
	 */
	private MainApplication app = MainApplication.getInstance();
	private String username = app.getUserName();
	private String pwd = app.getMd5pwd();
	/**
	 * True when launched with "listPrevious". It decides whether the login call runs and where
	 * both back actions go.
	 */
	private boolean flag;
	private String userId,tnameValue,snValue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_term);
		overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit);
		// Created on the main thread, so its messages run there. This lets the worker threads
		// below show and dismiss the progress dialog.
		addTerminalHandler = new AddTerminalHandle(this);
		Intent _intent=getIntent(); 
		flag = _intent.getBooleanExtra("listPrevious", false);
		if (!flag) {
			username = _intent.getStringExtra("userName");
			pwd = _intent.getStringExtra("userPwd");
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					addTerminalHandler.sendEmptyMessage(ProcessStatus.getdatastart);
					SoapObject response = WebService2.getUserLogin(username, pwd, 0);
					SoapObject detail = (SoapObject) response.getProperty(0);
					if (detail != null) {
						SoapObject obj;
						// Every SoapObject child of the first response property overwrites the
						// user ID, role ID and name, so with several children the last one wins.
						// Children that are not SoapObjects are skipped.
						for (int i = 0; i < detail.getPropertyCount(); i++) {
							Object o = detail.getProperty(i);
							if(o instanceof SoapObject){
								obj = (SoapObject) o;
								app.setUserID(obj.getProperty("UserID").toString());
								app.setRoleId(obj.getProperty("Rid").toString());
								app.setUserName(username);
							}
						}
					}
					addTerminalHandler.sendEmptyMessage(ProcessStatus.getdataover);
				}
			}).start();
		}
		//控件事件
		TitleView titleView =(TitleView)this.findViewById(R.id.title_view11);
		titleView.setCenterText("绑定设备");
		titleView.setLeftbtnClickListener(new TitleView.OnLeftClickListener() {
			
			@Override
			public void onClickListener(View view) {
				// Goes to the login screen by default. When opened from the list it returns to
				// MainTabActivity with "firstFlag" false instead.
				Intent _intent=new Intent(AddTerminalActivity.this, LoginActivity.class); 
				if (flag) {
					_intent = new Intent(AddTerminalActivity.this,MainTabActivity.class);
					_intent.putExtra("firstFlag", false);
				}
				startActivity(_intent);
				finish();
			}
		});
		titleView.setRightImage(R.drawable.saoyisao);
		titleView.setRightBtnClickListener(new TitleView.OnRightClickListener() {

			@Override
			public void onClickListener(View view) {
				Intent _intent = new Intent(AddTerminalActivity.this,ScanActivity.class);
				_intent.putExtra("saoma", true);
				startActivityForResult(_intent,1);
			}
		});
		
		final PreferenceStore preferences =new PreferenceStore(this,"CarGps");
		final RelativeLayout rl=(RelativeLayout)findViewById(R.id.zhezhao);
		Button complete=(Button)findViewById(R.id.complete);
		
		//显示指导界面
		if(preferences.getBoolean("zhezhao")){//已看过指导界面则隐藏
			rl.setVisibility(View.GONE);
		}else{
			rl.setVisibility(View.VISIBLE);
		}
		rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//关闭指导界面
				rl.setVisibility(View.GONE);
				preferences.putBoolean("zhezhao", true);
			}
		});
        rl.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
            public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch unconsumed, so the overlay's click listener
				// still fires.
				return false;
			}
        });
        complete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the overlay is showing, a press here only hides it and does not store the
				// flag, so it comes back on the next visit.
				if(rl.isShown()) {
					rl.setVisibility(View.GONE);
				}else{
					Animation animation = AnimationUtils.loadAnimation(AddTerminalActivity.this, R.anim.shake);
					EditText tname = (EditText) findViewById(R.id.term_name);
					EditText sn =(EditText) findViewById(R.id.term_imei);
					tnameValue = tname.getText().toString();
					snValue = sn.getText().toString();				
					if("".equals(tnameValue)){
						tname.startAnimation(animation);
						Toast.makeText(AddTerminalActivity.this, "请输入设备名称", Toast.LENGTH_LONG).show();				
					}else {
						// The name may hold only hyphens, ASCII letters, digits and characters
						// from 一 to 龥. For example, "car-01" passes and "car 01" fails because of
						// the space.
						if (!tnameValue.matches("^[\\-A-Za-z0-9一-龥]+$")) {
							tname.startAnimation(animation);
							Toast.makeText(AddTerminalActivity.this, "设备名称不能包含特殊字符", Toast.LENGTH_LONG).show();
						}else {
							if ("".equals(snValue)) {
								sn.startAnimation(animation);
								Toast.makeText(AddTerminalActivity.this, "请输入sn号码", Toast.LENGTH_LONG).show();
							}else {
								// The SN must be one or more decimal digits: "860123456789"
								// passes, "86-0123" does not.
								if(!snValue.matches("^\\d+$")){
									sn.startAnimation(animation);
									Toast.makeText(AddTerminalActivity.this, "输入sn号码有误,请重新输入", Toast.LENGTH_LONG).show();
								}else {
									// 添加设备操作
									new Thread(new Runnable() {
										
										@Override
										public void run() {
											if ("".equals(tnameValue)) {
												tnameValue = "trk-" + snValue.substring(snValue.length()-5,snValue.length());
											}
											SoapObject so = WebService3.addTer(app.getUserID(), snValue, tnameValue, "android");
											if (so != null) {
												Message msg = addTerminalHandler.obtainMessage();
												msg.obj = so;
												msg.what = ProcessStatus.Add_Terminal_Result;
												addTerminalHandler.sendMessage(msg);
											} else {
												// A null result is reported by posting the toast
												// through the handler, since this code runs on the
												// worker thread.
												addTerminalHandler.post(new Runnable() {
													@Override
													public void run() {
														Toast.makeText(AddTerminalActivity.this, "添加失败，请检查网络后重试", Toast.LENGTH_LONG).show();
													}
												});
											}
										}
									}).start();
								}
							}
						}
					}
				}
			}
		});
	}
	
	//扫一扫返回结果的处理
	@Override                 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	    super.onActivityResult(requestCode, resultCode, data);  
	  
	    // Only request code 1 is handled, which is the scan started from the title bar. A
	    // cancelled scan leaves both fields untouched.
	    switch (requestCode) {  
	        case 1:  
	            if (resultCode == RESULT_OK) {  
	                Bundle bundle = data.getExtras();  
	                EditText sn = (EditText) AddTerminalActivity.this.findViewById(R.id.term_imei);
	                EditText tname = (EditText) AddTerminalActivity.this.findViewById(R.id.term_name);
	                String snValue = bundle.getString("SCAN_RESULT");
	                sn.setText(snValue);
	                // The name becomes "trk-" plus the last five characters of the SN, e.g.
	                // "860123456789" gives "trk-56789". Math.max keeps the start at zero, so "123"
	                // gives "trk-123".
	                tname.setText("trk-" + snValue.substring(Math.max(0, sn.length()-5),sn.length()));
	                
	                Toast.makeText(AddTerminalActivity.this, bundle.getString("SCAN_RESULT"), Toast.LENGTH_SHORT)  
	                        .show();  
	            }  
	            break;  
	    }  
	}

	/**
	 * Runs on the main thread, called from AddTerminalHandle. It unwraps the reply two levels and
	 * reads the inner object's first property as a status code. "1" means success; "0", "3", "4"
	 * and "5" each show a centred toast; any other code shows nothing.
	 */
	public void addTerminalResult(SoapObject so){
		if (so != null) {
			System.out.println("addsoap:" + so);
			SoapObject temp = (SoapObject) so.getProperty(0);
			so = (SoapObject) temp.getProperty(0);
			String res = so.getProperty(0).toString();
			if ("0".equals(res)) {//不属于本平台
				Toast mt = Toast.makeText(this, "设备不属于本平台", Toast.LENGTH_LONG);
				mt.setGravity(Gravity.CENTER, 0, 0);
				mt.show();				
			}else if ("1".equals(res)) {
				userId = MainApplication.getInstance().getUserID();
				String contents = "android用户" + userId + "添加设备sn:" + snValue + "设备名称:" + tnameValue;
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						// Records the addition in the server log with type 17 on its own thread,
						// so navigation does not wait for the call.
						WebService2.addinfophone(userId, contents,17);
					}
				}).start();
				String info = "设备添加成功,请确保设备安装位置上方无金属覆盖物,首次定位时建议您行驶或移动一小段路程!";
				String success = ((SoapObject) so.getProperty(1)).getProperty(0).toString();
				// ksoap2 renders an empty element as "anyType{}". The second property replaces the
				// default success text only when it holds real text.
				if (!"anyType{}".equals(success) && !"".equals(success)) {
					info = success;
				}
				CToast mt = CToast.makeText(this,info,10000);
				mt.setGravity(Gravity.CENTER,0,-300);
			    mt.show();	
				Intent it =new Intent(AddTerminalActivity.this, MainTabActivity.class);
				it.putExtra("previous", "add");
				startActivity(it);
				finish();
			}else if ("3".equals(res)) {//添加出错
				Toast mt = Toast.makeText(this, "添加出错，请联系售后人员", Toast.LENGTH_LONG);
				mt.setGravity(Gravity.CENTER, 0, 0);
				mt.show();
			}else if ("4".equals(res)) {//设备名已存在
				Toast mt = Toast.makeText(this, "您输入的设备名已存在，请重新添加", Toast.LENGTH_LONG);
				mt.setGravity(Gravity.CENTER, 0, 0);
				mt.show();
			}else if("5".equals(res)){//设备已被使用
				Toast mt = Toast.makeText(this, "此设备已被使用，请勿重复添加", Toast.LENGTH_LONG);
				mt.setGravity(Gravity.CENTER, 0, 0);
				mt.show();
			}
		}
	}
	
	/**
	 * Carries work from the worker threads back to the UI. The start and over messages show and
	 * dismiss a horizontal progress dialog, and the result message passes the SOAP object to the
	 * activity.
	 */
	class AddTerminalHandle extends Handler {
		private AddTerminalActivity activity;
		private ProgressDialog pb;
		
		public AddTerminalHandle(AddTerminalActivity activity) {
			this.activity = activity;
			pb = new ProgressDialog(activity);
		}

		public AddTerminalHandle(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case ProcessStatus.getdatastart:
					pb.setMessage("正在获取数据,请稍后!");
					pb.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pb.show();
					break;
				case ProcessStatus.getdataover:
					pb.dismiss();
					break;
				case ProcessStatus.Add_Terminal_Result:
					activity.addTerminalResult((SoapObject) msg.obj);
					break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		Intent _intent=new Intent(AddTerminalActivity.this, LoginActivity.class); 
		if (flag) {
			_intent = new Intent(AddTerminalActivity.this,MainTabActivity.class);
			_intent.putExtra("firstFlag", false);
		}
		startActivity(_intent);
		finish();
	}
}
