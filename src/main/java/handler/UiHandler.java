package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavovel.baidumap.ui.activity.UpdateActivity;

import java.util.ArrayList;

/**
 * Carries the version page's background results to the main thread: 1008 a newer version was
 * found (obj: the version file's lines), 90700 this is the latest version, 1006 download progress
 * (obj: percent as a Float).
 */
public class UiHandler extends Handler {
    private final UpdateActivity activity;

    public UiHandler(UpdateActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1008:
                activity.showUpdateDialog((ArrayList<String>) msg.obj);
                break;
            case 90700:
                activity.toastLaterVer();
                break;
            case 1006:
                activity.showDownloadProgress((Float) msg.obj);
                break;
            default:
                break;
        }
    }
}
