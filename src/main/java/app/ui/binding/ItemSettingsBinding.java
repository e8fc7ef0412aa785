/*
 * Binds the LayoutIds.itemSettings layout: three RelativeLayout rows, a title view and three
 * labels, all found by id under a LinearLayout root. inflate inflates the layout, optionally adds
 * it to a parent and delegates to bind. bind resolves the seven children in a fixed order and
 * builds an instance only when all of them exist; otherwise it throws NullPointerException naming
 * the first missing id. Unlike ContactFormBinding, it keeps no body field, so the root is
 * reachable only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.quavovel.baidumap.ui.view.TitleView;

public final class ItemSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to ViewIds.settingsFirstLayout; middleRow and bottomRow follow with the second and third
   * settings layouts.
   */
  @NonNull
  public final RelativeLayout topRow;

  @NonNull
  public final RelativeLayout middleRow;

  @NonNull
  public final RelativeLayout bottomRow;

  /**
   * Bound to ViewIds.settingsTitleView, not to the ViewIds.titleView id used by some other
   * bindings.
   */
  @NonNull
  public final TitleView titleView;

  /**
   * Bound to ViewIds.txtAtTop, while secondLabel comes from txtAtTopLeft and thirdLabel from
   * txtTitleLeft; the field names follow lookup order.
   */
  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Private; only bind constructs instances, passing views already checked for null in field
   * order.
   */
  private ItemSettingsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout topRow,
      @NonNull RelativeLayout middleRow, @NonNull RelativeLayout bottomRow,
      @NonNull TitleView titleView, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel) {
    this.rootView = rootView;
    this.topRow = topRow;
    this.middleRow = middleRow;
    this.bottomRow = bottomRow;
    this.titleView = titleView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; a given
    // parent only supplies layout params until the addView below.
    View root = inflater.inflate(LayoutIds.itemSettings, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
          // No cast precedes the lookups here, so the root's class is checked only at
          // construction, after every child has been found.
          RelativeLayout topRow;
          // id tracks the current lookup so the code after the block can name it; for example, a
          // missing bottom row leaves id at ViewIds.settingsThirdLayout.
          id = ViewIds.settingsFirstLayout;
          // A view with this id that is not a RelativeLayout throws ClassCastException on
          // assignment instead of counting as missing.
          topRow = ViewBindings.findChildViewById(rootView, id);
        if (topRow == null) {
          break missingId;
        }

          RelativeLayout middleRow;
          id = ViewIds.settingsSecondLayout;
          middleRow = ViewBindings.findChildViewById(rootView, id);
        if (middleRow == null) {
          break missingId;
        }

          RelativeLayout bottomRow;
          id = ViewIds.settingsThirdLayout;
          bottomRow = ViewBindings.findChildViewById(rootView, id);
        if (bottomRow == null) {
          break missingId;
        }

          TitleView titleView;
          id = ViewIds.settingsTitleView;
          titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

          TextView firstLabel;
          id = ViewIds.txtAtTop;
          firstLabel = ViewBindings.findChildViewById(rootView, id);
        if (firstLabel == null) {
          break missingId;
        }

          TextView secondLabel;
          id = ViewIds.txtAtTopLeft;
          secondLabel = ViewBindings.findChildViewById(rootView, id);
        if (secondLabel == null) {
          break missingId;
        }

          TextView thirdLabel;
          id = ViewIds.txtTitleLeft;
          thirdLabel = ViewBindings.findChildViewById(rootView, id);
        if (thirdLabel == null) {
          break missingId;
        }

        // The (LinearLayout) cast throws ClassCastException if the root is some other view type,
        // even when all seven children were found.
        return new ItemSettingsBinding((LinearLayout) rootView, topRow, middleRow, bottomRow, titleView,
            firstLabel, secondLabel, thirdLabel);
    }
    // The id is turned into its resource name so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
