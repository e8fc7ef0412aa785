/*
 * Hosts the device list screen. A custom title bar has a message button and a sort popup, the
 * content container holds a TrackFragment and the toolbar container holds a ToolbarFragment. The
 * fragments and the toolbar call back into startMonitor, cancelMonitor, getPopup and
 * addTerminalDialog. To add a device, a dialog checks the input, and a worker thread stores the
 * web service reply in the shared soapResult field before posting a message to a MainTabHandler;
 * addTerminalResult then reads that field. The dialog stays open on bad input by switching its
 * private mShowing flag through reflection. The back key asks for confirmation, then finishes
 * every registered context and kills the process.
 */
package com.quavovel.baidumap.main;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mapapi.BMapManager;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.ui.activity.MessageActivity;
import com.quavovel.baidumap.ui.activity.ScanActivity;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.fragment.ToolbarFragment;
import com.quavovel.baidumap.fragment.TrackFragment;
import com.quavovel.baidumap.handler.MainTabHandler;
import com.quavovel.baidumap.model.Constant;
import com.quavovel.baidumap.net.WebService2;
import app.common.PreferenceStore;
import com.quavovel.baidumap.ui.view.TitleView;
import com.quavovel.baidumap.ui.view.TitleView.OnLeftClickListener;
import com.quavovel.baidumap.ui.view.TitleView.OnRightClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.ksoap2.serialization.SoapObject;

public class MainTabActivity extends Activity {
	private LinearLayout contentView;
	private LinearLayout toolbarView;
	
	TitleView titleView;

	public TextView titleText_tv;

	public TextView titleSave_btn;

	public Button titleBack_btn;
	
	private int toolbarFragmentId;
	
	/**
	 * Created only when the add-device dialog is built, so it is null until addTerminalDialog
	 * runs.
	 */
	private PreferenceStore perenceHelper = null;

