package app.message;

/**
 * One row of the message centre: a day's header (type 0) or a message (type 1).
 */
public abstract class MessageItem {

    public abstract int getType();

    /**
     * The day the row belongs to.
     */
    public abstract String getDate();
}
