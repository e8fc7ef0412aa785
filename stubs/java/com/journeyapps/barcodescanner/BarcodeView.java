/*
 * Stand-in for zxing-android-embedded (served only as an AAR): the camera preview. There is no
 * camera here; scan() stands for the camera seeing a code while the preview runs.
 */
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BarcodeFormat;

public class BarcodeView extends View {
    private DefaultDecoderFactory decoderFactory = new DefaultDecoderFactory(null, null, null, 0);
    private boolean previewActive;
    private CaptureManager captureManager;

    public BarcodeView(Context context) {
        this(context, null);
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setDecoderFactory(DefaultDecoderFactory decoderFactory) {
        this.decoderFactory = decoderFactory;
    }

    public DefaultDecoderFactory getDecoderFactory() {
        return decoderFactory;
    }

    public void resume() {
        previewActive = true;
    }

    public void pause() {
        previewActive = false;
    }

    void setCaptureManager(CaptureManager captureManager) {
        this.captureManager = captureManager;
    }

    /**
     * The camera sees a code: while the preview runs and a CaptureManager decodes through this
     * view, a code of a format the decoder factory reads goes to it. Returns whether it was taken.
     */
    public boolean scan(String text, BarcodeFormat format) {
        return previewActive && captureManager != null && captureManager.handleScan(text, format);
    }
}
