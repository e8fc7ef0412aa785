/*
 * Turns the two picked columns into the work time. The first column gives the speed from
 * activity.itemList with "km/h" removed, and the second gives a day count from DAYS. For example,
 * an item "30km/h" with the fifth day entry gives "30,7".
 */
package com.quavovel.baidumap.ui.activity;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

/** The wake-speed and sleep-duration picker of GT02's speed wake mode: the work time becomes "speed,days". */
public class SpeedDurationSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    private static final String[] DAYS = {"1", "2", "3", "5", "7", "10", "15", "20", "25", "30"};
    private final AnotherOrderActivity activity;

    public SpeedDurationSelectListener(AnotherOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        String speed = activity.itemList.get(options1).replace("km/h", "");
        AnotherOrderActivity.setWorkTime(activity, speed + "," + DAYS[options2]);
    }
}
