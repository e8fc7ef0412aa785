/*
 * Gives typed access to a form layout whose root is a LinearLayout: a caption, two value texts, an
 * input field, a title bar and three labels. Callers either call inflate, which creates the view
 * and passes it to bind, or hand an already inflated view straight to bind. bind looks up each
 * child by id and builds the holder only when all eight are found. If one is missing, it throws
 * and names the first missing id. The fields are final, so a holder keeps the same views for its
 * whole life.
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
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class DetailFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument for null.
     */
    private DetailFormBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull TextView captionText, @NonNull TextView valueOne, @NonNull TextView valueTwo,
            @NonNull EditText inputField, @NonNull TitleView titleView, @NonNull TextView labelOne,
            @NonNull TextView labelTwo, @NonNull TextView labelThree) {
        this.root = root;
        this.container = container;
        this.captionText = captionText;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.inputField = inputField;
        this.titleView = titleView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailFormBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attachToRoot false so that its layout params still apply while
        // adding stays in this method. When attachToParent is true, parent must be non-null, or
        // addView throws.
        View root = inflater.inflate(LayoutIds.detailForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it holds the id that failed.
            // For example, if valueOne is absent, the message names ViewIds2.valueOne and the five
            // later ids are never checked. Note that the caption is looked up under
            // ViewIds2.labelText.
            id = ViewIds2.labelText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = ViewIds2.valueOne;
            TextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = ViewIds2.valueTwo;
            TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = ViewIds2.detailInput;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ViewIds2.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds2.detailLabelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds2.detailLabelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds2.detailLabelThree;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            // Both root and container receive rootView. The cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            return new DetailFormBinding((LinearLayout) rootView, (LinearLayout) rootView, captionText, valueOne,
                    valueTwo, inputField, titleView, labelOne, labelTwo, labelThree);
        }
        // Reached only through a break. The numeric id is turned into its resource name so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
