/*
 * Immutable EventBus report of an MQTT state change. It holds one of six State values and a
 * message text, both set in the constructor.
 */
package com.quavovel.baidumap.ui.model.event;

/**
 * MqttStateEvent
 * 功能描述：MQTT连接状态变化（EventBus事件）
 */
public class MqttStateEvent {
    public enum State {
        CONNECTED, DISCONNECTED, UNCONNECTED, SUBSCRIBED, UNSUBSCRIBED, ERROR
    }

    private final State state;
    private final String message;

    public MqttStateEvent(State state, String message) {
        this.state = state;
        this.message = message;
    }

    public State getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
