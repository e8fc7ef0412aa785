/*
 * Binds a form layout with a LinearLayout root to its title view, four EditText inputs and twelve
 * TextViews. bind resolves all seventeen children by id in a fixed order and stops at the first
 * absent one, throwing a NullPointerException that names its resource. Otherwise it passes them
 * positionally to the private constructor, which stores them under field names that often differ
 * from the ids. The inflate overloads inflate without attaching, optionally add the view to a
 * parent, then delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class FormEditBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * hintFirst holds the view found under ViewIds2.headerText, and hintSecond the one under
     * subHeaderText.
     */
    public final TextView hintFirst;

    public final TextView hintSecond;

    public final EditText inputFirst;

    public final EditText inputSecond;

    public final EditText inputThird;

    public final EditText inputFourth;

    /**
     * labelFirst comes from ViewIds2.inputLabel and valueFirst from firstFieldText.
     * secondFieldText through fifthFieldText keep the names of their ids.
     */
    public final TextView labelFirst;

    public final TextView valueFirst;

    public final TextView secondFieldText;

    public final TextView thirdFieldText;

    public final TextView fourthFieldText;

    public final TextView fifthFieldText;

    /**
     * valueSixth comes from ViewIds2.sixthFieldText.
     */
    public final TextView valueSixth;

    /**
     * titleView comes from ViewIds2.formTitle.
     */
    public final TitleView titleView;

    public final TextView seventhFieldText;

    public final TextView eighthFieldText;

    /**
     * hintThird comes from ViewIds2.ninthFieldText, the last id bind looks up.
     */
    public final TextView hintThird;

    /**
     * Parameters carry the id names and are mapped to the differently named fields below. Long
     * runs of arguments share the TextView or EditText type, so a swapped argument compiles and
     * binds a view to the wrong field.
     */
    private FormEditBinding(
            @NonNull LinearLayout root,
            @NonNull TextView headerText,
            @NonNull TextView subHeaderText,
            @NonNull EditText firstInput,
            @NonNull EditText secondInput,
            @NonNull EditText thirdInput,
            @NonNull EditText fourthInput,
            @NonNull TextView inputLabel,
            @NonNull TextView firstFieldText,
            @NonNull TextView secondFieldText,
            @NonNull TextView thirdFieldText,
            @NonNull TextView fourthFieldText,
            @NonNull TextView fifthFieldText,
            @NonNull TextView sixthFieldText,
            @NonNull TitleView formTitle,
            @NonNull TextView seventhFieldText,
            @NonNull TextView eighthFieldText,
            @NonNull TextView ninthFieldText) {
        this.root = root;
        this.hintFirst = headerText;
        this.hintSecond = subHeaderText;
        this.inputFirst = firstInput;
        this.inputSecond = secondInput;
        this.inputThird = thirdInput;
        this.inputFourth = fourthInput;
        this.labelFirst = inputLabel;
        this.valueFirst = firstFieldText;
        this.secondFieldText = secondFieldText;
        this.thirdFieldText = thirdFieldText;
        this.fourthFieldText = fourthFieldText;
        this.fifthFieldText = fifthFieldText;
        this.valueSixth = sixthFieldText;
        this.titleView = formTitle;
        this.seventhFieldText = seventhFieldText;
        this.eighthFieldText = eighthFieldText;
        this.hintThird = ninthFieldText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormEditBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup. When the block is left by break, id still names the
        // view that was not found, and no later ids have been searched.
        int id;
        missingId: {
            // Lookup order: headerText, subHeaderText, the four inputs, inputLabel, the six
            // numbered field texts, formTitle, then seventh to ninth. This order decides which id
            // is reported when several views are missing.
            id = ViewIds2.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ViewIds2.subHeaderText;
            TextView subHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (subHeaderText == null) {
                break missingId;
            }

            id = ViewIds2.firstInput;
            EditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = ViewIds2.secondInput;
            EditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = ViewIds2.thirdInput;
            EditText thirdInput = ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            id = ViewIds2.fourthInput;
            EditText fourthInput = ViewBindings.findChildViewById(rootView, id);
            if (fourthInput == null) {
                break missingId;
            }

            id = ViewIds2.inputLabel;
            TextView inputLabel = ViewBindings.findChildViewById(rootView, id);
            if (inputLabel == null) {
                break missingId;
            }

            id = ViewIds2.firstFieldText;
            TextView firstFieldText = ViewBindings.findChildViewById(rootView, id);
            if (firstFieldText == null) {
                break missingId;
            }

            id = ViewIds2.secondFieldText;
            TextView secondFieldText = ViewBindings.findChildViewById(rootView, id);
            if (secondFieldText == null) {
                break missingId;
            }

            id = ViewIds2.thirdFieldText;
            TextView thirdFieldText = ViewBindings.findChildViewById(rootView, id);
            if (thirdFieldText == null) {
                break missingId;
            }

            id = ViewIds2.fourthFieldText;
            TextView fourthFieldText = ViewBindings.findChildViewById(rootView, id);
            if (fourthFieldText == null) {
                break missingId;
            }

            id = ViewIds2.fifthFieldText;
            TextView fifthFieldText = ViewBindings.findChildViewById(rootView, id);
            if (fifthFieldText == null) {
                break missingId;
            }

            id = ViewIds2.sixthFieldText;
            TextView sixthFieldText = ViewBindings.findChildViewById(rootView, id);
            if (sixthFieldText == null) {
                break missingId;
            }

            id = ViewIds2.formTitle;
            TitleView formTitle = ViewBindings.findChildViewById(rootView, id);
            if (formTitle == null) {
                break missingId;
            }

            id = ViewIds2.seventhFieldText;
            TextView seventhFieldText = ViewBindings.findChildViewById(rootView, id);
            if (seventhFieldText == null) {
                break missingId;
            }

            id = ViewIds2.eighthFieldText;
            TextView eighthFieldText = ViewBindings.findChildViewById(rootView, id);
            if (eighthFieldText == null) {
                break missingId;
            }

            id = ViewIds2.ninthFieldText;
            TextView ninthFieldText = ViewBindings.findChildViewById(rootView, id);
            if (ninthFieldText == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. rootView is cast to LinearLayout
            // only here, so a root of another type throws ClassCastException after every lookup
            // has passed.
            return new FormEditBinding(
                (LinearLayout) rootView,
                headerText,
                subHeaderText,
                firstInput,
                secondInput,
                thirdInput,
                fourthInput,
                inputLabel,
                firstFieldText,
                secondFieldText,
                thirdFieldText,
                fourthFieldText,
                fifthFieldText,
                sixthFieldText,
                formTitle,
                seventhFieldText,
                eighthFieldText,
                ninthFieldText);
        }
        // getResourceName gives the failing id's package:type/name string used in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FormEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams and the view is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root; the parent,
        // if any, still provides layout params.
        View root = inflater.inflate(LayoutIds.formEdit, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true. The view is added before bind,
            // so it stays attached even if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
