/*
 * Binds an inflated LinearLayout holding an EditText, two label texts, a TitleView and a footer
 * text to public final fields. inflate reads LayoutIds.editFormLayout, optionally adds the root to
 * a parent, and delegates to bind. bind fetches each child by ID in declaration order and throws
 * on the first one it cannot find. Every field on a returned instance is therefore non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavovel.baidumap.ui.view.TitleView;

import app.res.LayoutIds;
import app.res.ViewIds2;

public final class EditFormLayout implements ViewBinding {
    private final LinearLayout root;

    /**
     * Filled from the child with ID ViewIds2.nameInput.
     */
    public final EditText keywordInput;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TitleView titleBar;

    /**
     * Filled from ViewIds2.remarkField. It is typed as TextView, so the view under that ID may be
     * any TextView subclass.
     */
    public final TextView footerText;

    private EditFormLayout(LinearLayout root, EditText keywordInput, TextView labelOne,
            TextView labelTwo, TitleView titleBar, TextView footerText) {
        this.root = root;
        this.keywordInput = keywordInput;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.titleBar = titleBar;
        this.footerText = footerText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static EditFormLayout inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditFormLayout inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself. parent is passed only for layout
        // parameters, and a true attachToParent needs parent to be non-null for addView.
        View root = inflater.inflate(LayoutIds.editFormLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditFormLayout bind(View rootView) {
        // Looks up each required child in turn; the first one missing is reported by name.
        int id;
        missingId: {
            id = ViewIds2.nameInput;
            EditText keywordInput = ViewBindings.findChildViewById(rootView, id);
            if (keywordInput == null) {
                break missingId;
            }

            id = ViewIds2.editLabel;
            // labelOne comes from ViewIds2.editLabel and labelTwo comes from ViewIds2.formLabel,
            // in that order.
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds2.formLabel;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds2.editTitle;
            TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds2.remarkField;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The LinearLayout cast happens last, so a wrong root type shows up only after all
            // five children are found.
            return new EditFormLayout((LinearLayout) rootView, keywordInput, labelOne, labelTwo,
                    titleBar, footerText);
        }
        // The message names the first ID that failed. If keywordInput and labelOne resolve but
        // labelTwo does not, it names ViewIds2.formLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
