/*
 * Holds named integer identifiers for dimensions in public static, non-final fields; nothing here
 * computes a value. Because the fields are not final, they are read at run time, can be reassigned
 * by any code and cannot be switch case labels. The declaration order mixes a high and a low value
 * range, so position in the file says nothing about value.
 */
package app.resid;

public abstract class DimenIds {

  /**
   * dimen_01e3 through dimen_01ec hold ten consecutive values, 2131165667 to 2131165676; the first
   * run then keeps ascending, with gaps, up to dimen_0229 = 2131165737.
   */
  public static int dimen_01e3 = 2131165667;

  public static int dimen_01e4 = 2131165668;

  public static int dimen_01e5 = 2131165669;

  public static int dimen_01e6 = 2131165670;

  public static int dimen_01e7 = 2131165671;

  public static int dimen_01e8 = 2131165672;

  public static int dimen_01e9 = 2131165673;

  public static int dimen_01ea = 2131165674;

  public static int dimen_01eb = 2131165675;

  public static int dimen_01ec = 2131165676;

  public static int dimen_01f0 = 2131165680;

  public static int dimen_01f1 = 2131165681;

  public static int dimen_01f8 = 2131165688;

  public static int dimen_01f9 = 2131165689;

  public static int dimen_01fa = 2131165690;

  public static int dimen_01fb = 2131165691;

  public static int dimen_01fd = 2131165693;

  public static int dimen_01fe = 2131165694;

  public static int dimen_01ff = 2131165695;

  public static int dimen_0200 = 2131165696;

  public static int dimen_0201 = 2131165697;

  public static int dimen_0221 = 2131165729;

  public static int dimen_0222 = 2131165730;

  public static int dimen_0224 = 2131165732;

  public static int dimen_0228 = 2131165736;

  public static int dimen_0229 = 2131165737;

  /**
   * From here the list alternates between a low and a high range: dimen_0062 = 2131165282 is
   * followed by dimen_022a = 2131165738, and each range ascends on its own until dimen_02ab =
   * 2131165867.
   */
  public static int dimen_0062 = 2131165282;

  public static int dimen_022a = 2131165738;

  public static int dimen_0071 = 2131165297;

  public static int dimen_0236 = 2131165750;

  public static int dimen_0075 = 2131165301;

  public static int dimen_0237 = 2131165751;

  public static int dimen_0076 = 2131165302;

  public static int dimen_0238 = 2131165752;

  public static int dimen_007b = 2131165307;

  public static int dimen_0239 = 2131165753;

  public static int dimen_008a = 2131165322;

  public static int dimen_023a = 2131165754;

  public static int dimen_008b = 2131165323;

  public static int dimen_0250 = 2131165776;

  public static int dimen_008e = 2131165326;

  public static int dimen_0252 = 2131165778;

  public static int dimen_0090 = 2131165328;

  public static int dimen_0264 = 2131165796;

  public static int dimen_0091 = 2131165329;

  public static int dimen_026f = 2131165807;

  public static int dimen_00c8 = 2131165384;

  public static int dimen_0291 = 2131165841;

  public static int dimen_0125 = 2131165477;

  public static int dimen_029c = 2131165852;

  public static int dimen_0186 = 2131165574;

  public static int dimen_02a8 = 2131165864;

  public static int dimen_0187 = 2131165575;

  public static int dimen_02a9 = 2131165865;

  public static int dimen_018a = 2131165578;

  public static int dimen_02aa = 2131165866;

  public static int dimen_018d = 2131165581;

  public static int dimen_02ab = 2131165867;

  /**
   * The remaining fields stay in the low range and ascend from 2131165594 to dimen_01db =
   * 2131165659, still below the first field's 2131165667.
   */
  public static int dimen_019a = 2131165594;

  public static int dimen_019b = 2131165595;

  public static int dimen_019c = 2131165596;

  public static int dimen_019d = 2131165597;

  public static int dimen_019e = 2131165598;

  public static int dimen_019f = 2131165599;

  public static int dimen_01d3 = 2131165651;

  public static int dimen_01d4 = 2131165652;

  public static int dimen_01d5 = 2131165653;

  public static int dimen_01db = 2131165659;
}
