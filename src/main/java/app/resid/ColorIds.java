/*
 * Holds ten named integer identifiers for colors in public static, non-final fields, declared in
 * ascending value order from 2131099734 to 2131100279.
 */
package app.resid;

public abstract class ColorIds {

  public static int color_0056 = 2131099734;

  public static int color_005a = 2131099738;

  public static int color_005b = 2131099739;

  public static int color_005c = 2131099740;

  public static int color_005d = 2131099741;

  public static int color_023f = 2131100223;

  public static int color_0258 = 2131100248;

  public static int color_0273 = 2131100275;

  public static int color_0274 = 2131100276;

  public static int color_0277 = 2131100279;
}
