package app.res;

import com.quavovel.baidumap.R;

/** Resource ids by the names their callers use. */
public abstract class RawSounds {
	public static int voice1 = R.raw.voice1;
}
