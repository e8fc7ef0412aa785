/*
 * Binds a layout made of a title bar, a SmartRefreshLayout and a RecyclerView to typed final
 * fields. inflate builds LayoutIds.refreshList2 and passes its root to bind. bind looks up the
 * three children in constructor order, each only after the previous one is found, and throws a
 * NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavovel.baidumap.ui.view.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds2;

public final class RefreshListBinding2 implements ViewBinding {
    private final LinearLayout root;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TitleView titleView;

    private RefreshListBinding2(LinearLayout root, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
                               TitleView titleView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static RefreshListBinding2 bind(View view) {
        RecyclerView recyclerView;
        SmartRefreshLayout refreshLayout;
        TitleView titleView;
        int i = ViewIds2.refreshList2RecyclerView;
        recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            // Unlike the other two IDs, refreshLayout has no layout prefix. If recyclerView is
            // found but this lookup fails, i becomes i2 and the message names refreshLayout.
            int i2 = ViewIds2.refreshLayout;
            refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, i2);
            if (refreshLayout != null) {
                int i3 = ViewIds2.refreshList2TitleView;
                titleView = (TitleView) ViewBindings.findChildViewById(view, i3);
                if (titleView != null) {
                    // The view passed in must be a LinearLayout, and this cast checks it only
                    // after all three children are found.
                    return new RefreshListBinding2((LinearLayout) view, recyclerView, refreshLayout, titleView);
                }
                i = i3;
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RefreshListBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RefreshListBinding2 inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root, not parent. Adding
        // happens below when requested, and parent must then be non-null.
        View root = layoutInflater.inflate(LayoutIds.refreshList2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
