/*
 * Holds a single integer id in a non-final static field.
 */
package app.res.ids;

public abstract class IntegerIds {
    public static int integerFirst = 2131361852;
}
