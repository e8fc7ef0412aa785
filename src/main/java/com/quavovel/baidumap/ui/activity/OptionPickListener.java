package com.quavovel.baidumap.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;

/** The start-time picker of the weekly work mode: the picked "HH:mm" is shown and kept as the default time. */
public class OptionPickListener implements OptionsPickerView.OnOptionsSelectListener {
    private final AnotherOrderActivity activity;
    private final TextView target;

    public OptionPickListener(AnotherOrderActivity activity, TextView target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        String time = activity.alarmItems.get(options1) + ":" + activity.contactItems.get(options2);
        target.setText(time);
        AnotherOrderActivity.setLastResult(activity, time);
    }
}
