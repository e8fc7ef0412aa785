/*
 * Shows terminals grouped by name in an expandable list, where each group and child row is a
 * SlideLayout that can slide open to reveal action buttons. Group names come from groupNames, and
 * each group's children sit in childrenMap under the same string key. Row clicks and the rename,
 * delete and move buttons report positions to one ItemClickListener. Every row also gets a
 * SlideStateListener, and these keep only one row open at a time; closeMenu closes that row from
 * outside.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.SlideLayout;
import com.quavovel.baidumap.ui.view.SlideLayout.OnStateChangeListener;

import app.common.AppUtils;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.ViewIds2;

import java.util.List;
import java.util.Map;

public class TerminalExpandableAdapter extends BaseExpandableListAdapter {

	private List groupNames;
	private Map childrenMap;
	private Context context;

	/**
	 * The row whose slide menu is open, or null. Every SlideStateListener this adapter creates
	 * shares this field, so all rows agree on which one is open.
	 */
	private SlideLayout openLayout = null;

	/**
	 * Stays null until setOnMyClickListener is called, and the click handlers check for null, so
	 * clicks before then do nothing.
	 */
	private ItemClickListener listener;

	public TerminalExpandableAdapter(Context context, List<String> groupNames,
			Map<String, List<TerminalResultDatas>> childrenMap) {
		this.context = context;
		this.groupNames = groupNames;
		this.childrenMap = childrenMap;
	}

	public void closeMenu() {
		if (null != openLayout) {
			openLayout.closeMenu();
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The group position picks a name from groupNames, and that name is the key into
		// childrenMap; a name with no map entry throws a NullPointerException here.
		return ((List) childrenMap.get(groupNames.get(groupPosition)))
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			// The row is cast to SlideLayout below, so the root of this layout must be a
			// SlideLayout.
			convertView = LayoutInflater.from(context).inflate(
					LayoutIds.terminalChildItem, null);
			holder = new ChildViewHolder();
			holder.icon = (ImageView) convertView.findViewById(ViewIds2.carIcon);
			holder.nameText = (TextView) convertView.findViewById(ViewIds2.carNameText);
			holder.timeText = (TextView) convertView.findViewById(ViewIds2.gpsTimeText);
			holder.container = (LinearLayout) convertView
					.findViewById(ViewIds2.contentLayout);
			holder.moveButton = (TextView) convertView
					.findViewById(ViewIds2.moveText);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		String key = (String) groupNames.get(groupPosition);
		// Children of a group whose key contains ";" or equals "授权组" cannot slide open; children
		// of all other groups can.
		if (key.contains(";") || "授权组".equals(key)) {
			((SlideLayout) convertView).setScrollTag(false);
		} else {
			((SlideLayout) convertView).setScrollTag(true);
		}
		holder.nameText.setText(((TerminalResultDatas) ((List) childrenMap
				.get(key)).get(childPosition)).getTname());
		holder.timeText.setText(((TerminalResultDatas) ((List) childrenMap
				.get(key)).get(childPosition)).getGpstime());

		// AppUtils.convertImage2list turns the car image field into a drawable name, which is
		// looked up at runtime in this app's package; getIdentifier returns 0 when no drawable has
		// that name.
		int pic = context.getResources().getIdentifier(
				AppUtils.convertImage2list(((TerminalResultDatas) ((List) childrenMap
						.get(key)).get(childPosition)).getCarimg()),
				"drawable", context.getPackageName());
		holder.icon.setImageResource(pic);

		// Handlers are set on every bind, not only on inflate, because a recycled row must report
		// the positions it now shows, and the anonymous classes capture those positions.
		holder.container.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (null != listener) {
					listener.onChildClick(groupPosition, childPosition);
				}
			}

		});

		holder.moveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (null != listener) {
					listener.onMoveClick(groupPosition, childPosition);
				}
			}
		});

		SlideLayout vgMain = (SlideLayout) convertView;
		vgMain.setOnStateChangeListener(new SlideStateListener());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List) childrenMap.get(groupNames.get(groupPosition))).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return childrenMap.get(groupNames.get(groupPosition));
	}

	@Override
	public int getGroupCount() {
		// The count comes from the map while positions index groupNames, so both must hold the
		// same groups.
		return childrenMap.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					LayoutIds.terminalGroupItem, null);
			holder = new GroupViewHolder();
			holder.titleText = (TextView) convertView.findViewById(ViewIds2.groupNameText);
			holder.arrowIcon = (ImageView) convertView.findViewById(ViewIds2.arrowImage);
			holder.container = (LinearLayout) convertView
					.findViewById(ViewIds2.contentLayout);
			holder.renameButton = (TextView) convertView
					.findViewById(ViewIds2.renameText);
			holder.deleteButton = (TextView) convertView
					.findViewById(ViewIds2.deleteText);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		if (isExpanded) {
			holder.arrowIcon.setImageResource(ViewIds.arrowExpanded);
		} else {
			holder.arrowIcon.setImageResource(ViewIds.arrowCollapsed);
		}

		String key = (String) groupNames.get(groupPosition);
		// Only the text before the first ";" is shown, so the key "Fleet;7" shows as "Fleet".
		holder.titleText.setText(key.split(";")[0]);
		// Groups whose key contains ";" or is "默认组" or "授权组" cannot slide open; all other groups
		// can.
		if (key.contains(";") || "默认组".equals(key) || "授权组".equals(key)) {
			((SlideLayout) convertView).setScrollTag(false);
		} else {
			((SlideLayout) convertView).setScrollTag(true);
		}

		holder.container.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (null != listener) {
					// isExpanded is the state at the time this row was last bound, and that is
					// what the listener receives.
					listener.onParentClick(groupPosition, isExpanded);
				}
			}
		});

		holder.renameButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (null != listener) {
					listener.onRenameClick(groupPosition);
				}
			}
		});

		holder.deleteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (null != listener) {
					listener.onDeleteClick(groupPosition);
				}
			}
		});

		SlideLayout vgMain = (SlideLayout) convertView;
		vgMain.setOnStateChangeListener(new SlideStateListener());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * A null argument is ignored, so once a listener is set it cannot be cleared through this
	 * method.
	 */
	public void setOnMyClickListener(ItemClickListener listener) {
		if (null != listener) {
			this.listener = listener;
		}
	}

	public interface ItemClickListener {
		void onParentClick(int position, boolean isExpaned);

		void onMoveClick(int parentPosition, int childPosition);

		void onChildClick(int parentPosition, int childPosition);

		void onRenameClick(int position);

		void onDeleteClick(int position);
	}

	/**
	 * 滑动监听
	 */
	class SlideStateListener implements OnStateChangeListener {

		@Override
		public void onOpen(SlideLayout layout) {
			openLayout = layout;
		}

		@Override
		public void onMove(SlideLayout layout) {
			// When a different row starts sliding, the row already open is closed first; sliding
			// the open row itself leaves it alone.
			if (null != openLayout && openLayout != layout) {
				openLayout.closeMenu();
			}
		}

		@Override
		public void onClose(SlideLayout layout) {
			// The record is cleared only if the closing row is the one recorded, so a close from
			// some other row does not forget the open row.
			if (openLayout == layout) {
				openLayout = null;
			}
		}

	}

	class GroupViewHolder {
		TextView titleText;
		ImageView arrowIcon;
		LinearLayout container;
		TextView renameButton;
		TextView deleteButton;
	}

	class ChildViewHolder {
		ImageView icon;
		TextView nameText;
		TextView timeText;

		LinearLayout container;
		TextView moveButton;
	}

}
