/*
 * Confirms the work-mode dialog: it closes the dialog and starts a new thread running
 * SaveModelRunnable, which reads the checked option and sends the command away from the click
 * handler's thread.
 */
package com.quavovel.baidumap.main;

import android.view.View;
import android.widget.RadioGroup;

class OkClickListener implements View.OnClickListener {

	final WorkModelClickListener clickListener;
	final RadioGroup jjGroup;
	final RadioGroup qfGroup;

	OkClickListener(WorkModelClickListener clickListener,
			RadioGroup jjGroup, RadioGroup qfGroup) {
		this.clickListener = clickListener;
		this.jjGroup = jjGroup;
		this.qfGroup = qfGroup;
	}

	@Override
	public void onClick(View arg0) {
		clickListener.dialog.dismiss();
		new Thread(new SaveModelRunnable(this)).start();
	}
}
