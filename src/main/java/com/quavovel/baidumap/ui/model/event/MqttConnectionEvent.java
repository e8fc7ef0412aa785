/*
 * Immutable EventBus answer to a query on whether MQTT is connected. The flag is fixed when the
 * event is made.
 */
package com.quavovel.baidumap.ui.model.event;

/**
 * MqttConnectionEvent
 * 功能描述：查询MQTT是否已连接的应答（EventBus事件）
 */
public class MqttConnectionEvent {
    private final boolean connected;

    public MqttConnectionEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
