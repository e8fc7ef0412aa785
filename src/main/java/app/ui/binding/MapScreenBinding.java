/*
 * Binds the map screen layout to typed fields. inflate creates the view tree and passes it to
 * bind, which looks up twenty-five required children in a fixed order, then casts the root to
 * RelativeLayout and calls the private constructor. The constructor copies each found view into a
 * public final field and also resolves compactBar directly from the root. A missing required child
 * stops the lookup at that point and raises a NullPointerException naming its resource, so callers
 * get either a binding with every checked view set or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.amap.api.maps.MapView;
import com.quavovel.baidumap.ui.view.TitleView;
import com.quavovel.baidumap.ui.view.ZoomControlView;

public final class MapScreenBinding implements ViewBinding {
  @NonNull private final RelativeLayout root;

  @NonNull public final ImageView backgroundImage;

  @NonNull public final ImageButton backButton;

  @NonNull public final TitleView titleView;

  @NonNull public final Button actionButton;

  @NonNull public final ImageButton firstImageButton;

  @NonNull public final ImageButton secondImageButton;

  @NonNull public final ImageButton thirdImageButton;

  @NonNull public final LinearLayout controlsLayout;

  @NonNull public final ImageView overlayImage;

  @NonNull public final RelativeLayout mapContainer;

  /**
   * This class makes no calls on the map view beyond finding it; anything done with its lifecycle
   * is left to whoever holds the binding.
   */
  @NonNull public final MapView mapView;

  @NonNull public final ZoomControlView zoomControlView;

  @NonNull public final LinearLayout firstPanelLayout;

  @NonNull public final LinearLayout secondPanelLayout;

  @NonNull public final ImageButton fourthImageButton;

  @NonNull public final ImageView panelImage;

  @NonNull public final SeekBar seekBar;

  @NonNull public final Button secondActionButton;

  @NonNull public final ImageView statusImage;

  @NonNull public final TextView firstTextView;

  @NonNull public final TextView secondTextView;

  @NonNull public final TextView thirdTextView;

  @NonNull public final TextView fourthTextView;

  @NonNull public final TextView fifthTextView;

  @NonNull public final ImageView footerImage;

  /**
   * Unlike every other field, compactBar is not among the views bind checks. It is read in the
   * constructor, so bind succeeds whether or not the layout contains it.
   */
  @NonNull public final View compactBar;

  /**
   * Only bind calls this, and only after every argument has been found, so no null checks are
   * needed here.
   */
  private MapScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageButton backButton,
      @NonNull TitleView titleView, @NonNull Button actionButton,
      @NonNull ImageButton firstImageButton, @NonNull ImageButton secondImageButton,
      @NonNull ImageButton thirdImageButton, @NonNull LinearLayout controlsLayout,
      @NonNull ImageView overlayImage, @NonNull RelativeLayout mapContainer,
      @NonNull MapView mapView, @NonNull ZoomControlView zoomControlView,
      @NonNull LinearLayout firstPanelLayout, @NonNull LinearLayout secondPanelLayout,
      @NonNull ImageButton fourthImageButton, @NonNull ImageView panelImage,
      @NonNull SeekBar seekBar, @NonNull Button secondActionButton,
      @NonNull ImageView statusImage, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
      @NonNull ImageView footerImage) {
    this.root = rootView;
    this.backgroundImage = backgroundImage;
    this.backButton = backButton;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.firstImageButton = firstImageButton;
    this.secondImageButton = secondImageButton;
    this.thirdImageButton = thirdImageButton;
    this.controlsLayout = controlsLayout;
    this.overlayImage = overlayImage;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.zoomControlView = zoomControlView;
    this.firstPanelLayout = firstPanelLayout;
    this.secondPanelLayout = secondPanelLayout;
    this.fourthImageButton = fourthImageButton;
    this.panelImage = panelImage;
    this.seekBar = seekBar;
    this.secondActionButton = secondActionButton;
    this.statusImage = statusImage;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.footerImage = footerImage;
    // Uses the platform findViewById on the root, which searches the root and all its descendants,
    // rather than the checked child lookup that bind uses for the other views.
    this.compactBar = rootView.findViewById(ViewIds2.compactBar);
  }

  /**
   * Returns the root with its concrete RelativeLayout type, narrowing the View return type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * This form has no parent, so the root gets no parent-derived layout parameters and stays
   * detached.
   */
  @NonNull
  public static MapScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from parent.
    // Whether it is attached is then decided by the flag alone.
    View root = inflater.inflate(LayoutIds.mapScreen, parent, false);
    if (attachToParent) {
      // With a true flag and a null parent this addView call is made on null and throws. Callers
      // that ask to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // reassigned before each search, at the jump it holds the id that was not found.
    missingId: {
      id = ViewIds2.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds2.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The title is looked up by the map-specific title id, which is a different constant from
      // the one the settings binding uses.
      id = ViewIds2.mapTitleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds2.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.firstImageButton;
      ImageButton firstImageButton = ViewBindings.findChildViewById(rootView, id);
      if (firstImageButton == null) {
        break missingId;
      }

      id = ViewIds2.secondImageButton;
      ImageButton secondImageButton = ViewBindings.findChildViewById(rootView, id);
      if (secondImageButton == null) {
        break missingId;
      }

      id = ViewIds2.thirdImageButton;
      ImageButton thirdImageButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageButton == null) {
        break missingId;
      }

      id = ViewIds2.controlsLayout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = ViewIds2.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = ViewIds2.mapContainer;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // The map view is checked after mapContainer, so when both are missing the message names the
      // container.
      id = ViewIds2.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = ViewIds2.zoomControlView;
      ZoomControlView zoomControlView = ViewBindings.findChildViewById(rootView, id);
      if (zoomControlView == null) {
        break missingId;
      }

      id = ViewIds2.firstPanelLayout;
      LinearLayout firstPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstPanelLayout == null) {
        break missingId;
      }

      id = ViewIds2.secondPanelLayout;
      LinearLayout secondPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondPanelLayout == null) {
        break missingId;
      }

      id = ViewIds2.fourthImageButton;
      ImageButton fourthImageButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthImageButton == null) {
        break missingId;
      }

      id = ViewIds2.panelImage;
      ImageView panelImage = ViewBindings.findChildViewById(rootView, id);
      if (panelImage == null) {
        break missingId;
      }

      id = ViewIds2.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ViewIds2.secondActionButton;
      Button secondActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondActionButton == null) {
        break missingId;
      }

      id = ViewIds2.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // The five text views use map-prefixed ids and are checked in first-to-fifth order. The
      // earliest one that is absent is the one reported.
      id = ViewIds2.mapFirstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds2.mapSecondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds2.mapThirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = ViewIds2.mapFourthTextView;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = ViewIds2.mapFifthTextView;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = ViewIds2.footerImage;
      ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded. A root of another type therefore
      // fails with a ClassCastException, not with a missing-ID message.
      return new MapScreenBinding((RelativeLayout) rootView, backgroundImage, backButton,
          titleView, actionButton, firstImageButton, secondImageButton, thirdImageButton,
          controlsLayout, overlayImage, mapContainer, mapView, zoomControlView, firstPanelLayout,
          secondPanelLayout, fourthImageButton, panelImage, seekBar, secondActionButton,
          statusImage, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView,
          footerImage);
    }
    // id still holds the last value assigned before the break. For example, if every view through
    // seekBar exists but secondActionButton is absent, id is ViewIds2.secondActionButton, and
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
