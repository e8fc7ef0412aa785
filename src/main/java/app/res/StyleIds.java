/*
 * Keeps two literal integers and eight R.style references as mutable public static fields of an
 * abstract holder.
 */
package app.res;

import com.quavovel.baidumap.R;

public abstract class StyleIds {
	public static int styleA = 2131755008;
	public static int styleB = 2131755011;
	/**
	 * Dialog and dialog differ only by case and refer to separate styles.
	 */
	public static int Dialog = R.style.Dialog;
	public static int dialog_style = R.style.dialog_style;
	public static int dialog = R.style.dialog;
	public static int dialog_nofloat_notitle = R.style.dialog_nofloat_notitle;
	public static int MyDialog = R.style.MyDialog;
	public static int PopDialogAnim = R.style.PopDialogAnim;
	public static int dialog_window_style = R.style.dialog_window_style;
	public static int BottomDialogAnim = R.style.BottomDialogAnim;
}
