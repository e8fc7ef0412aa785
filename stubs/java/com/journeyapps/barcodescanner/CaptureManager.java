/*
 * Stand-in for zxing-android-embedded (served only as an AAR): runs a scan for an activity.
 * There is no camera; a scanned text comes in through handleScan (or BarcodeView.scan) and is
 * returned as the real one returns it: setResult(RESULT_OK) with SCAN_RESULT and
 * SCAN_RESULT_FORMAT, then finish().
 */
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;

public class CaptureManager {
    private final Activity activity;
    private final DecoratedBarcodeView barcodeView;
    private boolean decoding;

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        this.activity = activity;
        this.barcodeView = barcodeView;
    }

    /** The intent's options concern the camera and the beep; none apply here. */
    public void initializeFromIntent(Intent intent, Bundle savedInstanceState) {
    }

    /** Waits for one code. */
    public void decode() {
        decoding = true;
        barcodeView.getBarcodeView().setCaptureManager(this);
    }

    public void onResume() {
        barcodeView.getBarcodeView().resume();
    }

    public void onPause() {
        barcodeView.getBarcodeView().pause();
    }

    public void onDestroy() {
        decoding = false;
        barcodeView.getBarcodeView().setCaptureManager(null);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * A code was scanned. While decoding, a code of a format the decoder factory reads is
     * returned as the activity's result and the activity finishes. Returns whether it was taken.
     */
    public boolean handleScan(String text, BarcodeFormat format) {
        if (!decoding || !barcodeView.getBarcodeView().getDecoderFactory().reads(format)) {
            return false;
        }
        decoding = false;
        Intent result = new Intent("com.google.zxing.client.android.SCAN");
        result.putExtra("SCAN_RESULT", text);
        result.putExtra("SCAN_RESULT_FORMAT", format.toString());
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
        return true;
    }
}
