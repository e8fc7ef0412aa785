package app.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Steps a track replay through its points. 1000 plays the next point, 1100 goes on playing from
 * the point in obj, 1110 jumps to the point in obj without playing, 1200 ends the replay and 1300
 * puts it back to the first point. num is the number of points.
 */
public class PlaybackHandler extends Handler {
    private final PlaybackListener listener;
    private int num;
    private int index;

    public PlaybackHandler(Looper looper, PlaybackListener listener) {
        super(looper);
        this.listener = listener;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                if (index < num) {
                    listener.moveMarkerStart(index++);
                }
                if (index >= num) {
                    sendEmptyMessage(1200);
                }
                break;
            case 1100:
                index = (Integer) msg.obj;
                sendEmptyMessage(1000);
                break;
            case 1110:
                index = (Integer) msg.obj;
                if (index < num) {
                    listener.moveCarProgress(index);
                }
                break;
            case 1200:
                index = 0;
                listener.setPlayEndState();
                break;
            case 1300:
                index = 0;
                break;
            default:
                break;
        }
    }
}
