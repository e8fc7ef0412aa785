/*
 * Binds a map screen layout that has a LinearLayout root: a scrolling marquee text, a MapView, a
 * title bar, two text views and a zoom control. inflate creates the view from LayoutIds.mapPage
 * and passes it to bind. bind finds the six children by id in a fixed order. It returns a holder
 * only when all six are present, and otherwise throws a NullPointerException naming the first id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.amap.api.maps.MapView;
import com.quavovel.baidumap.ui.view.MarqueeText;
import com.quavovel.baidumap.ui.view.TitleView;
import com.quavovel.baidumap.ui.view.ZoomControlView;

public final class MapPageBinding implements ViewBinding {
    /**
     * The only reference to the root in this holder, since there is no container field. It is
     * exposed through getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MarqueeText marqueeText;

    /**
     * Holds the MapView instance found in the layout. This holder only stores the reference and
     * calls no methods on it.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ZoomControlView zoomControl;

    private MapPageBinding(@NonNull LinearLayout root, @NonNull MarqueeText marqueeText, @NonNull MapView mapView,
            @NonNull TitleView titleView, @NonNull TextView infoText, @NonNull TextView statusText,
            @NonNull ZoomControlView zoomControl) {
        this.root = root;
        this.marqueeText = marqueeText;
        this.mapView = mapView;
        this.titleView = titleView;
        this.infoText = infoText;
        this.statusText = statusText;
        this.zoomControl = zoomControl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MapPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the layout params here, and the view is added below when
        // attachToParent is true. That path needs a non-null parent.
        View root = inflater.inflate(LayoutIds.mapPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup. When marqueeText is absent, the break happens here
            // and none of the other five ids are checked.
            id = ViewIds2.marqueeText;
            MarqueeText marqueeText = ViewBindings.findChildViewById(rootView, id);
            if (marqueeText == null) {
                break missingId;
            }

            id = ViewIds2.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = ViewIds2.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds2.infoText;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = ViewIds2.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The last required view. If only this one is missing, the message names
            // ViewIds2.zoomControl even though the five earlier views were found.
            id = ViewIds2.zoomControl;
            ZoomControlView zoomControl = ViewBindings.findChildViewById(rootView, id);
            if (zoomControl == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new MapPageBinding((LinearLayout) rootView, marqueeText, mapView, titleView, infoText,
                    statusText, zoomControl);
        }
        // Runs only after a break. The stored id is turned into its resource name so the exception
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
