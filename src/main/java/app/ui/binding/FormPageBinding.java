/*
 * Binds the views of the form layout to typed final fields. inflate builds the view from
 * LayoutIds.formPage, optionally adds it to a parent and passes it to bind. bind casts the root to
 * LinearLayout, then runs twenty-four ID lookups in a fixed order, each guarded by a null check,
 * and constructs the holder only when all succeed. The root object fills both root and panel. A
 * missing view ends bind with a NullPointerException naming the first absent ID.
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

public final class FormPageBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as panel.
     */
    private final LinearLayout root;
    /**
     * Not found by lookup: bind passes the root view for this field too, so panel == root for
     * every instance.
     */
    public final LinearLayout panel;
    public final Button submitButton;
    public final ImageView logo;
    public final LinearLayout sectionOne;
    /**
     * Filled from SECTION_TWO; ExtendedFormPageBinding reads SECTION_TWO_ALT instead.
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
     * labelThree through labelNine each read the LABEL constant of the same number, unlike the
     * shifted mapping in ExtendedFormPageBinding.
     */
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final CheckBox checkOne;
    public final ImageView iconTwo;
    public final RelativeLayout rowFour;
    public final CheckBox checkTwo;
    public final ImageView iconThree;
    /**
     * Read from ROW_FIVE, the same ID that ExtendedFormPageBinding stores in its rowSix field.
     */
    public final RelativeLayout rowFive;

    /**
     * Private; bind passes twenty-six positional arguments, many sharing a type, so the order here
     * must match the call in bind exactly or views land in the wrong fields without a compile
     * error.
     */
    private FormPageBinding(LinearLayout root, LinearLayout panel, Button submitButton, ImageView logo, LinearLayout sectionOne, LinearLayout sectionTwo, RadioButton optionOne, RadioButton optionTwo, RadioGroup optionGroup, RelativeLayout rowThree, TextView labelOne, TextView labelTwo, TitleView title, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine, CheckBox checkOne, ImageView iconTwo, RelativeLayout rowFour, CheckBox checkTwo, ImageView iconThree, RelativeLayout rowFive) {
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
        this.checkOne = checkOne;
        this.iconTwo = iconTwo;
        this.rowFour = rowFour;
        this.checkTwo = checkTwo;
        this.iconThree = iconThree;
        this.rowFive = rowFive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root, narrowing the View return type of ViewBinding.getRoot.
        return root;
    }

    /**
     * id is reassigned before every lookup, so when a null check fails and control leaves the
     * nested ifs, id holds the ID that was not found.
     */
    public static FormPageBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of another type throws ClassCastException
        // without searching for children.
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
                    // SECTION_TWO here, where ExtendedFormPageBinding reads SECTION_TWO_ALT at the
                    // same step.
                    id = ViewIds2.SECTION_TWO;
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
                                                // This binding reads its TitleView from TITLE. The
                                                // other bindings use SETTING_TITLE, CHART_TITLE or
                                                // webTitle.
                                                id = ViewIds2.TITLE;
                                                TitleView title = ViewBindings.findChildViewById(rootView, id);
                                                if (title != null) {
                                                    // From here each label field reads the LABEL
                                                    // constant matching its name, in ascending order.
                                                    id = ViewIds2.LABEL_THREE;
                                                    TextView labelThree = ViewBindings.findChildViewById(rootView, id);
                                                    if (labelThree != null) {
                                                        id = ViewIds2.LABEL_FOUR;
                                                        TextView labelFour = ViewBindings.findChildViewById(rootView, id);
                                                        if (labelFour != null) {
                                                            id = ViewIds2.LABEL_FIVE;
                                                            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
                                                            if (labelFive != null) {
                                                                id = ViewIds2.LABEL_SIX;
                                                                TextView labelSix = ViewBindings.findChildViewById(rootView, id);
                                                                if (labelSix != null) {
                                                                    id = ViewIds2.LABEL_SEVEN;
                                                                    TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
                                                                    if (labelSeven != null) {
                                                                        // LABEL_EIGHT is required here, while
                                                                        // ExtendedFormPageBinding never looks it up; a
                                                                        // layout bound by this class must contain it.
                                                                        id = ViewIds2.LABEL_EIGHT;
                                                                        TextView labelEight = ViewBindings.findChildViewById(rootView, id);
                                                                        if (labelEight != null) {
                                                                            id = ViewIds2.LABEL_NINE;
                                                                            TextView labelNine = ViewBindings.findChildViewById(rootView, id);
                                                                            if (labelNine != null) {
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
                                                                                                    // rowFive reads ROW_FIVE; ICON_THREE above must
                                                                                                    // already have been found for this lookup to run.
                                                                                                    id = ViewIds2.ROW_FIVE;
                                                                                                    RelativeLayout rowFive = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (rowFive != null) {
                                                                                                        // root is passed twice, once as root and once as
                                                                                                        // panel; reached only when all twenty-four lookups
                                                                                                        // returned views.
                                                                                                        return new FormPageBinding(root, root, submitButton, logo, sectionOne, sectionTwo, optionOne, optionTwo, optionGroup, rowThree, labelOne, labelTwo, title, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight, labelNine, checkOne, iconTwo, rowFour, checkTwo, iconThree, rowFive);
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
        // Example: if every view through labelSeven is found but LABEL_EIGHT is absent, id equals
        // ViewIds2.LABEL_EIGHT here, and the message ends with that ID's resource name.
        // getResourceName throws Resources.NotFoundException for an ID with no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attach, so the root gets no parent-derived layout params.
     */
    public static FormPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done by addView below.
        View view = inflater.inflate(LayoutIds.formPage, parent, false);
        if (attachToParent) {
            // Runs before bind, so if bind throws, the inflated view stays in parent. A null
            // parent with attachToParent true throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }
}
