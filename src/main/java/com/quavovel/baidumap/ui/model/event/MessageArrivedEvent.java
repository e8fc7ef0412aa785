/*
 * Immutable EventBus carrier for one received MQTT message. It holds the topic the message came on
 * and its payload as text, both fixed at construction.
 */
package com.quavovel.baidumap.ui.model.event;

/**
 * MessageArrivedEvent
 * 功能描述：MQTT收到的消息（EventBus事件）
 */
public class MessageArrivedEvent {
    private final String topic;
    private final String payload;

    public MessageArrivedEvent(String topic, String payload) {
        this.topic = topic;
        this.payload = payload;
    }

    public String getTopic() {
        return topic;
    }

    public String getPayload() {
        return payload;
    }
}
