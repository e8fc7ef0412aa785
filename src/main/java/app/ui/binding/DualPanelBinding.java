/*
 * Binds a two-panel layout with a LinearLayout root to its left and right RelativeLayout panels
 * and a title view. inflate creates the layout without attaching it during inflation and may add
 * it to a parent. It then passes the root to bind, which resolves the three children by id and
 * throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class DualPanelBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Field names differ from the ids: leftPanel comes from ViewIds2.primaryPanel, rightPanel from
     * secondaryPanel and titleView from panelTitle.
     */
    public final RelativeLayout leftPanel;

    public final RelativeLayout rightPanel;

    public final TitleView titleView;

    private DualPanelBinding(
            @NonNull LinearLayout root,
            @NonNull RelativeLayout leftPanel,
            @NonNull RelativeLayout rightPanel,
            @NonNull TitleView titleView) {
        this.root = root;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DualPanelBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so a failure names the first missing view,
        // checked in the order leftPanel, rightPanel, titleView.
        int id;
        missingId: {
            id = ViewIds2.primaryPanel;
            RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = ViewIds2.secondaryPanel;
            RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = ViewIds2.panelTitle;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only after all three lookups succeed; a root of
            // another type throws ClassCastException here.
            return new DualPanelBinding(
                (LinearLayout) rootView,
                leftPanel,
                rightPanel,
                titleView);
        }
        // Reached only through a break, with id still holding the lookup that failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DualPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind gets the layout root, with parent only
        // supplying layout params. Attaching with a null parent throws at addView.
        View root = inflater.inflate(LayoutIds.dualPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
