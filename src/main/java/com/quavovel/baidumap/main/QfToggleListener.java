/*
 * Handles a click on the second section header of the work-mode dialog. It sets the shared flag to
 * false, which selects mode 2 for the save step. It then swaps which radio group is shown and
 * flips both arrow icons, so only one group is visible at a time.
 */
package com.quavovel.baidumap.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.quavovel.baidumap.R;

class QfToggleListener implements View.OnClickListener {

	final WorkModelClickListener clickListener;
	final RadioGroup qfGroup;
	final RadioGroup jjGroup;
	final ImageView jjArrow;
	final ImageView qfArrow;

	QfToggleListener(WorkModelClickListener clickListener,
			RadioGroup qfGroup, RadioGroup jjGroup,
			ImageView jjArrow, ImageView qfArrow) {
		this.clickListener = clickListener;
		this.qfGroup = qfGroup;
		this.jjGroup = jjGroup;
		this.jjArrow = jjArrow;
		this.qfArrow = qfArrow;
	}

	@Override
	public void onClick(View view) {
		// The flag is cleared on every click, whichever group ends up visible after the swap
		// below.
		clickListener.flag = false;
		if (qfGroup.isShown()) {
			jjGroup.setVisibility(View.VISIBLE);
			qfGroup.setVisibility(View.GONE);
			jjArrow.setBackgroundResource(R.drawable.arrow_down);
			qfArrow.setBackgroundResource(R.drawable.arrow_right);
		} else {
			jjGroup.setVisibility(View.GONE);
			qfGroup.setVisibility(View.VISIBLE);
			jjArrow.setBackgroundResource(R.drawable.arrow_right);
			qfArrow.setBackgroundResource(R.drawable.arrow_down);
		}
	}
}
