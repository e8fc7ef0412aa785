/*
 * A started service that runs a feedback poll for each device command it is asked to follow. Every
 * start intent supplies the device, order, model and state. The service stores the state, then
 * schedules a new Timer with a FeedbackPollTask that polls every 6 s. When the poll reports
 * success, FeedbackCallback calls changeState. changeState maps the order name to a status code
 * and posts it through updateState, and for the vibration orders through updateCarId as well.
 */
package com.quavovel.baidumap.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.common.AppUtils;

import java.util.Timer;

import okhttp3.Call;
import okhttp3.MediaType;

import com.zhy.http.okhttp.OkHttpUtils;

import com.zhy.http.okhttp.callback.StringCallback;

public class OrderService extends Service {
    private CommandHandler handler;   //消息处理
    private SharedPreferences prefs;

    /**
     * Replaced by each start intent and read once by the FeedbackPollTask constructor. Each
     * running poll therefore keeps the state of the intent that started it.
     */
    private String state;
    private int count = 0;
    private  volatile Boolean running=false;

    public OrderService() {
    }

    public OrderService(String name) {
    }

    int getCount() {
        return count;
    }

    void setCount(int count) {
        this.count = count;
    }

    String getState() {
        return state;
    }

    void setState(String state) {
        this.state = state;
    }

    /**
     * The order-name chain and the H1 check below are independent, so a work-mode order runs only
     * the second. Names not listed, such as the listener ones, post nothing.
     */
    public void changeState(String model, String name, String ordersn, String states) {

        //断油:YLDY  恢复油路:YLHF  断电报警:DDKQ  关闭断电报警:DDGB  振动报警:ZDKQ  关闭振动报警:ZDGB
        if ("断油".equals(name)) {
            updateState(ordersn, "", "YLDY");
        } else if ("恢复油路".equals(name)) {
            updateState(ordersn, "", "YLHF");
        } else if ("断电报警关闭".equals(name)) {
            updateState(ordersn, "", "DDGB");
        } else if ("断电报警".equals(name)) {
            updateState(ordersn, "", "DDKQ");
        } else if ("震动报警设置".equals(name)) {
            // Vibration-on is the only mapped order that passes its state as par. It also posts
            // the carid update.
            updateState(ordersn, states, "ZDKQ");
            updateCarId(ordersn, states, "ZDKQ");
        } else if ("震动报警关闭".equals(name)) {
            updateState(ordersn, "", "ZDGB");
            updateCarId(ordersn, "", "ZDGB");
        } else if ("listeneropen".equals(name)) {
        } else if ("listenerclose".equals(name)) {
        }

        if ("H1".equals(model) && "工作模式设置".equals(name)) {
            // Only the part before the first "#" is sent. For example, "A#B" sends "A".
            updateState(ordersn, states.split("#")[0], "GZ");
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("gpsorder", MODE_PRIVATE);
        handler = new CommandHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A redelivered start can arrive without an intent; it starts no poll.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String cname = intent.getStringExtra("cname");
        String sn = intent.getStringExtra("sn");
        String order = intent.getStringExtra("order");
        String tname = intent.getStringExtra("tname");
        String model = intent.getStringExtra("model");
        state = intent.getStringExtra("state");
        // Resets the service counter on each start. The polls count with their own per-task
        // counter.
        count = 0;

        // A new Timer is made for every start command, so several commands can poll at the same
        // time. Each stops only through its own task.
        Timer timer = new Timer();
        // The first poll runs after a 6000 ms delay, then every 6000 ms until a callback cancels
        // this timer.
        timer.schedule(new FeedbackPollTask(this, sn, cname, timer, order, model), 6000, 6000);
        return super.onStartCommand(intent, flags, startId);
    }

    public void updateCarId(String sn, String par, String name) {

        JSONObject parse = new JSONObject();
        parse.put("sn", sn);
        parse.put("name", name);
        parse.put("par", par);
        parse.put("jm", AppUtils.secretStr(sn));
        System.out.println("exe carid:" + JSON.toJSONString(parse));
        // The request is sent asynchronously and its outcome is dropped, so a failed update is not
        // reported.
        OkHttpUtils.postString()
                .url("https://api.tracker.example/Command/commUpCarID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JSON.toJSONString(parse))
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

    public void updateState(String sn, String par, String name) {

        JSONObject parse = new JSONObject();
        parse.put("sn", sn);
        parse.put("name", name);
        parse.put("par", par);
        parse.put("jm", AppUtils.secretStr(sn));
        // Like updateCarId, this sends the request asynchronously and ignores both outcomes.
        OkHttpUtils.postString()
                .url("https://api.tracker.example/Command/commUpStat")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JSON.toJSONString(parse))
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
     * No message code has its own case, so every message falls to the default branch.
     */
    class CommandHandler extends Handler {
        Context context;

        public CommandHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                default:
                    break;
            }

        }
    }


}
