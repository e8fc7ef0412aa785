/*
 * Gives typed access to the views of the formLayout resource, whose root must be a LinearLayout
 * holding thirty other views that are found by id. Either inflate overload builds the view tree
 * and passes its root to bind, and bind can also be called directly on a tree inflated elsewhere.
 * bind looks up each child in a fixed order and stops at the first one that is absent. Only a full
 * match reaches the private constructor, which fills every public field once, so the references
 * stay fixed for the life of the binding. Each call builds a new binding over the tree it is
 * given, and no state is shared between instances.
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
 * Implements ViewBinding so that generic code can reach the root through getRoot. Because the
 * constructor is private, instances come only from the static inflate and bind factories.
 */
public final class FormLayoutBinding implements ViewBinding {
  /**
   * The same object bind received as rootView, narrowed to LinearLayout, kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final DotIndicatorView indicatorOne;

  @NonNull
  public final DotIndicatorView indicatorTwo;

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
  public final ImageView imageSix;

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

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textTwelve;

  /**
   * Stores the views bind has already resolved and does no lookup or null check of its own, so it
   * relies on bind having verified every argument. The argument order must match the order at the
   * call in bind, or views of the same type, such as the many TextViews, would land in the wrong
   * fields without any error.
   */
  private FormLayoutBinding(@NonNull LinearLayout root, @NonNull RadioButton radioOne,
      @NonNull DotIndicatorView indicatorOne, @NonNull DotIndicatorView indicatorTwo,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive, @NonNull ImageView imageSix,
      @NonNull TextView textOne, @NonNull RadioButton radioTwo, @NonNull TextView textTwo,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout layoutThree, @NonNull LinearLayout layoutFour,
      @NonNull MutilRadioGroup radioGroup, @NonNull TextView textThree,
      @NonNull RadioButton radioThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull RadioButton radioFour, @NonNull TitleView titleView, @NonNull TextView textSix,
      @NonNull TextView textSeven, @NonNull TextView textEight, @NonNull TextView textNine,
      @NonNull TextView textTen, @NonNull TextView textEleven, @NonNull TextView textTwelve) {
    this.root = root;
    this.radioOne = radioOne;
    this.indicatorOne = indicatorOne;
    this.indicatorTwo = indicatorTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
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
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
  }

  /**
   * Returns the LinearLayout that was passed to bind, which is the inflated layout root when the
   * binding came from inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build LayoutParams for the root
   * from, and the root is not attached anywhere; the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's LayoutParams from it even though attaching
   * is deferred. When attachToParent is true, parent must not be null, because addView is called
   * on it directly.
   */
  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // parent, and bind needs that root as its rootView.
    View root = inflater.inflate(LayoutIds.formLayout, parent, false);
    // The root joins parent before bind runs, so if a lookup then fails, the root stays added to
    // parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all thirty children are found under rootView. A child whose view
   * type does not match its declared local type fails with ClassCastException when the lookup
   * result is assigned, and the final step casts rootView itself to LinearLayout.
   */
  @NonNull
  public static FormLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Any lookup that finds nothing leaves this labelled block early and skips the return. The
    // code after the block therefore runs only on failure, with id still holding the id that was
    // not found.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent, the first one in this
      // sequence is the one named. For example, if both radioOne and textTwelve are missing, only
      // radioOne's name is reported.
      id = ViewIds2.radioOne;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = ViewIds2.indicatorOne;
      DotIndicatorView indicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOne == null) {
        break missingId;
      }

      id = ViewIds2.indicatorTwo;
      DotIndicatorView indicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTwo == null) {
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

      id = ViewIds2.imageSix;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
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

      id = ViewIds2.textSix;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = ViewIds2.textSeven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = ViewIds2.textEight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = ViewIds2.textNine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = ViewIds2.textTen;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = ViewIds2.textEleven;
      TextView textEleven = ViewBindings.findChildViewById(rootView, id);
      if (textEleven == null) {
        break missingId;
      }

      id = ViewIds2.textTwelve;
      TextView textTwelve = ViewBindings.findChildViewById(rootView, id);
      if (textTwelve == null) {
        break missingId;
      }

      // Reached only after all thirty lookups have succeeded. rootView is cast here, after the
      // child checks, so a root that is not a LinearLayout fails with ClassCastException only once
      // every child is present.
      return new FormLayoutBinding((LinearLayout) rootView, radioOne, indicatorOne, indicatorTwo,
          imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix, textOne, radioTwo,
          textTwo, layoutOne, layoutTwo, layoutThree, layoutFour, radioGroup, textThree, radioThree,
          textFour, textFive, radioFour, titleView, textSix, textSeven, textEight, textNine, textTen,
          textEleven, textTwelve);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception instead of a partial result, so a caller never
    // gets a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
