/*
 * Polls the feedback endpoint once per timer tick. It holds the counter and state that
 * FeedbackCallback reads and changes.
 */
package com.quavovel.baidumap.ui.service;

import app.common.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.zhy.http.okhttp.OkHttpUtils;

class FeedbackPollTask extends TimerTask {
    final OrderService orderService;
    final String sn;
    final String cname;
    final Timer timer;
    final String order;
    final String model;
    /**
     * Incremented once per run. The callbacks compare it with 3 (resend) and 6 (give up).
     */
    int count;
    /**
     * Copied from the service when the task is built, so a later start intent does not change it.
     * The callback may clear it.
     */
    String state;

    FeedbackPollTask(OrderService orderService, String sn, String cname, Timer timer, String order, String model) {
        this.orderService = orderService;
        this.sn = sn;
        this.cname = cname;
        this.timer = timer;
        this.order = order;
        this.model = model;
        this.state = orderService.getState();
    }

    @Override
    public void run() {
        // The counter is raised before the request goes out, so the first callback sees 1.
        count++;
        Map<String, String> param = new HashMap<>();
        param.put("sn", sn);
        param.put("cname", cname);
        param.put("jm", AppUtils.secretStr(sn));
        System.out.println("param:"+param);
        System.out.println("paramstate:"+state);
        OkHttpUtils.get()
                .url("http://api.tracker.example/Command/selFeedback")
                .params(param)
                        .build()
                        .execute(new FeedbackCallback(this));
            }
}
