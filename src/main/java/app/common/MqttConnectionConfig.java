/*
 * Holds the settings for one MQTT connection as a mutable bean: broker address, client id,
 * credentials, three topic names and session options. The constructor fills in working defaults,
 * so a caller only needs to set the fields that differ, usually the credentials and topics, which
 * start as empty strings. Nothing is validated on set: qos, keepAliveInterval and
 * connectionTimeout take any int, and strings may be set to null.
 */
package app.common;

import java.util.UUID;

public class MqttConnectionConfig {
    private String brokerUrl;
    private String clientId;
    private String userName;
    private String password;
    private String topic;
    private String stateTopic;
    private String centerTopic;
    
    private boolean cleanSession;
    private boolean automaticReconnect;
    private int keepAliveInterval;
    private int qos;
    private int connectionTimeout;
    

    // constructor:
    public MqttConnectionConfig() {
        this.brokerUrl = "ssl://mqtt.tracker.example:18883";
        // Builds "android-" plus the first 8 characters of a random UUID, so each new instance
        // gets a different client id unless setClientId overrides it.
        this.clientId = "android-"+ UUID.randomUUID().toString().substring(0, 8);
        this.userName = "";
        this.password = "";
        this.topic = "";
        this.stateTopic = "";
        this.centerTopic = "";
        // QoS 1 is at-least-once delivery in MQTT, so duplicate messages are possible.
        this.qos = 1;
        // A clean session means the broker keeps no subscriptions or queued messages from a
        // previous connection with this client id.
        this.cleanSession = true;
        this.automaticReconnect = true;
        this.keepAliveInterval = 30;           // 30S
        this.connectionTimeout = 10;           // 10S
    }   // constructor


    // ===== getter/setter ===== //
    public String getBrokerUrl() {
        return this.brokerUrl;
    }

    public String getCenterTopic() {
        return centerTopic;
    }

    public String getClientId() {
        return this.clientId;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getKeepAliveInterval() {
        return keepAliveInterval;
    }

    public String getPassword() {
        return this.password;
    }

    public int getQos() {
        return qos;
    }

    public String getStateTopic() {
        return stateTopic;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserName() {
        return this.userName;
    }

    public boolean isAutomaticReconnect() {
        return automaticReconnect;
    }

    public boolean isCleanSession() {
        return cleanSession;
    }

    public void setAutomaticReconnect(boolean automaticReconnect) {
        this.automaticReconnect = automaticReconnect;
    }

    public void setBrokerUrl(String brokerUrl) {
        this.brokerUrl = brokerUrl;
    }

    public void setCenterTopic(String centerTopic) {
        this.centerTopic = centerTopic;
    }

    public void setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setKeepAliveInterval(int keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public void setStateTopic(String stateTopic) {
        this.stateTopic = stateTopic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Includes only broker URL, client id, topic and qos; userName, password and the state and
        // center topics are left out of the text.
        return "ConnectionConfig{" +
                "brokerUrl='" + brokerUrl + '\'' +
                ", clientId='" + clientId + '\'' +
                ", topic='" + topic + '\'' +
                ", qos=" + qos +
                '}';
    }
}   // class MqttConnectionConfig
