/*
 * Binds the views of the LayoutIds.contactForm layout to typed fields, so callers reach them
 * without their own lookups. A caller either calls inflate, which inflates the layout, optionally
 * adds it to a parent and hands the result to bind, or calls bind directly on a view tree it
 * already has. bind resolves eight children by id in a fixed order. It then either builds one
 * instance whose fields never change or throws NullPointerException naming the first id it could
 * not find. getRoot returns the same LinearLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.quavovel.baidumap.ui.view.TitleView;

public final class ContactFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; body refers to this same object, because bind passes the one cast root
   * view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout body;

  /**
   * Holds the EditText found under ViewIds.eContractFirst, the same id ThreeInputFormBinding binds
   * to its thirdInput.
   */
  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneInput;

  /**
   * Holds the LinearLayout found under ViewIds.laySrc.
   */
  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final ImageView srcIdBack;

  @NonNull
  public final ImageView srcIdFront;

  @NonNull
  public final ImageView srcSetting;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so instances come only from bind, which passes views already checked for null; each
   * parameter is stored by position, so eContractAddress becomes addressInput and laySrc becomes
   * extraLayout.
   */
  private ContactFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout body,
      @NonNull EditText eContractAddress, @NonNull EditText eContractName,
      @NonNull EditText eContractPhone, @NonNull LinearLayout laySrc,
      @NonNull ImageView srcIdBack, @NonNull ImageView srcIdFront,
      @NonNull ImageView srcSetting, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.body = body;
    this.addressInput = eContractAddress;
    this.nameInput = eContractName;
    this.phoneInput = eContractPhone;
    this.extraLayout = laySrc;
    this.srcIdBack = srcIdBack;
    this.srcIdFront = srcIdFront;
    this.srcSetting = srcSetting;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent instead of the layout root; the parent, if given, only supplies layout params, and
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(LayoutIds.contactForm, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFormBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with ClassCastException before
      // any child is looked up.
      LinearLayout body = (LinearLayout) rootView;

          EditText eContractAddress;
          // id is reassigned before each lookup so that, when a lookup returns null and breaks
          // out, it still holds the id that failed; for example, if only the name field is absent,
          // id equals ViewIds.eContractName when the block exits.
          id = ViewIds.eContractFirst;
          // The generic result is cast to the variable's type on assignment, so a view that has
          // this id but is not an EditText raises ClassCastException instead of being reported as
          // missing.
          eContractAddress = ViewBindings.findChildViewById(rootView, id);
        if (eContractAddress == null) {
          break missingId;
        }

          EditText eContractName;
          id = ViewIds.eContractName;
          eContractName = ViewBindings.findChildViewById(rootView, id);
        if (eContractName == null) {
          break missingId;
        }

          EditText eContractPhone;
          id = ViewIds.eContractPhone;
          eContractPhone = ViewBindings.findChildViewById(rootView, id);
        if (eContractPhone == null) {
          break missingId;
        }

          LinearLayout laySrc;
          id = ViewIds.laySrc;
          laySrc = ViewBindings.findChildViewById(rootView, id);
        if (laySrc == null) {
          break missingId;
        }

          ImageView srcIdBack;
          id = ViewIds.srcIdBack;
          srcIdBack = ViewBindings.findChildViewById(rootView, id);
        if (srcIdBack == null) {
          break missingId;
        }

          ImageView srcIdFront;
          id = ViewIds.srcIdFront;
          srcIdFront = ViewBindings.findChildViewById(rootView, id);
        if (srcIdFront == null) {
          break missingId;
        }

          ImageView srcSetting;
          id = ViewIds.srcSetting;
          srcSetting = ViewBindings.findChildViewById(rootView, id);
        if (srcSetting == null) {
          break missingId;
        }

          TitleView titleView;
          id = ViewIds.titleView;
          titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

      // Reached only when all eight lookups returned non-null; the root is cast again here and
      // also passed as body.
      return new ContactFormBinding((LinearLayout) rootView, body, eContractAddress, eContractName, eContractPhone, laySrc, srcIdBack, srcIdFront, srcSetting, titleView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
