package app.res;

import com.quavovel.baidumap.R;

/** Resource ids by the names their callers use. */
public abstract class Drawables {
	public static int notificationIcon = R.drawable.notificationicon;
}
