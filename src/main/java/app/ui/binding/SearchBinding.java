/*
 * Binds the search layout's LinearLayout root to fourteen fields. One is the root itself again as
 * contentLayout. The other thirteen are views found by id: two ImageButtons, a FlowLayout, an
 * EditText, a ListView, three LinearLayouts, a SmartRefreshLayout, an ImageView and three
 * TextViews. The inflate methods build the tree from LayoutIds.search and pass the root to bind.
 * bind checks the thirteen ids in a fixed order and builds an immutable binding only when all are
 * found; otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FlowLayout tagLayout;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final ImageButton clearButton;

  /**
   * Found by ViewIds2.refreshList rather than by an id named after this layout.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView iconView;

  /**
   * titleText and subtitleText hold the views with ids resultTitleText and resultSubtitleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  private SearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ImageButton backButton, @NonNull FlowLayout tagLayout,
      @NonNull EditText searchText, @NonNull ImageButton clearButton, @NonNull ListView listView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.tagLayout = tagLayout;
    this.searchText = searchText;
    this.clearButton = clearButton;
    this.listView = listView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.refreshLayout = refreshLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind casts. When
    // attachToParent is true, the view is added to the parent afterwards, so the parent must not
    // be null.
    View root = inflater.inflate(LayoutIds.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No lookup here: the root itself becomes contentLayout, so a root that is not a
      // LinearLayout fails with ClassCastException before any id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ViewIds2.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.tagLayout;
      FlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = ViewIds2.searchText;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = ViewIds2.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds2.refreshList;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The three LinearLayouts are checked in first, second, third order. If only
      // searchThirdLayout is absent, the message names it, since the two earlier lookups
      // succeeded.
      id = ViewIds2.searchFirstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ViewIds2.searchSecondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ViewIds2.searchThirdLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = ViewIds2.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds2.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds2.resultTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.resultSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new SearchBinding((LinearLayout) rootView, contentLayout, backButton, tagLayout,
          searchText, clearButton, listView, firstLayout, secondLayout, thirdLayout, refreshLayout,
          iconView, titleText, subtitleText, hintText);
    }
    // Converts the failing id to its resource name so the exception message shows a readable name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
