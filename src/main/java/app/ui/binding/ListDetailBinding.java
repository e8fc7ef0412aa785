/*
 * Binds the views of the list_detail layout to typed final fields so callers can reach them
 * without their own lookups. inflate builds the view tree and hands its root to bind. bind
 * searches below the root for each required child by id, throws NullPointerException naming the
 * first one not found, and otherwise passes every view to the private constructor. The root must
 * be a LinearLayout, because bind casts it to that type for both the root field and
 * nativeExpressContainer1.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class ListDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton leftLayoutHt1;

  @NonNull
  public final LinearLayout leftLayoutHt2;

  @NonNull
  public final TextView leftLayoutHt3;

  /**
   * Holds the child whose id is detailListView.
   */
  @NonNull
  public final ListView listView;

  /**
   * Not looked up by id: bind stores the root here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout nativeExpressContainer1;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TitleView titleParent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleTextFex5;

  @NonNull
  public final TextView titleTextFex6;

  @NonNull
  public final TextView titleTextFex7;

  @NonNull
  public final TextView titleTextFex8;

  /**
   * Called only from bind, once every lookup has returned non-null, so each field refers to a view
   * in the bound tree.
   */
  private ListDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton leftLayoutHt1,
      @NonNull LinearLayout leftLayoutHt2, @NonNull TextView leftLayoutHt3,
      @NonNull ListView listView, @NonNull LinearLayout nativeExpressContainer1,
      @NonNull TextView statusText, @NonNull TitleView titleParent,
      @NonNull TextView titleText, @NonNull TextView titleTextFex5,
      @NonNull TextView titleTextFex6, @NonNull TextView titleTextFex7,
      @NonNull TextView titleTextFex8) {
    this.rootView = rootView;
    this.leftLayoutHt1 = leftLayoutHt1;
    this.leftLayoutHt2 = leftLayoutHt2;
    this.leftLayoutHt3 = leftLayoutHt3;
    this.listView = listView;
    this.nativeExpressContainer1 = nativeExpressContainer1;
    this.statusText = statusText;
    this.titleParent = titleParent;
    this.titleText = titleText;
    this.titleTextFex5 = titleTextFex5;
    this.titleTextFex6 = titleTextFex6;
    this.titleTextFex7 = titleTextFex7;
    this.titleTextFex8 = titleTextFex8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was not found.
    int id;
    // Lookups run in this order, not in field order. If both statusText and titleText are absent,
    // the block exits at statusText and the message names it, because titleText is never searched.
    missingId: {
      id = ViewIds2.left_layout_ht3;
      // findChildViewById is generic, so the assignment casts the result; a child with this id
      // that is not a TextView throws ClassCastException here.
      TextView leftLayoutHt3 = ViewBindings.findChildViewById(rootView, id);
      if (leftLayoutHt3 == null) {
        break missingId;
      }

      id = ViewIds2.left_layout_ht1;
      ImageButton leftLayoutHt1 = ViewBindings.findChildViewById(rootView, id);
      if (leftLayoutHt1 == null) {
        break missingId;
      }

      id = ViewIds2.detailListView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds2.left_layout_ht2;
      LinearLayout leftLayoutHt2 = ViewBindings.findChildViewById(rootView, id);
      if (leftLayoutHt2 == null) {
        break missingId;
      }

      // The root itself is cast, not searched for; a root that is not a LinearLayout throws
      // ClassCastException here, before statusText is looked up.
      LinearLayout nativeExpressContainer1 = (LinearLayout) rootView;

      id = ViewIds2.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds2.titleParent;
      TitleView titleParent = ViewBindings.findChildViewById(rootView, id);
      if (titleParent == null) {
        break missingId;
      }

      id = ViewIds2.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.title_text_fex5;
      TextView titleTextFex5 = ViewBindings.findChildViewById(rootView, id);
      if (titleTextFex5 == null) {
        break missingId;
      }

      id = ViewIds2.title_text_fex6;
      TextView titleTextFex6 = ViewBindings.findChildViewById(rootView, id);
      if (titleTextFex6 == null) {
        break missingId;
      }

      id = ViewIds2.title_text_fex7;
      TextView titleTextFex7 = ViewBindings.findChildViewById(rootView, id);
      if (titleTextFex7 == null) {
        break missingId;
      }

      id = ViewIds2.title_text_fex8;
      TextView titleTextFex8 = ViewBindings.findChildViewById(rootView, id);
      if (titleTextFex8 == null) {
        break missingId;
      }

      return new ListDetailBinding((LinearLayout) rootView, leftLayoutHt1, leftLayoutHt2,
          leftLayoutHt3, listView, nativeExpressContainer1, statusText, titleParent, titleText,
          titleTextFex5, titleTextFex6, titleTextFex7, titleTextFex8);
    }
    // Reached only through a break; getResourceName turns the id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; the addView below does the attaching. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, root has already been added to parent when attachToParent was true.
    return bind(root);
  }
}
