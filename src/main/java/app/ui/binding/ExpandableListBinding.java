/*
 * Binds a screen layout that has a LinearLayout root, an ExpandableListView, an inner LinearLayout
 * and a title bar. inflate creates the view and passes it to bind; bind finds the three children
 * by id. If all three are present, bind returns a holder whose fields point at them. If any is
 * absent, it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class ExpandableListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Holds the same view as root, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ExpandableListView expandableList;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TitleView titleView;

    private ExpandableListBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull ExpandableListView expandableList, @NonNull LinearLayout contentLayout,
            @NonNull TitleView titleView) {
        this.root = root;
        this.container = container;
        this.expandableList = expandableList;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here. The view is added to it below, and only when
        // attachToParent is true, which needs parent to be non-null.
        View root = inflater.inflate(LayoutIds.expandableList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup sets id first, so a break leaves the failing id in place for the message
            // built after the block.
            id = ViewIds2.expandableList;
            ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
            if (expandableList == null) {
                break missingId;
            }

            // The field named contentLayout is filled from the id ViewIds2.mainLayout.
            id = ViewIds2.mainLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds2.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null. The root is cast to
            // LinearLayout for both root and container.
            return new ExpandableListBinding((LinearLayout) rootView, (LinearLayout) rootView, expandableList,
                    contentLayout, titleView);
        }
        // Runs only after a break. It turns the stored id into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
