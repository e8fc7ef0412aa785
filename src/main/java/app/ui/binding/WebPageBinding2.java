/*
 * Binds a web page layout to three typed views: inflate builds LayoutIds.webPage, optionally adds
 * it to a parent and calls bind, which looks up a header LinearLayout, a TitleView and a WebView
 * in that order. The holder is built only when all three are found; otherwise a
 * NullPointerException names the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class WebPageBinding2 implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout header;
    public final TitleView title;
    public final WebView webView;

    private WebPageBinding2(LinearLayout root, LinearLayout header, TitleView title, WebView webView) {
        this.root = root;
        this.header = header;
        this.title = title;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static WebPageBinding2 bind(@NonNull View rootView) {
        // The header field is filled from webLayout and the TitleView from webTitle.
        int id = ViewIds2.webLayout;
        LinearLayout header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = ViewIds2.webTitle;
            TitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ViewIds2.webView;
                WebView webView = ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    return new WebPageBinding2((LinearLayout) rootView, header, title, webView);
                }
            }
        }
        // Example: if header and title are found but webView is not, id equals ViewIds2.webView
        // here, so the message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.webPage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
