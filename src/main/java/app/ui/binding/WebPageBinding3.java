/*
 * Binds the web_page layout to typed fields. inflate builds the tree, and bind finds the title and
 * the web view by id, throwing at the first one missing. It then wraps them with the root, which
 * it casts to LinearLayout.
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

public final class WebPageBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleView nativeExpressContainer2;

  @NonNull
  public final WebView webview;

  /**
   * Called only from bind after both lookups succeed.
   */
  private WebPageBinding3(@NonNull LinearLayout rootView,
      @NonNull TitleView nativeExpressContainer2, @NonNull WebView webview) {
    this.rootView = rootView;
    this.nativeExpressContainer2 = nativeExpressContainer2;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * nativeExpressContainer2 holds the view with id webTitle. Throws NullPointerException naming
   * webTitle or webView, whichever is missing first, in that order.
   */
  @NonNull
  public static WebPageBinding3 bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds2.webTitle;
      TitleView nativeExpressContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (nativeExpressContainer2 == null) {
        break missingId;
      }

      id = ViewIds2.webView;
      // The generic result is cast to WebView; a child with this id of another class throws
      // ClassCastException.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups.
      return new WebPageBinding3((LinearLayout) rootView, nativeExpressContainer2, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WebPageBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root layout params from parent; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
