/*
 * Binds the viewPagerPage layout, a LinearLayout root that holds an image, a ViewPager and two
 * texts found by id. inflate builds the tree and passes the root to bind. bind checks each child
 * and either builds the binding or throws, naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.res.LayoutIds;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPagerPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private ViewPagerPageBinding(@NonNull LinearLayout root, @NonNull ImageView imageOne,
      @NonNull LinearLayout layoutOne, @NonNull ViewPager pager, @NonNull TextView textOne,
      @NonNull TextView textTwo) {
    this.root = root;
    this.imageOne = imageOne;
    this.layoutOne = layoutOne;
    this.pager = pager;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPagerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container LayoutParams, so the
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.viewPagerPage, parent, false);
    // parent must be non-null when this is true, and the root stays added to it even if bind then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerPageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds2.pagerImage;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // layoutOne is the root itself rather than a looked-up child, so it is the same object that
      // getRoot() returns. Because this cast follows the image lookup, a missing pagerImage is
      // reported before a root of the wrong type is detected.
      LinearLayout layoutOne = (LinearLayout) rootView;

      // This layout finds its pager under the viewPager id, whereas PagerWithTabsBinding uses
      // tabsViewPager.
      id = ViewIds2.viewPager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ViewIds2.pagerTextOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds2.pagerTextTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      return new ViewPagerPageBinding((LinearLayout) rootView, imageOne, layoutOne, pager, textOne,
          textTwo);
    }
    // Reached only through a break; id then holds one of the three looked-up ids that was not
    // found, and it is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
