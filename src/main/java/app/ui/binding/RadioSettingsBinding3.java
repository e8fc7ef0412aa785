/*
 * Binds the settings layout, whose root is a LinearLayout. inflate builds the tree and hands it to
 * bind, which casts the root first, then looks up twenty-three required children in a fixed order
 * and passes them, with the root, to the private constructor. The root is stored twice: in the
 * private field returned by getRoot and in the public rootContainer field. The first absent child
 * ends the search and raises a NullPointerException naming its resource; otherwise every public
 * field is set. The checked views are a confirm button, a title, radio buttons and their group,
 * text views, checkboxes, images and layouts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class RadioSettingsBinding3 implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout. This is the same object that rootContainer exposes.
   */
  @NonNull private final LinearLayout root;

  @NonNull public final Button confirmButton;

  @NonNull public final LinearLayout optionsLayout;

  @NonNull public final LinearLayout footerLayout;

  /**
   * Set in bind from the already cast root rather than found by a lookup, so it is never the cause
   * of a missing-ID failure.
   */
  @NonNull public final LinearLayout rootContainer;

  @NonNull public final TitleView titleView;

  @NonNull public final RadioButton firstRadioButton;

  @NonNull public final RadioButton secondRadioButton;

  @NonNull public final RadioButton thirdRadioButton;

  @NonNull public final RadioButton fourthRadioButton;

  @NonNull public final RadioButton fifthRadioButton;

  @NonNull public final RadioGroup radioGroup;

  @NonNull public final LinearLayout sectionLayout;

  @NonNull public final TextView firstTextView;

  @NonNull public final TextView secondTextView;

  @NonNull public final TextView thirdTextView;

  @NonNull public final TextView fourthTextView;

  @NonNull public final TextView fifthTextView;

  @NonNull public final TextView sixthTextView;

  @NonNull public final CheckBox firstCheckBox;

  @NonNull public final ImageView firstImageView;

  @NonNull public final RelativeLayout firstRowLayout;

  @NonNull public final CheckBox secondCheckBox;

  @NonNull public final ImageView secondImageView;

  @NonNull public final RelativeLayout secondRowLayout;

  /**
   * Only bind calls this, and only once every argument has been found, so each field is assigned
   * without further checks.
   */
  private RadioSettingsBinding3(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull LinearLayout optionsLayout, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout rootContainer, @NonNull TitleView titleView,
      @NonNull RadioButton firstRadioButton, @NonNull RadioButton secondRadioButton,
      @NonNull RadioButton thirdRadioButton, @NonNull RadioButton fourthRadioButton,
      @NonNull RadioButton fifthRadioButton, @NonNull RadioGroup radioGroup,
      @NonNull LinearLayout sectionLayout, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
      @NonNull TextView sixthTextView, @NonNull CheckBox firstCheckBox,
      @NonNull ImageView firstImageView, @NonNull RelativeLayout firstRowLayout,
      @NonNull CheckBox secondCheckBox, @NonNull ImageView secondImageView,
      @NonNull RelativeLayout secondRowLayout) {
    this.root = rootView;
    this.confirmButton = confirmButton;
    this.optionsLayout = optionsLayout;
    this.footerLayout = footerLayout;
    this.rootContainer = rootContainer;
    this.titleView = titleView;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.fourthRadioButton = fourthRadioButton;
    this.fifthRadioButton = fifthRadioButton;
    this.radioGroup = radioGroup;
    this.sectionLayout = sectionLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.firstCheckBox = firstCheckBox;
    this.firstImageView = firstImageView;
    this.firstRowLayout = firstRowLayout;
    this.secondCheckBox = secondCheckBox;
    this.secondImageView = secondImageView;
    this.secondRowLayout = secondRowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * This form has no parent, so the root is inflated without parent-derived layout parameters and
   * is left detached.
   */
  @NonNull
  public static RadioSettingsBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioSettingsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from parent without attaching it.
    // Attaching happens below, only when the flag asks for it.
    View root = inflater.inflate(LayoutIds.radioSettings, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes this addView call on null and throws, so callers that
      // attach must supply the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioSettingsBinding3 bind(@NonNull View rootView) {
    // The cast comes before any lookup. A root that is not a LinearLayout therefore fails with a
    // ClassCastException even when every child exists.
    @NonNull LinearLayout root = (LinearLayout) rootView;
    int id;
    // Every lookup assigns id before searching, so a break lands on the error path with id naming
    // the view that was not found. findChildViewById looks only among the root's children, not at
    // the root itself.
    missingId: {
      id = ViewIds2.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds2.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = ViewIds2.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root view is also exposed as its own field.
      @NonNull LinearLayout rootContainer = root;

      // The title is found by the settings-specific title id, which is a different constant from
      // the one the map screen binding uses.
      id = ViewIds2.settingsTitleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The five radio buttons are each checked before the radio group. If a button and the group
      // are both missing, the button's id is reported.
      id = ViewIds2.firstRadioButton;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = ViewIds2.secondRadioButton;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = ViewIds2.thirdRadioButton;
      RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = ViewIds2.fourthRadioButton;
      RadioButton fourthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadioButton == null) {
        break missingId;
      }

      id = ViewIds2.fifthRadioButton;
      RadioButton fifthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthRadioButton == null) {
        break missingId;
      }

      id = ViewIds2.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ViewIds2.sectionLayout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      // The six text views use settings-prefixed ids and are checked in first-to-sixth order. Only
      // the first absent one appears in the message.
      id = ViewIds2.settingsFirstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds2.settingsSecondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds2.settingsThirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = ViewIds2.settingsFourthTextView;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = ViewIds2.settingsFifthTextView;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = ViewIds2.settingsSixthTextView;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      // The checkbox, image and row layout for the first group are checked before the same three
      // for the second group, so failures in the first group are reported first.
      id = ViewIds2.firstCheckBox;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = ViewIds2.firstImageView;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = ViewIds2.firstRowLayout;
      RelativeLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRowLayout == null) {
        break missingId;
      }

      id = ViewIds2.secondCheckBox;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = ViewIds2.secondImageView;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = ViewIds2.secondRowLayout;
      RelativeLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRowLayout == null) {
        break missingId;
      }

      // The cast of rootView here repeats the one done at the top of bind, which has already
      // succeeded by this point, so it cannot fail here.
      return new RadioSettingsBinding3((LinearLayout) rootView, confirmButton, optionsLayout,
          footerLayout, rootContainer, titleView, firstRadioButton, secondRadioButton,
          thirdRadioButton, fourthRadioButton, fifthRadioButton, radioGroup, sectionLayout,
          firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView,
          sixthTextView, firstCheckBox, firstImageView, firstRowLayout, secondCheckBox,
          secondImageView, secondRowLayout);
    }
    // id is the last id assigned before the break. For example, if everything through
    // firstRowLayout exists but secondCheckBox does not, the message carries the resource name of
    // ViewIds2.secondCheckBox in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
