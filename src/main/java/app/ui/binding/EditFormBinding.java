/*
 * Binds an edit form layout that has a LinearLayout root, holding a label, two EditText inputs, an
 * input row, three labels, two icons and a title bar. A call to inflate creates the layout from
 * LayoutIds.editForm and passes it to bind; bind can also be called on a view that was inflated
 * elsewhere. bind checks ten ids in a fixed order and stops at the first one it can't find. In
 * that case it throws a NullPointerException naming that id; otherwise it passes every view to the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final EditText secondInputField;

    @NonNull
    public final LinearLayout inputRow;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final TitleView titleView;

    /**
     * All parameters are marked NonNull, and bind only reaches this constructor after every lookup
     * has succeeded.
     */
    private EditFormBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull TextView labelText, @NonNull EditText inputField, @NonNull EditText secondInputField,
            @NonNull LinearLayout inputRow, @NonNull TextView labelOne, @NonNull TextView labelTwo,
            @NonNull TextView labelThree, @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
            @NonNull TitleView titleView) {
        this.root = root;
        this.container = container;
        this.labelText = labelText;
        this.inputField = inputField;
        this.secondInputField = secondInputField;
        this.inputRow = inputRow;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the result is detached and has
        // no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the root take the parent's layout
        // params. The add step below is separate, and passing attachToParent true with a null
        // parent makes addView throw.
        View root = inflater.inflate(LayoutIds.editForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order decides which id is reported when several are missing: only the
            // first failure is named. If both iconLeft and titleView are missing, the message
            // names ViewIds2.iconLeft.
            id = ViewIds2.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ViewIds2.inputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ViewIds2.secondInputField;
            EditText secondInputField = ViewBindings.findChildViewById(rootView, id);
            if (secondInputField == null) {
                break missingId;
            }

            id = ViewIds2.inputRow;
            // findChildViewById is generic, so the view type comes from the variable. A view with
            // this id that is not a LinearLayout throws ClassCastException rather than taking the
            // null path.
            LinearLayout inputRow = ViewBindings.findChildViewById(rootView, id);
            if (inputRow == null) {
                break missingId;
            }

            id = ViewIds2.labelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds2.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds2.labelThree;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = ViewIds2.iconLeft;
            ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = ViewIds2.iconRight;
            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = ViewIds2.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout twice, once for root and once for container. A
            // different root type fails here after all the lookups have already succeeded.
            return new EditFormBinding((LinearLayout) rootView, (LinearLayout) rootView, labelText, inputField,
                    secondInputField, inputRow, labelOne, labelTwo, labelThree, iconLeft, iconRight, titleView);
        }
        // id still holds the value set just before the failed lookup. It is resolved through the
        // view's resources into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
