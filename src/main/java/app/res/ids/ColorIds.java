/*
 * Holds four color ids as non-final static fields, not compile-time constants.
 */
package app.res.ids;

public abstract class ColorIds {
    public static int colorFirst = 2131231116;
    public static int colorSecond = 2131231118;
    public static int colorThird = 2131231120;
    public static int colorFourth = 2131231307;
}
