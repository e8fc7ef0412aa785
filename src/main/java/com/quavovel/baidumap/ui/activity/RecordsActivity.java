/*
 * Lists the voice recordings of one tracking device and sends voice-alarm commands to that device.
 * The list merges the server's paged records with audio files already downloaded to the external
 * cache. Device details arrive as intent extras, and initRecords copies them into terminalData,
 * which every request and button rule then reads. A java.util.Timer posts message 80000 to
 * MessageHandler every 10 seconds; the handler calls loadTapes, which rebuilds tapeList, sorts it
 * by time and refreshes the shared adapter. Every command is a JSON POST carrying the serial and a
 * jm value from AppUtils.secretStr, and only a reply whose result field is "1" counts as success.
 */
package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.enums.ModelEnum;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.TitleView;

import app.adapter.TapeAdapter;
import app.base.BaseActivity;
import app.common.AudioFileManager;
import app.common.AppUtils;
import app.common.PopupHelper;
import app.common.PreferenceStore;
import app.common.VoiceRecorder;
import app.ui.binding.ListDetailBinding;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import app.model.RecordItem;
import app.model.RecordResult;
import app.model.TerminalItem;
import okhttp3.Call;
import okhttp3.MediaType;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.StyleIds;
import app.res.ViewIds;
import app.res.ViewIds2;
import org.apache.commons.lang3.StringUtils;
import app.velnenor.TapeDatabaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RecordsActivity extends BaseActivity implements AbsListView.OnScrollListener {

    private TextView talkButton;
    private Context context;
    private VoiceRecorder voiceRecorder;
    private LinearLayout parentLayout;
    private PopupHelper recordDialog;
    /**
     * Page number sent as "page" to the list endpoint. Both loaders use whatever it holds at call
     * time. It is reset to 0 before the periodic refresh restarts, and raised by one each time the
     * list settles on its first row.
     */
    private int pageIndex = 0;
    private boolean isFirstLoad = true;
    /**
     * Recordings picked in selection mode, added through saveTape and removed through removeTape.
     * The back-press callback empties it when it hides the selection footer.
     */
    ArrayList selectedTapes = new ArrayList();
    private TitleView titleView;
    private TextView statusText;
    private ListView listView;
    private BaseAdapter adapter;
    /**
     * Drives the 10-second auto refresh. A cancelled java.util.Timer cannot schedule again, so
     * every restart assigns a fresh instance here. onDestroy cancels whichever instance is
     * current.
     */
    public Timer timer;
    private MessageHandler handler;
    /**
     * Backing list handed to TapeAdapter in initRecords. Code here changes it in place and then
     * calls notifyDataSetChanged, so the field must keep pointing at that same list object.
     */
    private List tapeList;
    /**
     * Mirrors the device's voice-alarm switch. initRecords sets it from a bit of car_id, and it
     * flips only after the server accepts a switch command. sendSoundSwitchCommand reads it to
     * choose between the on and off commands.
     */
    private boolean isSoundAlarmOn;
    private TerminalResultDatas terminalData;
    private TapeDatabaseHelper shareHelper;
    /**
     * Recordings already used, as counted by the server. With recordExist and the freeCount extra
     * it decides whether the quota is exhausted. Both fields keep their previous value when a
     * reply carries a missing or non-numeric count.
     */
    private int recordNum;
    private int recordExist;
    private PreferenceStore prefsStore;
    /**
     * Spinner shown once in initRecords and again by loadMoreTapes. The success and error
     * callbacks of both list requests dismiss it.
     */
    private ProgressDialog progressDialog3;
    /**
     * Built in initRecords on the "cloudvideo" folder under the external cache directory. Its list
     * of downloaded file names is merged into tapeList on every load.
     */
    private AudioFileManager cloudDownloader;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it.
     * TimerTask.run executes on the Timer's own thread, so the tasks only post message 80000 here,
     * and loadTapes then runs on the handler's thread. Message 10000 shows a send-result toast
     * chosen from msg.obj.
     */
    class MessageHandler extends Handler {
        private RecordsActivity activity;

        public MessageHandler(RecordsActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // 更新UI操作
            switch (msg.what) {
                case 10000:
                    Object obj = msg.obj;
                    // Only an obj whose text is exactly "1" counts as success; null or any other
                    // value shows the failure toast.
                    if (obj != null && "1".equals(obj.toString())) {
                        Toast.makeText(RecordsActivity.this, "录音发送成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RecordsActivity.this, "录音发送失败，请重新发送！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Sent by every timer task in this class, whether scheduled in initListView,
                // onScrollStateChanged or startRefresh.
                case 80000:
                    loadTapes();
                    break;
                default:
                    break;
            }
        }
    }
    
    @Override
    protected View createContentView() {
        return ListDetailBinding.inflate(getLayoutInflater()).getRoot();
    }

    /**
     * Must run after initRecords has built handler and adapter, because the list and the timer
     * task use both; initRecords calls it as its last step. The initial load does not come from
     * here but from onResume.
     */
    private void initListView() {
        listView = findViewById(ViewIds.list_tapes);
        listView.setAdapter(adapter);
        // Scroll callbacks pause and resume the auto refresh and trigger paging, as handled in
        // onScrollStateChanged.
        listView.setOnScrollListener(this);
        pageIndex = 0;
        //每10秒请求刷新一次
        timer = new Timer();
        // First tick comes 10000 ms after scheduling, then every 10000 ms, with each tick
        // requesting page pageIndex again.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(80000);
            }
        }, 10000, 10000);

        // The clear-all button only opens a confirmation dialog; the request itself is sent by
        // clearTapes through ClearTapesListener.
        findViewById(ViewIds.btn_clear_tapes).setOnClickListener(view -> showDeleteAllDialog(view));
    }
    /**
     * Deletes every recording of this serial on the server. A network error only dismisses the
     * spinner. On a "1" reply the whole tapeList is emptied, downloaded entries included. The next
     * loadTapes rebuilds the list from the server page and the downloaded file names, which
     * decides what appears again.
     */
    public void clearTapes() {
        showProgressDialog("正在清除录音...");
        Map<String, Object> params = new HashMap<>();
        String sn = terminalData.getSn();
        params.put("sn", sn);
        // jm is computed from the serial, the same way as in the other commands here.
        params.put("jm", AppUtils.secretStr(sn));
        String tapeUrlB = "http://api.tracking.example/Command/delAllSound";
        OkHttpUtils.postString().url(tapeUrlB).content(new JSONObject(params).toJSONString()).
                mediaType(MediaType.parse("application/json;charset=utf-8")).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // A reply without a result field gives null here, and "1".equals(null) is
                        // false, so the failure toast shows.
                        String result = JSON.parseObject(response).getString("result");
                        if("1".equals(result)){
                            tapeList.clear();
                            // The adapter reads tapeList directly, so this notify is what empties
                            // the screen.
                            adapter.notifyDataSetChanged();
                        }else {
                            showToast("录音清除失败!");
                        }
                    }
                });
    }

    // 收藏指定id对应的录音
    public void collectTape( String tapeId, int action) {
        // The body carries the id, isCollect "1" and a jm computed from the id rather than from
        // the serial. A network error and a non-"1" reply show the same failure toast.
        Map<String, Object> params = new HashMap<>();
        params.put("id", tapeId);
        params.put("isCollect", "1");
        params.put("jm", AppUtils.secretStr(tapeId));
        String collectUrl = "http://api.tracking.example/Command/collectLY";
        OkHttpUtils.postString().url(collectUrl).content(new JSONObject(params).toJSONString())
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("录音收藏失败");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The success toast depends only on result; nothing in tapeList is changed
                        // here.
                        String result = JSON.parseObject(response).getString("result");
                        if("1".equals(result)){
                            showToast("录音收藏成功");
                        }else {
                            showToast("录音收藏失败");
                        }
                    }
                });
    }

    public void deleteTape(List<String> list){
    }

    /*
    下载云端录音到手机
     */
    public void downloadTape(int start){
        // Reads the row at position start, so start must be a valid index into tapeList.
        final RecordItem mTape = (RecordItem) tapeList.get(start);
        String mp3 = mTape.getMp3();
        int index = mp3.lastIndexOf("/");
        // The saved name is the duration, an underscore, and the last segment of the mp3 URL.
        // Duration "15" with a URL ending "/S1_" plus a 14-digit time and ".mp3" gives
        // "15_S1_<time>.mp3". loadTapes later splits such names at the first and last underscore
        // to recover duration, serial and time.
        String filename = mTape.getDuration() + "_" + mp3.substring(index + 1);
        cloudDownloader.isDownloadAudio(mTape.getMp3(), filename, mTape.getId());
    }
    /**
     * Toggles the device's voice-alarm switch. isSoundAlarmOn and the buttons change only inside a
     * successful reply, so an error or a non-"1" result leaves both as they were. After success
     * the new switch value is reported through uploadCarId.
     */
    private void sendSoundSwitchCommand(){
        String typeS = "0";
        // types is "1" only when the state text is non-blank and contains the sleep marker;
        // otherwise it stays "0".
        if (StringUtils.isNotBlank(terminalData.getCarstate()) && terminalData.getCarstate().contains("休眠")) {
            typeS = "1";
        }
        JSONObject json = new JSONObject();
        json.put("sn", terminalData.getSn());
        json.put("issend", "0");
        // "GB" is sent while the switch is on and "KQ" while it is off, so each successful call
        // reverses the current state.
        json.put("isopen", isSoundAlarmOn ? "GB" : "KQ");
        json.put("types", typeS);
        json.put("jm", AppUtils.secretStr(terminalData.getSn()));
        String urlStr = "http://api.tracking.example/Command/commskLY";
        OkHttpUtils.postString().url(urlStr).content(json.toJSONString())
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //发送错误.......
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any result other than "1", including a missing field, shows the failure
                        // toast and changes nothing else.
                        String result = JSON.parseObject(response).getString("result");
                        if ("1".equals(result)) {
                            //按钮状态改变
                            TextView soundAlarm = findViewById(ViewIds.tv_sound_alarm);
                            TextView lowerStatus = (TextView) findViewById(ViewIds.tv_send_alarm);
                            // The state test runs first, so simvers is parsed only when the device
                            // is asleep, and then it must be numeric. isSoundAlarmOn still holds
                            // its old value here, so the branch with !isSoundAlarmOn covers a
                            // request that turned the switch on. That case, with simvers 0 while
                            // asleep, shows the saved-until-wakeup toast.
                            if (terminalData.getCarstate().contains("休眠") && Integer.parseInt(terminalData.getSimvers()) == 0) {
                                if (!isSoundAlarmOn) {
                                    showToast("命令已保存，设备唤醒后执行!(唤醒方法：有震动自动唤醒，也可以摇晃几下设备)");
                                } else {
                                    showToast("命令下发成功!");
                                }
                            } else {
                                showToast("命令下发成功!");
                            }
                            String carIdStr = "";
                            // Uses the value from before this request. On to off restores the
                            // normal style and label and re-enables the send button unless the
                            // device is asleep with simver 0. Off to on shows the cancel style and
                            // disables the send button while the switch stays on.
                            if (isSoundAlarmOn) {
                                soundAlarm.setBackgroundResource(DrawableIds.bg_btn_normal);
                                if("ET08".equals(terminalData.getModel())){
                                    soundAlarm.setText("自动声控报警");
                                }else {
                                    soundAlarm.setText("声控报警");
                                }
                                carIdStr = "SKGB";
                                // The flag flips only after the styles are set, which is why both
                                // branches above test it before this assignment.
                                isSoundAlarmOn = false;
                                lowerStatus.setBackgroundResource(DrawableIds.bg_btn_normal);
                                if (terminalData.getCarstate().contains("休眠") && Integer.parseInt(terminalData.getSimvers()) == 0) {
                                    lowerStatus.setBackgroundResource(DrawableIds.bg_btn_disabled);
                                    lowerStatus.setEnabled(false);
                                }else {
                                    lowerStatus.setBackgroundResource(DrawableIds.bg_btn_normal);
                                    lowerStatus.setEnabled(true);
                                }
                            } else {
                                soundAlarm.setBackgroundResource(DrawableIds.bg_btn_cancel);
                                if("ET08".equals(terminalData.getModel())){
                                    soundAlarm.setText("取消自动声控报警");
                                }else {
                                    soundAlarm.setText("取消声控报警");
                                }

                                carIdStr = "SKKQ";
                                isSoundAlarmOn = true;
                                lowerStatus.setBackgroundResource(DrawableIds.bg_btn_disabled);
                                lowerStatus.setEnabled(false);
                            }
                            // Reports "SKGB" after turning the switch off and "SKKQ" after turning
                            // it on.
                            uploadCarId(carIdStr);
                        } else {
                            showToast("命令下发失败!");
                        }
                    }
                });
    }
    //上传CAR_ID的值
    private void uploadCarId(String value) {
        // Sends the name value with an empty par, under the same serial and jm rules. Both the
        // reply and any error are ignored, so a failure here does not undo the switch change
        // already shown.
        JSONObject par = new JSONObject();
        par.put("sn", terminalData.getSn());
        par.put("name", value);
        par.put("par", "");
        par.put("jm", AppUtils.secretStr(terminalData.getSn()));
        String upUrl = "http://api.tracking.example/Command/commUpCarID";
        OkHttpUtils.postString().url(upUrl).content(par.toJSONString())
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    /**
     * Reloads page pageIndex, which is 0 for the periodic refresh. It replaces tapeList with the
     * downloaded files of this serial plus cloud items without a downloaded copy, sorted oldest
     * first. When the reply is not "1" and no file is downloaded, tapeList stays as it was.
     */
    private void loadTapes() {
        Map<String, String> params = new HashMap<>();
        // The serial comes from the "sn" extra rather than terminalData; initRecords fills
        // terminalData's serial from that same extra.
        String tmpSn = getIntent().getStringExtra("sn");
        params.put("sn", tmpSn);
        params.put("page", String.valueOf(pageIndex));
        params.put("jm", AppUtils.secretStr(tmpSn));
        String url = "http://api.tracking.example/Command/selSoundPage";
        ((GetBuilder) OkHttpUtils.get().url(url)).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Dismisses the spinner on failure too, so a failed first load does not leave it
                // covering the screen.
                progressDialog3.dismiss();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog3.dismiss();
                RecordResult tapeBack = JSON.parseObject(response, RecordResult.class);
                String result = tapeBack.getResult();
                System.out.println("xxxxxxxxx"+result + ":" + response);
                String recordnumStr = tapeBack.getRecordNum();
                // Counts update only for all-digit strings: "12" sets recordNum to 12, while null,
                // "" or "-1" keep the previous value.
                if (recordnumStr != null && recordnumStr.matches("\\d+")) {
                    recordNum = Integer.parseInt(tapeBack.getRecordNum());
                }

                String recordexistStr = tapeBack.getRecordExist();
                if (recordexistStr != null && recordexistStr.matches("\\d+")) {
                    recordExist = Integer.parseInt(tapeBack.getRecordExist());
                }

                List<String> downloadTapeList = cloudDownloader.getAudioNamelist();
                // A failed server reply still rebuilds the list when any file is downloaded, so
                // downloaded recordings keep showing.
                if ("1".equals(result) || downloadTapeList.size() > 0) {
                    tapeList.clear();
                    //初始化下载列表
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    // Same folder that initRecords gives AudioFileManager, so item paths point at
                    // the downloaded files.
                    String tapePath = getExternalCacheDir() + "/cloudvideo";
                    for (int i = 0; i < downloadTapeList.size(); i++) {
                        String audioFileName = (String) downloadTapeList.get(i);
                        // Name layout is duration_serial_time. Text before the first underscore is
                        // the duration, the part between the first and last underscores is the
                        // serial, and the 14 characters after the last one are parsed as
                        // yyyyMMddHHmmss. For "15_S1_" plus 14 digits and ".mp3", the serial is
                        // "S1" and the duration "15". Files whose serial differs from
                        // terminalData's are skipped.
                        int indexa = audioFileName.indexOf("_");
                        int indexb = audioFileName.lastIndexOf("_");
                        String sn = audioFileName.substring(indexa + 1, indexb);
                        try {
                            if (sn.equals(terminalData.getSn())) {
                                RecordItem recordItem = new RecordItem();
                                // A name with fewer than 14 characters after the last underscore,
                                // or a time that does not parse, throws here, and the catch skips
                                // that file.
                                String addtime = audioFileName.substring(indexb + 1, indexb + 15);
                                // Reformatted to "yyyy/MM/dd HH:mm:ss", the pattern the comparator
                                // below parses, so downloaded and cloud items sort on one time
                                // scale.
                                recordItem.setAddTime(sdf2.format(sdf.parse(addtime)));
                                recordItem.setMp3(tapePath + "/" + audioFileName);
                                recordItem.setDuration(audioFileName.substring(0, indexa));
                                // Downloaded entries are flagged read and downloaded, and
                                // downloadTapeIfNeeded returns early for them.
                                recordItem.setRead(true);
                                recordItem.setDown(true);
                                tapeList.add(recordItem);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // tapeList was cleared before the downloaded files were added, so cloud items
                    // are appended after them and only the sort fixes the order.
                    ArrayList<TerminalItem> mList = tapeBack.getDatas();
                    if (mList != null) {
                        for (int i = 0; i < mList.size(); i++) {
                            TerminalItem tapeItem = mList.get(i);
                            String cloudMp3Name = tapeItem.getMp3();
                            int mp3Index = cloudMp3Name.lastIndexOf("/");
                            boolean isNew = true;
                            for (int j = 0; j < downloadTapeList.size(); j++) {
                                String audioFileName = downloadTapeList.get(j);
                                // A cloud item counts as downloaded when any local name contains
                                // the last segment of its mp3 URL. This matches the
                                // duration-prefixed names built by downloadTape, so the same
                                // recording is not listed twice.
                                if (audioFileName.contains(cloudMp3Name.substring(mp3Index + 1))) {
                                    isNew = false;
                                    break;
                                }
                            }
                            if (isNew) {
                                RecordItem mTape = new RecordItem();
                                mTape.setAddTime(tapeItem.getAddtime());
                                mTape.setUrl(tapeItem.getUrl());
                                mTape.setSn(tapeItem.getSn());
                                mTape.setMp3(tapeItem.getMp3());
                                mTape.setId(tapeItem.getId());
                                mTape.setDuration(tapeItem.getDuration());
                                mTape.setDown(false);
                                // State "1" marks an item as read; any other value, including
                                // null, leaves it unread.
                                mTape.setRead("1".equals(tapeItem.getState()));
                                tapeList.add(mTape);

                            }
                        }
                    }
                    //排序
                    Collections.sort(tapeList, new Comparator<RecordItem>() {
                        @Override
                        public int compare(RecordItem a, RecordItem b) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Calendar ca = Calendar.getInstance();
                            Calendar cb = Calendar.getInstance();
                            // A time that fails to parse keeps Long.MIN_VALUE, so that item sorts
                            // before every parseable one.
                            long timeA = Long.MIN_VALUE;
                            long timeB = Long.MIN_VALUE;
                            try {
                                Date dateA = sdf.parse(a.getAddTime());
                                ca.setTime(dateA);
                                timeA = ca.getTimeInMillis();
                            } catch (ParseException pe) {
                                pe.printStackTrace();
                            }
                            try {
                                Date dateB = sdf.parse(b.getAddTime());
                                cb.setTime(dateB);
                                timeB = cb.getTimeInMillis();
                            } catch (ParseException pe) {
                                pe.printStackTrace();
                            }
                            return Long.compare(timeA, timeB);//时间靠前的排在前面
                        }
                    });
                    // Needed after the sort, because the adapter only redraws when told the data
                    // changed.
                    adapter.notifyDataSetChanged();
                    // Scrolls to the last, newest row after each refresh.
                    listView.setSelection(tapeList.size() - 1);
                }

            }
        });
    }

    /**
     * Fetches page pageIndex, already raised by onScrollStateChanged. It appends the cloud items
     * that have no downloaded copy and sorts the whole list again. tapeList is not cleared, and
     * downloaded files are not added again.
     */
    private void loadMoreTapes() {
        // Shows the spinner itself; both callbacks below dismiss it.
        progressDialog3.show();
        Map<String, String> params = new HashMap<>();
        String tmpSn = getIntent().getStringExtra("sn");
        params.put("sn", tmpSn);
        params.put("page", String.valueOf(pageIndex));
        params.put("jm", AppUtils.secretStr(tmpSn));
        System.out.println("tapeA:" + params.toString());
        String url = "http://api.tracking.example/Command/selSoundPage";
        ((GetBuilder) OkHttpUtils.get().url(url)).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog3.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("tapeP:" + response);
                progressDialog3.dismiss();
                RecordResult tapeBack = JSON.parseObject(response, RecordResult.class);
                String result = tapeBack.getResult();

                String recordnumStr = tapeBack.getRecordNum();
                if (recordnumStr != null && recordnumStr.matches("\\d+")) {
                    recordNum = Integer.parseInt(tapeBack.getRecordNum());
                }

                String recordexistStr = tapeBack.getRecordExist();
                if (recordexistStr != null && recordexistStr.matches("\\d+")) {
                    recordExist = Integer.parseInt(tapeBack.getRecordExist());
                }

                List<String> downloadTapeList = cloudDownloader.getAudioNamelist();
                // Uses the same acceptance rule as loadTapes. Otherwise the no-more-data toast
                // shows and the list is left as it is.
                if ("1".equals(result) || downloadTapeList.size() > 0) {
                    ArrayList<TerminalItem> mList = tapeBack.getDatas();
                    if (mList != null) {
                        for (int i = 0; i < mList.size(); i++) {
                            TerminalItem tapeItem = mList.get(i);
                            String cloudMp3Name = tapeItem.getMp3();
                            int mp3Index = cloudMp3Name.lastIndexOf("/");
                            boolean isNew = true;
                            for (int j = 0; j < downloadTapeList.size(); j++) {
                                String audioFileName = downloadTapeList.get(j);
                                // New items are checked only against downloaded file names, not
                                // against rows already in tapeList.
                                if (audioFileName.contains(cloudMp3Name.substring(mp3Index + 1))) {
                                    isNew = false;
                                    break;
                                }
                            }
                            if (isNew) {
                                RecordItem mTape = new RecordItem();
                                mTape.setAddTime(tapeItem.getAddtime());
                                mTape.setUrl(tapeItem.getUrl());
                                mTape.setSn(tapeItem.getSn());
                                mTape.setMp3(tapeItem.getMp3());
                                mTape.setId(tapeItem.getId());
                                mTape.setDuration(tapeItem.getDuration());
                                mTape.setDown(false);
                                mTape.setRead("1".equals(tapeItem.getState()));
                                tapeList.add(mTape);
                            }
                        }
                    }
                    //排序
                    Collections.sort(tapeList, new Comparator<RecordItem>() {
                        @Override
                        public int compare(RecordItem a, RecordItem b) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Calendar ca = Calendar.getInstance();
                            Calendar cb = Calendar.getInstance();
                            long timeA = Long.MIN_VALUE;
                            long timeB = Long.MIN_VALUE;
                            try {
                                Date dateA = sdf.parse(a.getAddTime());
                                ca.setTime(dateA);
                                timeA = ca.getTimeInMillis();
                            } catch (ParseException pe) {
                                pe.printStackTrace();
                            }
                            try {
                                Date dateB = sdf.parse(b.getAddTime());
                                cb.setTime(dateB);
                                timeB = cb.getTimeInMillis();
                            } catch (ParseException pe) {
                                pe.printStackTrace();
                            }
                            return Long.compare(timeA, timeB);//时间靠前的排在前面
                        }
                    });
                    adapter.notifyDataSetChanged();
                    // Places row 20 at the top after the re-sort, instead of scrolling to the end
                    // as loadTapes does.
                    listView.setSelection(20);
                } else {
                    // Reached when the server result is not "1" and no file has been downloaded.
                    showToast("无更多数据");
                }
            }
        });
    }

    /**
     * Tip dialog for an exhausted quota, built on the shared tip layout. Close only dismisses it;
     * confirm dismisses it and opens the payment screen.
     */
    private void showRechargeDialogForTape() {
        final Dialog myDialog;
        myDialog = myShowDialog(LayoutIds.dialog_tip);
        TextView textView = (TextView) myDialog.findViewById(ViewIds2.tv_tip);
        textView.setText("录音条数已用完，请购买流量加油包!");
        TextView title = (TextView) myDialog.findViewById(ViewIds2.tv_tip_title);
        title.setText("温馨提示");
        ((ImageButton) myDialog.findViewById(ViewIds2.ib_tip_close)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                }
        );
        TextView positiveButton = (TextView) myDialog.findViewById(ViewIds2.tv_tip_confirm);
        positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        myDialog.dismiss();
                        // The dialog is dismissed before the new activity starts, so it is not
                        // left open behind it.
                        openPayTapeActivity();
                    }
                }
        );
    }

    /**
     * All extras come from terminalData, so initRecords must have run first. The price is passed
     * under the key "audioPrice".
     */
    private void openPayTapeActivity(){
        Intent intent = new Intent(this, PayTapeActivity.class);
        intent.putExtra("sn",terminalData.getSn());
        intent.putExtra("sim",terminalData.getSim());
        intent.putExtra("name",terminalData.getTname());
        intent.putExtra("tid",terminalData.getT_id());
        intent.putExtra("audioPrice",terminalData.getAudioPrice());
        startActivity(intent);
    }

    private String[] commandNames = {"LYGB", "LYKQONE", "LYKQTWO", "LYKQTHREE", "LYKQFOUR"};

    /**
     * Handles the one-off voice-alarm button. It refuses devices in an unusable mode, stops with
     * the recharge tip when the quota is used up, and otherwise opens the duration dialog. Which
     * choices the dialog shows depends on model and firmware version. On confirm, the checked
     * choice becomes both the value sent to the server and a countdown length.
     */
    private View.OnClickListener alarmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View sendButton) {
            String carState = terminalData.getCarstate();
            String sIMType = terminalData.getModel();
            String slightLevel = terminalData.getVersions();
            // Mode checks run only when the state text is not blank; a blank state skips them
            // entirely.
            if (StringUtils.isNotBlank(carState)) {
                if ("GT03".equals(sIMType) || "GT03E".equals(sIMType) || "GT03DMINI+".equals(sIMType)||
                        "GT03B".equals(sIMType) || "GT03S".equals(sIMType) || "GT03D-H".equals(sIMType)||
                        "GT03S+".equals(sIMType) || "GT03D-H+".equals(sIMType) || "GT03D-H4G".equals(sIMType)||
                        "GT03M".equals(sIMType) || "GT03M+".equals(sIMType) || "GT03L".equals(sIMType)||
                        "GT03L+".equals(sIMType)|| "GT03D-Q".equals(sIMType)|| "GT03D-L".equals(sIMType)|| "GT03LE4G".equals(sIMType)) {
                    // For the first model list, communication state must be exactly "0" and the
                    // state text must contain none of the sleep, offline, power-saving, latent or
                    // shutdown markers. A null commstate also fails this test.
                    if (!"0".equals(terminalData.getCommstate()) || carState.contains("休眠") || carState.contains("离线") || carState.contains("省电") || carState.contains("潜伏") || carState.contains("关机")) {
                        myDialogTip("设备现不在实时在线模式，请改变设备工作模式并且设备上传数据之后重试。");
                        return;
                    }
                } else if (carState.contains("离线")) {
                    showToast("离线状态下无法进行声控报警，请先切换至实时定位模式");
                    return;
                } else if (carState.contains("潜伏") || carState.contains("省电")) {
                    showToast("省电模式下无法进行声控报警，请先切换至实时定位模式");
                    return;
                } else if (("GT03DMINI+".equals(sIMType)) && carState.contains("休眠")) {
                    showToast("休眠模式下无法声控报警，请先切换至实时定位模式");
                }
            }

            if (!"充电宝".equals(sIMType) && (ModelEnum.GT03D13600.getModel().equals(sIMType) || "GT03DMINI".equals(sIMType) || "GT03D+".equals(sIMType) || "GT03DS".equals(sIMType) || "GT03DS免装卡".equals(sIMType))) {
                int version = parseVersion(slightLevel);
            }

            // With freeCount "5", recordNum 5 and recordExist 0, the recharge dialog opens and
            // nothing is sent. Raising recordExist to 1 lets the flow continue. A null freeCount
            // skips the check, while a non-numeric one makes parseInt throw.
            if (terminalData.getFreeCount() != null && recordNum >= Integer.parseInt(terminalData.getFreeCount()) && recordExist <= 0) {
                if (recordNum >= Integer.parseInt(terminalData.getFreeCount()) && recordExist <= 0) {
                    showRechargeDialogForTape();
                }
                return;
            }
            // Uses myDialogShow, so back and outside taps do not close this dialog; only its
            // cancel and confirm buttons do.
            final Dialog myDialog = myDialogShow(LayoutIds.dialog_sound_alarm);
            Window dialogWindow = myDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is two thirds of the screen width, truncated: 1080 px gives 723.6, stored as
            // 723.
            double width = getResources().getDisplayMetrics().widthPixels * 0.67;
            lp.width = (int) width;
            dialogWindow.setAttributes(lp);
            // The visibility blocks below run in order, and some models match more than one, so a
            // later block can override an earlier one. Example: a model that passes both the
            // version >= 13 and the version > 13 blocks ends with only levels 1 and 2 visible.
            if("ET07".equals(sIMType) || "GT03DMINI+".equals(sIMType) || "GT03DS+".equals(sIMType)|| "GT370".equals(sIMType)|| "GT03DS".equals(sIMType)|| "GT03D+".equals(sIMType)|| "GT03DS免装卡".equals(sIMType)|| "GT03D".equals(sIMType)){
                myDialog.findViewById(ViewIds.rb_alarm_40s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_50s).setVisibility(View.GONE);
            }


            // For this model list only the 60 s, 300 s and 600 s choices are forced visible, and
            // 20, 40 and 50 s are hidden.
            if ("ET08+".equals(sIMType) || "ET08D".equals(sIMType)|| "ET08C".equals(sIMType)|| "ET08F".equals(sIMType)|| "GT03".equals(sIMType) ||
                    "GT03B".equals(sIMType)  || "GT03S".equals(sIMType) || "GT03S+".equals(sIMType) ||
                    "GT03D-H+".equals(sIMType) || "GT03D-H4G".equals(sIMType)|| "GT03M".equals(sIMType) || "GT03M+".equals(sIMType) ||
                    "GT03L".equals(sIMType)|| "GT03L+".equals(sIMType)|| "GT03D-Q".equals(sIMType)|| "GT03D-L".equals(sIMType)|| "GT03LE4G".equals(sIMType)) {
                myDialog.findViewById(ViewIds.rb_alarm_20s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_40s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_50s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_60s).setVisibility(View.VISIBLE);
                myDialog.findViewById(ViewIds.rb_alarm_300s).setVisibility(View.VISIBLE);
                myDialog.findViewById(ViewIds.rb_alarm_600s).setVisibility(View.VISIBLE);
            }

            // This single model hides 20, 40 and 50 s and shows 60 s, but keeps the 300 s and 600
            // s choices as the layout sets them.
            if ("GT03D-H".equals(sIMType)) {
                myDialog.findViewById(ViewIds.rb_alarm_20s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_40s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_50s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_60s).setVisibility(View.VISIBLE);
            }

            // For these two models on firmware 11 or above, the first three buttons are relabelled
            // 15 s, 30 s and 1 min, and the long choices are shown. The confirm handler maps those
            // same buttons to "15", "30" and "60" for this case.
            if(("GT03DS".equals(sIMType) || "GT03DS免装卡".equals(sIMType)) && parseVersion(slightLevel) >= 11){
                TextView time5 = (TextView)myDialog.findViewById(ViewIds.rb_alarm_10s);
                time5.setText("声控报警15秒");
                TextView time30 = (TextView) myDialog.findViewById(ViewIds.rb_alarm_20s);
                time30.setText("声控报警30秒");
                TextView time1 = (TextView) myDialog.findViewById(ViewIds.rb_alarm_30s);
                time1.setText("声控报警1分钟");
                myDialog.findViewById(ViewIds.rb_alarm_300s).setVisibility(View.VISIBLE);
                myDialog.findViewById(ViewIds.rb_alarm_600s).setVisibility(View.VISIBLE);
                myDialog.findViewById(ViewIds.rb_alarm_900s).setVisibility(View.VISIBLE);
                myDialog.findViewById(ViewIds.rb_alarm_1800s).setVisibility(View.VISIBLE);
            }

            // These two models lose every short duration except 30 s.
            if ("OBDET08S".equals(sIMType)|| "OBD-HUD".equals(sIMType)){
                myDialog.findViewById(ViewIds.rb_alarm_10s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_20s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_40s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_50s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_60s).setVisibility(View.GONE);
            }
            // This model reuses the longer-duration buttons with shorter labels: 10 s, 30 s, 1 min
            // and 3 min. The first of them is preselected. The confirm handler maps these buttons
            // to "10", "30", "60" and "180" for this model.
            if("ET08".equals(sIMType)){
                RadioButton time10 = (RadioButton) myDialog.findViewById(ViewIds.rb_alarm_10s);
                time10.setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_20s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_30s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_40s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_50s).setVisibility(View.GONE);

                RadioButton time3min = (RadioButton) myDialog.findViewById(ViewIds.rb_alarm_60s);
                time3min.setVisibility(View.VISIBLE);
                time3min.setChecked(true);
                time3min.setText("声控报警10秒");

                RadioButton time30 = (RadioButton) myDialog.findViewById(ViewIds.rb_alarm_180s);
                time30.setVisibility(View.VISIBLE);
                time30.setText("声控报警30秒");

                RadioButton time1 = (RadioButton) myDialog.findViewById(ViewIds.rb_alarm_300s);
                time1.setVisibility(View.VISIBLE);
                time1.setText("声控报警1分钟");

                RadioButton time2 = (RadioButton) myDialog.findViewById(ViewIds.rb_alarm_600s);
                time2.setVisibility(View.VISIBLE);
                time2.setText("声控报警3分钟");
            }
            // Only the 40 s and 50 s choices are hidden for this model.
            if ("充电宝".equals(sIMType)) {
                myDialog.findViewById(ViewIds.rb_alarm_40s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_50s).setVisibility(View.GONE);
            }

            // With firmware 13 or above these models switch from durations to levels. Level 1 is
            // preselected, and every duration button is hidden. A non-numeric version passes the
            // check because of parseVersion.
            if((("GT03DMINI".equals(sIMType) || ModelEnum.GT03D13600.getModel().equals(sIMType) || 
                    "GT03D+".equals(sIMType) || "GT03DS".equals(sIMType) || "GT03DS免装卡".equals(sIMType))) && parseVersion(slightLevel) >= 13){
                RadioButton time1 = (RadioButton)myDialog.findViewById(ViewIds.rb_alarm_level1);
                time1.setVisibility(View.VISIBLE);
                time1.setChecked(true);
                myDialog.findViewById(ViewIds.rb_alarm_level2).setVisibility(View.VISIBLE);
                myDialog.findViewById(ViewIds.rb_alarm_level3).setVisibility(View.VISIBLE);
                myDialog.findViewById(ViewIds.rb_alarm_level4).setVisibility(View.VISIBLE);
                myDialog.findViewById(ViewIds.rb_alarm_10s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_20s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_30s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_40s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_50s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_300s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_600s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_900s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_1800s).setVisibility(View.GONE);
            }

            // Runs after the block above, so for versions above 13 only levels 1 and 2 remain
            // visible.
            if((("GT03DMINI".equals(sIMType) || ModelEnum.GT03D13600.getModel().equals(sIMType) || "GT03D+".equals(sIMType) ||
                    "GT03DS".equals(sIMType) || "GT03DS免装卡".equals(sIMType)) && parseVersion(slightLevel) > 13)){
                RadioButton time1 = (RadioButton)myDialog.findViewById(ViewIds.rb_alarm_level1);
                time1.setVisibility(View.VISIBLE);
                time1.setChecked(true);
                myDialog.findViewById(ViewIds.rb_alarm_level2).setVisibility(View.VISIBLE);
                myDialog.findViewById(ViewIds.rb_alarm_level3).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_level4).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_10s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_20s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_30s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_40s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_50s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_300s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_600s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_900s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_1800s).setVisibility(View.GONE);
            }

            // These two models get 60, 180 and 300 s in place of 20, 40 and 50 s.
            if("GT320".equals(sIMType) || "GT320J".equals(sIMType)){
                myDialog.findViewById(ViewIds.rb_alarm_20s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_40s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_50s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_60s).setVisibility(View.VISIBLE);
                myDialog.findViewById(ViewIds.rb_alarm_180s).setVisibility(View.VISIBLE);
                myDialog.findViewById(ViewIds.rb_alarm_300s).setVisibility(View.VISIBLE);
            }
            // This model offers only long choices, from 300 s to 3600 s.
            if("GT03E".equals(sIMType)){
                myDialog.findViewById(ViewIds.rb_alarm_10s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_20s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_30s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_40s).setVisibility(View.GONE);
                myDialog.findViewById(ViewIds.rb_alarm_50s).setVisibility(View.GONE);

                myDialog.findViewById(ViewIds.rb_alarm_300s).setVisibility(View.VISIBLE);
                myDialog.findViewById(ViewIds.rb_alarm_600s).setVisibility(View.VISIBLE);
                myDialog.findViewById(ViewIds.rb_alarm_1800s).setVisibility(View.VISIBLE);
                myDialog.findViewById(ViewIds.rb_alarm_3600s).setVisibility(View.VISIBLE);
            }

            // Cancel only closes the dialog: no request is sent and the button is not disabled.
            TextView negativeButton = (TextView) myDialog.findViewById(ViewIds.tv_alarm_cancel);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    }
            );
            TextView positiveButton = (TextView) myDialog.findViewById(ViewIds.tv_alarm_confirm);
            // The duration dialog is dismissed first, but its views can still be read, so the
            // checked button id is available below.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            myDialog.dismiss();
                            // getCheckedRadioButtonId returns -1 when nothing is checked, which
                            // falls through to the last else: a 30 s countdown and "1".
                            int carSN = ((RadioGroup) myDialog.findViewById(ViewIds.rg_alarm_duration)).getCheckedRadioButtonId();
                            // seconds is the countdown length in milliseconds, and numStr is the
                            // value the server receives; for several choices they differ. Example
                            // for the 20 s button: the first model list sends "20" with 20000 ms.
                            // The two models on firmware 11+ send "30" with 30000 ms. Every other
                            // model sends "2" with 20000 ms.
                            int seconds = 10 * 1000;
                            String numStr="1";
                            String sIMType = terminalData.getModel();
                            // For the 10 s button, models outside both lists send "1", which reads
                            // as a code rather than a second count.
                            if (carSN == ViewIds.rb_alarm_10s) {
                                if ("充电宝".equals(sIMType)||"ET07".equals(sIMType) || "GT03".equals(sIMType) || "GT03E".equals(sIMType)||
                                        "GT03B".equals(sIMType) || "GT03S".equals(sIMType) || "GT03D-H".equals(sIMType)||
                                        "GT03S+".equals(sIMType) || "GT03D-H+".equals(sIMType) || "GT03D-H4G".equals(sIMType)||
                                        "GT03M".equals(sIMType) || "GT03M+".equals(sIMType) || "GT03L".equals(sIMType)||
                                        "GT03L+".equals(sIMType)|| "GT03D-Q".equals(sIMType)|| "GT03D-L".equals(sIMType)|| "GT03LE4G".equals(sIMType)||
                                        "ET08+".equals(sIMType)|| "ET08D".equals(sIMType)|| "ET08C".equals(sIMType)|| "ET08F".equals(sIMType)||
                                        "GT03DMINI+".equals(sIMType)|| "GT03DS+".equals(sIMType)||
                                        "GT320".equals(sIMType)|| "GT320J".equals(sIMType) || "GT03DPLUS".equals(sIMType)) {
                                    numStr="10";
                                    seconds = 10 * 1000;
                                } else if (("GT03DS".equals(sIMType) ||"GT03DS免装卡".equals(sIMType)) && parseVersion(slightLevel)>=11) {
                                    numStr="15";
                                    seconds = 15 * 1000;
                                }
                                else {
                                    numStr="1";
                                    seconds = 10 * 1000;
                                }
                            } else if (carSN == ViewIds.rb_alarm_20s) {
                                if ("充电宝".equals(sIMType)||"ET07".equals(sIMType) || "GT03".equals(sIMType) || "GT03E".equals(sIMType)||
                                        "GT03B".equals(sIMType) || "GT03S".equals(sIMType) || "GT03D-H".equals(sIMType)||
                                        "GT03S+".equals(sIMType) || "GT03D-H+".equals(sIMType) || "GT03D-H4G".equals(sIMType)||
                                        "GT03M".equals(sIMType) || "GT03M+".equals(sIMType) || "GT03L".equals(sIMType)||
                                        "GT03L+".equals(sIMType)|| "GT03D-Q".equals(sIMType)|| "GT03D-L".equals(sIMType)|| "GT03LE4G".equals(sIMType)||
                                        "ET08+".equals(sIMType)|| "ET08D".equals(sIMType)|| "ET08C".equals(sIMType)|| "ET08F".equals(sIMType)||
                                        "GT03DMINI+".equals(sIMType)|| "GT03DS+".equals(sIMType)|| "GT03DPLUS".equals(sIMType)) {
                                    numStr="20";
                                    seconds = 20 * 1000;
                                } else if (("GT03DS".equals(sIMType) ||"GT03DS免装卡".equals(sIMType)) && parseVersion(slightLevel)>=11) {
                                    numStr="30";
                                    seconds = 30 * 1000;
                                } else {
                                    numStr="2";
                                    seconds = 20 * 1000;
                                }
                            } else if (carSN == ViewIds.rb_alarm_30s) {
                                if ("充电宝".equals(sIMType)||"ET07".equals(sIMType) || "GT03".equals(sIMType) || "GT03E".equals(sIMType)||
                                        "GT03B".equals(sIMType) || "GT03S".equals(sIMType) || "GT03D-H".equals(sIMType)||
                                        "GT03S+".equals(sIMType) || "GT03D-H+".equals(sIMType) || "GT03D-H4G".equals(sIMType)||
                                        "GT03M".equals(sIMType) || "GT03M+".equals(sIMType) || "GT03L".equals(sIMType)||
                                        "GT03L+".equals(sIMType)|| "GT03D-Q".equals(sIMType)|| "GT03D-L".equals(sIMType)|| "GT03LE4G".equals(sIMType)||
                                        "GT320".equals(sIMType)|| "GT320J".equals(sIMType) || "GT03DMINI+".equals(sIMType)|| "GT03DS+".equals(sIMType)||
                                        "ET08+".equals(sIMType)|| "ET08D".equals(sIMType)|| "ET08C".equals(sIMType)|| "ET08F".equals(sIMType)||
                                        "GT03DPLUS".equals(sIMType) || "OBDET08S".equals(sIMType)) {
                                    numStr="30";
                                    seconds = 30 * 1000;
                                } else if (("GT03DS".equals(sIMType) ||"GT03DS免装卡".equals(sIMType)) && parseVersion(slightLevel)>=11) {
                                    numStr="60";
                                    seconds = 60 * 1000;
                                } else {
                                    numStr="3";
                                    seconds = 30 * 1000;
                                }
                            } else if (carSN == ViewIds.rb_alarm_40s) {
                                // The 40 s and 50 s buttons send "4" or "5", except for the two
                                // models named here, which send "40" or "50". The countdown is 40
                                // s or 50 s in every case.
                                numStr="4";
                                if(!"GT03DPLUS".equals(sIMType)&&!"OBDET08S".equals(sIMType)) {
                                } else {
                                    numStr="40";
                                }
                                seconds = 40 * 1000;
                            } else if (carSN == ViewIds.rb_alarm_50s) {
                                numStr="5";
                                if(!"GT03DPLUS".equals(sIMType)&&!"OBDET08S".equals(sIMType)) {

                                }else {
                                    numStr="50";
                                }
                                seconds = 50 * 1000;
                            } else if (carSN == ViewIds.rb_alarm_60s) {
                                // The reused long-duration buttons differ for the one model
                                // relabelled earlier: here 60 s becomes "10", 180 s becomes "30",
                                // 300 s becomes "60" and 600 s becomes "180".
                                if("ET08".equals(sIMType)) {
                                    seconds = 10 * 1000;
                                    numStr="10";
                                } else {
                                    seconds = 60 * 1000;
                                    numStr="60";
                                }
                            } else if (carSN == ViewIds.rb_alarm_180s) {
                                if("ET08".equals(sIMType)) {
                                    seconds = 30 * 1000;
                                    numStr="30";
                                } else {
                                    seconds = 180 * 1000;
                                    numStr="180";
                                }
                            } else if (carSN == ViewIds.rb_alarm_300s) {
                                if("ET08".equals(sIMType)) {
                                    seconds = 60 * 1000;
                                    numStr="60";
                                } else  {
                                    seconds = 300 * 1000;
                                    numStr="300";
                                }
                            } else if (carSN == ViewIds.rb_alarm_600s) {
                                if(!"ET08".equals(sIMType)) {
                                    seconds = 600 * 1000;
                                    numStr="600";
                                } else {
                                    seconds = 180 * 1000;
                                    numStr="180";
                                }
                            } else if (carSN == ViewIds.rb_alarm_900s) {
                                // The longest choices have no model exceptions, and the sent value
                                // equals the countdown in seconds.
                                seconds = 900 * 1000;
                                numStr="900";
                            } else if (carSN == ViewIds.rb_alarm_1800s) {
                                seconds = 1800 * 1000;
                                numStr="1800";
                            } else if (carSN == ViewIds.rb_alarm_3600s) {
                                seconds = 3600 * 1000;
                                numStr="3600";
                            }
                            else if (carSN == ViewIds.rb_alarm_level1) {
                                seconds = 10 * 1000;
                                numStr="1";
                            } else if (carSN == ViewIds.rb_alarm_level2) {
                                numStr="2";
                            } else if (carSN == ViewIds.rb_alarm_level3) {
                                numStr="3";
                            } else if (carSN == ViewIds.rb_alarm_level4) {
                                numStr="4";
                            } else {
                                seconds = 30 * 1000;
                                numStr="1";
                            }
                            // Same sleep rule as in sendSoundSwitchCommand: "1" only for a
                            // non-blank state containing the sleep marker.
                            String typeS = "0";
                            if (StringUtils.isNotBlank(terminalData.getCarstate()) && terminalData.getCarstate().contains("休眠")) {
                                typeS = "1";
                            }
                            // The button is disabled before any request goes out, and only the
                            // countdown's onFinish enables it again. Each tick shows the whole
                            // seconds left, so 19999 ms remaining displays as 19.
                            sendButton.setEnabled(false);
                            CountDownTimer timer = new CountDownTimer(seconds, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    TextView soundButton = (TextView) findViewById(ViewIds.tv_send_alarm);
                                    soundButton.setTextColor(getResources().getColor(ColorIds.countdown_text));
                                    soundButton.setText("发送声控报警指令(" + millisUntilFinished / 1000L + "s)");
                                }
                                public void onFinish() {
                                    TextView soundButton = (TextView) findViewById(ViewIds.tv_send_alarm);
                                    soundButton.setTextColor(Color.WHITE);
                                    soundButton.setText("发送声控报警指令");
                                    soundButton.setEnabled(true);
                                }
                            };
                            timer.start();


                            // && binds tighter than ||, so the version check applies only to the
                            // two models in the inner parentheses; the first two models always
                            // take this path. The countdown is already running by now. The command
                            // goes through sendSoundAlarm only if the second tip is confirmed, and
                            // this path returns before the request below.
                            if ("GT03D+13600".equals(terminalData.getModel())||"GT03DMINI".equals(terminalData.getModel()) || ("GT03DS".equals(terminalData.getModel())||"GT03DS免装卡".equals(terminalData.getModel())) && parseVersion(slightLevel)>=13) {
                                final Dialog myDialog = myShowDialog(LayoutIds.dialog_tip);
                                TextView textView = (TextView) myDialog.findViewById(ViewIds2.tv_tip);
                                textView.setText(" 开启声控报警，会增加耗电量!");
                                TextView title = (TextView) myDialog.findViewById(ViewIds2.tv_tip_title);
                                title.setText("温馨提示");
                                ((ImageButton) myDialog.findViewById(ViewIds2.ib_tip_close)).setOnClickListener(new View.OnClickListener() {

                                            public void onClick(View v) {

                                                myDialog.dismiss();
                                            }
                                        }
                                );
                                TextView positiveButton = (TextView) myDialog.findViewById(ViewIds2.tv_tip_confirm);
                                // numStr is reassigned in the branches above, so this effectively
                                // final copy is what the anonymous listener can capture.
                                final String finalNumStr = numStr;
                                positiveButton.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                myDialog.dismiss();
                                                sendSoundAlarm(finalNumStr);
                                            }
                                        }
                                );
                                return;
                            }


                            // Default path: numStr is sent under "seconds", with the same types
                            // and jm rules as the other commands.
                            JSONObject json2 = new JSONObject();
                            json2.put("sn", terminalData.getSn());
                            json2.put("seconds", numStr);
                            json2.put("types", typeS);
                            json2.put("issend", "0");
                            json2.put("jm", AppUtils.secretStr(terminalData.getSn()));
                            String url = "http://api.tracking.example/Command/commLY";
                            System.out.println("params:"+JSON.toJSONString(json2));
                            ((PostStringBuilder) OkHttpUtils.postString().url(url)).content(JSON.toJSONString(json2)).
                                    mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    //发送错误.......
                                    timer.cancel();
                                    // CountDownTimer.cancel does not call onFinish, so it is
                                    // called directly here to restore the label and re-enable the
                                    // button at once after a failed request.
                                    timer.onFinish();
                                    showToast("命令下发失败!");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    String result = JSON.parseObject(response).getString("result");
                                    // A reply other than "1" shows nothing and lets the countdown
                                    // run to its end.
                                    if ("1".equals(result)) {
                                        showToast("正在录音，等待数据上传，请耐心等待");
                                    }
                                }
                            });
                        }
                    }
            );
        }
    };



    /**
     * Sends the level or duration chosen through the power-usage tip to its own endpoint. Only a
     * "1" reply shows a toast; errors are printed and nothing else happens.
     */
    private void sendSoundAlarm(String times) {
        String typeS = "0";
        if (StringUtils.isNotBlank(terminalData.getCarstate()) && terminalData.getCarstate().contains("休眠")) {
            typeS = "1";
        }
        JSONObject reqParam = new JSONObject();
        reqParam.put("sn", terminalData.getSn());
        reqParam.put("issend", "0");
        // Here the chosen value travels in isopen, whereas the duration command puts it in
        // seconds.
        reqParam.put("isopen", times);
        reqParam.put("types", typeS);
        reqParam.put("jm", AppUtils.secretStr(terminalData.getSn()));
        System.out.println("params:"+reqParam.toJSONString());
        String urlStr = "http://api.tracking.example/Command/commzdLY";
        OkHttpUtils.postString().url(urlStr).content(reqParam.toJSONString()).
                mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //发送错误.......
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("params resp:"+response);
                // A reply without a result field parses to null and falls through silently.
                String result = JSON.parseObject(response).getString("result");
                if ("1".equals(result)) {
                   showToast("命令已下发，数据上传需1-2分钟，请耐心等待，录音期间请勿切换工作模式！");
                }
            }
        });
    }

    // 版本号不是数字时按高版本处理
    private int parseVersion(String versions) {
        // "13" gives 13, while a value like "V2" gives Integer.MAX_VALUE, which passes every
        // at-least or greater-than test. A null argument throws NullPointerException, and a digit
        // string beyond the int range makes parseInt throw NumberFormatException.
        return versions.matches("\\d+") ? Integer.parseInt(versions) : Integer.MAX_VALUE;
    }

    /**
     * Message-only dialog: the close icon and the confirm button share one listener that only
     * dismisses it. It is built with the inherited myShowDialog rather than myDialogShow.
     */
    public void myDialogTip(String tip) {
        final Dialog myDialog;
        myDialog = myShowDialog(LayoutIds.dialog_tip);
        View.OnClickListener cancelClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                myDialog.dismiss();
            }
        };

        ImageButton img = (ImageButton) myDialog.findViewById(ViewIds2.ib_tip_close);
        img.setOnClickListener(cancelClickListener);
        TextView sure = (TextView) myDialog.findViewById(ViewIds2.tv_tip_confirm);
        sure.setOnClickListener(cancelClickListener);

        TextView textView = (TextView) myDialog.findViewById(ViewIds2.tv_tip);
        textView.setText(tip);
    }

    /**
     * The dialog is shown before it is returned, so callers can look up and wire its views
     * straight away.
     */
    public Dialog myDialogShow(int layoutID) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(layoutID, null);
        Dialog myDialog = new Dialog(this, StyleIds.dialog);
        myDialog.setContentView(layout);
        // Back press and outside taps cannot close it, so each dialog built here needs a button
        // that calls dismiss.
        myDialog.setCancelable(false);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
        return myDialog;
    }

    /**
     * The dialog is closed in every case, even when nothing is downloaded.
     */
    private void downloadTapeIfNeeded(Dialog dialog, RecordItem recordItem, View view) {
        dialog.dismiss();
        // Downloaded entries stop here, so a second confirm does not start a second download.
        if(recordItem.isDown()){
            return;
        }
        String mp3 = recordItem.getMp3();
        int index = mp3.lastIndexOf("/");
        // Same naming rule as downloadTape, which loadTapes relies on to recognise the file later.
        String filename = recordItem.getDuration() + "_" + mp3.substring(index + 1);
        cloudDownloader.isDownloadAudio(recordItem.getMp3(), filename, recordItem.getId());
    }

    /**
     * The confirm button gets ClearTapesListener, which dismisses and then calls clearTapes; the
     * close icon gets CancelDialogListener, which only dismisses.
     */
    private void showDeleteAllDialog(View view) {
        Dialog dialog = myShowDialog(LayoutIds.dialog_tip);
        ((TextView) dialog.findViewById(ViewIds2.tv_tip)).setText("您确定删除当前设备下所有录音?");
        ((TextView) dialog.findViewById(ViewIds2.tv_tip_title)).setText("温馨提示");
        ((ImageButton) dialog.findViewById(ViewIds2.ib_tip_close))
            .setOnClickListener(new CancelDialogListener(this, dialog));
        ((TextView) dialog.findViewById(ViewIds2.tv_tip_confirm))
            .setOnClickListener(new ClearTapesListener(this, dialog));
    }

    /**
     * handler, tapeList and adapter are created before initListView runs at the end, since that
     * method attaches the adapter and schedules the timer that uses the handler. The state extra
     * is read without a null check, so state.contains throws when it is absent.
     */
    private void initRecords() {
        handler = new MessageHandler(this);
        terminalData = new TerminalResultDatas();
        tapeList = new ArrayList();
        adapter = new TapeAdapter(this, tapeList);
        System.out.println("adapter:"+adapter.getClass().getName());
        //数据请求加载中
        progressDialog3 = new ProgressDialog(this);
        progressDialog3.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog3.setMessage("正在加载数据，请稍等");
        // This spinner stays up until the first list response or error dismisses it.
        progressDialog3.show();

        // Each extra is copied into terminalData, which later requests, dialogs and model checks
        // read instead of the intent.
        Intent intent = getIntent();

        //设备状态
        String state = intent.getStringExtra("state");
        //设备SN号
        String sn = intent.getStringExtra("sn");
        //设备类型
        String model = intent.getStringExtra("model");
        String commStatus = intent.getStringExtra("commState");
        terminalData.setCommstate(commStatus);
        terminalData.setModel(model);
        terminalData.setSn(sn);

        //状态
        terminalData.setCarstate(state);
        //终端版本
        String versions = intent.getStringExtra("version");
        terminalData.setVersions(versions);
        //SIM卡版本
        String simvers = intent.getStringExtra("simver");
        terminalData.setSimvers(simvers);
        String carID = getIntent().getStringExtra("carid");
        terminalData.setCar_id(carID);

        String tname = getIntent().getStringExtra("tname");
        terminalData.setTname(tname);
        String sim = intent.getStringExtra("sim");
        terminalData.setSim(sim);
        terminalData.setAudioPrice(intent.getStringExtra("autoPrice"));
        terminalData.setFreeCount(intent.getStringExtra("freeCount"));
        terminalData.setHasSkRecharge(intent.getStringExtra("hasSkRecharge"));

        // The same path string is built again in loadTapes to form item paths for downloaded
        // files.
        String tapePath = this.getExternalCacheDir() + "/cloudvideo";
        //音频下载
        cloudDownloader = new AudioFileManager(new AudioFileManager.DownloadCallback() {
            @Override
            public void DownloadSuccess(String filePath, String audioId) {

            }

            @Override
            public void DownloadFailure(String reason) {

            }

        },tapePath,null);

        final TextView lowerStatus = (TextView) findViewById(ViewIds.tv_send_alarm);
        // simver must parse as an int whenever the state contains the sleep marker. Asleep with
        // simver 0, the send button is greyed and gets no click listener.
        if (state.contains("休眠") && Integer.parseInt(terminalData.getSimvers()) == 0) {
            ((TextView) findViewById(ViewIds.tv_send_alarm)).setBackgroundResource(DrawableIds.bg_btn_disabled);
        } else {
            lowerStatus.setOnClickListener(alarmClickListener);
        }
        // Models in this list always show the switch button, whatever their version.
        boolean lowVersion = false;
        if (("充电宝".equals(model) || "GT320".equals(model) || "GT320J".equals(model) || ModelEnum.GT03D13600.getModel().equals(model) || "ET07".equals(model) || "GT03".equals(model)
                || "GT03S+".equals(model) || "GT03D-H+".equals(model)  || "GT03D-H4G".equals(model) || "GT03M+".equals(model) || "GT03L+".equals(model) || "GT03D-Q".equals(model)|| "GT03D-L".equals(model)|| "GT03LE4G".equals(model)|| "ET08+".equals(model)
                || "ET08F".equals(model)|| "GT03DMINI+".equals(model)|| "GT03DS+".equals(model)|| "ET08".equals(model))) {
            lowVersion = true;
        }
        // 版本号不是数字或不低于14时才算高版本
        boolean highVersion = false;
        // versions is read only for these four models, where a null value would throw. Example:
        // "13" leaves the switch hidden, while "14" or "V2" shows it.
        if(("GT03DMINI".equals(model) || "GT03D+".equals(model) || "GT03DS".equals(model)|| "GT03DS免装卡".equals(model))&& !(versions.matches("\\d+")&& Integer.parseInt(versions) < 14)){
            highVersion = true;
        }
        if(lowVersion || highVersion){
            TextView soundAlarm = (TextView) findViewById(ViewIds.tv_sound_alarm);
            TextView playVoice = (TextView)findViewById(ViewIds.tv_play_voice);
            soundAlarm.setVisibility(View.VISIBLE);
            TextView lowerStatus1 = (TextView) findViewById(ViewIds.tv_send_alarm);
            // car_id must parse as an int here. Bit 26 set marks the switch as on: car_id
            // "67108864" equals 1 << 26, so it shows the cancel label and disables the send
            // button, while "0" shows the enable label.
            if ((Integer.parseInt(terminalData.getCar_id()) & (1 << 26)) == (1 << 26)) {
                soundAlarm.setBackgroundResource(DrawableIds.bg_btn_cancel);
                if("ET08".equals(model)){
                    soundAlarm.setText("取消自动声控报警");
                }else {
                    soundAlarm.setText("取消声控报警");
                }
                isSoundAlarmOn = true;
                lowerStatus1.setBackgroundResource(DrawableIds.bg_btn_disabled);
                lowerStatus1.setEnabled(false);
            } else {
                soundAlarm.setBackgroundResource(DrawableIds.bg_btn_normal);
                if("ET08".equals(model)){
                    soundAlarm.setText("自动声控报警");
                }else {
                    soundAlarm.setText("声控报警");
                }
                isSoundAlarmOn = false;
                if (state.contains("休眠") && Integer.parseInt(terminalData.getSimvers()) == 0) {
                    lowerStatus1.setBackgroundResource(DrawableIds.bg_btn_disabled);
                    lowerStatus1.setEnabled(false);
                }else {
                    lowerStatus1.setBackgroundResource(DrawableIds.bg_btn_normal);
                    lowerStatus1.setEnabled(true);
                }
            }
            // Switch button: when the switch is on, one tap sends the off command with no
            // confirmation. When it is off, mode checks like those of the send button run first.
            // Then a tip dialog (hasSkRecharge "1") or a quota dialog must be confirmed before
            // sendSoundSwitchCommand.
            soundAlarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The off path skips every mode and quota check.
                    if (isSoundAlarmOn) {
                        sendSoundSwitchCommand();
                    } else {
                        String carState = terminalData.getCarstate();
                        if (StringUtils.isNotBlank(carState)) {
                            if ("GT03".equals(terminalData.getModel())
                                    || "GT03DMINI+".equals(terminalData.getModel())
                                    || "GT03E".equals(terminalData.getModel())
                                    || "GT03B".equals(terminalData.getModel())
                                    || "GT03S".equals(terminalData.getModel())
                                    || "GT03S+".equals(terminalData.getModel())
                                    || "GT03D-H+".equals(terminalData.getModel())
                                    || "GT03D-H4G".equals(terminalData.getModel())
                                    || "GT03D-H".equals(terminalData.getModel())
                                    || "GT03M".equals(terminalData.getModel())
                                    || "GT03M+".equals(terminalData.getModel())
                                    || "GT03L".equals(terminalData.getModel())
                                    || "GT03L+".equals(terminalData.getModel())
                                    || "GT03D-Q".equals(terminalData.getModel())
                                    || "GT03D-L".equals(terminalData.getModel())
                                    || "GT03LE4G".equals(terminalData.getModel())) {
                                if (!"0".equals(terminalData.getCommstate()) || carState.contains("休眠") || carState.contains("离线") || carState.contains("省电") || carState.contains("潜伏") || carState.contains("关机")) {
                                    myDialogTip("设备现不在实时在线模式，请改变设备工作模式并且设备上传数据之后重试。");
                                    return;
                                }
                            } else if (carState.contains("离线")) {
                                showToast("离线状态下无法进行声控报警，请先切换至实时定位模式");
                                return;
                            } else if (carState.contains("潜伏") || carState.contains("省电")) {
                                showToast("省电模式下无法进行声控报警，请先切换至实时定位模式");
                                return;
                            }
                        }
                        // The null test is redundant with equals on a literal; only the exact
                        // value "1" selects the simple tip dialog.
                        if (terminalData.getHasSkRecharge() != null && "1".equals(terminalData.getHasSkRecharge())) {
                            final Dialog myDialog = myShowDialog(LayoutIds.dialog_tip);
                            TextView textView = (TextView) myDialog.findViewById(ViewIds2.tv_tip);
                            if ("ET08+".equals(terminalData.getModel()) || "ET08F".equals(terminalData.getModel())) {
                                textView.setText("开启声控报警，会大幅消耗录音条数。");
                            }else if("ET08".equals(terminalData.getModel())) {
                                textView.setText("您确定要开启自动声控报警?");
                            } else {
                                textView.setText("开启声控报警，会增加耗电量!");
                            }
                            TextView title = (TextView) myDialog.findViewById(ViewIds2.tv_tip_title);
                            title.setText("温馨提示");
                            ((ImageButton) myDialog.findViewById(ViewIds2.ib_tip_close)).setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            myDialog.dismiss();
                                        }
                                    }
                            );
                            TextView positiveButton = (TextView) myDialog.findViewById(ViewIds2.tv_tip_confirm);
                            positiveButton.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            myDialog.dismiss();
                                            // Stores the current local time under "soundTime_"
                                            // plus the SIM number. initData creates prefsStore
                                            // before initRecords runs, so it is normally present
                                            // by the time this runs.
                                            if (prefsStore != null) {
                                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                String curDatetime = sdf.format(new Date());
                                                prefsStore.putString("soundTime_" + terminalData.getSim(), curDatetime);
                                            }
                                            sendSoundSwitchCommand();
                                        }
                                    }
                            );
                        } else {
                            // Quota dialog: it shows the free and paid counts left and offers a
                            // recharge link alongside confirm.
                            final Dialog myDialog = myShowDialog(LayoutIds.dialog_tip_records);
                            TextView textView = (TextView) myDialog.findViewById(ViewIds.tv_dialog_message);
                            if ("ET08+".equals(terminalData.getModel()) || "ET08F".equals(terminalData.getModel())) {
                                textView.setText("开启声控报警，会大幅消耗录音条数。");
                            } else {
                                textView.setText("开启声控报警，会增加耗电量!");
                            }
                            TextView title = (TextView) myDialog.findViewById(ViewIds.tv_dialog_title);
                            title.setText("温馨提示");
                            String freeCount = "0";
                            if (terminalData.getFreeCount() != null) {
                                freeCount = terminalData.getFreeCount();
                            }
                            System.out.println("freeCount:"+freeCount);
                            int freeTotal = Integer.parseInt(freeCount);
                            TextView recordsText = (TextView) myDialog.findViewById(ViewIds.tv_free_count);
                            // The free count left is clamped at zero: freeCount "10" with
                            // recordNum 12 shows 0, and with recordNum 4 shows 6. A non-numeric
                            // freeCount throws from parseInt before the dialog is filled.
                            recordsText.setText(String.format(getResources().getString(StringIds.free_records_left), String.valueOf((freeTotal - recordNum < 0) ? 0 : freeTotal - recordNum)));
                            recordsText = (TextView) myDialog.findViewById(ViewIds.tv_paid_count);
                            recordsText.setText(String.format(getResources().getString(StringIds.paid_records_left), String.valueOf(recordExist)));

                            ((TextView) myDialog.findViewById(ViewIds.btn_dialog_close)).setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            myDialog.dismiss();
                                        }
                                    }
                            );
                            TextView positiveButton = (TextView) myDialog.findViewById(ViewIds.tv_dialog_confirm);
                            positiveButton.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            // While the quota is exhausted, confirm only shows a
                                            // toast and keeps the dialog open, so the recharge
                                            // link stays reachable.
                                            if (recordNum >= Integer.parseInt(terminalData.getFreeCount() == null ? "0" : terminalData.getFreeCount()) && recordExist <= 0) {
                                                showToast("录音条数已用完，请购买流量加油包!");
                                            } else {
                                                myDialog.dismiss();
                                                sendSoundSwitchCommand();
                                            }
                                        }
                                    }
                            );

                            // The dialog is dismissed before the payment screen opens.
                            TextView tvOpenRechargePage = (TextView) myDialog.findViewById(ViewIds.tv_recharge);
                            tvOpenRechargePage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                    openPayTapeActivity();
                                    return;
                                }
                            });
                        }
                    }
                }
            });
        }

        // Must stay last, after handler and adapter exist.
        initListView();
    }
    /**
     * ArrayList.remove(Object) removes only the first equal element, so an item saved twice needs
     * two removals.
     */
    public void removeTape(RecordItem tape) {
        selectedTapes.remove(tape);
    }
    /**
     * add does not skip duplicates.
     */
    public void saveTape(RecordItem tape) {
        selectedTapes.add(tape);
    }
    /**
     * Stops adapter playback before super.onDestroy. The refresh timer is cancelled afterwards, so
     * no further refresh messages are posted.
     */
    @Override
    protected void onDestroy() {
        if (adapter != null) {
            ((TapeAdapter) adapter).stopPlay();
        }
        super.onDestroy();
        // timer can be null only if initListView never ran.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Build.BRAND is matched case-sensitively against a lowercase substring, so a brand reported
     * in capitals returns false.
     */
    public boolean isEnableBrand() {
        if (Build.BRAND.contains("samsung")) {
            return true;
        }
        return false;
    }

    /**
     * Reloads on every resume, including the first one after initData and each return from the
     * payment or downloaded screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("records resume");
        loadTapes();
    }

    /**
     * Only request code 66 is handled, and both the first and the second results must be granted,
     * so the request must have asked for at least two permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 66) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startListener();
            } else {
                Toast.makeText(context, "已拒绝权限！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returning true from ACTION_DOWN is what lets the view receive the matching ACTION_UP.
     * Pressing shows the popup centred on parentLayout and starts recording. Releasing stops
     * recording, hides the popup and restores the label.
     */
    public void startListener() {
        talkButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Other actions fall through the switch and are consumed without effect.
                    case MotionEvent.ACTION_DOWN:
                        recordDialog.showAtLocation(parentLayout, Gravity.CENTER, 0, 0);
                        talkButton.setText("松开保存");
                        voiceRecorder.startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        voiceRecorder.stopRecord();
                        recordDialog.dismiss();
                        talkButton.setText("按住说话");
                        break;
                }
                return true;
            }
        });
    }

    /**
     * The back callback is registered first. context and prefsStore are assigned before
     * initRecords, which the switch confirmation relies on. shareHelper and statusText are
     * assigned after it.
     */
    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        // Back press while the selection footer is visible leaves selection mode: the footer
        // hides, the send button shows again, the selection is dropped and the delete boxes
        // disappear.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                LinearLayout tapeFooter = (LinearLayout) findViewById(ViewIds.layout_tape_footer);
                if (tapeFooter.getVisibility() == View.VISIBLE) {
                    tapeFooter.setVisibility(View.GONE);
                    findViewById(ViewIds.tv_send_alarm).setVisibility(View.VISIBLE);
                    selectedTapes.clear();
                    ((TapeAdapter) adapter).setShowDelBox(false);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Used as the toast context in onRequestPermissionsResult.
        context = this;
        prefsStore = new PreferenceStore(this, "CarGps");
        //头部
        titleView = (TitleView) findViewById(ViewIds.title_view);
        titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View view) {
                finish();
            }
        });
        // Called after titleView is set up and before the right button is wired; the right button
        // opens the downloaded-recordings screen for this serial.
        initRecords();
        titleView.setRightText("已下载");
        titleView.setRightBtnClickListener(new TitleView.RightClickListener() {
            @Override
            public void onClickListener(View view) {
                Intent mIntent = new Intent();
                mIntent.putExtra("sn", terminalData.getSn());
                mIntent.setClass(RecordsActivity.this, HotTapeActivity.class);
                startActivity(mIntent);
            }
        });
        shareHelper = new TapeDatabaseHelper(this);
        statusText = (TextView) findViewById(ViewIds.tv_send_alarm);
    }

    /**
     * Changes only the label; the right button still opens the downloaded screen.
     */
    public void showCancel() {
        titleView.setRightText("取消");
    }

    /**
     * Uses myDialogShow, so only the close icon or confirm can close it.
     */
    public void showMoreOp(View v, int start) {
        final Dialog myDialog = myDialogShow(LayoutIds.dialog_tip);
        TextView textView = (TextView) myDialog.findViewById(ViewIds2.tv_tip);
        textView.setText("系统将在72小时后清除未下载录音，点击确定后将下载本条录音到本地，以防文件丢失。");
        ((ImageButton) myDialog.findViewById(ViewIds2.ib_tip_close)).setOnClickListener(v1 -> myDialog.dismiss()
        );
        // The item is taken by index when the dialog opens, so confirm acts on that same object
        // even if a refresh rebuilds tapeList in between.
        RecordItem recordItem = (RecordItem) tapeList.get(start);
        TextView positiveButton = (TextView) myDialog.findViewById(ViewIds2.tv_tip_confirm);
        positiveButton.setOnClickListener(v12 -> downloadTapeIfNeeded(myDialog, recordItem,v12)
        );
    }

    /**
     * Every scroll-state change stops the auto refresh and drops all pending handler messages and
     * callbacks; when timer is null nothing is stopped. Settling on the first row loads the next
     * page. Having the last row visible resets pageIndex to 0 and restarts the 10 s refresh. When
     * the last row is not visible, the refresh stays stopped.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (timer != null) {
            handler.removeCallbacksAndMessages(null);
            timer.cancel();
        }

        // Example with 5 rows all on screen, idle: the first visible row is 0, so pageIndex
        // becomes 1 and loadMoreTapes runs. The last visible row is then 4 = 5 - 1, so pageIndex
        // returns to 0 and the timer restarts.
        if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0) {

            pageIndex++;
            loadMoreTapes();
        }

        // This test ignores scrollState, so it also runs during touch scrolls and flings.
        if (view.getLastVisiblePosition() == tapeList.size() - 1) {
            pageIndex = 0;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(80000);
                }
            }, 10000, 10000);
        }
    }

    /**
     * Does nothing until listView is set, or while the last row is out of view. Otherwise it
     * cancels any running timer so that only one schedule remains.
     */
    public void startRefresh() {
        if (listView != null && listView.getLastVisiblePosition() == (tapeList.size() - 1)) {
            pageIndex = 0;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            // Delay 0 makes the first refresh run at once, unlike the 10 s start delay elsewhere.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(80000);
                }
            }, 0, 10000);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
