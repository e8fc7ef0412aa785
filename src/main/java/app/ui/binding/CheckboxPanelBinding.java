/*
 * Holds typed references to the views of an inflated checkbox panel: thirteen check boxes, a
 * confirm button and a title view under a LinearLayout root. The inflate methods build the view
 * tree from the layout resource and hand it to bind. bind looks up each child by ID and constructs
 * the binding only when all fifteen are found, so callers get either a fully populated instance or
 * an exception. The fields are final and set once, so a binding always describes the one tree it
 * was built from, and a new tree needs a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quavovel.baidumap.ui.view.TitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

public final class CheckboxPanelBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it so callers can place the
     * panel in a container or set it as content.
     */
    private final LinearLayout root;

    /**
     * None of these view fields is null once an instance exists, because bind throws before
     * reaching the constructor if any lookup fails.
     */
    public final CheckBox option1;
    public final CheckBox option2;
    public final CheckBox option3;
    public final CheckBox option4;
    public final CheckBox option5;
    public final CheckBox option6;
    public final CheckBox option7;
    public final CheckBox option8;
    public final CheckBox option9;
    public final CheckBox option10;
    public final CheckBox option11;
    public final CheckBox option12;
    public final CheckBox option13;
    public final Button confirmButton;
    public final TitleView titleView;

    private CheckboxPanelBinding(
            LinearLayout root,
            CheckBox option1,
            CheckBox option2,
            CheckBox option3,
            CheckBox option4,
            CheckBox option5,
            CheckBox option6,
            CheckBox option7,
            CheckBox option8,
            CheckBox option9,
            CheckBox option10,
            CheckBox option11,
            CheckBox option12,
            CheckBox option13,
            Button confirmButton,
            TitleView titleView
    ) {
        this.root = root;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
        this.option8 = option8;
        this.option9 = option9;
        this.option10 = option10;
        this.option11 = option11;
        this.option12 = option12;
        this.option13 = option13;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
    }

    /**
     * Searches the children of view in a fixed order: options 1 to 13, then the confirm button,
     * then the title view. The first missing ID stops the search, so a layout lacking both option3
     * and the button reports only option3. view itself must be a LinearLayout, or the cast below
     * throws ClassCastException, but only after every lookup has succeeded.
     */
    public static CheckboxPanelBinding bind(View view) {
        // One variable is reused for every lookup, so the throw always reports the ID that just
        // failed.
        int viewId;

        viewId = ViewIds2.option1;
        // findChildViewById returns null when no descendant has the ID, and the check below turns
        // that into an exception that names the resource. Because the method is generic, a view
        // with this ID but another class fails with ClassCastException here instead.
        CheckBox option1 = ViewBindings.findChildViewById(view, viewId);
        if (option1 == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.option2;
        CheckBox option2 = ViewBindings.findChildViewById(view, viewId);
        if (option2 == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.option3;
        CheckBox option3 = ViewBindings.findChildViewById(view, viewId);
        if (option3 == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.option4;
        CheckBox option4 = ViewBindings.findChildViewById(view, viewId);
        if (option4 == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.option5;
        CheckBox option5 = ViewBindings.findChildViewById(view, viewId);
        if (option5 == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.option6;
        CheckBox option6 = ViewBindings.findChildViewById(view, viewId);
        if (option6 == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.option7;
        CheckBox option7 = ViewBindings.findChildViewById(view, viewId);
        if (option7 == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.option8;
        CheckBox option8 = ViewBindings.findChildViewById(view, viewId);
        if (option8 == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.option9;
        CheckBox option9 = ViewBindings.findChildViewById(view, viewId);
        if (option9 == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.option10;
        CheckBox option10 = ViewBindings.findChildViewById(view, viewId);
        if (option10 == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.option11;
        CheckBox option11 = ViewBindings.findChildViewById(view, viewId);
        if (option11 == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.option12;
        CheckBox option12 = ViewBindings.findChildViewById(view, viewId);
        if (option12 == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.option13;
        CheckBox option13 = ViewBindings.findChildViewById(view, viewId);
        if (option13 == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.confirm_button;
        Button confirmButton = ViewBindings.findChildViewById(view, viewId);
        if (confirmButton == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.title_view;
        TitleView titleView = ViewBindings.findChildViewById(view, viewId);
        if (titleView == null) throw missingViewException(view, viewId);

        return new CheckboxPanelBinding(
                (LinearLayout) view,
                option1,
                option2,
                option3,
                option4,
                option5,
                option6,
                option7,
                option8,
                option9,
                option10,
                option11,
                option12,
                option13,
                confirmButton,
                titleView
        );
    }

    public static CheckboxPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckboxPanelBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is always told not to attach, because attaching would make it return the
        // parent instead of the inflated root, and bind needs the root. When attachToParent is
        // true, parent must be non-null or addView throws.
        View view = inflater.inflate(LayoutIds.layout_checkbox_panel, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Returns the exception rather than throwing it, so each call site can write throw and the
     * compiler sees that the method ends there. getResourceName throws Resources.NotFoundException
     * if these resources do not know the ID.
     */
    private static NullPointerException missingViewException(View view, int viewId) {
        String resourceName = view.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
