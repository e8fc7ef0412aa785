/* Stand-in for the Getui push SDK's notification message (a push service that cannot be had here). */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
