/*
 * Gives typed access to two EditText inputs and one TextView inside an inflated LinearLayout.
 * inflate builds the tree from LayoutIds.dualInputLayout and passes it to bind. bind resolves the
 * three children in order and constructs the instance only when all of them exist.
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

import app.res.LayoutIds;
import app.res.ViewIds2;

public final class DualInputLayout implements ViewBinding {
    private final LinearLayout root;

    public final EditText firstInput;

    public final EditText secondInput;

    public final TextView hintText;

    private DualInputLayout(LinearLayout root, EditText firstInput, EditText secondInput,
            TextView hintText) {
        this.root = root;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.hintText = hintText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DualInputLayout inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout parameters and is left
        // detached.
        return inflate(inflater, null, false);
    }

    public static DualInputLayout inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here on purpose, and attaching goes through addView. A true
        // attachToParent with a null parent therefore fails there.
        View root = inflater.inflate(LayoutIds.dualInputLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DualInputLayout bind(View rootView) {
        // Looks up each required child in turn; the first one missing is reported by name.
        int id;
        missingId: {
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

            id = ViewIds2.secondDetail;
            // hintText is read from the child with ID ViewIds2.secondDetail.
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout and runs after all three lookups succeed.
            return new DualInputLayout((LinearLayout) rootView, firstInput, secondInput, hintText);
        }
        // If firstInput resolves but secondInput does not, id is ViewIds2.secondInput and the
        // exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
