/*
 * Pairs plain int fields, which hold positions counted from zero, with int arrays of ids; every
 * array is in ascending order, so reordering an array shifts what each position refers to. All
 * fields are non-final and can be reassigned at runtime.
 */
package app.res.ids;

public abstract class StyleableIds {
    /**
     * Value 9 is the tenth position, one past the 0 to 8 run of styleableLowerR through
     * styleableLowerZ.
     */
    public static int styleableA = 9;
    /**
     * styleableC through styleableE run 0 to 2, the same length as the three-entry styleableB.
     */
    public static int styleableC = 0;
    public static int styleableD = 1;
    public static int styleableE = 2;
    /**
     * styleableG through styleableR run 0 to 11, matching the twelve entries of styleableF.
     */
    public static int styleableG = 0;
    public static int styleableH = 1;
    public static int styleableI = 2;
    public static int styleableJ = 3;
    public static int styleableK = 4;
    public static int styleableL = 5;
    public static int styleableM = 6;
    public static int styleableN = 7;
    public static int styleableO = 8;
    public static int styleableP = 9;
    public static int styleableQ = 10;
    public static int styleableR = 11;
    /**
     * styleableT and styleableU cover the two positions of a two-entry array such as styleableS.
     */
    public static int styleableT = 0;
    public static int styleableU = 1;
    /**
     * styleableLowerC through styleableLowerG run 0 to 4, matching the five entries of
     * styleableLowerB.
     */
    public static int styleableLowerC = 0;
    public static int styleableLowerD = 1;
    public static int styleableLowerE = 2;
    public static int styleableLowerF = 3;
    public static int styleableLowerG = 4;
    /**
     * styleableLowerI through styleableLowerP run 0 to 7, matching the eight entries of
     * styleableLowerH.
     */
    public static int styleableLowerI = 0;
    public static int styleableLowerJ = 1;
    public static int styleableLowerK = 2;
    public static int styleableLowerL = 3;
    public static int styleableLowerM = 4;
    public static int styleableLowerN = 5;
    public static int styleableLowerO = 6;
    public static int styleableLowerP = 7;
    public static int styleableLowerR = 0;
    public static int styleableLowerS = 1;
    public static int styleableLowerT = 2;
    public static int styleableLowerU = 3;
    public static int styleableLowerV = 4;
    public static int styleableLowerW = 5;
    public static int styleableLowerX = 6;
    public static int styleableLowerY = 7;
    public static int styleableLowerZ = 8;
    public static int[] styleableLowerA = new int[]{2130969415, 2130969466};
    /**
     * The last two entries equal AttrIds.attrFirst and AttrIds.attrSecond, so changing one side
     * means changing the other.
     */
    public static int[] styleableLowerB = new int[]{16843173, 16843551, 16844359, 2130968619, 2130969133};
    public static int[] styleableLowerH = new int[]{2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044};
    public static int[] styleableLowerQ = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969035, 2130969045, 2130969046, 2130969047, 2130969764};
    /**
     * Its first two entries also appear in styleableLowerH and its third in styleableLowerQ.
     */
    public static int[] styleableB = new int[]{2130969043, 2130969044, 2130969046};
    public static int[] styleableF = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] styleableS = new int[]{16843173, 16844052};
}
