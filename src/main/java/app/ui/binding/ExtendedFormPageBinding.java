/*
 * Binds the views of the extended form layout to typed final fields, in the same pattern as
 * FormPageBinding but with a partly different set of IDs. inflate builds the view from
 * LayoutIds.extendedFormPage, optionally adds it to a parent and passes it to bind. bind casts the
 * root to LinearLayout first, then runs twenty-five ID lookups in a fixed order and constructs the
 * holder only when all of them return a view. The root object is stored twice, as root and as
 * panel, and the first missing ID is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class ExtendedFormPageBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as panel, because bind passes the root for both.
     */
    private final LinearLayout root;
    /**
     * Not found by any lookup: bind fills it with the root view itself, so panel == root for every
     * instance.
     */
    public final LinearLayout panel;
    public final Button submitButton;
    public final ImageView logo;
    public final LinearLayout sectionOne;
    /**
     * Filled from SECTION_TWO_ALT, where FormPageBinding reads SECTION_TWO.
     */
    public final LinearLayout sectionTwo;
    public final RadioButton optionOne;
    public final RadioButton optionTwo;
    public final RadioGroup optionGroup;
    public final RelativeLayout rowThree;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TitleView title;
    /**
     * labelThree through labelTen do not read the LABEL constant of their own number; the mapping
     * is spelled out in bind at the labelThree lookup.
     */
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final TextView labelTen;
    public final CheckBox checkOne;
    public final ImageView iconTwo;
    public final RelativeLayout rowFour;
    public final CheckBox checkTwo;
    public final ImageView iconThree;
    /**
     * Read from ROW_FIVE, the same ID that FormPageBinding stores in its rowFive field.
     */
    public final RelativeLayout rowSix;

    /**
     * Private; the argument order must match what bind passes. bind supplies twenty-seven
     * positional arguments, many of the same type, so swapping two TextView arguments would still
     * compile but store the views under the wrong fields.
     */
    private ExtendedFormPageBinding(LinearLayout root, LinearLayout panel, Button submitButton, ImageView logo, LinearLayout sectionOne, LinearLayout sectionTwo, RadioButton optionOne, RadioButton optionTwo, RadioGroup optionGroup, RelativeLayout rowThree, TextView labelOne, TextView labelTwo, TitleView title, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen, CheckBox checkOne, ImageView iconTwo, RelativeLayout rowFour, CheckBox checkTwo, ImageView iconThree, RelativeLayout rowSix) {
        this.root = root;
        this.panel = panel;
        this.submitButton = submitButton;
        this.logo = logo;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionGroup = optionGroup;
        this.rowThree = rowThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.title = title;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.checkOne = checkOne;
        this.iconTwo = iconTwo;
        this.rowFour = rowFour;
        this.checkTwo = checkTwo;
        this.iconThree = iconThree;
        this.rowSix = rowSix;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root, narrowing the View return type of ViewBinding.getRoot so
        // callers need no cast.
        return root;
    }

    /**
     * Walks the twenty-five required child IDs through nested ifs. id is reassigned before every
     * lookup, so on failure it names the view that was missing.
     */
    public static ExtendedFormPageBinding bind(@NonNull View rootView) {
        // Unlike ChartPageBinding, the cast runs before any lookup. A root that is not a
        // LinearLayout throws ClassCastException even when all its children exist, and no child is
        // searched for.
        LinearLayout root = (LinearLayout) rootView;
        int id = ViewIds2.SUBMIT_BUTTON;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton != null) {
            id = ViewIds2.LOGO;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo != null) {
                id = ViewIds2.SECTION_ONE;
                LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
                if (sectionOne != null) {
                    // SECTION_TWO_ALT here; FormPageBinding reads SECTION_TWO at the same step.
                    id = ViewIds2.SECTION_TWO_ALT;
                    LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
                    if (sectionTwo != null) {
                        id = ViewIds2.OPTION_ONE;
                        RadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
                        if (optionOne != null) {
                            id = ViewIds2.OPTION_TWO;
                            RadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
                            if (optionTwo != null) {
                                id = ViewIds2.OPTION_GROUP;
                                RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
                                if (optionGroup != null) {
                                    id = ViewIds2.ROW_THREE;
                                    RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
                                    if (rowThree != null) {
                                        id = ViewIds2.LABEL_ONE;
                                        TextView labelOne = ViewBindings.findChildViewById(rootView, id);
                                        if (labelOne != null) {
                                            id = ViewIds2.LABEL_TWO;
                                            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
                                            if (labelTwo != null) {
                                                // Same TITLE ID as FormPageBinding, so both layouts
                                                // must give their TitleView this ID for bind to
                                                // succeed.
                                                id = ViewIds2.TITLE;
                                                TitleView title = ViewBindings.findChildViewById(rootView, id);
                                                if (title != null) {
                                                    // From here, field names and IDs diverge: labelThree
                                                    // and labelFour take LABEL_THREE_ALT and
                                                    // LABEL_FOUR_ALT, labelFive through labelNine take
                                                    // LABEL_THREE through LABEL_SEVEN, and labelTen
                                                    // takes LABEL_NINE.
                                                    id = ViewIds2.LABEL_THREE_ALT;
                                                    TextView labelThree = ViewBindings.findChildViewById(rootView, id);
                                                    if (labelThree != null) {
                                                        id = ViewIds2.LABEL_FOUR_ALT;
                                                        TextView labelFour = ViewBindings.findChildViewById(rootView, id);
                                                        if (labelFour != null) {
                                                            id = ViewIds2.LABEL_THREE;
                                                            // Example: labelFive reads LABEL_THREE, which
                                                            // FormPageBinding stores in its labelThree field.
                                                            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
                                                            if (labelFive != null) {
                                                                id = ViewIds2.LABEL_FOUR;
                                                                TextView labelSix = ViewBindings.findChildViewById(rootView, id);
                                                                if (labelSix != null) {
                                                                    id = ViewIds2.LABEL_FIVE;
                                                                    TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
                                                                    if (labelSeven != null) {
                                                                        id = ViewIds2.LABEL_SIX;
                                                                        TextView labelEight = ViewBindings.findChildViewById(rootView, id);
                                                                        if (labelEight != null) {
                                                                            id = ViewIds2.LABEL_SEVEN;
                                                                            TextView labelNine = ViewBindings.findChildViewById(rootView, id);
                                                                            if (labelNine != null) {
                                                                                // LABEL_EIGHT is not looked up in this binding:
                                                                                // labelTen reads LABEL_NINE right after labelNine
                                                                                // read LABEL_SEVEN, so the layout needs no view with
                                                                                // LABEL_EIGHT.
                                                                                id = ViewIds2.LABEL_NINE;
                                                                                TextView labelTen = ViewBindings.findChildViewById(rootView, id);
                                                                                if (labelTen != null) {
                                                                                    id = ViewIds2.CHECK_ONE;
                                                                                    CheckBox checkOne = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (checkOne != null) {
                                                                                        id = ViewIds2.ICON_TWO;
                                                                                        ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (iconTwo != null) {
                                                                                            id = ViewIds2.ROW_FOUR;
                                                                                            RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (rowFour != null) {
                                                                                                id = ViewIds2.CHECK_TWO;
                                                                                                CheckBox checkTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (checkTwo != null) {
                                                                                                    id = ViewIds2.ICON_THREE;
                                                                                                    ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (iconThree != null) {
                                                                                                        // rowSix is read from ROW_FIVE; no lookup uses a
                                                                                                        // ROW_SIX constant.
                                                                                                        id = ViewIds2.ROW_FIVE;
                                                                                                        RelativeLayout rowSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (rowSix != null) {
                                                                                                            // root is passed twice, filling both root and panel;
                                                                                                            // this line runs only when all twenty-five lookups
                                                                                                            // returned non-null views.
                                                                                                            return new ExtendedFormPageBinding(root, root, submitButton, logo, sectionOne, sectionTwo, optionOne, optionTwo, optionGroup, rowThree, labelOne, labelTwo, title, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight, labelNine, labelTen, checkOne, iconTwo, rowFour, checkTwo, iconThree, rowSix);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to labelTwo is found but TITLE is absent, id equals
        // ViewIds2.TITLE here and the message ends with its resource name. getResourceName throws
        // Resources.NotFoundException for an ID with no resource entry, which would replace this
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attach, so the root gets no parent-derived layout params.
     */
    public static ExtendedFormPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExtendedFormPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; the view is attached by the addView below
        // when attachToParent is true.
        View view = inflater.inflate(LayoutIds.extendedFormPage, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws, the inflated view stays in
            // parent.
            parent.addView(view);
        }
        return bind(view);
    }
}
