/*
 * Shows and edits the details of the device held first in the application's new-list, and offers
 * payment, dialing, copying and SMS-command shortcuts for it. onCreate reads that Car once, fills
 * the details layout from it, and switches several rows to an alternate layout when the SIM number
 * starts with "106" (the code's 物联卡, or IoT card). The save button validates the edited fields,
 * then calls WebService3.upTerInfo on a worker thread, stores the reply in the field so and posts
 * message 1010 to baseHandler. resultEdit later reads so, logs each changed field remotely and
 * writes the new values back into the shared Car. Leaving the screen starts the next activity and
 * finishes this one, going to the other-track screen when the launching intent's "previous" extra
 * is "othertrack".
 */
package com.quavovel.baidumap.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.handler.BaseHandler;
import com.quavovel.baidumap.model.Car;
import com.quavovel.baidumap.net.WebService2;
import com.quavovel.baidumap.net.WebService3;
import com.quavovel.baidumap.util.SharedPerenceHelper;
import com.quavovel.baidumap.util.SystemUtil;
import com.quavovel.baidumap.view.TitleView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

/**
 * Also acts as the long-click listener for the read-only text rows, so a long press on any of them
 * copies its text.
 */
public class DetailsActivity extends Activity implements View.OnLongClickListener {

    /**
     * Receives message 1010 from the save worker thread once upTerInfo has returned a non-null
     * reply.
     */
    private BaseHandler baseHandler;

    /**
     * Preferences file "CarGps"; this class only reads "Scarid" from it.
     */
    private SharedPerenceHelper perenceHelper = null;
    /**
     * Field initializers run in textual order, so mainApp must stay declared above username and
     * pwd, which read from it.
     */
    private MainApplication mainApp = MainApplication.getInstance();

    /**
     * Both values are captured once, when the activity instance is constructed, not re-read later.
     */
    private final String username = mainApp.getUserName();
    private final String pwd = mainApp.getMd5pwd();

    /**
     * Assigned in onCreate from index 0 of the application's new-list, and read by every listener
     * and by resultEdit.
     */
    private Car car;

    /**
     * Values taken at save time. In the SIM, SIM password and remark fields the "暂无" placeholder
     * is replaced by "". These fields are shared between the save handler and resultEdit, which
     * compares them with the Car.
     */
    private String tname;
    private String ttsim;
    private String ttsimpwd;
    private String cchepai;

    /**
     * Written by the save worker thread and read by resultEdit; resultEdit dereferences it without
     * a null check.
     */
    private SoapObject so;

