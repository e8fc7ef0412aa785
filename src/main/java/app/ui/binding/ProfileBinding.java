/*
 * Binds the profile layout's LinearLayout root to seven child views: two ImageViews, two
 * RelativeLayouts, a TitleView and two TextViews. inflate builds the tree from LayoutIds.profile
 * and passes the root to bind. bind finds each child in a fixed order and either returns an
 * immutable binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  /**
   * Holds the view with id profileFirstLayout; the field name and the id do not match.
   */
  @NonNull
  public final RelativeLayout payButton;

  /**
   * Holds the view with id profileSecondLayout.
   */
  @NonNull
  public final RelativeLayout servicePayButton;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Found by ViewIds2.titleView, the same id RefreshListBinding3 looks up in its own layout.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private ProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIcon,
      @NonNull RelativeLayout payButton, @NonNull RelativeLayout servicePayButton,
      @NonNull ImageView rightIcon, @NonNull TitleView titleView, @NonNull TextView textOne,
      @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.payButton = payButton;
    this.servicePayButton = servicePayButton;
    this.rightIcon = rightIcon;
    this.titleView = titleView;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout root, which
    // bind requires, while still letting the parent supply layout parameters.
    View root = inflater.inflate(LayoutIds.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds2.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds2.profileFirstLayout;
      RelativeLayout payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = ViewIds2.profileSecondLayout;
      RelativeLayout servicePayButton = ViewBindings.findChildViewById(rootView, id);
      if (servicePayButton == null) {
        break missingId;
      }

      id = ViewIds2.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // If leftIcon and both layouts exist but rightIcon is absent, the block is left with id set
      // to rightIcon, and the titleView and text lookups do not run.
      id = ViewIds2.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds2.profileTextOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds2.profileTextTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      return new ProfileBinding((LinearLayout) rootView, leftIcon, payButton, servicePayButton,
          rightIcon, titleView, textOne, textTwo);
    }
    // id holds the last id tried, which is the one that returned null, because each assignment
    // comes right before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
