/*
 * Binds a settings screen's view tree to typed fields, so callers reach each view without doing
 * their own lookups. The inflate overloads build the tree from LayoutIds.settingsPage and hand its
 * root to bind; bind can also be called directly on an existing tree. bind looks up each ViewIds2
 * id under rootView in a fixed order, wraps the included row in an ImageRowBinding, and passes
 * every result to the private constructor, which only stores them. At the first id with no
 * matching descendant, the lookups stop and bind throws a NullPointerException naming that id's
 * resource, so a returned binding always has every field set. All fields are final, so an instance
 * never changes after it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.FlowLayout;
import com.quavovel.baidumap.ui.view.SlipButton;
import com.quavovel.baidumap.ui.view.TitleView;

/**
 * Implements ViewBinding, so code that handles bindings in general can get the root through
 * getRoot. Each public field is final and assigned once, so it keeps the reference found by bind
 * even if that view is later removed from the tree.
 */
public final class SettingsPageBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot. bind casts it to
   * LinearLayout, so the layout's root must be a LinearLayout, or bind throws ClassCastException
   * before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in the order bind looks up their ids, not by their numeric suffixes:
   * textLabel4 comes before textLabel3, and toggleSwitch9 before toggleSwitch7. A new field
   * therefore needs a matching place in the constructor's parameters and in bind's new call.
   */
  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final ImageView imageIcon2;

  /**
   * SlipButton, TitleView and FlowLayout are project view classes. The binding only stores the
   * instances it finds and calls nothing on them, so their behavior is whatever those classes
   * define.
   */
  @NonNull
  public final SlipButton toggleSwitch4;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final SlipButton toggleSwitch2;

  @NonNull
  public final TextView textLabel4;

  @NonNull
  public final TextView textLabel3;

  @NonNull
  public final SlipButton toggleSwitch3;

  @NonNull
  public final ImageView imageIcon1;

  @NonNull
  public final SlipButton toggleSwitch1;

  /**
   * Button fields hold the views found under the actionButton ids. The lookup's result type is
   * inferred from the variable, so a view with that id that is not a Button fails in bind with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final Button actionButton1;

  @NonNull
  public final SlipButton toggleSwitch5;

  @NonNull
  public final SlipButton toggleSwitch6;

  @NonNull
  public final SlipButton toggleSwitch9;

  @NonNull
  public final Button actionButton2;

  @NonNull
  public final Button actionButton3;

  @NonNull
  public final ImageView imageIcon3;

  @NonNull
  public final ImageView imageIcon4;

  /**
   * Unlike the other fields, this is a nested binding, not a View. bind finds the view with id
   * includedRow and passes it to ImageRowBinding.bind, so the row's children are reached through
   * this object's own fields.
   */
  @NonNull
  public final ImageRowBinding includedRow;

  @NonNull
  public final ImageView imageIcon5;

  @NonNull
  public final ImageView imageIcon6;

  @NonNull
  public final ImageView imageIcon7;

  @NonNull
  public final ImageView imageIcon8;

  @NonNull
  public final ImageView imageIcon9;

  @NonNull
  public final ImageView imageIcon10;

  @NonNull
  public final ImageView imageIcon11;

  @NonNull
  public final ImageView imageIcon12;

  @NonNull
  public final ImageView imageIcon13;

  @NonNull
  public final ImageView imageIcon14;

  @NonNull
  public final ImageView imageIcon15;

  @NonNull
  public final ImageView imageIcon16;

  @NonNull
  public final TextView textLabel5;

  @NonNull
  public final ImageView imageIcon17;

  @NonNull
  public final TextView textLabel6;

  @NonNull
  public final TextView textLabel7;

  @NonNull
  public final TextView textLabel8;

  @NonNull
  public final TextView textLabel9;

  @NonNull
  public final ImageView imageIcon18;

  @NonNull
  public final ImageView imageIcon19;

  @NonNull
  public final ImageView imageIcon20;

  @NonNull
  public final TextView textLabel10;

  @NonNull
  public final ImageView imageIcon21;

  @NonNull
  public final TextView textLabel11;

  @NonNull
  public final ImageView imageIcon22;

  @NonNull
  public final ImageView imageIcon23;

  @NonNull
  public final ImageView imageIcon24;

  @NonNull
  public final SlipButton toggleSwitch7;

  @NonNull
  public final TextView textLabel12;

  @NonNull
  public final ImageView imageIcon25;

  @NonNull
  public final RelativeLayout rowLayout1;

  @NonNull
  public final ImageView imageIcon26;

  @NonNull
  public final ImageView imageIcon27;

  @NonNull
  public final TextView textLabel13;

  @NonNull
  public final TextView textLabel14;

  @NonNull
  public final TextView textLabel15;

  @NonNull
  public final TextView textLabel16;

  @NonNull
  public final TextView textLabel17;

  @NonNull
  public final RelativeLayout rowLayout2;

  @NonNull
  public final ImageView imageIcon28;

  @NonNull
  public final SlipButton toggleSwitch8;

  @NonNull
  public final ImageView imageIcon29;

  @NonNull
  public final RelativeLayout rowLayout3;

  @NonNull
  public final RelativeLayout rowLayout4;

  @NonNull
  public final RelativeLayout rowLayout5;

  @NonNull
  public final RelativeLayout rowLayout6;

  /**
   * Lookup goes by id only, so titleBar may sit at any depth under the root. The field type only
   * requires that the view found there be a TitleView.
   */
  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final ImageView imageIcon30;

  @NonNull
  public final TextView textLabel18;

  @NonNull
  public final Button actionButton4;

  @NonNull
  public final RelativeLayout rowLayout7;

  @NonNull
  public final RelativeLayout rowLayout8;

  @NonNull
  public final RelativeLayout rowLayout9;

  @NonNull
  public final FlowLayout flowLayout1;

  @NonNull
  public final RelativeLayout rowLayout10;

  @NonNull
  public final FlowLayout flowLayout2;

  @NonNull
  public final RelativeLayout rowLayout11;

  @NonNull
  public final RelativeLayout rowLayout12;

  @NonNull
  public final RelativeLayout rowLayout13;

  @NonNull
  public final RelativeLayout rowLayout14;

  @NonNull
  public final RelativeLayout rowLayout15;

  @NonNull
  public final RelativeLayout rowLayout16;

  @NonNull
  public final RelativeLayout rowLayout17;

  @NonNull
  public final RelativeLayout rowLayout18;

  @NonNull
  public final RelativeLayout rowLayout19;

  @NonNull
  public final RelativeLayout rowLayout20;

  @NonNull
  public final RelativeLayout rowLayout21;

  @NonNull
  public final RelativeLayout rowLayout22;

  @NonNull
  public final RelativeLayout rowLayout23;

  @NonNull
  public final RelativeLayout rowLayout24;

  @NonNull
  public final FlowLayout flowLayout3;

  @NonNull
  public final RelativeLayout rowLayout25;

  @NonNull
  public final RelativeLayout rowLayout26;

  @NonNull
  public final RelativeLayout rowLayout27;

  @NonNull
  public final RelativeLayout rowLayout28;

  @NonNull
  public final SlipButton toggleSwitch10;

  @NonNull
  public final ImageView imageIcon31;

  @NonNull
  public final SlipButton toggleSwitch11;

  @NonNull
  public final SlipButton toggleSwitch12;

  /**
   * This ScrollView is a descendant found by id, not the root. getRoot returns the LinearLayout
   * that bind received, so the scroll view and the root are different views.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SlipButton toggleSwitch13;

  @NonNull
  public final ImageView imageIcon32;

  @NonNull
  public final SlipButton toggleSwitch14;

  @NonNull
  public final ImageView imageIcon33;

  @NonNull
  public final ImageView imageIcon34;

  @NonNull
  public final ImageView imageIcon35;

  @NonNull
  public final ImageView imageIcon36;

  @NonNull
  public final ImageView imageIcon37;

  @NonNull
  public final TextView textLabel19;

  @NonNull
  public final Button actionButton5;

  @NonNull
  public final TextView textLabel20;

  @NonNull
  public final TextView textLabel21;

  @NonNull
  public final TextView textLabel22;

  @NonNull
  public final TextView textLabel23;

  @NonNull
  public final TextView textLabel24;

  @NonNull
  public final TextView textLabel25;

  @NonNull
  public final TextView textLabel26;

  @NonNull
  public final TextView textLabel27;

  @NonNull
  public final TextView textLabel28;

  @NonNull
  public final TextView textLabel29;

  @NonNull
  public final TextView textLabel30;

  @NonNull
  public final TextView textLabel31;

  @NonNull
  public final TextView textLabel32;

  @NonNull
  public final TextView textLabel33;

  @NonNull
  public final TextView textLabel34;

  @NonNull
  public final TextView textLabel35;

  @NonNull
  public final TextView textLabel36;

  @NonNull
  public final TextView textLabel37;

  @NonNull
  public final TextView textLabel38;

  @NonNull
  public final TextView textLabel39;

  @NonNull
  public final TextView textLabel40;

  @NonNull
  public final TextView textLabel41;

  @NonNull
  public final TextView textLabel42;

  @NonNull
  public final TextView textLabel43;

  @NonNull
  public final TextView textLabel44;

  @NonNull
  public final TextView textLabel45;

  @NonNull
  public final TextView textLabel46;

  @NonNull
  public final ImageView imageIcon38;

  @NonNull
  public final SlipButton toggleSwitch15;

  @NonNull
  public final ImageView imageIcon39;

  /**
   * rowLayout29 is the only row container looked up after scrollView; it comes near the end, after
   * every text label.
   */
  @NonNull
  public final RelativeLayout rowLayout29;

  @NonNull
  public final ImageView imageIcon40;

  @NonNull
  public final SlipButton toggleSwitch16;

  /**
   * Last field and last lookup. A layout lacking only this id still runs every earlier lookup
   * before failing, and the message then names the resource of ViewIds2.imageIcon41.
   */
  @NonNull
  public final ImageView imageIcon41;

  /**
   * Private and called only from bind, once every lookup has succeeded, so no caller can build a
   * binding with a null field. Arguments are positional and many share a type, so swapping two
   * TextView or ImageView arguments here or in bind's new call still compiles but binds the wrong
   * views. The field list, this parameter list and the new call must stay in the same order.
   */
  private SettingsPageBinding(@NonNull LinearLayout rootView, @NonNull TextView textLabel1,
      @NonNull ImageView imageIcon2, @NonNull SlipButton toggleSwitch4,
      @NonNull TextView textLabel2, @NonNull SlipButton toggleSwitch2,
      @NonNull TextView textLabel4, @NonNull TextView textLabel3,
      @NonNull SlipButton toggleSwitch3, @NonNull ImageView imageIcon1,
      @NonNull SlipButton toggleSwitch1, @NonNull Button actionButton1,
      @NonNull SlipButton toggleSwitch5, @NonNull SlipButton toggleSwitch6,
      @NonNull SlipButton toggleSwitch9, @NonNull Button actionButton2,
      @NonNull Button actionButton3, @NonNull ImageView imageIcon3, @NonNull ImageView imageIcon4,
      @NonNull ImageRowBinding includedRow, @NonNull ImageView imageIcon5,
      @NonNull ImageView imageIcon6, @NonNull ImageView imageIcon7, @NonNull ImageView imageIcon8,
      @NonNull ImageView imageIcon9, @NonNull ImageView imageIcon10, @NonNull ImageView imageIcon11,
      @NonNull ImageView imageIcon12, @NonNull ImageView imageIcon13,
      @NonNull ImageView imageIcon14, @NonNull ImageView imageIcon15,
      @NonNull ImageView imageIcon16, @NonNull TextView textLabel5, @NonNull ImageView imageIcon17,
      @NonNull TextView textLabel6, @NonNull TextView textLabel7, @NonNull TextView textLabel8,
      @NonNull TextView textLabel9, @NonNull ImageView imageIcon18, @NonNull ImageView imageIcon19,
      @NonNull ImageView imageIcon20, @NonNull TextView textLabel10,
      @NonNull ImageView imageIcon21, @NonNull TextView textLabel11,
      @NonNull ImageView imageIcon22, @NonNull ImageView imageIcon23,
      @NonNull ImageView imageIcon24, @NonNull SlipButton toggleSwitch7,
      @NonNull TextView textLabel12, @NonNull ImageView imageIcon25,
      @NonNull RelativeLayout rowLayout1, @NonNull ImageView imageIcon26,
      @NonNull ImageView imageIcon27, @NonNull TextView textLabel13, @NonNull TextView textLabel14,
      @NonNull TextView textLabel15, @NonNull TextView textLabel16, @NonNull TextView textLabel17,
      @NonNull RelativeLayout rowLayout2, @NonNull ImageView imageIcon28,
      @NonNull SlipButton toggleSwitch8, @NonNull ImageView imageIcon29,
      @NonNull RelativeLayout rowLayout3, @NonNull RelativeLayout rowLayout4,
      @NonNull RelativeLayout rowLayout5, @NonNull RelativeLayout rowLayout6,
      @NonNull TitleView titleBar, @NonNull ImageView imageIcon30, @NonNull TextView textLabel18,
      @NonNull Button actionButton4, @NonNull RelativeLayout rowLayout7,
      @NonNull RelativeLayout rowLayout8, @NonNull RelativeLayout rowLayout9,
      @NonNull FlowLayout flowLayout1, @NonNull RelativeLayout rowLayout10,
      @NonNull FlowLayout flowLayout2, @NonNull RelativeLayout rowLayout11,
      @NonNull RelativeLayout rowLayout12, @NonNull RelativeLayout rowLayout13,
      @NonNull RelativeLayout rowLayout14, @NonNull RelativeLayout rowLayout15,
      @NonNull RelativeLayout rowLayout16, @NonNull RelativeLayout rowLayout17,
      @NonNull RelativeLayout rowLayout18, @NonNull RelativeLayout rowLayout19,
      @NonNull RelativeLayout rowLayout20, @NonNull RelativeLayout rowLayout21,
      @NonNull RelativeLayout rowLayout22, @NonNull RelativeLayout rowLayout23,
      @NonNull RelativeLayout rowLayout24, @NonNull FlowLayout flowLayout3,
      @NonNull RelativeLayout rowLayout25, @NonNull RelativeLayout rowLayout26,
      @NonNull RelativeLayout rowLayout27, @NonNull RelativeLayout rowLayout28,
      @NonNull SlipButton toggleSwitch10, @NonNull ImageView imageIcon31,
      @NonNull SlipButton toggleSwitch11, @NonNull SlipButton toggleSwitch12,
      @NonNull ScrollView scrollView, @NonNull SlipButton toggleSwitch13,
      @NonNull ImageView imageIcon32, @NonNull SlipButton toggleSwitch14,
      @NonNull ImageView imageIcon33, @NonNull ImageView imageIcon34,
      @NonNull ImageView imageIcon35, @NonNull ImageView imageIcon36,
      @NonNull ImageView imageIcon37, @NonNull TextView textLabel19, @NonNull Button actionButton5,
      @NonNull TextView textLabel20, @NonNull TextView textLabel21, @NonNull TextView textLabel22,
      @NonNull TextView textLabel23, @NonNull TextView textLabel24, @NonNull TextView textLabel25,
      @NonNull TextView textLabel26, @NonNull TextView textLabel27, @NonNull TextView textLabel28,
      @NonNull TextView textLabel29, @NonNull TextView textLabel30, @NonNull TextView textLabel31,
      @NonNull TextView textLabel32, @NonNull TextView textLabel33, @NonNull TextView textLabel34,
      @NonNull TextView textLabel35, @NonNull TextView textLabel36, @NonNull TextView textLabel37,
      @NonNull TextView textLabel38, @NonNull TextView textLabel39, @NonNull TextView textLabel40,
      @NonNull TextView textLabel41, @NonNull TextView textLabel42, @NonNull TextView textLabel43,
      @NonNull TextView textLabel44, @NonNull TextView textLabel45, @NonNull TextView textLabel46,
      @NonNull ImageView imageIcon38, @NonNull SlipButton toggleSwitch15,
      @NonNull ImageView imageIcon39, @NonNull RelativeLayout rowLayout29,
      @NonNull ImageView imageIcon40, @NonNull SlipButton toggleSwitch16,
      @NonNull ImageView imageIcon41) {
    // Each assignment copies one argument into the final field of the same name. Nothing is
    // checked here, because bind has already tested every reference for null.
    this.rootView = rootView;
    this.textLabel1 = textLabel1;
    this.imageIcon2 = imageIcon2;
    this.toggleSwitch4 = toggleSwitch4;
    this.textLabel2 = textLabel2;
    this.toggleSwitch2 = toggleSwitch2;
    this.textLabel4 = textLabel4;
    this.textLabel3 = textLabel3;
    this.toggleSwitch3 = toggleSwitch3;
    this.imageIcon1 = imageIcon1;
    this.toggleSwitch1 = toggleSwitch1;
    this.actionButton1 = actionButton1;
    this.toggleSwitch5 = toggleSwitch5;
    this.toggleSwitch6 = toggleSwitch6;
    this.toggleSwitch9 = toggleSwitch9;
    this.actionButton2 = actionButton2;
    this.actionButton3 = actionButton3;
    this.imageIcon3 = imageIcon3;
    this.imageIcon4 = imageIcon4;
    // Stores the ImageRowBinding that bind built, not the raw included view it was built from.
    this.includedRow = includedRow;
    this.imageIcon5 = imageIcon5;
    this.imageIcon6 = imageIcon6;
    this.imageIcon7 = imageIcon7;
    this.imageIcon8 = imageIcon8;
    this.imageIcon9 = imageIcon9;
    this.imageIcon10 = imageIcon10;
    this.imageIcon11 = imageIcon11;
    this.imageIcon12 = imageIcon12;
    this.imageIcon13 = imageIcon13;
    this.imageIcon14 = imageIcon14;
    this.imageIcon15 = imageIcon15;
    this.imageIcon16 = imageIcon16;
    this.textLabel5 = textLabel5;
    this.imageIcon17 = imageIcon17;
    this.textLabel6 = textLabel6;
    this.textLabel7 = textLabel7;
    this.textLabel8 = textLabel8;
    this.textLabel9 = textLabel9;
    this.imageIcon18 = imageIcon18;
    this.imageIcon19 = imageIcon19;
    this.imageIcon20 = imageIcon20;
    this.textLabel10 = textLabel10;
    this.imageIcon21 = imageIcon21;
    this.textLabel11 = textLabel11;
    this.imageIcon22 = imageIcon22;
    this.imageIcon23 = imageIcon23;
    this.imageIcon24 = imageIcon24;
    this.toggleSwitch7 = toggleSwitch7;
    this.textLabel12 = textLabel12;
    this.imageIcon25 = imageIcon25;
    this.rowLayout1 = rowLayout1;
    this.imageIcon26 = imageIcon26;
    this.imageIcon27 = imageIcon27;
    this.textLabel13 = textLabel13;
    this.textLabel14 = textLabel14;
    this.textLabel15 = textLabel15;
    this.textLabel16 = textLabel16;
    this.textLabel17 = textLabel17;
    this.rowLayout2 = rowLayout2;
    this.imageIcon28 = imageIcon28;
    this.toggleSwitch8 = toggleSwitch8;
    this.imageIcon29 = imageIcon29;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
    this.rowLayout5 = rowLayout5;
    this.rowLayout6 = rowLayout6;
    this.titleBar = titleBar;
    this.imageIcon30 = imageIcon30;
    this.textLabel18 = textLabel18;
    this.actionButton4 = actionButton4;
    this.rowLayout7 = rowLayout7;
    this.rowLayout8 = rowLayout8;
    this.rowLayout9 = rowLayout9;
    this.flowLayout1 = flowLayout1;
    this.rowLayout10 = rowLayout10;
    this.flowLayout2 = flowLayout2;
    this.rowLayout11 = rowLayout11;
    this.rowLayout12 = rowLayout12;
    this.rowLayout13 = rowLayout13;
    this.rowLayout14 = rowLayout14;
    this.rowLayout15 = rowLayout15;
    this.rowLayout16 = rowLayout16;
    this.rowLayout17 = rowLayout17;
    this.rowLayout18 = rowLayout18;
    this.rowLayout19 = rowLayout19;
    this.rowLayout20 = rowLayout20;
    this.rowLayout21 = rowLayout21;
    this.rowLayout22 = rowLayout22;
    this.rowLayout23 = rowLayout23;
    this.rowLayout24 = rowLayout24;
    this.flowLayout3 = flowLayout3;
    this.rowLayout25 = rowLayout25;
    this.rowLayout26 = rowLayout26;
    this.rowLayout27 = rowLayout27;
    this.rowLayout28 = rowLayout28;
    this.toggleSwitch10 = toggleSwitch10;
    this.imageIcon31 = imageIcon31;
    this.toggleSwitch11 = toggleSwitch11;
    this.toggleSwitch12 = toggleSwitch12;
    this.scrollView = scrollView;
    this.toggleSwitch13 = toggleSwitch13;
    this.imageIcon32 = imageIcon32;
    this.toggleSwitch14 = toggleSwitch14;
    this.imageIcon33 = imageIcon33;
    this.imageIcon34 = imageIcon34;
    this.imageIcon35 = imageIcon35;
    this.imageIcon36 = imageIcon36;
    this.imageIcon37 = imageIcon37;
    this.textLabel19 = textLabel19;
    this.actionButton5 = actionButton5;
    this.textLabel20 = textLabel20;
    this.textLabel21 = textLabel21;
    this.textLabel22 = textLabel22;
    this.textLabel23 = textLabel23;
    this.textLabel24 = textLabel24;
    this.textLabel25 = textLabel25;
    this.textLabel26 = textLabel26;
    this.textLabel27 = textLabel27;
    this.textLabel28 = textLabel28;
    this.textLabel29 = textLabel29;
    this.textLabel30 = textLabel30;
    this.textLabel31 = textLabel31;
    this.textLabel32 = textLabel32;
    this.textLabel33 = textLabel33;
    this.textLabel34 = textLabel34;
    this.textLabel35 = textLabel35;
    this.textLabel36 = textLabel36;
    this.textLabel37 = textLabel37;
    this.textLabel38 = textLabel38;
    this.textLabel39 = textLabel39;
    this.textLabel40 = textLabel40;
    this.textLabel41 = textLabel41;
    this.textLabel42 = textLabel42;
    this.textLabel43 = textLabel43;
    this.textLabel44 = textLabel44;
    this.textLabel45 = textLabel45;
    this.textLabel46 = textLabel46;
    this.imageIcon38 = imageIcon38;
    this.toggleSwitch15 = toggleSwitch15;
    this.imageIcon39 = imageIcon39;
    this.rowLayout29 = rowLayout29;
    this.imageIcon40 = imageIcon40;
    this.toggleSwitch16 = toggleSwitch16;
    this.imageIcon41 = imageIcon41;
  }

  /**
   * Returns the same root on each call. The return type is narrowed from View to LinearLayout,
   * which Java allows for an override, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For when no parent is known. The resulting root is left unattached, and because no parent
   * builds its layout parameters, the root's layout_ attributes from the layout file are dropped.
   * A parent that later adds the root gives it default parameters.
   */
  @NonNull
  public static SettingsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the attach branch in the three-argument form
    // never runs through this overload.
    return inflate(inflater, null, false);
  }

  /**
   * Builds the view tree and binds it. When attachToParent is true, parent must be non-null
   * because parent.addView is called on it. When it is false, parent may be null and only supplies
   * layout parameters.
   */
  @NonNull
  public static SettingsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes LayoutInflater return the new layout root
    // itself. Passing true would return parent instead, and bind would then search the parent's
    // tree and cast the parent to LinearLayout. The parent still lets the inflater build the
    // root's layout parameters from its layout_ attributes.
    View root = inflater.inflate(LayoutIds.settingsPage, parent, false);
    // Attaching is a separate step after inflation, so root is always the inflated view, whatever
    // the flag says.
    if (attachToParent) {
      // addView with no explicit params keeps the layout parameters the inflater built from
      // parent, so attaching this way gives the same parameters as inflating straight into parent.
      parent.addView(root);
    }
    // Binding runs after attaching. If a required id is missing, the NullPointerException is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must itself be a LinearLayout, and somewhere below it there must be a
   * view for each id bind looks up, each of its field's type. Any tree meeting this works, not
   * only one built by inflate.
   */
  @NonNull
  public static SettingsPageBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; its id is reported after the block.
    int id;
    // The labeled block carries the failure path: every break jumps past the return to the lines
    // after the block. At that point id still holds the value set just before the failed lookup,
    // and that value is what the error message reports.
    missingId: {
      // id is reassigned before each lookup, so the value left in it at a break always belongs to
      // the view that was not found.
      id = ViewIds2.textLabel1;
      // findChildViewById searches only below rootView. A rootView that is not a ViewGroup matches
      // nothing, and the root's own id never counts. The result type comes from the variable it is
      // assigned to, so a view with this id that is not a TextView throws ClassCastException on
      // this line instead of breaking out.
      TextView textLabel1 = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant has this id. Breaking here skips every later lookup.
      if (textLabel1 == null) {
        break missingId;
      }

      // Worked example: if the tree lacks imageIcon2, textLabel1 has already been found and id
      // equals ViewIds2.imageIcon2 at the break. The exception names that resource, and
      // toggleSwitch4 and every later id are never searched.
      id = ViewIds2.imageIcon2;
      ImageView imageIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon2 == null) {
        break missingId;
      }

      // Each lookup is independent of the ones before it. Reordering these blocks therefore
      // changes only which id is reported first when several are absent, not which views a
      // successful bind returns.
      id = ViewIds2.toggleSwitch4;
      SlipButton toggleSwitch4 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch4 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel2;
      TextView textLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel2 == null) {
        break missingId;
      }

      // Duplicate ids resolve by search order. findChildViewById walks rootView's children by
      // index and returns the first match that findViewById finds in each child's subtree. Two
      // views sharing toggleSwitch2's id bind whichever sits in the earlier child's subtree.
      id = ViewIds2.toggleSwitch2;
      SlipButton toggleSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch2 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel4;
      TextView textLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel4 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel3;
      TextView textLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel3 == null) {
        break missingId;
      }

      id = ViewIds2.toggleSwitch3;
      SlipButton toggleSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch3 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon1;
      ImageView imageIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon1 == null) {
        break missingId;
      }

      // Every lookup is a separate search of the tree, so bind's cost grows with the number of ids
      // times the size of the tree. Keeping the returned binding avoids repeating these searches.
      id = ViewIds2.toggleSwitch1;
      SlipButton toggleSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch1 == null) {
        break missingId;
      }

      id = ViewIds2.actionButton1;
      Button actionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton1 == null) {
        break missingId;
      }

      id = ViewIds2.toggleSwitch5;
      SlipButton toggleSwitch5 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch5 == null) {
        break missingId;
      }

      id = ViewIds2.toggleSwitch6;
      SlipButton toggleSwitch6 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch6 == null) {
        break missingId;
      }

      id = ViewIds2.toggleSwitch9;
      SlipButton toggleSwitch9 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch9 == null) {
        break missingId;
      }

      id = ViewIds2.actionButton2;
      Button actionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton2 == null) {
        break missingId;
      }

      id = ViewIds2.actionButton3;
      Button actionButton3 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton3 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon3;
      ImageView imageIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon3 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon4;
      ImageView imageIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon4 == null) {
        break missingId;
      }

      // The included row is first found as a plain View, because only ImageRowBinding.bind, which
      // receives it next, depends on its type.
      id = ViewIds2.includedRow;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // ImageRowBinding.bind runs on the included view. Any exception it throws passes straight
      // out of this method and skips the labeled block, so it is not reported as a missing id of
      // this layout.
      ImageRowBinding bindingImageRow = ImageRowBinding.bind(includedRow);

      // Lookups after the included row still search from rootView, not from the included view, so
      // these ids may lie inside or outside the included subtree.
      id = ViewIds2.imageIcon5;
      ImageView imageIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon5 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon6;
      ImageView imageIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon6 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon7;
      ImageView imageIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon7 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon8;
      ImageView imageIcon8 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon8 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon9;
      ImageView imageIcon9 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon9 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon10;
      ImageView imageIcon10 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon10 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon11;
      ImageView imageIcon11 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon11 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon12;
      ImageView imageIcon12 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon12 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon13;
      ImageView imageIcon13 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon13 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon14;
      ImageView imageIcon14 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon14 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon15;
      ImageView imageIcon15 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon15 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon16;
      ImageView imageIcon16 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon16 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel5;
      TextView textLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel5 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon17;
      ImageView imageIcon17 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon17 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel6;
      TextView textLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel6 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel7;
      TextView textLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel7 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel8;
      TextView textLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel8 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel9;
      TextView textLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel9 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon18;
      ImageView imageIcon18 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon18 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon19;
      ImageView imageIcon19 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon19 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon20;
      ImageView imageIcon20 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon20 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel10;
      TextView textLabel10 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel10 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon21;
      ImageView imageIcon21 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon21 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel11;
      TextView textLabel11 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel11 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon22;
      ImageView imageIcon22 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon22 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon23;
      ImageView imageIcon23 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon23 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon24;
      ImageView imageIcon24 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon24 == null) {
        break missingId;
      }

      id = ViewIds2.toggleSwitch7;
      SlipButton toggleSwitch7 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch7 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel12;
      TextView textLabel12 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel12 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon25;
      ImageView imageIcon25 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon25 == null) {
        break missingId;
      }

      // This row container is searched after views that may sit inside it. Each search starts at
      // rootView, so a child can be found before its container.
      id = ViewIds2.rowLayout1;
      RelativeLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout1 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon26;
      ImageView imageIcon26 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon26 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon27;
      ImageView imageIcon27 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon27 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel13;
      TextView textLabel13 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel13 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel14;
      TextView textLabel14 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel14 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel15;
      TextView textLabel15 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel15 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel16;
      TextView textLabel16 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel16 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel17;
      TextView textLabel17 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel17 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout2;
      RelativeLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout2 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon28;
      ImageView imageIcon28 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon28 == null) {
        break missingId;
      }

      id = ViewIds2.toggleSwitch8;
      SlipButton toggleSwitch8 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch8 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon29;
      ImageView imageIcon29 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon29 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout3;
      RelativeLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout3 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout4;
      RelativeLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout4 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout5;
      RelativeLayout rowLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout5 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout6;
      RelativeLayout rowLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout6 == null) {
        break missingId;
      }

      // Worked example of order: a tree lacking both rowLayout3 and titleBar reports rowLayout3,
      // because rowLayout3's block runs first and breaks before titleBar is searched.
      id = ViewIds2.titleBar;
      TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon30;
      ImageView imageIcon30 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon30 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel18;
      TextView textLabel18 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel18 == null) {
        break missingId;
      }

      id = ViewIds2.actionButton4;
      Button actionButton4 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton4 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout7;
      RelativeLayout rowLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout7 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout8;
      RelativeLayout rowLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout8 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout9;
      RelativeLayout rowLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout9 == null) {
        break missingId;
      }

      // The FlowLayout fields are found like any other view. The binding adds no children to them,
      // so their contents are whatever the layout file declares until other code changes them.
      id = ViewIds2.flowLayout1;
      FlowLayout flowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout1 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout10;
      RelativeLayout rowLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout10 == null) {
        break missingId;
      }

      id = ViewIds2.flowLayout2;
      FlowLayout flowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout2 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout11;
      RelativeLayout rowLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout11 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout12;
      RelativeLayout rowLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout12 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout13;
      RelativeLayout rowLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout13 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout14;
      RelativeLayout rowLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout14 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout15;
      RelativeLayout rowLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout15 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout16;
      RelativeLayout rowLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout16 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout17;
      RelativeLayout rowLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout17 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout18;
      RelativeLayout rowLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout18 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout19;
      RelativeLayout rowLayout19 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout19 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout20;
      RelativeLayout rowLayout20 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout20 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout21;
      RelativeLayout rowLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout21 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout22;
      RelativeLayout rowLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout22 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout23;
      RelativeLayout rowLayout23 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout23 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout24;
      RelativeLayout rowLayout24 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout24 == null) {
        break missingId;
      }

      // flowLayout3 comes after rowLayout24 and before rowLayout25, so a missing flowLayout3 is
      // reported only when rowLayout1 through rowLayout24 have all been found.
      id = ViewIds2.flowLayout3;
      FlowLayout flowLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout3 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout25;
      RelativeLayout rowLayout25 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout25 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout26;
      RelativeLayout rowLayout26 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout26 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout27;
      RelativeLayout rowLayout27 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout27 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout28;
      RelativeLayout rowLayout28 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout28 == null) {
        break missingId;
      }

      // The switches are spread through the sequence, not grouped: toggleSwitch10 is found after
      // rowLayout28, while toggleSwitch7 and toggleSwitch8 were found much earlier. A missing
      // switch is reported only after every view ahead of it has passed.
      id = ViewIds2.toggleSwitch10;
      SlipButton toggleSwitch10 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch10 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon31;
      ImageView imageIcon31 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon31 == null) {
        break missingId;
      }

      id = ViewIds2.toggleSwitch11;
      SlipButton toggleSwitch11 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch11 == null) {
        break missingId;
      }

      id = ViewIds2.toggleSwitch12;
      SlipButton toggleSwitch12 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch12 == null) {
        break missingId;
      }

      // By this point the title bar, row containers rowLayout1 through rowLayout28 and all three
      // flow layouts have been found. A missing scroll view is therefore reported only after all
      // those checks pass.
      id = ViewIds2.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds2.toggleSwitch13;
      SlipButton toggleSwitch13 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch13 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon32;
      ImageView imageIcon32 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon32 == null) {
        break missingId;
      }

      id = ViewIds2.toggleSwitch14;
      SlipButton toggleSwitch14 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch14 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon33;
      ImageView imageIcon33 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon33 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon34;
      ImageView imageIcon34 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon34 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon35;
      ImageView imageIcon35 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon35 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon36;
      ImageView imageIcon36 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon36 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon37;
      ImageView imageIcon37 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon37 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel19;
      TextView textLabel19 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel19 == null) {
        break missingId;
      }

      id = ViewIds2.actionButton5;
      Button actionButton5 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton5 == null) {
        break missingId;
      }

      // The run of TextView lookups starting here ends at textLabel46. When several labels are
      // absent, the first one in this order is reported; for example, textLabel21 is reported when
      // both textLabel21 and textLabel30 are missing.
      id = ViewIds2.textLabel20;
      TextView textLabel20 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel20 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel21;
      TextView textLabel21 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel21 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel22;
      TextView textLabel22 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel22 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel23;
      TextView textLabel23 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel23 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel24;
      TextView textLabel24 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel24 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel25;
      TextView textLabel25 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel25 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel26;
      TextView textLabel26 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel26 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel27;
      TextView textLabel27 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel27 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel28;
      TextView textLabel28 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel28 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel29;
      TextView textLabel29 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel29 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel30;
      TextView textLabel30 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel30 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel31;
      TextView textLabel31 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel31 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel32;
      TextView textLabel32 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel32 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel33;
      TextView textLabel33 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel33 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel34;
      TextView textLabel34 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel34 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel35;
      TextView textLabel35 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel35 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel36;
      TextView textLabel36 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel36 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel37;
      TextView textLabel37 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel37 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel38;
      TextView textLabel38 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel38 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel39;
      TextView textLabel39 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel39 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel40;
      TextView textLabel40 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel40 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel41;
      TextView textLabel41 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel41 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel42;
      TextView textLabel42 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel42 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel43;
      TextView textLabel43 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel43 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel44;
      TextView textLabel44 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel44 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel45;
      TextView textLabel45 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel45 == null) {
        break missingId;
      }

      id = ViewIds2.textLabel46;
      TextView textLabel46 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel46 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon38;
      ImageView imageIcon38 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon38 == null) {
        break missingId;
      }

      id = ViewIds2.toggleSwitch15;
      SlipButton toggleSwitch15 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch15 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon39;
      ImageView imageIcon39 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon39 == null) {
        break missingId;
      }

      id = ViewIds2.rowLayout29;
      RelativeLayout rowLayout29 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout29 == null) {
        break missingId;
      }

      id = ViewIds2.imageIcon40;
      ImageView imageIcon40 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon40 == null) {
        break missingId;
      }

      id = ViewIds2.toggleSwitch16;
      SlipButton toggleSwitch16 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch16 == null) {
        break missingId;
      }

      // Final lookup: once it passes, every local used in the constructor call below is non-null.
      id = ViewIds2.imageIcon41;
      ImageView imageIcon41 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon41 == null) {
        break missingId;
      }

      // Reached only when no break fired. rootView is cast to LinearLayout only here, so a tree
      // with every id but a different root type fails with ClassCastException after all the
      // searches have run. The argument list must match the constructor's parameter order, and
      // bindingImageRow fills the includedRow slot.
      return new SettingsPageBinding((LinearLayout) rootView, textLabel1, imageIcon2,
          toggleSwitch4, textLabel2, toggleSwitch2, textLabel4, textLabel3, toggleSwitch3,
          imageIcon1, toggleSwitch1, actionButton1, toggleSwitch5, toggleSwitch6, toggleSwitch9,
          actionButton2, actionButton3, imageIcon3, imageIcon4, bindingImageRow, imageIcon5,
          imageIcon6, imageIcon7, imageIcon8, imageIcon9, imageIcon10, imageIcon11, imageIcon12,
          imageIcon13, imageIcon14, imageIcon15, imageIcon16, textLabel5, imageIcon17, textLabel6,
          textLabel7, textLabel8, textLabel9, imageIcon18, imageIcon19, imageIcon20, textLabel10,
          imageIcon21, textLabel11, imageIcon22, imageIcon23, imageIcon24, toggleSwitch7,
          textLabel12, imageIcon25, rowLayout1, imageIcon26, imageIcon27, textLabel13, textLabel14,
          textLabel15, textLabel16, textLabel17, rowLayout2, imageIcon28, toggleSwitch8,
          imageIcon29, rowLayout3, rowLayout4, rowLayout5, rowLayout6, titleBar, imageIcon30,
          textLabel18, actionButton4, rowLayout7, rowLayout8, rowLayout9, flowLayout1, rowLayout10,
          flowLayout2, rowLayout11, rowLayout12, rowLayout13, rowLayout14, rowLayout15,
          rowLayout16, rowLayout17, rowLayout18, rowLayout19, rowLayout20, rowLayout21,
          rowLayout22, rowLayout23, rowLayout24, flowLayout3, rowLayout25, rowLayout26,
          rowLayout27, rowLayout28, toggleSwitch10, imageIcon31, toggleSwitch11, toggleSwitch12,
          scrollView, toggleSwitch13, imageIcon32, toggleSwitch14, imageIcon33, imageIcon34,
          imageIcon35, imageIcon36, imageIcon37, textLabel19, actionButton5, textLabel20,
          textLabel21, textLabel22, textLabel23, textLabel24, textLabel25, textLabel26, textLabel27,
          textLabel28, textLabel29, textLabel30, textLabel31, textLabel32, textLabel33, textLabel34,
          textLabel35, textLabel36, textLabel37, textLabel38, textLabel39, textLabel40, textLabel41,
          textLabel42, textLabel43, textLabel44, textLabel45, textLabel46, imageIcon38,
          toggleSwitch15, imageIcon39, rowLayout29, imageIcon40, toggleSwitch16, imageIcon41);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message. For an id the Resources object cannot resolve, it
    // throws Resources.NotFoundException instead of the exception below.
    String name = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view. concat appends the resource name to the
    // fixed prefix, so the message is that prefix followed directly by the name.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
