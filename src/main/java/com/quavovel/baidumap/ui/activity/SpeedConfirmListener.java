package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/** The speed-alarm dialog's submit: a speed of at least 10 km/h becomes the alarm value and the alarm is opened. */
public class SpeedConfirmListener implements View.OnClickListener {
    private final AnotherOrderActivity activity;
    private final EditText speedText;
    private final Dialog dialog;

    public SpeedConfirmListener(AnotherOrderActivity activity, EditText speedText, Dialog dialog) {
        this.activity = activity;
        this.speedText = speedText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String speed = speedText.getText().toString().trim();
        if (!speed.matches("\\d+") || Integer.parseInt(speed) < 10) {
            activity.showToast("报警值不能设置低于10km/h");
            return;
        }
        dialog.dismiss();
        activity.speedLimit = speed;
        AnotherOrderActivity.openSpeedAlarm(activity);
    }
}
