package app.res;

import com.quavovel.baidumap.R;

/** Resource ids by the names their callers use. */
public abstract class Styles {
	public static int baseDialog = R.style.baseDialog;
	public static int bottomDialogAnimation = R.style.bottomDialogAnimation;
	public static int tripDialog = R.style.tripDialog;
}
