/*
 * Click listener that dismisses its dialog first and then has the activity clear every recording
 * of the current device.
 */
package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.view.View;

class ClearTapesListener implements View.OnClickListener {

    final RecordsActivity activity;
    final Dialog dialog;

    ClearTapesListener(RecordsActivity outer, Dialog dialog) {
        this.activity = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.clearTapes();
    }
}
