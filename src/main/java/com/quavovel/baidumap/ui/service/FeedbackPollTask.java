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

    FeedbackPollTask(OrderService orderService, String sn, String cname, Timer timer, String order, String model) {
        this.orderService = orderService;
        this.sn = sn;
        this.cname = cname;
        this.timer = timer;
        this.order = order;
        this.model = model;
    }

    @Override
    public void run() {
        orderService.setCount(orderService.getCount()+1);
        Map<String, String> param = new HashMap<>();
        param.put("sn", sn);
        param.put("cname", cname);
        param.put("jm", AppUtils.secretStr(sn));
        System.out.println("param:"+param);
        System.out.println("paramstate:"+orderService.getState());
        OkHttpUtils.get()
                .url("http://api.tracker.example/Command/selFeedback")
                .params(param)
                        .build()
                        .execute(new FeedbackCallback(this));
            }
}
