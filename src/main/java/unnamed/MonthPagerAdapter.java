/*
 * Feeds a ViewPager one calendar page per month, where position 0 is minDate's month and each
 * later position is the following month. setRange sets the page count from an inclusive month span
 * and refreshes the pager; instantiateItem builds a Calendar for the first day of the position's
 * month, passes the position and that Calendar to createBlock, and adds the returned view to the
 * container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jalnerix.calendar.base.CalendarPageView;

import java.util.Calendar;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class MonthPagerAdapter extends PagerAdapter {

    private int monthCount;
    private final Calendar minDate;
    private final Function2 createBlock;

    public MonthPagerAdapter(Calendar minDate, Function2 createBlock) {
        super();
        Intrinsics.checkNotNullParameter(minDate, "minDate");
        Intrinsics.checkNotNullParameter(createBlock, "createBlock");
        this.minDate = minDate;
        this.createBlock = createBlock;
    }

    /**
     * Example: minDate in March (MONTH 2) and position 11 give (11 + 2) % 12 = 1, February.
     */
    private int monthOf(int position) {
        return (position + minDate.get(Calendar.MONTH)) % 12;
    }

    /**
     * With the same input, (11 + 2) / 12 = 1, so the year is minDate's year plus one.
     */
    private int yearOf(int position) {
        return (position + minDate.get(Calendar.MONTH)) / 12 + minDate.get(Calendar.YEAR);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object anyObj) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(anyObj, "anyObj");
        container.removeView((View) anyObj);
    }

    @Override
    public int getCount() {
        return monthCount;
    }

    @Override
    public int getItemPosition(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages.
        return POSITION_NONE;
    }

    public final int getMonthCount() {
        return monthCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // Only year, month and day are set, so the time-of-day fields keep the current time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, this.yearOf(position));
        calendar.set(Calendar.MONTH, this.monthOf(position));
        calendar.set(Calendar.DATE, 1);
        Intrinsics.checkNotNull(calendar);
        // The result is cast, so createBlock must return a CalendarPageView or a
        // ClassCastException follows.
        CalendarPageView view = (CalendarPageView) this.createBlock.invoke(position, calendar);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object anyObj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(anyObj, "anyObj");
        // Pages are matched by the view itself, because instantiateItem returns the added view as
        // its key.
        return view == anyObj;
    }

    public final void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
    }

    /**
     * Positions still count from the constructor's minDate; min here only feeds the page count.
     */
    public final void setRange(Calendar min, Calendar max) {
        Intrinsics.checkNotNullParameter(min, "min");
        Intrinsics.checkNotNullParameter(max, "max");
        Calendar minCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        // The copies use the default time zone, so a month near a boundary may differ from the one
        // in the caller's Calendar.
        minCalendar.setTimeInMillis(min.getTimeInMillis());
        maxCalendar.setTimeInMillis(max.getTimeInMillis());
        // Example: min in November (MONTH 10) and max in February (MONTH 1) of the next year give
        // 12 + (1 - 10) + 1 = 4 pages. A max before min yields zero or a negative count.
        int count = (maxCalendar.get(Calendar.YEAR) - minCalendar.get(Calendar.YEAR)) * 12 + (maxCalendar.get(Calendar.MONTH) - minCalendar.get(Calendar.MONTH)) + 1;
        monthCount = count;
        this.notifyDataSetChanged();
    }
}
