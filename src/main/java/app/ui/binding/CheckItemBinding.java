/*
 * Wraps a check-item layout with a LinearLayout root, holding final references to its title view,
 * three TextViews and two option sets of check box, icon and RelativeLayout. inflate builds the
 * layout and hands the root to bind, which looks up each required child by id in a fixed order.
 * bind either returns a filled binding or throws, naming the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

public final class CheckItemBinding implements ViewBinding {
    private final LinearLayout root;

    public final TitleView checkTitle;

    public final TextView checkLabel;

    public final TextView checkHint;

    public final TextView statusText;

    /**
     * firstCheck, firstIcon and firstOption, and their second counterparts, use the same ViewIds2
     * ids that RadioSettingsBinding uses for its option views.
     */
    public final CheckBox firstCheck;

    public final ImageView firstIcon;

    public final RelativeLayout firstOption;

    public final CheckBox secondCheck;

    public final ImageView secondIcon;

    public final RelativeLayout secondOption;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The arguments are positional and several share a type, so reordering them still
     * compiles but wires views to the wrong fields.
     */
    private CheckItemBinding(
            @NonNull LinearLayout root,
            @NonNull TitleView checkTitle,
            @NonNull TextView checkLabel,
            @NonNull TextView checkHint,
            @NonNull TextView statusText,
            @NonNull CheckBox firstCheck,
            @NonNull ImageView firstIcon,
            @NonNull RelativeLayout firstOption,
            @NonNull CheckBox secondCheck,
            @NonNull ImageView secondIcon,
            @NonNull RelativeLayout secondOption) {
        this.root = root;
        this.checkTitle = checkTitle;
        this.checkLabel = checkLabel;
        this.checkHint = checkHint;
        this.statusText = statusText;
        this.firstCheck = firstCheck;
        this.firstIcon = firstIcon;
        this.firstOption = firstOption;
        this.secondCheck = secondCheck;
        this.secondIcon = secondIcon;
        this.secondOption = secondOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CheckItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out to the throw below and skips every later lookup. Success
        // returns from inside the block, so the code after it runs only on failure.
        missingId: {
            // id is set before each search. If checkTitle is missing, the exception names the
            // resource behind ViewIds2.checkTitle.
            id = ViewIds2.checkTitle;
            TitleView checkTitle = ViewBindings.findChildViewById(rootView, id);
            if (checkTitle == null) {
                break missingId;
            }

            id = ViewIds2.checkLabel;
            TextView checkLabel = ViewBindings.findChildViewById(rootView, id);
            if (checkLabel == null) {
                break missingId;
            }

            id = ViewIds2.checkHint;
            TextView checkHint = ViewBindings.findChildViewById(rootView, id);
            if (checkHint == null) {
                break missingId;
            }

            id = ViewIds2.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds2.firstCheck;
            CheckBox firstCheck = ViewBindings.findChildViewById(rootView, id);
            if (firstCheck == null) {
                break missingId;
            }

            id = ViewIds2.firstIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = ViewIds2.firstOption;
            RelativeLayout firstOption = ViewBindings.findChildViewById(rootView, id);
            if (firstOption == null) {
                break missingId;
            }

            id = ViewIds2.secondCheck;
            CheckBox secondCheck = ViewBindings.findChildViewById(rootView, id);
            if (secondCheck == null) {
                break missingId;
            }

            id = ViewIds2.secondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = ViewIds2.secondOption;
            RelativeLayout secondOption = ViewBindings.findChildViewById(rootView, id);
            if (secondOption == null) {
                break missingId;
            }

            // The cast is checked only here, after all ten lookups succeed. A root that is not a
            // LinearLayout fails with ClassCastException rather than the missing-view message.
            return new CheckItemBinding(
                (LinearLayout) rootView,
                checkTitle,
                checkLabel,
                checkHint,
                statusText,
                firstCheck,
                firstIcon,
                firstOption,
                secondCheck,
                secondIcon,
                secondOption);
        }
        // getResourceName turns the numeric id back into its package:type/name form for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no LayoutParams from a container, and
        // the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root rather than
        // parent. A given parent still supplies LayoutParams.
        View root = inflater.inflate(LayoutIds.checkItem, parent, false);
        // Attaching here requires a non-null parent; a true flag with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the root stays added to parent when
        // the exception is thrown.
        return bind(root);
    }
}
