/*
 * Holds twenty-nine named integer identifiers for styles in public static, non-final fields; the
 * fields can be reassigned at run time and cannot be switch case labels.
 */
package app.resid;

public abstract class StyleIds {

  public static int style_0168 = 2131820904;

  public static int style_017b = 2131820923;

  public static int style_01af = 2131820975;

  /**
   * From style_00a0 = 2131820704 the values restart below the three fields above and ascend to the
   * end of the list.
   */
  public static int style_00a0 = 2131820704;

  public static int style_00b0 = 2131820720;

  public static int style_00b1 = 2131820721;

  public static int style_00b2 = 2131820722;

  public static int style_00b6 = 2131820726;

  public static int style_00c4 = 2131820740;

  public static int style_00c6 = 2131820742;

  public static int style_0101 = 2131820801;

  public static int style_011f = 2131820831;

  public static int style_0121 = 2131820833;

  public static int style_0135 = 2131820853;

  public static int style_013e = 2131820862;

  /**
   * style_013e through style_0143 hold six consecutive values, 2131820862 to 2131820867.
   */
  public static int style_013f = 2131820863;

  public static int style_0140 = 2131820864;

  public static int style_0141 = 2131820865;

  public static int style_0142 = 2131820866;

  public static int style_0143 = 2131820867;

  public static int style_014e = 2131820878;

  public static int style_014f = 2131820879;

  public static int style_0154 = 2131820884;

  public static int style_0155 = 2131820885;

  public static int style_015d = 2131820893;

  public static int style_0164 = 2131820900;

  public static int style_0165 = 2131820901;

  public static int style_0166 = 2131820902;

  /**
   * At 2131820903 this last field sits one below the first, style_0168 = 2131820904.
   */
  public static int style_0167 = 2131820903;

}
