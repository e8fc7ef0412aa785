/*
 * Holds three public, non-final static int identifiers and nothing else.
 */
package app.resources;

public abstract class ResourceIds {
   public static int firstId   = 2131296693;
   public static int secondId  = 2131297513;
   public static int thirdId   = 2131297911;
}
