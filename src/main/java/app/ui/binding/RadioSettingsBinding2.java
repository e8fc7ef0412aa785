/*
 * Binds the views of the radio_settings layout to typed final fields. inflate builds the tree from
 * the layout and passes its root to bind. bind looks up every child by id, in the same order as
 * the fields are declared, and stops at the first one that is missing with a NullPointerException
 * that names it. When all are found, it builds the binding through the private constructor. The
 * root must be a LinearLayout, since both getRoot and the constructor call receive it cast to that
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class RadioSettingsBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton a5TimeOpt;

  @NonNull
  public final RadioButton bottom4lcOpt;

  @NonNull
  public final TextView headerText;

  /**
   * Declared as plain View, so a child with this id passes the lookup whatever its class is; the
   * same holds for divider2 to divider8.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  /**
   * Unlike the dividers, the child with this id must be a LinearLayout, or the assignment in bind
   * throws ClassCastException; the same holds for optionLayout2 to optionLayout5.
   */
  @NonNull
  public final LinearLayout optionLayout1;

  @NonNull
  public final LinearLayout optionLayout2;

  @NonNull
  public final LinearLayout optionLayout3;

  @NonNull
  public final LinearLayout optionLayout4;

  @NonNull
  public final LinearLayout optionLayout5;

  @NonNull
  public final RadioButton doubleLine3Line6AreaOpt;

  @NonNull
  public final TextView doubleMapOpt;

  @NonNull
  public final TextView doubleMapRadio;

  @NonNull
  public final RadioButton doubleMapRadio1;

  @NonNull
  public final TextView halfMapRadio;

  @NonNull
  public final TitleView helpRelativeLayout;

  @NonNull
  public final TextView refreshMapRadio;

  @NonNull
  public final RadioButton refreshMapRadio1;

  /**
   * Reached only from bind once every lookup has returned non-null, so each parameter is a view in
   * the bound tree.
   */
  private RadioSettingsBinding2(@NonNull LinearLayout rootView, @NonNull RadioButton a5TimeOpt,
      @NonNull RadioButton bottom4lcOpt, @NonNull TextView headerText, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull View divider6, @NonNull View divider7,
      @NonNull View divider8, @NonNull LinearLayout optionLayout1,
      @NonNull LinearLayout optionLayout2, @NonNull LinearLayout optionLayout3,
      @NonNull LinearLayout optionLayout4, @NonNull LinearLayout optionLayout5,
      @NonNull RadioButton doubleLine3Line6AreaOpt, @NonNull TextView doubleMapOpt,
      @NonNull TextView doubleMapRadio, @NonNull RadioButton doubleMapRadio1,
      @NonNull TextView halfMapRadio, @NonNull TitleView helpRelativeLayout,
      @NonNull TextView refreshMapRadio, @NonNull RadioButton refreshMapRadio1) {
    this.rootView = rootView;
    this.a5TimeOpt = a5TimeOpt;
    this.bottom4lcOpt = bottom4lcOpt;
    this.headerText = headerText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.optionLayout1 = optionLayout1;
    this.optionLayout2 = optionLayout2;
    this.optionLayout3 = optionLayout3;
    this.optionLayout4 = optionLayout4;
    this.optionLayout5 = optionLayout5;
    this.doubleLine3Line6AreaOpt = doubleLine3Line6AreaOpt;
    this.doubleMapOpt = doubleMapOpt;
    this.doubleMapRadio = doubleMapRadio;
    this.doubleMapRadio1 = doubleMapRadio1;
    this.halfMapRadio = halfMapRadio;
    this.helpRelativeLayout = helpRelativeLayout;
    this.refreshMapRadio = refreshMapRadio;
    this.refreshMapRadio1 = refreshMapRadio1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that was passed to bind, not one of the child fields.
    return rootView;
  }

  @NonNull
  public static RadioSettingsBinding2 bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was not found.
    int id;
    // The search order matches the field order, so the message always names the earliest missing
    // field. For example, with divider3 and optionLayout2 both absent, it names divider3.
    missingId: {
      id = ViewIds2.a5TimeOpt;
      // The generic lookup is cast to RadioButton; a child with this id of another class throws
      // ClassCastException rather than returning null.
      RadioButton a5TimeOpt = ViewBindings.findChildViewById(rootView, id);
      if (a5TimeOpt == null) {
        break missingId;
      }

      id = ViewIds2.bottom4lcOpt;
      RadioButton bottom4lcOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottom4lcOpt == null) {
        break missingId;
      }

      id = ViewIds2.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds2.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds2.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ViewIds2.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = ViewIds2.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = ViewIds2.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = ViewIds2.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = ViewIds2.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = ViewIds2.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      // findChildViewById searches the views below the root, so a root that carries one of these
      // ids does not count as the match.
      id = ViewIds2.optionLayout1;
      LinearLayout optionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout1 == null) {
        break missingId;
      }

      id = ViewIds2.optionLayout2;
      LinearLayout optionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout2 == null) {
        break missingId;
      }

      id = ViewIds2.optionLayout3;
      LinearLayout optionLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout3 == null) {
        break missingId;
      }

      id = ViewIds2.optionLayout4;
      LinearLayout optionLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout4 == null) {
        break missingId;
      }

      id = ViewIds2.optionLayout5;
      LinearLayout optionLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout5 == null) {
        break missingId;
      }

      id = ViewIds2.doubleLine3Line6AreaOpt;
      RadioButton doubleLine3Line6AreaOpt = ViewBindings.findChildViewById(rootView, id);
      if (doubleLine3Line6AreaOpt == null) {
        break missingId;
      }

      id = ViewIds2.doubleMapOpt;
      TextView doubleMapOpt = ViewBindings.findChildViewById(rootView, id);
      if (doubleMapOpt == null) {
        break missingId;
      }

      id = ViewIds2.doubleMapRadio;
      TextView doubleMapRadio = ViewBindings.findChildViewById(rootView, id);
      if (doubleMapRadio == null) {
        break missingId;
      }

      id = ViewIds2.doubleMapRadio1;
      RadioButton doubleMapRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (doubleMapRadio1 == null) {
        break missingId;
      }

      id = ViewIds2.halfMapRadio;
      TextView halfMapRadio = ViewBindings.findChildViewById(rootView, id);
      if (halfMapRadio == null) {
        break missingId;
      }

      id = ViewIds2.helpRelativeLayout;
      // The declared type is the custom title view, so the child with id helpRelativeLayout must
      // be of that class, whatever its name suggests.
      TitleView helpRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpRelativeLayout == null) {
        break missingId;
      }

      id = ViewIds2.refreshMapRadio;
      TextView refreshMapRadio = ViewBindings.findChildViewById(rootView, id);
      if (refreshMapRadio == null) {
        break missingId;
      }

      id = ViewIds2.refreshMapRadio1;
      RadioButton refreshMapRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (refreshMapRadio1 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once every child has been found.
      return new RadioSettingsBinding2((LinearLayout) rootView, a5TimeOpt, bottom4lcOpt,
          headerText, divider1, divider2, divider3, divider4, divider5, divider6, divider7,
          divider8, optionLayout1, optionLayout2, optionLayout3, optionLayout4, optionLayout5,
          doubleLine3Line6AreaOpt, doubleMapOpt, doubleMapRadio, doubleMapRadio1, halfMapRadio,
          helpRelativeLayout, refreshMapRadio, refreshMapRadio1);
    }
    // Only a break reaches this line; the id left from the failed lookup becomes a full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RadioSettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives root layout params from parent
    // without adding it; the addView below does the attaching.
    View root = inflater.inflate(LayoutIds.radio_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind can still throw here, after root has already been added to parent.
    return bind(root);
  }
}
