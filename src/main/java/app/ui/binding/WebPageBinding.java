/*
 * Binds a web page layout with a LinearLayout root to a content LinearLayout, a title view and a
 * WebView. inflate creates the layout and passes it to bind, which resolves the three children by
 * id and throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class WebPageBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Field names differ from the ids: contentLayout comes from ViewIds2.webLayout and titleView
     * from webTitle, while webView keeps its id's name.
     */
    public final LinearLayout contentLayout;

    public final TitleView titleView;

    public final WebView webView;

    private WebPageBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout contentLayout,
            @NonNull TitleView titleView,
            @NonNull WebView webView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        // Names the current lookup, so the exception reports the first missing view among
        // contentLayout, titleView and webView, checked in that order.
        int id;
        missingId: {
            id = ViewIds2.webLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds2.webTitle;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds2.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only after all three lookups succeed; a root of
            // another type throws ClassCastException here.
            return new WebPageBinding(
                (LinearLayout) rootView,
                contentLayout,
                titleView,
                webView);
        }
        // getResourceName turns the failing id into its package:type/name string for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind gets the layout root; parent only supplies layout
        // params.
        View root = inflater.inflate(LayoutIds.webPage, parent, false);
        if (attachToParent) {
            // Requires a non-null parent. The view is added before bind and stays attached if bind
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
