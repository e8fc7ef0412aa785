/*
 * Wraps one inflated LinearLayout and exposes its button, TitleView and text view as final public
 * fields. inflate builds the tree from LayoutIds.buttonTitleLayout and passes it to bind. bind
 * must resolve all three children before it calls the private constructor, so every field is
 * non-null on any instance that is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavovel.baidumap.ui.view.TitleView;

import app.res.LayoutIds;
import app.res.ViewIds2;

public final class ButtonTitleLayout implements ViewBinding {
    private final LinearLayout root;

    public final Button actionButton;

    public final TitleView titleBar;

    public final TextView subtitleText;

    private ButtonTitleLayout(LinearLayout root, Button actionButton, TitleView titleBar,
            TextView subtitleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleBar = titleBar;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ButtonTitleLayout inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonTitleLayout inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The false flag keeps the inflater from attaching the view, while parent still supplies
        // layout parameters. With attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.buttonTitleLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonTitleLayout bind(View rootView) {
        // Looks up each required child in turn; the first one missing is reported by name.
        int id;
        missingId: {
            id = ViewIds2.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds2.buttonTitle;
            TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds2.statusText;
            // subtitleText is filled from the child with ID ViewIds2.statusText.
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise the cast throws ClassCastException after
            // every lookup has succeeded.
            return new ButtonTitleLayout((LinearLayout) rootView, actionButton, titleBar, subtitleText);
        }
        // getResourceName turns the failed ID back into its resource name for the message. If
        // actionButton resolves but the title does not, id is ViewIds2.buttonTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
