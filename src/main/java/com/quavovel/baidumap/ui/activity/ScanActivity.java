/*
 * Runs a camera barcode scanner by handing the scanning lifecycle to a CaptureManager bound to the
 * DecoratedBarcodeView. initData limits decoding to QR and Code 128, creates the manager and
 * starts a single decode. Each lifecycle and save override then forwards to that manager, so
 * initData must run before any of them.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import app.base.BaseActivity;
import app.res.ViewIds2;
import app.ui.binding.ScannerBinding;

import java.util.Arrays;
import java.util.List;

public class ScanActivity extends BaseActivity {
    private Button hintButton;
    private boolean isScanning = false;
    private DecoratedBarcodeView barcodeView;
    private CaptureManager capture;

    @Override // app.base.BaseActivity
    protected View createContentView() {
        // The binding is not kept; initData looks the views up by id instead.
        ScannerBinding inflated = ScannerBinding.inflate(getLayoutInflater());
        return inflated.getRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CaptureManager captureManager = this.capture;
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DecoratedBarcodeView barcodeScannerView = this.barcodeView;
        // The scanner view gets the key first, and the default activity handling runs only if the
        // scanner does not consume it.
        if (barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        CaptureManager captureManager = this.capture;
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CaptureManager captureManager = this.capture;
        captureManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        CaptureManager captureManager = this.capture;
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CaptureManager captureManager = this.capture;
        captureManager.onSaveInstanceState(outState);
    }


    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        this.barcodeView = (DecoratedBarcodeView) findViewById(ViewIds2.barcodeScanner);
        this.hintButton = (Button) findViewById(ViewIds2.scanHintButton);
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128);
        DecoratedBarcodeView barcodeScannerView = this.barcodeView;
        // Only the two listed formats are decoded; other barcodes in view are ignored.
        barcodeScannerView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats, null, null, 0));
        this.capture = new CaptureManager(this, this.barcodeView);
        CaptureManager captureManager = this.capture;
        // Reads scan options from the launching intent, along with any state saved by an earlier
        // instance.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        CaptureManager captureManager2 = this.capture;
        // Asks for a single barcode rather than continuous scanning; the manager handles what is
        // decoded.
        captureManager2.decode();
        Button button = this.hintButton;
        // The hint button is looked up only so it can be hidden.
        button.setVisibility(View.GONE);
    }
}
