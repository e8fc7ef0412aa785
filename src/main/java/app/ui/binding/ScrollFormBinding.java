/*
 * Binds a LinearLayout-rooted layout made of a scroll view, a title view, three image views, a
 * section layout and seven RelativeLayout rows. inflate builds the tree from LayoutIds.scrollForm
 * and passes it to bind. bind casts the root to LinearLayout as content, then finds the thirteen
 * other views by their ViewIds entries in a fixed order. An instance exists only if all of them
 * were found, so every field refers into the tree that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavovel.baidumap.ui.view.TitleView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ScrollFormBinding implements ViewBinding{

    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as the private rootView: it is the root cast to LinearLayout, not a child
     * found by ID.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final RelativeLayout rowOne;

    @NonNull
    public final RelativeLayout rowTwo;

    @NonNull
    public final RelativeLayout rowThree;

    @NonNull
    public final RelativeLayout rowFour;

    @NonNull
    public final RelativeLayout rowFive;

    @NonNull
    public final RelativeLayout rowSix;

    @NonNull
    public final RelativeLayout rowSeven;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final TitleView title;

    /**
     * Takes fifteen parameters, and bind passes the same LinearLayout as both rootView and
     * content. Nine parameters share a type with another one (the seven rows and the two
     * LinearLayouts), so argument order alone decides which view lands in which field.
     */
    private ScrollFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
            @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
            @NonNull ImageView imageThird, @NonNull LinearLayout sectionOne,
            @NonNull RelativeLayout rowOne, @NonNull RelativeLayout rowTwo,
            @NonNull RelativeLayout rowThree, @NonNull RelativeLayout rowFour,
            @NonNull RelativeLayout rowFive, @NonNull RelativeLayout rowSix,
            @NonNull RelativeLayout rowSeven, @NonNull ScrollView scroll,
            @NonNull TitleView title) {
        this.rootView = rootView;
        this.content = content;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.sectionOne = sectionOne;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.scroll = scroll;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach; when attachToParent is true addView does it, and
        // that needs a non-null parent.
        View root = inflater.inflate(LayoutIds.scrollForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Casting first means a root of another type fails with ClassCastException before any
            // ID is checked.
            LinearLayout content = (LinearLayout) rootView;

            // Each ID is stored in id before its lookup, and a null result breaks out with that ID
            // still there. Images come first, then the section, the rows in order, the scroll view
            // and the title, so a tree missing rowFour and the title reports
            // ViewIds.scrollRowFour.
            id = ViewIds.scrollImageFirst;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = ViewIds.scrollImageSecond;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = ViewIds.scrollImageThird;
            ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = ViewIds.scrollSectionOne;
            LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }

            // The seven rows share one type, so the field a row ends up in depends only on the
            // ViewIds entry paired with it here.
            id = ViewIds.scrollRowOne;
            RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = ViewIds.scrollRowTwo;
            RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = ViewIds.scrollRowThree;
            RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = ViewIds.scrollRowFour;
            RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = ViewIds.scrollRowFive;
            RelativeLayout rowFive = ViewBindings.findChildViewById(rootView, id);
            if (rowFive == null) {
                break missingId;
            }

            id = ViewIds.scrollRowSix;
            RelativeLayout rowSix = ViewBindings.findChildViewById(rootView, id);
            if (rowSix == null) {
                break missingId;
            }

            id = ViewIds.scrollRowSeven;
            RelativeLayout rowSeven = ViewBindings.findChildViewById(rootView, id);
            if (rowSeven == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = ViewIds.scrollTitle;
            TitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups have succeeded; the root is passed twice,
            // once as rootView and once as content.
            return new ScrollFormBinding((LinearLayout) rootView, content, imageFirst, imageSecond,
                    imageThird, sectionOne, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix,
                    rowSeven, scroll, title);
        }
        // getResourceName converts the stored ID to a name for the message, and the failure is
        // thrown as a NullPointerException rather than returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
