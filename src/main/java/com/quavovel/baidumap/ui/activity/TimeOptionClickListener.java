package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * A report-interval radio of the work-mode dialogs: after the interval, the effective time
 * (生效时间) is picked; it becomes the activity's default time and is shown beside the interval.
 */
public class TimeOptionClickListener implements View.OnClickListener {
    private final AnotherOrderActivity activity;
    private final Dialog dialog;

    public TimeOptionClickListener(AnotherOrderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RadioButton radio = (RadioButton) v;
        OptionsPickerView picker = new OptionsPickerView.Builder(activity, (options1, options2, options3, view) -> {
            String time = activity.alarmItems.get(options1) + ":" + activity.contactItems.get(options2);
            AnotherOrderActivity.setLastResult(activity, time);
            String label = radio.getText().toString();
            int open = label.indexOf('（');
            radio.setText((open < 0 ? label : label.substring(0, open)) + "（" + time + "）");
        }).setTitleText("生效时间").setLineSpacingMultiplier(2).setContentTextSize(20).setSelectOptions(9, 0).isDialog(true).build();
        picker.setNPicker(activity.alarmItems, activity.contactItems, null);
        picker.show();
    }
}
