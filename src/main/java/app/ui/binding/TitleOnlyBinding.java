/*
 * Binds a layout with a LinearLayout root and one required title view. inflate creates the layout,
 * optionally adds it to a parent and hands it to bind, which throws naming the title's id if it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class TitleOnlyBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Filled from the view under ViewIds2.pageTitle.
     */
    public final TitleView titleView;

    private TitleOnlyBinding(
            @NonNull LinearLayout root,
            @NonNull TitleView pageTitle) {
        this.root = root;
        this.titleView = pageTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TitleOnlyBinding bind(@NonNull View rootView) {
        // There is only one lookup, so on failure id always names ViewIds2.pageTitle.
        int id;
        missingId: {
            id = ViewIds2.pageTitle;
            TitleView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; otherwise this cast throws ClassCastException after
            // the title was found.
            return new TitleOnlyBinding(
                (LinearLayout) rootView,
                pageTitle);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static TitleOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so bind gets the layout root; attaching with a null
        // parent throws at addView.
        View root = inflater.inflate(LayoutIds.titleOnly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
