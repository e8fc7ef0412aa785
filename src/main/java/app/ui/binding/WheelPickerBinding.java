/*
 * Binds a picker layout rooted at a RelativeLayout to typed final fields: two WheelView controls,
 * a title bar, five rows, two panels, three images, five labels and a divider. inflate builds
 * LayoutIds.wheelPicker and hands the root to bind. bind looks up all 19 children in constructor
 * order, each step guarded by the previous lookup succeeding, and throws a NullPointerException
 * naming the first absent ID. Unlike the other bindings in this package, the root is a
 * RelativeLayout, so both getRoot's return type and the root cast in bind use that class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavovel.baidumap.ui.view.TitleView;
import com.quavovel.baidumap.ui.view.wheel.WheelView;

import app.res.LayoutIds;
import app.res.ViewIds2;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * in any object of this class.
 */
public final class WheelPickerBinding implements ViewBinding {
    /**
     * Typed RelativeLayout to match the cast in bind. A view tree rooted at a LinearLayout fails
     * that cast with a ClassCastException.
     */
    private final RelativeLayout root;
    /**
     * WheelView is a custom class from an imported package. bind casts both wheel lookups to it,
     * so the layout must use WheelView or a subclass at both IDs.
     */
    public final WheelView firstWheel;
    public final WheelView secondWheel;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final LinearLayout firstPanel;
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;
    public final RelativeLayout thirdRow;
    public final RelativeLayout fourthRow;
    public final RelativeLayout fifthRow;
    public final LinearLayout secondPanel;
    public final TitleView titleView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    /**
     * Typed as plain View, so bind applies no cast here and accepts any view class found at
     * wheelPickerDivider.
     */
    public final View divider;

    /**
     * The arguments are positional and several share a type, five RelativeLayout rows and five
     * TextView labels, so swapping two of the same type still compiles but stores a view in the
     * wrong field. Parameter names match field names one to one, which makes the wiring readable
     * here.
     */
    private WheelPickerBinding(RelativeLayout root, WheelView firstWheel, WheelView secondWheel, ImageView firstImage, ImageView secondImage, ImageView thirdImage, LinearLayout firstPanel, RelativeLayout firstRow, RelativeLayout secondRow, RelativeLayout thirdRow, RelativeLayout fourthRow, RelativeLayout fifthRow, LinearLayout secondPanel, TitleView titleView, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, View divider) {
        this.root = root;
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstPanel = firstPanel;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.secondPanel = secondPanel;
        this.titleView = titleView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.divider = divider;
    }

