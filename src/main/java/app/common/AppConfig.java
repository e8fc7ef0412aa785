/*
 * Holds app-wide settings as statics: a mutable download address and debug flag, a fixed palette
 * of chart colours, and the server root that request code such as RemoteControlSender extends with
 * paths like "/Command/selFeedback".
 */
package app.common;

import android.graphics.Color;

public class AppConfig {
    public static String downloadUrl = "http://download3.fleet.example/app.apk";
    public static Boolean debugFlag = false;

    /**
     * Twenty-five colours, parsed once when the class loads; Color.parseColor throws on a
     * malformed hex string, which would make class initialisation fail.
     */
    public final static int[] CHART_COLORS = {
            Color.parseColor("#70be76"), Color.parseColor("#f4a9a9"), Color.parseColor("#f32727"), Color.parseColor("#550404"), Color.parseColor("#caa021"), Color.parseColor("#efec08"),
            Color.parseColor("#a2e908"), Color.parseColor("#047830"), Color.parseColor("#02d2f7"), Color.parseColor("#0281f7"), Color.parseColor("#173eac"), Color.parseColor("#8e8b8b"),
            Color.parseColor("#672ab1"), Color.parseColor("#ae18e6"), Color.parseColor("#f070f2"), Color.parseColor("#8f086e"), Color.parseColor("#cd1362"), Color.parseColor("#595942"),
            Color.parseColor("#f2980a"), Color.parseColor("#b9dfdf"), Color.parseColor("#76a5a4"), Color.parseColor("#8c4653"), Color.parseColor("#3fd803"), Color.parseColor("#000000"),
            Color.parseColor("#eecce3") };

    public static String getBaseUrl() {
        return "http://apiv7.tracker.example";
    }   // fun getBaseUrl

}   // class AppConfig
