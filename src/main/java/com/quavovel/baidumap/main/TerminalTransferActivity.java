/*
 * Moves one terminal (tid) from the current account to a child account that the user picks.
 * onCreate shows the terminal and account from the intent extras, and getChildId fetches the child
 * accounts on a worker thread, filling childList and vipIdList in step. MyHandler then runs
 * bundleData on the main thread to load the names into the spinner, and the spinner's selection
 * sets myPosition. The confirm button opens a dialog that cannot be cancelled by back or by an
 * outside tap; confirming calls the transfer service on another thread, and MyHandler routes the
 * result to transferSuccess or transferfail. Back and the title button return to TrackMapActivity,
 * or to OtherTrackActivity when "previous" is "othertrack".
 */
package com.quavovel.baidumap.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.net.WebService2;
import com.quavovel.baidumap.ui.view.TitleView;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * 设备转移
 * 
 * 
 */
public class TerminalTransferActivity extends Activity {

	/**
	 * Terminal id sent to transferTerminal; read from the "tid" extra.
	 */
	private String tid;
	private String tsn;
	/**
	 * Account whose children are listed; it is also forwarded to AddUserActivity.
	 */
	private String vipId;
	private String userId = "";
	private MyHandler myHandler;
	private MainApplication app = MainApplication.getInstance();
	private final String username = app.getUserName();
	private final String pwd = app.getMd5pwd();
	/** 当前子账号列表 */
	private ArrayList<String> childList;
	/** id集合 */
	private ArrayList<String> vipIdList;
	/**
	 * Index shared by childList and vipIdList, which are appended in the same order. It starts at
	 * 0 and is updated by the spinner.
	 */
	private int myPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.terminal_transfer);
		System.out.println("TerminalTransfer create");
		overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit);
		childList = new ArrayList<String>();
		vipIdList = new ArrayList<String>();
		myHandler = new MyHandler(TerminalTransferActivity.this);
		TitleView titleView = (TitleView) findViewById(R.id.title_view10);
		titleView.removeRight();
		titleView.setCenterText("设备转移");
		titleView.setLeftbtnClickListener(new TitleView.OnLeftClickListener() {

			@Override
			public void onClickListener(View view) {
				// Same destination choice as onBackPressed.
				Intent _intent = new Intent(TerminalTransferActivity.this, TrackMapActivity.class);
				if ("othertrack".equals(getIntent().getStringExtra("previous"))) {
					_intent = new Intent(TerminalTransferActivity.this, OtherTrackActivity.class);
				}
				startActivity(_intent);
				finish();
			}
		});
		System.out.println(getTaskId() + "----");
		
		TextView currentId = (TextView) findViewById(R.id.currentId);
		TextView currentTerminal = (TextView) findViewById(R.id.currentTerminal);
		final Intent _intent = getIntent();
		userId = _intent.getStringExtra("currentId");
		// The shown id comes from the "parent" extra, replacing the value just read from
		// "currentId".
		userId = _intent.getStringExtra("parent");
		currentId.setText(userId);
		tsn = _intent.getStringExtra("currentTerminal");
		currentTerminal.setText(tsn);
		vipId = _intent.getStringExtra("vipId");
		// 获取子用户列表
		getChildId(vipId, 18);
		tid = _intent.getStringExtra("tid");
		Button transferOk = (Button) findViewById(R.id.transfer_ok);
		transferOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no child accounts loaded, the button does nothing.
				if (vipIdList.size() > 0) {
					isTransferTerminal();
				}
			}

		});

		Button addNewId = (Button) findViewById(R.id.addnewid);
		addNewId.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent _intent = new Intent(TerminalTransferActivity.this, AddUserActivity.class);
				_intent.putExtra("flag", "TerminalTransfer");
				_intent.putExtra("currentId", userId);
				_intent.putExtra("currentTerminal", tsn);
				_intent.putExtra("vipId", vipId);
				startActivity(_intent);
				finish();
			}
		});
		String roleId = _intent.getStringExtra("roleId");
		System.out.println(roleId);
		// Roles "1", "4", "5" and "7" show the add-account button; any other value, null included,
		// hides it.
		if ("1".equals(roleId) || "4".equals(roleId) || "5".equals(roleId) || "7".equals(roleId)) {
			addNewId.setVisibility(View.VISIBLE);
		} else {
			addNewId.setVisibility(View.GONE);
		}

	}

	/**
	 * Each child node under so→0→0 supplies vname and vid. These are appended at the same index,
	 * so a spinner position maps straight to a vid. The lists are filled on the worker thread and
	 * read only after the handler message arrives.
	 */
	private void getChildId(final String vipId, final int i) {
		new Thread(new Runnable() {

			@Override
			public void run() {

				SoapObject so = WebService2.getChildId(vipId, i);
				if (so != null) {
					SoapObject so1 = ((SoapObject) so.getProperty(0));
					SoapObject detailSo = (SoapObject) so1.getProperty(0);
					for (int i = 0; i < detailSo.getPropertyCount(); i++) {
						SoapObject tempSo = (SoapObject) detailSo.getProperty(i);
						String vname = tempSo.getProperty("vname").toString();
						String vid = tempSo.getProperty("vid").toString();
						childList.add(vname);
						vipIdList.add(vid);
					}
					// select_child_id is sent only for a non-null response; otherwise the spinner stays
					// empty and the confirm button does nothing.
					myHandler.sendEmptyMessage(ProcessStatus.select_child_id);

				}
			}
		}).start();
	}

	/**
	 * vipIdList.get(myPosition) inside the dialog depends on the caller's non-empty check.
	 */
	public void isTransferTerminal() {
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setTitle("设备转移").setMessage("你确认要转移设备吗?");
		ab.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.out.println(vipIdList.get(myPosition));
				new Thread(new Runnable() {

					@Override
					public void run() {
						System.out.println(tid + "--" + vipIdList.get(myPosition));
						// Runs off the main thread; result "1" leads to MainTabActivity through
						// transfer_success, any other value to a failure toast through transfer_failed.
						SoapObject so = WebService2.transferTerminal(tid, vipIdList.get(myPosition), 19);
						// A null reply yields a null result, which is handled like any failure
						// value.
						String result = so == null ? null : so.getProperty(0).toString();
						if ("1".equals(result)) {
							myHandler.sendEmptyMessage(ProcessStatus.transfer_success);
						} else {
							myHandler.sendEmptyMessage(ProcessStatus.transfer_failed);
						}
					}
				}).start();

			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog ad = ab.create();
		ad.show();
		// 按手机返回键alertDialog不会消失
		ad.setCancelable(false);
		// 点击空白处不会消失
		ad.setCanceledOnTouchOutside(false);
	}

	/**
	 * Runs on the main thread from MyHandler. Setting the adapter makes the spinner select item 0,
	 * which fires onItemSelected and sets myPosition to 0.
	 */
	public void bundleData() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				childList);
		Spinner receiveId = (Spinner) findViewById(R.id.receiveId);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		receiveId.setAdapter(adapter);
		receiveId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// android.R.layout.simple_spinner_item inflates a TextView, so the cast holds; the
				// chosen item is shown in grey.
				TextView tv = (TextView) view;
				tv.setTextColor(Color.parseColor("#9c9c9c"));
				myPosition = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	public void transferfail() {
		Toast.makeText(this, "设备转移失败!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Success leaves this screen for MainTabActivity and removes it from the back stack.
	 */
	public void transferSuccess() {
		Intent it = new Intent(this, MainTabActivity.class);
		startActivity(it);
		finish();
	}

	/**
	 * Created with the one-argument constructor in onCreate, so it uses the main thread's Looper
	 * and keeps the activity used by handleMessage.
	 */
	class MyHandler extends Handler {

		TerminalTransferActivity activity;

		public MyHandler(Looper looper, TerminalTransferActivity activity) {
			super(looper);
		}

		public MyHandler(TerminalTransferActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Only the three ProcessStatus codes act; any other what value is ignored.
			switch (msg.what) {
			case ProcessStatus.select_child_id:
				activity.bundleData();
				break;
			case ProcessStatus.transfer_success:
				activity.transferSuccess();
				break;
			case ProcessStatus.transfer_failed:
				activity.transferfail();
				break;
			}
		}

	}

	@Override
	protected void onDestroy() {
		System.out.println("TerminalTransfer destory");
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		Intent _intent = new Intent(TerminalTransferActivity.this, TrackMapActivity.class);
		if ("othertrack".equals(getIntent().getStringExtra("previous"))) {
			_intent = new Intent(TerminalTransferActivity.this, OtherTrackActivity.class);
		}
		startActivity(_intent);
		finish();
	}
}