    /**
     * Main-thread handler: message 86000 opens PayActivity for this device with flag false and
     * msg.obj as the price.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 86000:
                    Intent _intent = new Intent(DetailsActivity.this, PayActivity.class);
                    _intent.putExtra("sn", car.getSn());
                    _intent.putExtra("sim", car.getSim());
                    _intent.putExtra("name", car.gettName());
                    // msg.obj must be non-null here, since toString is called on it directly.
                    _intent.putExtra("price", msg.obj.toString());
                    _intent.putExtra("flag", false);
                    _intent.putExtra("tid", car.getT_id());
                    startActivity(_intent);
                    // Finishing here means returning from PayActivity does not come back to this
                    // screen.
                    finish();
                    break;
            }
        }
    };

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; calling it
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.details);

        // Requires a non-empty new-list whose first element is a Car; an empty list throws here,
        // before any view is set up.
        car = (Car) mainApp.getNewList().get(0);

        perenceHelper = new SharedPerenceHelper(this, "CarGps");

        baseHandler = new BaseHandler(this);

        final TitleView titleView = (TitleView) findViewById(R.id.title_view3);
        // 设置顶部右边按钮文本
        titleView.setRightText("保存");
        // 设置顶部中间文本
        titleView.setCenterText("详细信息");

        // Labels paired by position with ss1. ss1 runs the SIM, SIM password and remark through
        // getValue, so blank values read "暂无".
        String[] ss = {"设备名称:", "管理账号:",
                "SN号:", "SIM卡:",
                "SIM卡密码:", "绑定时间:",
                "到期时间:", "备注:"};

        String[] ss1 = {
                car.gettName(),
                perenceHelper.getString("Scarid"),
                car.getSn(),
                getValue(car.getSim()),
                getValue(car.getSimpwd()),
                car.getAddtime(),
                car.getEndtime(),
                getValue(car.getChepai())};

        String model = car.getModel();

        // Maps a raw model string to its display name; any model not listed passes through
        // unchanged. The raw model is still used later to choose SMS commands.
        String newsmodel = model;
        if ("GT02C".equals(model)) {
            newsmodel = "GT08A";
        } else if ("GT06".equals(model)) {
            newsmodel = "GT06A";
        } else if ("GT02CN".equals(model) || "GT02CP".equals(model)) {
            newsmodel = "GT02C";
        } else if ("LH201".equals(model)) {
            newsmodel = "GT02A";
        } else if ("GT02AP".equals(model) || "GT02S".equals(model)) {
            newsmodel = "GT02+";
        }

        // "anyType{}" is the empty-value marker this class checks for throughout; it is shown as a
        // blank model name.
        if (newsmodel.equals("anyType{}")) {
            newsmodel = "";
        }

        EditText device_name = (EditText) findViewById(R.id.device_name);
        device_name.setText(car.gettName());
        TextView device_model = (TextView) findViewById(R.id.device_model);
        // For example, an unmapped model "X" with version "3" displays as "X(V3)".
        String versionInfo = newsmodel + "(V" + car.getVersions() + ")";

        // Two display models get extra text around the version, replacing the default string built
        // just above.
        if ("GT03D+".equals(newsmodel)) {
            versionInfo = newsmodel + "3400(V" + car.getVersions() + ")";
        } else if ("GT03DS".equals(newsmodel)) {
            versionInfo = "GT03D+6800" + "(V" + car.getVersions() + ")";
        }
        device_model.setText(versionInfo);
        // Long press copies the shown text through onLongClick.
        device_model.setOnLongClickListener(this);

        TextView manager = (TextView) findViewById(R.id.manager_id);
        manager.setText(car.getParent());
        manager.setOnLongClickListener(this);

        final TextView sn = (TextView) findViewById(R.id.sn_no);
        sn.setText(car.getSn());
        sn.setOnLongClickListener(this);
        // A short tap opens the bottom sheet from snOrSim, which offers dialing and copying the
        // SN.
        sn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                snOrSim(car.getSn(), car.getSim());
            }
        });

        final EditText sim_no = (EditText) findViewById(R.id.sim_no);
        sim_no.setText(getValue(car.getSim()));

        final EditText sim_pwd = (EditText) findViewById(R.id.sim_pwd);
        sim_pwd.setText(getValue(car.getSimpwd()));

        TextView addtime = (TextView) findViewById(R.id.addtime);
        // Keeps only the text before the first space, which is the date part of a "yyyy/MM/dd
        // HH:mm:ss" value.
        addtime.setText(car.getAddtime().split(" ")[0]);
        addtime.setOnLongClickListener(this);

        TextView endtime = (TextView) findViewById(R.id.endtime);

        TextView servicetel = (TextView) findViewById(R.id.ser_tel);
        // The service-number row opens the same bottom sheet as the SN row.
        servicetel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                snOrSim(car.getSn(), car.getSim());
            }
        });
        final ImageButton platform = (ImageButton) findViewById(R.id.platform_fee);
        // Opens the platform-fee payment screen with the current end time, then finishes this
        // screen.
        platform.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent _intent = new Intent();
                _intent.setClass(DetailsActivity.this, PayPlatformActivity.class);
                _intent.putExtra("time", car.getEndtime());
                _intent.putExtra("sn", car.getSn());
                _intent.putExtra("sim", car.getSim());
                _intent.putExtra("name", car.gettName());
                _intent.putExtra("tid", car.getT_id());
                startActivity(_intent);
                finish();
            }
        });

        // Stays null when the end time cannot be parsed; the end-time view then shows no text.
        String lastDate = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = sdf.parse(car.getEndtime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // End times at or after this fixed cutoff are treated as lifetime service.
            Date date2 = sdf.parse("2030/01/01 00:00:00");
            final Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date2);
            // before() is strict, so an end time exactly equal to the cutoff also counts as
            // lifetime.
            if (calendar.before(calendar1)) {
                lastDate = car.getEndtime().split(" ")[0];
            } else {
                // Lifetime devices show "终身" (lifetime) and lose the platform-fee button.
                platform.setVisibility(View.GONE);
                lastDate = "终身";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        endtime.setText(lastDate);
        endtime.setOnLongClickListener(this);

        final EditText bz = (EditText) findViewById(R.id.bz);
        bz.setText(getValue(car.getChepai()));

        // Tapping the SN row opens the SN/SIM bottom sheet.
        LinearLayout ll = (LinearLayout) findViewById(R.id.item_imei);
        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                snOrSim(car.getSn(), car.getSim());
            }
        });

        final RelativeLayout rl = (RelativeLayout) findViewById(R.id.item_sim);
        LinearLayout key_rl = (LinearLayout) findViewById(R.id.item_simkey);
        LinearLayout item_message = (LinearLayout) findViewById(R.id.item_message);
        TextView total = (TextView) findViewById(R.id.message_total);
        ImageButton recharge = (ImageButton) findViewById(R.id.recharge);
        ImageButton wlkexpire = (ImageButton) findViewById(R.id.wlkexpire);
        TextView divide04 = (TextView) findViewById(R.id.divide04);

        // Only an all-digit SIM number whose first three digits are "106" switches the screen to
        // IoT-card mode. That mode shows the SMS balance, the recharge and renewal buttons and the
        // expiry row, and hides the SIM password row.
        if (car.getSim().matches("\\d+")) {
            String flag = car.getSim().substring(0, 3);
            System.out.println("flag: " + flag);
            if (flag.equals("106")) {
                item_message.setVisibility(View.VISIBLE);
                divide04.setVisibility(View.VISIBLE);
                // getSimmsg must hold an integer string, or parseInt throws and onCreate fails. A
                // value of -1 is shown as 0.
                int sum = Integer.parseInt(car.getSimmsg());
                if (sum == -1) {
                    sum = 0;
                }
                total.setText(sum + "条");

                // Recharge opens PayActivity with flag true and no price extra, unlike the renewal
                // path.
                recharge.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent _intent = new Intent(DetailsActivity.this, PayActivity.class);
                        _intent.putExtra("sn", car.getSn());
                        _intent.putExtra("sim", car.getSim());
                        _intent.putExtra("name", car.gettName());
                        _intent.putExtra("flag", true);
                        _intent.putExtra("tid", car.getT_id());
                        startActivity(_intent);
                        finish();
                    }
                });

                String now = car.getNowTime();
                String expire = car.getWlexpire();

                // Compares only the leading four characters (the year) of the server's current
                // time and the card's expiry. With server year Y, an expiry year of Y or earlier
                // keeps the renew button active, and Y+1 hides it.
                int year1 = Integer.parseInt(now.substring(0, 4));
                int year2 = Integer.parseInt(expire.substring(0, 4));
                System.out.println("year:" + year1 + ":" + year2);
                if (year2 - year1 <= 0) {
                    wlkexpire.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The click-time check uses the device clock's year, not the server
                            // time used to decide visibility.
                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/ddd");
                            int year = calendar.get(Calendar.YEAR);

                            String date = car.getWlexpire();
                            String year2;

                            // An empty or null expiry makes the tap do nothing.
                            if (date == null || "".equals(date)) {
                                return;
                            }
                            year2 = date.substring(0, 4);
                            // numYear is the year the card is paid up to, one year after the
                            // stored expiry year. With device year Y and expiry year Y, numYear is
                            // Y+1, which is below Y+2, so payment proceeds. An expiry year of Y+1
                            // shows the refusal dialog instead.
                            int numYear = Integer.parseInt(year2) + 1;

                            if (numYear >= year + 2) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(DetailsActivity.this);
                                AlertDialog dialog = builder
                                        .setPositiveButton("确定", null)
                                        .setMessage(
                                                "此设备已缴费至"
                                                        + numYear
                                                        + "年，系统不支持有效期超过一年的物联卡续费")
                                        .create();
                                dialog.setCancelable(true);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            } else {
                                Intent _intent = new Intent(DetailsActivity.this, PayActivity.class);
                                _intent.putExtra("sn", car.getSn());
                                _intent.putExtra("sim", car.getSim());
                                _intent.putExtra("name", car.gettName());
                                // Renewal always sends the fixed price string "30" with flag
                                // false, the same extras the 86000 handler sends with a server
                                // price.
                                _intent.putExtra("price", "30");
                                _intent.putExtra("flag", false);
                                _intent.putExtra("tid", car.getT_id());
                                startActivity(_intent);
                                finish();
                            }

                        }
                    });
                } else {
                    wlkexpire.setVisibility(View.GONE);
                }

                // The expiry row and its divider are hidden in the layout by default and appear
                // only for IoT cards.
                RelativeLayout rl_expire = (RelativeLayout) findViewById(R.id.item_sim_expire);
                rl_expire.setVisibility(View.VISIBLE);

                TextView fenge = (TextView) findViewById(R.id.divide03);
                fenge.setVisibility(View.VISIBLE);

                TextView expire_date = (TextView) findViewById(R.id.expire_date);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                try {
                    Date date = sdf.parse(car.getWlexpire());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // The displayed expiry is the stored date plus one year, cut to its first 10
                    // characters (yyyy/MM/dd). A parse failure leaves the view's text unchanged.
                    cal.add(Calendar.YEAR, 1);
                    expire_date.setText(sdf.format(cal.getTime()).substring(0, 10));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // IoT cards have no SIM password row.
                key_rl.setVisibility(View.GONE);

                rl.setEnabled(false);
                TextView sim_txt = (TextView) findViewById(R.id.sim_txt);
                // Relabels the SIM row as 物联卡号码 (IoT card number).
                sim_txt.setText("物联卡号码:");

                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) sim_no
                        .getLayoutParams();
                // setMargins takes pixel values, so these offsets do not scale with screen
                // density.
                p.setMargins(10, 8, 0, 8);

                TextView divide01 = (TextView) findViewById(R.id.divide01);
                divide01.setVisibility(View.GONE);
            }
        }

        // This listener is attached after the IoT block, so it is set on the SIM row in both
        // modes.
        rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                snOrSim(car.getSn(), car.getSim());

            }
        });

        // The SMS-command button appears only when the SIM field holds an 11-digit number starting
        // with 1. The "暂无" placeholder fails this test.
        if (sim_no.getText().toString().matches("^1\\d{10}$")) {
            ImageButton button = (ImageButton) findViewById(R.id.mycall);

            // The command dialog is built once here but shown only on button taps;
            // setOrderListener fills in its click handlers at each tap.
            final Dialog myDialog = new Dialog(this, R.style.MyDialog);
            View view = getLayoutInflater().inflate(R.layout.send_order, null);
            myDialog.setContentView(view);

            TextView close_sleep = (TextView) myDialog.findViewById(R.id.close_sieep);
            TextView set_mytle = (TextView) myDialog.findViewById(R.id.set_mytel);
            TextView close_vibration = (TextView) myDialog.findViewById(R.id.close_vibration);
            TextView close_shake = (TextView) myDialog.findViewById(R.id.close_shake);

            Button button1 = (Button) findViewById(R.id.sendmessage);
            button1.setVisibility(View.VISIBLE);

            // Command availability follows the raw model, not the display name. Models not listed
            // here hide the send button again.
            if ("GT03A".equals(model) || "GT03C".equals(model) || "GT06N".equals(model)
                    || "GT02D".equals(model) || "GT02D电动车".equals(model)) {
                close_sleep.setVisibility(View.VISIBLE);
                set_mytle.setVisibility(View.VISIBLE);
                close_vibration.setVisibility(View.VISIBLE);
                close_shake.setVisibility(View.VISIBLE);
            } else if ("908".equals(model)) {
                set_mytle.setVisibility(View.VISIBLE);
                close_vibration.setVisibility(View.VISIBLE);
                close_shake.setVisibility(View.VISIBLE);
            } else if ("GT02A+".equals(model)) {
                close_sleep.setVisibility(View.VISIBLE);
            } else if ("GT03D".equals(model)) {
                close_sleep.setVisibility(View.VISIBLE);
                // For this model the sleep entry is relabeled 关闭深度休眠 (turn off deep sleep), and it
                // sends a different command in setOrderListener.
                close_sleep.setText("关闭深度休眠");
                set_mytle.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.sendmessage).setVisibility(View.GONE);
            }

            button1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    myDialog.show();
                    // Width is set after show() because the window attributes are applied at that
                    // point. For example, a 1080-pixel-wide screen gives (int)(1080 × .618) = 667
                    // pixels.
                    WindowManager.LayoutParams wlp = myDialog.getWindow()
                            .getAttributes();
                    wlp.width = (int) (getResources().getDisplayMetrics().widthPixels * .618);
                    myDialog.getWindow().setAttributes(wlp);

                    // Reads the SIM field at tap time, so the number used is whatever the field
                    // currently shows.
                    setOrderListener(sim_no.getText().toString(), myDialog);
                }
            });
        }

        titleView.setRightBtnClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onClickListener(View arg0) {
                // Role "9" is rejected with a notice that trial accounts cannot change account
                // information. Nothing is read or sent.
                if ("9".equals(mainApp.getRoleId())) {
                    Toast toast = Toast.makeText(DetailsActivity.this, "体验账户不能修改账户信息!",
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, 160);
                    toast.show();
                    return;
                }

                // The edited values are read fresh from the views at each save.
                tname = ((EditText) findViewById(R.id.device_name)).getText()
                        .toString();
                String tsim = ((EditText) findViewById(R.id.sim_no)).getText()
                        .toString();
                String tsimpwd = ((EditText) findViewById(R.id.sim_pwd)).getText()
                        .toString();

                String chepai = ((EditText) findViewById(R.id.bz)).getText()
                        .toString();

                // Turning the "暂无" placeholder back into "" means an untouched blank field saves
                // as empty, not as the placeholder text.
                ttsim = "暂无".equals(tsim) ? "" : tsim;
                ttsimpwd = "暂无".equals(tsimpwd) ? "" : tsimpwd;
                cchepai = "暂无".equals(chepai) ? "" : chepai;

                // 检查输入框中输入的格式
                if (!tname
                        .matches("(?!-)(?!.*?_$)[a-zA-Z0-9_\\.\\-一-龥]{2,16}$")) {
                    Toast.makeText(DetailsActivity.this,
                            "您输入的名称格式有误，请重新输入!", Toast.LENGTH_SHORT).show();

                } else {
                    boolean isN = false;
                    // Accepts an 11-digit number starting with 1, a number starting with 106, or
                    // an empty value, which includes the "暂无" placeholder.
                    if (tsim.matches("^1\\d{10}$")
                            || tsim.matches("^106\\d+$") || "".equals(ttsim)) {
                        isN = true;
                    } else {
                        Toast.makeText(DetailsActivity.this, "您输入的sim卡号有误!",
                                Toast.LENGTH_SHORT).show();
                    }

                    if (isN) {
                        // 在输入非物联卡时修改为物联卡；
                        if (car.getSim().startsWith("106")) {
                            if (!tsim.equals(car.getSim())) {
                                if (tsim.startsWith("106")) {
                                    Toast.makeText(DetailsActivity.this,
                                            "不能修改为物联卡!", Toast.LENGTH_SHORT)
                                            .show();
                                    return;
                                }
                            }
                        } else {
                            // The length guard keeps substring from throwing on inputs shorter
                            // than three characters.
                            if (tsim.length() >= 3) {
                                if ("106".equals(tsim.substring(0, 3))) {
                                    Toast.makeText(DetailsActivity.this,
                                            "不能修改为物联卡!", Toast.LENGTH_SHORT)
                                            .show();
                                    return;
                                }
                            }
                        }

                        final String t_id = car.getT_id();

                        // The network call runs off the main thread. The reply reaches the main
                        // thread only through baseHandler, and a null reply posts nothing, so the
                        // user sees no message.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                so = WebService3.upTerInfo(t_id, tname, ttsim,
                                        ttsimpwd, cchepai);
                                if (so != null) {
                                    baseHandler.sendEmptyMessage(1010);
                                }
                            }
                        }).start();
                    }
                }
            }
        });

        ImageButton back = (ImageButton) titleView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mapit = new Intent(DetailsActivity.this,
                        TrackMapActivity.class);
                // The same "previous" extra check picks the destination in onBackPressed and after
                // a successful save.
                if ("othertrack".equals(getIntent().getStringExtra("previous"))) {
                    mapit = new Intent(DetailsActivity.this,
                            OtherTrackActivity.class);
                }
                startActivity(mapit);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("resume----");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("start----");
    }

    /**
     * Shows a recharge notice dialog at 72% of the screen width; its OK text only dismisses it.
     */
    private void showChargeDialog() {
        View view = getLayoutInflater().inflate(R.layout.recharge, null);
        final Dialog myDialog = new Dialog(this, R.style.MyDialog);
        myDialog.setContentView(view);
        myDialog.setCancelable(true);
        myDialog.setCanceledOnTouchOutside(false);

        myDialog.show();

        // The width is applied after show() for the same reason as the command dialog in onCreate.
        WindowManager.LayoutParams wl = myDialog.getWindow().getAttributes();
        int width = SystemUtil.getScreenWith(this);
        wl.width = (int) (width * .72);
        myDialog.getWindow().setAttributes(wl);

        TextView ok = (TextView) myDialog.findViewById(R.id.charge_ok);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

    }

