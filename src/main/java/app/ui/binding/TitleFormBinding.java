/*
 * Binds a form layout with a title bar, a text label and two EditText fields, so code reads
 * entered text through firstInput and secondInput instead of searching by ID. inflate builds
 * LayoutIds.titleForm and passes its root to bind. bind looks up the four children in constructor
 * order and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavovel.baidumap.ui.view.TitleView;

import app.res.LayoutIds;
import app.res.ViewIds2;

public final class TitleFormBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView titleLabel;
    public final TitleView titleView;
    public final EditText firstInput;
    public final EditText secondInput;

    private TitleFormBinding(LinearLayout root, TextView titleLabel, TitleView titleView, EditText firstInput, EditText secondInput) {
        this.root = root;
        this.titleLabel = titleLabel;
        this.titleView = titleView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The lookups run in the order label, title view, first input, second input. If only
     * secondInput is missing, i becomes i4 and the message names titleFormSecondInput. The root
     * itself must be a LinearLayout, which is checked by the cast at construction.
     */
    public static TitleFormBinding bind(View view) {
        TextView titleLabel;
        TitleView titleView;
        EditText firstInput;
        EditText secondInput;
        int i = ViewIds2.titleFormTitleLabel;
        titleLabel = (TextView) ViewBindings.findChildViewById(view, i);
        if (titleLabel != null) {
            int i2 = ViewIds2.titleFormTitleView;
            titleView = (TitleView) ViewBindings.findChildViewById(view, i2);
            if (titleView != null) {
                int i3 = ViewIds2.titleFormFirstInput;
                // The EditText cast throws a ClassCastException if the layout holds a plain
                // TextView at this ID, since a TextView is not an EditText.
                firstInput = (EditText) ViewBindings.findChildViewById(view, i3);
                if (firstInput != null) {
                    int i4 = ViewIds2.titleFormSecondInput;
                    secondInput = (EditText) ViewBindings.findChildViewById(view, i4);
                    if (secondInput != null) {
                        return new TitleFormBinding((LinearLayout) view, titleLabel, titleView, firstInput, secondInput);
                    }
                    i = i4;
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TitleFormBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The inflater itself never attaches, so
     * the returned root is the form, not its parent.
     */
    public static TitleFormBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(LayoutIds.titleForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
