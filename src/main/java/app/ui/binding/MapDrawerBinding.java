/*
 * Binds the LayoutIds.mapDrawer layout, whose root is a DrawerLayout, to 39 final public view
 * fields plus a private root. inflate builds the tree and passes the root to bind. bind looks up
 * 38 children by ViewIds2 id one after another, and then either throws a NullPointerException
 * naming the first absent resource or passes every view to the private constructor. The root
 * itself is not looked up but cast, and the one object fills both rootView and drawer. Callers
 * then reach every control, the map view and the custom views through these fields, and the whole
 * tree through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.amap.api.maps.MapView;
import com.quavovel.baidumap.ui.view.DragView;
import com.quavovel.baidumap.ui.view.TitleView;
import com.quavovel.baidumap.ui.view.ZoomControlView;

// View binding for the drawer layout holding the map and its controls.
public final class MapDrawerBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;
    @NonNull
    public final DrawerLayout drawer;
    /**
     * bind does nothing with the map view beyond finding it. Any setup the map needs is left to
     * whoever holds the binding.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RelativeLayout mapControlsLayout;

    @NonNull
    public final LinearLayout panelLayout;
    @NonNull
    public final LinearLayout infoPanel;
    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final CardView searchCard;
    @NonNull
    public final ImageButton searchButton;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final ImageButton listButton;
    @NonNull
    public final ImageView markerImage;
    @NonNull
    public final ImageButton locateButton;
    @NonNull
    public final ImageButton routeButton;

    /**
     * zoomInButton, zoomOutButton, compassImage and zoomControlView are separate lookups. bind
     * does not check how they are arranged in the layout.
     */
    @NonNull
    public final ImageButton zoomInButton;
    @NonNull
    public final ImageButton zoomOutButton;
    @NonNull
    public final ImageView compassImage;

    /**
     * modeGroup and the radio buttons are found independently by id. The binding does not
     * guarantee that modeRadioOne, modeRadioTwo, tabMapRadio or tabListRadio sit inside modeGroup.
     */
    @NonNull
    public final RadioGroup modeGroup;
    @NonNull
    public final RadioButton tabMapRadio;
    @NonNull
    public final RadioButton tabListRadio;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final RadioButton modeRadioOne;
    @NonNull
    public final RadioButton modeRadioTwo;

    // custom views
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final DragView dragView;
    @NonNull
    public final ZoomControlView zoomControlView;

    /**
     * There are ten TextView fields, and their constructor parameters come in a different order
     * (timeText, distanceText, addressText, nameText, ...). Type checking alone cannot catch two
     * of them being swapped.
     */
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final NestedScrollView detailScroll;

    /**
     * The 40 parameters are matched by position, and many share a type: nine are ImageButton and
     * ten are TextView. Swapping two of the same type still compiles but binds the wrong view. The
     * order is neither the field order nor alphabetical, and drawer comes seventh even though it
     * receives the same object as rootView.
     */
    private MapDrawerBinding(
            @NonNull DrawerLayout rootView,
            @NonNull MapView mapView,
            @NonNull LinearLayout panelLayout,
            @NonNull ImageButton backButton,
            @NonNull ImageView logoImage,
            @NonNull CardView searchCard,
            @NonNull DrawerLayout drawer,
            @NonNull ImageButton zoomInButton,
            @NonNull ImageButton zoomOutButton,
            @NonNull ImageView compassImage,
            @NonNull ImageButton locateButton,
            @NonNull RelativeLayout mapControlsLayout,
            @NonNull ImageButton searchButton,
            @NonNull ImageButton menuButton,
            @NonNull ImageButton listButton,
            @NonNull ImageView markerImage,
            @NonNull LinearLayout infoPanel,
            @NonNull NestedScrollView detailScroll,
            @NonNull RadioButton tabMapRadio,
            @NonNull RadioButton tabListRadio,
            @NonNull ImageButton shareButton,
            @NonNull RadioButton modeRadioOne,
            @NonNull RadioButton modeRadioTwo,
            @NonNull RadioGroup modeGroup,
            @NonNull LinearLayout toolbarLayout,
            @NonNull ImageButton routeButton,
            @NonNull ImageView avatarImage,
            @NonNull TitleView titleView,
            @NonNull TextView timeText,
            @NonNull TextView distanceText,
            @NonNull TextView addressText,
            @NonNull TextView nameText,
            @NonNull TextView priceText,
            @NonNull TextView statusText,
            @NonNull TextView phoneText,
            @NonNull TextView ratingText,
            @NonNull TextView hintText,
            @NonNull TextView noteText,
            @NonNull DragView dragView,
            @NonNull ZoomControlView zoomControlView
    ) {
        // Each final field is assigned once from the parameter of the same name. The compiler
        // rejects the constructor if one is left out, but not if two same-typed names are crossed.
        this.rootView = rootView;
        this.drawer = drawer;
        this.mapView = mapView;
        this.panelLayout = panelLayout;
        this.backButton = backButton;
        this.logoImage = logoImage;
        this.searchCard = searchCard;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.compassImage = compassImage;
        this.locateButton = locateButton;
        this.mapControlsLayout = mapControlsLayout;
        this.searchButton = searchButton;
        this.menuButton = menuButton;
        this.listButton = listButton;
        this.markerImage = markerImage;
        this.infoPanel = infoPanel;
        this.detailScroll = detailScroll;
        this.tabMapRadio = tabMapRadio;
        this.tabListRadio = tabListRadio;
        this.shareButton = shareButton;
        this.modeRadioOne = modeRadioOne;
        this.modeRadioTwo = modeRadioTwo;
        this.modeGroup = modeGroup;
        this.toolbarLayout = toolbarLayout;
        this.routeButton = routeButton;
        this.avatarImage = avatarImage;
        this.titleView = titleView;
        this.timeText = timeText;
        this.distanceText = distanceText;
        this.addressText = addressText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.phoneText = phoneText;
        this.ratingText = ratingText;
        this.hintText = hintText;
        this.noteText = noteText;
        this.dragView = dragView;
        this.zoomControlView = zoomControlView;
    }

    /**
     * The root is cast only after five lookups have succeeded. A root that is not a DrawerLayout
     * therefore still reports a missing map view, panel, back button, logo or search card first,
     * and only otherwise fails with ClassCastException.
     */
    public static MapDrawerBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one missing is named in the exception.
        int id;
        // Each lookup first stores its id, and each break leaves id at the absent view. The return
        // is the only normal exit, so the code after the block runs only for a missing view.
        missingId: {
            // The 38 lookups run in this order, and the exception names the earliest absent one.
            // If mapView and noteText are both missing, only mapView is reported.
            id = ViewIds2.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) break missingId;

            id = ViewIds2.panelLayout;
            LinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) break missingId;

            id = ViewIds2.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;

            id = ViewIds2.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) break missingId;

            id = ViewIds2.searchCard;
            CardView searchCard = ViewBindings.findChildViewById(rootView, id);
            if (searchCard == null) break missingId;

            // Where this cast sits has no effect when every view exists and the root has the right
            // type. It only decides whether a wrong root type or an earlier missing view is
            // reported.
            DrawerLayout drawer = (DrawerLayout) rootView;

            id = ViewIds2.zoomInButton;
            ImageButton zoomInButton = ViewBindings.findChildViewById(rootView, id);
            if (zoomInButton == null) break missingId;

            id = ViewIds2.zoomOutButton;
            ImageButton zoomOutButton = ViewBindings.findChildViewById(rootView, id);
            if (zoomOutButton == null) break missingId;

            id = ViewIds2.compassImage;
            ImageView compassImage = ViewBindings.findChildViewById(rootView, id);
            if (compassImage == null) break missingId;

            id = ViewIds2.locateButton;
            ImageButton locateButton = ViewBindings.findChildViewById(rootView, id);
            if (locateButton == null) break missingId;

            id = ViewIds2.mapControlsLayout;
            RelativeLayout mapControlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapControlsLayout == null) break missingId;

            id = ViewIds2.searchButton;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) break missingId;

            id = ViewIds2.menuButton;
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) break missingId;

            id = ViewIds2.listButton;
            ImageButton listButton = ViewBindings.findChildViewById(rootView, id);
            if (listButton == null) break missingId;

            id = ViewIds2.markerImage;
            ImageView markerImage = ViewBindings.findChildViewById(rootView, id);
            if (markerImage == null) break missingId;

            id = ViewIds2.infoPanel;
            LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
            if (infoPanel == null) break missingId;

            // findChildViewById returns its result through a generic type. A view of another class
            // under this id surfaces as ClassCastException at the assignment, not as a
            // missing-view error; the same holds for every lookup here.
            id = ViewIds2.detailScroll;
            NestedScrollView detailScroll = ViewBindings.findChildViewById(rootView, id);
            if (detailScroll == null) break missingId;

            id = ViewIds2.tabMapRadio;
            RadioButton tabMapRadio = ViewBindings.findChildViewById(rootView, id);
            if (tabMapRadio == null) break missingId;

            id = ViewIds2.tabListRadio;
            RadioButton tabListRadio = ViewBindings.findChildViewById(rootView, id);
            if (tabListRadio == null) break missingId;

            id = ViewIds2.shareButton;
            ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) break missingId;

            id = ViewIds2.modeRadioOne;
            RadioButton modeRadioOne = ViewBindings.findChildViewById(rootView, id);
            if (modeRadioOne == null) break missingId;

            id = ViewIds2.modeRadioTwo;
            RadioButton modeRadioTwo = ViewBindings.findChildViewById(rootView, id);
            if (modeRadioTwo == null) break missingId;

            id = ViewIds2.modeGroup;
            RadioGroup modeGroup = ViewBindings.findChildViewById(rootView, id);
            if (modeGroup == null) break missingId;

            id = ViewIds2.toolbarLayout;
            LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) break missingId;

            id = ViewIds2.routeButton;
            ImageButton routeButton = ViewBindings.findChildViewById(rootView, id);
            if (routeButton == null) break missingId;

            id = ViewIds2.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) break missingId;

            // The title view is found under ViewIds2.titleView, the same id the home binding uses.
            // The settings binding uses ViewIds2.settingsTitleView instead.
            id = ViewIds2.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) break missingId;

            id = ViewIds2.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) break missingId;

            id = ViewIds2.distanceText;
            TextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) break missingId;

            id = ViewIds2.addressText;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) break missingId;

            id = ViewIds2.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;

            id = ViewIds2.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) break missingId;

            id = ViewIds2.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) break missingId;

            id = ViewIds2.phoneText;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) break missingId;

            id = ViewIds2.ratingText;
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) break missingId;

            id = ViewIds2.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) break missingId;

            id = ViewIds2.noteText;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) break missingId;

            id = ViewIds2.dragView;
            DragView dragView = ViewBindings.findChildViewById(rootView, id);
            if (dragView == null) break missingId;

            id = ViewIds2.zoomControlView;
            ZoomControlView zoomControlView = ViewBindings.findChildViewById(rootView, id);
            if (zoomControlView == null) break missingId;

            // drawer is passed twice, first as rootView and seventh as drawer, matching the
            // constructor's positions.
            return new MapDrawerBinding(
                    drawer,
                    mapView,
                    panelLayout,
                    backButton,
                    logoImage,
                    searchCard,
                    drawer,
                    zoomInButton,
                    zoomOutButton,
                    compassImage,
                    locateButton,
                    mapControlsLayout,
                    searchButton,
                    menuButton,
                    listButton,
                    markerImage,
                    infoPanel,
                    detailScroll,
                    tabMapRadio,
                    tabListRadio,
                    shareButton,
                    modeRadioOne,
                    modeRadioTwo,
                    modeGroup,
                    toolbarLayout,
                    routeButton,
                    avatarImage,
                    titleView,
                    timeText,
                    distanceText,
                    addressText,
                    nameText,
                    priceText,
                    statusText,
                    phoneText,
                    ratingText,
                    hintText,
                    noteText,
                    dragView,
                    zoomControlView
            );
        }
        // The message names the view in "package:type/entry" form. An id that has no resource
        // would make getResourceName itself throw Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static MapDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left unattached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapDrawerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false here whatever the caller asks. This way the inflater returns the
        // DrawerLayout itself rather than parent, and bind can cast it.
        View root = inflater.inflate(LayoutIds.mapDrawer, parent, false);
        // Attaching happens by hand and before bind. A true attachToParent with a null parent
        // throws at addView, and a missing child is reported after the root is already inside
        // parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        // The return type is narrowed to DrawerLayout, so callers can use drawer methods on the
        // root without a cast.
        return rootView;
    }
}
