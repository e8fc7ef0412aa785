/*
 * Binds the LayoutIds.radioTabs layout: two radio buttons, a RadioGroup, a title view and a
 * ViewPager under a LinearLayout root. inflate inflates the layout and optionally attaches it,
 * then calls bind. bind looks the five children up in a fixed order and returns an instance only
 * if all of them exist; otherwise it throws NullPointerException carrying the first missing id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.viewpager.widget.ViewPager;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class RadioTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from ViewIds2.radioFirstPage; choice1 comes from ViewIds2.radioSecondPage, while
   * every other id in this class comes from ViewIds.
   */
  @NonNull
  public final RadioButton choice;

  @NonNull
  public final RadioButton choice1;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TitleView titleView;

  /**
   * Holds the ViewPager found under ViewIds.viewPager; the constructor's viewPager parameter is
   * stored here.
   */
  @NonNull
  public final ViewPager pager;

  private RadioTabsBinding(@NonNull LinearLayout rootView, @NonNull RadioButton choice,
      @NonNull RadioButton choice1, @NonNull RadioGroup radioGroup,
      @NonNull TitleView titleView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.choice = choice;
    this.choice1 = choice1;
    this.radioGroup = radioGroup;
    this.titleView = titleView;
    this.pager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned rather than the parent; attaching,
    // if requested, happens through the addView below.
    View root = inflater.inflate(LayoutIds.radioTabs, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioTabsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
          RadioButton choice;
          // Setting id first keeps the failing id available after break; if only the ViewPager is
          // missing, id is ViewIds.viewPager when the block exits.
          id = ViewIds2.radioFirstPage;
          choice = ViewBindings.findChildViewById(rootView, id);
        if (choice == null) {
          break missingId;
        }

          RadioButton choice1;
          id = ViewIds2.radioSecondPage;
          choice1 = ViewBindings.findChildViewById(rootView, id);
        if (choice1 == null) {
          break missingId;
        }

          RadioGroup radioGroup;
          id = ViewIds.radioGroup;
          radioGroup = ViewBindings.findChildViewById(rootView, id);
        if (radioGroup == null) {
          break missingId;
        }

          TitleView titleView;
          id = ViewIds.tabsTitleView;
          titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

          ViewPager viewPager;
          id = ViewIds.viewPager;
          viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
          break missingId;
        }

        // The root is cast only here, so a root that is not a LinearLayout fails with
        // ClassCastException after all lookups have succeeded.
        return new RadioTabsBinding((LinearLayout) rootView, choice, choice1, radioGroup, titleView,
            viewPager);
    }
    // The resource name of the last id tried is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
