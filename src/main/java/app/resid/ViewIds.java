/*
 * Holds sixty-three named integer identifiers for views in public static, non-final fields; the
 * fields are read at run time, can be reassigned by any code and cannot be switch case labels.
 * Declaration order is not value order, so look fields up by name.
 */
package app.resid;

public abstract class ViewIds {

  /**
   * The first run ascends from 2131297094 to view_04b5 = 2131297461.
   */
  public static int view_0346 = 2131297094;

  public static int view_0347 = 2131297095;

  public static int view_0348 = 2131297096;

  public static int view_034b = 2131297099;

  public static int view_034c = 2131297100;

  public static int view_034d = 2131297101;

  public static int view_034e = 2131297102;

  public static int view_0352 = 2131297106;

  public static int view_0354 = 2131297108;

  public static int view_0358 = 2131297112;

  public static int view_047d = 2131297405;

  public static int view_0499 = 2131297433;

  /**
   * view_04a1 through view_04ad hold thirteen consecutive values, 2131297441 to 2131297453.
   */
  public static int view_04a1 = 2131297441;

  public static int view_04a2 = 2131297442;

  public static int view_04a3 = 2131297443;

  public static int view_04a4 = 2131297444;

  public static int view_04a5 = 2131297445;

  public static int view_04a6 = 2131297446;

  public static int view_04a7 = 2131297447;

  public static int view_04a8 = 2131297448;

  public static int view_04a9 = 2131297449;

  public static int view_04aa = 2131297450;

  public static int view_04ab = 2131297451;

  public static int view_04ac = 2131297452;

  public static int view_04ad = 2131297453;

  public static int view_04b5 = 2131297461;

  /**
   * From here the list alternates between a low range starting at view_00bb = 2131296443 and a
   * high range continuing at view_04e4 = 2131297508, each ascending on its own until view_064d =
   * 2131297869.
   */
  public static int view_00bb = 2131296443;

  public static int view_04e4 = 2131297508;

  public static int view_00ef = 2131296495;

  public static int view_04e5 = 2131297509;

  public static int view_00f6 = 2131296502;

  public static int view_0543 = 2131297603;

  public static int view_0105 = 2131296517;

  public static int view_0544 = 2131297604;

  public static int view_012f = 2131296559;

  public static int view_0546 = 2131297606;

  public static int view_0130 = 2131296560;

  public static int view_0547 = 2131297607;

  public static int view_01b8 = 2131296696;

  public static int view_0548 = 2131297608;

  public static int view_023e = 2131296830;

  public static int view_0549 = 2131297609;

  public static int view_02f8 = 2131297016;

  public static int view_054a = 2131297610;

  public static int view_02f9 = 2131297017;

  public static int view_054b = 2131297611;

  public static int view_02fa = 2131297018;

  public static int view_064d = 2131297869;

  /**
   * The alternation ends here; the remaining fields stay in the low range and ascend from
   * 2131297019 to 2131297093.
   */
  public static int view_02fb = 2131297019;

  public static int view_02fc = 2131297020;

  public static int view_02fd = 2131297021;

  public static int view_02ff = 2131297023;

  public static int view_0300 = 2131297024;

  public static int view_0302 = 2131297026;

  public static int view_0309 = 2131297033;

  public static int view_0339 = 2131297081;

  public static int view_033b = 2131297083;

  public static int view_033c = 2131297084;

  public static int view_033d = 2131297085;

  public static int view_033e = 2131297086;

  public static int view_0343 = 2131297091;

  public static int view_0344 = 2131297092;

  /**
   * At 2131297093 this last field sits one below the first, view_0346 = 2131297094.
   */
  public static int view_0345 = 2131297093;
}
