/*
 * Handles a click on the first section header of the work-mode dialog. It sets the shared flag to
 * true, which selects mode 1 for the save step. It then swaps which radio group is shown and flips
 * both arrow icons, so only one group is visible at a time.
 */
package com.quavovel.baidumap.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.quavovel.baidumap.R;

class JjToggleListener implements View.OnClickListener {

	final WorkModelClickListener clickListener;
	final RadioGroup jjGroup;
	final RadioGroup qfGroup;
	final ImageView jjArrow;
	final ImageView qfArrow;

	JjToggleListener(WorkModelClickListener clickListener,
			RadioGroup jjGroup, RadioGroup qfGroup,
			ImageView jjArrow, ImageView qfArrow) {
		this.clickListener = clickListener;
		this.jjGroup = jjGroup;
		this.qfGroup = qfGroup;
		this.jjArrow = jjArrow;
		this.qfArrow = qfArrow;
	}

	@Override
	public void onClick(View arg0) {
		// The flag is set on every click, whichever group ends up visible after the swap below.
		clickListener.flag = true;
		if (jjGroup.isShown()) {
			jjGroup.setVisibility(View.GONE);
			qfGroup.setVisibility(View.VISIBLE);
			jjArrow.setBackgroundResource(R.drawable.arrow_right);
			qfArrow.setBackgroundResource(R.drawable.arrow_down);
		} else {
			jjGroup.setVisibility(View.VISIBLE);
			qfGroup.setVisibility(View.GONE);
			jjArrow.setBackgroundResource(R.drawable.arrow_down);
			qfArrow.setBackgroundResource(R.drawable.arrow_right);
		}
	}
}
