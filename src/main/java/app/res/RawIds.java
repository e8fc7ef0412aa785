package app.res;

import com.quavovel.baidumap.R;

/** Resource ids by the names their callers use. */
public abstract class RawIds {
	public static int tip_video = R.raw.tip_video;
	public static int txra = R.raw.txra;
}
