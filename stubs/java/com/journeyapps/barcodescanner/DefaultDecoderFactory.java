/* Stand-in for zxing-android-embedded (served only as an AAR): which formats the scanner reads. */
package com.journeyapps.barcodescanner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DefaultDecoderFactory {
    private final List<BarcodeFormat> formats;

    /** formats null means every format. */
    public DefaultDecoderFactory(Collection<BarcodeFormat> formats, Map<DecodeHintType, ?> hints,
            String characterSet, int scanType) {
        this.formats = formats == null ? null : new ArrayList<>(formats);
    }

    boolean reads(BarcodeFormat format) {
        return formats == null || formats.contains(format);
    }
}
