/*
 * Collects fixed literal integers and color resource references as public static fields of one
 * abstract holder class.
 */
package app.res;

import com.quavovel.baidumap.R;

public abstract class IntegerIds {
	/**
	 * These fourteen values are plain literals kept as written. Nothing here ties them to R, so a
	 * regenerated R class does not update them.
	 */
	public static int integerIdA = 2131099681;
	public static int integerIdB = 2131099682;
	public static int integerIdC = 2131099702;
	public static int integerIdD = 2131099703;
	public static int integerIdE = 2131100283;
	public static int integerIdF = 2131100293;
	public static int integerIdG = 2131100302;
	public static int integerIdH = 2131100303;
	public static int integerIdI = 2131100310;
	public static int integerIdJ = 2131100314;
	public static int integerIdK = 2131100321;
	public static int integerIdL = 2131100322;
	public static int integerIdM = 2131100324;
	public static int integerIdN = 2131100343;
	/**
	 * From here on, each field copies an R.color entry rather than an integer resource when the
	 * class initializes. Being non-final, any of them can be reassigned at runtime.
	 */
	public static int disabled_text = R.color.disabled_text;
	public static int highlightText = R.color.highlightText;
	public static int normalText = R.color.normalText;
	public static int pickerButton = R.color.pickerButton;
	public static int pickerButtonColor = R.color.pickerButtonColor;
	public static int alarmColor = R.color.alarmColor;
	public static int typeColor = R.color.typeColor;
	public static int expiredColor = R.color.expiredColor;
	public static int expiringColor = R.color.expiringColor;
	public static int expiryColor = R.color.expiryColor;
	public static int tabSelectedColor = R.color.tabSelectedColor;
	public static int textTypeNormal = R.color.textTypeNormal;
}
