/*
 * Holds an arrow image, a radio group and a title layout for a time selector, and switches the
 * group between shown and hidden. hide and show change the arrow's background and the group's
 * visibility together, and neither touches the title.
 */
package app.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import app.res.ViewIds;

public class TimeSelectorView {

	private ImageView arrow;
	private RadioGroup timeItem;
	private LinearLayout title;

	public ImageView getArrow() {
		return arrow;
	}

	public RadioGroup getTimeItem() {
		return timeItem;
	}

	public LinearLayout getTitle() {
		return title;
	}

	public void setArrow(ImageView arrow) {
		this.arrow = arrow;
	}

	public void setTimeItem(RadioGroup timeItem) {
		this.timeItem = timeItem;
	}

	public void setTitle(LinearLayout title) {
		this.title = title;
	}

	/**
	 * GONE also frees the group's layout space; the null checks let this run before the views are
	 * set.
	 */
	public void hide() {
		if (arrow != null)
			arrow.setBackgroundResource(ViewIds.arrowCollapsed);
		if (timeItem != null)
			timeItem.setVisibility(View.GONE);
	}

	public void show() {
		if (arrow != null)
			arrow.setBackgroundResource(ViewIds.arrowExpanded);
		if (timeItem != null)
			timeItem.setVisibility(View.VISIBLE);
	}
	
	/**
	 * RadioGroup.clearCheck leaves no button checked and notifies any checked-change listener.
	 */
	public void radioButtonUnCheck() {
		if (timeItem != null)
			timeItem.clearCheck();
	}

}
