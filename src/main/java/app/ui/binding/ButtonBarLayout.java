/*
 * Holds typed references to the root LinearLayout and six child views of one inflated layout, so
 * callers read them from fields instead of repeating ID lookups. Both inflate overloads inflate
 * LayoutIds.buttonBarLayout and pass the result to bind, which must find every child before the
 * private constructor runs. An instance therefore exists only with all seven references non-null.
 * A caller that already holds the view tree can call bind directly. The root stays private and is
 * returned through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavovel.baidumap.ui.view.TitleView;

import app.res.LayoutIds;
import app.res.ViewIds2;

public final class ButtonBarLayout implements ViewBinding {
    private final LinearLayout root;

    public final RelativeLayout actionArea;

    public final Button firstButton;

    public final Button secondButton;

    /**
     * Filled from the child whose ID is ViewIds2.actionButton.
     */
    public final Button thirdButton;

    public final TitleView titleBar;

    public final TextView statusText;

    private ButtonBarLayout(LinearLayout root, RelativeLayout actionArea, Button firstButton,
            Button secondButton, Button thirdButton, TitleView titleBar, TextView statusText) {
        this.root = root;
        this.actionArea = actionArea;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.titleBar = titleBar;
        this.statusText = statusText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ButtonBarLayout inflate(LayoutInflater inflater) {
        // The parent is null, so the root gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static ButtonBarLayout inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the inflater uses parent only to build layout
        // parameters. Attaching happens through the explicit addView below, which requires a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.buttonBarLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonBarLayout bind(View rootView) {
        // Looks up each required child in turn; the first one missing is reported by name.
        int id;
        missingId: {
            id = ViewIds2.actionArea;
            // The generic result is cast to the declared local type. A view of another class under
            // this ID throws ClassCastException instead of taking the missing-ID path.
            RelativeLayout actionArea = ViewBindings.findChildViewById(rootView, id);
            if (actionArea == null) {
                break missingId;
            }

            id = ViewIds2.firstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ViewIds2.secondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ViewIds2.actionButton;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ViewIds2.buttonBarTitle;
            TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds2.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root cast runs only after all six children are found. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new ButtonBarLayout((LinearLayout) rootView, actionArea, firstButton, secondButton, thirdButton, titleBar, statusText);
        }
        // id still holds the lookup that failed. For example, if actionArea and firstButton
        // resolve but secondButton does not, this is the resource name of ViewIds2.secondButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
