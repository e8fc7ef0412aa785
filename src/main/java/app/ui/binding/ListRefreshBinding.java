/*
 * Binds a list screen layout whose root is a LinearLayout, holding a ListView, a
 * SmartRefreshLayout and a title bar. inflate creates the view from LayoutIds.listRefresh and
 * passes it to bind. bind finds the three children by id in a fixed order. It returns a holder
 * only when none is missing, and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ListRefreshBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ListView listView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitleView titleView;

    private ListRefreshBinding(@NonNull LinearLayout root, @NonNull ListView listView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleView titleView) {
        this.root = root;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the caller must add the returned root to a view
        // tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params without the view being attached. The add step below needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.listRefresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRefreshBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Setting id before each lookup keeps the failing id available after a break out of
            // the block.
            id = ViewIds2.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ViewIds2.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Unlike the other title lookups, this one uses ViewIds2.listTitle.
            id = ViewIds2.listTitle;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when listView, refreshLayout and titleView were all found. A root that
            // is not a LinearLayout fails the cast.
            return new ListRefreshBinding((LinearLayout) rootView, listView, refreshLayout, titleView);
        }
        // The numeric id left by the failed lookup is turned into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
