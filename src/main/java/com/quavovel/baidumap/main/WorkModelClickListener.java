/*
 * Opens the work-mode dialog when its view is clicked and wires up every control inside it. It
 * inflates the layout into the shared dialog, makes the dialog non-cancelable, and preselects the
 * section and option from the activity intent's "state" and "xmtime" extras. It holds the state
 * the helper listeners share: the dialog that cancel and confirm dismiss, the activity that the
 * save step calls, and flag. The toggle listeners change flag, and SaveModelRunnable reads it
 * after confirm to pick the mode.
 */
package com.quavovel.baidumap.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavovel.baidumap.R;

class WorkModelClickListener implements View.OnClickListener {

	final OrderActivity activity;
	final Dialog dialog;
	/**
	 * True selects mode 1 (the model group) and false selects mode 2 (the qmodel group). It is
	 * reset on each open from the saved state, then changed by the section toggles.
	 */
	boolean flag;

	WorkModelClickListener(OrderActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		LayoutInflater inflater = activity.getLayoutInflater();

		View view = inflater.inflate(R.layout.d3_work_model, null);
		dialog.setContentView(view);

		// Back presses and outside taps cannot close the dialog, so only the cancel or confirm
		// buttons dismiss it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		Intent tent = activity.getIntent();
		String sta = tent.getStringExtra("state");
		tent.getStringExtra("feedback");
		tent.getStringExtra("oldxmtime");
		String time = tent.getStringExtra("xmtime");

		Button btnCancel = (Button) dialog.findViewById(R.id.set_cancel);
		btnCancel.setOnClickListener(new CancelClickListener(this));

		LinearLayout ll1 = (LinearLayout) dialog.findViewById(R.id.jinji);
		ImageView i1 = (ImageView) dialog.findViewById(R.id.jjarrow_indicator);
		RadioGroup model = (RadioGroup) dialog.findViewById(R.id.jj_model);

		LinearLayout ll2 = (LinearLayout) dialog.findViewById(R.id.qianfu);
		ImageView i2 = (ImageView) dialog.findViewById(R.id.qfarrow_indicator);
		RadioGroup qmodel = (RadioGroup) dialog.findViewById(R.id.qf_model);
		// Any state other than "1", including null when the extra is missing, opens with the
		// second group expanded and flag set to false.
		if ("1".equals(sta)) {
			flag = true;
			model.setVisibility(View.VISIBLE);
			qmodel.setVisibility(View.GONE);
			i1.setBackgroundResource(R.drawable.arrow_down);
			i2.setBackgroundResource(R.drawable.arrow_right);

			// xmtime holds a label such as "30分钟", which checks model_2. A null or unmatched label
			// leaves no button checked.
			if ("5分钟".equals(time)) {
				RadioButton b1 = (RadioButton) dialog.findViewById(R.id.model_0);
				b1.setChecked(true);
			} else if ("10分钟".equals(time)) {
				RadioButton b2 = (RadioButton) dialog.findViewById(R.id.model_1);
				b2.setChecked(true);
			} else if ("30分钟".equals(time)) {
				RadioButton b3 = (RadioButton) dialog.findViewById(R.id.model_2);
				b3.setChecked(true);
			} else if ("1小时".equals(time)) {
				RadioButton b4 = (RadioButton) dialog.findViewById(R.id.model_3);
				b4.setChecked(true);
			} else if ("3小时".equals(time)) {
				RadioButton b5 = (RadioButton) dialog.findViewById(R.id.model_4);
				b5.setChecked(true);
			} else if ("24小时".equals(time)) {
				RadioButton b6 = (RadioButton) dialog.findViewById(R.id.model_5);
				b6.setChecked(true);
			}
		} else {
			flag = false;
			model.setVisibility(View.GONE);
			qmodel.setVisibility(View.VISIBLE);
			i1.setBackgroundResource(R.drawable.arrow_right);
			i2.setBackgroundResource(R.drawable.arrow_down);

			// The second group uses its own labels; for example, "3天" checks qmodel_4, and "1小时"
			// here maps to qmodel_0 rather than model_3.
			if ("1小时".equals(time)) {
				RadioButton b1 = (RadioButton) dialog.findViewById(R.id.qmodel_0);
				b1.setChecked(true);
			} else if ("3小时".equals(time)) {
				RadioButton b2 = (RadioButton) dialog.findViewById(R.id.qmodel_1);
				b2.setChecked(true);
			} else if ("12小时".equals(time)) {
				RadioButton b3 = (RadioButton) dialog.findViewById(R.id.qmodel_2);
				b3.setChecked(true);
			} else if ("24小时".equals(time)) {
				RadioButton b4 = (RadioButton) dialog.findViewById(R.id.qmodel_3);
				b4.setChecked(true);
			} else if ("3天".equals(time)) {
				RadioButton b5 = (RadioButton) dialog.findViewById(R.id.qmodel_4);
				b5.setChecked(true);
			} else if ("7天".equals(time)) {
				RadioButton b6 = (RadioButton) dialog.findViewById(R.id.qmodel_5);
				b6.setChecked(true);
			}
		}
		// These are set again on each open because the content view is freshly inflated. Both
		// toggles receive the same groups and arrows, with the group arguments in swapped order
		// for the second.
		ll1.setOnClickListener(new JjToggleListener(this, model, qmodel, i1, i2));
		ll2.setOnClickListener(new QfToggleListener(this, qmodel, model, i1, i2));

		Button btnOk = (Button) dialog.findViewById(R.id.set_ok);
		// Confirm gets both groups, but SaveModelRunnable decides the mode from flag rather than
		// from which group is shown.
		btnOk.setOnClickListener(new OkClickListener(this, model, qmodel));
	}
}
