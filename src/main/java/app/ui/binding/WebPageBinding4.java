/*
 * Binds the webPage layout, a LinearLayout root holding a TitleView and a WebView that are found
 * by id. inflate builds the tree and passes the root to bind. bind looks up both children in turn
 * and either returns a binding or throws, naming the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavovel.baidumap.ui.view.TitleView;

import app.res.LayoutIds;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebPageBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final WebView webView;

  private WebPageBinding4(@NonNull LinearLayout root, @NonNull TitleView titleView,
      @NonNull WebView webView) {
    this.root = root;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebPageBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.webPage, parent, false);
    // parent must be non-null when this is true, and the root remains in parent even if bind then
    // fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding4 bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The title field is bound from id webTitle, not the titleView id that FormLayoutBinding
      // and PanelLayoutBinding use.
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

      // Reached only when both lookups have succeeded. A root that is not a LinearLayout fails
      // here with ClassCastException.
      return new WebPageBinding4((LinearLayout) rootView, titleView, webView);
    }
    // id holds whichever of webTitle or webView was not found, and it is converted to its resource
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
