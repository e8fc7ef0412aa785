/*
 * Holds view ids as non-final static int fields that fall into runs of consecutive values; since
 * none is final, none can be a switch case label or an annotation value.
 */
package app.res.ids;

public abstract class ViewIds {
    //region Upper case
    public static int viewA = 2131296309;
    /**
     * viewA through viewG form a run of seven consecutive values, viewA coming directly after
     * viewLowerZ.
     */
    public static int viewB = 2131296310;
    public static int viewC = 2131296311;
    public static int viewD = 2131296312;
    public static int viewE = 2131296313;
    public static int viewF = 2131296314;
    public static int viewG = 2131296315;
    /**
     * From viewH on the values jump; only the pairs viewK and viewL, viewM and viewN, and viewO
     * and viewP are adjacent.
     */
    public static int viewH = 2131296501;
    public static int viewI = 2131296780;
    public static int viewJ = 2131296831;
    public static int viewK = 2131296938;
    public static int viewL = 2131296939;
    public static int viewM = 2131297144;
    public static int viewN = 2131297145;
    public static int viewO = 2131297334;
    public static int viewP = 2131297335;
    /**
     * viewQ through viewZ form one run of ten consecutive values.
     */
    public static int viewQ = 2131297556;
    public static int viewR = 2131297557;
    public static int viewS = 2131297558;
    public static int viewT = 2131297559;
    public static int viewU = 2131297560;
    public static int viewV = 2131297561;
    public static int viewW = 2131297562;
    public static int viewX = 2131297563;
    public static int viewY = 2131297564;
    public static int viewZ = 2131297565;
    //endregion

    //region Lower case
    public static int viewLowerA = 2131296283;
    /**
     * viewLowerA through viewLowerZ are the lowest run, twenty-six consecutive values ending just
     * before viewA.
     */
    public static int viewLowerB = 2131296284;
    public static int viewLowerC = 2131296285;
    public static int viewLowerD = 2131296286;
    public static int viewLowerE = 2131296287;
    public static int viewLowerF = 2131296288;
    public static int viewLowerG = 2131296289;
    public static int viewLowerH = 2131296290;
    public static int viewLowerI = 2131296291;
    public static int viewLowerJ = 2131296292;
    public static int viewLowerK = 2131296293;
    public static int viewLowerL = 2131296294;
    public static int viewLowerM = 2131296295;
    public static int viewLowerN = 2131296296;
    public static int viewLowerO = 2131296297;
    public static int viewLowerP = 2131296298;
    public static int viewLowerQ = 2131296299;
    public static int viewLowerR = 2131296300;
    public static int viewLowerS = 2131296301;
    public static int viewLowerT = 2131296302;
    public static int viewLowerU = 2131296303;
    public static int viewLowerV = 2131296304;
    public static int viewLowerW = 2131296305;
    public static int viewLowerX = 2131296306;
    public static int viewLowerY = 2131296307;
    public static int viewLowerZ = 2131296308;

    /**
     * The zero-suffixed fields lie above the upper-case run: viewLowerA0 to viewLowerC0 are
     * consecutive, then the gaps widen.
     */
    public static int viewLowerA0 = 2131297568;
    public static int viewLowerB0 = 2131297569;
    public static int viewLowerC0 = 2131297570;
    public static int viewLowerD0 = 2131297592;
    public static int viewLowerE0 = 2131297593;
    public static int viewLowerF0 = 2131297618;
    public static int viewLowerG0 = 2131297626;
    //endregion
}
