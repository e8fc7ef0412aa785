/*
 * Exposes nine children of an inflated LinearLayout as typed fields: a name EditText, a label, a
 * CheckBox, four detail texts, a TitleView and a remark EditText. inflate reads
 * LayoutIds.formEditLayout and passes the root to bind. bind resolves each child by ID in a fixed
 * sequence and throws NullPointerException naming the first missing one. The constructor is
 * private, so any instance has all nine references set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavovel.baidumap.ui.view.TitleView;

import app.res.LayoutIds;
import app.res.ViewIds2;

public final class FormEditLayout implements ViewBinding {
    private final LinearLayout root;

    public final EditText nameInput;

    public final TextView labelA;

    /**
     * The CheckBox from the layout. This class sets no listener on it, so its checked state is
     * read or handled by the caller.
     */
    public final CheckBox checkBox;

    public final TextView detailOne;

    public final TextView detailTwo;

    public final TextView detailThree;

    public final TextView detailFour;

    public final TitleView titleBar;

    /**
     * Must be an EditText under ViewIds2.remarkField, or the assignment in bind throws
     * ClassCastException.
     */
    public final EditText remarkInput;

    private FormEditLayout(LinearLayout root, EditText nameInput, TextView labelA,
            CheckBox checkBox, TextView detailOne, TextView detailTwo, TextView detailThree,
            TextView detailFour, TitleView titleBar, EditText remarkInput) {
        this.root = root;
        this.nameInput = nameInput;
        this.labelA = labelA;
        this.checkBox = checkBox;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
        this.detailFour = detailFour;
        this.titleBar = titleBar;
        this.remarkInput = remarkInput;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FormEditLayout inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormEditLayout inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation is done without attaching, so the parent only supplies layout parameters. The
        // explicit addView runs only when attachToParent is true, and in that case parent must not
        // be null.
        View root = inflater.inflate(LayoutIds.formEditLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormEditLayout bind(View rootView) {
        // Looks up each required child in turn; the first one missing is reported by name.
        int id;
        missingId: {
            id = ViewIds2.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ViewIds2.formLabel;
            // Each lookup reassigns id before searching, so the error path always names the ID of
            // the lookup that just failed.
            TextView labelA = ViewBindings.findChildViewById(rootView, id);
            if (labelA == null) {
                break missingId;
            }

            id = ViewIds2.formCheck;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ViewIds2.checkLabel;
            // The four detail fields map in order to ViewIds2.checkLabel, firstDetail,
            // secondDetail and thirdDetail.
            TextView detailOne = ViewBindings.findChildViewById(rootView, id);
            if (detailOne == null) {
                break missingId;
            }

            id = ViewIds2.firstDetail;
            TextView detailTwo = ViewBindings.findChildViewById(rootView, id);
            if (detailTwo == null) {
                break missingId;
            }

            id = ViewIds2.secondDetail;
            TextView detailThree = ViewBindings.findChildViewById(rootView, id);
            if (detailThree == null) {
                break missingId;
            }

            id = ViewIds2.thirdDetail;
            TextView detailFour = ViewBindings.findChildViewById(rootView, id);
            if (detailFour == null) {
                break missingId;
            }

            id = ViewIds2.formTitle;
            TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds2.remarkField;
            // The remark child is cast to EditText. A plain TextView under this ID throws
            // ClassCastException instead of the missing-view error.
            EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
            if (remarkInput == null) {
                break missingId;
            }

            // The root must be a LinearLayout. The cast runs only after all nine children resolve.
            return new FormEditLayout((LinearLayout) rootView, nameInput, labelA, checkBox,
                    detailOne, detailTwo, detailThree, detailFour, titleBar, remarkInput);
        }
        // Example: if the first six children resolve and ViewIds2.thirdDetail does not, the
        // exception message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
