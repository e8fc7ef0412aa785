package app.res;

/**
 * Field names are not in numeric order. Across the whole class, values rise through these groups:
 * the lower-case letters, the plain upper-case letters, then lower 0, upper 0, lower 1, upper 1
 * and lower 2. Each group rises from A to Z, so no two fields share a value.
 */
public abstract class ViewIds {
	/**
	 * Every field is non-final, so it is not a constant expression: it cannot be a switch case
	 * label, and a reassignment anywhere changes what every later reader sees.
	 */
	public static int viewIdA = 2131230936;
	public static int viewIdA0 = 2131231250;
	public static int viewIdA1 = 2131231635;
	/**
	 * The numbers are not consecutive: A is 2131230936 and B is 2131230942, a gap of 6. Stepping
	 * by one from a known value does not reach the next field.
	 */
	public static int viewIdB = 2131230942;
	public static int viewIdB0 = 2131231251;
	public static int viewIdB1 = 2131231636;
	public static int viewIdC = 2131230943;
	public static int viewIdC0 = 2131231289;
	public static int viewIdC1 = 2131231637;
	public static int viewIdD = 2131230950;
	public static int viewIdD0 = 2131231298;
	public static int viewIdD1 = 2131231638;
	public static int viewIdE = 2131230956;
	public static int viewIdE0 = 2131231324;
	public static int viewIdE1 = 2131231640;
	public static int viewIdF = 2131230957;
	public static int viewIdF0 = 2131231326;
	public static int viewIdF1 = 2131231643;
	public static int viewIdG = 2131230975;
	public static int viewIdG0 = 2131231327;
	public static int viewIdG1 = 2131231644;
	public static int viewIdH = 2131231014;
	public static int viewIdH0 = 2131231328;
	public static int viewIdH1 = 2131231645;
	public static int viewIdI = 2131231024;
	public static int viewIdI0 = 2131231350;
	public static int viewIdI1 = 2131231646;
	public static int viewIdJ = 2131231028;
	public static int viewIdJ0 = 2131231351;
	public static int viewIdJ1 = 2131231647;
	public static int viewIdK = 2131231030;
	public static int viewIdK0 = 2131231352;
	public static int viewIdK1 = 2131231648;
	public static int viewIdL = 2131231031;
	public static int viewIdL0 = 2131231353;
	public static int viewIdL1 = 2131231649;
	public static int viewIdM = 2131231033;
	public static int viewIdM0 = 2131231370;
	public static int viewIdM1 = 2131231650;
	public static int viewIdN = 2131231037;
	public static int viewIdN0 = 2131231371;
	public static int viewIdN1 = 2131231651;
	public static int viewIdO = 2131231044;
	public static int viewIdO0 = 2131231377;
	public static int viewIdO1 = 2131231652;
	public static int viewIdP = 2131231048;
	public static int viewIdP0 = 2131231389;
	public static int viewIdP1 = 2131231653;
	public static int viewIdQ = 2131231052;
	public static int viewIdQ0 = 2131231393;
	public static int viewIdQ1 = 2131231654;
	public static int viewIdR = 2131231053;
	public static int viewIdR0 = 2131231394;
	public static int viewIdR1 = 2131231655;
	public static int viewIdS = 2131231055;
	public static int viewIdS0 = 2131231395;
	public static int viewIdS1 = 2131231660;
	public static int viewIdT = 2131231068;
	public static int viewIdT0 = 2131231396;
	public static int viewIdT1 = 2131231664;
	public static int viewIdU = 2131231083;
	public static int viewIdU0 = 2131231397;
	public static int viewIdU1 = 2131231677;
	public static int viewIdV = 2131231084;
	public static int viewIdV0 = 2131231398;
	public static int viewIdV1 = 2131231685;
	public static int viewIdW = 2131231085;
	public static int viewIdW0 = 2131231401;
	public static int viewIdW1 = 2131231686;
	public static int viewIdX = 2131231091;
	public static int viewIdX0 = 2131231412;
	public static int viewIdX1 = 2131231687;
	public static int viewIdY = 2131231092;
	public static int viewIdY0 = 2131231413;
	public static int viewIdY1 = 2131231717;
	public static int viewIdZ = 2131231093;
	public static int viewIdZ0 = 2131231414;
	public static int viewIdZ1 = 2131231718;
	/**
	 * The lower-case group holds the smallest values. viewIdLowerA is 2131230849, below viewIdA at
	 * 2131230936, so declaration order gives no bound for range checks.
	 */
	public static int viewIdLowerA = 2131230849;
	public static int viewIdLowerA0 = 2131231096;
	public static int viewIdLowerA1 = 2131231415;
	/**
	 * Only A and B have a 2-suffixed field, and these two hold the largest values in the class:
	 * 2131231719 and 2131231721.
	 */
	public static int viewIdLowerA2 = 2131231719;
	public static int viewIdLowerB = 2131230853;
	public static int viewIdLowerB0 = 2131231097;
	public static int viewIdLowerB1 = 2131231417;
	public static int viewIdLowerB2 = 2131231721;
	public static int viewIdLowerC = 2131230854;
	public static int viewIdLowerC0 = 2131231105;
	public static int viewIdLowerC1 = 2131231434;
	public static int viewIdLowerD = 2131230856;
	public static int viewIdLowerD0 = 2131231108;
	public static int viewIdLowerD1 = 2131231447;
	public static int viewIdLowerE = 2131230867;
	public static int viewIdLowerE0 = 2131231109;
	public static int viewIdLowerE1 = 2131231448;
	public static int viewIdLowerF = 2131230868;
	public static int viewIdLowerF0 = 2131231111;
	public static int viewIdLowerF1 = 2131231450;
	public static int viewIdLowerG = 2131230870;
	public static int viewIdLowerG0 = 2131231112;
	public static int viewIdLowerG1 = 2131231453;
	public static int viewIdLowerH = 2131230873;
	public static int viewIdLowerH0 = 2131231113;
	public static int viewIdLowerH1 = 2131231454;
	public static int viewIdLowerI = 2131230880;
	public static int viewIdLowerI0 = 2131231114;
	public static int viewIdLowerI1 = 2131231469;
	public static int viewIdLowerJ = 2131230881;
	public static int viewIdLowerJ0 = 2131231155;
	public static int viewIdLowerJ1 = 2131231473;
	public static int viewIdLowerK = 2131230882;
	public static int viewIdLowerK0 = 2131231156;
	public static int viewIdLowerK1 = 2131231482;
	public static int viewIdLowerL = 2131230883;
	public static int viewIdLowerL0 = 2131231157;
	public static int viewIdLowerL1 = 2131231488;
	public static int viewIdLowerM = 2131230884;
	public static int viewIdLowerM0 = 2131231158;
	public static int viewIdLowerM1 = 2131231489;
	public static int viewIdLowerN = 2131230885;
	public static int viewIdLowerN0 = 2131231174;
	public static int viewIdLowerN1 = 2131231494;
	public static int viewIdLowerO = 2131230886;
	public static int viewIdLowerO0 = 2131231195;
	public static int viewIdLowerO1 = 2131231500;
	public static int viewIdLowerP = 2131230887;
	public static int viewIdLowerP0 = 2131231197;
	public static int viewIdLowerP1 = 2131231504;
	public static int viewIdLowerQ = 2131230889;
	public static int viewIdLowerQ0 = 2131231225;
	public static int viewIdLowerQ1 = 2131231539;
	public static int viewIdLowerR = 2131230893;
	public static int viewIdLowerR0 = 2131231237;
	public static int viewIdLowerR1 = 2131231600;
	public static int viewIdLowerS = 2131230895;
	public static int viewIdLowerS0 = 2131231240;
	public static int viewIdLowerS1 = 2131231613;
	public static int viewIdLowerT = 2131230897;
	public static int viewIdLowerT0 = 2131231241;
	public static int viewIdLowerT1 = 2131231615;
	public static int viewIdLowerU = 2131230900;
	public static int viewIdLowerU0 = 2131231242;
	public static int viewIdLowerU1 = 2131231629;
	public static int viewIdLowerV = 2131230902;
	public static int viewIdLowerV0 = 2131231245;
	public static int viewIdLowerV1 = 2131231630;
	public static int viewIdLowerW = 2131230910;
	public static int viewIdLowerW0 = 2131231246;
	public static int viewIdLowerW1 = 2131231631;
	public static int viewIdLowerX = 2131230911;
	public static int viewIdLowerX0 = 2131231247;
	public static int viewIdLowerX1 = 2131231632;
	public static int viewIdLowerY = 2131230919;
	public static int viewIdLowerY0 = 2131231248;
	public static int viewIdLowerY1 = 2131231633;
	public static int viewIdLowerZ = 2131230927;
	public static int viewIdLowerZ0 = 2131231249;
	public static int viewIdLowerZ1 = 2131231634;
}
