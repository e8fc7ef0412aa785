/*
 * Holds twelve named integer identifiers for drawables in public static, non-final fields,
 * declared in ascending value order from 2131231020 to 2131231293.
 */
package app.resid;

public abstract class DrawableIds {

  public static int drawable_012c = 2131231020;

  public static int drawable_018b = 2131231115;

  public static int drawable_019c = 2131231132;

  public static int drawable_01fc = 2131231228;

  public static int drawable_01fe = 2131231230;

  /**
   * drawable_0215 through drawable_0217 hold three consecutive values.
   */
  public static int drawable_0215 = 2131231253;

  public static int drawable_0216 = 2131231254;

  public static int drawable_0217 = 2131231255;

  public static int drawable_0220 = 2131231264;

  public static int drawable_0221 = 2131231265;

  public static int drawable_0223 = 2131231267;

  public static int drawable_023d = 2131231293;
}
