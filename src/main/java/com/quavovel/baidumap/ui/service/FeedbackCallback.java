/*
 * Polls feedback for one device command and reports the outcome. FeedbackPollTask creates one
 * callback per poll and reads its shared fields through pollTask: the counter, the timer, the
 * order name and the mutable state. A result of "1" or "4" stops the timer, broadcasts success and
 * has OrderService record the new state. A result of "2" or "0" resends the command on the third
 * poll. Any poll that reaches the sixth count without success stops the timer and broadcasts a
 * failure or the server's content.
 */
package com.quavovel.baidumap.ui.service;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.common.AppUtils;

import okhttp3.Call;
import okhttp3.MediaType;

import com.zhy.http.okhttp.OkHttpUtils;

import com.zhy.http.okhttp.callback.StringCallback;

class FeedbackCallback extends StringCallback {
    final FeedbackPollTask pollTask;

    FeedbackCallback(FeedbackPollTask pollTask) {
        this.pollTask = pollTask;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Earlier network errors are ignored and the timer keeps polling, so only an error on the
        // sixth or a later poll ends the command with the failure broadcast.
        if (pollTask.count >= 6) {
            pollTask.timer.cancel();
            Intent intent = new Intent();
            intent.setAction("com.bcxcommand.refresh");
            intent.putExtra("token", pollTask.order);
            intent.putExtra("result", "发送指令失败，请稍后再试，或检查终端是否正常");
            intent.setPackage(pollTask.orderService.getPackageName());
            pollTask.orderService.sendBroadcast(intent);
        }
    }

    @Override
    public void onResponse(String response, int id) {
        System.out.println("feedback:" + response);
        JSONObject res = JSON.parseObject(response);
        String flag = res.getString("result");
        JSONObject datas = res.getJSONObject("datas");
        String content = "";
        if (datas != null) {
            content = datas.getString("content");
        }
        // Success cancels and purges the timer first, so no further poll starts. It then
        // broadcasts and calls changeState with the state snapshot held by the task.
        if ("1".equals(flag) || "4".equals(flag)) {
            pollTask.timer.cancel();
            pollTask.timer.purge();
            System.out.println("feedflag:" + flag);
            Intent intent = new Intent();
            intent.setAction("com.bcxcommand.refresh");
            intent.putExtra("token", pollTask.order);
            intent.putExtra("result", "命令设置成功!");
            intent.setPackage(pollTask.orderService.getPackageName());
            pollTask.orderService.sendBroadcast(intent);

            pollTask.orderService.changeState(pollTask.model, pollTask.order,  pollTask.sn, pollTask.state);
        } else if ("2".equals(flag) || "0".equals(flag)) {
            // The resend happens only when the third poll also reports "2" or "0". A different
            // result on that poll means the command is never resent.
            if (pollTask.count == 3) {//第3次轮询时重发指令
                StringBuffer stringBuffer = new StringBuffer("http://api.tracker.example");
                String type = null;
                if ("断油".equals(pollTask.order)) {
                    stringBuffer.append("/Command/commYL");
                    type = "DY";
                } else if ("恢复油路".equals(pollTask.order)) {
                    stringBuffer.append("/Command/commYL");
                    type = "HF";
                } else if ("断电报警".equals(pollTask.order)) {
                    stringBuffer.append("/Command/commDD");
                    type = "KQ";
                } else if ("断电报警关闭".equals(pollTask.order)) {
                    stringBuffer.append("/Command/commDD");
                    type = "GB";
                } else if ("震动报警设置".equals(pollTask.order)) {
                    stringBuffer.append("/Command/commZD");
                    type = "KQ";
                } else if ("震动报警关闭".equals(pollTask.order)) {
                    stringBuffer.append("/Command/commZD");
                    type = "GB";
                } else if ("重启".equals(pollTask.order)) {
                    stringBuffer.append("/Command/commCQ");
                    type = "CQ";
                } else if ("休眠省电".equals(pollTask.order) && "GT03Axm".equals(pollTask.cname)) {
                    stringBuffer.append("/Command/commXM");
                    type = "SZ";
                } else if ("省电休眠".equals(pollTask.order) && "gt02cxm".equals(pollTask.cname)) {
                    stringBuffer.append("/Command/commXM");
                    type = pollTask.state;
                    // The state is used as the type and then cleared. The par sent below is
                    // therefore "", and a later success passes "" to changeState.
                    pollTask.state = "";
                } else if ("监听模式".equals(pollTask.order)) {
                    stringBuffer.append("/Command/commJT");
                    type = pollTask.state;
                } else if ("工作模式设置".equals(pollTask.order)){

                }

                // type stays null for the work-mode order and for any order not listed, so no
                // request is sent for them.
                if (type != null) {
                JSONObject x = new JSONObject();
                x.put("sn", pollTask.sn);
                x.put("type", type);
                x.put("issend", "0");
                x.put("par", pollTask.state);
                x.put("jm", AppUtils.secretStr(pollTask.sn));
                System.out.println("service:" + x);
                OkHttpUtils.postString()
                        .url(stringBuffer.toString())
                        .mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .content(x.toJSONString())
                        .build()
                        .execute(new ResendCallback(this));
                }
            }
            // With polls 6000 ms apart, the sixth poll comes about 36 s after the command starts.
            // A "2" or "0" at that point is reported as failure.
            if (pollTask.count == 6) {
                pollTask.timer.cancel();
                Intent intent = new Intent();
                intent.setAction("com.bcxcommand.refresh");
                intent.putExtra("token", pollTask.order);
                intent.putExtra("result", "发送指令失败，请稍后再试，或检查终端是否正常");
                intent.setPackage(pollTask.orderService.getPackageName());
                pollTask.orderService.sendBroadcast(intent);
            }
        } else if (pollTask.count == 6) {//6次后没有反馈也停止
            pollTask.timer.cancel();
            Intent intent = new Intent();
            intent.setAction("com.bcxcommand.refresh");
            intent.putExtra("token", pollTask.order);
            intent.putExtra("result", content);
            intent.setPackage(pollTask.orderService.getPackageName());
            pollTask.orderService.sendBroadcast(intent);
        }
    }
}
