/*
 * Holds eight plural ids as non-final static fields; pluralFirst through pluralSeventh are
 * consecutive values, while pluralEighth stands apart.
 */
package app.res.ids;

public abstract class PluralIds {
    public static int pluralFirst = 2131820708;

    public static int pluralSecond = 2131820709;

    public static int pluralThird = 2131820710;

    public static int pluralFourth = 2131820711;

    public static int pluralFifth = 2131820712;

    public static int pluralSixth = 2131820713;

    public static int pluralSeventh = 2131820714;

    public static int pluralEighth = 2131820996;
}
