/*
 * Drives a toolbar inside MainTabActivity whose three tappable layouts toggle monitoring, open the
 * add-device screen or open the more screen, and checks the selected devices before monitoring
 * starts. onCreateView inflates the layout, keeps the host activity and binds the views through
 * initMainView before attaching the shared listener, because the listener and setOnClickListener
 * both read mainApp, which initMainView assigns. The flag field mirrors MainApplication's isroad
 * value: it is read when listeners are attached and set to "1" on a more tap. startMon and
 * isAvailable are public: startMon pulls the selected list from MainApplication and opens
 * MonitoringActivity only when isAvailable finds no blocked device state.
 */
package com.quavovel.baidumap.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.main.AddTerminalActivity;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.main.MainTabActivity;
import com.quavovel.baidumap.main.MonitoringActivity;
import com.quavovel.baidumap.main.MoreActivity;
import com.quavovel.baidumap.ui.activity.PayPlatformActivity;
import com.quavovel.baidumap.ui.model.Car;
import com.quavovel.baidumap.net.WebService2;
import com.quavovel.baidumap.util.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 用于展示工具栏按钮状态
 */
public class ToolbarFragment extends Fragment {

    protected static final String TAG = "ToolbarFragment";

    /**
     * Device whose time, sn, sim and name fill the renewal intent when the expired-device dialog's
     * OK button is pressed; isAvailable sets it to the first element of the list it checks.
     */
    private Car expiredCar = null;

    // 工具栏布局
    private RelativeLayout monView;
    /**
     * Of these layouts, only monView, settingView and moreView are bound in initMainView, and
     * settingView holds the toolbar_car_order layout that opens the add-device screen.
     */
    private RelativeLayout historyView;
    private RelativeLayout settingView;
    private RelativeLayout moreView;
    private RelativeLayout homeView;  

    /**
     * Copy of MainApplication's isroad value; "0" gives the more icon its alternate image and
     * makes the next more tap fire the ad_road web call, after which the value becomes "1".
     */
    private String flag;

    // 全局变量
    private MainApplication mainApp;
    /**
     * Assigned by a cast in onCreateView, so the fragment must be attached to a MainTabActivity or
     * the cast throws ClassCastException.
     */
    private MainTabActivity mta;
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	
    	View view = inflater.inflate(R.layout.toolbar_main, container, false);
    		    	
    	//初始化对象
    	mta = (MainTabActivity) getActivity();
        // Must run before setOnClickListener, which dereferences the views and mainApp assigned
        // here.
        initMainView(view);
        // 设置监听
        setOnClickListener();
    	
