/*
 * One public static, non-final int field holding a named menu identifier.
 */
package app.resid;

public abstract class MenuIds {

  public static int menu_0000 = 2131689472;

}
