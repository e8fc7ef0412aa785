/*
 * Binds a LinearLayout-rooted layout that holds a list view and a title view. The tree comes
 * either from inflating LayoutIds.listTitle or from an existing tree passed to bind.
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

import com.quavovel.baidumap.ui.view.TitleView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListTitleBinding implements ViewBinding{

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView list;

    @NonNull
    public final TitleView title;

    private ListTitleBinding(@NonNull LinearLayout rootView,
            @NonNull ListView list,
            @NonNull TitleView title) {
        this.rootView = rootView;
        this.list = list;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; attaching happens through addView when asked, and that
        // needs a non-null parent.
        View root = inflater.inflate(LayoutIds.listTitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListTitleBinding bind(@NonNull View rootView) {
        int id;
        // The list is checked before the title, so if both are missing the error names
        // ViewIds.listTitleList.
        missingId: {
            id = ViewIds.listTitleList;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ViewIds.listTitleTitle;
            TitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after both lookups, so a wrong root type shows up as
            // ClassCastException, not as a missing-view error.
            return new ListTitleBinding((LinearLayout) rootView, list, title);
        }
        // id still holds the ID that failed, and its resource name goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
