/*
 * Binds a layout rooted in a RelativeLayout that carries a map view, a title view, a zoom control,
 * two text views and two image buttons. inflate builds the tree from LayoutIds.map and hands it to
 * bind. bind casts the root, finds each child by its ViewIds entry and builds the instance once
 * all seven are found. The map view is only referenced here; nothing in this class calls any of
 * its methods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.quavovel.baidumap.ui.view.TitleView;
import com.quavovel.baidumap.ui.view.ZoomControlView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MapBinding implements ViewBinding{

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, because bind takes it from the root itself rather
     * than from an ID lookup.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final ImageButton buttonFirst;

    @NonNull
    public final ImageButton buttonSecond;

    @NonNull
    public final MapView map;

    @NonNull
    public final TitleView title;

    @NonNull
    public final ZoomControlView zoomControl;

    private MapBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
            @NonNull TextView textFirst, @NonNull TextView textSecond,
            @NonNull ImageButton buttonFirst, @NonNull ImageButton buttonSecond,
            @NonNull MapView map, @NonNull TitleView title,
            @NonNull ZoomControlView zoomControl) {
        this.rootView = rootView;
        this.container = container;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.map = map;
        this.title = title;
        this.zoomControl = zoomControl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach; when attachToParent is true the root is added with
        // addView, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException before any child is checked.
            RelativeLayout container = (RelativeLayout) rootView;

            // From here on, each ID is stored before its lookup so the failure path can name it,
            // and the first miss ends the search. A tree missing only the zoom control gets
            // through six lookups and reports ViewIds.mapZoomControl.
            id = ViewIds.mapTextFirst;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = ViewIds.mapTextSecond;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = ViewIds.mapButtonFirst;
            ImageButton buttonFirst = ViewBindings.findChildViewById(rootView, id);
            if (buttonFirst == null) {
                break missingId;
            }

            id = ViewIds.mapButtonSecond;
            ImageButton buttonSecond = ViewBindings.findChildViewById(rootView, id);
            if (buttonSecond == null) {
                break missingId;
            }

            id = ViewIds.mapView;
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = ViewIds.mapTitle;
            TitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.mapZoomControl;
            ZoomControlView zoomControl = ViewBindings.findChildViewById(rootView, id);
            if (zoomControl == null) {
                break missingId;
            }

            // rootView and container are passed as two separate arguments but are the same
            // RelativeLayout.
            return new MapBinding((RelativeLayout) rootView, container, textFirst, textSecond,
                    buttonFirst, buttonSecond, map, title, zoomControl);
        }
        // Runs only after a break; the stored ID is turned into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
