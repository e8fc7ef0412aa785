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
 * Typed references to the children of the statusGrid layout: four RelativeLayouts, a TitleView and
 * four TextViews, all non-null once built.
 */
public final class StatusGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final RelativeLayout fourthLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView txtLeftBottom;

  @NonNull
  public final TextView txtRightBottom;

  @NonNull
  public final TextView txtRightTop;

  @NonNull
  public final TextView txtSpan;

  private StatusGridBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout, @NonNull RelativeLayout thirdLayout,
      @NonNull RelativeLayout fourthLayout,
      @NonNull TitleView titleView, @NonNull TextView txtLeftBottom,
      @NonNull TextView txtRightBottom, @NonNull TextView txtRightTop, @NonNull TextView txtSpan) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.titleView = titleView;
    this.txtLeftBottom = txtLeftBottom;
    this.txtRightBottom = txtRightBottom;
    this.txtRightTop = txtRightTop;
    this.txtSpan = txtSpan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept detached at inflation so bind gets the layout's own root. The parent is
    // used only for layout parameters until addView below.
    View root = inflater.inflate(LayoutIds.statusGrid, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusGridBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id set to the ID that failed. Nothing after the first
    // missing view is searched.
    missingId: {
          RelativeLayout firstLayout;
          // The IDs carry a grid prefix, so a failure names gridFirstLayout and so on, not the
          // field names. ItemSettingsBinding uses settings-prefixed IDs for its fields of the same
          // names.
          id = ViewIds.gridFirstLayout;
          firstLayout = ViewBindings.findChildViewById(rootView, id);
        if (firstLayout == null) {
          break missingId;
        }

          RelativeLayout secondLayout;
          id = ViewIds.gridSecondLayout;
          secondLayout = ViewBindings.findChildViewById(rootView, id);
        if (secondLayout == null) {
          break missingId;
        }

          RelativeLayout thirdLayout;
          id = ViewIds.gridThirdLayout;
          thirdLayout = ViewBindings.findChildViewById(rootView, id);
        if (thirdLayout == null) {
          break missingId;
        }

          RelativeLayout fourthLayout;
          id = ViewIds.gridFourthLayout;
          fourthLayout = ViewBindings.findChildViewById(rootView, id);
        if (fourthLayout == null) {
          break missingId;
        }

          TitleView titleView;
          id = ViewIds.gridTitleView;
          titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

          TextView txtLeftBottom;
          id = ViewIds.txtLeftBottom;
          txtLeftBottom = ViewBindings.findChildViewById(rootView, id);
        if (txtLeftBottom == null) {
          break missingId;
        }

          TextView txtRightBottom;
          id = ViewIds.txtRightBottom;
          txtRightBottom = ViewBindings.findChildViewById(rootView, id);
        if (txtRightBottom == null) {
          break missingId;
        }

          TextView txtRightTop;
          id = ViewIds.txtRightTop;
          txtRightTop = ViewBindings.findChildViewById(rootView, id);
        if (txtRightTop == null) {
          break missingId;
        }

          TextView txtSpan;
          id = ViewIds.txtSpan;
          txtSpan = ViewBindings.findChildViewById(rootView, id);
        if (txtSpan == null) {
          break missingId;
        }

        // Throws ClassCastException here if the layout root is not a LinearLayout.
        return new StatusGridBinding((LinearLayout) rootView, firstLayout, secondLayout, thirdLayout,
            fourthLayout, titleView, txtLeftBottom, txtRightBottom, txtRightTop, txtSpan);
    }
    // getResourceName throws Resources.NotFoundException instead when id is not defined in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
