/*
 * Keeps one MQTT client for the app inside a started service and drives it with Intent actions.
 * Callers use the static helpers, which pack an action and extras into an Intent for startService.
 * onStartCommand routes each action to a handler that merges extras into the shared
 * MqttConnectionConfig and then works on mqttClient. Results go out only through EventBus:
 * MqttStateEvent for connect, subscribe, error and state outcomes, MqttConnectionEvent for state
 * queries, and MessageArrivedEvent for each incoming message. A connect must succeed before
 * subscribe, unsubscribe and publish do anything; the client is created on connect and released on
 * disconnect or onDestroy.
 */
package com.quavovel.baidumap.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import org.apache.commons.lang3.StringUtils;

import com.quavovel.baidumap.ui.model.event.MqttStateEvent;

import app.common.MqttConnectionConfig;

import info.mqtt.android.service.Ack;
import info.mqtt.android.service.MqttAndroidClient;

import java.nio.charset.StandardCharsets;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.quavovel.baidumap.ui.model.event.MqttConnectionEvent;
import com.quavovel.baidumap.ui.model.event.MessageArrivedEvent;

/**
 * 功能：MqttAndroidClient维护
 */
public class MqttClientService extends Service {
    private static final Logger LOGGER = LoggerFactory.getLogger(MqttClientService.class);

    // MQTT相关配置
    private MqttAndroidClient mqttClient;  // MQTT Android客户端对象（封装Paho Java客户端）
    /**
     * Created in onCreate and written by the handlers, it outlives any one client. Its values
     * become the defaults for later requests, such as the qos used when an Intent carries none.
     */
    private MqttConnectionConfig config;


    // 动作常量
    private static final String ACTION_CONNECT = "com.example.mqttclient.action.CONNECT";
    /**
     * Each action string must match between the static helper that sends it and the switch in
     * onStartCommand. The state-query action is written as a literal in both places rather than as
     * a constant.
     */
    private static final String ACTION_SWITCH_TOPIC = "com.example.mqttclient.action.SWITCH_TOPIC";
    private static final String ACTION_DISCONNECT = "com.example.mqttclient.action.DISCONNECT";
    private static final String ACTION_PUBLISH = "com.example.mqttclient.action.PUBLISH";
    private static final String ACTION_SUBSCRIBE = "com.example.mqttclient.action.SUBSCRIBE";
    private static final String ACTION_UNSUBSCRIBE = "com.example.mqttclient.action.UNSUBSCRIBE";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("MqttClientService", "onCreate");
        config = new MqttConnectionConfig();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 检查Intent是否为null
        if (intent == null) {
            // Every path returns START_STICKY, so the system may restart the service with a null
            // Intent. That restart gets a fresh config from onCreate and creates no client until
            // another connect action arrives.
            return START_STICKY;
        }
        
        String action = intent.getAction();
        if (action == null) {
            return START_STICKY;
        }
        
        // Actions not listed fall through and are ignored.
        switch (action) {
            case ACTION_CONNECT:
                connectClient(intent);
                break;
            case ACTION_SWITCH_TOPIC:
                handleSwitchTopic(intent);
                break;
            case ACTION_DISCONNECT:
                handleDisconnect();
                break;
            case "com.example.mqttclient.action.QUERY_STATE":
                reportConnectionState();
                break;
            case ACTION_PUBLISH:
                publishMessage(intent);
                break;
            case ACTION_SUBSCRIBE:
                handleSubscribe(intent);
                break;
            case ACTION_UNSUBSCRIBE:
                handleUnsubscribe(intent);
                break;
        }

