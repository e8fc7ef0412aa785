/*
 * Holds typed references to the views of an inflated title bar layout: a header RelativeLayout,
 * three text views and a TitleView, all under a LinearLayout root. The inflate methods build the
 * tree and pass it to bind, which resolves the five children in declaration order, throws on the
 * first one missing and only then constructs the binding. Instances are immutable holders whose
 * root is the view passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavovel.baidumap.ui.view.TitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

public final class TitleBarBinding implements ViewBinding {
    private final LinearLayout root;

    public final RelativeLayout headerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TitleView titleBar;
    public final TextView footerText;

    private TitleBarBinding(
            LinearLayout root,
            RelativeLayout headerLayout,
            TextView titleText,
            TextView subtitleText,
            TitleView titleBar,
            TextView footerText
    ) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.titleBar = titleBar;
        this.footerText = footerText;
    }

    /**
     * Each lookup must both find the ID and match the declared class. A missing view gives a
     * NullPointerException naming the resource, and a view of the wrong class gives
     * ClassCastException from the generic lookup.
     */
    public static TitleBarBinding bind(View view) {
        int viewId;

        viewId = ViewIds2.header_layout;
        RelativeLayout headerLayout = ViewBindings.findChildViewById(view, viewId);
        if (headerLayout == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.title_text;
        TextView titleText = ViewBindings.findChildViewById(view, viewId);
        if (titleText == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(view, viewId);
        if (subtitleText == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.title_bar;
        TitleView titleBar = ViewBindings.findChildViewById(view, viewId);
        if (titleBar == null) throw missingViewException(view, viewId);

        viewId = ViewIds2.footer_text;
        TextView footerText = ViewBindings.findChildViewById(view, viewId);
        if (footerText == null) throw missingViewException(view, viewId);

        // view must be a LinearLayout, or this cast throws after all five children were found.
        return new TitleBarBinding(
                (LinearLayout) view,
                headerLayout,
                titleText,
                subtitleText,
                titleBar,
                footerText
        );
    }

    public static TitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TitleBarBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is never told to attach, so it returns the inflated root for bind. The root
        // is added to parent by hand afterwards, which requires a non-null parent when
        // attachToParent is true.
        View view = inflater.inflate(LayoutIds.layout_title_bar, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The message uses the resource name, so getResourceName must know the ID or it throws
     * Resources.NotFoundException.
     */
    private static NullPointerException missingViewException(View view, int viewId) {
        String resourceName = view.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
