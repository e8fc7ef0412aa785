/*
 * Binds a layout whose root is a RelativeLayout to sixteen typed child references. These are two
 * labels, three LinearLayout sections, four value texts, a CheckBox, a TitleView and five EditText
 * fields. inflate reads LayoutIds.longFormLayout and passes the root to bind. bind resolves the
 * children one at a time in declaration order and stops at the first missing ID with a
 * NullPointerException naming it. Only when all sixteen are present does it cast the root and call
 * the private constructor. getRoot then returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavovel.baidumap.ui.view.TitleView;

import app.res.LayoutIds;
import app.res.ViewIds2;

public final class LongFormLayout implements ViewBinding {
    private final RelativeLayout root;

    public final TextView labelOne;

    /**
     * A LinearLayout container held so callers can work on a whole group of views, for example its
     * visibility, through one reference.
     */
    public final LinearLayout sectionOne;

    public final TextView valueOne;

    public final TextView valueTwo;

    public final TextView valueThree;

    /**
     * The CheckBox from the layout. No listener is attached here, so any link between its state
     * and the sections is made by the caller.
     */
    public final CheckBox enableCheck;

    /**
     * Filled from ViewIds2.checkLabel.
     */
    public final TextView labelTwo;

    public final LinearLayout sectionTwo;

    public final TextView valueFour;

    public final TitleView titleBar;

    /**
     * The third container, resolved after the title and before the five input fields.
     */
    public final LinearLayout sectionThree;

    public final EditText fieldOne;

    public final EditText fieldTwo;

    public final EditText fieldThree;

    public final EditText fieldFour;

    /**
     * Filled from ViewIds2.remarkField and cast to EditText.
     */
    public final EditText fieldFive;

    private LongFormLayout(RelativeLayout root, TextView labelOne, LinearLayout sectionOne,
            TextView valueOne, TextView valueTwo, TextView valueThree, CheckBox enableCheck,
            TextView labelTwo, LinearLayout sectionTwo, TextView valueFour, TitleView titleBar,
            LinearLayout sectionThree, EditText fieldOne, EditText fieldTwo, EditText fieldThree,
            EditText fieldFour, EditText fieldFive) {
        this.root = root;
        this.labelOne = labelOne;
        this.sectionOne = sectionOne;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.enableCheck = enableCheck;
        this.labelTwo = labelTwo;
        this.sectionTwo = sectionTwo;
        this.valueFour = valueFour;
        this.titleBar = titleBar;
        this.sectionThree = sectionThree;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
        this.fieldFour = fieldFour;
        this.fieldFive = fieldFive;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static LongFormLayout inflate(LayoutInflater inflater) {
        // A null parent gives the root no container layout parameters, and the view is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    public static LongFormLayout inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so only the addView below attaches the root. Calling with
        // attachToParent true and a null parent fails at that call.
        View root = inflater.inflate(LayoutIds.longFormLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LongFormLayout bind(View rootView) {
        // Looks up each required child in turn; the first one missing is reported by name.
        int id;
        missingId: {
            id = ViewIds2.longFormLabel;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds2.firstSection;
            // The sections are LinearLayouts. A container of another class under these IDs throws
            // ClassCastException at the assignment, not the missing-ID error.
            LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }

            id = ViewIds2.firstValue;
            TextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = ViewIds2.secondValue;
            TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = ViewIds2.thirdValue;
            TextView valueThree = ViewBindings.findChildViewById(rootView, id);
            if (valueThree == null) {
                break missingId;
            }

            id = ViewIds2.enableCheck;
            // The lookup order decides which ID is reported. If everything up to valueThree
            // resolves but this CheckBox does not, the message names ViewIds2.enableCheck.
            CheckBox enableCheck = ViewBindings.findChildViewById(rootView, id);
            if (enableCheck == null) {
                break missingId;
            }

            id = ViewIds2.checkLabel;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds2.secondSection;
            LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }

            id = ViewIds2.fourthValue;
            TextView valueFour = ViewBindings.findChildViewById(rootView, id);
            if (valueFour == null) {
                break missingId;
            }

            id = ViewIds2.formTitle;
            // The title comes from ViewIds2.formTitle.
            TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds2.thirdSection;
            LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }

            id = ViewIds2.firstField;
            // The five EditText lookups run last. A missing field there is reported only after all
            // eleven earlier children were found.
            EditText fieldOne = ViewBindings.findChildViewById(rootView, id);
            if (fieldOne == null) {
                break missingId;
            }

            id = ViewIds2.secondField;
            EditText fieldTwo = ViewBindings.findChildViewById(rootView, id);
            if (fieldTwo == null) {
                break missingId;
            }

            id = ViewIds2.thirdField;
            EditText fieldThree = ViewBindings.findChildViewById(rootView, id);
            if (fieldThree == null) {
                break missingId;
            }

            id = ViewIds2.fourthField;
            EditText fieldFour = ViewBindings.findChildViewById(rootView, id);
            if (fieldFour == null) {
                break missingId;
            }

            id = ViewIds2.remarkField;
            EditText fieldFive = ViewBindings.findChildViewById(rootView, id);
            if (fieldFive == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed. The root must be a RelativeLayout,
            // otherwise the cast throws ClassCastException.
            return new LongFormLayout((RelativeLayout) rootView, labelOne, sectionOne, valueOne, valueTwo, valueThree, enableCheck, labelTwo, sectionTwo, valueFour, titleBar, sectionThree, fieldOne, fieldTwo, fieldThree, fieldFour, fieldFive);
        }
        // id holds the most recently assigned ID. For example, a missing fourth field yields the
        // resource name of ViewIds2.fourthField. getResourceName throws
        // Resources.NotFoundException for an ID with no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