        return START_STICKY;
    }

    /**
     * 订阅主题
     */
    private void handleSubscribe(Intent intent) {
        String topic = intent.getStringExtra("extra_topic");
        if (TextUtils.isEmpty(topic)) {
            // An empty topic falls back to config.getTopic(), which after a successful connect is
            // the app/<clientId>/response topic.
            topic = config.getTopic();
        }

        // The topic and qos are saved as the center topic before the connection check. A later
        // switch then treats this topic as the one to leave, even if the subscribe below never
        // ran.
        int qos = intent.getIntExtra("extra_qos", config.getQos());

        // 更新中枢主题配置
        config.setCenterTopic(topic);
        config.setQos(qos);

        // 如果已连接，执行订阅
        if (mqttClient != null && mqttClient.isConnected()) {
            subscribeTopic(topic, qos);
        } else {
            android.util.Log.w("MqttClientService", "尚未连接，无法订阅");
            postStateEvent(MqttStateEvent.State.ERROR, "尚未连接，无法订阅");
        }
    }

    /**
     * 切换主题（先退订旧主题，再订新主题；未连接时仅更新配置）
     */
    private void handleSwitchTopic(Intent intent) {
        String newTopic = intent.getStringExtra("extra_topic");
        if (TextUtils.isEmpty(newTopic)) {
            android.util.Log.w("MqttClientService", "切换主题失败：新主题为空");
            postStateEvent(MqttStateEvent.State.ERROR, "切换主题失败：新主题为空");
            return;
        }

        String oldTopic = config.getCenterTopic();
        int qos = intent.getIntExtra("extra_qos", config.getQos());

        // 避免无意义切换
        if (newTopic.equals(oldTopic) && qos == config.getQos()) {
            android.util.Log.i("MqttClientService", "主题未变化，忽略切换: " + newTopic);
            return;
        }

        // 已连接：切换订阅；未连接：只更新配置
        if (mqttClient != null && mqttClient.isConnected()) {
            // With no previous topic, or the same topic at a new qos, the client subscribes
            // directly. Under MQTT, subscribing again to a held topic replaces its qos.
            if (StringUtils.isBlank(oldTopic) || oldTopic.equals(newTopic)) {
                // 直接订阅新主题
                config.setCenterTopic(newTopic);
                config.setQos(qos);
                subscribeTopic(newTopic, qos);
            } else {
                // 先退订旧主题，再在回调里更新配置并订阅新主题
                mqttClient.unsubscribe(oldTopic, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        // Config is written only after the unsubscribe finishes, so until then
                        // getCenterTopic still returns the old topic. Both outcomes end in the
                        // same subscribe; for example, "a" to "b" leaves "a" and then joins "b".
                        config.setCenterTopic(newTopic);
                        config.setQos(qos);
                        subscribeTopic(newTopic, qos);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        // 退订失败也继续更新配置并订阅新主题
                        config.setCenterTopic(newTopic);
                        config.setQos(qos);
                        subscribeTopic(newTopic, qos);
                    }
                });
            }
        } else {
            // 未连接，仅更新配置
            config.setCenterTopic(newTopic);
            config.setQos(qos);
            android.util.Log.i("MqttClientService", "未连接，仅更新配置");
            // This DISCONNECTED only reports that the topic is saved. The next successful connect
            // does not subscribe to it, because that step joins only the response and map state
            // topics.
            postStateEvent(MqttStateEvent.State.DISCONNECTED, "主题已更新为 " + newTopic + "，等待连接");
        }
    }

    /**
     * 退订主题（不会改变中枢主题配置）
     */
    private void handleUnsubscribe(Intent intent) {
        String topic = intent.getStringExtra("extra_topic");
        if (TextUtils.isEmpty(topic)) {
            android.util.Log.w("MqttClientService", "退订失败：主题为空");
            return;
        }
        // The center topic is left as is, so a later switch away from it still tries to
        // unsubscribe it. Not being connected produces only a log line, with no event.
        if (mqttClient != null && mqttClient.isConnected()) {
            unsubscribeTopic(topic);
        } else {
            android.util.Log.w("MqttClientService", "尚未连接，无法退订");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        android.util.Log.i("MqttClientService", "onDestroy");
        LOGGER.info("mqttserive onDestroy");
        if (mqttClient != null) {
            // Disconnect comes before unregisterResources, and an exception from either is logged
            // so super.onDestroy still runs.
            try {
                if (mqttClient.isConnected()) {
                    mqttClient.disconnect();
                }
                mqttClient.unregisterResources();
            } catch (Exception e) {
                android.util.Log.w("MqttClientService", "释放 MqttAndroidClient 异常", e);
            }
            mqttClient = null;
        }

        super.onDestroy();
    }


    // -------------------- 私有方法 --------------------

    /**
     * 订阅主题
     */
    private void subscribeTopic(String topic, int qos) {
        // Callers must make sure mqttClient is non-null and connected first. The outcome arrives
        // later: SUBSCRIBED with the topic as its message, or ERROR.
        mqttClient.subscribe(topic, qos, null, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                android.util.Log.i("MqttClientService", "订阅成功: " + topic);
                postStateEvent(MqttStateEvent.State.SUBSCRIBED, topic);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                LOGGER.error("订阅失败: {} - {}", topic, exception.getMessage());
                postStateEvent(MqttStateEvent.State.ERROR, "订阅失败: " + exception.getMessage());
            }
        });
    }

    /**
     * 退订主题
     */
    private void unsubscribeTopic(String topic) {
        // The outcome arrives later: UNSUBSCRIBED with the topic, or ERROR with the failure text,
        // which reads "unknown" when no exception is given.
        mqttClient.unsubscribe(topic, null, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                android.util.Log.i("MqttClientService", "退订成功: " + topic);
                postStateEvent(MqttStateEvent.State.UNSUBSCRIBED, topic);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                android.util.Log.e("MqttClientService", "退订失败: " + topic, exception);
                postStateEvent(MqttStateEvent.State.ERROR, "退订失败: " + (exception == null ? "unknown" : exception.getMessage()));
            }
        });
    }

    /**
     * 连接处理
     */

    private void connectClient(Intent intent) {

        // 更新配置参数（从Intent中获取）
        String brokerUrl = intent.getStringExtra("extra_broker_url");
        // Broker URL, client id and the three topics are replaced only by non-empty extras, so
        // missing values keep what config already holds.
        if (!TextUtils.isEmpty(brokerUrl)) {
            config.setBrokerUrl(brokerUrl);
        }
        String cid = intent.getStringExtra("extra_client_id");
        if (!TextUtils.isEmpty(cid)) {
            config.setClientId(cid);
        }
        String userName = intent.getStringExtra("extra_username");
        // User name and password are replaced by any non-null extra, so an empty string clears
        // them; empty credentials are then left off the connect options.
        if (userName != null) {
            config.setUserName(userName);
        }

        String password = intent.getStringExtra("extra_password");
        if (password != null) {
            config.setPassword(password);
        }

        String topic = intent.getStringExtra("extra_topic");
        if (!TextUtils.isEmpty(topic)) {
            config.setTopic(topic);
        }
        String centerTopic = intent.getStringExtra("extra_center_topic");
        if (!TextUtils.isEmpty(centerTopic)) {
            config.setCenterTopic(centerTopic);
        }
        String stateTopic = intent.getStringExtra("extra_state_topic");
        if (!TextUtils.isEmpty(stateTopic)) {
            config.setStateTopic(stateTopic);
        }
        // -1 marks a missing qos, and any value from 0 up replaces the stored one.
        int qos = intent.getIntExtra("extra_qos", -1);
        if (qos >= 0) {
            config.setQos(qos);
        }

        // A different client id tears down the old client so that createClient builds a new one.
        // With the same id the existing client is kept, even if the broker URL changed.
        if (mqttClient != null && !mqttClient.getClientId().equals(config.getClientId())) {
            disconnectClient();
        }
        // 确保客户端实例存在
        createClient();

        // 构造连接选项
        MqttConnectOptions connectOptions = new MqttConnectOptions();
        // With Paho's reconnect off, a lost connection is only reported as DISCONNECTED; getting
        // back online takes another connect action.
        connectOptions.setAutomaticReconnect(false);//false：禁用Paho自动重连
        connectOptions.setCleanSession(config.isCleanSession());
        connectOptions.setConnectionTimeout(config.getConnectionTimeout());//连接超时时间(s)
        connectOptions.setKeepAliveInterval(config.getKeepAliveInterval());//keepAlive 间隔(s)
        if (!TextUtils.isEmpty(config.getUserName())) {
            connectOptions.setUserName(config.getUserName());
        }
        if (!TextUtils.isEmpty(config.getPassword())) {
            connectOptions.setPassword(config.getPassword().toCharArray());
        }
        LOGGER.info("{}", mqttClient.getClientId());

        // Connecting is asynchronous: connectClient returns before either branch of the listener
        // runs.
        mqttClient.connect(connectOptions, null, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                LOGGER.info("mqtt连接成功");
                // 设置消息缓冲（仅断开状态下生效）
                DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                // While disconnected after this, up to 100 published messages are held in memory
                // only. With deleteOldest false, a full buffer rejects new messages instead of
                // dropping old ones.
                disconnectedBufferOptions.setBufferEnabled(true); // 开启消息缓存
                disconnectedBufferOptions.setBufferSize(100); // 缓存的大小
                disconnectedBufferOptions.setPersistBuffer(false); // 持久缓存
                disconnectedBufferOptions.setDeleteOldestMessages(false); // 是否删除老的消息
                mqttClient.setBufferOpts(disconnectedBufferOptions);
                postStateEvent(MqttStateEvent.State.CONNECTED, null);

                // 订阅应答主题
                String topic = "app/" + config.getClientId() + "/response";
                // Both topics are built from the client id and overwrite any topic or state topic
                // taken from the Intent; for example, client id abc gives app/abc/response and
                // app/abc/map/state. The center topic is not subscribed here.
                config.setTopic(topic);
                subscribeTopic(topic, config.getQos());

                // 订阅地图状态主题
                String stateTopic = "app/" + config.getClientId() + "/map/state";
                config.setStateTopic(stateTopic);
                subscribeTopic(stateTopic, config.getQos());
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                // Failure is posted as UNCONNECTED, kept apart from DISCONNECTED, which the
                // service posts when a link drops, on user disconnect and after a topic update
                // while offline. A missing exception is reported as unknown.
                if (exception == null) {
                    LOGGER.warn("mqtt连接失败: exception 为 null");
                } else if (exception instanceof MqttException) {
                    MqttException e = (MqttException) exception;
                    LOGGER.warn("mqtt连接失败, reasonCode={}, msg={}", e.getReasonCode(), e.getMessage(), e);
                } else {
                    LOGGER.warn("mqtt连接失败: {}", exception.getMessage(), exception);
                }
                postStateEvent(MqttStateEvent.State.UNCONNECTED,
                        "连接失败: " + (exception == null ? "unknown" : exception.getMessage()));
            }
        });


    }


    /**
     * 断开处理
     */
    private void handleDisconnect() {
        // DISCONNECTED is posted even when there was no client to disconnect.
        disconnectClient();
        postStateEvent(MqttStateEvent.State.DISCONNECTED, "用户主动断开");
    }

    /**
     * 断开并释放MQTT客户端。
     */
    private void disconnectClient() {
        if (mqttClient == null) {
            return;
        }
        // A failed disconnect is ignored, and resources are released and the field cleared anyway,
        // so the next connect starts with a new client.
        if (mqttClient.isConnected()) {
            try {
                mqttClient.disconnect();
            } catch (Exception ignored) {
            }
        }
        mqttClient.unregisterResources();
        mqttClient = null;
    }

    /**
     * 初始化MQTT客户端实例（无连接）。
     */
    private void createClient() {
        // A client is built only when none exists, using the broker URL and client id in config at
        // that moment; later changes to config do not reach an existing client.
        if (mqttClient != null) {
            return;
        }
        mqttClient = new MqttAndroidClient(
                getApplicationContext(),
                config.getBrokerUrl(),
                config.getClientId(),
                Ack.AUTO_ACK);
        mqttClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                if (reconnect) {
                    TextUtils.isEmpty(config.getTopic());
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                LOGGER.info("connectionLost:", cause);
                // Posts DISCONNECTED with the cause text, or with a null message when there is no
                // cause.
                postStateEvent(MqttStateEvent.State.DISCONNECTED, cause == null ? null : cause.getMessage());
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                // The payload is decoded as UTF-8 and posted with its topic. Every subscribed
                // topic reaches listeners through this one event type, so subscribers have to
                // filter by topic.
                String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
                MessageArrivedEvent messageArrivedEvent = new MessageArrivedEvent(topic, payload);
                EventBus.getDefault().post(messageArrivedEvent);

                LOGGER.info("msgAd");
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });

    }

    /**
     * 查询当前连接状态并回传。
     */
    private void reportConnectionState() {
        // A missing client counts as not connected. An exception from isConnected posts no event,
        // so a caller waiting for an answer gets none.
        if (mqttClient == null) {
            android.util.Log.d("MqttClientService", "isMqttConnected: 客户端未初始化");
            LOGGER.warn("mqttClient null");
            EventBus.getDefault().post(new MqttConnectionEvent(false));
            return;
        }
        try {
            boolean connected = mqttClient.isConnected();
            EventBus.getDefault().post(new MqttConnectionEvent(connected));
            LOGGER.info("isMqttConnected:{} ", connected);

        } catch (Exception e) {
            LOGGER.warn("isMqttConnected 异常:{}", e.getMessage());

        }
    }

    /**
     * 功能：发布消息
     */
    private void publishMessage(Intent intent) {
        String topic = intent.getStringExtra("extra_topic");
        // An empty topic drops the request silently, and a null payload becomes an empty JSON
        // object.
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        String payload = intent.getStringExtra("extra_payload");
        if (payload == null) {
            payload = "{}";
        }
        int qos = intent.getIntExtra("extra_qos", config.getQos());

        if (mqttClient == null || !mqttClient.isConnected()) {
            LOGGER.warn("尚未连接，无法发布");
            postStateEvent(MqttStateEvent.State.ERROR, "尚未连接，无法发布");
            return;
        }

        // The message is not retained, so only subscribers present when it arrives receive it; no
        // event is posted on success.
        MqttMessage message = new MqttMessage(payload.getBytes(StandardCharsets.UTF_8));
        message.setQos(qos);
        message.setRetained(false);
        mqttClient.publish(topic, message);
    }

    // ------------- 对外静态方法：发布消息 -------------
    public static void publish(Context context, String topic, String payload, int qos) {
        Intent intent = new Intent(context, MqttClientService.class);
        intent.setAction(ACTION_PUBLISH);
        intent.putExtra("extra_topic", topic);
        intent.putExtra("extra_payload", payload);
        intent.putExtra("extra_qos", qos);
        // On Android 8+ startService throws IllegalStateException while the app is in the
        // background. The request is then lost and an ERROR event is posted.
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            LOGGER.warn("发布请求无法送达服务: {}", e.getMessage());
            EventBus.getDefault().post(new MqttStateEvent(MqttStateEvent.State.ERROR, "发布失败: " + e.getMessage()));
        }
    }

    /**
     * 投递状态事件。
     */
    private void postStateEvent(MqttStateEvent.State state, String message) {
        EventBus.getDefault().post(new MqttStateEvent(state, message));
    }

    // -------------------- 对外静态方法 --------------------

    /**
     * 连接静态方法
     */
    public static void connect(Context context, MqttConnectionConfig config) {
        Intent intent = new Intent(context, MqttClientService.class);
        intent.setAction(ACTION_CONNECT);

        // Every config field is copied, nulls included. The service skips nulls, and also skips
        // empty broker, client id and topic values and a negative qos, so those keep the service's
        // current values.
        intent.putExtra("extra_broker_url", config.getBrokerUrl());
        intent.putExtra("extra_client_id", config.getClientId());
        intent.putExtra("extra_username", config.getUserName());
        intent.putExtra("extra_password", config.getPassword());
        intent.putExtra("extra_topic", config.getTopic());
        intent.putExtra("extra_center_topic", config.getCenterTopic());
        intent.putExtra("extra_state_topic", config.getStateTopic());
        intent.putExtra("extra_qos", config.getQos());
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            LOGGER.warn("连接请求无法送达服务: {}", e.getMessage());
            // A refused start is reported as UNCONNECTED, the same state a failed connect uses.
            EventBus.getDefault().post(new MqttStateEvent(MqttStateEvent.State.UNCONNECTED, "连接失败: " + e.getMessage()));
        }
    }


    /**
     * 切换主题静态方法
     */
    public static void switchTopic(Context context, String newTopic, int qos) {
        Intent intent = new Intent(context, MqttClientService.class);
        intent.setAction(ACTION_SWITCH_TOPIC);
        intent.putExtra("extra_topic", newTopic);
        intent.putExtra("extra_qos", qos);
        // Unlike the other helpers, startService is not wrapped here, so an IllegalStateException
        // reaches the caller.
        context.startService(intent);
    }

    /**
     * 退订主题（不改变配置）
     */
    public static void unsubscribe(Context context, String topic) {
        Intent intent = new Intent(context, MqttClientService.class);
        intent.setAction(ACTION_UNSUBSCRIBE);
        intent.putExtra("extra_topic", topic);
        try {
            // A refused start is only printed, and no event is posted.
            context.startService(intent);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅主题
     */
    public static void subscribe(Context context, String topic, int qos) {
        Intent intent = new Intent(context, MqttClientService.class);
        intent.setAction(ACTION_SUBSCRIBE);
        intent.putExtra("extra_topic", topic);
        intent.putExtra("extra_qos", qos);
        try {
            // A refused start is only printed, and no event is posted.
            context.startService(intent);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    /**
     * 断开连接静态方法
     */
    public static void disconnect(Context context) {
        Intent intent = new Intent(context, MqttClientService.class);
        intent.setAction(ACTION_DISCONNECT);
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            LOGGER.warn("断开请求无法送达服务: {}", e.getMessage());
            EventBus.getDefault().post(new MqttStateEvent(MqttStateEvent.State.ERROR, "断开失败: " + e.getMessage()));
        }
    }

    /**
     * 查询连接状态静态方法
     */
    public static void queryState(Context context) {
        Intent intent = new Intent(context, MqttClientService.class);
        intent.setAction("com.example.mqttclient.action.QUERY_STATE");
        try {
            // A refused start is swallowed, so no MqttConnectionEvent follows.
            context.startService(intent);
        } catch (IllegalStateException e) {
        }
    }
}
