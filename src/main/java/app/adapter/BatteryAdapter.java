/*
 * Shows a list of batteries, one row per entry in names, with a voltage label, a one-based index
 * and an on/off icon taken from the parallel levels list. getView reuses rows through a view
 * holder kept in the row's tag. setBatterys swaps both lists together but does not refresh the
 * list, so callers must do that themselves.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.ViewIds2;

public class BatteryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * names and levels are parallel, so index i of each describes the same battery; levels must be
	 * at least as long as names because getCount counts only names.
	 */
	private List names;
	private List levels;

	public BatteryAdapter(Context context, List<String> names, List<Integer> levels) {
		this.context = context;
		this.names = names;
		this.levels = levels;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BatteryViewHolder holder = null;
		// A null convertView means there is no recycled row, so one is inflated and its child
		// views are cached in the tag; otherwise the cached holder is reused and findViewById is
		// skipped.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					LayoutIds.batteryItem, parent, false);
			holder = new BatteryViewHolder();
			holder.nameText = (TextView) convertView.findViewById(ViewIds2.voltageText);
			holder.valueText = (TextView) convertView.findViewById(ViewIds2.indexText);
			holder.icon = (ImageView) convertView.findViewById(ViewIds2.batteryIcon);
			convertView.setTag(holder);
		} else {
			holder = (BatteryViewHolder) convertView.getTag();
		}
		// The name gets a "v" suffix, so "3.7" is shown as "3.7v".
		holder.nameText.setText((String) names.get(position) + "v");
		// Both branches show position + 1, so row 0 shows "1" and row 9 shows "10".
		if (position < 9) {
			holder.valueText.setText(String.valueOf(position + 1));
		} else {
			holder.valueText.setText(String.valueOf(position + 1));
		}
		// Only a level of exactly 1 shows the on icon, and 0 or any other value shows off; a null
		// entry throws when it is unboxed.
		if ((Integer) levels.get(position) == 1) {
			holder.icon.setBackgroundResource(ViewIds.batteryStatusOn);
		} else {
			holder.icon.setBackgroundResource(ViewIds.batteryStatusOff);
		}
		return convertView;
	}

	public void setBatterys(List<String> names, List<Integer> levels) {
		this.names = names;
		this.levels = levels;
	}

	class BatteryViewHolder {
		TextView nameText;
		TextView valueText;
		ImageView icon;
	}
}
