/*
 * Binds the panelLayout resource, a LinearLayout root whose twenty-two other views are found by
 * id. inflate builds the tree and hands its root to bind, which resolves each child in a fixed
 * order and throws, naming the first absent id. Only a full match reaches the private constructor,
 * which fills each field once. The ids come from the same table FormLayoutBinding uses, but two
 * fields are filled from ids that differ from their own names: indicatorOne from indicatorTwo, and
 * textSix from textTwelve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavovel.baidumap.ui.view.DotIndicatorView;
import com.quavovel.baidumap.ui.view.MutilRadioGroup;
import com.quavovel.baidumap.ui.view.TitleView;

import app.res.LayoutIds;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from inflate and bind, because the constructor is private. getRoot fulfils
 * the ViewBinding contract for callers that handle bindings generically.
 */
public final class PanelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RadioButton radioOne;

  /**
   * Holds the view found under the indicatorTwo id; nothing is looked up under the indicatorOne id
   * for this layout.
   */
  @NonNull
  public final DotIndicatorView indicatorOne;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final MutilRadioGroup radioGroup;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final TitleView titleView;

  /**
   * Holds the view found under the textTwelve id; the textSix id is never looked up here.
   */
  @NonNull
  public final TextView textSix;

  /**
   * Performs no checks, so it relies on bind having resolved all twenty-two children. The argument
   * order must match the call in bind, because many arguments share a type and a swap would
   * compile without error.
   */
  private PanelLayoutBinding(@NonNull LinearLayout root, @NonNull RadioButton radioOne,
      @NonNull DotIndicatorView indicatorOne, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull ImageView imageFive, @NonNull TextView textOne, @NonNull RadioButton radioTwo,
      @NonNull TextView textTwo, @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout layoutThree, @NonNull LinearLayout layoutFour,
      @NonNull MutilRadioGroup radioGroup, @NonNull TextView textThree,
      @NonNull RadioButton radioThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull RadioButton radioFour, @NonNull TitleView titleView, @NonNull TextView textSix) {
    this.root = root;
    this.radioOne = radioOne;
    this.indicatorOne = indicatorOne;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.textOne = textOne;
    this.radioTwo = radioTwo;
    this.textTwo = textTwo;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.radioGroup = radioGroup;
    this.textThree = textThree;
    this.radioThree = radioThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.radioFour = radioFour;
    this.titleView = titleView;
    this.textSix = textSix;
  }

  /**
   * Returns the LinearLayout that was given to bind, which is the inflated root when the binding
   * came from inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root is neither attached nor given LayoutParams from a container, so the
   * caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static PanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it without
   * a check.
   */
  @NonNull
  public static PanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind needs, while parent still supplies
    // the LayoutParams for the root.
    View root = inflater.inflate(LayoutIds.panelLayout, parent, false);
    // The root is added before bind runs, so it remains in parent even if a lookup then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView in the order below, and casts rootView to
   * LinearLayout only after every child is found. A view whose type does not match its local's
   * type fails with ClassCastException at assignment.
   */
  @NonNull
  public static PanelLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // A lookup that returns null leaves this block and skips the return, so the code after it runs
    // only on failure, with id naming the missing view.
    missingId: {
      id = ViewIds2.radioOne;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      // The indicatorTwo id fills the indicatorOne local and field, so a failure at this step is
      // reported under the indicatorTwo name, not indicatorOne.
      id = ViewIds2.indicatorTwo;
      DotIndicatorView indicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOne == null) {
        break missingId;
      }

      id = ViewIds2.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds2.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ViewIds2.imageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds2.imageFour;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = ViewIds2.imageFive;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = ViewIds2.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds2.radioTwo;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = ViewIds2.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds2.layoutOne;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = ViewIds2.layoutTwo;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = ViewIds2.layoutThree;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = ViewIds2.layoutFour;
      LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = ViewIds2.radioGroup;
      MutilRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ViewIds2.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ViewIds2.radioThree;
      RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = ViewIds2.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = ViewIds2.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = ViewIds2.radioFour;
      RadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
      if (radioFour == null) {
        break missingId;
      }

      id = ViewIds2.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The textTwelve id fills textSix, so if this view is absent the error names textTwelve.
      id = ViewIds2.textTwelve;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups have succeeded. A root that is not a
      // LinearLayout fails here with ClassCastException, and only once every child is present.
      return new PanelLayoutBinding((LinearLayout) rootView, radioOne, indicatorOne, imageOne,
          imageTwo, imageThree, imageFour, imageFive, textOne, radioTwo, textTwo, layoutOne, layoutTwo,
          layoutThree, layoutFour, radioGroup, textThree, radioThree, textFour, textFive, radioFour,
          titleView, textSix);
    }
    // Converts the failing numeric id back into its resource name, so the message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A failure ends binding with an exception rather than a partial result, so no caller sees a
    // binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
