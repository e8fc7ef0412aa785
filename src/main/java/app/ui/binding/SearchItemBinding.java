/*
 * Holds typed references to the eighteen required views of a search item row under a LinearLayout
 * root: text views, check boxes, image buttons, an auto-complete input, an edit text and three
 * relative layouts plus an inner LinearLayout. Either inflate method turns the layout resource
 * into a view tree and passes it to bind. bind resolves every child by ID, throws on the first one
 * missing, and only then builds the binding. The binding keeps no other state, so callers read and
 * change the views straight through its public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

public final class SearchItemBinding implements ViewBinding {
    /**
     * Set from the view given to bind. The root is a LinearLayout, and so is the separate
     * container field, which is a child found by ID.
     */
    private final LinearLayout root;

    public final ImageView icon;
    public final TextView title;
    public final CheckBox primaryCheck;
    public final CheckBox secondaryCheck;
    public final TextView subtitle;
    public final ImageButton leftButton;
    public final ImageButton rightButton;
    /**
     * This and primaryCheck, secondaryCheck and selectCheck are four distinct check boxes, each
     * found under its own ID, so they must keep distinct IDs in the layout.
     */
    public final CheckBox checkBox;
    /**
     * An auto-complete input and a plain edit text are both required, so the layout must contain
     * both even if a screen uses only one.
     */
    public final AutoCompleteTextView searchInput;

    public final EditText editText;
    public final RelativeLayout searchBox;
    public final ImageView avatar;
    public final CheckBox selectCheck;
    public final TextView summary;
    public final TextView detail;
    public final RelativeLayout actionRow;
    public final RelativeLayout footerRow;
    public final LinearLayout container;

    private SearchItemBinding(
            LinearLayout root,
            ImageView icon,
            TextView title,
            CheckBox primaryCheck,
            CheckBox secondaryCheck,
            TextView subtitle,
            ImageButton leftButton,
            ImageButton rightButton,
            CheckBox checkBox,
            AutoCompleteTextView searchInput,

            EditText editText,
            RelativeLayout searchBox,
            ImageView avatar,
            CheckBox selectCheck,
            TextView summary,
            TextView detail,
            RelativeLayout actionRow,
            RelativeLayout footerRow,
            LinearLayout container
    ) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.primaryCheck = primaryCheck;
        this.secondaryCheck = secondaryCheck;
        this.subtitle = subtitle;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.checkBox = checkBox;
        this.searchInput = searchInput;
        this.editText = editText;
        this.searchBox = searchBox;
        this.avatar = avatar;
        this.selectCheck = selectCheck;
        this.summary = summary;
        this.detail = detail;
        this.actionRow = actionRow;
        this.footerRow = footerRow;
        this.container = container;
    }

    /**
     * Looks up the children in the order the fields are declared, from icon to container. The
     * first ID not found under view stops the search with an exception that names that ID, and
     * later ones are not checked. If a view with the right ID has a different class, for example a
     * TextView where ImageView is expected, the generic lookup fails with ClassCastException at
     * the assignment instead.
     */
    public static SearchItemBinding bind(View view) {
        // Holds the ID being searched, so the throw reports the one that just failed.
        int viewId;

        viewId = ViewIds2.icon;
        ImageView icon = ViewBindings.findChildViewById(view, viewId);
        if (icon == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.title;
        TextView title = ViewBindings.findChildViewById(view, viewId);
        if (title == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.primary_check;
        CheckBox primaryCheck = ViewBindings.findChildViewById(view, viewId);
        if (primaryCheck == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.secondary_check;
        CheckBox secondaryCheck = ViewBindings.findChildViewById(view, viewId);
        if (secondaryCheck == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(view, viewId);
        if (subtitle == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.left_button;
        ImageButton leftButton = ViewBindings.findChildViewById(view, viewId);
        if (leftButton == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.right_button;
        ImageButton rightButton = ViewBindings.findChildViewById(view, viewId);
        if (rightButton == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.check_box;
        CheckBox checkBox = ViewBindings.findChildViewById(view, viewId);
        if (checkBox == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.search_input;
        // AutoCompleteTextView extends EditText, so under the edit_text ID the layout may hold
        // either kind, but this field needs the auto-complete class.
        AutoCompleteTextView searchInput = ViewBindings.findChildViewById(view, viewId);
        if (searchInput == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.edit_text;
        EditText editText = ViewBindings.findChildViewById(view, viewId);
        if (editText == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.search_box;
        RelativeLayout searchBox = ViewBindings.findChildViewById(view, viewId);
        if (searchBox == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.avatar;
        ImageView avatar = ViewBindings.findChildViewById(view, viewId);
        if (avatar == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.select_check;
        CheckBox selectCheck = ViewBindings.findChildViewById(view, viewId);
        if (selectCheck == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.summary;
        TextView summary = ViewBindings.findChildViewById(view, viewId);
        if (summary == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.detail;
        TextView detail = ViewBindings.findChildViewById(view, viewId);
        if (detail == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.action_row;
        RelativeLayout actionRow = ViewBindings.findChildViewById(view, viewId);
        if (actionRow == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.footer_row;
        RelativeLayout footerRow = ViewBindings.findChildViewById(view, viewId);
        if (footerRow == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.container;
        // The inner container is searched below view like the others. bind never checks that it
        // differs from the root, though a lookup matching the root itself would fail the cast of
        // the root later only if view were not a LinearLayout.
        LinearLayout container = ViewBindings.findChildViewById(view, viewId);
        if (container == null) throw missingViewException(view, viewId);

        // The cast of view happens last, so a root of the wrong type surfaces only after every
        // child lookup has passed.
        return new SearchItemBinding(
                (LinearLayout) view,
                icon,
                title,
                primaryCheck,
                secondaryCheck,
                subtitle,
                leftButton,
                rightButton,
                checkBox,
                searchInput,

                editText,
                searchBox,
                avatar,
                selectCheck,
                summary,
                detail,
                actionRow,
                footerRow,
                container
        );
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and the caller
     * must add it to a view group itself.
     */
    public static SearchItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is always told not to attach, so it returns the inflated row and not the
        // parent. The row is then added by hand when requested, and parent must be non-null in
        // that case.
        View view = inflater.inflate(LayoutIds.layout_search_item, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Turns a numeric ID into its resource name for the message. This needs the ID to exist in the
     * view's resources, otherwise getResourceName throws instead.
     */
    private static NullPointerException missingViewException(View view, int viewId) {
        String resourceName = view.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
