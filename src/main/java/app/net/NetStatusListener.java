package app.net;

/** Told when the network changes; -1 means disconnected (see BaseActivity.onNetChange). */
public interface NetStatusListener {
    void onNetChange(int netType);
}
