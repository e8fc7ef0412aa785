package app.message;

/**
 * A day's header: "今天", "昨天" or the date itself.
 */
public class MessageDateItem extends MessageItem {
    private final String dateText;

    public MessageDateItem(String dateText) {
        this.dateText = dateText;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getDate() {
        return dateText;
    }

    public String getDateText() {
        return dateText;
    }
}
