/*
 * Shows the current account: reads the stored account name from the "CarGps" preferences and fills
 * the title bar and account label. Both buttons share one click listener. The add-account button
 * shows only for some role IDs held by the application object. Back, from the title or the system
 * key, returns to MoreActivity and finishes this screen.
 */
package com.quavovel.baidumap.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.activity.LoginActivity;
import com.quavovel.baidumap.application.MainApplication;
import app.common.PreferenceStore;
import com.quavovel.baidumap.ui.view.TitleView;

public class AccountActivity extends Activity{
	/*App*/
	private MainApplication app;
	/*完成按钮*/
	private Button btnOk = null;
	/*显示账号名*/
	private TextView scarid_tv = null;
	/*账户名字*/
	private TextView scarName_tv = null;
	/*切换账号按钮*/
	private Button changeActBtn = null;
	/*SharedPreference辅助类*/
	private PreferenceStore perenceHelper = null;
	/*账户的名字*/
	private String accName = "";
	/*账号名*/
	private String scarid = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bcx_account);
		overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit);
		//实例化SharedPreference
		perenceHelper = new PreferenceStore(this, "CarGps");
		scarid = perenceHelper.getString("Scarid");
		//头部
		TitleView titleView = (TitleView) this.findViewById(R.id.title_view5);
		titleView.setCenterText("账号管理");
		titleView.removeRight();
		titleView.setLeftbtnClickListener(new TitleView.OnLeftClickListener() {
			
			@Override
			public void onClickListener(View view) {
				Intent intent = new Intent(AccountActivity.this, MoreActivity.class);
				startActivity(intent);
				finish();
			}
		});
		accName = getResources().getString(R.string.account_eacrid);
		//控件的事件设置
		scarid_tv = (TextView)findViewById(R.id.account_name);
		// A null or empty stored name shows "demouser". "".equals(null) is false, so the null test
		// decides the case.
		if(!"".equals(scarid) && scarid != null){
			scarid_tv.setText(scarid);
		}else{
			scarid_tv.setText("demouser");
		}
		changeActBtn = (Button) findViewById(R.id.change_id);
		changeActBtn.setOnClickListener(listener);
		/*添加账号操作*/
		Button addUser = (Button) findViewById(R.id.add_id);
		addUser.setOnClickListener(listener);
		app = (MainApplication) getApplication();
		//权限管理
		String roleId = app.getRoleId();
		// Only role IDs "1", "4", "5" and "7" show the add-account button. Any other value,
		// including null, hides it with GONE so it takes no space.
		if("1".equals(roleId) || "4".equals(roleId) || "5".equals(roleId) || "7".equals(roleId)){
			addUser.setVisibility(View.VISIBLE);
		}else{
			addUser.setVisibility(View.GONE);
		}
	}
	/*
	 * 控件点击事件
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Dispatches by view ID, so the one listener serves both buttons registered in
			// onCreate. Each branch finishes this screen after starting the next.
			switch (v.getId()) {
				case R.id.change_id://切换账号按钮
					Intent intent = null;
					intent =new Intent(AccountActivity.this, LoginActivity.class); 
					// The "timer" extra is sent as false with the switch-account request.
					intent.putExtra("timer", false);
					startActivity(intent);
					finish();
					break;
				case R.id.add_id:
					 Intent _intent=new Intent(AccountActivity.this, AddUserActivity.class); 
					 startActivity(_intent);
					 finish();
					 break;
				default:
					break;
			}
		}
	};

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this,MoreActivity.class);
		startActivity(intent);
		finish();
	}
	
}
