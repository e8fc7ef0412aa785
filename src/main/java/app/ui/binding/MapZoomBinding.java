/*
 * Binds the views of the map_zoom layout to typed final fields. inflate builds the tree from the
 * layout and passes its root to bind. bind casts the root to RelativeLayout and looks up each
 * remaining child by id, stopping at the first one not found with a NullPointerException that
 * names it. Otherwise it hands all the views to the private constructor, and callers read them
 * through the public fields and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.quavovel.baidumap.ui.view.ZoomControlViewBaiDu;

public final class MapZoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up: bind stores the root here, so container and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout maps;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TitleView nativeExpressContainer2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final ImageButton zoomIn;

  @NonNull
  public final ImageButton zoomOut;

  @NonNull
  public final SeekBar zoomSeekBar;

  @NonNull
  public final ZoomControlViewBaiDu zoomControlView;

  /**
   * Called only from bind after every lookup succeeded, so no field is null.
   */
  private MapZoomBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull RelativeLayout maps, @NonNull MapView mapView,
      @NonNull TitleView nativeExpressContainer2, @NonNull TextView title,
      @NonNull TextView title1, @NonNull ImageButton zoomIn, @NonNull ImageButton zoomOut,
      @NonNull SeekBar zoomSeekBar, @NonNull ZoomControlViewBaiDu zoomControlView) {
    this.rootView = rootView;
    this.container = container;
    this.maps = maps;
    this.mapView = mapView;
    this.nativeExpressContainer2 = nativeExpressContainer2;
    this.title = title;
    this.title1 = title1;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
    this.zoomSeekBar = zoomSeekBar;
    this.zoomControlView = zoomControlView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapZoomBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was not found.
    int id;
    // Lookups run in this order. For example, with zoom_out and maps both missing, the block exits
    // at zoom_out and the message names it.
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any child is
      // searched.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds2.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds2.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = ViewIds2.zoom_in;
      ImageButton zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = ViewIds2.zoom_out;
      ImageButton zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      id = ViewIds2.mapView;
      // The generic lookup is cast to the declared type; a child with id mapView of another class
      // throws ClassCastException.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = ViewIds2.zoom_seek_bar;
      SeekBar zoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      id = ViewIds2.maps;
      RelativeLayout maps = ViewBindings.findChildViewById(rootView, id);
      if (maps == null) {
        break missingId;
      }

      id = ViewIds2.nativeExpressContainer2;
      TitleView nativeExpressContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (nativeExpressContainer2 == null) {
        break missingId;
      }

      id = ViewIds2.zoomControlView;
      ZoomControlViewBaiDu zoomControlView = ViewBindings.findChildViewById(rootView, id);
      if (zoomControlView == null) {
        break missingId;
      }

      return new MapZoomBinding((RelativeLayout) rootView, container, maps, mapView,
          nativeExpressContainer2, title, title1, zoomIn, zoomOut, zoomSeekBar, zoomControlView);
    }
    // Only a break reaches this line, and the id it carries is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MapZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root layout params from parent; addView
    // attaches it only on request. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.map_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
