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

/**
 * Typed references to the children of the itemSettings layout. Instances come only from inflate or
 * bind, so every field is non-null.
 */
public final class ItemSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView txtAtTop;

  @NonNull
  public final TextView txtAtTopLeft;

  @NonNull
  public final TextView txtTitleLeft;

  private ItemSettingsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout, @NonNull RelativeLayout thirdLayout,
      @NonNull TitleView titleView, @NonNull TextView txtAtTop, @NonNull TextView txtAtTopLeft,
      @NonNull TextView txtTitleLeft) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.titleView = titleView;
    this.txtAtTop = txtAtTop;
    this.txtAtTopLeft = txtAtTopLeft;
    this.txtTitleLeft = txtTitleLeft;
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
    // The parent supplies layout parameters for the root, but attaching is done separately below.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.itemSettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to the ID just tried, so the throw below names
    // that view. The order of lookups decides which view is reported.
    missingId: {
          RelativeLayout firstLayout;
          // The IDs carry a settings prefix, so a failure names settingsFirstLayout rather than
          // the field name.
          id = ViewIds.settingsFirstLayout;
          firstLayout = ViewBindings.findChildViewById(rootView, id);
        if (firstLayout == null) {
          break missingId;
        }

          RelativeLayout secondLayout;
          id = ViewIds.settingsSecondLayout;
          secondLayout = ViewBindings.findChildViewById(rootView, id);
        if (secondLayout == null) {
          break missingId;
        }

          RelativeLayout thirdLayout;
          id = ViewIds.settingsThirdLayout;
          thirdLayout = ViewBindings.findChildViewById(rootView, id);
        if (thirdLayout == null) {
          break missingId;
        }

          TitleView titleView;
          id = ViewIds.settingsTitleView;
          titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

          TextView txtAtTop;
          id = ViewIds.txtAtTop;
          txtAtTop = ViewBindings.findChildViewById(rootView, id);
        if (txtAtTop == null) {
          break missingId;
        }

          TextView txtAtTopLeft;
          id = ViewIds.txtAtTopLeft;
          txtAtTopLeft = ViewBindings.findChildViewById(rootView, id);
        if (txtAtTopLeft == null) {
          break missingId;
        }

          TextView txtTitleLeft;
          id = ViewIds.txtTitleLeft;
          txtTitleLeft = ViewBindings.findChildViewById(rootView, id);
        if (txtTitleLeft == null) {
          break missingId;
        }

        // A root that is not a LinearLayout fails here with ClassCastException. This happens only
        // after all seven children were found.
        return new ItemSettingsBinding((LinearLayout) rootView, firstLayout, secondLayout, thirdLayout, titleView,
            txtAtTop, txtAtTopLeft, txtTitleLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
