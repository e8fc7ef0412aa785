/*
 * Holds three attribute ids as static fields that stay reassignable.
 */
package app.res.ids;

public abstract class AttrIds {
    public static int attrFirst = 2130968619;

    public static int attrSecond = 2130969133;

    public static int attrThird = 2130969355;
}
