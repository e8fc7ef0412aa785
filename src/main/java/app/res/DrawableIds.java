/*
 * Holds drawable resource ids in static fields under the names callers use, each copied from the
 * generated R class when this class loads.
 */
package app.res;

import com.quavovel.baidumap.R;

/** Resource ids by the names their callers use. */
public abstract class DrawableIds {
	/**
	 * The fields are not final, so callers read them at run time instead of having the values
	 * inlined.
	 */
	public static int bg_btn_cancel = R.drawable.bg_btn_cancel;
	public static int bg_btn_disabled = R.drawable.bg_btn_disabled;
	public static int bg_btn_normal = R.drawable.bg_btn_normal;
	/**
	 * Some field names differ from their resource names here and below; for example itemNormal
	 * reads R.drawable.itemnormal. Search by the resource name when renaming a drawable.
	 */
	public static int itemNormal = R.drawable.itemnormal;
	public static int itemSelected = R.drawable.itemselected;
	public static int locate_off = R.drawable.locate_off;
	public static int locate_on = R.drawable.locate_on;
	public static int location_marker = R.drawable.location_marker;
	public static int power_off_bg = R.drawable.power_off_bg;
	public static int power_on_bg = R.drawable.power_on_bg;
	public static int car_h7 = R.drawable.car_h7;
	public static int list_divider = R.drawable.list_divider;
	public static int section_collapsed = R.drawable.section_collapsed;
	public static int section_expanded = R.drawable.section_expanded;
	public static int settingIcon = R.drawable.settingicon;
	public static int tipTitleIcon = R.drawable.tiptitleicon;
	public static int vertex_marker = R.drawable.vertex_marker;
	public static int welfare_image_error = R.drawable.welfare_image_error;
}
