package app.res;

import com.quavovel.baidumap.R;

/** Resource ids by the names their callers use. */
public abstract class DrawableIds {
	public static int car_h7 = R.drawable.car_h7;
	public static int list_divider = R.drawable.list_divider;
	public static int section_collapsed = R.drawable.section_collapsed;
	public static int section_expanded = R.drawable.section_expanded;
	public static int settingIcon = R.drawable.settingicon;
	public static int welfare_image_error = R.drawable.welfare_image_error;
}
