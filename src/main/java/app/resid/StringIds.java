/*
 * Holds twenty-eight named integer identifiers for strings in public static, non-final fields that
 * callers read by name; the fields can be reassigned at run time and cannot be switch case labels.
 */
package app.resid;

public abstract class StringIds {

  public static int string_0444 = 2131887172;

  public static int string_044c = 2131887180;

  /**
   * The two fields above hold the two largest values; from string_011c = 2131886364 the list
   * ascends, with one exception below.
   */
  public static int string_011c = 2131886364;

  public static int string_018e = 2131886478;

  public static int string_01ce = 2131886542;

  public static int string_01f3 = 2131886579;

  public static int string_02e8 = 2131886824;

  public static int string_0329 = 2131886889;

  public static int string_032b = 2131886891;

  public static int string_032d = 2131886893;

  public static int string_0331 = 2131886897;

  public static int string_0332 = 2131886898;

  public static int string_0333 = 2131886899;

  public static int string_03b4 = 2131887028;

  public static int string_03b6 = 2131887030;

  public static int string_03b9 = 2131887033;

  public static int string_03df = 2131887071;

  public static int string_03e0 = 2131887072;

  public static int string_03e8 = 2131887080;

  public static int string_03f4 = 2131887092;

  /**
   * string_03fa = 2131887098 is declared before string_03f6 = 2131887094 and string_03f8 =
   * 2131887096, so the order here is not by value.
   */
  public static int string_03fa = 2131887098;

  public static int string_03f6 = 2131887094;

  public static int string_03f8 = 2131887096;

  public static int string_0400 = 2131887104;

  public static int string_0401 = 2131887105;

  public static int string_0404 = 2131887108;

  public static int string_0408 = 2131887112;

  public static int string_0409 = 2131887113;

}
