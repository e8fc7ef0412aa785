package app.res;

import com.quavovel.baidumap.R;

/** Animations by the names their callers use. */
public abstract class AnimIds {
	public static int shake = R.anim.shake;
}
