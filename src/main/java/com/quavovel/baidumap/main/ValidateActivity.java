/*
 * Handles the verification step of password recovery for the tel and username passed in the
 * intent. getValidateCode starts a 60-second countdown on the get_code label and requests a code
 * on a worker thread. validate checks the typed code on a worker thread and posts 91300 with the
 * username or 91200 to MyHandler. MyHandler opens FindPwdActivity or shows a failure toast. flag,
 * time and timer are shared between the click handler and the countdown callbacks.
 */
package com.quavovel.baidumap.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.net.WebService3;
import com.quavovel.baidumap.ui.activity.FindPwdActivity;
import com.quavovel.baidumap.ui.activity.FindPwdFirstActivity;

import org.ksoap2.serialization.SoapObject;

public class ValidateActivity extends Activity {

	@Bind(R.id.validate_code)
	EditText code;
	@Bind(R.id.get_code)
	TextView tx_code;
	@Bind(R.id.real_user)
    TextView tx_user;
	public String username;
	public String tel;
	/**
	 * Label counter: onTick shows the current value and then decrements it; onFinish resets it to
	 * 60.
	 */
	public int time = 60;
	/**
	 * True while a new code may be requested; the click sets it false and onFinish sets it true
	 * again.
	 */
	public boolean flag = true;
	public CountDownTimer timer;
	MyHandler myHandler;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.validate_tel);
		ButterKnife.bind(this);
		myHandler = new MyHandler(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		bundle.getString("vid");
		tel = bundle.getString("tel");
		username = bundle.getString("username");
		
		tx_user.setText(username);
		
		// 61000 ms with 1000 ms ticks, so the label counts down from "60s" before onFinish
		// restores the send text.
		timer = new CountDownTimer(61000, 1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				tx_code.setText(time-- +"s");
			}
			
			@Override
			public void onFinish() {
				tx_code.setText("发送验证码");
				tx_code.setEnabled(true);
				flag = true;
				time = 60;
			}
		};
	}

	@OnClick(R.id.get_code)
	void getValidateCode() {
		// While the countdown runs, flag is false, so repeat clicks are ignored.
		if(flag){
		timer.start();
		tx_code.setEnabled(false);
		flag = false;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				SoapObject soapObject = WebService3.resetPwdYZM(tel, username);
				if(soapObject!=null){
					SoapObject temp = (SoapObject) soapObject.getProperty(0);
					SoapObject temp2 = (SoapObject) temp.getProperty(0);
					String result = temp2.getProperty(0).toString();
					if("1".equals(result)){
					}
				}
			}
		}).start();
		}
	}
	@OnClick(R.id.validate)
	void validate() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String yzm = code.getText().toString();
				
				SoapObject soapObject = WebService3.resetPwdYZMCheck(tel, username, yzm);
				// A null reply posts nothing, so the user gets no message.
				if(soapObject!=null){
					SoapObject temp = (SoapObject) soapObject.getProperty(0);
					SoapObject temp2 = (SoapObject) temp.getProperty(0);
					String result = temp2.getProperty(0).toString();
					if("1".equals(result)){
						
						Message msg = myHandler.obtainMessage();
						msg.what = 91300;
						msg.obj = username;
						myHandler.sendMessage(msg);
					}else{
						myHandler.sendEmptyMessage(91200);
					}
				}
			
			}
		}).start();
			
	}
	
	@Override
	public void onBackPressed() {
		startActivity(new Intent(ValidateActivity.this, FindPwdFirstActivity.class));
		finish();
	}
	
	class MyHandler extends Handler{
		ValidateActivity activity;
		
        public MyHandler(ValidateActivity activity) {
			super();
			this.activity = activity;
		}
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 91200:
				Toast.makeText(activity, "验证失败!", Toast.LENGTH_LONG).show();
				break;
			case 91300:
				// If the activity is already finishing, the message is dropped and no second
				// FindPwdActivity is started.
				if (activity.isFinishing()) {
					break;
				}
				Intent _intetn = new Intent();
				_intetn.setClass(ValidateActivity.this, FindPwdActivity.class);
				_intetn.putExtra("account", msg.obj.toString());
				ValidateActivity.this.startActivity(_intetn);
				// Stopping the timer first keeps onFinish from touching the label after the screen
				// closes.
				timer.cancel();
			    activity.finish();
				break;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields; the timer is cancelled so no later tick touches them.
		ButterKnife.unbind(this);
		timer.cancel();
		
	}

}
