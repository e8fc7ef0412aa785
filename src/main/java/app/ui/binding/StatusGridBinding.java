/*
 * Binds the LayoutIds.statusGrid layout: four RelativeLayout rows, a title view and four labels
 * under a LinearLayout root. inflate inflates the layout, optionally adds it to a parent and
 * passes the result to bind, which can also be called on an existing tree. bind resolves the nine
 * children in field order and either returns an instance with every field non-null or throws
 * NullPointerException naming the first id it could not find.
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

public final class StatusGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * From ViewIds.gridFirstLayout; the second to fourth rows come from the matching grid layouts,
   * in order.
   */
  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final RelativeLayout thirdRow;

  @NonNull
  public final RelativeLayout fourthRow;

  /**
   * Bound to ViewIds.gridTitleView rather than the ViewIds.titleView id used by some other
   * bindings.
   */
  @NonNull
  public final TitleView titleView;

  /**
   * From ViewIds.txtLeftBottom; labelTwo, labelThree and labelFour come from txtRightBottom,
   * txtRightTop and txtSpan respectively.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  /**
   * Private; only bind creates instances, passing views it has already checked for null, stored by
   * position into the fields.
   */
  private StatusGridBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout firstRow,
      @NonNull RelativeLayout secondRow, @NonNull RelativeLayout thirdRow,
      @NonNull RelativeLayout fourthRow,
      @NonNull TitleView titleView, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.titleView = titleView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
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
    // attachToRoot stays false so the layout root is returned instead of the parent; any parent
    // only supplies layout params.
    View root = inflater.inflate(LayoutIds.statusGrid, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing child throws with the root already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static StatusGridBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
          // No cast comes first here, so the root's class is not checked until construction.
          RelativeLayout firstRow;
          // id holds the lookup in progress; if the title view is missing, the four rows are found
          // first and id is ViewIds.gridTitleView at the throw.
          id = ViewIds.gridFirstLayout;
          // Assignment casts the generic result, so a view with this id that is not a
          // RelativeLayout raises ClassCastException rather than counting as missing.
          firstRow = ViewBindings.findChildViewById(rootView, id);
        if (firstRow == null) {
          break missingId;
        }

          RelativeLayout secondRow;
          id = ViewIds.gridSecondLayout;
          secondRow = ViewBindings.findChildViewById(rootView, id);
        if (secondRow == null) {
          break missingId;
        }

          RelativeLayout thirdRow;
          id = ViewIds.gridThirdLayout;
          thirdRow = ViewBindings.findChildViewById(rootView, id);
        if (thirdRow == null) {
          break missingId;
        }

          RelativeLayout fourthRow;
          id = ViewIds.gridFourthLayout;
          fourthRow = ViewBindings.findChildViewById(rootView, id);
        if (fourthRow == null) {
          break missingId;
        }

          TitleView titleView;
          id = ViewIds.gridTitleView;
          titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

          TextView labelOne;
          id = ViewIds.txtLeftBottom;
          labelOne = ViewBindings.findChildViewById(rootView, id);
        if (labelOne == null) {
          break missingId;
        }

          TextView labelTwo;
          id = ViewIds.txtRightBottom;
          labelTwo = ViewBindings.findChildViewById(rootView, id);
        if (labelTwo == null) {
          break missingId;
        }

          TextView labelThree;
          id = ViewIds.txtRightTop;
          labelThree = ViewBindings.findChildViewById(rootView, id);
        if (labelThree == null) {
          break missingId;
        }

          TextView labelFour;
          id = ViewIds.txtSpan;
          labelFour = ViewBindings.findChildViewById(rootView, id);
        if (labelFour == null) {
          break missingId;
        }

        // The (LinearLayout) cast throws ClassCastException if the root is another view type, even
        // after all nine children were found.
        return new StatusGridBinding((LinearLayout) rootView, firstRow, secondRow, thirdRow,
            fourthRow, titleView, labelOne, labelTwo, labelThree, labelFour);
    }
    // getResourceName yields the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
