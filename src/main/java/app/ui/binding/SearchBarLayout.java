/*
 * Gives typed access to a label, a TitleView and an AutoCompleteTextView inside an inflated
 * LinearLayout. inflate reads LayoutIds.searchBarLayout, optionally adds the root to a parent, and
 * calls bind. bind resolves the three children in order and builds the instance only when all
 * three are found. Otherwise it throws with the name of the first missing ID.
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

public final class SearchBarLayout implements ViewBinding {
    private final LinearLayout root;

    public final TextView label;

    public final TitleView titleBar;

    /**
     * The AutoCompleteTextView from the layout. This class sets no adapter on it, so suggestions
     * depend on what the caller supplies.
     */
    public final AutoCompleteTextView searchInput;

    private SearchBarLayout(LinearLayout root, TextView label, TitleView titleBar,
            AutoCompleteTextView searchInput) {
        this.root = root;
        this.label = label;
        this.titleBar = titleBar;
        this.searchInput = searchInput;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SearchBarLayout inflate(LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root is returned without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static SearchBarLayout inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, and parent only shapes layout parameters.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.searchBarLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBarLayout bind(View rootView) {
        // Looks up each required child in turn; the first one missing is reported by name.
        int id;
        missingId: {
            id = ViewIds2.searchLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ViewIds2.searchTitle;
            TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds2.searchInput;
            // The child is cast to AutoCompleteTextView. A plain TextView or EditText under this
            // ID throws ClassCastException.
            AutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // The root cast to LinearLayout happens only after every lookup succeeds.
            return new SearchBarLayout((LinearLayout) rootView, label, titleBar, searchInput);
        }
        // If the label and title resolve but the input does not, id is ViewIds2.searchInput and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
