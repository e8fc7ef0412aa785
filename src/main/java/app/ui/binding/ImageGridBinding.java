/*
 * Binds an image grid layout whose RelativeLayout root holds three images, a LinearLayout, three
 * panel RelativeLayouts, a title view and four TextViews. bind casts the root before any lookup
 * and stores it twice, as the private root and as the public container field. It then resolves the
 * twelve children by id in declaration order, throwing on the first absent one. The inflate
 * overloads create the layout and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ImageGridBinding implements ViewBinding {
    /**
     * Same object as container; getRoot returns it typed as RelativeLayout.
     */
    private final RelativeLayout root;

    /**
     * Not looked up by id: bind fills it with rootView itself, so it is the root rather than a
     * child.
     */
    public final RelativeLayout container;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final LinearLayout imageLayout;

    public final RelativeLayout firstPanel;

    public final RelativeLayout secondPanel;

    public final RelativeLayout thirdPanel;

    public final TitleView title;

    public final TextView captionText;

    public final TextView firstCaption;

    public final TextView secondCaption;

    public final TextView footerText;

    /**
     * Every argument is positional and several runs share a type (three ImageViews, then three
     * RelativeLayouts, then four TextViews), so swapping two compiles silently. root and container
     * receive the same view.
     */
    private ImageGridBinding(
            @NonNull RelativeLayout root,
            @NonNull RelativeLayout container,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage,
            @NonNull LinearLayout imageLayout,
            @NonNull RelativeLayout firstPanel,
            @NonNull RelativeLayout secondPanel,
            @NonNull RelativeLayout thirdPanel,
            @NonNull TitleView title,
            @NonNull TextView captionText,
            @NonNull TextView firstCaption,
            @NonNull TextView secondCaption,
            @NonNull TextView footerText) {
        this.root = root;
        this.container = container;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.imageLayout = imageLayout;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.title = title;
        this.captionText = captionText;
        this.firstCaption = firstCaption;
        this.secondCaption = secondCaption;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageGridBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Casting first means a root that is not a RelativeLayout throws ClassCastException
            // before any lookup, so the missing-view message never appears in that case.
            RelativeLayout container = (RelativeLayout) rootView;
            // id is set before each search so that after a break it still names the view that was
            // not found.
            id = ViewIds2.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = ViewIds2.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = ViewIds2.thirdImage;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = ViewIds2.imageLayout;
            LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = ViewIds2.firstPanel;
            RelativeLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }

            id = ViewIds2.secondPanel;
            RelativeLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }

            id = ViewIds2.thirdPanel;
            RelativeLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
            if (thirdPanel == null) {
                break missingId;
            }

            // ViewIds2.title is the same id RadioSettingsBinding uses for its title view.
            id = ViewIds2.title;
            TitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds2.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = ViewIds2.firstCaption;
            TextView firstCaption = ViewBindings.findChildViewById(rootView, id);
            if (firstCaption == null) {
                break missingId;
            }

            id = ViewIds2.secondCaption;
            TextView secondCaption = ViewBindings.findChildViewById(rootView, id);
            if (secondCaption == null) {
                break missingId;
            }

            id = ViewIds2.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The same rootView fills both root and container; this cast cannot fail because the
            // earlier cast already succeeded.
            return new ImageGridBinding(
                (RelativeLayout) rootView,
                container,
                firstImage,
                secondImage,
                thirdImage,
                imageLayout,
                firstPanel,
                secondPanel,
                thirdPanel,
                title,
                captionText,
                firstCaption,
                secondCaption,
                footerText);
        }
        // Reached only by break; getResourceName renders the failing id as package:type/name for
        // the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ImageGridBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams and the view stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind receives the RelativeLayout root rather than parent;
        // parent only supplies layout params.
        View root = inflater.inflate(LayoutIds.imageGrid, parent, false);
        // Attaching needs a non-null parent. The view is added before bind and stays added if bind
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
