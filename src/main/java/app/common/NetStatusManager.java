package app.common;

import app.net.NetStatusListener;

import java.util.ArrayList;
import java.util.List;

/** Keeps the listeners that are told of network changes. */
public class NetStatusManager {
    private final List<NetStatusListener> listeners = new ArrayList<>();

    public void removeNetStatusChangeListener(NetStatusListener listener) {
        listeners.remove(listener);
    }
}
