/*
 * Registers the push SDK's PushService under this app's own class name, unchanged.
 */
package com.quavovel.baidumap.ui.service;

import com.igexin.sdk.PushService;

public class GetuiPushService extends PushService {
}
