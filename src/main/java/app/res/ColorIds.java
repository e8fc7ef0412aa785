/*
 * Gathers integer IDs under one abstract holder: six fields keep fixed literals, and the rest copy
 * R.color and R.style references when the class is first initialized. Every field is public and
 * non-final, so a write from anywhere changes what all later readers see.
 */
package app.res;

import com.quavovel.baidumap.R;

public abstract class ColorIds {
	public static int colorA = 2131886090;
	public static int colorB = 2131886387;
	public static int colorC = 2131887186;
	public static int colorD = 2131887189;
	public static int colorE = 2131887190;
	public static int colorF = 2131887192;

	// Styles by the names their callers use.
	public static int appTheme = R.style.appTheme;
	public static int countdown_text = R.color.countdown_text;
	public static int count_normal = R.color.count_normal;
	public static int count_over = R.color.count_over;
	public static int dialogTheme = R.style.dialogTheme;
	public static int huihis = R.color.huihis;
	public static int power_off_text = R.color.power_off_text;
	public static int power_on_text = R.color.power_on_text;
	public static int send_code_text = R.color.send_code_text;
	public static int logo = R.color.logo;
	public static int mainBlue = R.color.mainBlue;
	public static int popupAnimation = R.style.popupAnimation;
}
