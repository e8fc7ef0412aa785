/*
 * Gives typed access to a LinearLayout-rooted screen with a list view, a refresh layout, a title
 * view and a text label. inflate creates the tree from LayoutIds.refreshList and defers to bind.
 * bind looks up all four children by ID and returns a binding only when every one exists;
 * otherwise it throws an exception naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavovel.baidumap.ui.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RefreshListBinding implements ViewBinding{

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView list;

    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final TitleView title;

    @NonNull
    public final TextView textLabel;

    /**
     * Private; bind supplies only views it has already checked for null.
     */
    private RefreshListBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
            @NonNull SmartRefreshLayout refresh, @NonNull TitleView title,
            @NonNull TextView textLabel) {
        this.rootView = rootView;
        this.list = list;
        this.refresh = refresh;
        this.title = title;
        this.textLabel = textLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never left to the inflater; addView does it when asked, so a true flag
        // needs a non-null parent.
        View root = inflater.inflate(LayoutIds.refreshList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order is list, refresh layout, title, then label, and the first absent
            // one is named in the error. A tree lacking both the title and the label reports
            // ViewIds.refreshTitle.
            id = ViewIds.refreshListView;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ViewIds.refreshLayout;
            SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = ViewIds.refreshTitle;
            TitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.refreshTextLabel;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a root of another type
            // raises ClassCastException here.
            return new RefreshListBinding((LinearLayout) rootView, list, refresh, title, textLabel);
        }
        // The ID kept from the failed lookup is turned into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
