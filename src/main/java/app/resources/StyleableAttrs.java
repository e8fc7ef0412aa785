/*
 * Holds public, non-final static int indexes and int arrays of attribute identifiers, with no
 * methods.
 */
package app.resources;

public abstract class StyleableAttrs {
   /**
    * defaultIndex and zeroIndex both equal 0, and oneIndex and oneIndexAlt both equal 1, so each
    * pair reads the same slot.
    */
   public static int defaultIndex = 0x00000000;
   public static int oneIndex = 0x00000001;
   public static int twoIndex = 0x00000002;
   public static int zeroIndex = 0x00000000;
   public static int oneIndexAlt = 0x00000001;

   public static int[] colorAttrs = { 16843173, 16843551, 16844359, 2130968619, 2130969133 };
   public static int[] shapeAttrs = { 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044 };
   public static int[] textAttrs = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969035, 2130969045, 2130969046, 2130969047, 2130969764 };
   public static int[] layoutAttrs = { 16842755, 16842960, 16842961 };
   /**
    * sizeAttrs repeats the first and third values of layoutAttrs.
    */
   public static int[] sizeAttrs = { 16842755, 16842961 };
   public static int[] fontAttrs = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
   public static int[] spacingAttrs = { 16843173, 16844052 };
}
