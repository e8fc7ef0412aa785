/*
 * Wraps a layout whose only bound view is its LinearLayout root: inflate builds
 * LayoutIds.linearRoot, optionally adds it to parent and calls bind, which does no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class LinearRootBinding implements ViewBinding {
    private final LinearLayout root;

    private LinearRootBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static LinearRootBinding bind(@NonNull View view) {
        // Explicit check because @NonNull is not enforced at run time; the message names rootView,
        // not this parameter's name.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new LinearRootBinding((LinearLayout) view);
    }

    public static LinearRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearRootBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.linearRoot, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
