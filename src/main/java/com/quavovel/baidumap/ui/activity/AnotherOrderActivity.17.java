package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import app.base.BaseActivity;
import app.ui.binding.SettingsPageBinding;
import app.common.AppUtils;
import app.common.PreferenceStore;
import com.quavovel.baidumap.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.SlipButton;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class AnotherOrderActivity extends BaseActivity{
    private TerminalResultDatas terminalData;

    PreferenceStore prefs;

    private SettingsPageBinding settingsBinding;

    private String commandParam;

    private String workTime;

    public SlipButton mSlipButtonRealTime;

    public ProgressDialog progressDialog2;
    public List terminalDatas2;

    public String deviceSn;

    public String speedLimit;

    /**
     * 设置报警手机号码
     */
    public void setCarNum(String carnum,String type,String... dataType){
        showProgressDialog();
        JSONObject json = new JSONObject();
        String sn = terminalData.getSn();
        json.put("sn",sn);
        json.put("tel",carnum);
        json.put("type","SZ");
        json.put("jm", AppUtils.secretStr(new String[]{sn}));
        OkHttpUtils
                .postString()
                .url("http://server.example/Command/commUpTel")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AnotherOrderActivity.onNetworkError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        progressDialog2.dismiss();
                        JSONObject json = JSON.parseObject(result);
                        String code = json.getString("result");
                        if("1".equals(code))
                        {
                            progressDialog2.dismiss();
                            TextView tv = (TextView) findViewById(R.id.sos_number_first);
                            TextView tv2 = (TextView) findViewById(R.id.sos_number_second);
                            String string = getResources().getString(R.string.sos_number_format);
                            String messageS = String.format(string, carnum);
                            tv.setText(messageS);
                            tv2.setText(messageS);
                            AnotherOrderActivity.getTerminalData(AnotherOrderActivity.this).setSosnumber(carnum);
                            if("tel".equals(type)){
                                if("0".equals(AnotherOrderActivity.getTerminalData(AnotherOrderActivity.this).getSimvers())){
                                    AnotherOrderActivity.showTelPrompt(AnotherOrderActivity.this);
                                }else{
                                    goTelAgreement(true);
                                }
                            } else if("msg".equals(type)){
                                if("0".equals(AnotherOrderActivity.getTerminalData(AnotherOrderActivity.this).getSimvers())){
                                    AnotherOrderActivity.showMsgPrompt(AnotherOrderActivity.this);
                                }else{
                                    goMsgAgreement(true);
                                }
                            }
                            AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "设置手机号码成功!");
                        }else {
                            AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "设置手机号码失败!");
                        }
                    }
                });
    }

    /**
     * 根据设备型号设置选中项对应的时长
     * @param mAdapter
     * @param index
     */
    public void setLatentTime(LatentTimeAdapter mAdapter, int index){
        String model = terminalData.getModel();
        if("GT03DMINI+".equals(terminalData.getModel())
                || "GT03DS+".equals(terminalData.getModel())){
            switch (index) {
                case 0:
                    workTime="3600";
                    break;
                case 1:
                    workTime="10800";
                    break;
                case 2:
                    workTime="21600";
                    break;
                case 3:
                    workTime="32400";
                    break;
                case 4:
                    workTime="43200";
                    break;
                case 5:
                    workTime="64800";
                    break;
                default:
                    break;
            }
        }else if("GT03".equals(model)
                ||"GT03B".equals(model)
                ||"GT03S".equals(model)
                ||"GT03S+".equals(model)
                ||"GT03D-H".equals(model)
                ||"GT03D-H+".equals(model)
                ||"GT03D-H4G".equals(model)
                ||"GT03M".equals(model)
                ||"GT03M+".equals(model)
                ||"GT03L".equals(model)
                ||"GT03L+".equals(model)
                ||"GT03LE4G".equals(model)){
            switch (index) {
                case 0:
                    workTime="1";
                    break;
                case 1:
                    workTime="3";
                    break;
                case 2:
                    workTime="12";
                    break;
                case 3:
                    workTime="24";
                    break;
                case 4:
                    workTime="72";
                    break;
                case 5:
                    workTime="168";
                    break;
                default:
                    break;
            }
        }else if("GT03D-Q".equals(model)||"GT03D-L".equals(model)){
            switch (index) {
                case 0:
                    workTime="1";
                    break;
                case 1:
                    workTime="3";
                    break;
                case 2:
                    workTime="6";
                    break;
                case 3:
                    workTime="12";
                    break;
                case 4:
                    workTime="24";
                    break;
                case 5:
                    workTime="48";
                    break;
                case 6:
                    workTime="72";
                    break;
                case 7:
                    workTime="168";
                    break;
                case 8:
                    workTime="360";
                    break;
                default:
                    break;
            }
        }else if("GT03E".equals(model)){
            switch (index) {
                case 0:
                    workTime="6";
                    break;
                case 1:
                    workTime="12";
                    break;
                case 2:
                    workTime="24";
                    break;
                default:
                    break;
            }
        }else{
            switch (index) {
                case 0:
                    workTime="1";
                    break;
                case 1:
                    workTime="3";
                    break;
                case 2:
                    workTime="6";
                    break;
                case 3:
                    workTime="12";
                    break;
                case 4:
                    workTime="24";
                    break;
                case 5:
                    workTime="72";
                    break;
                default:
                    break;
            }
        }
        mAdapter.showSelectIndex(index);
    }

    public void setRealTime(OptionListAdapter mAdapter, int index){
        switch (index) {
            case 0:
                workTime="10";
                break;
            case 1:
                workTime="30";
                break;
            case 2:
                workTime="60";
                break;
            case 3:
                workTime="120";
                break;
            default:
                break;

        }
        mAdapter.showSelectIndex(index);
    }

    class LatentTimeAdapter extends BaseAdapter{
        private int selectedPosition=0;
        private AnotherOrderActivity mActivity;


        private String[] strings;
        public LatentTimeAdapter(AnotherOrderActivity activity,String[] strings){
            mActivity=activity;
            this.strings=strings;
        }

        @Override
        public int getCount() {
            return strings.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_option_radio, null);
            RadioButton rb = (RadioButton) inflate.findViewById(R.id.option_radio);
            rb.setText(strings[position]);
            if(position==selectedPosition){
                rb.setChecked(true);
            }
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.setLatentTime(LatentTimeAdapter.this, position);
                }
            });

            return inflate;
        }

        public void showSelectIndex(int index)
        {
            selectedPosition=index;
            notifyDataSetChanged();
        }
    }

    class OptionListAdapter extends BaseAdapter{
        private int selectedPosition=0;
        private AnotherOrderActivity mActivity;


        private String[] strings;
        public OptionListAdapter(AnotherOrderActivity activity,String[] strings){
            mActivity=activity;
            this.strings=strings;
        }

        @Override
        public int getCount() {
            return strings.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_option_radio, null);
            RadioButton rb = (RadioButton) inflate.findViewById(R.id.option_radio);
            rb.setText(strings[position]);
            if(position==selectedPosition){
                rb.setChecked(true);
            }
            rb.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    mActivity.setRealTime(OptionListAdapter.this, position);
                }
            });

            return inflate;
        }

        public void showSelectIndex(int index)
        {
            selectedPosition=index;
            notifyDataSetChanged();
        }
    }

    public void setTelCheckCode(String tel,String type,boolean dtype,String dtel){
        showProgressDialog();
        JSONObject json = new JSONObject();
        String sn = terminalData.getSn();
        json.put("sn",sn);
        json.put("tel",tel);
        if(dtype){
            json.put("code",dtel);
        }
        if("tel".equals(type)){
            json.put("name","TELKQ");
            json.put("par","TEL");
        }
        if("msg".equals(type)){
            json.put("name","MSGKQ");
            json.put("par","MSG");
        }
        json.put("jm", AppUtils.secretStr(sn));
        OkHttpUtils
                .postString()
                .url("http://server.example/Login/checkCode")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        AnotherOrderActivity.onNetworkError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        progressDialog2.dismiss();
                        JSONObject json = JSON.parseObject(result);
                        String result2 = json.getString("result");
                        if("1".equals(result2)||"0".equals(result2)){
                            progressDialog2.dismiss();
                            TextView tv = (TextView) findViewById(R.id.sos_number_first);
                            TextView tv2 = (TextView) findViewById(R.id.sos_number_second);
                            String string = getResources().getString(R.string.sos_number_format);
                            String messageS = String.format(string, tel);
                            tv.setText(messageS);
                            tv2.setText(messageS);
                            AnotherOrderActivity.getTerminalData(AnotherOrderActivity.this).setSosnumber(tel);
                            if("tel".equals(type)){
                                if(!"0".equals(AnotherOrderActivity.getTerminalData(AnotherOrderActivity.this).getSimvers())){
                                    goTelAgreement(true);
                                }
                            } else if("msg".equals(type)){
                                if(!"0".equals(AnotherOrderActivity.getTerminalData(AnotherOrderActivity.this).getSimvers())){
                                    goMsgAgreement(true);
                                }
                            }
                            AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "设置手机号码成功!");
                        }else if("13001".equals(result2)){
                            AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "验证码错误!");
                        }else if("13004".equals(result2)){
                            AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "验证码过期!");
                        }else {
                            AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "设置手机号码失败!");
                        }
                    }
                });

    }
    /**
     * 超速报警值设置对话框
     */

    public void showSpeed(){
        final Dialog myDialog2 = new Dialog(AnotherOrderActivity.this,R.style.myDialogTheme2);
        LayoutInflater inflater = getLayoutInflater();
        View layout2 = inflater.inflate(R.layout.dialog_speed_alarm, null);
        myDialog2.setContentView(layout2);
        myDialog2.setCancelable(false);// 不可以用“返回键”取消
        myDialog2.setCanceledOnTouchOutside(true);

        TextView titleType= (TextView) layout2.findViewById(R.id.speed_dialog_title);
        TextView titleTypeC= (TextView) layout2.findViewById(R.id.speed_dialog_hint);
        titleTypeC.setVisibility(View.VISIBLE);

        ImageButton dialog_b= (ImageButton) layout2.findViewById(R.id.speed_dialog_close);

        TextView dialog_sub= (TextView) layout2.findViewById(R.id.speed_dialog_submit);

        final EditText speedTen= (EditText) layout2.findViewById(R.id.speed_dialog_input);

        speedTen.setHint("报警值不能设置低于10km/h");
        speedTen.setText(speedLimit);

        dialog_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog2.dismiss();
                mSlipButtonRealTime.setCheck(false);
            }
        });

        dialog_sub.setOnClickListener(new SpeedConfirmListener(this, speedTen, myDialog2));
        myDialog2.show();
    }

    /**
     * 微信对话框
     */

    public void showWxDialog(){
        final Dialog wxDialog=myShowDialog(R.layout.dialog_wx_account);
        wxDialog.setCanceledOnTouchOutside(true);
        ImageButton c = (ImageButton) wxDialog.findViewById(R.id.wx_dialog_close);
        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxDialog.dismiss();
            }
        });
    }

    private StringBuilder logBuilder;
    public StringBuffer logBuffer;
    public class CommandResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("action:" + intent.getAction());
            if("com.bcxcommand.refresh".equals(intent.getAction())){
                String result = intent.getStringExtra("result");
                String token = intent.getStringExtra("token");
                if(token.equals("警戒模式")&&"命令设置成功!".equals(result)){
                    AnotherOrderActivity.handleOption(AnotherOrderActivity.this, "JJKQ", result);
                } else if(token.equals("标准模式")&&"命令设置成功!".equals(result)){
                    AnotherOrderActivity.handleOption(AnotherOrderActivity.this, "BZKQ", result);
                } else if(token.equals("关闭模式")&&"命令设置成功!".equals(result)){
                    AnotherOrderActivity.handleOption(AnotherOrderActivity.this, "ZDGB", result);
                } else if(token.equals("勿扰模式")&&"命令设置成功!".equals(result)){
                    AnotherOrderActivity.handleOption(AnotherOrderActivity.this, "WRKQ", result);
                } else if("低电报警".equals(token)){
                    SlipButton lowPowerButton = (SlipButton) findViewById(R.id.low_power_switch);
                    if(lowPowerButton.getCheck()){
                        AnotherOrderActivity.showAlarmSwitchResult(AnotherOrderActivity.this, true, "低电报警已开启!");
                    }else{
                        AnotherOrderActivity.showAlarmSwitchResult(AnotherOrderActivity.this, false, "低电报警已关闭!");
                    }
                }else if("断电报警".equals(token)){
                    AnotherOrderActivity.showAlarmSwitchResult(AnotherOrderActivity.this, true, "断电报警已开启!");
                }else if("断电报警关闭".equals(token)){
                    AnotherOrderActivity.showAlarmSwitchResult(AnotherOrderActivity.this, false, "断电报警已关闭!");
                }else {
                    AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, result);
                }
                Dialog progressDialog2=AnotherOrderActivity.this.progressDialog2;
                if(progressDialog2!=null){
                    progressDialog2.dismiss();
                }
            } else {
                View findViewById = findViewById(R.id.wx_alarm_layout);
                findViewById.setVisibility(View.VISIBLE);
                TextView wxMessageStatus = (TextView) findViewById(R.id.wx_alarm_status);
                wxMessageStatus.setText("通过微信消息推送报警通知");
            }


        }
    }
    /**
     * 开启微信报警
     */

    public void startWeixinAlarm(){
        String wxbd = prefs.getString("wxbd");
        if("1".equals(wxbd)){
            openWeixinAlarm();
        }else {
            loadUserInfo();
        }
    }

    /**
     * 测试电话报警
     */

    public void telAlarmTest(){
        JSONObject json = new JSONObject();
        String sn = terminalData.getSn();
        json.put("sn",sn);
        json.put("jm", AppUtils.secretStr(new String[]{sn}));
        OkHttpUtils
                .postString()
                .url("http://server.example/Remind/remindTestTEL")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json.toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AnotherOrderActivity.onNetworkError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        progressDialog2.dismiss();
                        if(result!=null){
                            JSONObject wJson = JSON.parseObject(result);
                            String result2 = wJson.getString("result");
                            if("1".equals(result2)){
                                AnotherOrderActivity.showTestSuccess(AnotherOrderActivity.this);
                            }else{
                                AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "电话报警测试失败!");
                            }
                        }
                    }
                });

    }

    public void updateCarId(){
        JSONObject json = new JSONObject();
        json.put("sn",terminalData.getSn());
        json.put("name","ZDKQ");
        if("关闭".equals(logBuffer.toString())){
            json.put("par","");
        }else{
            json.put("par",logBuffer.toString());
        }
        json.put("jm",AppUtils.secretStr(terminalData.getSn()));
        OkHttpUtils
                .postString()
                .url("http://server.example/Command/commUpCarID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JSON.toJSONString(json))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }
    /**
     * 测试微信报警
     */

    public void wxAlarmTest(){
        JSONObject json = new JSONObject();
        String sn = terminalData.getSn();
        json.put("sn",sn);
        json.put("vip_id",terminalData.getVip_id());
        json.put("types","BCX");
        json.put("jm", AppUtils.secretStr(new String[]{sn}));
        OkHttpUtils
                .postString()
                .url("http://server.example/Remind/remindTestWX")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json.toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AnotherOrderActivity.onNetworkError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        progressDialog2.dismiss();
                        if(result!=null){
                            JSONObject wJson = JSON.parseObject(result);
                            String result2 = wJson.getString("result");
                            if("1".equals(result2)){
                                AnotherOrderActivity.showTestSuccess(AnotherOrderActivity.this);
                            }else{
                                AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "微信报警测试失败!");
                            }
                        }
                    }
                });

    }

    public void startAppAlarm(){
        JSONObject json = new JSONObject();
        json.put("sn",terminalData.getSn());
        json.put("name","APPKQ");
        json.put("par","APP");
        json.put("jm",AppUtils.secretStr(terminalData.getSn()));
        OkHttpUtils
                .postString()
                .url("http://server.example/Command/commUpCarID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json.toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AnotherOrderActivity.onNetworkError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json = JSON.parseObject(response);
                        String code = json.getString("result");
                        if("1".equals(code)) {
                            AnotherOrderActivity.getAppStatusView(AnotherOrderActivity.this).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