		return view;	
	}
    
    // 工具栏布局状态监听
    private View.OnClickListener listener = new View.OnClickListener() {
        // Tap counter kept in the listener and changed only by monitoring taps: odd values start
        // monitoring and even values cancel it, so taps go 1 start, 2 cancel, 3 start, and a new
        // fragment starts again at 1.
        int toggle = 1;

        @Override
        public void onClick(View v) {
            mainApp.getNewList();
            Date d = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            // 设置主界面的状态
            switch (v.getId()) {
                case R.id.toolbar_car_monitoring:
                    if (toggle % 2 != 0) {
                        // 设置监控按钮为按下状态
                        ((ImageView) ((RelativeLayout) v).getChildAt(0)).setBackgroundResource(R.drawable.toolbar_monitoring_pressed);
                        mta.startMonitor();
                    } else {
                        // 设置默认图标按钮和停止监控
                        ((ImageView) ((RelativeLayout) v).getChildAt(0)).setBackgroundResource(R.drawable.toolbar_monitoring);
                        mta.cancelMonitor();
    
                    }
                    toggle++;
                    break;
                case R.id.toolbar_car_order:
                    // Role id "9" gets a toast and nothing else; any other role, null included,
                    // opens the add-device screen.
                    if ("9".equals(mainApp.getRoleId())) {
                        Toast.makeText(getActivity(), "体验账户不能添加设备!",
                                Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(mta,
                                AddTerminalActivity.class);
                        // Extra read by AddTerminalActivity; finishing the tab activity afterwards
                        // takes it off the back stack.
                        intent.putExtra("listPrevious", true);
                        startActivity(intent);
                        mta.finish();
                    }
                    break;
                case R.id.toolbar_car_more:
                    // The web call runs on a new thread, off the UI thread, and only while flag is
                    // "0"; since flag is then set to "1" and stored in MainApplication, later taps
                    // and later fragments skip it.
                    if ("0".equals(flag)) {
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                WebService2.ad_road(mainApp.getUserID());
                            }
                        }).start();
                    }
                    flag = "1";
                    mainApp.setIsroad(flag);

                    Intent mMore = new Intent(mta, MoreActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing MoreActivity to the top and
                    // clears activities above it; the int 3 under key flag goes along, and the tab
                    // activity is finished.
                    mMore.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 3);
                    mMore.putExtras(bundle);
                    startActivity(mMore);
                    mta.finish();
                    break;
            }
        }
    };

    
    /**
     * 初始化主窗口布局
     */
    private void initMainView(View view) {
        // Fetched first because the listener and setOnClickListener use it for the selected list,
        // role id and isroad value.
        mainApp = MainApplication.getInstance();

        monView = (RelativeLayout) view.findViewById(R.id.toolbar_car_monitoring);
        settingView = (RelativeLayout) view.findViewById(R.id.toolbar_car_order);
        moreView = (RelativeLayout) view.findViewById(R.id.toolbar_car_more);

    }

	// 设置监听
    private void setOnClickListener() {
        monView.setOnClickListener(listener);
        settingView.setOnClickListener(listener);
        moreView.setOnClickListener(listener);
    
        // 初始化图标
        ImageView toolbar_more = (ImageView) moreView.getChildAt(0);
        // Read once at view creation; only "0" swaps the icon, any other value, null included,
        // keeps the layout's default image.
        flag = mainApp.getIsroad();
        System.out.println("flag==" + flag);
        if("0".equals(flag)){
            toolbar_more.setBackgroundResource(R.drawable.toolbar_mr_another);
        }
      
    }
	
    /**
     * 检查所选设备的状态是否允许监控，不允许时给出提示
     * @param cars 所选设备列表
     * @return boolean
     */
    public boolean isAvailable(final List<Car> cars) {
        // An empty list skips the loop and returns true, as does a list whose devices all have
        // other states; a null list throws NullPointerException.
        if(cars.size()!=0){
            final MainTabActivity tabActivity = (MainTabActivity) this.getActivity();
            // Stops at the first device whose state matches a blocked one, shows that state's
            // notice and returns false without checking later devices; with states [other, 电压不符,
            // 设备已过期] only the voltage toast appears.
            for (Car car : cars) {
                String carstate = car.getCarstate();
                if ("设备已过期".equals(carstate)) {
                    // Stores the list's first element, not necessarily the looped car; the OK
                    // handler reads its fields later through this field.
                    expiredCar = cars.get(0);
                    View view = LayoutInflater.from(tabActivity).inflate(R.layout.sleep_hint,
                            null);
                    final AlertDialog dialog = new AlertDialog.Builder(tabActivity).setView(view)
                            .create();
                    dialog.show();
                    // Views are looked up after show(), since the AlertDialog creates its content
                    // only when shown.
                    TextView content = (TextView) dialog.findViewById(R.id.hint_content);
                    content.setText("设备平台已到期,续费后可正常使用,去续费?");
                    Button cancel = (Button) dialog.findViewById(R.id.call_cancel);
                    Button ok = (Button) dialog.findViewById(R.id.call_ok);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            TrackFragment tf = (TrackFragment) tabActivity.getFragmentManager()
                                    .findFragmentById(R.id.base_content);
                            // Passes true to TrackFragment.cancelMon when exactly one device was
                            // selected and false otherwise; the fragment must be the one in
                            // base_content or the cast fails.
                            if (cars.size() == 1) {
                                tf.cancelMon(true);
                            } else {
                                tf.cancelMon(false);
                            }
                        }
                    });
    
                    ok.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Opens PayPlatformActivity with the stored car's details and front
                            // set to maintab, then finishes the host activity.
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PayPlatformActivity.class);
                            intent.putExtra("time", expiredCar.getNowTime());
                            intent.putExtra("sn", expiredCar.getSn());
                            intent.putExtra("sim", expiredCar.getSim());
                            intent.putExtra("name", expiredCar.gettName());
                            intent.putExtra("front", "maintab");
                            startActivity(intent);
                            getActivity().finish();
                        }
                    });
                    // The method returns false at once while the dialog stays open; its buttons
                    // act later on the UI thread.
                    Toast.makeText(tabActivity, "设备已过期", Toast.LENGTH_SHORT).show();
                    return false;
                } else if ("待机未上线".equals(carstate)) {
                    Toast.makeText(getActivity(), "设备待机未上线", Toast.LENGTH_SHORT).show();
                    return false;
                } else if ("电压不符".equals(carstate)) {
                    Toast.makeText(getActivity(), "设备电压不符", Toast.LENGTH_SHORT).show();
                    return false;
                } else if ("在线未定位".equals(carstate)) {
                    Toast.makeText(getActivity(), "设备在线未定位", Toast.LENGTH_SHORT).show();
                    Activity activity = getActivity();
                    // Both unlocated states also open the info dialog with argument 0 after the
                    // toast.
                    SystemUtil.showInfoDialog(activity,0);
                    return false;
                } else if ("潜伏未定位".equals(carstate)) {
                    Toast.makeText(getActivity(), "潜伏未定位", Toast.LENGTH_SHORT).show();
                    Activity activity = getActivity();
                    SystemUtil.showInfoDialog(activity,0);
                    return false;
                }
            }
        }
        return true;
    }
    
    public void startMon(){
        List<Car> carList = mainApp.getNewList();
        // A null or empty selection shows a prompt and stops, so isAvailable is reached only with
        // at least one device.
        if(carList == null||carList.size() == 0){//判断是否选择设备
            SystemUtil.showMessage(mta, R.string.toast_monitoring_choose); 
        } else{
            if(isAvailable(carList)){
                Intent monInent = new Intent(mta, MonitoringActivity.class);
                monInent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                // Extra flag=2 goes with the CLEAR_TOP launch, as the more screen gets 3; the tab
                // activity is finished only when this launch happens.
                bundle.putInt("flag", 2);
                monInent.putExtras(bundle);
                startActivity(monInent);
                mta.finish();
            }
        }       
    }


}