    /**
     * Returns the stored RelativeLayout through a covariant override of the View-returning
     * interface method, so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Each local is declared at its lookup rather than up front, and it is used only inside the if
     * that checks it. The nesting order equals the constructor's parameter order, which fixes the
     * order in which missing views are detected.
     */
    public static WheelPickerBinding bind(View view) {
        // i starts as the first wheel's ID, so a missing first wheel is reported without any else
        // branch copying an ID into i.
        int i = ViewIds2.wheelPickerFirstWheel;
        // findChildViewById returns null when the ID is absent under the given view, and the cast
        // passes null through, so the null check is what stops the chain.
        WheelView firstWheel = (WheelView) ViewBindings.findChildViewById(view, i);
        if (firstWheel != null) {
            int i2 = ViewIds2.wheelPickerSecondWheel;
            WheelView secondWheel = (WheelView) ViewBindings.findChildViewById(view, i2);
            if (secondWheel != null) {
                int i3 = ViewIds2.wheelPickerFirstImage;
                ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, i3);
                if (firstImage != null) {
                    int i4 = ViewIds2.wheelPickerSecondImage;
                    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, i4);
                    if (secondImage != null) {
                        int i5 = ViewIds2.wheelPickerThirdImage;
                        ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, i5);
                        if (thirdImage != null) {
                            int i6 = ViewIds2.wheelPickerFirstPanel;
                            LinearLayout firstPanel = (LinearLayout) ViewBindings.findChildViewById(view, i6);
                            if (firstPanel != null) {
                                int i7 = ViewIds2.wheelPickerFirstRow;
                                // Each row is cast to RelativeLayout, so changing a row's
                                // container class in the layout needs the field, parameter and
                                // cast here changed together.
                                RelativeLayout firstRow = (RelativeLayout) ViewBindings.findChildViewById(view, i7);
                                if (firstRow != null) {
                                    int i8 = ViewIds2.wheelPickerSecondRow;
                                    RelativeLayout secondRow = (RelativeLayout) ViewBindings.findChildViewById(view, i8);
                                    if (secondRow != null) {
                                        int i9 = ViewIds2.wheelPickerThirdRow;
                                        RelativeLayout thirdRow = (RelativeLayout) ViewBindings.findChildViewById(view, i9);
                                        if (thirdRow != null) {
                                            int i10 = ViewIds2.wheelPickerFourthRow;
                                            RelativeLayout fourthRow = (RelativeLayout) ViewBindings.findChildViewById(view, i10);
                                            if (fourthRow != null) {
                                                int i11 = ViewIds2.wheelPickerFifthRow;
                                                RelativeLayout fifthRow = (RelativeLayout) ViewBindings.findChildViewById(view, i11);
                                                if (fifthRow != null) {
                                                    int i12 = ViewIds2.wheelPickerSecondPanel;
                                                    LinearLayout secondPanel = (LinearLayout) ViewBindings.findChildViewById(view, i12);
                                                    if (secondPanel != null) {
                                                        int i13 = ViewIds2.wheelPickerTitleView;
                                                        // The title bar is checked after the second panel
                                                        // and before the labels, so a missing title is
                                                        // reported only when both wheels, all images, panels
                                                        // and rows are present.
                                                        TitleView titleView = (TitleView) ViewBindings.findChildViewById(view, i13);
                                                        if (titleView != null) {
                                                            int i14 = ViewIds2.wheelPickerFirstLabel;
                                                            TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, i14);
                                                            if (firstLabel != null) {
                                                                int i15 = ViewIds2.wheelPickerSecondLabel;
                                                                TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, i15);
                                                                if (secondLabel != null) {
                                                                    int i16 = ViewIds2.wheelPickerThirdLabel;
                                                                    TextView thirdLabel = (TextView) ViewBindings.findChildViewById(view, i16);
                                                                    if (thirdLabel != null) {
                                                                        int i17 = ViewIds2.wheelPickerFourthLabel;
                                                                        TextView fourthLabel = (TextView) ViewBindings.findChildViewById(view, i17);
                                                                        if (fourthLabel != null) {
                                                                            int i18 = ViewIds2.wheelPickerFifthLabel;
                                                                            TextView fifthLabel = (TextView) ViewBindings.findChildViewById(view, i18);
                                                                            if (fifthLabel != null) {
                                                                                int i19 = ViewIds2.wheelPickerDivider;
                                                                                // No cast is needed for the divider because
                                                                                // findChildViewById already yields a View.
                                                                                View divider = ViewBindings.findChildViewById(view, i19);
                                                                                if (divider != null) {
                                                                                    // Reached only when all 19 lookups succeed. The cast
                                                                                    // of view to RelativeLayout runs here, after the
                                                                                    // children, so a wrong root class fails with a
                                                                                    // ClassCastException, not the missing-view message.
                                                                                    return new WheelPickerBinding((RelativeLayout) view, firstWheel, secondWheel, firstImage, secondImage, thirdImage, firstPanel, firstRow, secondRow, thirdRow, fourthRow, fifthRow, secondPanel, titleView, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, divider);
                                                                                }
                                                                                // Reached when only the divider is missing: i
                                                                                // becomes i19, wheelPickerDivider, and no enclosing
                                                                                // branch changes it before the throw.
                                                                                i = i19;
                                                                            } else {
                                                                                i = i18;
                                                                            }
                                                                        } else {
                                                                            i = i17;
                                                                        }
                                                                    } else {
                                                                        i = i16;
                                                                    }
                                                                } else {
                                                                    i = i15;
                                                                }
                                                            } else {
                                                                i = i14;
                                                            }
                                                        } else {
                                                            i = i13;
                                                        }
                                                    } else {
                                                        i = i12;
                                                    }
                                                } else {
                                                    // Each else branch records the ID whose check
                                                    // failed. For example, a missing fifth row sets i to
                                                    // i11, wheelPickerFifthRow, and the nine lookups
                                                    // after it never run.
                                                    i = i11;
                                                }
                                            } else {
                                                i = i10;
                                            }
                                        } else {
                                            i = i9;
                                        }
                                    } else {
                                        i = i8;
                                    }
                                } else {
                                    i = i7;
                                }
                            } else {
                                i = i6;
                            }
                        } else {
                            i = i5;
                        }
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                // The outermost else handles a missing second wheel by copying i2 into i.
                i = i2;
            }
        }
        // getResourceName converts the numeric ID to its package:type/entry name for the message,
        // and it throws Resources.NotFoundException if the ID is unknown to the resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With a null parent, the inflater builds no LayoutParams from the root's layout attributes,
     * and nothing is attached.
     */
    public static WheelPickerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static WheelPickerBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the RelativeLayout root itself, which
        // is the view bind must cast. With a non-null parent, that parent still supplies the
        // root's LayoutParams.
        View root = layoutInflater.inflate(LayoutIds.wheelPicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows the optional addView, so when attachToParent is true a missing child
        // throws with the root already added to parent.
        return bind(root);
    }
}
