/*
 * Three public static, non-final int fields holding named integer identifiers, ascending by value.
 */
package app.resid;

public abstract class IntegerIds {

  public static int integer_0003 = 2131361795;

  public static int integer_001f = 2131361823;

  public static int integer_002b = 2131361835;

}
