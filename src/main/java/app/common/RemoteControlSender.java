/*
 * Sends a remote-control command for one device and then polls for its result, showing progress on
 * two buttons. sendRemoteControl puts loadingButton into its loading state, makes controlButton
 * unclickable and posts the command as JSON. If the server answers result "1", a Timer calls
 * selFeedback every 10 seconds until a final result or the retry limit ends polling. Every path
 * that ends the operation, whether error, rejection or a final poll, calls hideLoading and makes
 * the control button clickable again. The Timer and retryCount are shared between the timer thread
 * and the HTTP callbacks.
 */
package app.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.view.LoadingButtonTwo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

public class RemoteControlSender {
    private Timer timer;

    private LoadingButtonTwo loadingButton;
    private LoadingButtonTwo controlButton;

    private String deviceSn;
    private String clientName;
    /**
     * Counts polls since the command was accepted; the timer task increments it and selFeedback's
     * callbacks read and reset it.
     */
    private int retryCount = 0;


    public RemoteControlSender(LoadingButtonTwo loadingButton, LoadingButtonTwo controlButton, String deviceSn, String clientName) {
        this.clientName = clientName;
        this.deviceSn = deviceSn;
        this.loadingButton = loadingButton;
        this.controlButton = controlButton;
    }   // constructor

    public void sendRemoteControl(final String type) {
        // The buttons stay in this state until one of the callbacks below restores them.
        this.loadingButton.showLoading();
        this.controlButton.setClickable(false);
        String ym = AppUtils.secretStr(deviceSn);

        JSONObject obj = new JSONObject();
        obj.put("sn", this.deviceSn);
        obj.put("type", type);
        obj.put("issend", "0");
        obj.put("jm", ym);
        String url = AppConfig.getBaseUrl() + "/Command/commRemoteControl";

        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(JSON.toJSONString(obj))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingButton.hideLoading();
                        controlButton.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only result "1" starts polling; any other value ends the operation at
                        // once. A response body that is not JSON makes parseObject throw inside
                        // this callback.
                        String result = JSON.parseObject(response).getString("result");
                        if ("1".equals(result)) {
                            // Any timer left from an earlier command is cancelled so that only one
                            // polling loop runs.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            retryCount = 0;
                            timer = new Timer();
                            // The first poll runs 10 s after acceptance, then every 10 s on the
                            // Timer's own thread.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    retryCount ++;
                                    selFeedback();
                                }
                            }, 10 * 1000, 10 * 1000);
                        } else {
                            loadingButton.hideLoading();
                            controlButton.setClickable(true);
                        }
                    }
                });
    }   // fun sendRemoteControl


    /**
     * Asks the server for the command's result using the device sn and client name. Result "1" or
     * "4" stops polling. Any other result keeps polling until retryCount reaches 2 when a response
     * arrives, which is the second tick, about 20 s in, unless ticks overlap slow responses.
     */
    public void selFeedback() {
        String url = AppConfig.getBaseUrl() + "/Command/selFeedback";
        String ym = AppUtils.secretStr(deviceSn);
        Map<String, String> params = new HashMap<>();
        params.put("sn", this.deviceSn);
        params.put("cname", clientName);
        params.put("jm", ym);
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error ends polling immediately, with no further retries.
                        retryCount = 0;
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                        loadingButton.hideLoading();
                        controlButton.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The "content" field of datas is read, but its value is not used.
                        JSONObject jsonObj = JSON.parseObject(response);
                        String result = jsonObj.getString("result");
                        JSONObject datas = jsonObj.getJSONObject("datas");
                        if (datas != null) {
                            datas.getString("content");
                        }
                        // "1" and "4" are treated as final, so the timer is cancelled and the
                        // buttons are restored.
                        if ("1".equals(result) || "4".equals(result)) {
                            retryCount = 0;
                            timer.cancel();
                            timer.purge();
                            loadingButton.hideLoading();
                            controlButton.setClickable(true);
                        } else {
                            // 自动重试中....
                            if (retryCount >= 2) {
                                // Gives up after the retry limit and restores the buttons in the
                                // same way as a final result.
                                retryCount = 0;
                                timer.cancel();
                                timer.purge();
                                loadingButton.hideLoading();
                                controlButton.setClickable(true);
                            }
                        }
                    }   // override onResponse
                });
    }   // fun selFeedback

}   // class RemoteControlSender
