/*
 * Binds the views of a setting layout that contains a SlipButton to typed final fields. inflate
 * builds the view from LayoutIds.slipSetting, optionally adds it to a parent and hands it to bind.
 * bind looks up six child views in a fixed order and constructs the holder only when all six are
 * found; otherwise it throws a NullPointerException naming the first missing ID. getRoot returns
 * the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.SlipButton;
import com.quavovel.baidumap.ui.view.TitleView;

public final class SlipSettingBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView icon;
    public final RelativeLayout topRow;
    public final RelativeLayout bottomRow;
    public final SlipButton toggle;
    public final TitleView title;
    public final TextView label;

    private SlipSettingBinding(LinearLayout root, ImageView icon, RelativeLayout topRow, RelativeLayout bottomRow, SlipButton toggle, TitleView title, TextView label) {
        this.root = root;
        this.icon = icon;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.toggle = toggle;
        this.title = title;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static SlipSettingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed check it still names the view
        // that was not found.
        int id = ViewIds2.ICON;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ViewIds2.TOP_ROW;
            RelativeLayout topRow = ViewBindings.findChildViewById(rootView, id);
            if (topRow != null) {
                id = ViewIds2.BOTTOM_ROW;
                RelativeLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
                if (bottomRow != null) {
                    id = ViewIds2.TOGGLE;
                    SlipButton toggle = ViewBindings.findChildViewById(rootView, id);
                    if (toggle != null) {
                        // The TitleView here comes from SETTING_TITLE.
                        id = ViewIds2.SETTING_TITLE;
                        TitleView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = ViewIds2.LABEL;
                            TextView label = ViewBindings.findChildViewById(rootView, id);
                            if (label != null) {
                                // The cast to LinearLayout happens only after all six lookups
                                // succeed; a root of another type throws ClassCastException at
                                // this point.
                                return new SlipSettingBinding((LinearLayout) rootView, icon, topRow, bottomRow, toggle, title, label);
                            }
                        }
                    }
                }
            }
        }
        // Example: if icon, topRow and bottomRow are found but TOGGLE is not, id equals
        // ViewIds2.TOGGLE here and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SlipSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SlipSettingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; when attachToParent is true the view is added before
        // bind, so a bind failure leaves it in parent.
        View view = inflater.inflate(LayoutIds.slipSetting, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
