/*
 * Shows the user's tracking terminals as cars in a grid, loads them page by page from a SOAP web
 * service and opens a track map for the one car picked. Network calls run on new threads, and
 * their results or status codes go to trackHandler as messages. parseData and parseDataOther turn
 * those results into Car rows in carList, which the adapter displays. Selection state is shared
 * across the fields hashMap (grid positions), newList (the picked cars, mirrored into
 * MainApplication) and viewList (the picked item views). The flag field gates paging so that only
 * one page request is pending at a time.
 */
package com.quavovel.baidumap.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.adapter.TrackAdapter;
import com.quavovel.baidumap.handler.TrackHandler;
import com.quavovel.baidumap.main.AddTerminalActivity;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.main.MainTabActivity;
import com.quavovel.baidumap.main.OtherTrackActivity;
import com.quavovel.baidumap.main.TrackMapActivity;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.ui.model.Car;
import com.quavovel.baidumap.model.SettingElement;
import app.common.NetworkUtils;
import com.quavovel.baidumap.net.WebService2;
import com.quavovel.baidumap.net.WebService3;
import app.common.PreferenceStore;
import com.quavovel.baidumap.util.SystemUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class TrackFragment extends Fragment implements AbsListView.OnScrollListener {

	/**
	 * Clear button for the search box, looked up in the host activity by searchTerminal and shown
	 * only while the box holds text.
	 */
	private ImageView ib_searchtext_delete;

	public View view;
	public static View search;
	public static ListView list = null; // listview，初始化空值
	/**
	 * Search box in the host activity's layout, assigned by searchTerminal; the grid click handler
	 * uses its window token to hide the keyboard.
	 */
	public EditText parent_text; // 设置搜索文本输入框
	public final String TAG = "TrackFragment";
	private TrackAdapter adapter = null; // 自定义适配器
	private MainApplication mainApp = MainApplication.getInstance();
	private TrackHandler trackHandler = null;
	/**
	 * Maps a grid position to whether it is selected; a position never stored reads as false. It
	 * is handed to the adapter through setSelection.
	 */
	public SparseBooleanArray hashMap = null;
	/**
	 * Rows the adapter displays. getSearchTerm replaces it with search results, and clearing the
	 * search text restores it from MainApplication.
	 */
	public List<Car> carList = null;
	/**
	 * Cars the user has selected. It is copied into MainApplication on every toggle, so other
	 * screens read the same selection.
	 */
	public List<Car> newList = null;
	public SettingElement se = null;
	/**
	 * Reused buffer for search results, cleared at the start of each getSearchTerm.
	 */
	public List<Car> newCarList = new ArrayList<Car>();
	/**
	 * True when a scroll to the bottom may request the next page. It is set false while a page
	 * request is pending or search results are shown, and set back to true by parseData, the
	 * failure dialog's cancel button and clearing the search.
	 */
	private boolean flag = true;
	/**
	 * Last terminal-list response, written by queryServer's worker thread; it is null when the
	 * call failed.
	 */
	public SoapObject soapObject = null;
	private long scrollId;
	/**
	 * Total row count reported by the server. Paging continues only while it exceeds
	 * carList.size().
	 */
	private int totleCount;
	/**
	 * Zero-based page index; the request offset is pageSize times this value, so page 2 starts at
	 * row 48.
	 */
	private int currentPage = 0;
	/**
	 * Kept as text because it is passed to the services unchanged. It is parsed to an int only for
	 * offsets and totals.
	 */
	private String pageSize = "24";
	/**
	 * Item views the user has selected, so their backgrounds can be reset when the selection is
	 * cleared.
	 */
	private ArrayList<View> viewList = new ArrayList<View>();
	/**
	 * When true, selecting exactly one car opens its track screen at once. cancelMon changes it.
	 */
	public boolean goFlage = true;
	// Failed loads retried so far (queryServer runs again on each failure).
	private int count = 0;

	/**
	 * Android re-creates fragments through a public no-argument constructor, so this one must
	 * stay.
	 */
	public TrackFragment() {
	}

	/**
	 * Builds the view and starts the first load. Without a network it only inflates the no-network
	 * layout, and no grid or loader is set up.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		trackHandler = new TrackHandler(this);
		// The user id saved in preferences fills MainApplication only when the app holds none, so
		// a live id is not overwritten.
		PreferenceStore sp = new PreferenceStore(getActivity(),
				"CarGps");
		String vipId = sp.getString("userid");
		if (mainApp.getUserID() == null || "".equals(mainApp.getUserID())) {
			mainApp.setUserID(vipId);

		}
		se = new SettingElement(pageSize, currentPage + "", "0", vipId,
				"tname asc", "");
		hashMap = new SparseBooleanArray();
		carList = new ArrayList<Car>();
		newList = new ArrayList<Car>();
		if (NetworkUtils.isNetAvailable(getActivity().getApplicationContext())) {
			view = inflater.inflate(R.layout.bcx_track, container, false);
			setupView(view);
			Intent intent = getActivity().getIntent();
			// An "info" extra of "500" in the launching intent shows the retry dialog instead of
			// loading.
			if ("500".equals(intent.getStringExtra("info"))) {
				showDataFailed();
			} else {
				// Coming from the add-terminal flow ("add"), the terminal list is queried
				// directly. Otherwise alarm states are fetched first, and getAlarmOther posts them
				// under message code 92200.
				if("add".equals(intent.getStringExtra("previous"))){
					queryServer();
				}else{
					getAlarmOther();
				}
				
			}

		} else {
			view = inflater.inflate(R.layout.no_net, container, false);
		}

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * The adapter and scroll listener are attached only on the first call. Later calls just rebind
	 * the adapter to the current carList.
	 */
	@SuppressLint("NewApi")
	private void setupView(View view) {
		GridView mygv = (GridView) view.findViewById(R.id.mygridview);
		if (adapter == null) {
			adapter = new TrackAdapter(this);
			mygv.setAdapter(adapter);
			mygv.setOnScrollListener(this);
		}
		adapter.setDatas(carList);
		adapter.notifyDataSetChanged();

		mygv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {

				// Hides the soft keyboard left open by the search box before the selection
				// changes.
				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(parent_text.getWindowToken(), 0);
				}

				// Toggles the tapped position. Because unset keys read false, the first tap
				// selects and the next deselects.
				boolean status = hashMap.get(position);
				hashMap.put(position, !status);
				adapter.setSelection(hashMap);
				adapter.notifyDataSetChanged();
				if (!status) {

					newList.add(carList.get(position));
					mainApp.setNewList(newList);
					viewList.add(itemView);
				} else {
					// The removal matches by the Car's equals, and the view list is kept in step
					// with the selection.
					newList.remove(carList.get(position));
					mainApp.setNewList(newList);
					viewList.remove(itemView);
				}
				if(goFlage){
					MainTabActivity mta = (MainTabActivity) getActivity();
					
					// With exactly one car selected, the track screen opens. Two or more show the
					// "track only one" toast, and none shows the "choose" toast.
					if (newList != null && newList.size() != 0) {
						if(newList.size() ==1 ){
							Car c = newList.get(0);
							ToolbarFragment tf = (ToolbarFragment) mta
									.getFragmentManager().findFragmentById(R.id.base_toolbar);
							// The car is saved and the screen opened only when the toolbar
							// fragment's isAvailable accepts the selection.
							if(tf.isAvailable(newList)){
								SystemUtil.saveCar(mta, c);
								if (c.isAlarm()) {
									// The alarm state is reset on a worker thread because it is a
									// network call. The thread reads newList.get(0) when it runs,
									// not when it was started.
									new Thread(new Runnable() {

										@Override
										public void run() {
											WebService2.setAlarmState(newList.get(0).getSn());

										}
									}).start();
								}

								Intent mTrack = new Intent(mta,
										TrackMapActivity.class);
								// These three model strings use OtherTrackActivity. Every other
								// model uses TrackMapActivity.
								if ("ET02D电动车".equals(c.getModel())
										|| "GT02D电动车".equals(c.getModel())
										|| "ET02DPLUS".equals(c.getModel())) {
									mTrack = new Intent(mta,
											OtherTrackActivity.class);
								}
								// CLEAR_TOP brings an existing instance of the map activity
								// forward and closes the activities above it. The host activity is
								// then finished, so Back does not return to this list.
								mTrack.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								Bundle b = new Bundle();
								b.putString("model", c.getModel());
								b.putString("ctrl", c.getCtrl());
								b.putString("stat", c.getStat());
								b.putString("lon", c.getLon());
								b.putString("lat", c.getLat());
								mTrack.putExtras(b);
								startActivity(mTrack);
								mta.finish();
							}
						}else{
							SystemUtil.showMessage(mta,R.string.toast_track_only);
						}

					} else {
						SystemUtil.showMessage(getActivity(),
								R.string.toast_track_choose);

					}
				}
				

			}
		});
	}
	
	/**
	 * Clears every selection and sets whether later taps open the track screen directly. Keys are
	 * kept and set false, so the adapter still sees the positions.
	 */
	public void cancelMon(boolean isCancel){
		goFlage = isCancel;
		newList.clear();
		// keys are grid positions, so clear each stored key
		for(int i =0 ;i<hashMap.size();i++){
			hashMap.put(hashMap.keyAt(i), false);
			
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Fetches one page of terminals, ordered by name, on a worker thread and reports the outcome
	 * through trackHandler. The offset is pageSize times currentPage: with 24 and page 1, rows
	 * start at 24.
	 */
	public void queryServer() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				trackHandler.sendEmptyMessage(ProcessStatus.Query_Start);
				soapObject = WebService3.getTerminalList(mainApp.getUserID(),
						pageSize, (Integer.parseInt(pageSize) * currentPage),
						"tname asc", "");
				// 处理数据
				if (soapObject != null) {
					// A success resets the failure counter, so later failures get a fresh set of
					// retries.
					count = 0;
					trackHandler
							.sendEmptyMessage(999);
				} else {
					// Traced from count 0, the first three consecutive failures each send requery
					// and raise count to 1, 2 and 3. The fourth sends 91200.
					if (count < 3) {
						trackHandler
								.sendEmptyMessage(ProcessStatus.requery);
						count++;
					} else {
						trackHandler
								.sendEmptyMessage(91200);
					}
				}
			}
		}).start();
	}

	public void noDataHint() {

	}

	/**
	 * Fetches the alarm states on a worker thread and posts them as Query_Parse. The payload is
	 * the first child of the response, or null when it holds only the no-data marker text.
	 */
	public void getAlarm() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				SoapObject so = WebService2.getAlarmState(mainApp.getUserID());
				SoapObject tempso = (SoapObject) so.getProperty(0);
				Message msg = trackHandler.obtainMessage();
				// The no-data marker is turned into null, so parsing skips alarm matching and
				// never reads item properties that are absent.
				if ("暂无数据".equals(tempso.getProperty(0).toString())) {
					tempso = null;
				}
				msg.obj = tempso;
				msg.what = ProcessStatus.Query_Parse;
				trackHandler.sendMessage(msg);

			}
		}).start();

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Asks for the next page when scrolling stops with the last item visible, no request is
	 * pending, and the server total exceeds the rows loaded.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			if (flag) {
				// The page index moves on before the total is checked, so the request started next
				// uses the new page.
				currentPage++;
				if (totleCount > carList.size()) {
					flag = false;
					onLoadData();
				}
			}
		}

	}

	private void onLoadData() {
		queryServer();
	}

	/**
	 * Reads a response nested as data, then property 0, then property 0 again. Its first property
	 * is a status code, and the properties after it are terminal rows. The rows are appended to
	 * carList, so repeated pages accumulate.
	 */
	public void parseData(SoapObject data, SoapObject alarmSo) {

		SoapObject soapObject = data;
		// Resetting flag here ends the pending page request and allows the next scroll load.
		flag = true;
		SoapObject objectDetail = (SoapObject) soapObject.getProperty(0);
		SoapObject allDetail = (SoapObject) objectDetail.getProperty(0);
		int length = allDetail.getPropertyCount();
		String targetResponse = allDetail.getProperty(0).toString();

		// "1" means rows follow. "0" leaves the list untouched without any message. Any other code
		// shows the retry dialog.
		if ("1".equals(targetResponse)) {
			// Index 0 holds the status code, so the rows start at 1.
			for (int i = 1; i < length; i++) {
				Object o = allDetail.getProperty(i);
				System.out.println(o);
				if (o instanceof SoapObject) {

					Car car = null;
					SoapObject tmp = (SoapObject) o;
					car = new Car();
					car.setAlarm(false);
					car.setT_id(tmp.getProperty("t_id").toString());
					car.setVip_id(tmp.getProperty("vip_id").toString());
					car.settName(tmp.getProperty("tname").toString());
					car.setCarImg(tmp.getProperty("carimg").toString());
					car.setSn(tmp.getProperty("sn").toString());
					car.setAddtime(tmp.getProperty("addtime").toString());
					car.setEndtime(tmp.getProperty("endtime").toString());
					String addr = tmp.getProperty("address").toString();
					String carstate = tmp.getProperty("carstate").toString();
					car.setCarstate(carstate);
					// ksoap2 renders an empty element as "anyType{}". When the address is empty,
					// the car state text is used in its place.
					if (!addr.equals("anyType{}")) {
						carstate = addr;
					}
					car.setAddr(carstate);
					car.setSpe(tmp.getProperty("spe").toString());
					car.setDir(tmp.getProperty("dir").toString());
					car.setGpstime(tmp.getProperty("gpstime").toString());
					car.setStoptime(tmp.getProperty("stoptime").toString());
					car.setModel(tmp.getProperty("model").toString());
					car.setCtrl(tmp.getProperty("ctrl").toString());
					car.setStat(tmp.getProperty("stat").toString());
					car.setLon(tmp.getProperty("lon").toString());
					car.setLat(tmp.getProperty("lat").toString());
					car.setNowTime(tmp.getProperty("nowtime").toString());
					car.setJzstate(tmp.getProperty("jzstate").toString());
					car.setVersions(tmp.getProperty("versions").toString());
					car.setComm(tmp.getProperty("sosnumber").toString());
					car.setSim(tmp.getProperty("sim").toString());
					car.setSimstate(tmp.getProperty("simstate").toString());
					car.setImgqf(tmp.getProperty("imgqf").toString());
					car.setDl(tmp.getProperty("dl").toString());
					car.setLBS(tmp.getProperty("lbs").toString());
					// Every row carries the total, so the value from the last row parsed is the
					// one kept.
					totleCount = Integer.parseInt(tmp
							.getProperty("totalcount").toString());
					carList.add(car);
					// Marks the car as alarmed when any alarm entry's Sn equals its sn, except for
					// model ET02A. The ID and Isroad values are read but not kept.
					if (alarmSo != null) {
						Object obj = alarmSo.getProperty(0);
						if (obj instanceof SoapObject) {
							SoapObject itemSo = (SoapObject) obj;
							for (int j = 0; j < itemSo.getPropertyCount(); j++) {
								SoapObject so = (SoapObject) itemSo
										.getProperty(j);
								String sn = so.getProperty("Sn").toString();
								so.getProperty("ID").toString();
								so.getProperty("Isroad").toString();
								if (sn.equals(car.getSn())) {
									if(!"ET02A".equals(car.getModel())){
										car.setAlarm(true);
									}

								}
							}
						}
					}

				}
			}
			// The search controls are wired only once there are rows to search.
			if (carList.size() > 0) {
				searchTerminal();
			}
			// When exactly one car is loaded, either of the two not-yet-online states asks the
			// user to refresh. Any other state opens that car's track screen at once.
			if (carList.size() == 1) {
				Car c = carList.get(0);
				String state = c.getCarstate();

				if ("待机未上线".equals(state) || "在线未定位".equals(state)) {
					showRefreshDialog();
				} else {
					MainTabActivity mta = (MainTabActivity) getActivity();
					SystemUtil.saveCar(mta, c);

					Intent mTrack = new Intent(mta, TrackMapActivity.class);
					if ("ET02D电动车".equals(c.getModel())
							|| "GT02D电动车".equals(c.getModel())
							|| "ET02DPLUS".equals(c.getModel())) {
						mTrack = new Intent(mta, OtherTrackActivity.class);
					}
					mTrack.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Bundle b = new Bundle();
					b.putString("model", c.getModel());
					b.putString("ctrl", c.getCtrl());
					b.putString("stat", c.getStat());
					b.putString("lon", c.getLon());
					b.putString("lat", c.getLat());
					mTrack.putExtras(b);
					startActivity(mTrack);
					mta.finish();
				}

			}
			// The full list is stored in MainApplication, and clearing the search text restores it
			// from there.
			mainApp.setCarList(carList);
			trackHandler.sendEmptyMessage(ProcessStatus.Query_Completed);

		} else {
			if (!"0".equals(targetResponse)) {
				showDataFailed();
			}

		}

	}

	/**
	 * Offers a refresh. Its button empties carList and queries again at the current page index.
	 */
	public void showRefreshDialog() {
		
		final Dialog dialog = new Dialog(getActivity(),R.style.MyDialog);
		View view = View.inflate(getActivity(), R.layout.term_refresh, null);
		dialog.setContentView(view);
		dialog.show();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		Button refresh_btn = (Button) dialog.findViewById(R.id.refresh_btn);
		refresh_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				carList.clear();
				queryServer();
			}
		});

	}

	/**
	 * Does the same as getAlarm, but first signals Query_Start and posts the result under code
	 * 92200.
	 */
	public void getAlarmOther() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				trackHandler.sendEmptyMessage(ProcessStatus.Query_Start);
				SoapObject so = WebService2.getAlarmState(mainApp.getUserID());
				SoapObject tempso = (SoapObject) so.getProperty(0);
				Message msg = trackHandler.obtainMessage();
				if ("暂无数据".equals(tempso.getProperty(0).toString())) {
					tempso = null;
				}
				msg.obj = tempso;
				msg.what = 92200;
				trackHandler.sendMessage(msg);

			}
		}).start();

	}

	/**
	 * Takes cars that are already parsed, adds them to carList and applies the alarm entries the
	 * same way parseData does. An empty list prompts the user to bind a device.
	 */
	public void parseDataOther(List<Car> clist, SoapObject alarmSo) {

		if (clist.size() > 0) {
			// Without a total, it becomes pageSize + 1 = 25. That exceeds a full page of 24 rows,
			// so one more page can be requested.
			if(clist.get(0).getTotalcount() == null){
				totleCount = Integer.parseInt(pageSize) + 1;
			}else{
				totleCount = Integer.parseInt(clist.get(0).getTotalcount());
			}
			
			for (Car car : clist) {

				carList.add(car);

				if (alarmSo != null) {
					Object obj = alarmSo.getProperty(0);
					if (obj instanceof SoapObject) {
						SoapObject itemSo = (SoapObject) obj;
						for (int j = 0; j < itemSo.getPropertyCount(); j++) {
							SoapObject so = (SoapObject) itemSo.getProperty(j);
							String sn = so.getProperty("Sn").toString();
							so.getProperty("ID").toString();
							so.getProperty("Isroad").toString();
							if (sn.equals(car.getSn())) {
								if(!"ET02A".equals(car.getModel())){
									car.setAlarm(true);
								}

							}
						}
					}
				}
			}

			searchTerminal();

			if (carList.size() == 1) {
				// The "previous" argument set to "track" suppresses the automatic opening of a
				// lone car. Any other value, including none, allows it.
				String previous = getArguments().getString("previous");
				System.out.println("previous:" + previous);
				if (!"track".equals(previous)) {
					Car c = carList.get(0);
					String state = c.getCarstate();
					if ("待机未上线".equals(state) || "在线未定位".equals(state)) {
						showRefreshDialog();
					} else {
						Intent mTrack;
						MainTabActivity mta = (MainTabActivity) getActivity();
						mTrack = new Intent(mta, TrackMapActivity.class);

						if ("ET02D电动车".equals(c.getModel())
								|| "GT02D电动车".equals(c.getModel())
								|| "ET02DPLUS".equals(c.getModel())) {
							mTrack = new Intent(mta, OtherTrackActivity.class);
						}
						mTrack.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						Bundle b = new Bundle();
						b.putString("model", c.getModel());
						b.putString("ctrl", c.getCtrl());
						b.putString("stat", c.getStat());
						b.putString("lon", c.getLon());
						b.putString("lat", c.getLat());
						mTrack.putExtras(b);
						startActivity(mTrack);
						mta.finish();
					}

				}

			}
			trackHandler.sendEmptyMessage(ProcessStatus.Query_Completed);
		} else {
			
			// The dialog cannot be dismissed by Back or by an outside touch. Confirm opens the
			// add-terminal screen with listPrevious set and finishes this activity, and cancel
			// only closes the dialog.
			final MainTabActivity activity = (MainTabActivity) getActivity();
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示").setMessage("检查到您还未绑定设备,现在是否绑定?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(getActivity(),
									AddTerminalActivity.class);
							intent.putExtra("listPrevious", true);
							startActivity(intent);
							getActivity().finish();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});

			AlertDialog dialog = builder.create();

			// 没数据 绑定设备
			dialog.show();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
		}

	}

	/**
	 * Modal retry dialog. OK runs queryServer again with the current page, and cancel re-enables
	 * paging.
	 */
	public void showDataFailed() {
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
		dialog.setContentView(R.layout.get_data_failed);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		Button ok = (Button) dialog.findViewById(R.id.load_ok);
		Button cancel = (Button) dialog.findViewById(R.id.load_cancel);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				queryServer();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				flag = true;
				// Declining the retry is handed to the handler as message Network_Error_Closed.
				trackHandler.sendEmptyMessage(ProcessStatus.Network_Error_Closed);
			}
		});
	}

	/**
	 * Sorts by add time, newest first, because the comparison is rhs against lhs: a car added
	 * 2020/01/02 sorts before one added 2020/01/01. If either time fails to parse, the pair
	 * compares as equal.
	 */
	public void sortedByTime() {
		Collections.sort(carList, new Comparator<Car>() {

			@Override
			public int compare(Car lhs, Car rhs) {
				int time = 0;
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss");
				try {
					Date date = sdf.parse(lhs.getAddtime());
					Calendar cl = Calendar.getInstance();
					cl.setTime(date);
					Date date1 = sdf.parse(rhs.getAddtime());
					Calendar cl2 = Calendar.getInstance();
					cl2.setTime(date1);
					time = cl2.compareTo(cl);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				return time;
			}
		});

		adapter.setDatas(carList);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Sorts by name, ascending, using String.compareTo, which compares UTF-16 code units and not
	 * locale order.
	 */
	public void sortedByName() {
		Collections.sort(carList, new Comparator<Car>() {

			@Override
			public int compare(Car lhs, Car rhs) {
				return lhs.gettName().compareTo(rhs.gettName());

			}
		});

		adapter.setDatas(carList);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Wires the search box, its clear button and the search button found in the host activity.
	 * Nothing happens when the fragment is detached and getActivity() returns null.
	 */
	private void searchTerminal() {

		MainTabActivity ta = (MainTabActivity) getActivity();
		if(ta!=null){
			parent_text = (EditText) ta.findViewById(R.id.parent_text);

			ib_searchtext_delete = (ImageView) ta
					.findViewById(R.id.ib_searchtext_delete);
			Button search_ok = (Button) ta.findViewById(R.id.search_ok);

			ib_searchtext_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clearing drops the selection and restores the item backgrounds. Emptying the
					// text also fires the text watcher, which restores the full list.
					newList.clear();
					for (View view : viewList) {
						view.setBackgroundResource(R.drawable.child_list_bg);
					}
					parent_text.setText("");
					flag = true;
				}
			});

			search_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty query is ignored. Otherwise the first page filtered by the text is
					// fetched at offset 0 on a worker thread.
					final String search = parent_text.getText().toString();
					if (!"".equals(search)) {

						new Thread(new Runnable() {

							@Override
							public void run() {
								// 向服务器发送查询车辆信息的请求
								trackHandler
										.sendEmptyMessage(ProcessStatus.start_search);
								WebService2.selTerm(search,
										mainApp.getUserID());
								System.out.println("search:" + search);
								SoapObject so = WebService3
										.getTerminalList(mainApp.getUserID(),
												pageSize, 0, "tname asc", search);

								if (so != null) {

									Message msg = trackHandler.obtainMessage();
									msg.obj = so;
									// over_search is sent whenever a response arrives. An empty result
									// is followed by an extra search_fail.
									msg.what = ProcessStatus.over_search;
									trackHandler.sendMessage(msg);

									SoapObject objectDetail = (SoapObject) so
											.getProperty(0);
									SoapObject allDetail = (SoapObject) objectDetail
											.getProperty(0);
									String res = allDetail.toString();
									// An empty result body is rendered as "anyType{}", which is
									// how an empty search is detected here.
									if ("anyType{}".equals(res)) {
										trackHandler
												.sendEmptyMessage(ProcessStatus.search_fail);
									}

								} else {
									trackHandler
											.sendEmptyMessage(ProcessStatus.search_fail);
								}
							}
						}).start();

					}
				}

			});

			parent_text.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

					// Once the text is empty, the selection is cleared and the full list saved in
					// MainApplication is shown again. Paging is enabled again as well.
					if (s.length() > 0) {
						ib_searchtext_delete.setVisibility(View.VISIBLE);

					} else {
						newList.clear();
						for (View view : viewList) {
							view.setBackgroundResource(R.drawable.child_list_bg);
						}
						ib_searchtext_delete.setVisibility(View.GONE);
						carList = mainApp.getCarList();
						adapter.setDatas(carList);
						adapter.notifyDataSetChanged();
						flag = true;
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}
		

	}

	/**
	 * Parses search results into cars and shows them in place of the current list. Unlike
	 * parseData, rows start at index 0 and no alarm state is applied. Paging is turned off while
	 * the results are shown.
	 */
	public List<Car> getSearchTerm(SoapObject so) {

		newCarList.clear();

		System.out.println("search:" + so);

		SoapObject objectDetail = (SoapObject) so.getProperty(0);
		SoapObject allDetail = (SoapObject) objectDetail.getProperty(0);
		int length = allDetail.getPropertyCount();

		for (int i = 0; i < length; i++) {
			Object o = allDetail.getProperty(i);
			if (o instanceof SoapObject) {

				Car car = null;
				SoapObject tmp = (SoapObject) o;
				car = new Car();
				car.setT_id(tmp.getProperty("t_id").toString());

				car.setVip_id(tmp.getProperty("vip_id").toString());

				car.settName(tmp.getProperty("tname").toString());

				car.setCarImg(tmp.getProperty("carimg").toString());

				car.setSn(tmp.getProperty("sn").toString());

				car.setAddtime(tmp.getProperty("addtime").toString());

				car.setEndtime(tmp.getProperty("endtime").toString());
				String addr = tmp.getProperty("address").toString();
				String carstate = tmp.getProperty("carstate").toString();
				car.setCarstate(carstate);
				if (!addr.equals("anyType{}")) {
					carstate = addr;
				}
				car.setAddr(carstate);
				car.setSpe(tmp.getProperty("spe").toString());
				car.setDir(tmp.getProperty("dir").toString());
				car.setGpstime(tmp.getProperty("gpstime").toString());
				car.setStoptime(tmp.getProperty("stoptime").toString());
				car.setModel(tmp.getProperty("model").toString());
				car.setCtrl(tmp.getProperty("ctrl").toString());
				car.setStat(tmp.getProperty("stat").toString());
				car.setLon(tmp.getProperty("lon").toString());
				car.setLat(tmp.getProperty("lat").toString());
				car.setNowTime(tmp.getProperty("nowtime").toString());
				car.setJzstate(tmp.getProperty("jzstate").toString());
				car.setVersions(tmp.getProperty("versions").toString());
				car.setComm(tmp.getProperty("sosnumber").toString());
				car.setSim(tmp.getProperty("sim").toString());
				car.setSimstate(tmp.getProperty("simstate").toString());
				car.setDl(tmp.getProperty("dl").toString());
				car.setLBS(tmp.getProperty("lbs").toString());
				car.setImgqf(tmp.getProperty("imgqf").toString());

				newCarList.add(car);

			}
		}

		// carList now refers to the same object as newCarList, so the next clear() at the top of
		// this method also empties carList.
		carList = newCarList;
		flag = false;
		// Positions from the old list no longer apply, so the selection is reset before the new
		// rows are bound.
		hashMap.clear();
		newList.clear();
		adapter.setSelection(hashMap);
		adapter.setDatas(newCarList);
		adapter.notifyDataSetChanged();

		return newCarList;

	}

	/**
	 * Appends to newCarList every car whose name contains the text. The buffer is not cleared
	 * first, so matches add to whatever it already holds.
	 */
	private List<Car> getNewData(String stext) {
		for (Car car : carList) {
			if (car.gettName().contains(stext)) {
				newCarList.add(car);

			}
		}
		return newCarList;

	}

	/**
	 * Runs setupView on the current view, so the grid shows the carList field.
	 */
	public void setHouseListView(List<Car> carList) {

		setupView(view);
	}

}
