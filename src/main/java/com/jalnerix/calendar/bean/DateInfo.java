package com.jalnerix.calendar.bean;

import java.util.Calendar;
import java.util.Locale;

/**
 * One calendar day: year, month (1-12) and day of month. The no-argument form is today.
 */
public final class DateInfo implements Comparable<DateInfo> {

    private final int year;
    private final int month;
    private final int day;

    public DateInfo() {
        this(Calendar.getInstance());
    }

    public DateInfo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    private DateInfo(Calendar calendar) {
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * The day of the given calendar, in the calendar's own zone; this object is not changed.
     */
    public DateInfo toDate(Calendar calendar) {
        return new DateInfo(calendar);
    }

    /**
     * Midnight at the start of this day, in the default time zone.
     */
    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    public long timeInMillis() {
        return toCalendar().getTimeInMillis();
    }

    /**
     * yyyy/MM/dd, e.g. 2023/03/07.
     */
    public String formatSlant() {
        return formatSlant("/");
    }

    /**
     * Zero-padded year, month and day joined by separator: formatSlant("-") gives 2023-03-07.
     */
    public String formatSlant(String separator) {
        return String.format(Locale.US, "%04d%s%02d%s%02d", year, separator, month, separator, day);
    }

    @Override
    public int compareTo(DateInfo other) {
        if (year != other.year) {
            return Integer.compare(year, other.year);
        }
        if (month != other.month) {
            return Integer.compare(month, other.month);
        }
        return Integer.compare(day, other.day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DateInfo)) {
            return false;
        }
        DateInfo other = (DateInfo) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    @Override
    public String toString() {
        return formatSlant("-");
    }
}
