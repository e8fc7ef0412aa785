/*
 * Gives typed access to a form layout rooted in a LinearLayout that holds four check boxes, a
 * title view and five text views. The inflate overloads create the tree from
 * LayoutIds.checkBoxForm and pass it to bind. bind walks the form's ViewIds entries in order,
 * collecting each child, and builds the instance only once all ten are present. Callers that
 * already hold the inflated view can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavovel.baidumap.ui.view.TitleView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Has no mutable state: the fields are fixed at construction and point into the single tree
 * returned by getRoot.
 */
public final class CheckBoxFormBinding implements ViewBinding{

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkFirst;

    @NonNull
    public final CheckBox checkSecond;

    @NonNull
    public final CheckBox checkThird;

    @NonNull
    public final CheckBox checkFourth;

    @NonNull
    public final TitleView title;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    /**
     * Private, so bind is the one entry point, and its null checks are what back the NonNull
     * annotations on these fields.
     */
    private CheckBoxFormBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkFirst,
            @NonNull CheckBox checkSecond, @NonNull CheckBox checkThird,
            @NonNull CheckBox checkFourth, @NonNull TitleView title,
            @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
            @NonNull TextView textFour, @NonNull TextView textFive) {
        this.rootView = rootView;
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.checkThird = checkThird;
        this.checkFourth = checkFourth;
        this.title = title;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckBoxFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached view: there is no parent and nothing is added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckBoxFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, addView appends the root
        // as the parent's last child instead. A true flag with a null parent throws from addView.
        View root = inflater.inflate(LayoutIds.checkBoxForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckBoxFormBinding bind(@NonNull View rootView) {
        int id;
        // Each step records the ID first and then looks it up; a null result breaks out of the
        // labelled block with that ID still in id.
        missingId: {
            // The check boxes are looked up before the title and the text views. With several
            // views absent, the error names whichever comes first in this order: a tree missing
            // both formCheckThird and formTextTwo reports formCheckThird.
            id = ViewIds.formCheckFirst;
            CheckBox checkFirst = ViewBindings.findChildViewById(rootView, id);
            if (checkFirst == null) {
                break missingId;
            }

            id = ViewIds.formCheckSecond;
            CheckBox checkSecond = ViewBindings.findChildViewById(rootView, id);
            if (checkSecond == null) {
                break missingId;
            }

            id = ViewIds.formCheckThird;
            CheckBox checkThird = ViewBindings.findChildViewById(rootView, id);
            if (checkThird == null) {
                break missingId;
            }

            id = ViewIds.formCheckFourth;
            CheckBox checkFourth = ViewBindings.findChildViewById(rootView, id);
            if (checkFourth == null) {
                break missingId;
            }

            id = ViewIds.formTitle;
            TitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.formTextOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = ViewIds.formTextTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = ViewIds.formTextThree;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = ViewIds.formTextFour;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = ViewIds.formTextFive;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The root is cast here, so a root that is
            // not a LinearLayout raises ClassCastException at this point.
            return new CheckBoxFormBinding((LinearLayout) rootView, checkFirst, checkSecond,
                    checkThird, checkFourth, title, textOne, textTwo, textThree, textFour,
                    textFive);
        }
        // Runs only after a break. The resource name of the ID that failed becomes part of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
