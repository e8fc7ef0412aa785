/*
 * Binds the LayoutIds.threeInputForm layout: three EditTexts, a TextView label and a title view
 * under a LinearLayout root that is also exposed as body. inflate inflates the layout, optionally
 * attaches it and calls bind. bind casts the root, resolves the five children in order and throws
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.quavovel.baidumap.ui.view.TitleView;

public final class ThreeInputFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout body;

  /**
   * Holds the EditText found under ViewIds.eContractFirst, the id ContactFormBinding uses for its
   * addressInput.
   */
  @NonNull
  public final EditText thirdInput;

  /**
   * Holds the EditText found under ViewIds.eContractValue.
   */
  @NonNull
  public final EditText secondInput;

  /**
   * Holds the EditText found under ViewIds.eContractValueR; the first, second and third input
   * names run in the reverse of lookup order.
   */
  @NonNull
  public final EditText firstInput;

  /**
   * Holds the TextView found under ViewIds.txtValueR.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final TitleView titleView;

  /**
   * Parameters are stored by position: eContractTitle to thirdInput, eContractValue to
   * secondInput, eContractValueR to firstInput and txtValueR to label.
   */
  private ThreeInputFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout body,
      @NonNull EditText eContractTitle, @NonNull EditText eContractValue,
      @NonNull EditText eContractValueR, @NonNull TextView txtValueR,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.body = body;
    this.thirdInput = eContractTitle;
    this.secondInput = eContractValue;
    this.firstInput = eContractValueR;
    this.label = txtValueR;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeInputFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attaching is done separately
    // below.
    View root = inflater.inflate(LayoutIds.threeInputForm, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeInputFormBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException first.
      LinearLayout body = (LinearLayout) rootView;

          EditText eContractTitle;
          // id is set before each lookup; if only the title view is absent, the four earlier
          // lookups succeed and id is ViewIds.titleView at the throw.
          id = ViewIds.eContractFirst;
          eContractTitle = ViewBindings.findChildViewById(rootView, id);
        if (eContractTitle == null) {
          break missingId;
        }

          EditText eContractValue;
          id = ViewIds.eContractValue;
          eContractValue = ViewBindings.findChildViewById(rootView, id);
        if (eContractValue == null) {
          break missingId;
        }

          EditText eContractValueR;
          id = ViewIds.eContractValueR;
          eContractValueR = ViewBindings.findChildViewById(rootView, id);
        if (eContractValueR == null) {
          break missingId;
        }

          TextView txtValueR;
          id = ViewIds.txtValueR;
          txtValueR = ViewBindings.findChildViewById(rootView, id);
        if (txtValueR == null) {
          break missingId;
        }

          TitleView titleView;
          id = ViewIds.titleView;
          titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

      // Reached only when all five lookups returned non-null; the root is cast again here and also
      // passed as body.
      return new ThreeInputFormBinding((LinearLayout) rootView, body, eContractTitle, eContractValue, eContractValueR, txtValueR, titleView);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
