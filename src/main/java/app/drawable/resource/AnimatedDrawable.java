/*
 * Abstract animatable drawable that reports whether it is animating and accepts a loop count.
 */
package app.drawable.resource;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable extends Drawable implements Animatable {

  public abstract boolean isAnimated();

  public abstract void setLoopCount(int loopCount);
}
