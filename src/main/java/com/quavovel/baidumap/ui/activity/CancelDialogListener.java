/*
 * Click listener that only dismisses the dialog it was given; the activity it also stores is never
 * read in this code.
 */
package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    // activity成员指代外部RecordsActivity对象
    final RecordsActivity activity;
    final Dialog dialog;

    CancelDialogListener(RecordsActivity outer, Dialog dialog) {
        this.activity = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
