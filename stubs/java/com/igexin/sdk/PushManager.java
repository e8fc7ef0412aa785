/*
 * Stand-in for the Getui push SDK (a push service that cannot be had here): keeps what the app
 * tells it (started, alias, badge). Once initialized it hands its client id, and each message the
 * push cloud sends to the bound alias (pushToAlias), to the GTIntentService the manifest registers.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Process;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private boolean initialized;
    private String clientId;
    private String alias;
    private int badgeNum;
    private int sent;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
    }

    /** Starts the push client: the app's GTIntentService gets the process id and the client id. */
    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        initialized = true;
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        GTIntentService service = intentService();
        if (service != null) {
            service.onReceiveServicePid(this.context, Process.myPid());
            service.onReceiveClientId(this.context, clientId);
        }
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    public boolean setBadgeNum(Context context, int num) {
        badgeNum = num;
        return true;
    }

    /**
     * The push cloud sends a pass-through message to an alias. It reaches the app's GTIntentService
     * when this client is initialized and bound to that alias; returns whether it was delivered.
     */
    public boolean pushToAlias(String alias, byte[] payload) {
        if (!initialized || alias == null || !alias.equals(this.alias)) {
            return false;
        }
        GTIntentService service = intentService();
        if (service == null) {
            return false;
        }
        sent++;
        service.onReceiveMessageData(context, new GTTransmitMessage("task" + sent, clientId + "-" + sent, payload));
        return true;
    }

    /** A new instance of the GTIntentService subclass the manifest registers, or null if there is none. */
    private GTIntentService intentService() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo serviceInfo : info.services) {
                Class<?> type = Class.forName(serviceInfo.name, false, context.getClassLoader());
                if (GTIntentService.class.isAssignableFrom(type)) {
                    GTIntentService service = (GTIntentService) type.getDeclaredConstructor().newInstance();
                    service.attach(context);
                    return service;
                }
            }
            return null;
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAlias() {
        return alias;
    }
}
