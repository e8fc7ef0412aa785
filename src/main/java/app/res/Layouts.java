package app.res;

import com.quavovel.baidumap.R;

/** Resource ids by the names their callers use. */
public abstract class Layouts {
	public static int dialogShareTime = R.layout.dialogsharetime;
	public static int dialogTimeRange = R.layout.dialogtimerange;
	public static int dialogTripStats = R.layout.dialogtripstats;
}
