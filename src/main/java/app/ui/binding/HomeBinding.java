/*
 * Wraps the views of the LayoutIds.home layout in final, typed fields so callers reach them
 * without their own id lookups. The inflate overloads build the tree from that layout and pass its
 * root to bind. bind requires the root to be a LinearLayout, finds each child by its ViewIds2 id
 * in a fixed order and hands them all to the private constructor. If a child is absent, bind stops
 * at the first one and throws a NullPointerException naming that resource instead of returning a
 * partly filled binding. A binding can therefore only come from bind or inflate, and its fields
 * are fixed once built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class HomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final ScrollView scrollView;
    // same view as the root layout
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * There are five item rows but only four icons: item5 has no icon field, and nothing here
     * checks that an icon sits inside its item.
     */
    @NonNull
    public final RelativeLayout item1;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final RelativeLayout item2;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final RelativeLayout item3;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final RelativeLayout item4;
    @NonNull
    public final ImageView icon4;
    @NonNull
    public final RelativeLayout item5;

    /**
     * Arguments are matched by position, and several share a type, so swapping two ImageView or
     * RelativeLayout arguments at the call still compiles but binds the wrong views.
     */
    private HomeBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull ImageView icon1,
            @NonNull ImageView icon2,
            @NonNull ImageView icon3,
            @NonNull ImageView icon4,
            @NonNull RelativeLayout item1,
            @NonNull RelativeLayout item2,
            @NonNull RelativeLayout item3,
            @NonNull RelativeLayout item4,
            @NonNull RelativeLayout item5,
            @NonNull ScrollView scrollView,
            @NonNull TitleView titleView
    ) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.scrollView = scrollView;
        this.titleView = titleView;
    }

    public static HomeBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // rather than with the missing-view message.
        LinearLayout root = (LinearLayout) rootView;

        // Every child view is required; the first one missing is named in the exception.
        int id;
        // id holds the id of the lookup in progress, so a break leaves it set to the view that was
        // not found. The block is left normally only through the return, so reaching the code
        // after it always means a missing view.
        missingId: {
            // Icons are looked up first, then items, then scrollView and titleView. If both icon2
            // and item5 are absent, only icon2's name is reported.
            id = ViewIds2.iconOne;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) break missingId;

            id = ViewIds2.iconTwo;
            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) break missingId;

            id = ViewIds2.iconThree;
            ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) break missingId;

            id = ViewIds2.iconFour;
            ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) break missingId;

            id = ViewIds2.itemOne;
            RelativeLayout item1 = ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) break missingId;

            id = ViewIds2.itemTwo;
            RelativeLayout item2 = ViewBindings.findChildViewById(rootView, id);
            if (item2 == null) break missingId;

            id = ViewIds2.itemThree;
            RelativeLayout item3 = ViewBindings.findChildViewById(rootView, id);
            if (item3 == null) break missingId;

            id = ViewIds2.itemFour;
            RelativeLayout item4 = ViewBindings.findChildViewById(rootView, id);
            if (item4 == null) break missingId;

            id = ViewIds2.itemFive;
            RelativeLayout item5 = ViewBindings.findChildViewById(rootView, id);
            if (item5 == null) break missingId;

            id = ViewIds2.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;

            id = ViewIds2.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) break missingId;

            // root fills both rootView and contentLayout, because the content layout is not looked
            // up by id.
            return new HomeBinding(
                    root,
                    root,
                    icon1,
                    icon2,
                    icon3,
                    icon4,
                    item1,
                    item2,
                    item3,
                    item4,
                    item5,
                    scrollView,
                    titleView
            );
        }
        // getResourceName turns the int id into its "package:type/entry" form, so the message
        // names the view as declared in resources rather than as a bare number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater size the root for that parent
        // without adding it. The root view itself is returned, which bind needs for its cast.
        View root = inflater.inflate(LayoutIds.home, parent, false);
        // A true attachToParent needs a non-null parent. The root is added before bind runs, so a
        // missing child still throws after the root is already in parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same object as contentLayout.
        return rootLayout;
    }
}
