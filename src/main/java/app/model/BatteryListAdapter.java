/*
 * Feeds a list widget with rows that each show a color swatch and a text label taken from a list
 * of ColorTextItem. getView inflates a row only when no recycled view is offered and keeps its
 * subviews in a ViewHolder set as the view's tag. Reused rows therefore skip the findViewById
 * lookups.
 */
package app.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds2;

import java.util.List;

public class BatteryListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list: each element must be a ColorTextItem, because getView casts it. The list must not
     * be null, because getCount calls size on it.
     */
    private List items;

    class ViewHolder {
        View colorView;
        TextView textView;
    }

    public BatteryListAdapter(Context context, List<ColorTextItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int positon) {
        return items.get(positon);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.batteryListItem, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.colorView = convertView.findViewById(ViewIds2.colorView);
            viewHolder.textView = (TextView) convertView.findViewById(ViewIds2.textView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();

        ColorTextItem item = (ColorTextItem) items.get(position);
        int color = item.getColor();

        viewHolder.colorView.setBackgroundColor(color);
        viewHolder.textView.setText(item.getText());

        return convertView;
    }


    /**
     * Only swaps the list reference; rows redraw after notifyDataSetChanged is called.
     */
    public void setBatterys(List<ColorTextItem> keys) {
        this.items = keys;
    }


}
