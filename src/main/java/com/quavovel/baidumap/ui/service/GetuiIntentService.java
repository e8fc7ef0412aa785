/*
 * Receives push SDK callbacks and turns each pass-through message into a local alert.
 * onReceiveMessageData parses the payload as JSON and, if the user allows notifications, passes
 * its title and content to showNotification. showNotification posts a high-importance
 * notification, raises the launcher badge through BadgeCounter and ShortcutBadger, then plays a
 * sound and vibrates. onReceiveClientId binds an alias read from stored preferences, and tapping a
 * notification shown by the SDK opens MessageActivity, the same screen the local notification
 * leads to.
 */
package com.quavovel.baidumap.ui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.activity.MessageActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import app.common.BadgeCounter;
import app.common.PreferenceStore;

import app.res.Drawables;
import app.res.RawSounds;
import app.res.RequestCodes;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class GetuiIntentService extends GTIntentService {
    /**
     * Assigned only in onReceiveClientId; no other callback reads it.
     */
    private PreferenceStore preferences;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * 播放自定义声音
     */
    private void playCustomRingtone(Context context) {
        RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + RawSounds.voice1))
                .play();
    }

    /**
     * 播放默认通知声音
     */
    private void playDefaultRingtone(Context context) {
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .play();
    }

    /**
     * 振动手机
     */
    private void vibrate2(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern is off/on times in milliseconds: no delay, buzz 180, pause 80, buzz 120; the
        // -1 repeat index plays it once.
        long[] pattern = {0, 180, 80, 120};
        vibrator.vibrate(pattern, -1);
    }


    /**
     * 显示通知栏
     */
    private void showNotification(String title, String content, Context context) {

        // The channel carries no sound, so this method plays one itself after posting. Any
        // exception from any step, a null title included, is printed and skips the steps after it.
        Intent intent = new Intent(context, MessageActivity.class);
        PendingIntent pendingIntent;
        try {
            // Android 12 and later require FLAG_IMMUTABLE; on older versions the PendingIntent is
            // rebuilt with FLAG_UPDATE_CURRENT so the one held for this request code is updated in
            // place.
            pendingIntent = PendingIntent.getActivity(context, RequestCodes.messageActivity, intent, PendingIntent.FLAG_IMMUTABLE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {//安卓12以下兼容
                pendingIntent = PendingIntent.getActivity(context, RequestCodes.messageActivity, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // Only an exact match of this title selects the custom sound later; any other title
            // gets the default notification sound.
            final boolean isVibrationAlarm = title.equals("震动报警");


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//安卓8+
                // Creating a channel whose id already exists does not change its settings, so this
                // can run on every notification. The id must match the one given to the builder
                // below.
                NotificationChannel channel = new NotificationChannel("bcxChannel", "bcxChannel", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("通知渠道");
                channel.setSound(null, null);
                channel.enableVibration(true);
                channel.setShowBadge(true);//允许角标
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
            }

            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(this, "bcxChannel") : new Notification.Builder(this);
            builder.setSmallIcon(Drawables.notificationIcon)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setNumber(99)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true);

            builder.setContentIntent(pendingIntent);
            // Casting the current millisecond time to int gives each notification its own id, so a
            // new message adds an entry instead of replacing the last one.
            int badgeNumber = (int) System.currentTimeMillis();
            Notification notification = builder.build();

            // BadgeCounter keeps a running count, and the badge shows that count clamped to 0..99;
            // for example, a count of 150 shows 99.
            int newCount = BadgeCounter.getInstance(context).incrementBadgeCount();
            System.out.println("newCount:"+newCount);

            // The badge is cleared and set to zero before the notification is posted, then set to
            // the clamped count afterwards.
            ShortcutBadger.removeCount(context);
            ShortcutBadger.applyCount(context, 0);
            // 安全范围限制
            int finalCount = Math.max(0, Math.min(newCount, 99));

            notificationManager.notify(badgeNumber, notification);

            // 角标更新
            try {
                // An exception here is printed and does not skip the sound and vibration that
                // follow.
                ShortcutBadger.applyCount(context, finalCount);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 播放声音
            if (isVibrationAlarm) {
                playCustomRingtone(context);
            } else {
                playDefaultRingtone(context);
            }

            // 振动手机
            vibrate2(context);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到透传消息回调
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // Decoded with the platform default charset, which on Android is UTF-8.
        String dataStr = new String(payload);
        Log.d("intentSer", "receiver payload = " + dataStr);
        JSONObject jsonObject = JSON.parseObject(dataStr);
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();


        // Checked on this service's context. With notifications turned off, the message is only
        // logged: no badge, sound or vibration.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            showNotification(jsonObject.getString("title"), jsonObject.getString("content"), context);
        }
    }

    /**
     * cid接收回调
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("intentSer", "onReceiveClientId -> " + "clientid = " + clientid);
        // Preferences are opened each time a client id arrives, so the alias bound is whatever is
        // stored under Scarid at that moment; the server can then target this device by that
        // value.
        preferences = new PreferenceStore(this, "CarGps");
        PushManager.getInstance().bindAlias(getApplicationContext(), preferences.getString("Scarid"));//绑定车id
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    /**
     * 通知点击，打开消息页面
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a non-activity
            // context. CLEAR_TOP reuses an existing MessageActivity by clearing the activities
            // above it. Any failure is swallowed.
            Intent launcherIntent = new Intent(context, MessageActivity.class);
            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(launcherIntent);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage msg) {
    }


    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

}
