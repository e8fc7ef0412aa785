/*
 * Binds the LayoutIds.searchList layout: a search EditText, two ImageButtons, two LinearLayouts, a
 * RecyclerView, a SmartRefreshLayout and three TextViews under a LinearLayout root. inflate
 * inflates the layout, optionally attaches it and hands it to bind. bind looks up all ten children
 * in a fixed order, then either builds an instance with every field non-null or throws
 * NullPointerException naming the first id not found. Several field names differ from the ids they
 * come from, so the constructor's parameter order is what ties each field to its view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  /**
   * Holds the ImageButton found under ViewIds.imgCancel.
   */
  @NonNull
  public final ImageButton searchButton;

  /**
   * Holds the ImageButton found under ViewIds.imgOption.
   */
  @NonNull
  public final ImageButton filterButton;

  /**
   * From ViewIds.layBegin; footerLayout below comes from ViewIds.layEnd.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * From ViewIds.txtSpanCurrentAddress; labelOne is from txtSpanLeft and labelThree from
   * txtSpanRight, so the declaration order here does not match the label numbers.
   */
  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  /**
   * Each parameter is assigned by position: edFind to searchInput, imgCancel to searchButton,
   * txtSpanCurrentAddress to labelTwo and so on; reordering parameters without reordering the call
   * in bind would silently swap views of the same type.
   */
  private SearchListBinding(@NonNull LinearLayout rootView, @NonNull EditText edFind,
      @NonNull ImageButton imgCancel, @NonNull ImageButton imgOption,
      @NonNull LinearLayout layBegin, @NonNull LinearLayout layEnd,
      @NonNull RecyclerView recyclerViewFind, @NonNull SmartRefreshLayout refresh,
      @NonNull TextView txtSpanCurrentAddress, @NonNull TextView txtSpanLeft,
      @NonNull TextView txtSpanRight) {
    this.rootView = rootView;
    this.searchInput = edFind;
    this.searchButton = imgCancel;
    this.filterButton = imgOption;
    this.headerLayout = layBegin;
    this.footerLayout = layEnd;
    this.recyclerView = recyclerViewFind;
    this.refreshLayout = refresh;
    this.labelTwo = txtSpanCurrentAddress;
    this.labelOne = txtSpanLeft;
    this.labelThree = txtSpanRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; a parent, if given, only
    // supplies layout params until the explicit addView.
    View root = inflater.inflate(LayoutIds.searchList, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
          EditText edFind;
          // id is updated before each lookup; with refresh missing, the first six lookups succeed
          // and id is ViewIds.refresh at the throw.
          id = ViewIds.edFind;
          // The lookup's generic result is cast to EditText on assignment, so a view with this id
          // but another class throws ClassCastException rather than breaking out.
          edFind = ViewBindings.findChildViewById(rootView, id);
        if (edFind == null) {
          break missingId;
        }

          ImageButton imgCancel;
          id = ViewIds.imgCancel;
          imgCancel = ViewBindings.findChildViewById(rootView, id);
        if (imgCancel == null) {
          break missingId;
        }

          ImageButton imgOption;
          id = ViewIds.imgOption;
          imgOption = ViewBindings.findChildViewById(rootView, id);
        if (imgOption == null) {
          break missingId;
        }

          LinearLayout layBegin;
          id = ViewIds.layBegin;
          layBegin = ViewBindings.findChildViewById(rootView, id);
        if (layBegin == null) {
          break missingId;
        }

          LinearLayout layEnd;
          id = ViewIds.layEnd;
          layEnd = ViewBindings.findChildViewById(rootView, id);
        if (layEnd == null) {
          break missingId;
        }

          RecyclerView recyclerViewFind;
          id = ViewIds.recyclerViewFind;
          recyclerViewFind = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewFind == null) {
          break missingId;
        }

          SmartRefreshLayout refresh;
          id = ViewIds.refresh;
          refresh = ViewBindings.findChildViewById(rootView, id);
        if (refresh == null) {
          break missingId;
        }

          TextView txtSpanCurrentAddress;
          id = ViewIds.txtSpanCurrentAddress;
          txtSpanCurrentAddress = ViewBindings.findChildViewById(rootView, id);
        if (txtSpanCurrentAddress == null) {
          break missingId;
        }

          TextView txtSpanLeft;
          id = ViewIds.txtSpanLeft;
          txtSpanLeft = ViewBindings.findChildViewById(rootView, id);
        if (txtSpanLeft == null) {
          break missingId;
        }

          TextView txtSpanRight;
          id = ViewIds.txtSpanRight;
          txtSpanRight = ViewBindings.findChildViewById(rootView, id);
        if (txtSpanRight == null) {
          break missingId;
        }

        // The root is cast only at this point, so a root that is not a LinearLayout is detected
        // after every child lookup has passed.
        return new SearchListBinding((LinearLayout) rootView, edFind, imgCancel, imgOption, layBegin,
            layEnd, recyclerViewFind, refresh, txtSpanCurrentAddress, txtSpanLeft, txtSpanRight);
    }
    // Converts the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
