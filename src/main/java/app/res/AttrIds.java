/*
 * Exposes a single mutable static int through an abstract, field-only holder class.
 */
package app.res;

public abstract class AttrIds {
	public static int attrId = 2130772021;
}
