/*
 * Closes the shared work-mode dialog when the cancel button is clicked, without sending any
 * command.
 */
package com.quavovel.baidumap.main;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final WorkModelClickListener clickListener;

	CancelClickListener(WorkModelClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View arg0) {
		clickListener.dialog.dismiss();
	}
}
