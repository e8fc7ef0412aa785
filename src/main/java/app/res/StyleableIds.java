/*
 * Holds integer arrays and int indexes for styled attributes, both as literal values and as
 * references to the generated R.styleable entries for statusIndicatorView.
 */
package app.res;

import com.quavovel.baidumap.R;

public abstract class StyleableIds {
	/**
	 * These literal index fields range from 0 to 3, and several share the value 0, differing only
	 * by name.
	 */
	public static int styleableIntC = 0;
	public static int styleableIntD = 1;
	public static int styleableIntE = 2;
	public static int styleableIntH = 0;
	public static int styleableIntJ = 0;
	public static int styleableIntL = 0;
	public static int styleableIntM = 1;
	public static int styleableIntN = 2;
	public static int styleableIntO = 3;
	public static int styleableIntQ = 0;
	/**
	 * These are literal attribute arrays whose lengths run from one to seven entries.
	 */
	public static int styleableArrayA[] = {
		2130969213
	};
	public static int styleableArrayB[] = {
		2130968913, 2130968914, 2130968915
	};
	public static int styleableArrayF[] = {
		2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968866
	};
	public static int styleableArrayG[] = {
		2130969287
	};
	public static int styleableArrayI[] = {
		2130969292
	};
	public static int styleableArrayK[] = {
		2130969477, 2130969478, 2130969479, 2130969480
	};
	public static int styleableArrayP[] = {
		2130969730
	};

	// StatusIndicatorView's attributes (res/values/attrs.xml).
	public static int[] statusIndicatorView = R.styleable.statusIndicatorView;
	/**
	 * Each of these is a position within the statusIndicatorView array. Use it as the index
	 * argument to TypedArray getters after calling obtainStyledAttributes with that array.
	 */
	public static int statusIndicatorViewDotColor = R.styleable.statusIndicatorView_dotColor;
	public static int statusIndicatorViewText = R.styleable.statusIndicatorView_text;
	public static int statusIndicatorViewTextColor = R.styleable.statusIndicatorView_textColor;
	public static int statusIndicatorViewTextSize = R.styleable.statusIndicatorView_textSize;
}
