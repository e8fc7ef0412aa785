package app.res;

import com.quavovel.baidumap.R;

/** Resource ids by the names their callers use. */
public abstract class DrawableIds {
	public static int settingIcon = R.drawable.settingicon;
	public static int welfare_image_error = R.drawable.welfare_image_error;
}
