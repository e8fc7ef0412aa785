/*
 * Command-settings screen for one tracked device. onCreate reads the device's serial, model,
 * version and the bitmask fields nctrl and nstat from the launching intent and builds one shared
 * confirmation dialog; checkShow then shows, hides and enables each command row by model name and
 * by bits of those masks. Each command button calls WebService2.sendCommand on a new thread and
 * reports the outcome as a message to gt06Handler. An accepted command sets a per-device
 * SharedPreferences flag and starts OrderService with the order details; while that flag is set,
 * the same button shows a wait toast instead of sending. A title-bar tap or a "com.gps.refresh"
 * broadcast refetches the device record through parseData.
 */
package com.quavovel.baidumap.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.ui.service.OrderService;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.handler.GT06Handler;
import com.quavovel.baidumap.model.Constant;
import app.common.AppUtils;
import com.quavovel.baidumap.net.WebService2;
import com.quavovel.baidumap.util.SystemUtil;
import com.quavovel.baidumap.ui.view.TitleView;
import com.quavovel.baidumap.ui.view.TitleView.OnLeftClickListener;
import com.quavovel.baidumap.ui.view.TitleView.OnRightClickListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class GT06Activity extends Activity {
	private static final String TAG = "Gt06Activity";
	/**
	 * Buttons that setButtonDisable and setButtonEnable switch together; it is filled while
	 * checkShow runs, so it is empty until checkShow has been called.
	 */
	private List<Button> buttonList;
	/**
	 * Holds the per-device "command pending" flags, keyed as the serial followed by an order type
	 * such as "oiloff" or "restart"; this class only ever writes true to them.
	 */
	private SharedPreferences orderPreferences = null;
	public Editor orderEdit;

	private Button btn_oilway;
	private Button btn_recover = null;
	private Button btnOk = null;

	/**
	 * One OrderService intent shared by every command; each accepted command overwrites the same
	 * extra keys before startService, so only the latest values are sent.
	 */
	private Intent _intent;
	/**
	 * Last sendCommand reply stored by the shake, power-alarm and listen-mode workers, kept on the
	 * instance so code outside those threads can read it.
	 */
	public SoapObject so;
	/**
	 * Single dialog reused by restart, oil cut and oil recovery; each of them replaces the confirm
	 * and cancel listeners before showing it, so the last opener decides what confirm does.
	 */
	public Dialog MyDialog;
	public TextView confirm_btn;
	public TextView cancel_btn;
	private TextView hint_info;

	public String model = "";
	public String name = "";
	/**
	 * Starts as the owner phone field from the intent or from parseData, but the command handlers
	 * overwrite it with the command text they send, so its meaning depends on the last action.
	 */
	public String comm = "";
	public String sn = "";
	public String version = "";
	/**
	 * Status bitmask of the device; checkShow tests single bits of it to pick which button of each
	 * on/off pair is enabled.
	 */
	public int nstat;
	/**
	 * Capability bitmask; a row is shown only when its bit is set, for example bit 4 for the
	 * oil-cut row.
	 */
	public int nctrl;
	/**
	 * Current speed; any value above zero switches the oil-cut dialog to the stronger warning
	 * text.
	 */
	public int speed;
	private String tname;

	int flag = 0;
	boolean sleepFlag = false;

	/**
	 * Pull-header state, one of NONE, PULL, RELEASE or FLASH, read by onMove and
	 * reflashViewByState.
	 */
	private int state = 0;
	private final int NONE = 0;
	private final int PULL = 1;
	private final int RELEASE = 2;
	private final int FLASH = 3;
	/**
	 * Touch Y where a pull starts; onMove measures the drag distance as the current Y minus this
	 * value.
	 */
	private int startY;
	private GT06Handler gt06Handler;
	private View header;
	/**
	 * Natural height of the header measured in onCreate; a top padding of minus this value hides
	 * the header fully.
	 */
	private int headerHeight;
	private boolean isMark;
	private BroadcastReceiver receiver;
	private Handler handler = new Handler();
	/**
	 * Declared before username and pwd so that it is already set when their initializers run
	 * during construction.
	 */
	MainApplication app = MainApplication.getInstance();
	private final String username = app.getUserName();
	private final String pwd = app.getMd5pwd();

	/**
	 * Order matters here: the layout must be set before any findViewById, the dialog views must
	 * exist before checkShow wires listeners, and checkShow must fill buttonList before
	 * setButtonDisable walks it. The bundle, when present, must carry stat, ctrl and speed as
	 * numeric strings, or Integer.parseInt throws.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bcx_gt06);
		overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit);
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();

		filter.addAction("com.gps.refresh");
		registerReceiver(receiver, filter);
		orderPreferences = getSharedPreferences(Constant.gpsorder, Context.MODE_PRIVATE);
		orderEdit = orderPreferences.edit();
		gt06Handler = new GT06Handler(this);

		// Registers this activity in the app-wide context list, creating the list on first use;
		// onDestroy removes it again.
		if (app.getContextList() == null) {
			ArrayList<Context> activityList = new ArrayList<Context>();
			activityList.add(this);
			app.setContextList(activityList);
		} else {
			app.getContextList().add(this);
		}

		_intent = new Intent(GT06Activity.this, OrderService.class);

		Intent intent2 = getIntent();
		Bundle b = intent2.getExtras();
		if (b != null) {
			sn = b.getString("sn");
			model = b.getString("model");
			nstat = Integer.parseInt(b.getString("stat"));
			nctrl = Integer.parseInt(b.getString("ctrl"));
			speed = Integer.parseInt(b.getString("speed"));
			version = b.getString("version");
			sleepFlag = b.getBoolean("sleep");
			tname = b.getString("tname");
			comm = b.getString("comm");
		}

		buttonList = new ArrayList<Button>();
		btn_oilway = (Button) findViewById(R.id.btn_sendOilOff);
		btn_recover = (Button) findViewById(R.id.btn_sendOilRecover);

		TitleView titleView = (TitleView) this.findViewById(R.id.title_view8);
		titleView.setCenterText("命令设置");
		titleView.setLeftbtnClickListener(new OnLeftClickListener() {

			@Override
			public void onClickListener(View view) {
				Intent intent = new Intent(GT06Activity.this, TrackMapActivity.class);
				startActivity(intent);
				finish();
			}
		});
		titleView.removeRight();
		titleView.setRightText("刷新");
		// Refresh runs the network call on a worker thread, and parseData hands the result on
		// through gt06Handler messages rather than touching views from that thread.
		titleView.setRightBtnClickListener(new OnRightClickListener() {

			@Override
			public void onClickListener(View view) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						SoapObject so = WebService2.getTrackMessage(sn, 4);
						if (so != null) {
							parseData(so);
						}
					}
				}).start();
			}
		});

		// 创建dialog
		View layout = getLayoutInflater().inflate(R.layout.custom_dialog, null);

		// Not cancelable and not closed by outside touches, so the dialog only closes through its
		// own confirm or cancel handling.
		Dialog builder = new Dialog(GT06Activity.this, R.style.MyDialog);
		builder.setContentView(layout);
		builder.setCancelable(false);
		builder.setCanceledOnTouchOutside(false);
		this.MyDialog = builder;

		confirm_btn = (TextView) layout.findViewById(R.id.confirm_btn);
		cancel_btn = (TextView) layout.findViewById(R.id.cancel_btn);
		hint_info = (TextView) layout.findViewById(R.id.hint_info);

		checkShow();

		if (sleepFlag) {
			setButtonDisable();
		}
		
		// The header is measured before it has been laid out, then pushed up by its full height so
		// it starts hidden.
		header = this.findViewById(R.id.loaddata);
		measureView(header);
		headerHeight = header.getMeasuredHeight();
		topPadding(-headerHeight);
	}

	/**
	 * Walks three levels of property 0 down to the device record, stores its spe, ctrl, stat and
	 * comm values into the fields, then posts a status message. When SystemUtil.showTime of
	 * nowtime and gpstime exceeds 900, an offline message (what 61000) is sent, plus a second
	 * sleep message if bit 0x40 is set in both ctrl and stat; otherwise refresh_order is sent. If
	 * the innermost property is not a SoapObject, nothing changes.
	 */
	private void parseData(SoapObject so) {
		Object o = ((SoapObject) ((SoapObject) so.getProperty(0)).getProperty(0)).getProperty(0);
		if (o instanceof SoapObject) {
			SoapObject tempSoap = (SoapObject) o;
			String nowtimeVal = tempSoap.getProperty("nowtime").toString();
			String gpstimeVal = tempSoap.getProperty("gpstime").toString();
			String speedVal = tempSoap.getProperty("spe").toString();
			speed = Integer.parseInt(speedVal);
			String ctrlVal = tempSoap.getProperty("ctrl").toString();
			nctrl = Integer.parseInt(ctrlVal);
			String stateVal = tempSoap.getProperty("stat").toString();
			nstat = Integer.parseInt(stateVal);
			comm = tempSoap.getProperty("comm").toString(); // 车主手机号码为comm
			try {
				// A ParseException from the time comparison is only printed, so no status message
				// is sent in that case.
				if (SystemUtil.showTime(nowtimeVal, gpstimeVal) > 900L) {
					Message msg = gt06Handler.obtainMessage();
					msg.obj = "离线";
					msg.what = 61000;
					gt06Handler.sendMessage(msg);
					if ((Integer.parseInt(ctrlVal) & 0x40) == 64 && (Integer.parseInt(stateVal) & 0x40) == 64) {
						// A fresh Message is obtained because the one already sent belongs to the
						// queue and must not be reused.
						msg = gt06Handler.obtainMessage(61000);
						msg.obj = "休眠";
						gt06Handler.sendMessage(msg);
					}
				} else {
					System.out.println("refresh===");
					gt06Handler.sendEmptyMessage(ProcessStatus.refresh_order);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Moves the header by changing only its top padding: a negative value hides that many pixels
	 * above the layout, and other paddings are kept.
	 */
	private void topPadding(int topPadding)
	{
		header.setPadding(header.getPaddingLeft(), topPadding,header.getPaddingRight(), header.getPaddingBottom());
		header.invalidate();
	}
	
	/**
	 * Measures a view that has not been laid out yet so getMeasuredHeight is valid. Width is
	 * measured with an unspecified parent spec; height is exact when the layout params give a
	 * positive height, otherwise unspecified so the view takes its content height. Missing layout
	 * params default to fill-width and wrap-height.
	 */
	private void measureView(View view)
	{
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if(p==null)
		{
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int tempHeight = p.height;
		int height;
		if(tempHeight>0)
		{
			height = MeasureSpec.makeMeasureSpec(tempHeight,
					MeasureSpec.EXACTLY);
		}
		else
		{
			height = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, height);
	}
	
	/**
	 * Drag handling for the pull header. From NONE any downward drag enters PULL; in PULL the
	 * header follows the finger, and passing headerHeight plus 60 enters RELEASE and flips the
	 * arrow; in RELEASE dropping back below that mark returns to PULL, and reaching zero or above
	 * the start returns to NONE. Example with headerHeight 100: a drag of 130 in PULL gives top
	 * padding (130 - 100) * 0.6 = 18.
	 */
	private void onMove(MotionEvent event)
	{
		int tempY = (int)event.getY();
		int space = tempY-startY;
		int topPadding = space-headerHeight;
		ImageView arrow = (ImageView)header.findViewById(R.id.arrow_down);
		RotateAnimation anim = new RotateAnimation(
				0f, 180f,
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(500);
		anim.setFillAfter(true);
		System.out.println(state+"------------");
		switch(state)
		{
			case NONE:
				if(space>0)
				{
					state = PULL;
					reflashViewByState();
				}
				break;
			case PULL:
				// Past the header height the extra drag is damped to 0.6, so the header moves
				// slower than the finger.
				if(space>headerHeight)//向下拉
				{
					topPadding((int)((space - headerHeight)*0.6));
				}
				else//向上推
				{
					// Within the header height the padding is drag minus height, for example -40
					// for a 60-pixel drag with a 100-pixel header.
					topPadding(topPadding);
				}
				
				if(space>headerHeight + 60)
				{
					state = RELEASE;
					arrow.clearAnimation();
					arrow.startAnimation(anim);
					reflashViewByState();
				}
				break;
				
			case RELEASE:
				// RELEASE damps harder, 0.4 of the drag beyond the header height.
				topPadding((int)((space - headerHeight)*0.4));
				if(space>0 && (space < headerHeight + 60))
				{
					state = PULL;
				}
				else if(space<=0)
				{
					state = NONE;
					isMark = false;
				}
				reflashViewByState();
				break;
		}
	}
	
	/**
	 * Returns the header to NONE, which hides it again with a top padding of minus its height.
	 */
	public void refreshComplete()
	{
		state = NONE;
		reflashViewByState();
	}
	
	/**
	 * Applies the current state to the arrow and progress views: NONE hides both and the header,
	 * PULL shows the arrow turning back from 180 to 0 degrees, RELEASE shows the arrow alone,
	 * FLASH shows the progress bar with the header 60 pixels down.
	 */
	private void reflashViewByState()
	{
		ImageView arrow = (ImageView)header.findViewById(R.id.arrow_down);
		ProgressBar progress = (ProgressBar)header.findViewById(R.id.loadprogress);
		RotateAnimation anim = new RotateAnimation(
				0f, 180f,
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(100);
		anim.setFillAfter(true);
		RotateAnimation anim1 = new RotateAnimation(
				180f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim1.setDuration(100);
		anim1.setFillAfter(true);
		
		switch(state)
		{
		case NONE:
			arrow.setVisibility(android.view.View.GONE);
			progress.setVisibility(android.view.View.GONE);
			topPadding(-headerHeight);
			break;
		case PULL:
			arrow.setVisibility(View.VISIBLE);
			arrow.clearAnimation();
			arrow.setAnimation(anim1);
			progress.setVisibility(View.GONE);
			break;
		case RELEASE:
			arrow.setVisibility(View.VISIBLE);
			progress.setVisibility(View.GONE);
			break;
		case FLASH:
			topPadding(60);
			arrow.clearAnimation();
			arrow.setVisibility(View.GONE);
			progress.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	// 显示车主电话
	public void telValue() {
		// When comm is the literal text anyType{}, the phone box is cleared and the "not set" hint
		// shown; otherwise the part before the first comma is shown, for example "13800000000,x"
		// shows 13800000000.
		String tel[];
		String comm = this.comm;

		if ("anyType{}".equals(comm)) {
			if (comm.length() > 0) {
				((EditText) findViewById(R.id.owner_tel)).setText("");
				((TextView) findViewById(R.id.owner_tel_info)).setText("暂未设置车主号码");
			} else {
				((TextView) findViewById(R.id.owner_tel)).setText("");
			}
		} else {
			tel = comm.split(",");
			((EditText) findViewById(R.id.owner_tel)).setText(tel[0]);
			((TextView) findViewById(R.id.owner_tel_info)).setText("");
		}
	}

	/**
	 * Builds each command row from model, version and the nctrl and nstat bits, and attaches the
	 * click handlers. It reads the fields as they are when called and is only called from onCreate
	 * in this class, so values parseData loads later do not change the rows here.
	 */
	@SuppressLint({ "NewApi", "ShowToast" })
	public void checkShow() {

		if (comm != null) {
			telValue(); // 车主手机
		}

		// 远程断油
		if ((nctrl & 4) != 4) {
			// Without capability bit 4 the oil-cut row, its message and divider are hidden; the
			// oil buttons still get listeners below.
			findViewById(R.id.rl_oilway).setVisibility(View.GONE);
			findViewById(R.id.tv_showmsg).setVisibility(View.GONE);
			findViewById(R.id.fengexian1).setVisibility(View.GONE);
		}

		if ((nctrl & 4) == 4) {
			// Status bit 4 set means only recovery is enabled; clear means only cutting is
			// enabled, so at most one of the pair can be pressed.
			if ((nstat & 4) == 4) {
				btn_oilway.setEnabled(false);
				btn_recover.setEnabled(true);
				btn_recover.setTextColor(Color.parseColor("#000000"));
				btn_oilway.setTextColor(Color.parseColor("#a7a7a7a7"));

			} else {
				btn_oilway.setEnabled(true);
				btn_recover.setEnabled(false);
				btn_oilway.setTextColor(Color.parseColor("#000000"));

				btn_recover.setTextColor(Color.parseColor("#a7a7a7a7"));
			}
		}

		btn_oilway.setOnClickListener(OffOilListener);

		btn_recover.setOnClickListener(RecoverOilListener);

		// 振动报警设置
		if ("GT03C".equals(model) || "GT06C".equals(model) || "GT06N".equals(model) || "GT05C".equals(model) || "GT02D电动车".equals(model) || "GT02CN".equals(model) || "908".equals(model) || "GT02D".equals(model)) {
			// Vibration alarm row, shown only for the models listed; its buttons join buttonList
			// so a sleeping device disables them.
			findViewById(R.id.shake_alarm).setVisibility(View.VISIBLE);
			findViewById(R.id.choice).setVisibility(View.VISIBLE);
			final CheckBox short_news = (CheckBox) findViewById(R.id.news_alarm);
			final CheckBox tel_alarm = (CheckBox) findViewById(R.id.tel_alarm);
			TextView alarm_state = (TextView) findViewById(R.id.alarm_state);
			Button shake_set = (Button) findViewById(R.id.shake_set);
			Button shake_close = (Button) findViewById(R.id.shake_close);
			buttonList.add(shake_set);
			buttonList.add(shake_close);
			short_news.setChecked(false);
			tel_alarm.setChecked(false);
			// Bit 0x800000 checks the SMS box and bit 0x400000 the call box; both clear leaves
			// both unchecked.
			if ((nstat & 0x800000) == 0x800000 && (nstat & 0x400000) == 0x400000) {
				short_news.setChecked(true);
				tel_alarm.setChecked(true);
			} else if ((nstat & 0x800000) == 0x800000 && (nstat & 0x400000) == 0) {

				short_news.setChecked(true);

			} else if ((nstat & 0x800000) == 0 && (nstat & 0x400000) == 0x400000) {
				tel_alarm.setChecked(true);
			}

			if ((nstat & 0x400000) == 0 && (nstat & 0x800000) == 0 && "03".equals(version)) {
				shake_close.setEnabled(false);
			}

			// With both alarm bits clear the alarm shows as closed and the close button is greyed
			// out.
			if ((nstat & 0x400000) == 0 && (nstat & 0x800000) == 0) {
				alarm_state.setText("震动报警已关闭");
				shake_close.setEnabled(false);
				shake_close.setTextColor(Color.parseColor("#a7a7a7"));
			} else {
				alarm_state.setText("震动报警已开启");
			}

			// 振动报警设置
			shake_set.setOnClickListener(new OnClickListener() {

				// Alarm type is the sum of the two choices: both boxes give 3, SMS only 2, call
				// only 1, so checking both sends "VIBRATION,3,3". With neither checked the click
				// only shows a toast and stops.
				int type = 0;

				@Override
				public void onClick(View arg0) {
					if (short_news.isChecked() && tel_alarm.isChecked()) {
						type = 3;
					} else if (short_news.isChecked()) {
						type = 2;
					} else if (tel_alarm.isChecked()) {
						type = 1;
					} else if (!short_news.isChecked() && !tel_alarm.isChecked()) {
						Toast.makeText(GT06Activity.this, "请选择报警提醒方式!", Toast.LENGTH_SHORT).show();
						return;
					}

					// A pending "shakealarm" flag for this serial blocks a second send until that
					// flag is cleared.
					if (orderPreferences.getBoolean(sn + "shakealarm", false)) {
						MyDialog.dismiss();
						Toast.makeText(GT06Activity.this, "震动报警命令正在执行,请等待", Toast.LENGTH_SHORT).show();
					} else {

						final String cmd = "VIBRATION,3," + type;
						comm = cmd;
						name = "lmdusf";
						new Thread(new Runnable() {
							@Override
							public void run() {
								String cname = "lmdusf";
								String tnamestr = tname;
								System.out.println("username:" + username);
								System.out.println("name:" + name);
								System.out.println("sn:" + sn);
								System.out.println("comm:" + comm);

								// The shake_set message is sent whatever the reply was, so the
								// handler learns of both success and failure; the flag and
								// OrderService start happen only when property 0 is "true".
								so = WebService2.sendCommand(cname, sn, cmd, 7);
								String flag = so.getProperty(0).toString();
								if ("true".equals(flag)) {
									orderEdit.putBoolean(sn + "shakealarm", true);
									orderEdit.commit();
									_intent.putExtra("order", "震动报警设置");
									_intent.putExtra("cname", cname);
									_intent.putExtra("tname", tnamestr);
									_intent.putExtra("ordertype", "shakealarm");
									_intent.putExtra("sn", sn);
									startService(_intent);
								}
								gt06Handler.sendEmptyMessage(ProcessStatus.shake_set);
							}
						}).start();
					}
				}
			});
			// 关闭震动报警
			shake_close.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (orderPreferences.getBoolean(sn + "shakeclose", false)) {
						MyDialog.dismiss();
						Toast.makeText(GT06Activity.this, "震动报警关闭命令正在执行,请等待", Toast.LENGTH_SHORT).show();
					} else {
						comm = "VIBRATION,0";
						name = "lmducf";

						new Thread(new Runnable() {
							@Override
							public void run() {
								String cname = "lmducf";
								String tnamestr = tname;

								// Close uses its own pending key, "shakeclose", so a pending set
								// does not block a close and the other way round.
								so = WebService2.sendCommand(cname, sn, "VIBRATION,0", 7);
								String flag = so.getProperty(0).toString();
								if ("true".equals(flag)) {
									orderEdit.putBoolean(sn + "shakeclose", true);
									orderEdit.commit();
									_intent.putExtra("order", "震动报警关闭");
									_intent.putExtra("cname", cname);
									_intent.putExtra("tname", tnamestr);
									_intent.putExtra("ordertype", "shakeclose");
									_intent.putExtra("sn", sn);
									startService(_intent);
								}
								gt06Handler.sendEmptyMessage(ProcessStatus.shake_close);
							}
						}).start();
					}

				}
			});
		} else {
			findViewById(R.id.fengexian2).setVisibility(View.VISIBLE);
		}

		// 远程重启
		if ("GT06".equals(model) || "GT07".equals(model) || "GT06N".equals(model) || "GT06C".equals(model) || "GT05C".equals(model) || "GT02D电动车".equals(model) || "GT02CN".equals(model)
				|| "908".equals(model) || "ET100".equals(model) || "GT02AP".equals(model) || "GT03C".equals(model) || "GT02D".equals(model) || "GT03A".equals(model) || "GT02A".equals(model)) {
			((TextView) findViewById(R.id.fengexian3)).setVisibility(View.VISIBLE);
			((RelativeLayout) findViewById(R.id.restart_all)).setVisibility(View.VISIBLE);
		} else {
			((TextView) findViewById(R.id.fengexian3)).setVisibility(View.GONE);
			((RelativeLayout) findViewById(R.id.restart_all)).setVisibility(View.GONE);
		}

		// The restart button is always wired, even when its row is hidden for other models.
		Button restart = (Button) findViewById(R.id.restart);
		buttonList.add(restart);
		restart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((RelativeLayout) MyDialog.findViewById(R.id.secret_modules)).setVisibility(View.GONE);
				// The password block is hidden and confirm enabled because restart needs no
				// password, and the oil-cut handler may have left confirm disabled.
				confirm_btn.setEnabled(true);
				MyDialog.show();
				hint_info.setText("您确认要对设备进行远程重启吗?");
				cancel_btn.setOnClickListener(new OnClickListener() {// cancel_btn

					@Override
					public void onClick(View v) {
						v.setBackgroundResource(R.drawable.textview);
						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									// Sleeps on a worker thread so the pressed background stays
									// visible for 300 ms without blocking the UI thread, then
									// cancel_end is sent.
									Thread.sleep(300L);
									gt06Handler.sendEmptyMessage(ProcessStatus.cancel_end);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}).start();

					}
				});
				confirm_btn.setOnClickListener(new OnClickListener() {// confirm_btn

					@Override
					public void onClick(View arg0) {
						arg0.setBackgroundResource(R.drawable.textview_confirm);
						if (orderPreferences.getBoolean(sn + "restart", false)) {
							arg0.setBackgroundResource(R.drawable.textview_up2);
							MyDialog.dismiss();
							Toast.makeText(GT06Activity.this, "重启命令正在执行,请等待", Toast.LENGTH_SHORT).show();
						} else {
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										Thread.sleep(300L);
										comm = "reset";
										name = "ReStart";
										String cname = "ReStart";
										String tnamestr = tname;

										// On "true" the flag is stored, OrderService is started
										// and both confirm_end and set_restart_success are sent;
										// any other reply only sends set_restart_fail.
										String flag = WebService2.sendCommand(cname, sn, "reset", 7).getProperty(0).toString();
										if ("true".equals(flag)) {
											orderEdit.putBoolean(sn + "restart", true);
											orderEdit.commit();
											_intent.putExtra("order", "重启");
											_intent.putExtra("cname", cname);
											_intent.putExtra("tname", tnamestr);
											_intent.putExtra("ordertype", "restart");
											_intent.putExtra("sn", sn);
											startService(_intent);
											gt06Handler.sendEmptyMessage(ProcessStatus.confirm_end);
											gt06Handler.sendEmptyMessage(ProcessStatus.set_restart_success);
										} else {
											gt06Handler.sendEmptyMessage(ProcessStatus.set_restart_fail);
										}
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}).start();
						}
					}
				});
			}
		});

		// 设置车主手机号码
		final EditText owner_tel = (EditText) findViewById(R.id.owner_tel);
		Button set_owner_tel = (Button) findViewById(R.id.set_owner_tel);
		Button clear_owner_tel = (Button) findViewById(R.id.clear_owner_tel);
		buttonList.add(set_owner_tel);
		buttonList.add(clear_owner_tel);
		// The owner number rows need capability bit 0x10 and one of the listed models; in every
		// other case they are hidden.
		if ((nctrl & 0x10) == 0x10) {
			// 主号码设置
			if ("GT03A".equals(model) || "GT03C".equals(model)) {
				((TextView) findViewById(R.id.fengexian4)).setVisibility(View.VISIBLE);
				((LinearLayout) findViewById(R.id.owner_no)).setVisibility(View.VISIBLE);
				((LinearLayout) findViewById(R.id.set_owner_no)).setVisibility(View.VISIBLE);
				// For GT03A and GT03C the second button reads the number back with SEESOS instead
				// of clearing it.
				clear_owner_tel.setText("获取");
				set_owner_tel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								String comm = "";
								String tel = owner_tel.getText().toString();
								// The number must be 11 digits starting with 1, for example
								// 13800000000; empty input sends write_tel and any other text
								// sends owner_tel_error. The send result is not reported back
								// here.
								if (tel.length() > 0) {
									if (!(tel.length() == 11 && tel.matches("^1\\d{10}$"))) {
										gt06Handler.sendEmptyMessage(ProcessStatus.owner_tel_error);
									} else if (tel.length() < 3) {
										gt06Handler.sendEmptyMessage(ProcessStatus.owner_tel_error);
									} else {
										comm = comm + tel;

										if (comm.length() > 0) {
											comm = "SOS,A," + comm;
											WebService2.sendCommand("setSos", sn, comm, 7);
										}
									}
								} else {
									gt06Handler.sendEmptyMessage(ProcessStatus.write_tel);
								}
							}
						}).start();
					}
				});

				clear_owner_tel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								WebService2.sendCommand("SEESOS", sn, "SEESOS", 7);
							}
						}).start();
					}
				});
			} else if ("GT06".equals(model) || "GT07".equals(model) || "GT06C".equals(model) || "GT05C".equals(model) || "GT02D电动车".equals(model) || "GT06N".equals(model) || "GT02CN".equals(model)
					|| "GT02D".equals(model) || "908".equals(model) || "ET100".equals(model)) {
				((TextView) findViewById(R.id.fengexian4)).setVisibility(View.VISIBLE);
				((LinearLayout) findViewById(R.id.owner_no)).setVisibility(View.VISIBLE);
				((LinearLayout) findViewById(R.id.set_owner_no)).setVisibility(View.VISIBLE);
				set_owner_tel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								String tel = owner_tel.getText().toString();
								// Accepts 11 digits whose first three are 13x, 14x, 15x except
								// 154, 17x, 18x or 19x; for example 15512345678 passes and
								// 15412345678 fails.
								if (tel.matches("^((13[0-9])|(14[0-9])|(15[^4\\D])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$")) {
									String comm = tel;
									if (tel.length() > 0) {
										// These four models take the number as "CENTER,A,"; all
										// others as "SOS,A,".
										if ("GT06C".equals(model) || "GT02CN".equals(model) || "GT02D".equals(model) || "908".equals(model)) {
											comm = "CENTER,A," + comm;
										} else {
											comm = "SOS,A," + comm;
										}

										String flag = WebService2.sendCommand("setSos", sn, comm, 7).getProperty(0).toString();
										if ("true".equals(flag)) {
											// Only the SOS form is also saved through
											// WebService2.upter: the number is cut back out, so
											// "SOS,A,13800000000" yields 13800000000.
											if (comm.indexOf("SOS,A") != -1) {
												tel = comm.split("SOS,A,")[1];
												WebService2.upter(sn, tel, 13);
											}
											gt06Handler.sendEmptyMessage(ProcessStatus.set_owner_tel_success);
										} else {
											gt06Handler.sendEmptyMessage(ProcessStatus.set_owner_tel_fail);
										}
									}
								} else {
									gt06Handler.sendEmptyMessage(ProcessStatus.owner_tel_error);
								}
							}
						}).start();
					}
				});

				clear_owner_tel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String comm = "";
						// Clearing mirrors setting: CENTER,D for the same four models, SOS,D,1,2,3
						// for the rest.
						if ("GT06C".equals(model) || "GT02CN".equals(model) || "GT02D".equals(model) || "908".equals(model)) {
							comm = "CENTER,D";
						} else {
							comm = "SOS,D,1,2,3";
						}
						final String anotherComm = comm;
						new Thread(new Runnable() {

							@Override
							public void run() {
								SoapObject commSoap = WebService2.sendCommand("delsos", sn, anotherComm, 7);
								String flag = commSoap.getProperty(0).toString();
								if ("true".equals(flag)) {
									// On success the saved number is overwritten with a blank and
									// the first entry of the app's device list has its comm
									// emptied.
									WebService2.upter(sn, " ", 13);
									app.getNewList().get(0).setComm("");
									gt06Handler.sendEmptyMessage(ProcessStatus.clear_owner_tel_success);
								} else {
									gt06Handler.sendEmptyMessage(ProcessStatus.clear_owner_tel_fail);
								}
							}
						}).start();
					}
				});

			} else {
				((TextView) findViewById(R.id.fengexian4)).setVisibility(View.GONE);
				((LinearLayout) findViewById(R.id.owner_no)).setVisibility(View.GONE);
				((LinearLayout) findViewById(R.id.set_owner_no)).setVisibility(View.GONE);
			}
		} else {
			((TextView) findViewById(R.id.fengexian4)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.owner_no)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.set_owner_no)).setVisibility(View.GONE);
		}

		// 省电模式
		final LinearLayout sdxm = (LinearLayout) findViewById(R.id.sdxm);
		final RadioGroup xmSelect = (RadioGroup) findViewById(R.id.xmselect);
		TextView xm_text = (TextView) findViewById(R.id.xm_text);
		final Button set_xm = (Button) findViewById(R.id.set_xm);
		final Button btn_sdxm = (Button) findViewById(R.id.btn_sdxm);
		TextView fenggexian5 = (TextView) findViewById(R.id.fengexian5);
		final RadioButton xmmodel0 = (RadioButton) findViewById(R.id.xmmodel0);
		final RadioButton xmmodel1 = (RadioButton) findViewById(R.id.xmmodel1);
		final RadioButton xmmodel2 = (RadioButton) findViewById(R.id.xmmodel2);
		// GT03C gets a three-way sleep choice, with the separate sleep button hidden and btn_sdxm
		// sending the chosen mode.
		if ("GT03C".equals(model)) {
			sdxm.setVisibility(View.VISIBLE);
			fenggexian5.setVisibility(View.VISIBLE);
			xmSelect.setVisibility(View.VISIBLE);
			set_xm.setVisibility(View.GONE);
			btn_sdxm.setText("设置");
			xm_text.setText("休眠省电:");

			btn_sdxm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The checked radio picks the value, so xmmodel2 sends "SLEEP,2"; with none
					// checked it falls back to 0.
					int type = 0;
					if (xmmodel0.isChecked()) {
						type = 0;
					} else if (xmmodel1.isChecked()) {
						type = 1;
					} else if (xmmodel2.isChecked()) {
						type = 2;
					}
					final int myType = type;
					if (orderPreferences.getBoolean(sn + "xiumian", false)) {
						MyDialog.dismiss();
						Toast.makeText(GT06Activity.this, "休眠命令正在执行,请等待", Toast.LENGTH_SHORT).show();
					} else {
						new Thread(new Runnable() {
							@Override
							public void run() {
								String cname = "gt03cxm";
								String tnamestr = tname;

								String flag = WebService2.sendCommand("gt03cxm", sn, "SLEEP," + myType, 7).getProperty(0).toString();
								if ("true".equals(flag)) {
									orderEdit.putBoolean(sn + "xiumian", true);
									orderEdit.commit();
									_intent.putExtra("order", "休眠省电");
									_intent.putExtra("cname", cname);
									_intent.putExtra("tname", tnamestr);
									_intent.putExtra("ordertype", "xiumian");
									_intent.putExtra("sn", sn);
									startService(_intent);
								}
							}
						}).start();
					}
				}
			});
		}

		// The wake/sleep pair for all other models except version 00 and GT02A; GT03A passes this
		// test too, so its rows are changed again further down.
		if (!"GT03C".equals(model) && !"00".equals(version) && !"GT02A".equals(model)) {
			sdxm.setVisibility(View.VISIBLE);
			fenggexian5.setVisibility(View.VISIBLE);
			// 休眠按钮控制
			if ((nctrl & 0x80000) == 0x80000 && !"01".equals(version) && !"02".equals(version)) {
				// Sleep status bit set enables only wake; clear enables only sleep. This toggling
				// applies only with capability bit 0x80000 and a version other than 01 or 02.
				if ((nstat & 0x80000) == 0x80000) {
					set_xm.setEnabled(false);
					set_xm.setTextColor(Color.parseColor("#a7a7a7"));

					btn_sdxm.setEnabled(true);
					btn_sdxm.setTextColor(Color.parseColor("#000000"));
				} else {
					btn_sdxm.setEnabled(false);
					btn_sdxm.setTextColor(Color.parseColor("#a7a7a7"));

					set_xm.setEnabled(true);
					set_xm.setTextColor(Color.parseColor("#000000"));
				}
			}
			set_xm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (orderPreferences.getBoolean(sn + "xiumian", false)) {
						MyDialog.dismiss();
						Toast.makeText(GT06Activity.this, "休眠命令正在执行,请等待", Toast.LENGTH_SHORT).show();
					} else {
						new Thread(new Runnable() {
							@Override
							public void run() {
								String cname = "gt02cxm";
								String tnamestr = tname;
								SoapObject commSoap;
								// Versions 01 and 02 use command name gt02cxm and all others
								// versions03xm, though cname passed on to OrderService stays
								// gt02cxm.
								if ("01".equals(version) || "02".equals(version)) {
									commSoap = WebService2.sendCommand("gt02cxm", sn, "SLEEP,1", 7);
								} else {
									commSoap = WebService2.sendCommand("versions03xm", sn, "SLEEP,1", 7);
								}
								String flag = commSoap.getProperty(0).toString();
								if ("true".equals(flag)) {
									orderEdit.putBoolean(sn + "xiumian", true);
									orderEdit.commit();
									_intent.putExtra("order", "省电休眠");
									_intent.putExtra("cname", cname);
									_intent.putExtra("tname", tnamestr);
									_intent.putExtra("ordertype", "xiumian");
									_intent.putExtra("sn", sn);
									startService(_intent);
									gt06Handler.sendEmptyMessage(ProcessStatus.active_xm);
								} else {
									gt06Handler.sendEmptyMessage(ProcessStatus.set_xm_fail);
								}
							}
						}).start();
					}
				}
			});

			// 唤醒
			btn_sdxm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (orderPreferences.getBoolean(sn + "xiumian", false)) {
						MyDialog.dismiss();
						Toast.makeText(GT06Activity.this, "休眠命令正在执行,请等待", Toast.LENGTH_SHORT).show();
					} else {
						new Thread(new Runnable() {
							@Override
							public void run() {
								String cname = "gt02cxm";
								String tnamestr = tname;
								SoapObject commSoap;
								// Same version split as sleep, but here cname itself switches, so
								// OrderService gets the name that was sent.
								if ("01".equals(version) || "02".equals(version)) {
									commSoap = WebService2.sendCommand(cname, sn, "SLEEP,0", 7);
								} else {
									cname = "versions03xm";
									commSoap = WebService2.sendCommand(cname, sn, "SLEEP,0", 7);
								}
								// Wake shares the "xiumian" pending key with sleep, so a pending
								// sleep also blocks wake.
								String flag = commSoap.getProperty(0).toString();
								if ("true".equals(flag)) {
									gt06Handler.sendEmptyMessage(ProcessStatus.close_xm);
									if ("true".equals(flag)) {
										orderEdit.putBoolean(sn + "xiumian", true);
										orderEdit.commit();
										_intent.putExtra("order", "省电休眠");
										_intent.putExtra("cname", cname);
										_intent.putExtra("tname", tnamestr);
										_intent.putExtra("ordertype", "xiumian");
										_intent.putExtra("sn", sn);
										startService(_intent);
									}
								} else {
									gt06Handler.sendEmptyMessage(ProcessStatus.set_xm_fail);
								}
							}
						}).start();
					}
				}

			});

		}
		// GT03A has only one button, relabelled, which sends MODE,3; if a sleep command is pending
		// when the rows are built, the button gets no listener at all.
		if ("GT03A".equals(model)) {
			sdxm.setVisibility(View.VISIBLE);
			fenggexian5.setVisibility(View.VISIBLE);
			set_xm.setVisibility(View.GONE);
			btn_sdxm.setText("开启");
			if (orderPreferences.getBoolean(sn + "xiumian", false)) {
				MyDialog.dismiss();
				Toast.makeText(GT06Activity.this, "休眠命令正在执行,请等待", Toast.LENGTH_SHORT).show();
			} else {
				btn_sdxm.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								String cname = "GT03Axm";
								String tnamestr = tname;

								String flag = WebService2.sendCommand("GT03Axm", sn, "MODE,3", 7).getProperty(0).toString();
								if ("true".equals(flag)) {
									gt06Handler.sendEmptyMessage(ProcessStatus.active_xm);
									orderEdit.putBoolean(sn + "xiumian", true);
									orderEdit.commit();
									_intent.putExtra("order", "省电休眠");
									_intent.putExtra("cname", cname);
									_intent.putExtra("tname", tnamestr);
									_intent.putExtra("ordertype", "xiumian");
									_intent.putExtra("sn", sn);
									startService(_intent);
								} else {
									gt06Handler.sendEmptyMessage(ProcessStatus.set_xm_fail);
								}
							}
						}).start();

					}
				});
			}
		}

		RelativeLayout rl_elecontrol = (RelativeLayout) findViewById(R.id.rl_eleControl);
		Button btn_eleOpen = (Button) findViewById(R.id.btn_eleOpen);
		Button btn_eleClose = (Button) findViewById(R.id.btn_eleClose);

		// The power-alarm row needs capability bit 0x40000 and a version other than 00, 01 or 02;
		// status bit 0x40000 set enables only the close button.
		if ((nctrl & 0x40000) == 0x40000 && !"02".equals(version) && !"01".equals(version) && !"00".equals(version)) {
			rl_elecontrol.setVisibility(View.VISIBLE);
			if ((nstat & 0x40000) == 0x40000) {
				btn_eleOpen.setEnabled(false);
				btn_eleOpen.setTextColor(Color.parseColor("#a7a7a7"));

				btn_eleClose.setEnabled(true);
				btn_eleClose.setTextColor(Color.parseColor("#000000"));

			} else {
				btn_eleOpen.setEnabled(true);
				btn_eleOpen.setTextColor(Color.parseColor("#000000"));

				btn_eleClose.setEnabled(false);
				btn_eleClose.setTextColor(Color.parseColor("#a7a7a7"));
			}

		} else {
			rl_elecontrol.setVisibility(View.GONE);
			findViewById(R.id.fengexian6).setVisibility(View.GONE);
		}

		btn_eleOpen.setOnClickListener(OpenEleListener);
		btn_eleClose.setOnClickListener(CloseEleListener);
		RelativeLayout rl_modelcontrol = (RelativeLayout) findViewById(R.id.rl_modelControl);
		Button state_model1 = (Button) findViewById(R.id.btn_state_model1);
		Button state_model2 = (Button) findViewById(R.id.btn_state_model2);
		Button state_close = (Button) findViewById(R.id.btn_state_close);
		// The listen-mode row needs both bits 0x200000 and 0x100000 of nctrl. Status bits pick the
		// current mode, whose button is greyed: both clear greys close, only 0x100000 greys mode
		// 1, only 0x200000 greys mode 2.
		if ((nctrl & 0x200000) == 0x200000 && (nctrl & 0x100000) == 0x100000) {
			rl_modelcontrol.setVisibility(View.VISIBLE);

			if ((nstat & 0x200000) == 0 && (nstat & 0x100000) == 0) {
				state_close.setEnabled(false);
				state_close.setTextColor(Color.parseColor("#a7a7a7"));
			}

			if ((nstat & 0x200000) == 0 && (nstat & 0x100000) == 0x100000) {
				state_model1.setEnabled(false);
				state_model1.setTextColor(Color.parseColor("#a7a7a7"));
			}

			if ((nstat & 0x200000) == 0x200000 && (nstat & 0x100000) == 0) {
				state_model2.setEnabled(false);
				state_model2.setTextColor(Color.parseColor("#a7a7a7"));

			}

		} else {
			rl_modelcontrol.setVisibility(View.GONE);
			findViewById(R.id.fengexian7).setVisibility(View.GONE);
		}

		state_model1.setOnClickListener(stateListener);
		state_model2.setOnClickListener(stateListener);
		state_close.setOnClickListener(stateListener);

	}

	// 断油和恢复油路的监听

	// 断油
	private OnClickListener OffOilListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			String info;
			// Speed above zero switches the warning text; the command itself is the same.
			if (speed > 0) {
				info = "车辆行驶状态下进行停止供油可能会造成不可预知的安全问题,您确认要进行断油操作吗?";
			} else {
				info = "您确认要停止对车辆的供油或供电吗?";
			}

			hint_info.setText(info);
			// Oil cut is the only command that shows the password block of the shared dialog.
			final RelativeLayout rl = (RelativeLayout) MyDialog.findViewById(R.id.secret_modules);
			final EditText user_password = (EditText) MyDialog.findViewById(R.id.validate_secret);
			final TextView result = (TextView) MyDialog.findViewById(R.id.validate_result);
			rl.setVisibility(View.VISIBLE);
			// Confirm is enabled only while the upper-cased MD5 of the typed text equals the
			// stored MD5 password; empty input disables confirm and hides the result line.
			user_password.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					final String md5Password = AppUtils.MD5(s.toString()).toUpperCase();
					if (!app.getMd5pwd().equals(md5Password)) {
						result.setText("密码不正确!");
						result.setTextColor(Color.RED);
						result.setVisibility(View.VISIBLE);
						confirm_btn.setEnabled(false);
					} else {
						result.setText("密码正确!");
						result.setTextColor(Color.GREEN);
						confirm_btn.setEnabled(true);
					}
					if (s.length() == 0) {
						confirm_btn.setEnabled(false);
						result.setVisibility(View.GONE);
					}
				}
			});
			// Clearing the field after the watcher is attached runs afterTextChanged on empty
			// text, which leaves confirm disabled until a correct password is typed.
			user_password.setText("");
			MyDialog.show();
			cancel_btn.setOnClickListener(new OnClickListener() {// cancel_btn

						@Override
						public void onClick(View arg0) {
							arg0.setBackgroundResource(R.drawable.textview);
							new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										Thread.sleep(300L);
										gt06Handler.sendEmptyMessage(ProcessStatus.cancel_end);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}).start();

						}
					});
			confirm_btn.setOnClickListener(new OnClickListener() {// confirm_btn

				@Override
				public void onClick(View arg0) {
					arg0.setBackgroundResource(R.drawable.textview_confirm);
					if (orderPreferences.getBoolean(sn + "oiloff", false)) {
						arg0.setBackgroundResource(R.drawable.textview_up2);
						MyDialog.dismiss();
						Toast.makeText(GT06Activity.this, "断油命令正在执行,请等待", Toast.LENGTH_SHORT).show();
					} else {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									// confirm_end is sent before the network call, so the
									// handler's dialog close does not wait for the reply.
									Thread.sleep(300L);
									gt06Handler.sendEmptyMessage(ProcessStatus.confirm_end);

									String cmd, cname;
									// Command text and cname come from the model: GT05 and GT07
									// use their own longer string with oilgt07, LH203 uses its
									// bracket form, and the GT06 group and all other models share
									// one string with oilgt06.
									if ("GT06".equals(model) || "GT06N".equals(model) || "GT06B".equals(model) || "GT06A".equals(model) || "GT06C".equals(model) || "GT02CP".equals(model)) {
										cmd = "15800F000019014459442C3030303030302300A0";
										cname = "oilgt06";
									} else if ("GT05".equals(model) || "GT07".equals(model)) {
										cmd = "787C15800F000019014459442C3030303030302300A0";
										cname = "oilgt07";
									} else if ("LH203".equals(model)) {
										cmd = "[,S15,0]";
										cname = "LH203";
									} else {
										cmd = "15800F000019014459442C3030303030302300A0";
										cname = "oilgt06";
									}
									comm = cmd;
									name = cname;
									String tnamestr = tname;
									// Property 0 of the reply must be "true" for the flag,
									// OrderService start and off_oil_success; anything else sends
									// off_oil_fail.
									final String flag = WebService2.sendCommand(cname, sn, cmd, 7).getProperty(0).toString();
									if ("true".equals(flag)) {
										orderEdit.putBoolean(sn + "oiloff", true);
										orderEdit.commit();
										_intent.putExtra("order", "断油");
										_intent.putExtra("cname", cname);
										_intent.putExtra("tname", tnamestr);
										_intent.putExtra("ordertype", "oiloff");
										_intent.putExtra("sn", sn);
										startService(_intent);
										gt06Handler.sendEmptyMessage(ProcessStatus.off_oil_success);
									} else {
										gt06Handler.sendEmptyMessage(ProcessStatus.off_oil_fail);
									}
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}).start();
					}
				}
			});

		}
	};

	// 恢复油路
	private OnClickListener RecoverOilListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			hint_info.setText("您确认要恢复油路吗?");
			((RelativeLayout) MyDialog.findViewById(R.id.secret_modules)).setVisibility(View.GONE);
			confirm_btn.setEnabled(true);
			MyDialog.show();
			cancel_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					arg0.setBackgroundResource(R.drawable.textview);
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(300L);
								gt06Handler.sendEmptyMessage(ProcessStatus.cancel_end);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			});
			confirm_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Here confirm_end is sent before the pending check, so the handler is told
					// even when only the wait toast follows.
					arg0.setBackgroundResource(R.drawable.textview_confirm);
					gt06Handler.sendEmptyMessage(ProcessStatus.confirm_end);
					if (orderPreferences.getBoolean(sn + "oilrecover", false)) {
						arg0.setBackgroundResource(R.drawable.textview_up2);
						MyDialog.dismiss();
						Toast.makeText(GT06Activity.this, "油路恢复命令正在执行,请等待", Toast.LENGTH_SHORT).show();
					} else {
						new Thread(new Runnable() {
							@Override
							public void run() {
								String cmd, cname;
								// Same model split as oil cut, except that GT06C is not listed
								// here and so takes the fallback string, which is the same as the
								// GT06 one.
								if ("GT06".equals(model) || "GT06B".equals(model) || "GT06N".equals(model) || "GT06A".equals(model) || "GT02CP".equals(model)) {
									cmd = "16801000001901484659442c3030303030302300A0";
									cname = "oilgt06";
								} else if ("GT05".equals(model) || "GT07".equals(model)) {
									cmd = "787C16801000001901484659442c3030303030302300A0";
									cname = "oilgt07";
								} else if ("LH203".equals(model)) {
									cmd = "[,S15,1]";
									cname = "LH203";
								} else {
									cmd = "16801000001901484659442c3030303030302300A0";
									cname = "oilgt06";
								}
								comm = cmd;
								name = cname;
								String tnamestr = tname;
								final String flag = WebService2.sendCommand(cname, sn, cmd, 7).getProperty(0).toString();
								if ("true".equals(flag)) {
									orderEdit.putBoolean(sn + "oilrecover", true);
									orderEdit.commit();
									_intent.putExtra("order", "恢复油路");
									_intent.putExtra("cname", cname);
									_intent.putExtra("tname", tnamestr);
									_intent.putExtra("ordertype", "oilrecover");
									_intent.putExtra("sn", sn);
									startService(_intent);
									gt06Handler.sendEmptyMessage(ProcessStatus.recover_oil_success);
								} else {
									gt06Handler.sendEmptyMessage(ProcessStatus.recover_oil_fail);
								}
							}
						}).start();
					}
				}
			});

		}
	};

	// 开启断电报警
	private OnClickListener OpenEleListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// comm and name are overwritten even when the command is blocked as pending.
			comm = "POWER1";
			name = "offAlarm";
			if (orderPreferences.getBoolean(sn + "openeleoff", false)) {
				MyDialog.dismiss();
				Toast.makeText(GT06Activity.this, "断电报警命令正在执行,请等待", Toast.LENGTH_SHORT).show();
			} else {
				new Thread(new Runnable() {
					@Override
					public void run() {
						String cname = "offAlarm";
						String tnamestr = tname;

						// off_power is sent right after the reply whatever its value; only a
						// "true" reply stores the flag and starts OrderService.
						so = WebService2.sendCommand(cname, sn, "POWER1", 7);
						gt06Handler.sendEmptyMessage(ProcessStatus.off_power);
						String flag = so.getProperty(0).toString();
						if ("true".equals(flag)) {
							orderEdit.putBoolean(sn + "openeleoff", true);
							orderEdit.commit();
							_intent.putExtra("order", "断电报警");
							_intent.putExtra("cname", cname);
							_intent.putExtra("tname", tnamestr);
							_intent.putExtra("ordertype", "openeleoff");
							_intent.putExtra("sn", sn);
							startService(_intent);
						}
					}
				}).start();
			}
		}
	};

	// 关闭断电报警
	private OnClickListener CloseEleListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			comm = "POWER0";
			name = "offAlarm";
			if (orderPreferences.getBoolean(sn + "closeeleoff", false)) {
				MyDialog.dismiss();
				Toast.makeText(GT06Activity.this, "断电报警关闭命令正在执行,请等待", Toast.LENGTH_SHORT).show();
			} else {
				new Thread(new Runnable() {
					@Override
					public void run() {
						String cname = "offAlarm";
						String tnamestr = tname;

						so = WebService2.sendCommand(cname, sn, "POWER0", 7);
						gt06Handler.sendEmptyMessage(ProcessStatus.cancel_offf_power);
						String flag = so.getProperty(0).toString();
						if ("true".equals(flag)) {
							orderEdit.putBoolean(sn + "closeeleoff", true);
							orderEdit.commit();
							_intent.putExtra("order", "断电报警关闭");
							_intent.putExtra("cname", cname);
							_intent.putExtra("tname", tnamestr);
							_intent.putExtra("ordertype", "closeeleoff");
							_intent.putExtra("sn", sn);
							startService(_intent);
						}
					}
				}).start();
			}

		}
	};

	// 模式设置
	private OnClickListener stateListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int state_model = v.getId();
			// cmd starts as the current comm, so a view id outside the three cases resends
			// whatever comm last held.
			String cmd = comm;
			switch (state_model) {
			case R.id.btn_state_model1:
				comm = cmd = "LISTEN,1";
				name = "offLisn";
				break;
			case R.id.btn_state_model2:
				comm = cmd = "LISTEN,2";
				name = "offLisn";
				break;
			case R.id.btn_state_close:
				comm = cmd = "LISTEN,0";
				name = "offLisn";
				break;
			default:
				break;
			}
			final String command = cmd;

			new Thread(new Runnable() {
				@Override
				public void run() {
					// Listen mode has no pending flag and no OrderService start; only what 60000
					// is sent after the reply arrives.
					so = WebService2.sendCommand("offLisn", sn, command, 7);
					gt06Handler.sendEmptyMessage(60000);
				}
			}).start();
		}
	};

	public void offPower(SoapObject so) {
		// Shows success only when property 0 of the reply reads "true"; any other value, including
		// a different case, counts as failure.
		final String flag = so.getProperty(0).toString();
		if ("true".equals(flag)) {
			Toast.makeText(GT06Activity.this, "断电命令下发成功!", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(GT06Activity.this, "断电命令下发失败!", Toast.LENGTH_SHORT).show();
		}
	}

	public void cancelOffPower(SoapObject so) {
		final String flag = so.getProperty(0).toString();
		if ("true".equals(flag)) {
			Toast.makeText(GT06Activity.this, "断电报警关闭命令下发成功!", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(GT06Activity.this, "断电报警关闭命令下发失败!", Toast.LENGTH_SHORT).show();
		}
	}

	public void setModel(SoapObject so) {
		final String flag = so.getProperty(0).toString();
		if ("true".equals(flag)) {
			Toast.makeText(GT06Activity.this, "模式设置成功!", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(GT06Activity.this, "模式设置失败!", Toast.LENGTH_SHORT).show();
		}
	}

	public void setShake(SoapObject so) {
		final String flag = so.getProperty(0).toString();
		if ("true".equals(flag)) {
			Toast.makeText(GT06Activity.this, "震动报警设置成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(GT06Activity.this, "震动报警设置失败", Toast.LENGTH_SHORT).show();
		}
	}

	public void closeShake(SoapObject so) {
		final String flag = so.getProperty(0).toString();
		if ("true".equals(flag)) {
			Toast.makeText(GT06Activity.this, "震动报警关闭成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(GT06Activity.this, "震动报警关闭失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(GT06Activity.this, TrackMapActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Greys out every button collected in buttonList; onCreate calls it when the intent marks the
	 * device as asleep.
	 */
	public void setButtonDisable()
	{
		for(Button btn:buttonList)
		{
			btn.setEnabled(false);
			btn.setTextColor(Color.parseColor("#a7a7a7"));
		}
	}
	
	/**
	 * Re-enables the collected buttons but leaves their text colour grey.
	 */
	public void setButtonEnable()
	{
		for(Button button:buttonList)
		{
			button.setEnabled(true);
		}
	}

	/**
	 * Slides the header up step by step: each run sets top padding to a quarter of minus the
	 * height plus three quarters of the current padding, minus 1, clamped at minus the height, and
	 * reposts itself after 5 ms while the header bottom is above zero. Example with height 100
	 * from padding 0: -26, then -45, then -60.
	 */
	Runnable headHideAnimation = new Runnable() {

		@Override
		public void run() {
			if (header.getBottom() > 0) {
				int paddingTop = (int) (-headerHeight * 0.25f + header.getPaddingTop() * 0.75f) - 1;
				if (paddingTop < -headerHeight)
					paddingTop = -headerHeight;
				header.setPadding(header.getPaddingLeft(), paddingTop, header.getPaddingRight(), header.getPaddingBottom());
				handler.postDelayed(headHideAnimation, 5);
			} else {
				handler.removeCallbacks(headHideAnimation);
				header.setPadding(header.getPaddingLeft(), -headerHeight, header.getPaddingRight(), header.getPaddingBottom());

			}
		}
	};

	/**
	 * Inner receiver so it can read sn and call parseData; registered in onCreate for
	 * "com.gps.refresh" and unregistered in onDestroy.
	 */
	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The fetch runs on a new thread because onReceive runs on the main thread.
			if ("com.gps.refresh".equals(intent.getAction())) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SoapObject so = WebService2.getTrackMessage(sn, 4);
						if (so != null) {
							parseData(so);
						}
					}
				}).start();
				System.out.println("receiver flash");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver and drops this activity from the app-wide context list, undoing
		// what onCreate added.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		if (app.getContextList() != null) {
			app.getContextList().remove(this);
		}
	}
}
