package app.message;

import com.quavovel.baidumap.ui.model.MessageResultDatas;

/**
 * A message row; its day is the date part of the message's addtime.
 */
public class MessageEventItem extends MessageItem {
    private final MessageResultDatas event;

    public MessageEventItem(MessageResultDatas event) {
        this.event = event;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getDate() {
        return event.getAddtime().split(" ")[0];
    }

    public MessageResultDatas getEvent() {
        return event;
    }
}
