/* Stand-in for the Getui push SDK's command result (a push service that cannot be had here). */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
