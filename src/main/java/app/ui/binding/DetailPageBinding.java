/*
 * Holds typed references to the views of one detail-page layout, so callers reach each view
 * through a field instead of looking it up by ID. An instance comes from inflate, which builds the
 * layout and passes its root to bind, or from bind alone when a view tree already exists. bind
 * checks that all 44 child views are present and of the expected class, then passes them in a
 * fixed order to the private constructor, which stores them in final public fields. Because every
 * field is final, an instance stays tied to the one view tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavovel.baidumap.ui.view.TitleView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.ViewIds2;

/**
 * Implements ViewBinding, whose only method is getRoot, so code that works through that interface
 * sees just the root view and places the whole layout through it.
 */
public final class DetailPageBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. It is typed LinearLayout because bind casts the
     * view it receives to that class, so a root of another class fails inside bind with a
     * ClassCastException and never reaches this field.
     */
    private final LinearLayout root;
    /**
     * Each public field is final, set once in the constructor, and non-null in any instance,
     * because bind throws before construction whenever a lookup returns null. A field's name does
     * not have to match the ID used to find its view: only the argument order in the constructor
     * decides which field receives which view.
     */
    public final TextView tvHeaderName;
    public final ImageView ivCarLarge;
    public final TextView tvModelCity;
    public final TextView tvName;
    public final TextView tvModel;
    public final TextView tvSn;
    /**
     * The row fields are RelativeLayout containers, and bind casts each looked-up view to
     * RelativeLayout. Changing a row's container class in the layout therefore means changing the
     * field type, the constructor parameter, the local in bind and the cast there together.
     */
    public final RelativeLayout llName;
    public final RelativeLayout llPic;
    public final RelativeLayout llSn;
    public final RelativeLayout llSim;
    public final RelativeLayout llRemark;
    /**
     * Image fields are typed ImageView, so each view under their IDs must be an ImageView or a
     * subclass, or the cast in bind throws a ClassCastException.
     */
    public final ImageView ivCar;
    public final ImageView ivSnMore;
    /**
     * llSimCard and llSms are LinearLayout, while the neighbouring ll-prefixed rows are
     * RelativeLayout, and llSimLogoff and llModelFeature further down are TextView. The declared
     * class, not the prefix, decides which cast bind applies and which methods callers can use.
     */
    public final LinearLayout llSimCard;
    public final LinearLayout llSms;
    public final TextView tvSim;
    public final TextView tvSimPwd;
    public final TextView tvChepai;
    public final TextView tvAddtime;
    public final TextView tvParent;
    /**
     * These two rows are looked up later in the chain than the first five rows, after the labels
     * that follow them in the constructor, so a missing row here is reported only when every
     * earlier view is present.
     */
    public final RelativeLayout llEndtime;
    public final RelativeLayout llSimDetail;
    /**
     * The only field typed Button. bind casts the view found under detailPageActionButton to
     * Button, so a plain TextView at that ID throws a ClassCastException.
     */
    public final Button btnSimRenew;
    public final TextView tvEndtime;
    public final ImageView image4;
    public final TextView tvRecharge;
    public final TextView tvSimEndtime;
    public final TextView tvSmsCount;
    /**
     * Declared as TextView, so only TextView methods are available through it. A Button placed at
     * this ID in the layout still passes the TextView cast in bind, since Button extends TextView.
     */
    public final TextView btnSmsRecharge;
    public final ImageView image5;
    public final TextView tvSimLabel;
    /**
     * TitleView is a custom view class from an imported package. bind casts to it, so the layout
     * must hold that class or a subclass at detailPageTitleView.
     */
    public final TitleView titleView;
    public final TextView llSimLogoff;
    public final TextView llModelFeature;
    /**
     * label19 through label28 keep the same names as their constructor parameters and bind locals,
     * unlike the fields above, whose names differ from the numbered values they receive by
     * position.
     */
    public final TextView label19;
    public final TextView label20;
    public final TextView label21;
    public final TextView label22;
    public final TextView label23;
    public final TextView label24;
    public final TextView label25;
    public final TextView label26;
    public final TextView label27;
    public final TextView label28;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The parameters are positional and most share the type TextView, so swapping two
     * TextView arguments in the call at the end of bind still compiles but wires the wrong view to
     * a field. Adding a view means adding a matching field, parameter, assignment, local, lookup
     * and else branch, each in the same position.
     */
    private DetailPageBinding(LinearLayout root, TextView label1, ImageView image1, TextView label2, TextView label3, TextView label4, TextView label5, RelativeLayout row1, RelativeLayout row2, RelativeLayout row3, RelativeLayout row4, RelativeLayout row5, ImageView image2, ImageView image3, LinearLayout panel1, LinearLayout panel2, TextView label6, TextView label7, TextView label8, TextView label9, TextView label10, RelativeLayout row6, RelativeLayout row7, Button actionButton, TextView label11, ImageView image4, TextView label12, TextView label13, TextView label14, TextView label15, ImageView image5, TextView label16, TitleView titleView, TextView label17, TextView label18, TextView label19, TextView label20, TextView label21, TextView label22, TextView label23, TextView label24, TextView label25, TextView label26, TextView label27, TextView label28) {
        this.root = root;
        // Numbered parameters map onto named fields here: label1 goes to tvHeaderName, image1 to
        // ivCarLarge, and label5 to tvSn. This list is the only place that ties a position in the
        // lookup order to a field name.
        this.tvHeaderName = label1;
        this.ivCarLarge = image1;
        this.tvModelCity = label2;
        this.tvName = label3;
        this.tvModel = label4;
        this.tvSn = label5;
        this.llName = row1;
        this.llPic = row2;
        this.llSn = row3;
        this.llSim = row4;
        this.llRemark = row5;
        this.ivCar = image2;
        this.ivSnMore = image3;
        this.llSimCard = panel1;
        this.llSms = panel2;
        // Label numbering resumes at label6 after the rows, images and panels, so a parameter's
        // number counts only TextViews of that group, not its position: label6 is the sixteenth
        // view argument after root.
        this.tvSim = label6;
        this.tvSimPwd = label7;
        this.tvChepai = label8;
        this.tvAddtime = label9;
        this.tvParent = label10;
        this.llEndtime = row6;
        this.llSimDetail = row7;
        // actionButton is stored as btnSimRenew. Because it is the only Button parameter, moving
        // it to a TextView slot still compiles, but moving a TextView into its slot does not,
        // since a TextView is not a Button.
        this.btnSimRenew = actionButton;
        this.tvEndtime = label11;
        this.image4 = image4;
        this.tvRecharge = label12;
        this.tvSimEndtime = label13;
        this.tvSmsCount = label14;
        // label15 lands in btnSmsRecharge, a TextView field, matching the TextView cast bind
        // applies to it, so anything reading that field gets TextView methods only.
        this.btnSmsRecharge = label15;
        this.image5 = image5;
        this.tvSimLabel = label16;
        this.titleView = titleView;
        // label17 and label18 end up in llSimLogoff and llModelFeature. Anything reading those
        // fields gets a TextView with methods such as setText, not layout container methods.
        this.llSimLogoff = label17;
        this.llModelFeature = label18;
        // From here the field names equal the parameter names, so the this prefix is what tells
        // the field apart from the parameter in each assignment.
        this.label19 = label19;
        this.label20 = label20;
        this.label21 = label21;
        this.label22 = label22;
        this.label23 = label23;
        this.label24 = label24;
        this.label25 = label25;
        this.label26 = label26;
        this.label27 = label27;
        this.label28 = label28;
    }

    /**
     * Returns the LinearLayout stored by the constructor. The return type is narrower than the
     * View that the ViewBinding interface declares, which Java allows as a covariant return, so
     * callers can use LinearLayout methods without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Takes a view whose subtree already holds the layout and resolves all 44 children by ID, one
     * after another, in the same order they are passed to the constructor. Each step runs only if
     * the previous lookup returned non-null, so the first missing view stops the chain and no
     * later lookup runs. On success it returns a new instance. A missing view throws a
     * NullPointerException naming that view's resource, a view of the wrong class throws a
     * ClassCastException from its cast, and the view itself must be a LinearLayout.
     */
    public static DetailPageBinding bind(View view) {
        // The locals are declared before the chain so that the constructor call at the innermost
        // level can see all of them. Each one is assigned only on the path that reaches its
        // lookup.
        TextView label1;
        ImageView image1;
        TextView label2;
        TextView label3;
        TextView label4;
        TextView label5;
        RelativeLayout row1;
        RelativeLayout row2;
        RelativeLayout row3;
        RelativeLayout row4;
        RelativeLayout row5;
        ImageView image2;
        ImageView image3;
        LinearLayout panel1;
        LinearLayout panel2;
        TextView label6;
        TextView label7;
        TextView label8;
        TextView label9;
        TextView label10;
        RelativeLayout row6;
        RelativeLayout row7;
        Button actionButton;
        TextView label11;
        ImageView image4;
        TextView label12;
        TextView label13;
        TextView label14;
        TextView label15;
        ImageView image5;
        TextView label16;
        TitleView titleView;
        TextView label17;
        TextView label18;
        TextView label19;
        TextView label20;
        TextView label21;
        TextView label22;
        TextView label23;
        TextView label24;
        TextView label25;
        TextView label26;
        TextView label27;
        TextView label28;
        // i holds the ID reported if the chain stops. Each deeper step keeps its own ID in a fresh
        // local such as i2, and the matching else branch copies that local into i. When the chain
        // stops at this first lookup, i already equals detailPageLabel1 and needs no copy.
        int i = ViewIds2.detailPageLabel1;
        // findChildViewById returns null when no view with this ID is found under the given view.
        // A cast of null to TextView succeeds, so the check that follows, not the cast, is what
        // detects a missing view.
        label1 = (TextView) ViewBindings.findChildViewById(view, i);
        // This check has no else branch: on null, control falls to the throw at the end with i
        // still holding detailPageLabel1.
        if (label1 != null) {
            int i2 = ViewIds2.detailPageImage1;
            image1 = (ImageView) ViewBindings.findChildViewById(view, i2);
            if (image1 != null) {
                int i3 = ViewIds2.detailPageLabel2;
                label2 = (TextView) ViewBindings.findChildViewById(view, i3);
                if (label2 != null) {
                    int i4 = ViewIds2.detailPageLabel3;
                    label3 = (TextView) ViewBindings.findChildViewById(view, i4);
                    if (label3 != null) {
                        int i5 = ViewIds2.detailPageLabel4;
                        label4 = (TextView) ViewBindings.findChildViewById(view, i5);
                        if (label4 != null) {
                            // A few IDs come from ViewIds rather than ViewIds2: tv_sn here and,
                            // further on, ll_sn, ll_sim, ll_sim_card and tv_remark. Both classes
                            // must hold IDs present in the inflated layout, or the chain stops at
                            // that step.
                            int i6 = ViewIds.tv_sn;
                            label5 = (TextView) ViewBindings.findChildViewById(view, i6);
                            if (label5 != null) {
                                int i7 = ViewIds2.detailPageRow1;
                                row1 = (RelativeLayout) ViewBindings.findChildViewById(view, i7);
                                if (row1 != null) {
                                    int i8 = ViewIds2.detailPageRow2;
                                    row2 = (RelativeLayout) ViewBindings.findChildViewById(view, i8);
                                    if (row2 != null) {
                                        // ll_sn and ll_sim are the third and fourth rows in
                                        // constructor order and become llSn and llSim. Both are
                                        // cast to RelativeLayout like the other rows.
                                        int i9 = ViewIds.ll_sn;
                                        row3 = (RelativeLayout) ViewBindings.findChildViewById(view, i9);
                                        if (row3 != null) {
                                            int i10 = ViewIds.ll_sim;
                                            row4 = (RelativeLayout) ViewBindings.findChildViewById(view, i10);
                                            if (row4 != null) {
                                                int i11 = ViewIds2.detailPageRow5;
                                                row5 = (RelativeLayout) ViewBindings.findChildViewById(view, i11);
                                                if (row5 != null) {
                                                    int i12 = ViewIds2.detailPageImage2;
                                                    image2 = (ImageView) ViewBindings.findChildViewById(view, i12);
                                                    if (image2 != null) {
                                                        int i13 = ViewIds2.detailPageImage3;
                                                        image3 = (ImageView) ViewBindings.findChildViewById(view, i13);
                                                        if (image3 != null) {
                                                            // The first LinearLayout lookup in the chain. The
                                                            // view found under ll_sim_card must be a
                                                            // LinearLayout or a subclass, or the cast throws.
                                                            int i14 = ViewIds.ll_sim_card;
                                                            panel1 = (LinearLayout) ViewBindings.findChildViewById(view, i14);
                                                            if (panel1 != null) {
                                                                int i15 = ViewIds2.detailPagePanel2;
                                                                panel2 = (LinearLayout) ViewBindings.findChildViewById(view, i15);
                                                                if (panel2 != null) {
                                                                    int i16 = ViewIds2.detailPageLabel6;
                                                                    label6 = (TextView) ViewBindings.findChildViewById(view, i16);
                                                                    if (label6 != null) {
                                                                        int i17 = ViewIds2.detailPageLabel7;
                                                                        label7 = (TextView) ViewBindings.findChildViewById(view, i17);
                                                                        if (label7 != null) {
                                                                            // The view found under tv_remark becomes label8, the
                                                                            // eighth TextView argument, because the position in
                                                                            // the constructor call decides its field, not the ID
                                                                            // name.
                                                                            int i18 = ViewIds.tv_remark;
                                                                            label8 = (TextView) ViewBindings.findChildViewById(view, i18);
                                                                            if (label8 != null) {
                                                                                int i19 = ViewIds2.detailPageLabel9;
                                                                                label9 = (TextView) ViewBindings.findChildViewById(view, i19);
                                                                                if (label9 != null) {
                                                                                    int i20 = ViewIds2.detailPageLabel10;
                                                                                    label10 = (TextView) ViewBindings.findChildViewById(view, i20);
                                                                                    if (label10 != null) {
                                                                                        int i21 = ViewIds2.detailPageRow6;
                                                                                        row6 = (RelativeLayout) ViewBindings.findChildViewById(view, i21);
                                                                                        if (row6 != null) {
                                                                                            int i22 = ViewIds2.detailPageRow7;
                                                                                            row7 = (RelativeLayout) ViewBindings.findChildViewById(view, i22);
                                                                                            if (row7 != null) {
                                                                                                // The view under detailPageActionButton is cast to
                                                                                                // Button, so it must be a Button or a subclass.
                                                                                                int i23 = ViewIds2.detailPageActionButton;
                                                                                                actionButton = (Button) ViewBindings.findChildViewById(view, i23);
                                                                                                if (actionButton != null) {
                                                                                                    int i24 = ViewIds2.detailPageLabel11;
                                                                                                    label11 = (TextView) ViewBindings.findChildViewById(view, i24);
                                                                                                    if (label11 != null) {
                                                                                                        int i25 = ViewIds2.detailPageImage4;
                                                                                                        image4 = (ImageView) ViewBindings.findChildViewById(view, i25);
                                                                                                        if (image4 != null) {
                                                                                                            int i26 = ViewIds2.detailPageLabel12;
                                                                                                            label12 = (TextView) ViewBindings.findChildViewById(view, i26);
                                                                                                            if (label12 != null) {
                                                                                                                int i27 = ViewIds2.detailPageLabel13;
                                                                                                                label13 = (TextView) ViewBindings.findChildViewById(view, i27);
                                                                                                                if (label13 != null) {
                                                                                                                    int i28 = ViewIds2.detailPageLabel14;
                                                                                                                    label14 = (TextView) ViewBindings.findChildViewById(view, i28);
                                                                                                                    if (label14 != null) {
                                                                                                                        int i29 = ViewIds2.detailPageLabel15;
                                                                                                                        label15 = (TextView) ViewBindings.findChildViewById(view, i29);
                                                                                                                        if (label15 != null) {
                                                                                                                            // image5 is the last ImageView looked up. Like
                                                                                                                            // image4 it keeps its name as a field.
                                                                                                                            int i30 = ViewIds2.detailPageImage5;
                                                                                                                            image5 = (ImageView) ViewBindings.findChildViewById(view, i30);
                                                                                                                            if (image5 != null) {
                                                                                                                                int i31 = ViewIds2.detailPageLabel16;
                                                                                                                                label16 = (TextView) ViewBindings.findChildViewById(view, i31);
                                                                                                                                if (label16 != null) {
                                                                                                                                    int i32 = ViewIds2.detailPageTitleView;
                                                                                                                                    // The cast to TitleView requires that class or a
                                                                                                                                    // subclass at detailPageTitleView.
                                                                                                                                    titleView = (TitleView) ViewBindings.findChildViewById(view, i32);
                                                                                                                                    if (titleView != null) {
                                                                                                                                        int i33 = ViewIds2.detailPageLabel17;
                                                                                                                                        label17 = (TextView) ViewBindings.findChildViewById(view, i33);
                                                                                                                                        if (label17 != null) {
                                                                                                                                            int i34 = ViewIds2.detailPageLabel18;
                                                                                                                                            label18 = (TextView) ViewBindings.findChildViewById(view, i34);
                                                                                                                                            if (label18 != null) {
                                                                                                                                                // From label19 to label28 the lookups use IDs named
                                                                                                                                                // after the labels themselves, so each local,
                                                                                                                                                // parameter and field shares one number.
                                                                                                                                                int i35 = ViewIds2.detailPageLabel19;
                                                                                                                                                label19 = (TextView) ViewBindings.findChildViewById(view, i35);
                                                                                                                                                if (label19 != null) {
                                                                                                                                                    int i36 = ViewIds2.detailPageLabel20;
                                                                                                                                                    label20 = (TextView) ViewBindings.findChildViewById(view, i36);
                                                                                                                                                    if (label20 != null) {
                                                                                                                                                        int i37 = ViewIds2.detailPageLabel21;
                                                                                                                                                        label21 = (TextView) ViewBindings.findChildViewById(view, i37);
                                                                                                                                                        if (label21 != null) {
                                                                                                                                                            int i38 = ViewIds2.detailPageLabel22;
                                                                                                                                                            label22 = (TextView) ViewBindings.findChildViewById(view, i38);
                                                                                                                                                            if (label22 != null) {
                                                                                                                                                                int i39 = ViewIds2.detailPageLabel23;
                                                                                                                                                                label23 = (TextView) ViewBindings.findChildViewById(view, i39);
                                                                                                                                                                if (label23 != null) {
                                                                                                                                                                    int i40 = ViewIds2.detailPageLabel24;
                                                                                                                                                                    label24 = (TextView) ViewBindings.findChildViewById(view, i40);
                                                                                                                                                                    if (label24 != null) {
                                                                                                                                                                        int i41 = ViewIds2.detailPageLabel25;
                                                                                                                                                                        label25 = (TextView) ViewBindings.findChildViewById(view, i41);
                                                                                                                                                                        if (label25 != null) {
                                                                                                                                                                            int i42 = ViewIds2.detailPageLabel26;
                                                                                                                                                                            label26 = (TextView) ViewBindings.findChildViewById(view, i42);
                                                                                                                                                                            if (label26 != null) {
                                                                                                                                                                                int i43 = ViewIds2.detailPageLabel27;
                                                                                                                                                                                label27 = (TextView) ViewBindings.findChildViewById(view, i43);
                                                                                                                                                                                if (label27 != null) {
                                                                                                                                                                                    // The last lookup. Only at this depth are all 44
                                                                                                                                                                                    // references known to be non-null, so construction
                                                                                                                                                                                    // happens here and nowhere else.
                                                                                                                                                                                    int i44 = ViewIds2.detailPageLabel28;
                                                                                                                                                                                    label28 = (TextView) ViewBindings.findChildViewById(view, i44);
                                                                                                                                                                                    if (label28 != null) {
                                                                                                                                                                                        // The root view is cast to LinearLayout only after
                                                                                                                                                                                        // every child has been found, so a root of another
                                                                                                                                                                                        // class fails with a ClassCastException, not the
                                                                                                                                                                                        // missing-view message.
                                                                                                                                                                                        return new DetailPageBinding((LinearLayout) view, label1, image1, label2, label3, label4, label5, row1, row2, row3, row4, row5, image2, image3, panel1, panel2, label6, label7, label8, label9, label10, row6, row7, actionButton, label11, image4, label12, label13, label14, label15, image5, label16, titleView, label17, label18, label19, label20, label21, label22, label23, label24, label25, label26, label27, label28);
                                                                                                                                                                                    }
                                                                                                                                                                                    // Reached when only label28 is missing. i becomes
                                                                                                                                                                                    // i44, detailPageLabel28, and control leaves through
                                                                                                                                                                                    // the closing braces of every enclosing if without
                                                                                                                                                                                    // changing i again, reaching the throw.
                                                                                                                                                                                    i = i44;
                                                                                                                                                                                } else {
                                                                                                                                                                                    // Each else branch pairs with one null check and
                                                                                                                                                                                    // records the ID that failed. For example, if
                                                                                                                                                                                    // label27 is null, its check fails, this branch sets
                                                                                                                                                                                    // i to i43, and the message names detailPageLabel27.
                                                                                                                                                                                    i = i43;
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                i = i42;
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            i = i41;
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        i = i40;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    i = i39;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                i = i38;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            i = i37;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        i = i36;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    i = i35;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                i = i34;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            i = i33;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        i = i32;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    i = i31;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                i = i30;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            i = i29;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        i = i28;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    i = i27;
                                                                                                                }
                                                                                                            } else {
                                                                                                                i = i26;
                                                                                                            }
                                                                                                        } else {
                                                                                                            i = i25;
                                                                                                        }
                                                                                                    } else {
                                                                                                        i = i24;
                                                                                                    }
                                                                                                } else {
                                                                                                    i = i23;
                                                                                                }
                                                                                            } else {
                                                                                                // If row7 is missing, this branch sets i to i22,
                                                                                                // which holds detailPageRow7, and every later lookup
                                                                                                // is skipped.
                                                                                                i = i22;
                                                                                            }
                                                                                        } else {
                                                                                            i = i21;
                                                                                        }
                                                                                    } else {
                                                                                        i = i20;
                                                                                    }
                                                                                } else {
                                                                                    i = i19;
                                                                                }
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
                                // Here i6 holds ViewIds.tv_sn, so a missing tv_sn is reported
                                // under its own resource name even though its ID comes from
                                // ViewIds.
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
                // The outermost else: a missing image1 sets i to i2. There is no else for label1
                // because i was initialised with its ID.
                i = i2;
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // and it throws Resources.NotFoundException if the ID itself is unknown to the resources.
        // Throwing here, rather than returning null, is what lets every returned instance have all
        // fields set.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Shortcut with no parent and no attaching. With a null parent, the inflater builds no
     * LayoutParams from the layout root's layout attributes until the caller adds the root
     * somewhere.
     */
    public static DetailPageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. When it is true, parent is used for
     * addView.
     */
    public static DetailPageBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested. A non-null parent
        // still supplies LayoutParams for the root, and the call returns the new root rather than
        // the parent, which is what bind must receive. With attachToRoot true the inflater would
        // return the parent, and bind would cast the parent to LinearLayout and search it instead.
        View root = layoutInflater.inflate(LayoutIds.detailPage, parent, false);
        // Attaching is done by hand between inflating and binding. bind searches only under the
        // root it is given, so attaching first does not change which views are found.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true, bind runs after the root has already been added to parent,
        // so a missing view throws with the root still attached.
        return bind(root);
    }
}
