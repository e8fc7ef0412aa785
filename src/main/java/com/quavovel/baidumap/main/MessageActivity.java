/*
 * Shows a paged, newest-first list of messages fetched from a SOAP service, and opens map or
 * payment screens from them. onCreate binds the adapter to the shared list and fetches page 0 on a
 * background thread. That thread posts results to MessageHandler, which appends, sorts and
 * refreshes the list on the main thread. Scrolling to the bottom while idle requests the next page
 * until an empty page clears flag. Tapping a message whose type contains "报警" converts its
 * coordinates and opens AddressActivity.
 */
package com.quavovel.baidumap.main;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.Toast;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.adapter.MessageAdapter;
import com.quavovel.baidumap.model.Car;
import com.quavovel.baidumap.model.Message;
import com.quavovel.baidumap.net.WebService2;
import com.quavovel.baidumap.view.TitleView;
import com.quavovel.baidumap.view.TitleView.OnLeftClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class MessageActivity extends ListActivity implements OnScrollListener{
	
	/**
	 * Zero-based page number passed to the service; only onScrollStateChanged increments it, and
	 * nothing resets it.
	 */
	public int currentPage = 0;
	public int pageSize = 10;
	public volatile ArrayList<Message> list = new ArrayList<Message>();//列表数据
	public MessageHandler messageHandler;//消息处理器
	/**
	 * Cleared when the service returns a page with no rows, which stops onScrollStateChanged from
	 * requesting more; a null response leaves it set, so a later scroll tries again.
	 */
	public volatile boolean flag = true;
	public MessageAdapter messageAdapter = null;
	/**
	 * Row cursor for the parse loop in getMessageList; it is kept in a field and reset to 0 only
	 * after a non-empty page has been posted.
	 */
	int index = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message);
		
        TitleView messageTitle = (TitleView)findViewById(R.id.message_title);
		messageTitle.setCenterText("消息中心");
		messageTitle.removeRight();
		messageTitle.setLeftbtnClickListener(new OnLeftClickListener() {
			
			@Override
			public void onClickListener(View view) {
				Intent intent = new Intent(MessageActivity.this,MainTabActivity.class);
				intent.putExtra("firstFlag", false);
				startActivity(intent);
				finish();
			}
		});
		
		// The handler is created here on the main thread, so handleMessage runs there even though
		// the fetch thread sends to it.
		messageHandler = new MessageHandler(this);
		ListView listView = getListView();
		// The adapter shares this list instance, so the handler's addAll shows up once
		// notifyDataSetChanged is called.
		messageAdapter = new MessageAdapter(this,list);
		listView.setAdapter(messageAdapter);
		getMessageList();
	}
	
	/**
	 * 获取消息列表数据
	 */
	private void getMessageList() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 86100 shows the progress spinner before the blocking network call starts.
				messageHandler.sendEmptyMessage(86100);
				SoapObject so2 = WebService2.getMessageList(MainApplication.getInstance().getUserID(),currentPage,pageSize);
				System.out.println(so2);
				if(so2 != null) {
					SoapObject tempSo2 = (SoapObject)so2.getProperty(0);
					tempSo2 = (SoapObject)tempSo2.getProperty(0);
					if(tempSo2 == null || "anyType{}".equals(tempSo2));
					else {
						int size = tempSo2.getPropertyCount();
						if(size > 0) {
							Message msg = null;
							ArrayList<Message> pageList = new ArrayList<Message>();
							// Each row becomes a Message, but rows whose tname is "0" are parsed
							// and then not kept.
							while(index < size) {
								msg = new Message();
								SoapObject sot = (SoapObject)tempSo2.getProperty(index);
								msg.setType(sot.getProperty("types").toString());
								msg.setContent(sot.getProperty("comm").toString());
								msg.setTitle(sot.getProperty("tname").toString());
								msg.setLon(sot.getProperty("lon").toString());
								msg.setLat(sot.getProperty("lat").toString());
								msg.setBlon(sot.getProperty("blng").toString());
								msg.setBlat(sot.getProperty("blat").toString());
								msg.setBlon1(sot.getProperty("blng1").toString());
								msg.setBlat1(sot.getProperty("blat1").toString());
								msg.setAddDate(sot.getProperty("addtime").toString());
								msg.setEndDate(sot.getProperty("endtime").toString());
								msg.setExtra(sot.getProperty("address").toString());
								msg.setSn(sot.getProperty("sn").toString());
								msg.setSim(sot.getProperty("sim").toString());
								if(!"0".equals(msg.getTitle())) {
									pageList.add(msg);
								}
								index++;
							}
							//解析广告推送数据
							if(!pageList.isEmpty() && "广告推送".equals(pageList.get(0).getType())){
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Calendar cal1 = Calendar.getInstance();
								Calendar cal2 = Calendar.getInstance();
								Date date1;
								try {
									date1 = sdf.parse(pageList.get(0).getEndDate());
									cal1.setTime(date1);
									cal2.setTime(new Date());
								} catch (Exception e) {
									e.printStackTrace();
									pageList.remove(0);
									cal2.setTime(cal1.getTime());
								}
								if (cal1.before(cal2)) {//第一个过期的话，移除
									pageList.remove(0);
								}
							}
							index = 0;
							android.os.Message message = messageHandler.obtainMessage();
							// The handler adds this page to the activity's list on the main
							// thread.
							message.obj = pageList;
							message.what = 87000;
							messageHandler.sendMessage(message);
						}
						else {
							// A page with zero rows ends paging and triggers the no-more-data
							// toast.
							flag = false;
							messageHandler.sendEmptyMessage(87100);
						}
					}
				}
				else {
					messageHandler.sendEmptyMessage(87100);
				}
			}
		}).start();
	}
	
	/**
	 * 加载数据到页面
	 */
	public void setMessageView() {
		ListView listView = getListView();
		// The scroll listener is attached only after a page has loaded, so the bottom-of-list
		// check cannot fire before data arrives.
		listView.setOnScrollListener(this);
		messageAdapter.notifyDataSetChanged();
		// Selects position size minus pageSize; for example, 25 messages with pageSize 10 selects
		// position 15.
		listView.setSelection(list.size()-pageSize);
	}
	
	/**
	 * 消息处理器
	 */
	public class MessageHandler extends Handler {
		public MessageActivity activity;
		public ProgressDialog pd;//进度对话框
		public MessageHandler(MessageActivity activity){
			this.activity = activity;
			pd = new ProgressDialog(activity);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(true);
			pd.setCanceledOnTouchOutside(false);
		}
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			ArrayList<Message> list = null;
			switch (msg.what) {
			case 86100:
				pd.setMessage("正在获取数据,请稍等...");
				pd.show();
				break;
			case 87000:
				list = (ArrayList<Message>) msg.obj;
				activity.list.addAll(list);
				// Re-sorts the whole list by addtime, newest first. An addtime that fails to parse
				// stays at epoch 0, so that message sorts after every dated one.
				Collections.sort(activity.list, new Comparator<Message>() {

					@Override
					public int compare(Message arg0, Message arg1) {
						
						int i = -1;
						Calendar cal1 = Calendar.getInstance();
						Calendar cal2 = Calendar.getInstance();
						cal1.setTimeInMillis(0);
						cal2.setTimeInMillis(0);
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						try {
							cal1.setTime(sdf.parse(arg0.getAddDate()));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							cal2.setTime(sdf.parse(arg1.getAddDate()));
						} catch (Exception e) {
							e.printStackTrace();
						}
						i = cal2.compareTo(cal1);
						return i;
					}
				});
				activity.setMessageView();
				pd.dismiss();
				break;
			case 87100:
				pd.dismiss();
				Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
				break;
			// Expects msg.obj to be a String array holding price, sn, sim and name in that order.
			// It appends a new Car to the application's list before opening PayActivity.
			case 86000:
				//新建一个车辆对象
				MainApplication.getInstance().getNewList().add(new Car());
				String[] params = (String[]) msg.obj;
				Intent intent = new Intent(activity,PayActivity.class);
				intent.putExtra("price", params[0]);
				intent.putExtra("sn", params[1]);
				intent.putExtra("sim", params[2]);
				intent.putExtra("name", params[3]);
				intent.putExtra("flag", false);
				intent.putExtra("front", "message");
				startActivity(intent);
				break;
			}
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		if(arg1 == OnScrollListener.SCROLL_STATE_IDLE) {
			// Fetches the next page only when scrolling stops with the last item visible and flag
			// is still set.
			if(arg0.getLastVisiblePosition() == (arg0.getCount()-1)) {
				if(flag) {
					currentPage++;
					System.out.println("aaa");
					getMessageList();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Message msg = list.get(position);
		if(msg.getType().contains("报警")) {
			Intent _intent = new Intent();
			_intent.setClass(this, AddressActivity.class);
			String lat = msg.getLat();// 得到点击车辆的纬度
			String lon = msg.getLon();// 得到点击车辆的经度
			double x = Double.parseDouble(lat);
			double y = Double.parseDouble(lon);
			double x1 = Double.parseDouble(msg.getBlat());
			double y2 = Double.parseDouble(msg.getBlon());
			double x2 = Double.parseDouble(msg.getBlat1());
			double y1 = Double.parseDouble(msg.getBlon1());
			// Corrects the raw position with offsets stored in the message. The part of each
			// coordinate beyond its 0.01 step is scaled by the offset difference over 0.01, then
			// added along with the first offset. For example, a latitude of 30.126 gives rx 30.12
			// and a remainder of 0.006, so x grows by dx/0.01*0.006 + blat.
			double dx = x2 - x1;
			double dy = y1 - y2;				
			double rx = Math.floor(100.0 * x) / 100.0;
			x += dx/0.01 * (x - rx) + x1;
			double ry = Math.floor(100.0 * y) / 100.0;
			y += dy/0.01 * (y - ry) + y2;
			_intent.putExtra("latitude", x);
			_intent.putExtra("longitude", y);
			_intent.putExtra("address", msg.getType()+":"+msg.getExtra());
			_intent.putExtra("tname", msg.getTitle());
			startActivity(_intent);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Matches the title's left button: it returns to MainTabActivity with firstFlag false and
		// closes this screen.
		Intent i = new Intent(MessageActivity.this,MainTabActivity.class);
		i.putExtra("firstFlag", false);
		startActivity(i);
		finish();
	}
}