    /**
     * Builds a full-width bottom sheet offering four actions: dial the SIM, dial the service
     * number, copy the SN, or cancel. Each action dismisses the sheet first.
     */
    public void snOrSim(final String sn, final String sim_no) {

        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        final View view = View.inflate(this, R.layout.snorsim, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();

        WindowManager.LayoutParams wm = dialog.getWindow().getAttributes();
        wm.width = SystemUtil.getScreenWith(this);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(wm);
        dialog.getWindow().setWindowAnimations(R.style.dialogAnimation);

        Button dial_tel = (Button) view.findViewById(R.id.dial_tel);
        dial_tel.setText("拨打:" + sim_no);
        Button ser_tel = (Button) view.findViewById(R.id.service_tel);
        ser_tel.setText("拨打:4000000000");
        // An empty or marker SIM keeps the dial row visible but disabled, with a 暂无SIM卡号 (no SIM
        // number) label.
        if ("anyType{}".equals(sim_no) || "".equals(sim_no)) {
            dial_tel.setText("拨打:暂无SIM卡号");
            dial_tel.setEnabled(false);
        }

        //设备为物联卡的时候，隐藏dial_sim卡电话
        if (car.getSim().matches("\\d+")) {
            String flag = car.getSim().substring(0, 3);
            System.out.println("flag: " + flag);
            if (flag.equals("106")) {
                TextView divide02 = (TextView) view.findViewById(R.id.divide02);
                divide02.setVisibility(View.GONE);
                dial_tel.setVisibility(View.GONE);
            }
        }
        dial_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in and needs no call
                // permission. A SIM that is not an 11-digit mobile number just closes the sheet.
                if (sim_no.matches("^1\\d{10}$")) {
                    Intent it = new Intent();
                    it.setAction("android.intent.action.DIAL");
                    it.setData(Uri.parse("tel:" + sim_no));
                    startActivity(it);
                }
            }
        });

        ser_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent it = new Intent();
                it.setAction("android.intent.action.DIAL");
                it.setData(Uri.parse("tel:4000000000"));
                startActivity(it);
            }
        });

        Button copy_imei = (Button) view.findViewById(R.id.copy_imei);
        copy_imei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                ClipboardManager clipbord = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the SN passed in, not the SIM number.
                clipbord.setText(sn);
                Toast.makeText(DetailsActivity.this, "已复制到剪贴板", Toast.LENGTH_LONG).show();

            }
        });

        Button cancel_snsim = (Button) view.findViewById(R.id.cancel_snsim);
        cancel_snsim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Must run after a successful upTerInfo call has set so. The status flag is the first property
     * of the first property of the reply's first property: "1" means saved, "2" means duplicate
     * terminal name, and anything else means failure.
     */
    public void resultEdit() {
        // 需要修改保存 需要重新封装对象
        SoapObject temp = (SoapObject) so.getProperty(0);
        temp = (SoapObject) temp.getProperty(0);
        String flag = temp.getProperty(0).toString();
        if ("1".equals(flag)) {
            //通过修改的set里修改数据
            String sim = car.getSim();
            //判断sim如果为anyType{}的时候，将其变为空字符串
            if ("anyType{}".equals(sim)) {
                sim = "";
            }
            // A SIM change triggers two calls on one thread: upChange for the SN with code 12, and
            // a log entry of type 17. The log text records the raw old value, which may be the
            // marker.
            if (!sim.equals(ttsim)) {
                final String contents = "android修改设备sim[sn:" + car.getSn() + "]:" + car.getSim() + "->" + ttsim;
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        WebService2.upChange(car.getSn(), 12);
                        WebService2.addinfophone(car.getVip_id(), contents, 17);
                    }
                }).start();

            }

            String simpwd = car.getSimpwd();
            //判断sim卡密码为anyType{}的时候，将其变为空字符串
            if ("anyType{}".equals(simpwd)) {
                simpwd = "";
            }
            // checkNo only strips the "暂无" placeholder, so a stored marker value appears unchanged
            // in the log text.
            if (!simpwd.equals(ttsimpwd)) {
                final String contents = "android修改设备simpwd[sn:" + car.getSn() + "]:"
                        + checkNo(car.getSimpwd()) + "->" + ttsimpwd;
                addLog(car, contents);
            }

            // The name is compared without normalisation, because the name field is filled with
            // the raw value.
            if (!car.gettName().equals(tname)) {
                final String contents = "android修改设备tname[sn:" + car.getSn() + "]:"
                        + car.gettName() + "->" + tname;
                addLog(car, contents);
            }

            String chepai = car.getChepai();
            //判断车牌为anyType{}的时候，将其变为空字符串
            if ("anyType{}".equals(chepai)) {
                chepai = "";
            }
            if (!chepai.equals(cchepai)) {
                final String contents = "android修改设备chepai[sn:" + car.getSn() + "]:"
                        + checkNo(car.getChepai()) + "->" + cchepai;
                addLog(car, contents);
            }

            // Writes the saved values into the first Car of the shared list, so screens that read
            // the list afterwards see the edits.
            Car myCar = (Car) mainApp.getNewList().get(0);
            myCar.settName(tname);
            myCar.setSim(ttsim);
            myCar.setSimpwd(ttsimpwd);
            myCar.setChepai(cchepai);
            Toast.makeText(DetailsActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            Intent _intent = new Intent(DetailsActivity.this, TrackMapActivity.class);
            if ("othertrack".equals(getIntent().getStringExtra("previous"))) {
                _intent = new Intent(DetailsActivity.this, OtherTrackActivity.class);
            }
            startActivity(_intent);
            finish();
        } else if ("2".equals(flag)) {
            Toast.makeText(DetailsActivity.this, "终端名重复", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(DetailsActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Each call starts its own thread and sends one log entry of type 17 for the Car's vip id;
     * failures are not reported here.
     */
    private void addLog(final Car car,
                        final String contents) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                WebService2.addinfophone(car.getVip_id(), contents, 17);
            }
        }).start();
    }

    /**
     * Maps "", null, "anyType{}" and the text "null" to the placeholder "暂无". "".equals(value) is
     * null-safe, so the order of the tests does not matter.
     */
    private String getValue(String value) {
        return "".equals(value) || null == value
                || "anyType{}".equals(value) || "null".equals(value) ? "暂无" : value;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; back always starts the track screen chosen by the
        // "previous" extra and finishes this one.
        Intent intent = new Intent(DetailsActivity.this, TrackMapActivity.class);
        if ("othertrack".equals(getIntent().getStringExtra("previous"))) {
            intent = new Intent(DetailsActivity.this, OtherTrackActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onLongClick(View arg0) {
        // Every view registered for long click here is a TextView, and the cast relies on that.
        // Returning true reports the event as consumed, so no click follows.
        ClipboardManager clipbord = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipbord.setText(((TextView) arg0).getText().toString());
        Toast.makeText(DetailsActivity.this, "已复制到剪贴板", Toast.LENGTH_LONG).show();

        return true;
    }

    /**
     * Reverses only the "暂无" placeholder; any other value, including "anyType{}", is returned as
     * is.
     */
    private String checkNo(String item) {
        return "暂无".equals(item) ? "" : item;
    }

    private void setOrderListener(final String tel, final Dialog dialog) {

        // Command strings are picked by index: 0, 3 and 4 are sleep variants chosen by model, 1
        // turns vibration on and 2 turns it off.
        final String[] order = {"Sleep,0#", "Vibration,1,3#",
                "Vibration,0,3#", "SLEEP,666666,0#",
                "SZCS,123456,VIBL=1"};
        final String model = car.getModel();

        //dialog视图中添加发送短信
        TextView close_sleep = (TextView) dialog.findViewById(R.id.close_sieep);
        TextView set_mytle = (TextView) dialog.findViewById(R.id.set_mytel);
        TextView open_shake = (TextView) dialog.findViewById(R.id.close_vibration);
        TextView close_shake = (TextView) dialog.findViewById(R.id.close_shake);
        close_sleep.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // 深度休眠
                Intent _intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with an smsto: URI opens the messaging app with recipient and body
                // filled in; the user still has to send the message.
                _intent.setData(Uri.parse("smsto:" + tel));

                // Putting the same extra key again overwrites it, so the body that is sent is the
                // one chosen by the model branch below.
                _intent.putExtra("sms_body", order[0]);
                _intent.putExtra("sms_body", order[0]);
                if ("GT02A+".equals(model)) {
                    _intent.putExtra("sms_body", order[3]);
                } else if ("GT03D".equals(model)) {
                    _intent.putExtra("sms_body", order[4]);
                } else {
                    _intent.putExtra("sms_body", order[0]);
                }
                startActivity(_intent);

            }
        });

        set_mytle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The owner-phone dialog ignores the back key but closes on an outside touch.
                final Dialog dg = new Dialog(DetailsActivity.this, R.style.MyDialog);
                View view = getLayoutInflater().inflate(R.layout.owner_tel, null);
                dg.setContentView(view);
                dg.show();

                WindowManager.LayoutParams wlp = dg.getWindow().getAttributes();
                wlp.width = (int) (getResources().getDisplayMetrics().widthPixels * .7);
                dg.getWindow().setAttributes(wlp);
                dg.setCancelable(false);
                dg.setCanceledOnTouchOutside(true);

                Button btn = (Button) dg.findViewById(R.id.setting_tel);
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String telphone = ((EditText) dg.findViewById(R.id.write_tel)).getText().toString();
                        String telOrder = "";
                        // An invalid number leaves the dialog open, so the user can correct it.
                        if (!telphone.matches("^1\\d{10}$")) {
                            Toast.makeText(DetailsActivity.this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                        } else {
                            dg.dismiss();
                            // Both the command format and its prefix depend on the raw model.
                            if ("GT03D".equals(model)) {
                                telOrder = "SZMM,123456,123456," + telphone;
                            } else {
                                telOrder = "Center,a," + telphone + "#";
                            }
                            // 设置主联系人电话
                            Intent _intent = new Intent(Intent.ACTION_SENDTO);
                            _intent.setData(Uri.parse("smsto:" + tel));
                            _intent.putExtra("sms_body", telOrder);
                            startActivity(_intent);
                        }
                    }
                });
            }
        });

        open_shake.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // 打开震动 (自定义智能防护)
                Intent _intent = new Intent(Intent.ACTION_SENDTO);
                _intent.setData(Uri.parse("smsto:" + tel));
                // Index 1 is the vibration-on command; the view id names the opposite action, but
                // the comment above states what is sent.
                _intent.putExtra("sms_body", order[1]);
                startActivity(_intent);
            }
        });

        close_shake.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // 关闭震动 (自定义智能防护)
                Intent _intent = new Intent(Intent.ACTION_SENDTO);
                _intent.setData(Uri.parse("smsto:" + tel));
                // Index 2 is the vibration-off command, sent to the same SIM number as the other
                // entries.
                _intent.putExtra("sms_body", order[2]);
                startActivity(_intent);
            }
        });
    }
}
