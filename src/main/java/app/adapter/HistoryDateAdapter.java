/*
 * Feeds a list of DateItem values, each with a month and a day, to an AdapterView, and inflates
 * the row layout only when no recycled view is offered.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavovel.baidumap.ui.activity.NewHistoryActivity;

import java.util.List;
import java.util.Objects;

import app.history.DateItem;
import app.res.LayoutIds;
import app.res.ViewIds2;

public final class HistoryDateAdapter extends BaseAdapter {
    private final NewHistoryActivity activity;
    private List<DateItem> dates;

    public HistoryDateAdapter(NewHistoryActivity activity, List<DateItem> dates) {
        this.activity = activity;
        this.dates = dates;
    }

    public final List<DateItem> getDates() {
        return this.dates;
    }

    /**
     * Replaces the list reference without notifying observers, so the caller must call
     * notifyDataSetChanged for the view to read the new list.
     */
    public final void setDates(List<DateItem> newItems) {
        this.dates = newItems;
    }

    @Override
    public int getCount() {
        return this.dates.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not stay stable when the list changes.
        return position;
    }

    public final NewHistoryActivity getActivity() {
        return this.activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with a null parent; a recycled convertView skips this step and
            // is refilled below.
            convertView = LayoutInflater.from(this.activity).inflate(LayoutIds.historyDateItem, (ViewGroup) null);
        }
        View monthView = convertView != null ? convertView.findViewById(ViewIds2.monthText) : null;
        // The month view must exist or requireNonNull throws; the day view is optional and is set
        // only when found.
        Objects.requireNonNull(monthView);
        TextView monthText = (TextView) monthView;
        TextView dayText = convertView != null ? (TextView) convertView.findViewById(ViewIds2.dayText) : null;
        DateItem dateItem = this.dates.get(position);
        monthText.setText(dateItem.getMonth());
        if (dayText != null) {
            dayText.setText(dateItem.getDay());
        }
        return convertView;
    }
}
