/*
 * Holds named integer identifiers for attributes in public static fields that callers read by
 * name; the class has no methods or instance state. The fields are not final, so they are not
 * compile-time constants: each read goes to the field at run time, any code can reassign a value,
 * and none can serve as a switch case label. Fields are not declared in value order, so look a
 * value up by name rather than by position.
 */
package app.resid;

public abstract class AttrIds {

  /**
   * The first run, from attr_029d to attr_03e4, ascends from 2130969245 to 2130969572;
   * neighbouring names such as attr_029d and attr_029e hold consecutive values.
   */
  public static int attr_029d = 2130969245;

  public static int attr_029e = 2130969246;

  public static int attr_02ab = 2130969259;

  public static int attr_02b1 = 2130969265;

  public static int attr_02b3 = 2130969267;

  public static int attr_02bb = 2130969275;

  public static int attr_02bd = 2130969277;

  public static int attr_02bf = 2130969279;

  public static int attr_02d5 = 2130969301;

  public static int attr_02e3 = 2130969315;

  public static int attr_02e6 = 2130969318;

  public static int attr_02e7 = 2130969319;

  public static int attr_02e9 = 2130969321;

  public static int attr_02ea = 2130969322;

  public static int attr_02eb = 2130969323;

  public static int attr_02ec = 2130969324;

  public static int attr_02ed = 2130969325;

  public static int attr_02f1 = 2130969329;

  public static int attr_02f2 = 2130969330;

  public static int attr_02f3 = 2130969331;

  public static int attr_02f5 = 2130969333;

  public static int attr_02f9 = 2130969337;

  public static int attr_030c = 2130969356;

  public static int attr_0348 = 2130969416;

  public static int attr_0395 = 2130969493;

  public static int attr_03e4 = 2130969572;

  /**
   * From here the list alternates between two ranges: attr_0032 = 2130968626 lies below every
   * earlier value, while the next field, attr_03e5, returns to the higher range at 2130969573.
   */
  public static int attr_0032 = 2130968626;

  public static int attr_03e5 = 2130969573;

  public static int attr_0038 = 2130968632;

  public static int attr_03e6 = 2130969574;

  public static int attr_004d = 2130968653;

  public static int attr_03e7 = 2130969575;

  public static int attr_0063 = 2130968675;

  public static int attr_03e8 = 2130969576;

  public static int attr_0068 = 2130968680;

  public static int attr_03e9 = 2130969577;

  public static int attr_0098 = 2130968728;

  public static int attr_03ea = 2130969578;

  public static int attr_00a7 = 2130968743;

  public static int attr_041f = 2130969631;

  public static int attr_00b2 = 2130968754;

  public static int attr_042e = 2130969646;

  public static int attr_00b6 = 2130968758;

  public static int attr_0440 = 2130969664;

  public static int attr_00d7 = 2130968791;

  public static int attr_044d = 2130969677;

  public static int attr_00d8 = 2130968792;

  public static int attr_0458 = 2130969688;

  public static int attr_00da = 2130968794;

  public static int attr_045c = 2130969692;

  public static int attr_00e6 = 2130968806;

  public static int attr_0486 = 2130969734;

  public static int attr_00e8 = 2130968808;

  /**
   * The alternation stops at attr_00e8 above; from there to the end the fields stay in the lower
   * range and ascend to attr_020c = 2130969100.
   */
  public static int attr_00ed = 2130968813;

  public static int attr_00f2 = 2130968818;

  public static int attr_00f6 = 2130968822;

  public static int attr_016a = 2130968938;

  public static int attr_016c = 2130968940;

  public static int attr_016d = 2130968941;

  public static int attr_016e = 2130968942;

  public static int attr_0195 = 2130968981;

  public static int attr_01b5 = 2130969013;

  public static int attr_0209 = 2130969097;

  public static int attr_020b = 2130969099;

  public static int attr_020c = 2130969100;
}
