package app.history;

/** One row of the replay screen's day list: the month text and the day text. */
public class DateItem {
    private final String month;
    private final String day;

    public DateItem(String month, String day) {
        this.month = month;
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }
}
