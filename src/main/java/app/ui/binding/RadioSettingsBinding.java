/*
 * Binds a settings layout with a LinearLayout root to a button, a content LinearLayout, a radio
 * group with four radio buttons, a title view, eight TextViews and two option sets of check box,
 * icon and RelativeLayout. bind casts the root first and stores it as both the private root and
 * the public container. It then resolves twenty-two children by id in a fixed order and throws a
 * NullPointerException naming the first absent one. The inflate overloads inflate without
 * attaching, optionally add the view to a parent, then call bind.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class RadioSettingsBinding implements ViewBinding {
    /**
     * Same view as container, exposed through getRoot.
     */
    private final LinearLayout root;

    /**
     * Filled with rootView itself rather than a looked-up child, so container is the same object
     * getRoot returns.
     */
    public final LinearLayout container;

    public final Button actionButton;

    public final LinearLayout contentLayout;

    /**
     * The radio buttons and radioGroup are separate lookups under rootView. Which group each
     * button belongs to is set by the layout, not by this class.
     */
    public final RadioButton firstRadio;

    public final RadioButton secondRadio;

    public final RadioButton thirdRadio;

    public final RadioButton fourthRadio;

    public final RadioGroup radioGroup;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TitleView title;

    /**
     * statusText uses the same ViewIds2.statusText id as CheckItemBinding, and the check box, icon
     * and option fields below share their ids with that binding too.
     */
    public final TextView summaryText;

    public final TextView statusText;

    public final TextView hintText;

    public final TextView descriptionText;

    public final TextView noteText;

    public final CheckBox firstCheck;

    public final ImageView firstIcon;

    public final RelativeLayout firstOption;

    public final CheckBox secondCheck;

    public final ImageView secondIcon;

    public final RelativeLayout secondOption;

    /**
     * Twenty-four positional arguments, with long runs of the same type such as the eight
     * TextViews, so a misordered call still compiles. root and container receive the same view.
     */
    private RadioSettingsBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout container,
            @NonNull Button actionButton,
            @NonNull LinearLayout contentLayout,
            @NonNull RadioButton firstRadio,
            @NonNull RadioButton secondRadio,
            @NonNull RadioButton thirdRadio,
            @NonNull RadioButton fourthRadio,
            @NonNull RadioGroup radioGroup,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel,
            @NonNull TitleView title,
            @NonNull TextView summaryText,
            @NonNull TextView statusText,
            @NonNull TextView hintText,
            @NonNull TextView descriptionText,
            @NonNull TextView noteText,
            @NonNull CheckBox firstCheck,
            @NonNull ImageView firstIcon,
            @NonNull RelativeLayout firstOption,
            @NonNull CheckBox secondCheck,
            @NonNull ImageView secondIcon,
            @NonNull RelativeLayout secondOption) {
        this.root = root;
        this.container = container;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
        this.radioGroup = radioGroup;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.title = title;
        this.summaryText = summaryText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.descriptionText = descriptionText;
        this.noteText = noteText;
        this.firstCheck = firstCheck;
        this.firstIcon = firstIcon;
        this.firstOption = firstOption;
        this.secondCheck = secondCheck;
        this.secondIcon = secondIcon;
        this.secondOption = secondOption;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the root without
     * casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RadioSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException and no view is searched for.
            LinearLayout container = (LinearLayout) rootView;
            // Assigning id before each search keeps the failing id available after a break.
            // Lookups stop at the first miss, so later views are not searched.
            id = ViewIds2.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds2.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds2.firstRadio;
            RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
            if (firstRadio == null) {
                break missingId;
            }

            id = ViewIds2.secondRadio;
            RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
            if (secondRadio == null) {
                break missingId;
            }

            id = ViewIds2.thirdRadio;
            RadioButton thirdRadio = ViewBindings.findChildViewById(rootView, id);
            if (thirdRadio == null) {
                break missingId;
            }

            id = ViewIds2.fourthRadio;
            RadioButton fourthRadio = ViewBindings.findChildViewById(rootView, id);
            if (fourthRadio == null) {
                break missingId;
            }

            // radioGroup is looked up after its four buttons. The order only matters for which id
            // is reported when more than one view is missing.
            id = ViewIds2.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = ViewIds2.firstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = ViewIds2.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = ViewIds2.thirdLabel;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            // ViewIds2.title is also the id ImageGridBinding resolves for its title view.
            id = ViewIds2.title;
            TitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds2.summaryText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = ViewIds2.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds2.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ViewIds2.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds2.noteText;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // The last six lookups follow the same order as in CheckItemBinding.
            id = ViewIds2.firstCheck;
            CheckBox firstCheck = ViewBindings.findChildViewById(rootView, id);
            if (firstCheck == null) {
                break missingId;
            }

            id = ViewIds2.firstIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = ViewIds2.firstOption;
            RelativeLayout firstOption = ViewBindings.findChildViewById(rootView, id);
            if (firstOption == null) {
                break missingId;
            }

            id = ViewIds2.secondCheck;
            CheckBox secondCheck = ViewBindings.findChildViewById(rootView, id);
            if (secondCheck == null) {
                break missingId;
            }

            id = ViewIds2.secondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = ViewIds2.secondOption;
            RelativeLayout secondOption = ViewBindings.findChildViewById(rootView, id);
            if (secondOption == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. rootView goes in twice,
            // once here and once through container, and this second cast cannot fail after the
            // first.
            return new RadioSettingsBinding(
                (LinearLayout) rootView,
                container,
                actionButton,
                contentLayout,
                firstRadio,
                secondRadio,
                thirdRadio,
                fourthRadio,
                radioGroup,
                firstLabel,
                secondLabel,
                thirdLabel,
                title,
                summaryText,
                statusText,
                hintText,
                descriptionText,
                noteText,
                firstCheck,
                firstIcon,
                firstOption,
                secondCheck,
                secondIcon,
                secondOption);
        }
        // Reached only by break, with id still naming the view that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RadioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: the root's layout_ attributes yield no LayoutParams and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the LinearLayout root that bind casts;
        // parent only supplies layout params.
        View root = inflater.inflate(LayoutIds.radioSettings, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true. The view is added before bind,
            // so it remains attached if bind throws.
            parent.addView(root);
        }
        // Returns a binding whose getRoot is the view just inflated.
        return bind(root);
    }
}
