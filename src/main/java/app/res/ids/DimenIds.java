/*
 * Holds ten dimension ids as non-final static int fields; since they are not constant expressions,
 * none can serve as a switch case label.
 */
package app.res.ids;

public abstract class DimenIds {

    public static int dimenFirst = 2131165279;

    public static int dimenSecond = 2131165280;

    public static int dimenThird = 2131165880;

    public static int dimenFourth = 2131165883;

    public static int dimenFifth = 2131165886;

    public static int dimenSixth = 2131165888;

    public static int dimenSeventh = 2131165889;

    public static int dimenEighth = 2131165890;

    public static int dimenNinth = 2131165891;

    public static int dimenTenth = 2131165892;
}
