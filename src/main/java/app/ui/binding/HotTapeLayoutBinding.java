/*
 * Binds the three child views of the downloaded-recordings layout and fails at once if any of them
 * is absent. The inflate methods create the view and pass it to bind. bind looks up each view and
 * only then builds the immutable binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

/**
 * Holds the views of the downloaded-recordings page (LayoutIds.hotTapeLayout): its title bar, the
 * recordings list and the clear-all button.
 */
public final class HotTapeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView btnClearAll;

  private HotTapeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TitleView titleBar,
      @NonNull ListView listView, @NonNull TextView btnClearAll) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.listView = listView;
    this.btnClearAll = btnClearAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotTapeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotTapeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached. The optional addView below does
    // that, and it needs a parent that is not null.
    View root = inflater.inflate(LayoutIds.hotTapeLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotTapeLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up. After a break it therefore names the one
    // that was not found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path
    // below.
    missingId: {
      id = ViewIds2.hotTapeTitle;
      TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = ViewIds2.hotTapeList;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      id = ViewIds2.hotTapeClearAll;
      TextView btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }
      // Reached only when all three lookups succeeded. The cast throws ClassCastException unless
      // the root is a LinearLayout.
      return new HotTapeLayoutBinding((LinearLayout) rootView, titleBar, listView, btnClearAll);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
