/* Stand-in for info.mqtt.android.service (not served): how arrived messages are acknowledged. */
package info.mqtt.android.service;

public enum Ack {
    AUTO_ACK,
    MANUAL_ACK
}
