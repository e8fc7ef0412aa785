/*
 * Binds a tabbed main layout with a LinearLayout root: two inner LinearLayouts, a RadioGroup with
 * four RadioButtons, a title bar and a ViewPager. inflate creates the view from LayoutIds.mainTabs
 * and passes it to bind. bind looks up nine children by id in a fixed order, and the first one
 * missing makes it throw a NullPointerException naming that id. Only when every lookup succeeds
 * does it build the holder, and its final fields then point at those views.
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
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class MainTabsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout tabBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RadioButton radioHome;

    @NonNull
    public final RadioButton radioMine;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton radioMap;

    @NonNull
    public final RadioButton radioMore;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final ViewPager pager;

    /**
     * Private, so instances exist only through bind, after all nine children are known to be
     * non-null.
     */
    private MainTabsBinding(@NonNull LinearLayout root, @NonNull LinearLayout container, @NonNull LinearLayout tabBar,
            @NonNull LinearLayout contentLayout, @NonNull RadioButton radioHome, @NonNull RadioButton radioMine,
            @NonNull RadioGroup radioGroup, @NonNull RadioButton radioMap, @NonNull RadioButton radioMore,
            @NonNull TitleView titleView, @NonNull ViewPager pager) {
        this.root = root;
        this.container = container;
        this.tabBar = tabBar;
        this.contentLayout = contentLayout;
        this.radioHome = radioHome;
        this.radioMine = radioMine;
        this.radioGroup = radioGroup;
        this.radioMap = radioMap;
        this.radioMore = radioMore;
        this.titleView = titleView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // The result has no parent and no parent layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attachToRoot false applies its layout params. When
        // attachToParent is true, the view is added below, and a null parent then throws at
        // addView.
        View root = inflater.inflate(LayoutIds.mainTabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainTabsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The field tabBar comes from the id ViewIds2.mainLayout, and on the next lookup
            // contentLayout comes from ViewIds2.tabLayout.
            id = ViewIds2.mainLayout;
            LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
            if (tabBar == null) {
                break missingId;
            }

            id = ViewIds2.tabLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Each radio button is searched for under the whole root, not only inside radioGroup.
            // This is why the buttons can be looked up before the group.
            id = ViewIds2.radio_home;
            RadioButton radioHome = ViewBindings.findChildViewById(rootView, id);
            if (radioHome == null) {
                break missingId;
            }

            id = ViewIds2.radio_mine;
            RadioButton radioMine = ViewBindings.findChildViewById(rootView, id);
            if (radioMine == null) {
                break missingId;
            }

            // The lookup order decides the reported id. If both radioGroup and pager are missing,
            // the message names ViewIds2.radioGroup, because that lookup runs first.
            id = ViewIds2.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = ViewIds2.radio_map;
            RadioButton radioMap = ViewBindings.findChildViewById(rootView, id);
            if (radioMap == null) {
                break missingId;
            }

            id = ViewIds2.radio_more;
            RadioButton radioMore = ViewBindings.findChildViewById(rootView, id);
            if (radioMore == null) {
                break missingId;
            }

            id = ViewIds2.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds2.viewPager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout for both root and container. The cast fails with
            // ClassCastException after all the lookups if the root has another type.
            return new MainTabsBinding((LinearLayout) rootView, (LinearLayout) rootView, tabBar, contentLayout,
                    radioHome, radioMine, radioGroup, radioMap, radioMore, titleView, pager);
        }
        // Reached only through a break, with id still set to the id of the failed lookup. That id
        // is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
