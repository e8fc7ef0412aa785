/*
 * Binds the fourteen id-named children of the LayoutIds.detailPanel layout, plus the root itself,
 * to typed fields. inflate inflates the layout, optionally adds it to a parent and passes the
 * result to bind; bind may also be called on a tree the caller already holds. bind resolves the
 * children in the order the fields are declared. It either returns one instance whose fields never
 * change or throws NullPointerException naming the first id it could not resolve. body and getRoot
 * both yield the root LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public final class DetailPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in body, since bind passes the same cast view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: this is the root view itself.
   */
  @NonNull
  public final LinearLayout body;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView dBody1;

  @NonNull
  public final TextView dBody2;

  /**
   * Resolved from ViewIds.titleView, the same id ContactFormBinding and ThreeInputFormBinding use
   * for their title views.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView txtCheck2;

  @NonNull
  public final TextView txtCheckBox;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleInside;

  @NonNull
  public final CheckBox vCheckItem2;

  @NonNull
  public final ImageView vImg2;

  @NonNull
  public final RelativeLayout vViewItem2;

  @NonNull
  public final CheckBox vcheckSingle;

  @NonNull
  public final ImageView vimgStatus;

  @NonNull
  public final RelativeLayout vviewSingle;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null, in the
   * same order as the fields.
   */
  private DetailPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout body,
      @NonNull Button button, @NonNull TextView dBody1, @NonNull TextView dBody2,
      @NonNull TitleView titleView, @NonNull TextView txtCheck2, @NonNull TextView txtCheckBox,
      @NonNull TextView txtTitle, @NonNull TextView txtTitleInside,
      @NonNull CheckBox vCheckItem2, @NonNull ImageView vImg2,
      @NonNull RelativeLayout vViewItem2, @NonNull CheckBox vcheckSingle,
      @NonNull ImageView vimgStatus, @NonNull RelativeLayout vviewSingle) {
    this.rootView = rootView;
    this.body = body;
    this.button = button;
    this.dBody1 = dBody1;
    this.dBody2 = dBody2;
    this.titleView = titleView;
    this.txtCheck2 = txtCheck2;
    this.txtCheckBox = txtCheckBox;
    this.txtTitle = txtTitle;
    this.txtTitleInside = txtTitleInside;
    this.vCheckItem2 = vCheckItem2;
    this.vImg2 = vImg2;
    this.vViewItem2 = vViewItem2;
    this.vcheckSingle = vcheckSingle;
    this.vimgStatus = vimgStatus;
    this.vviewSingle = vviewSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent; the
    // parent, if given, only supplies layout params, and attaching is done by the explicit addView
    // below.
    View root = inflater.inflate(LayoutIds.detailPanel, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Casting here means a root that is not a LinearLayout fails with ClassCastException before
      // any child is looked up.
      LinearLayout body = (LinearLayout) rootView;

          Button button;
          // id is set before each lookup so it still names the failing view when the block is left
          // by break; for example, if only txtTitle is missing, the first six lookups succeed and
          // id equals ViewIds.txtTitle at the throw.
          id = ViewIds.button;
          // findChildViewById returns null when nothing under rootView carries this id; its
          // generic result is cast to Button on assignment, so a view with the id but of another
          // class throws ClassCastException rather than breaking out.
          button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
          break missingId;
        }

          TextView dBody1;
          id = ViewIds.dBody1;
          dBody1 = ViewBindings.findChildViewById(rootView, id);
        if (dBody1 == null) {
          break missingId;
        }

          TextView dBody2;
          id = ViewIds.dBody2;
          dBody2 = ViewBindings.findChildViewById(rootView, id);
        if (dBody2 == null) {
          break missingId;
        }

          TitleView titleView;
          id = ViewIds.titleView;
          titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

          TextView txtCheck2;
          id = ViewIds.txtCheck2;
          txtCheck2 = ViewBindings.findChildViewById(rootView, id);
        if (txtCheck2 == null) {
          break missingId;
        }

          TextView txtCheckBox;
          id = ViewIds.txtCheckBox;
          txtCheckBox = ViewBindings.findChildViewById(rootView, id);
        if (txtCheckBox == null) {
          break missingId;
        }

          TextView txtTitle;
          id = ViewIds.txtTitle;
          txtTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtTitle == null) {
          break missingId;
        }

          TextView txtTitleInside;
          id = ViewIds.txtTitleInside;
          txtTitleInside = ViewBindings.findChildViewById(rootView, id);
        if (txtTitleInside == null) {
          break missingId;
        }

          CheckBox vCheckItem2;
          id = ViewIds.vCheckItem2;
          vCheckItem2 = ViewBindings.findChildViewById(rootView, id);
        if (vCheckItem2 == null) {
          break missingId;
        }

          ImageView vImg2;
          id = ViewIds.vImg2;
          vImg2 = ViewBindings.findChildViewById(rootView, id);
        if (vImg2 == null) {
          break missingId;
        }

          RelativeLayout vViewItem2;
          id = ViewIds.vViewItem2;
          vViewItem2 = ViewBindings.findChildViewById(rootView, id);
        if (vViewItem2 == null) {
          break missingId;
        }

          CheckBox vcheckSingle;
          id = ViewIds.vcheckSingle;
          vcheckSingle = ViewBindings.findChildViewById(rootView, id);
        if (vcheckSingle == null) {
          break missingId;
        }

          ImageView vimgStatus;
          id = ViewIds.vimgStatus;
          vimgStatus = ViewBindings.findChildViewById(rootView, id);
        if (vimgStatus == null) {
          break missingId;
        }

          RelativeLayout vviewSingle;
          id = ViewIds.vviewSingle;
          vviewSingle = ViewBindings.findChildViewById(rootView, id);
        if (vviewSingle == null) {
          break missingId;
        }

        // Reached only after all fourteen lookups have succeeded.
        return new DetailPanelBinding((LinearLayout) rootView, body, button, dBody1, dBody2, titleView,
            txtCheck2, txtCheckBox, txtTitle, txtTitleInside, vCheckItem2, vImg2, vViewItem2,
            vcheckSingle, vimgStatus, vviewSingle);
    }
    // getResourceName gives the id's package:type/entry name, so the message shows a readable name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
