/*
 * Holds twenty-two named integer identifiers for layouts in public static, non-final fields,
 * declared in ascending value order from 2131492979 to 2131493146; the fields can be reassigned
 * and are not usable as switch case labels.
 */
package app.resid;

public abstract class LayoutIds {

  public static int layout_0073 = 2131492979;

  public static int layout_0074 = 2131492980;

  public static int layout_007b = 2131492987;

  public static int layout_007c = 2131492988;

  public static int layout_007d = 2131492989;

  /**
   * Values jump here from 2131492989 to 2131493106; layout_00f2 through layout_00f4 then hold
   * three consecutive values.
   */
  public static int layout_00f2 = 2131493106;

  public static int layout_00f3 = 2131493107;

  public static int layout_00f4 = 2131493108;

  public static int layout_00f6 = 2131493110;

  public static int layout_00f7 = 2131493111;

  public static int layout_00f8 = 2131493112;

  public static int layout_0101 = 2131493121;

  public static int layout_0102 = 2131493122;

  public static int layout_0103 = 2131493123;

  public static int layout_0105 = 2131493125;

  public static int layout_0107 = 2131493127;

  public static int layout_010a = 2131493130;

  public static int layout_010b = 2131493131;

  public static int layout_0110 = 2131493136;

  public static int layout_0111 = 2131493137;

  public static int layout_0119 = 2131493145;

  public static int layout_011a = 2131493146;

}
