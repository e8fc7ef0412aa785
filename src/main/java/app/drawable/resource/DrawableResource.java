package app.drawable.resource;

import android.graphics.drawable.Drawable;

import app.engine.Resource;

/**
 * Holds one non-null Drawable. Subclasses define size accounting and recycling, and get() hands
 * out copies.
 */
public abstract class DrawableResource implements Resource {

  protected final Drawable drawable;

  public DrawableResource(Drawable drawable) {
    // Null is rejected at construction, so get() never dereferences a null field.
    if (drawable == null) {
      throw new NullPointerException("Drawable must not be null!");
    }
    this.drawable = drawable;
  }

  @Override
  public abstract int getSize();

  @Override
  public abstract void recycle();

  // Each call hands out a new drawable built from the shared constant state.
  @Override
  public final Drawable get() {
    // Throws NullPointerException if this drawable reports no constant state.
    return drawable.getConstantState().newDrawable();
  }
}
