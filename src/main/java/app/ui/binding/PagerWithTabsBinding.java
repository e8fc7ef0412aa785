/*
 * Binds the pagerWithTabs layout, a LinearLayout root holding an image, two text tabs and a
 * ViewPager that are found by id. inflate creates the tree and passes its root to bind. bind
 * checks each child in turn and either builds the binding or throws, naming the first id it did
 * not find.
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

public final class PagerWithTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView firstTab;

  @NonNull
  public final TextView secondTab;

  @NonNull
  public final ViewPager viewPager;

  private PagerWithTabsBinding(@NonNull LinearLayout root, @NonNull LinearLayout layoutOne,
      @NonNull ImageView backButton, @NonNull TextView firstTab, @NonNull TextView secondTab,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.layoutOne = layoutOne;
    this.backButton = backButton;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerWithTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerWithTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, is returned and handed to
    // bind.
    View root = inflater.inflate(LayoutIds.pagerWithTabs, parent, false);
    // parent must not be null when this is true. The root is added before bind runs, so it stays
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerWithTabsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // layoutOne is not looked up: it is the root itself, so layoutOne and getRoot() return the
      // same object. This cast runs before any lookup, so a root of another type fails with
      // ClassCastException before any missing child is reported.
      LinearLayout layoutOne = (LinearLayout) rootView;

      // Shares id pagerImage with ViewPagerPageBinding. The texts and the viewPager use ids of their
      // own.
      id = ViewIds2.pagerImage;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.tabsTextOne;
      TextView firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = ViewIds2.tabsTextTwo;
      TextView secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = ViewIds2.tabsViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // layoutOne comes before backButton here, unlike ViewPagerPageBinding, where the image comes
      // first.
      return new PagerWithTabsBinding((LinearLayout) rootView, layoutOne, backButton, firstTab, secondTab,
          viewPager);
    }
    // Reached only through a break, so id holds whichever of the four child ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
