/*
 * Creates a sub-account under the current user. The add button checks name, password,
 * confirmation, optional email and optional mobile in turn, stopping at the first failure with a
 * shake animation and a toast. It then sends the password's MD5, the local IP and the parent user
 * ID from a worker thread. The result comes back through AddUserHandler on the main thread. On
 * success or back, the screen goes to TerminalTransferActivity when the flag is
 * "TerminalTransfer", otherwise to AccountActivity.
 */
package com.quavovel.baidumap.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.application.MainApplication;
import app.common.AppUtils;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.net.WebService2;
import com.quavovel.baidumap.ui.view.TitleView;

import org.ksoap2.serialization.SoapObject;

public class AddUserActivity extends Activity {
	
	private AddUserHandler AddUserHandler;
	private MainApplication app = MainApplication.getInstance();
	private final String username = app.getUserName();
	private final String pwd = app.getMd5pwd();
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.add_user);
		overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit);
		// Bound to the looper of the thread running onCreate, which is the main thread, so
		// handleMessage can touch the UI.
		AddUserHandler = new AddUserHandler(Looper.myLooper(), this);

		
		//头部
		TitleView titleView = (TitleView)findViewById(R.id.title_view9);
		titleView.removeRight();
		titleView.setCenterText("添加子账号");
		titleView.setLeftbtnClickListener(new TitleView.OnLeftClickListener() {
			
			@Override
			public void onClickListener(View view) {
				goFrontActivity();
			}
		});
		
		System.out.println(getTaskId()+"----");
		
		Button btn_ok = (Button) this.findViewById(R.id.bt_register);
		btn_ok.setText("添加");
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Animation animation = AnimationUtils.loadAnimation(AddUserActivity.this, R.anim.shake);
				final EditText vipName = (EditText) findViewById(R.id.vip_name);//帐号
				final EditText vipPwd = (EditText) findViewById(R.id.vip_pwd);//密码
				EditText vipRepwd = (EditText) findViewById(R.id.vip_repwd);//再次确认密码
				EditText vipEmail = (EditText) findViewById(R.id.vip_email);//邮箱
				EditText vipTel = (EditText) findViewById(R.id.vip_tel);//电话
				final String vname = vipName.getText().toString();//获取帐号
				final String vpwd = vipPwd.getText().toString();//获取密码
				String vrepwd = vipRepwd.getText().toString();//获取再次确认密码
				final String vemail = vipEmail.getText().toString();//获取邮箱
				final String vtel = vipTel.getText().toString();//获取电话
				final String parent = app.getUserID();
				if ("".equals(vname)) {
					vipName.startAnimation(animation);
					Toast.makeText(AddUserActivity.this, "请输入用户名!",1000).show();
					return;
				} else if (!vname.matches("^[a-zA-Z0-9_一-龥]+$")|| vname.length() < 2 || vname.length() > 16) {
					vipName.startAnimation(animation);
					Toast.makeText(AddUserActivity.this,"用户名由字母、数字、汉字、下划线组成,建议长度2~16.",1000).show();
					return;
				}

				if ("".equals(vpwd)) {//判断该参数值是否为空串
					vipPwd.startAnimation(animation);
					Toast.makeText(AddUserActivity.this, "请输入密码!",1000).show();
					return;
				} else if (!vpwd.matches("[0-9a-zA-Z]+")|| vpwd.length() < 5 || vpwd.length() > 10) {
					vipPwd.startAnimation(animation);
					Toast.makeText(AddUserActivity.this,"登入密码建议由5~10个字母、数字组成.",1000).show();
					return;
				}

				if (!vpwd.equals(vrepwd)) {
					vipRepwd.startAnimation(animation);
					Toast.makeText(AddUserActivity.this,"两次密码输入不一致!",1000).show();
					return;
				}

				// The email is optional, so an empty field skips this check.
				if (!"".equals(vemail) && !vemail.matches("((?<=^)|(?<=\\s))[-\\w]+([-.]\\w+)*@\\w+([-.]\\w+)*\\.([A-Za-z])+")) {
					vipEmail.startAnimation(animation);
					Toast.makeText(AddUserActivity.this,"输入邮箱格式不正确!",1000).show();
					return;
				}

				// Eleven digits. The first three are 13, 14, 17, 18 or 19 plus any digit, or 15
				// plus any digit but 4 ([^4\D]); eight more digits follow. "13812345678" passes
				// and "15412345678" fails.
				String p = "^((13[0-9])|(14[0-9])|(15[^4\\D])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
				if (!"".equals(vtel) && !vtel.matches(p) ) {
					vipTel.startAnimation(animation);
					Toast.makeText(AddUserActivity.this, "输入手机号码有误!",1000).show();
					return;
				}
				String ip = AppUtils.getLocalIpAddress();
				// Everything from "%" on is dropped, such as an IPv6 scope suffix: "fe80::1%wlan0"
				// becomes "fe80::1".
				if (ip.contains("%")) {
					int index = ip.indexOf("%");
					ip = ip.substring(0, index);
				}
				final String lastIP = ip;
				// Only the upper-case MD5 of the password is sent; the plain value stays on the
				// device.
				final String md5pwd = AppUtils.MD5(vpwd).toUpperCase();
				new Thread(new Runnable() {
					@Override
					public void run() {
						System.out.println(vname+vemail+vtel+lastIP+parent);
						SoapObject so = WebService2.addChildVip(vname,md5pwd,vemail,vtel,"www.gps-platform.example",lastIP,parent);
						System.out.println(so);
						if (so != null) {
							// The reply is unwrapped two levels. Only the exact string "True"
							// counts as success; any other value, or a null reply, sends
							// add_user_failed.
							SoapObject object = (SoapObject) so.getProperty(0);
							object =(SoapObject) object.getProperty(0);
							String res = object.getProperty(0).toString();
							if ("True".equals(res)) {//正常添加
								String contents = "android用户"+ vname +"注册";
								new Thread(new Runnable() {
									@Override
									public void run() {
										// Logged with user ID "0" and type 17 on its own thread,
										// so the success message does not wait for it.
										WebService2.addinfophone("0",contents,17);
									}
								}).start();
								AddUserHandler.sendEmptyMessage(ProcessStatus.add_user_success);
							}else{
								AddUserHandler.sendEmptyMessage(ProcessStatus.add_user_failed);
							}
						}else {
							AddUserHandler.sendEmptyMessage(ProcessStatus.add_user_failed);
						}
					}
				}).start();
			}
		});
	}

	public void addUserSuccess(){
		Toast.makeText(this, "新账户添加成功", Toast.LENGTH_SHORT).show();
		final Intent _intent;
		// When coming from terminal transfer, the current ID, terminal and VIP ID extras are
		// copied back so that screen reopens with the same selection.
		if ("TerminalTransfer".equals(getIntent().getStringExtra("flag"))) {//子账号操作
			Intent it = getIntent();
			_intent =new Intent(AddUserActivity.this, TerminalTransferActivity.class);
			_intent.putExtra("currentId", it.getStringExtra("currentId"));
			_intent.putExtra("currentTerminal", it.getStringExtra("currentTerminal"));
			_intent.putExtra("vipId", it.getStringExtra("vipId"));
		}else{
			_intent = new Intent(AddUserActivity.this,AccountActivity.class);
		}
		startActivity(_intent);
		finish();
	}
	@Override
	public void onBackPressed() {
		goFrontActivity();
	}
	/**
	 * Used by the title back button and the system back key. Unlike the success path, it also
	 * passes the application's role ID.
	 */
	private void goFrontActivity(){
		if ("TerminalTransfer".equals(getIntent().getStringExtra("flag"))) {
			Intent _intent = getIntent();
			Intent it = new Intent(this, TerminalTransferActivity.class);
			it.putExtra("currentId", _intent.getStringExtra("currentId"));
			it.putExtra("currentTerminal", _intent.getStringExtra("currentTerminal"));
			it.putExtra("vipId", _intent.getStringExtra("vipId"));
			it.putExtra("roleId", app.getRoleId());
			startActivity(it);
		}else{
			startActivity(new Intent(this, AccountActivity.class));
		}
		finish();
	}
	
	class AddUserHandler extends Handler {
		private AddUserActivity activity;
		public AddUserHandler(Looper looper, AddUserActivity parentActivity) {
			super(looper);
			activity = parentActivity;
		}
		public AddUserHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ProcessStatus.add_user_success:
				activity.addUserSuccess();					
				break;
			case ProcessStatus.add_user_failed:
				Toast.makeText(activity, "新账户添加失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;

			}
		}
	}
}