	/**
	 * Holds the "previous" intent extra, which is passed on to TrackFragment as an argument; it is
	 * null when the extra is absent.
	 */
	private String firstFlag = "";
	/**
	 * 添加设备对话框
	 */
	private AlertDialog fenceDialog;
	/**
	 * Root view of the add-device dialog. It is kept so onActivityResult can write a scanned SN
	 * into the same fields after the scanner returns.
	 */
	private View layout;
	private MainApplication mainApp = MainApplication.getInstance(); 
	/**
	 * Read once from the application singleton when the activity is constructed; being final, a
	 * later change in the application is not picked up.
	 */
	private final String username = mainApp.getUserName();
	private final String pwd = mainApp.getMd5pwd();
	private String userId;
	/**
	 * Written by the worker thread in addTerminalDialog and read by addTerminalResult; it stays
	 * null until a call has returned a value.
	 */
	private SoapObject soapResult; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);
		// The system action bar is hidden because TitleView provides the title bar instead.
		ActionBar ab = getActionBar();
		ab.hide();
		
		//界面切换动画
		overridePendingTransition(R.anim.translucent_enter,
				R.anim.translucent_exit);
		
		initMainView();
		
		titleView = (TitleView) findViewById(R.id.title_view);
		titleView.setCenterText("设备列表");
		titleView.setLeftImage(R.drawable.alarm);
		titleView.setRightImage(R.drawable.sort_img);
		titleView.setLeftbtnClickListener(new OnLeftClickListener() {
			
			@Override
			public void onClickListener(View ImageButton) {
				Intent _intent = new Intent();
				_intent.setClass(MainTabActivity.this, MessageActivity.class);
				startActivity(_intent);
				// Finishes this activity after starting MessageActivity, so it does not stay
				// underneath on the back stack.
				finish();
			}
		});
		titleView.setRightBtnClickListener(new OnRightClickListener() {
			
			@Override
			public void onClickListener(View ImageButton) {
				//popupwindow
				View popuView = getLayoutInflater().inflate(R.layout.popuwindow, null);
				// Focusable and outside-touchable, so a tap outside or the back key dismisses the
				// sort menu.
				final PopupWindow mPopupWindow = new PopupWindow(popuView, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, true);
				mPopupWindow.setFocusable(true);
				mPopupWindow.setOutsideTouchable(true);
				mPopupWindow.update();
				//设置背景，popupwindow才会响应回退键
				mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.popup_bg));
				mPopupWindow.showAsDropDown(ImageButton);
				TextView sortbytime = (TextView) popuView.findViewById(R.id.track_details);
				sortbytime.setText("按时间排序");
				sortbytime.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mPopupWindow.dismiss();
						android.app.FragmentManager fragmentManager = getFragmentManager();
						// Assumes base_content holds the TrackFragment added by getMainContent;
						// any other fragment there makes the cast fail.
						TrackFragment temp = ((TrackFragment) fragmentManager
								.findFragmentById(R.id.base_content));
						temp.sortedByTime();
					}
				});
				TextView sortbyname = (TextView) popuView.findViewById(R.id.terminal_transfer);
				sortbyname.setText("按名称排序");
				sortbyname.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mPopupWindow.dismiss();
						android.app.FragmentManager fragmentManager = getFragmentManager();
						TrackFragment temp = ((TrackFragment) fragmentManager
								.findFragmentById(R.id.base_content));
						temp.sortedByName();
					}
				});
			}
		});
		Intent intent = getIntent();
		// Read before getMainContent, which passes it into the fragment's arguments.
		firstFlag = intent.getStringExtra("previous");
       
		// 获取内容fragment
		getMainContent();
		// 获取工具栏fragment
		getToolbarAcy();
		// 设置推送别名
		JPushInterface.setAlias(getApplicationContext(), username, new TagAliasCallback(){
			@Override
			public void gotResult(int code, String alias,
					Set<String> tags) {
				
			}
		});
	}

	/**
	 * 开始监管后的界面变化
	 */
	public void startMonitor() {
		// Puts the title bar into confirm mode: pressing set_fence tells the toolbar fragment to
		// start monitoring, and clearing goFlage changes the track fragment's behaviour while
		// monitoring is being set up.
		titleView.setRightText("确定");
		TextView mok = (TextView) titleView.findViewById(R.id.set_fence);
		mok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ToolbarFragment tf = (ToolbarFragment) getFragmentManager().findFragmentById(
						R.id.base_toolbar);
				tf.startMon();
			}
		});
		android.app.FragmentManager fragmentManager = getFragmentManager();
		TrackFragment temp = ((TrackFragment) fragmentManager
				.findFragmentById(R.id.base_content));
		temp.goFlage = false;
	}
	/**
	 * 取消监管后界面变化的还原
	 */
	public void cancelMonitor() {
		// Undoes startMonitor by hiding the confirm text and showing the sort button again, then
		// tells the track fragment to cancel monitoring.
		TextView mok = (TextView) titleView.findViewById(R.id.set_fence);
		mok.setVisibility(View.GONE);
		titleView.findViewById(R.id.title_right_button).setVisibility(View.VISIBLE);
		android.app.FragmentManager fragmentManager = getFragmentManager();
		TrackFragment temp = ((TrackFragment) fragmentManager
				.findFragmentById(R.id.base_content));
		temp.cancelMon(true);
	}
	private void initMainView() {
		contentView = (LinearLayout) findViewById(R.id.base_content);
		toolbarView = (LinearLayout) findViewById(R.id.base_toolbar);
	}
	/**
	 * 获取内容区域fragment，用户显示设备位置
	 */
	private void getMainContent() {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		TrackFragment track = new TrackFragment();
		Bundle bundle = new Bundle();
		bundle.putString("previous", firstFlag);
		track.setArguments(bundle);
		ft.add(R.id.base_content, track);
		// onBackPressed below does not call super, so the back key never pops these back-stack
		// entries.
		ft.addToBackStack(null);
		ft.commit();
	}
	/**
	 * 获取工具栏fragment，用户对设备进行操作
	 */
	private void getToolbarAcy() {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ToolbarFragment tf = new ToolbarFragment();
		ft.add(R.id.base_toolbar, tf);
		toolbarFragmentId = tf.getId();
		ft.addToBackStack(null);
		ft.commit();
	}
	/**
	 * 返回布局中的popup
	 */
	public PopupWindow getPopup() {
		// Builds a full-screen, non-focusable cover popup that keeps the soft keyboard visible;
		// the caller must show it. The second background call replaces the first.
		View popuView = getLayoutInflater().inflate(R.layout.popup_cover, null);
		PopupWindow mPopupWindow = new PopupWindow(popuView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, false);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.set_fence_bg));
		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		return mPopupWindow;
	}
	/**
	 * 返回键：确认后退出应用
	 */
	@Override
	public void onBackPressed() {
		
		SharedPreferences orderPreferences = getSharedPreferences(Constant.gpsorder, Context.MODE_PRIVATE);
		// Writes every key and value of the gpsorder preferences to standard output before the
		// exit prompt appears.
		Map<String, Boolean> orderMap = (Map<String, Boolean>) orderPreferences.getAll();
		Set<Entry<String, Boolean>> set = orderMap.entrySet();
		Iterator<Entry<String, Boolean>> iterator = set.iterator();
		while (iterator.hasNext()) {
			Entry<String, Boolean> entry = iterator.next();
			System.out.println(entry.getKey());
			System.out.println(entry.getValue());
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示").setMessage("您确定要退出示例车载客户端吗？").setIcon(
				R.drawable.dialog_information);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			
				 // Stops each registered Service and finishes every other registered context,
				 // destroys the map manager, and finishes this activity, all before the process is
				 // killed so that each cleanup step runs first.
				 MainApplication app = (MainApplication) getApplication();
		         ArrayList<Context> list = app.getContextList();
		         if (list != null) {
		             // Any registered context that is not a Service is cast to Activity, so a
		             // context of another kind throws ClassCastException.
		             for (Context context : app.getContextList()) {		            
		            	 if (context instanceof Service) {
		            		 	((Service) context).stopSelf();
		            	 } else {
		            		 ((Activity) context).finish();
		            	 }
		             }
		         }
		         if (mainApp.mBMapManager != null) {
		                mainApp.mBMapManager.destroy();
		         }
		         MainTabActivity.this.finish();
		         //清理掉进程
		         android.os.Process.killProcess(android.os.Process.myPid());   
		         System.exit(0);
		       
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
		// With both flags off, only the two buttons can close the prompt.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
	}
	/**
	 * snValue and tnameV are shared between the dialog, its worker thread and addTerminalResult,
	 * which puts them into the log message after a successful add.
	 */
	private String snValue;
	private String tnameV;
	public void addTerminalDialog() {
		//注册设备点击弹出对话框
		layout = getLayoutInflater().inflate(R.layout.add_terminal,
				null);
		EditText current_id = (EditText) layout
				.findViewById(R.id.current_id);
		userId = mainApp.getUserID();
		perenceHelper = new PreferenceStore(this, "CarGps");
		// The current account name is shown in a read-only field.
		current_id.setText(username);
		current_id.setEnabled(false);
		final EditText tname = (EditText) layout.findViewById(R.id.tname);
		final EditText sn = (EditText) layout.findViewById(R.id.mysn);
		
		final Animation animation = AnimationUtils.loadAnimation(MainTabActivity.this, R.anim.shake);
		fenceDialog = new AlertDialog.Builder(
				MainTabActivity.this).setTitle("添加设备")
				.setView(layout).setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								openClose(dialog);
							}
						})
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog,
									int which) {
								// Checks run in this order: name empty, name characters, SN empty,
								// SN digits. The name allows ASCII letters, digits, hyphens and
								// CJK ideographs from 4e00 to 9fa5, so "car-01" passes and "car
								// 01" fails on the space. The SN must be digits only, so "86123"
								// passes and "86a" fails.
								final String tnameValue = tname.getText().toString();
								snValue = sn.getText().toString();
								if("".equals(tnameValue)) {
									tname.startAnimation(animation);
									Toast.makeText(MainTabActivity.this, "请输入设备名称", Toast.LENGTH_LONG).show();
									// banClose sets mShowing to false, so the dismissal that
									// follows a button click finds the dialog not showing and
									// leaves it on screen with the typed text kept.
									banClose(dialog);
								} else if(!tnameValue.matches("^[\\-A-Za-z0-9\u4e00-\u9fa5]+$")) {
									tname.startAnimation(animation);
									Toast.makeText(MainTabActivity.this, "设备名称不能包含特殊字符", Toast.LENGTH_LONG).show();
									banClose(dialog);
								}else if("".equals(snValue)) {
									sn.startAnimation(animation);
									Toast.makeText(MainTabActivity.this, "请输入sn号码", Toast.LENGTH_LONG).show();
									banClose(dialog);
								}else if(!snValue.matches("^\\d+$")) {
									sn.startAnimation(animation);
									Toast.makeText(MainTabActivity.this, "输入sn号码有误,请重新输入", Toast.LENGTH_LONG).show();
									banClose(dialog);
								} else {
									// Sets mShowing back to true so that this click dismisses the
									// dialog as usual.
									openClose(dialog);
									// Created on the UI thread, so the message the worker sends is
									// handled there once the web call returns.
									final MainTabHandler mth = new MainTabHandler(MainTabActivity.this);
				                     new Thread(new Runnable() {
											
											@Override
											public void run() {
												tnameV = tnameValue;
												if("".equals(tnameV)) {
													tnameV = "bcx-" + snValue.substring(sn.length()-5, sn.length());
												}
												// The network call runs on the worker thread so the
												// UI thread is not blocked.
												soapResult = WebService2.addTerminal(snValue, userId, tnameV, 11);
												mth.sendEmptyMessage(ProcessStatus.Add_Terminal_Result);
											}
									}).start();
								}
								
							}
						}).create();
		fenceDialog.show();
		fenceDialog.setCanceledOnTouchOutside(false);
		fenceDialog.setCancelable(false);
		// The scanner opens ScanActivity with request code 1; its result is handled in
		// onActivityResult, which fills this same layout.
		Button scanner = (Button) layout.findViewById(R.id.saoma);
		scanner.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainTabActivity.this,ScanActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 1);
			}
		});
	}
	/**
	 * Reads the status string three nesting levels down in the SOAP reply. Codes "1" to "7" each
	 * show a centred toast, any other code shows nothing, and a null reply is ignored.
	 */
	public void addTerminalResult() {
		String temp = "";
		if(soapResult != null) {
			SoapObject result = (SoapObject) soapResult.getProperty(0);
			SoapObject res = (SoapObject)result.getProperty(0);
			temp = res.getProperty(0).toString();
			if("1".equals(temp)) {
				Toast mt = Toast.makeText(this, "设备名不支持特殊符号且长度为2-16位", Toast.LENGTH_LONG);
				mt.setGravity(Gravity.CENTER, 0, 0);
				mt.show();
			} else if("2".equals(temp)) {
				// On success ("2"), the add is logged to the server on a separate thread, and the
				// toast does not wait for that call.
				final String contents = "android用户"+userId+"添加设备sn:"+snValue+"设备名称:"+tnameV;
				 new Thread(new Runnable() {
						
						@Override
						public void run() {
							WebService2.addinfophone(userId,	
									contents, 17);
						}
				}).start();
				Toast mt = Toast.makeText(this, "设备添加成功", Toast.LENGTH_LONG);
				mt.setGravity(Gravity.CENTER, 0, 0);
				mt.show();
				//刷新修改后页面
				Intent it = new Intent(MainTabActivity.this,MainTabActivity.class);
				startActivity(it);
				this.finish();
			} else if("3".equals(temp)) {
				Toast mt = Toast.makeText(this, "添加出错，请联系售后人员", Toast.LENGTH_LONG);
				mt.setGravity(Gravity.CENTER, 0, 0);
				mt.show();
			} else if("4".equals(temp)) {
				Toast mt = Toast.makeText(this, "您输入的设备名已存在，请重新添加", Toast.LENGTH_LONG);
				mt.setGravity(Gravity.CENTER, 0, 0);
				mt.show();
			} else if("5".equals(temp)) {
				Toast mt = Toast.makeText(this, "此设备已被使用，请勿重复添加", Toast.LENGTH_LONG);
				mt.setGravity(Gravity.CENTER, 0, 0);
				mt.show();
			} else if("6".equals(temp)) {
				Toast mt = Toast.makeText(this, "您输入的IMEI(SN)号不属于本平台，无法添加", Toast.LENGTH_LONG);
				mt.setGravity(Gravity.CENTER, 0, 0);
				mt.show();
			} else if("7".equals(temp)) {
				Toast mt = Toast.makeText(this, "IMEI(SN)号必须为数字", Toast.LENGTH_LONG);
				mt.setGravity(Gravity.CENTER, 0, 0);
				mt.show();
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if(resultCode==RESULT_OK){
				// Relies on fenceDialog and layout created by addTerminalDialog, and assumes data
				// carries a SCAN_RESULT extra whenever resultCode is RESULT_OK.
				Bundle bundle = data.getExtras();
				//dialog显示代码
				fenceDialog.show();
				EditText sn = (EditText) layout.findViewById(R.id.mysn);
				final EditText tname = (EditText) layout.findViewById(R.id.tname);
				// For example, "861234567890" becomes the default name "bcx-67890", and a
				// three-character scan "123" becomes "bcx-123" because Math.max keeps the start
				// index at zero.
				String snValue = bundle.getString("SCAN_RESULT");
				sn.setText(snValue);
				// 默认名称取扫描结果的后五位，结果不足五位时取全部
				tname.setText("bcx-" + snValue.substring(Math.max(0, sn.length()-5),sn.length()));
				Toast.makeText(MainTabActivity.this,
						bundle.getString("SCAN_RESULT"), Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Sets the mShowing field declared on the direct superclass of the dialog's class. Any
	 * reflection error is only printed, and the dialog then closes as usual.
	 */
	private void banClose(DialogInterface dialog) {
		try {  
	         Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");  
	         field.setAccessible(true);  
	         field.set(dialog, false);  
	      } catch (Exception e) {  
	         e.printStackTrace();  
	      }  
	}
	/**
	 * The inverse of banClose: marking the dialog as showing again lets the pending dismissal
	 * actually close it.
	 */
	private void openClose(DialogInterface dialog) {
		try {  
	         Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");  
	         field.setAccessible(true);  
	         field.set(dialog, true);  
	      } catch (Exception e) {  
	         e.printStackTrace();  
	      }  
	}
}
