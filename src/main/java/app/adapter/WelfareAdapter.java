/*
 * Shows Announcement entries as rows with a title, the content, and a time range built from the
 * start and end times.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavovel.baidumap.ui.activity.WelfareActivity;

import java.util.ArrayList;

import app.model.Announcement;
import app.res.LayoutIds;
import app.res.ViewIds2;

public class WelfareAdapter extends BaseAdapter {

    private WelfareActivity activity;
    private ArrayList weals;


    /**
     * The list is not set here, so setWeals must run before the view asks for the count; otherwise
     * getCount dereferences null.
     */
    public WelfareAdapter(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return weals.size();
    }

    @Override
    public Object getItem(int position) {
        return weals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A row is inflated with no parent only when no recycled view is given; reused rows
            // are simply refilled.
            convertView = LayoutInflater.from(activity)
                    .inflate(LayoutIds.welfareItem, null);
        }
        TextView callPersonText = (TextView) convertView.findViewById(ViewIds2.titleText);
        TextView phoneText = (TextView) convertView.findViewById(ViewIds2.contentText);
        TextView timeText = (TextView) convertView.findViewById(ViewIds2.timeText);

        Announcement announcement = (Announcement) weals.get(position);
        callPersonText.setText(announcement.getTitle());
        phoneText.setText(announcement.getContent());
        // The time line is the label followed by the start and end times joined by "~".
        timeText.setText("时间：" + announcement.getStarttime() + "~" + announcement.getEndtime());
        return convertView;
    }

    /**
     * This replaces the list reference without notifying observers, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setWeals(ArrayList<Announcement> weals) {
        this.weals = weals;
    }
}
