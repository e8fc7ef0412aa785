/*
 * Binds the LayoutIds.settings layout to final typed fields. inflate builds the tree, and bind
 * looks up 18 children by ViewIds2 id. It then either throws a NullPointerException naming the
 * first absent one or passes them, with the root, to the private constructor. The root must be a
 * LinearLayout, but it is cast only after every lookup has succeeded. The title view is found
 * under the settingsTitleView id, not the titleView id the other two bindings use. A binding can
 * only be made through bind or inflate, and its fields are fixed once built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.SlipButton;
import com.quavovel.baidumap.ui.view.TitleView;

public final class SettingsBinding implements ViewBinding {
    /**
     * The root is not found by id, unlike every other field. It is the view passed to bind and is
     * returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * titleText is a plain TextView with its own id, separate from titleView, the TitleView
     * widget.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Field, constructor and lookup orders differ: labelOne is declared first here but is looked
     * up only after the title view.
     */
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final RadioButton radioOne;
    @NonNull
    public final RadioButton radioTwo;
    @NonNull
    public final RadioButton radioThree;
    @NonNull
    public final RadioButton radioFour;
    @NonNull
    public final LinearLayout rowOne;
    @NonNull
    public final LinearLayout rowTwo;
    @NonNull
    public final LinearLayout rowThree;
    @NonNull
    public final LinearLayout rowFour;

    @NonNull
    public final TextView labelTwo;
    /**
     * switchRow and slipSwitch are independent lookups. bind does not check that the switch lies
     * inside the row.
     */
    @NonNull
    public final RelativeLayout switchRow;
    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final SlipButton slipSwitch;
    /**
     * The value comes from the settingsTitleView id, even though the field shares its name with
     * the titleView id.
     */
    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;

    /**
     * The 19 parameters are matched by position. Seven are TextView, four are RadioButton and five
     * are LinearLayout (the root included). Swapping two of one type still compiles but binds the
     * wrong views.
     */
    private SettingsBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView titleText,
            @NonNull RadioButton radioOne,
            @NonNull RadioButton radioTwo,
            @NonNull RadioButton radioThree,
            @NonNull RadioButton radioFour,
            @NonNull LinearLayout rowOne,
            @NonNull LinearLayout rowTwo,
            @NonNull LinearLayout rowThree,
            @NonNull LinearLayout rowFour,
            @NonNull TextView labelTwo,
            @NonNull RelativeLayout switchRow,
            @NonNull SlipButton slipSwitch,
            @NonNull TitleView titleView,
            @NonNull TextView labelOne,
            @NonNull TextView summaryText,
            @NonNull TextView labelThree,
            @NonNull TextView labelFour,
            @NonNull TextView labelFive
    ) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.labelOne = labelOne;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.labelTwo = labelTwo;
        this.switchRow = switchRow;
        this.summaryText = summaryText;
        this.labelThree = labelThree;
        this.slipSwitch = slipSwitch;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.titleView = titleView;
    }

    /**
     * No cast happens before the lookups, so the root's type is checked only once every child has
     * been found.
     */
    public static SettingsBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one missing is named in the exception.
        int id;
        // Each lookup stores its id before searching, so a break leaves id at the absent view for
        // the message after the block. The return is the only other way out.
        missingId: {
            // The lookup order is titleText, the four radios, the four rows, labelTwo, switchRow,
            // slipSwitch and the title view, then labelOne, summaryText and labelThree to
            // labelFive. If radioTwo and labelFive are both missing, only radioTwo is named.
            id = ViewIds2.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;

            id = ViewIds2.radioOne;
            RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
            if (radioOne == null) break missingId;

            id = ViewIds2.radioTwo;
            RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
            if (radioTwo == null) break missingId;

            id = ViewIds2.radioThree;
            RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
            if (radioThree == null) break missingId;

            id = ViewIds2.radioFour;
            RadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
            if (radioFour == null) break missingId;

            id = ViewIds2.rowOne;
            LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) break missingId;

            id = ViewIds2.rowTwo;
            LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) break missingId;

            id = ViewIds2.rowThree;
            LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) break missingId;

            id = ViewIds2.rowFour;
            LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) break missingId;

            id = ViewIds2.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) break missingId;

            id = ViewIds2.switchRow;
            RelativeLayout switchRow = ViewBindings.findChildViewById(rootView, id);
            if (switchRow == null) break missingId;

            id = ViewIds2.slipSwitch;
            SlipButton slipSwitch = ViewBindings.findChildViewById(rootView, id);
            if (slipSwitch == null) break missingId;

            // This lookup uses settingsTitleView; changing it to ViewIds2.titleView would look for
            // a different id in this layout.
            id = ViewIds2.settingsTitleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) break missingId;

            id = ViewIds2.labelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) break missingId;

            id = ViewIds2.summaryText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) break missingId;

            id = ViewIds2.labelThree;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) break missingId;

            id = ViewIds2.labelFour;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) break missingId;

            id = ViewIds2.labelFive;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) break missingId;

            // The cast runs only here, after all 18 lookups. A root that is not a LinearLayout
            // fails with ClassCastException only when no child is missing; otherwise the
            // NullPointerException comes first.
            return new SettingsBinding(
                    (LinearLayout) rootView,
                    titleText,
                    radioOne,
                    radioTwo,
                    radioThree,
                    radioFour,
                    rowOne,
                    rowTwo,
                    rowThree,
                    rowFour,
                    labelTwo,
                    switchRow,
                    slipSwitch,
                    titleView,
                    labelOne,
                    summaryText,
                    labelThree,
                    labelFour,
                    labelFive
            );
        }
        // The int id is turned into its resource name so the message names the absent view rather
        // than a number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left unattached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false, so the inflater returns the LinearLayout root rather than
        // parent, and bind's cast succeeds.
        View root = inflater.inflate(LayoutIds.settings, parent, false);
        // A true attachToParent needs a non-null parent. The root is added before bind, so it
        // stays in parent even if bind then throws.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // The return type is narrowed to LinearLayout, so callers need no cast to use it as one.
        return rootLayout;
    }
}
