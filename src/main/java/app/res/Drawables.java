/*
 * Gives callers drawable resource ids under their own field names, each copied from the generated
 * R class when this class is first loaded.
 */
package app.res;

import com.quavovel.baidumap.R;

/** Resource ids by the names their callers use. */
public abstract class Drawables {
	/**
	 * The fields are static but not final, so code that uses them reads each value at run time
	 * instead of having the number compiled in.
	 */
	public static int icBike = R.drawable.icbike;
	public static int icCar = R.drawable.iccar;
	public static int icEnd = R.drawable.icend;
	public static int icLbsDot = R.drawable.iclbsdot;
	public static int icLbsOff = R.drawable.iclbsoff;
	public static int icLbsOn = R.drawable.iclbson;
	public static int icPanelsHidden = R.drawable.icpanelshidden;
	public static int icPanelsShown = R.drawable.icpanelsshown;
	public static int icPause = R.drawable.icpause;
	public static int icPlay = R.drawable.icplay;
	public static int icRatio1000 = R.drawable.icratio1000;
	public static int icRatio200 = R.drawable.icratio200;
	public static int icRatio400 = R.drawable.icratio400;
	public static int icRatio600 = R.drawable.icratio600;
	public static int icRatio80 = R.drawable.icratio80;
	public static int icShareThumb = R.drawable.icsharethumb;
	public static int icSleepDot = R.drawable.icsleepdot;
	public static int icStart = R.drawable.icstart;
	public static int icStationDot = R.drawable.icstationdot;
	public static int icStayDot = R.drawable.icstaydot;
	public static int icTimeRange = R.drawable.ictimerange;
	public static int icTrackPoint = R.drawable.ictrackpoint;
	public static int icTrackPointWifi = R.drawable.ictrackpointwifi;
	public static int icWifiDot = R.drawable.icwifidot;
	/**
	 * Fields without the ic prefix follow the same rule: each name is the resource name with its
	 * words capitalised.
	 */
	public static int trackTexture = R.drawable.tracktexture;
	public static int notificationIcon = R.drawable.notificationicon;
}
