/*
 * Eight public static, non-final int fields named icon_, ascending from 2130837528 to 2130837536
 * with only 2130837532 absent.
 */
package app.resid;

public abstract class MipmapIds {

  public static int icon_0018 = 2130837528;

  public static int icon_0019 = 2130837529;

  public static int icon_001a = 2130837530;

  public static int icon_001b = 2130837531;

  public static int icon_001d = 2130837533;

  public static int icon_001e = 2130837534;

  public static int icon_001f = 2130837535;

  public static int icon_0020 = 2130837536;
}
