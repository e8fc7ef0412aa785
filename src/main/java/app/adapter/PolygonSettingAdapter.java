/*
 * Lists terminals as rows with a serial number, a name and a checkbox, and writes each checkbox
 * change straight back into that row's TerminalCheck as "1" or "0". The adapter keeps the caller's
 * list rather than a copy. This lets the caller read the check flags after the user taps, with no
 * extra callback. Rows are reused through a holder stored in the view tag.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.quavovel.baidumap.ui.activity.PolygonSettingActivity;

import java.util.List;

import app.model.TerminalCheck;
import app.res.LayoutIds;
import app.res.ViewIds2;

public class PolygonSettingAdapter extends BaseAdapter {

	private PolygonSettingActivity activity;

	private List items;

	private String name;

	public PolygonSettingAdapter(PolygonSettingActivity activity,
			List<TerminalCheck> items, String name) {
		this.activity = activity;
		this.name = name;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PolygonViewHolder holder = null;
		// Only a fresh row is inflated and has its child views cached; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					LayoutIds.polygonTerminalItem, parent, false);
			holder = new PolygonViewHolder();
			holder.snText = (TextView) convertView.findViewById(ViewIds2.snText);
			holder.nameText = (TextView) convertView.findViewById(ViewIds2.terminalNameText);
			holder.checkBox = (CheckBox) convertView.findViewById(ViewIds2.terminalCheckBox);
			convertView.setTag(holder);
		} else {
			holder = (PolygonViewHolder) convertView.getTag();
		}
		final TerminalCheck terminal = (TerminalCheck) items.get(position);
		holder.snText.setText(terminal.getSn());
		holder.nameText.setText(terminal.gettName());
		// The listener is replaced before setChecked below. Restoring the state of a recycled row
		// therefore writes to this row's terminal, not to the terminal the row showed before.
		holder.checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					terminal.setCheck("1");
				} else {
					terminal.setCheck("0");
				}

			}
		});
		// Only the exact string "1" counts as checked, so null or any other value shows as
		// unchecked.
		if ("1".equals(terminal.getCheck())) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}

	class PolygonViewHolder {
		TextView snText;
		TextView nameText;
		CheckBox checkBox;
	}
}
