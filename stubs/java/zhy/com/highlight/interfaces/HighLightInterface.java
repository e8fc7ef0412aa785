/* Stand-in for the HighLight guide library (not served): its callbacks. */
package zhy.com.highlight.interfaces;

public interface HighLightInterface {
    /** Called once the activity's content has been laid out, so targets can be measured. */
    interface OnLayoutCallback {
        void onLayouted();
    }
}
