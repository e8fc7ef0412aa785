/*
 * Binds the views of the search_list layout to typed final fields. inflate builds the tree from
 * the layout and passes its root to bind. bind looks up each child by id in its own order, which
 * differs from the field order, and stops at the first one that is missing with a
 * NullPointerException that names it. Otherwise it builds the binding, casting the root to
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SearchListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView contentHt;

  /**
   * Must be the refresh layout class named by the import; a child of another class with id
   * refreshLayout throws ClassCastException in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TitleView nativeExpressContainer2;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind with every lookup non-null.
   */
  private SearchListBinding2(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull RelativeLayout content, @NonNull TextView contentHt,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ListView listView,
      @NonNull TitleView nativeExpressContainer2, @NonNull EditText searchInput,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.contentHt = contentHt;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
    this.nativeExpressContainer2 = nativeExpressContainer2;
    this.searchInput = searchInput;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding2 bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was not found.
    int id;
    // The search starts with searchInput, not with cancel as the fields do. For example, with both
    // cancel and contentHt absent, the message names cancel, and contentHt is never searched.
    missingId: {
      id = ViewIds2.searchInput;
      // The generic lookup is cast to EditText, so a child with this id of another class throws
      // ClassCastException.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds2.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewIds2.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds2.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds2.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds2.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds2.nativeExpressContainer2;
      TitleView nativeExpressContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (nativeExpressContainer2 == null) {
        break missingId;
      }

      id = ViewIds2.contentHt;
      TextView contentHt = ViewBindings.findChildViewById(rootView, id);
      if (contentHt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all children
      // are found.
      return new SearchListBinding2((LinearLayout) rootView, cancel, content, contentHt,
          refreshLayout, listView, nativeExpressContainer2, searchInput, title);
    }
    // Only a break reaches this line; the id left from the failed lookup becomes a full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives root layout params from parent;
    // addView attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
