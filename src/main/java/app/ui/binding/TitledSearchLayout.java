/*
 * Wraps an inflated LinearLayout and exposes a header text, a TitleView and an
 * AutoCompleteTextView as final public fields. Either inflate overload builds the tree from
 * LayoutIds.titledSearchLayout and passes it to bind. bind requires all three children before it
 * calls the private constructor. Fields on a returned instance are therefore never null, and
 * getRoot gives back the LinearLayout itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavovel.baidumap.ui.view.TitleView;

import app.res.LayoutIds;
import app.res.ViewIds2;

public final class TitledSearchLayout implements ViewBinding {
    private final LinearLayout root;

    public final TextView headerText;

    public final TitleView titleBar;

    /**
     * Resolved from ViewIds2.searchInput. That ID is only looked up inside this layout's own tree.
     */
    public final AutoCompleteTextView searchInput;

    private TitledSearchLayout(LinearLayout root, TextView headerText, TitleView titleBar,
            AutoCompleteTextView searchInput) {
        this.root = root;
        this.headerText = headerText;
        this.titleBar = titleBar;
        this.searchInput = searchInput;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TitledSearchLayout inflate(LayoutInflater inflater) {
        // No parent is given, so the root is inflated detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static TitledSearchLayout inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here, so attaching is left to addView below. That call needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.titledSearchLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TitledSearchLayout bind(View rootView) {
        // Looks up each required child in turn; the first one missing is reported by name.
        int id;
        missingId: {
            id = ViewIds2.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ViewIds2.titledSearchTitle;
            // The title is read from ViewIds2.titledSearchTitle and must be a TitleView, otherwise
            // the assignment throws ClassCastException.
            TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds2.searchInput;
            AutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // All three lookups have succeeded when this runs. The root must be a LinearLayout for
            // the cast to work.
            return new TitledSearchLayout((LinearLayout) rootView, headerText, titleBar, searchInput);
        }
        // The reported ID is the one assigned just before the failed lookup. For example, a
        // missing title yields the resource name of ViewIds2.titledSearchTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
