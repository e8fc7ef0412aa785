/*
 * Holds two boolean ids as non-final, reassignable static int fields.
 */
package app.res.ids;

public abstract class BoolIds {
    public static int boolFirst = 2131099691;

    public static int boolSecond = 2131099692;
}
