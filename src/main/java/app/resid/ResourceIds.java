/*
 * Stores fixed tables of int values for other code to read. There are int arrays, each in strictly
 * ascending order, and int fields whose values, 0 to 71, are zero-based positions for looking up
 * entries in such arrays. The class has no methods, so every use is a plain static field read. The
 * first access to any field initializes the class, which allocates all the arrays at once. Nothing
 * here ties a position field to a particular array, so the caller must apply each position to the
 * array it belongs with. All fields are public, static and not final, so a reassignment or an
 * element write from any code is seen by every later reader.
 */
package app.resid;

/**
 * Declared abstract with no constructor of its own, so the compiler supplies a default one: `new
 * ResourceIds()` does not compile, though a subclass could still be declared. Such a subclass
 * would gain nothing, since every member is static. Because no field is final, none is a
 * compile-time constant. Code elsewhere therefore reads each current value at run time instead of
 * a copy fixed when that code was compiled, so changing a number here takes effect after
 * recompiling only this class.
 */
public abstract class ResourceIds {
	/**
	 * 29 values, so valid positions run from 0 to 28. Order is what gives a position its meaning.
	 * Inserting 2130968700 would push 2130968837 from position 3 to 4 and every later value up one
	 * place, so a stored position read against this array would then land on a different value.
	 */
	public static int[] attrs_a = new int[] { 2130968640, 2130968647, 2130968648, 2130968837, 2130968838, 2130968839,
			2130968840, 2130968841, 2130968842, 2130968882, 2130968904, 2130968905, 2130968939, 2130969059, 2130969067,
			2130969073, 2130969074, 2130969078, 2130969089, 2130969111, 2130969230, 2130969351, 2130969404, 2130969411,
			2130969412, 2130969592, 2130969596, 2130969715, 2130969729 };
	/**
	 * A one-element array: position 0 is the only valid index, and position 1 throws
	 * ArrayIndexOutOfBoundsException. Its value 16842931 is also the first entry of attrs_d2,
	 * attrs_i3 and attrs_u5, so position 0 finds that same value in all four arrays.
	 */
	public static int[] attrs_b = new int[] { 16842931 };
	/**
	 * Its one value 16843071 is at position 0 of attrs_M0 but at position 11 of attrs_Y1 and
	 * position 4 of attrs_m9. The same value needs a different position in each array that holds
	 * it.
	 */
	public static int[] attrs_c = new int[] { 16843071 };
	/**
	 * Empty, with length 0: a loop over it runs no times, and reading any position, even 0, throws
	 * ArrayIndexOutOfBoundsException. It and attrs_z come from separate new expressions, so they
	 * are equal in content yet `attrs_d == attrs_z` is false.
	 */
	public static int[] attrs_d = new int[0];
	/**
	 * Starts like attrs_a, with 2130968640 at 0 and 2130968647 at 1. It then holds 2130968774 at 2
	 * where attrs_a holds 2130968648, so positions agree between the two arrays only over that
	 * two-value prefix.
	 */
	public static int[] attrs_e = new int[] { 2130968640, 2130968647, 2130968774, 2130969059, 2130969596, 2130969729 };
	public static int[] attrs_f = new int[] { 2130968966, 2130969095 };
	public static int[] attrs_g = new int[] { 16842994, 2130968701, 2130968704, 2130969219, 2130969220, 2130969347,
			2130969475, 2130969487 };
	/**
	 * Holds the same six values in the same order as attrs_N6, but the two are separate array
	 * objects. java.util.Arrays.equals on them returns true while == returns false, and writing an
	 * element of one leaves the other unchanged.
	 */
	public static int[] attrs_h = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	/**
	 * 16843161 sits at position 1 here but at position 0 in attrs_j and attrs_O6. A position
	 * chosen for one of these arrays cannot be reused on another to find the same value.
	 */
	public static int[] attrs_i = new int[] { 16842960, 16843161 };
	public static int[] attrs_j = new int[] { 16843161, 16843849, 16843850, 16843851 };
	public static int[] attrs_k = new int[] { 16842964, 16843919, 16844096, 2130968939, 2130968967, 2130969207,
			2130969208, 2130969209, 2130969581 };
	public static int[] attrs_u = new int[] { 2130969572, 2130969573, 2130969577, 2130969578 };
	public static int[] attrs_v = new int[] { 2130969202, 2130969203, 2130969204 };
	public static int[] attrs_z = new int[0];
	public static int[] attrs_A = new int[] { 16843033, 2130969500, 2130969712, 2130969713 };
	public static int[] attrs_B = new int[] { 16843074, 2130969708, 2130969709, 2130969710 };
	public static int[] attrs_C = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
	public static int[] attrs_D = new int[] { 16842804, 2130968634, 2130968635, 2130968636, 2130968637, 2130968638,
			2130968920, 2130968921, 2130968922, 2130968923, 2130968925, 2130968926, 2130968927, 2130968928, 2130968943,
			2130968999, 2130969036, 2130969046, 2130969137, 2130969211, 2130969640, 2130969689 };
	/**
	 * 127 values, the longest array in the class, so positions run from 0 to 126. The values climb
	 * by one over long stretches but skip some numbers, so a position cannot be found by
	 * subtraction. For example, 2130968576 is at 2 and 2130968588 is at 14, which matches 588 −
	 * 576 + 2. But 2130968590 is at 15, not 16, because 2130968589 is absent. Finding a value's
	 * position takes a search, and the ascending order lets java.util.Arrays.binarySearch be used
	 * for it.
	 */
	public static int[] attrs_E = new int[] { 16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579,
			2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
			2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
			2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
			2130968608, 2130968612, 2130968614, 2130968615, 2130968616, 2130968617, 2130968632, 2130968674, 2130968693,
			2130968694, 2130968695, 2130968696, 2130968697, 2130968705, 2130968706, 2130968728, 2130968739, 2130968787,
			2130968788, 2130968789, 2130968791, 2130968792, 2130968793, 2130968794, 2130968813, 2130968815, 2130968825,
			2130968852, 2130968900, 2130968901, 2130968902, 2130968907, 2130968912, 2130968932, 2130968933, 2130968936,
			2130968937, 2130968938, 2130969073, 2130969087, 2130969215, 2130969216, 2130969217, 2130969218, 2130969221,
			2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969375,
			2130969376, 2130969377, 2130969403, 2130969405, 2130969416, 2130969418, 2130969419, 2130969420, 2130969438,
			2130969439, 2130969440, 2130969441, 2130969497, 2130969498, 2130969603, 2130969663, 2130969665, 2130969666,
			2130969667, 2130969669, 2130969670, 2130969671, 2130969672, 2130969678, 2130969679, 2130969733, 2130969734,
			2130969736, 2130969737, 2130969772, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790,
			2130969791, 2130969792, 2130969793, 2130969794 };
	public static int[] attrs_F = new int[] { 2130968641, 2130968651, 2130968652, 2130968654, 2130968655, 2130968656,
			2130969075, 2130969076, 2130969286, 2130969357, 2130969770, 2130969771 };
	public static int[] attrs_S = new int[] { 16843065, 2130969064, 2130969090, 2130969299, 2130969468, 2130969470,
			2130969745, 2130969748, 2130969753 };
	public static int[] attrs_T = new int[] { 2130968613, 2130968649, 2130968939, 2130968985, 2130968986, 2130968987,
			2130968988, 2130968989, 2130968990, 2130968991, 2130969068, 2130969296, 2130969350, 2130969368, 2130969370,
			2130969371, 2130969426 };
	public static int[] attrs_l0 = new int[] { 16843072, 2130968829, 2130969105 };
	public static int[] attrs_m0 = new int[] { 16843039, 16843040, 16843840, 2130968649, 2130968663, 2130968664,
			2130968665, 2130968666, 2130968667, 2130968669, 2130968670, 2130968671, 2130968672, 2130969053, 2130969235,
			2130969236, 2130969237, 2130969368, 2130969370, 2130969371, 2130969374, 2130969455, 2130969463,
			2130969467 };
	public static int[] attrs_K0 = new int[] { 2130968618 };
	public static int[] attrs_L0 = new int[] { 2130969415, 2130969466 };
	public static int[] attrs_M0 = new int[] { 16843071, 16843072, 2130968715, 2130968716, 2130968717, 2130968719,
			2130968720, 2130968721, 2130968843, 2130968844, 2130968846, 2130968847, 2130968849 };
	public static int[] attrs_O0 = new int[] { 16843016, 2130968725, 2130968726, 2130968727 };
	public static int[] attrs_P0 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
			2130968731, 2130968732, 2130968736, 2130968737, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745,
			2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968755, 2130968756, 2130968757, 2130968759,
			2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968955, 2130969065,
			2130969079, 2130969083, 2130969428, 2130969455, 2130969463, 2130969472, 2130969680, 2130969691 };
	public static int[] attrs_E1 = new int[] { 2130968730, 2130968751, 2130968752, 2130968753, 2130969453, 2130969488,
			2130969489 };
	public static int[] attrs_M1 = new int[] { 2130969091, 2130969093, 2130969094 };
	public static int[] attrs_N1 = new int[] { 2130968763, 2130968766 };
	public static int[] attrs_Q1 = new int[] { 2130968764, 2130969266, 2130969454 };
	public static int[] attrs_U1 = new int[] { 2130968778, 2130968779, 2130968780, 2130968850, 2130968969, 2130968970,
			2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968984, 2130969048, 2130969289,
			2130969432, 2130969434, 2130969582, 2130969715, 2130969717, 2130969718, 2130969725, 2130969728,
			2130969732 };
	public static int[] attrs_V1 = new int[] { 2130969146, 2130969147 };
	public static int[] attrs_W1 = new int[] { 16843173, 16843551, 16844359, 2130968619, 2130969133 };
	public static int[] attrs_X1 = new int[] { 16843015, 2130968698, 2130968707, 2130968708 };
	/**
	 * 109 values, much of them shared with attrs_b2 and attrs_Z1, though not at the same
	 * positions. Its first 13 values, positions 0 to 12, match attrs_b2 exactly, and after them
	 * this array puts 16843551 at 13.
	 */
	public static int[] attrs_Y1 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
			16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
			2130968624, 2130968658, 2130968659, 2130968660, 2130968724, 2130968833, 2130968919, 2130969016, 2130969017,
			2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026,
			2130969027, 2130969028, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969148, 2130969149,
			2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158,
			2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
			2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
			2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185,
			2130969186, 2130969187, 2130969188, 2130969189, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195,
			2130969196, 2130969197, 2130969198, 2130969341, 2130969342, 2130969383, 2130969397, 2130969757, 2130969759,
			2130969773 };
	/**
	 * 90 values. It begins with 16842948 at 0 like attrs_Y1, but its next value is 16842965 where
	 * attrs_Y1 has 16842960. Positions between the two arrays therefore stop lining up from 1
	 * onward.
	 */
	public static int[] attrs_Z1 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
			16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968658, 2130968659, 2130968660,
			2130968724, 2130968830, 2130968833, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021,
			2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969030, 2130969031,
			2130969032, 2130969033, 2130969034, 2130969140, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
			2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161,
			2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170,
			2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
			2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188,
			2130969189, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
			2130969201 };
	public static int[] attrs_a2 = new int[] { 2130968835, 2130969401 };
	/**
	 * 111 values: everything in attrs_Y1 except 2130969773, plus 16843189, 16843190 and
	 * 2130968899. The two extra low values come right after position 12, so from there each shared
	 * value sits two places later than in attrs_Y1. For example, 16843551 is at 15 here and at 13
	 * there.
	 */
	public static int[] attrs_b2 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
			16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
			16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
			16843770, 16843840, 2130968624, 2130968658, 2130968659, 2130968660, 2130968724, 2130968833, 2130968899,
			2130968919, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023,
			2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969030, 2130969031, 2130969032, 2130969033,
			2130969034, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
			2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164,
			2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173,
			2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182,
			2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969191, 2130969192,
			2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969341, 2130969342, 2130969383,
			2130969397, 2130969757, 2130969759 };
	public static int[] attrs_c2 = new int[] { 2130969132, 2130969580 };
	public static int[] attrs_d2 = new int[] { 16842931, 2130969143, 2130969144, 2130969145, 2130969190, 2130969199,
			2130969200 };
	public static int[] attrs_e2 = new int[] { 2130968631, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880,
			2130968881, 2130968883, 2130968884 };
	public static int[] attrs_f2 = new int[] { 2130968629, 2130968630, 2130968657, 2130968786, 2130968924, 2130969052,
			2130969496, 2130969693 };
	/**
	 * 2130968939 appears in many arrays at different positions: 12 in attrs_a, 3 in attrs_k and 2
	 * in attrs_T. Here it is at 0, the only valid index.
	 */
	public static int[] attrs_g2 = new int[] { 2130968939 };
	public static int[] attrs_h2 = new int[] { 2130968777, 2130968939, 2130968977, 2130968978, 2130969065, 2130969472,
			2130969476 };
	public static int[] attrs_o2 = new int[] { 2130968661, 2130968662 };
	public static int[] attrs_r2 = new int[] { 16842766, 2130968649, 2130968650, 2130968673, 2130968939, 2130968955,
			2130968992, 2130968993, 2130969065, 2130969077, 2130969288, 2130969410, 2130969428, 2130969455, 2130969463,
			2130969472, 2130969766 };
	/**
	 * Its single value 2130968661 is also position 0 of attrs_o2, so the two arrays agree there.
	 * attrs_o2 adds 2130968662 at position 1, and reading position 1 here throws instead of
	 * finding it.
	 */
	public static int[] attrs_H2 = new int[] { 2130968661 };
	public static int[] attrs_J2 = new int[] { 2130969122, 2130969212 };
	public static int[] attrs_M2 = new int[] { 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042,
			2130969043, 2130969044 };
	public static int[] attrs_N2 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969035,
			2130969045, 2130969046, 2130969047, 2130969764 };
	public static int[] attrs_O2 = new int[] { 16843017, 16843264, 2130969050 };
	/**
	 * These three values are attrs_T2's two plus 16842960 in the middle. So 16842755 is at 0 in
	 * both arrays, while 16842961 is at 2 here but at 1 in attrs_T2.
	 */
	public static int[] attrs_S2 = new int[] { 16842755, 16842960, 16842961 };
	public static int[] attrs_T2 = new int[] { 16842755, 16842961 };
	public static int[] attrs_U2 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
			16843275, 16844048, 16844049, 16844050, 16844051 };
	public static int[] attrs_V2 = new int[] { 16843173, 16844052 };
	public static int[] attrs_W2 = new int[] { 2130968621, 2130968692, 2130968851, 2130968873, 2130969366, 2130969429,
			2130969430, 2130969431, 2130969775 };
	public static int[] attrs_X2 = new int[] { 2130969235, 2130969236, 2130969237, 2130969368, 2130969370, 2130969371,
			2130969374 };
	public static int[] attrs_b3 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
			16843558, 16843559, 16843560, 16843770, 16843840, 2130968875, 2130969051, 2130969341, 2130969343,
			2130969757, 2130969759 };
	/**
	 * 20 values, whose first 16 match attrs_e3 position for position. After that the two differ by
	 * one place: this array holds 2130969777 to 2130969780 at 16 to 19, while attrs_e3 holds
	 * 2130969776 to 2130969779. So 2130969777 is at 16 here and 17 there, and 2130969780 exists
	 * only here.
	 */
	public static int[] attrs_c3 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130968875, 2130969051, 2130969341, 2130969343, 2130969757, 2130969759,
			2130969777, 2130969778, 2130969779, 2130969780 };
	public static int[] attrs_d3 = new int[] { 2130968875, 2130968919, 2130969051, 2130969130, 2130969343, 2130969383,
			2130969385, 2130969386, 2130969387, 2130969388, 2130969490, 2130969757 };
	public static int[] attrs_e3 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130968875, 2130969051, 2130969341, 2130969343, 2130969757, 2130969759,
			2130969776, 2130969777, 2130969778, 2130969779 };
	public static int[] attrs_f3 = new int[] { 2130969051, 2130969343, 2130969344, 2130969345, 2130969359, 2130969361,
			2130969362, 2130969761, 2130969762, 2130969763 };
	public static int[] attrs_g3 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843701, 16843702, 2130968658, 2130968659, 2130968660, 2130968724, 2130968833, 2130969148, 2130969149,
			2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158,
			2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
			2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
			2130969177, 2130969178, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186,
			2130969187, 2130969188, 2130969189, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196,
			2130969197, 2130969198, 2130969287, 2130969291, 2130969298, 2130969302 };
	public static int[] attrs_h3 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968905,
			2130968910, 2130969294, 2130969471 };
	public static int[] attrs_i3 = new int[] { 16842931, 16842996, 16842997, 16843137 };
	public static int[] attrs_j3 = new int[] { 2130969088, 2130969092 };
	public static int[] attrs_k3 = new int[] { 16843436, 16843437 };
	public static int[] attrs_l3 = new int[] { 2130968642, 2130968643, 2130968644, 2130968645 };
	public static int[] attrs_m3 = new int[] { 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
			2130969243 };
	public static int[] attrs_n3 = new int[] { 16843296, 16843916, 2130969483, 2130969484, 2130969485, 2130969486 };
	public static int[] attrs_u3 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968649,
			2130968650, 2130968860, 2130968939, 2130969078, 2130969080, 2130969081, 2130969082, 2130969084, 2130969085,
			2130969428, 2130969455, 2130969463, 2130969583, 2130969585, 2130969731 };
	public static int[] attrs_P3 = new int[] { 16842766, 2130968729, 2130969453, 2130969489 };
	/**
	 * Holds 2130969797, the largest value in any array here; the smallest is 16842752, in
	 * attrs_q9. Their difference, 2114127045, is below Integer.MAX_VALUE, so comparing two of
	 * these values by subtraction cannot overflow an int.
	 */
	public static int[] attrs_U3 = new int[] { 16843277, 2130968885, 2130968886, 2130968887, 2130968888, 2130969356,
			2130969417, 2130969795, 2130969796, 2130969797 };
	public static int[] attrs_d4 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969103, 2130969115,
			2130969116, 2130969123, 2130969124, 2130969128 };
	public static int[] attrs_o4 = new int[] { 16843237, 2130968718, 2130968731, 2130968733, 2130968734, 2130968735,
			2130968736, 2130969428, 2130969455, 2130969463, 2130969574, 2130969583, 2130969585 };
	public static int[] attrs_z4 = new int[] { 16843015, 2130968698, 2130968700, 2130968702, 2130968703, 2130968707,
			2130968723, 2130968738, 2130968956, 2130968963, 2130969768 };
	public static int[] attrs_K4 = new int[] { 2130969575, 2130969576 };
	public static int[] attrs_L4 = new int[] { 2130968906, 2130968908, 2130968909, 2130968911, 2130969138 };
	public static int[] attrs_M4 = new int[] { 2130968707, 2130969768 };
	/**
	 * 2130969455 and 2130969463, adjacent here, also appear side by side in attrs_r2 and attrs_o4,
	 * among others. They sit at different positions in each: 13 and 14 in attrs_r2, but 8 and 9 in
	 * attrs_o4.
	 */
	public static int[] attrs_P4 = new int[] { 2130969455, 2130969463 };
	public static int[] attrs_S4 = new int[] { 2130969696, 2130969697, 2130969698, 2130969749, 2130969750,
			2130969751 };
	/**
	 * Same length and same last two values as attrs_X4: 16844159 at 1 and 2130969211 at 2. Only
	 * position 0 differs, with 16843958 here against 16842804 there.
	 */
	public static int[] attrs_T4 = new int[] { 16843958, 16844159, 2130969211 };
	public static int[] attrs_X4 = new int[] { 16842804, 16844159, 2130969211 };
	public static int[] attrs_b5 = new int[] { 2130968765, 2130969131 };
	public static int[] attrs_c5 = new int[] { 2130969231, 2130969233, 2130969350, 2130969593, 2130969716 };
	public static int[] attrs_i5 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
	public static int[] attrs_j5 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
			16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968620,
			2130968836, 2130969084, 2130969085, 2130969358, 2130969469, 2130969739 };
	public static int[] attrs_k5 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
			2130969409, 2130969586 };
	public static int[] attrs_l5 = new int[] { 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
			2130969308 };
	public static int[] attrs_m5 = new int[] { 2130968624, 2130968919, 2130969340, 2130969342, 2130969383,
			2130969757 };
	public static int[] attrs_n5 = new int[] { 2130969360, 2130969363 };
	public static int[] attrs_o5 = new int[] { 2130968627, 2130968874, 2130969140, 2130969309, 2130969341,
			2130969473 };
	public static int[] attrs_p5 = new int[] { 2130968890, 2130969141 };
	public static int[] attrs_q5 = new int[] { 2130969637, 2130969638, 2130969639 };
	public static int[] attrs_r5 = new int[] { 16843093, 16843097, 16843173, 2130969234, 2130969455 };
	public static int[] attrs_s5 = new int[] { 2130968649, 2130968939, 2130969101, 2130969102, 2130969107, 2130969108,
			2130969112, 2130969113, 2130969114, 2130969126, 2130969127, 2130969128, 2130969136, 2130969295 };
	public static int[] attrs_t5 = new int[] { 2130969057, 2130969110, 2130969297, 2130969368, 2130969374 };
	public static int[] attrs_u5 = new int[] { 16842931, 16842964, 16842973, 16843039, 2130968676, 2130968908,
			2130968909, 2130968930, 2130968939, 2130969057, 2130969102, 2130969104, 2130969106, 2130969107, 2130969108,
			2130969109, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121,
			2130969125, 2130969128, 2130969129, 2130969295, 2130969455, 2130969463, 2130969587, 2130969588, 2130969589,
			2130969590, 2130969740 };
	public static int[] attrs_v5 = new int[] { 2130968762, 2130969636 };
	public static int[] attrs_w5 = new int[] { 2130968916, 2130968917, 2130968918, 2130969210, 2130969283, 2130969290,
			2130969346, 2130969354, 2130969364, 2130969741, 2130969742, 2130969743 };
	public static int[] attrs_x5 = new int[] { 16843126, 16843465, 2130969365 };
	public static int[] attrs_y5 = new int[] { 2130969571 };
	public static int[] attrs_z5 = new int[] { 16842972, 16843551, 2130969179, 2130969341, 2130969773 };
	/**
	 * 2130969266 is at 0 here but at 1 in attrs_Q1, where 2130968764 comes before it.
	 */
	public static int[] attrs_A5 = new int[] { 2130969266 };
	public static int[] attrs_C5 = new int[] { 2130969300, 2130969769 };
	public static int[] attrs_D5 = new int[] { 2130969367, 2130969373 };
	public static int[] attrs_E5 = new int[] { 16842948, 16842987, 16842993, 2130968994, 2130968995, 2130968996,
			2130968997, 2130968998, 2130969142, 2130969427, 2130969495, 2130969562 };
	public static int[] attrs_F5 = new int[] { 2130969096 };
	public static int[] attrs_G5 = new int[] { 2130968668 };
	public static int[] attrs_I5 = new int[] { 16842804, 16843087, 16843088, 2130968891, 2130968893, 2130968939,
			2130969049, 2130969066, 2130969350, 2130969583, 2130969585, 2130969714 };
	public static int[] attrs_V5 = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
			2130968622, 2130968623, 2130968633, 2130968767, 2130968828, 2130968892, 2130969054, 2130969057, 2130969066,
			2130969086, 2130969139, 2130969413, 2130969414, 2130969435, 2130969436, 2130969437, 2130969591, 2130969600,
			2130969767, 2130969774 };
	public static int[] attrs_g6 = new int[] { 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968861,
			2130968862, 2130968863, 2130968864, 2130968865 };
	public static int[] attrs_r6 = new int[] { 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848,
			2130968849, 2130969455, 2130969463, 2130969583, 2130969585 };
	public static int[] attrs_s6 = new int[] { 16843039, 16843040, 16843840, 2130968649, 2130968663, 2130968854,
			2130969455, 2130969463 };
	public static int[] attrs_y6 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969055,
			2130969056, 2130969134, 2130969135, 2130969301, 2130969694, 2130969695, 2130969699, 2130969700, 2130969701,
			2130969705, 2130969706, 2130969707, 2130969711, 2130969745, 2130969746, 2130969747, 2130969752 };
	public static int[] attrs_z6 = new int[] { 2130969492, 2130969493, 2130969494 };
	public static int[] attrs_A6 = new int[] { 16843039, 2130968610, 2130968625, 2130968646, 2130968649, 2130968650,
			2130968939, 2130969284, 2130969455, 2130969463 };
	public static int[] attrs_L6 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969404 };
	public static int[] attrs_M6 = new int[] { 16842960, 2130968834 };
	public static int[] attrs_N6 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	public static int[] attrs_O6 = new int[] { 16843161 };
	public static int[] attrs_P6 = new int[] { 2130968894 };
	public static int[] attrs_Q6 = new int[] { 16843044, 16843045, 16843074, 2130969474, 2130969499, 2130969601,
			2130969602, 2130969605, 2130969702, 2130969703, 2130969704, 2130969744, 2130969754, 2130969755 };
	/**
	 * Holds only 2130969768, which is also the last value of attrs_M4, at position 1, and of
	 * attrs_z4, at position 10.
	 */
	public static int[] attrs_R6 = new int[] { 2130969768 };
	public static int[] attrs_S6 = new int[] { 16842754, 16842994, 16843087 };
	/**
	 * 27 values. 2130969606 to 2130969627 are consecutive at positions 0 to 21, but 2130969628 and
	 * 2130969631 are absent. So 2130969629 is at 22 and 2130969632 at 24, rather than the 23 and
	 * 26 that counting from the first value would give.
	 */
	public static int[] attrs_W6 = new int[] { 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611,
			2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620,
			2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969629, 2130969630,
			2130969632, 2130969633, 2130969634 };
	public static int[] attrs_y7 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
			16843106, 16843107, 16843108, 16843692, 16844165, 2130969036, 2130969046, 2130969640, 2130969689 };
	public static int[] attrs_M7 = new int[] { 2130969684 };
	/**
	 * 72 values, so the last position is 71, the largest number any position field in this class
	 * holds. Only five arrays here have at least 72 values: this one, attrs_E, attrs_Y1, attrs_Z1
	 * and attrs_b2. Reading position 71 from any other array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int[] attrs_O7 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
			2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689,
			2130968690, 2130968691, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968945,
			2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968957, 2130968958,
			2130968959, 2130968960, 2130968961, 2130968962, 2130968964, 2130968965, 2130968968, 2130969060, 2130969061,
			2130969062, 2130969063, 2130969069, 2130969070, 2130969071, 2130969072, 2130969378, 2130969379, 2130969380,
			2130969381, 2130969382, 2130969398, 2130969399, 2130969400, 2130969406, 2130969407, 2130969408, 2130969455,
			2130969463, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969597,
			2130969598, 2130969599 };
	public static int[] attrs_h9 = new int[] { 16842804, 2130968953, 2130968954 };
	public static int[] attrs_l9 = new int[] { 16842927, 16843072, 2130968699, 2130968775, 2130968776, 2130968837,
			2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130969230, 2130969232, 2130969285, 2130969295,
			2130969348, 2130969349, 2130969404, 2130969592, 2130969594, 2130969595, 2130969715, 2130969719, 2130969720,
			2130969721, 2130969722, 2130969723, 2130969724, 2130969726, 2130969727 };
	public static int[] attrs_m9 = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
			2130968649 };
	public static int[] attrs_n9 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
			16843559, 16843560, 16843770, 16843840 };
	public static int[] attrs_o9 = new int[] { 16842960, 2130968639, 2130968831, 2130968832, 2130968934, 2130969141,
			2130969338, 2130969383, 2130969563, 2130969756, 2130969758 };
	public static int[] attrs_p9 = new int[] { 2130968834, 2130969422, 2130969423, 2130969424, 2130969425 };
	public static int[] attrs_q9 = new int[] { 16842752, 16842970, 2130969369, 2130969372, 2130969692 };
	public static int[] attrs_r9 = new int[] { 16842964, 2130968649, 2130968650 };
	public static int[] attrs_s9 = new int[] { 16842948 };
	public static int[] attrs_t9 = new int[] { 16842960, 16842994, 16842995 };
	/**
	 * From here on each field is a zero-based position, never negative. Many fields share a value
	 * (index_B5, index_B6 and index_G are all 0), so equal values do not show that two fields go
	 * with the same array. A position is usable only when it is below the array's length: 13 works
	 * on attrs_a, which has 29 values, but throws on attrs_e, which has 6.
	 */
	public static int index_A0 = 13;
	public static int index_A1 = 37;
	public static int index_A2 = 8;
	public static int index_A3 = 5;
	public static int index_A4 = 0;
	public static int index_A7 = 1;
	/**
	 * Shares the value 37 with index_A1. Whatever array it is applied to must have at least 38
	 * values, or the read throws.
	 */
	public static int index_A8 = 37;
	public static int index_B0 = 14;
	public static int index_B1 = 39;
	public static int index_B2 = 9;
	public static int index_B3 = 6;
	public static int index_B4 = 1;
	public static int index_B5 = 0;
	public static int index_B6 = 0;
	public static int index_B7 = 2;
	public static int index_B8 = 38;
	public static int index_C0 = 15;
	public static int index_C1 = 40;
	public static int index_C2 = 10;
	public static int index_C3 = 7;
	public static int index_C4 = 2;
	public static int index_C6 = 1;
	public static int index_C7 = 3;
	public static int index_C8 = 39;
	public static int index_D0 = 16;
	public static int index_D1 = 41;
	public static int index_D2 = 11;
	public static int index_D3 = 8;
	public static int index_D4 = 3;
	public static int index_D6 = 2;
	public static int index_D7 = 4;
	public static int index_D8 = 40;
	public static int index_E0 = 17;
	public static int index_E2 = 12;
	public static int index_E3 = 9;
	public static int index_E4 = 4;
	public static int index_E6 = 3;
	public static int index_E7 = 5;
	public static int index_E8 = 41;
	public static int index_F0 = 18;
	public static int index_F1 = 0;
	public static int index_F2 = 15;
	public static int index_F3 = 10;
	public static int index_F4 = 6;
	public static int index_F6 = 4;
	public static int index_F7 = 6;
	public static int index_F8 = 42;
	/**
	 * Fields with a single letter after the prefix count up by one in runs that restart at 0.
	 * index_G to index_R hold 0 to 11, index_U to index_Z hold 0 to 5, index_l to index_t hold 0
	 * to 8, and index_w to index_y hold 0 to 2.
	 */
	public static int index_G = 0;
	public static int index_G0 = 19;
	public static int index_G1 = 1;
	public static int index_G2 = 16;
	public static int index_G3 = 11;
	public static int index_G4 = 7;
	public static int index_G6 = 5;
	public static int index_G7 = 7;
	public static int index_G8 = 43;
	public static int index_H = 1;
	public static int index_H0 = 20;
	public static int index_H1 = 2;
	public static int index_H3 = 12;
	public static int index_H4 = 8;
	public static int index_H5 = 0;
	public static int index_H6 = 6;
	public static int index_H7 = 8;
	public static int index_H8 = 44;
	public static int index_I = 2;
	public static int index_I0 = 21;
	public static int index_I1 = 3;
	public static int index_I2 = 0;
	public static int index_I3 = 13;
	public static int index_I4 = 9;
	public static int index_I6 = 7;
	public static int index_I7 = 9;
	public static int index_I8 = 45;
	public static int index_J = 3;
	/**
	 * The uppercase fields ending in 0 rise by one from index_A0 = 13 to index_I0 = 21, but this
	 * one holds 23. No field in that run holds 22.
	 */
	public static int index_J0 = 23;
	public static int index_J1 = 4;
	public static int index_J3 = 14;
	public static int index_J4 = 10;
	public static int index_J5 = 0;
	public static int index_J6 = 8;
	public static int index_J7 = 10;
	public static int index_J8 = 46;
	public static int index_K = 4;
	public static int index_K1 = 5;
	public static int index_K2 = 0;
	public static int index_K3 = 15;
	public static int index_K5 = 1;
	public static int index_K6 = 9;
	/**
	 * The step here grows to two (index_J7 = 10, index_K7 = 12, index_L7 = 14), while index_A7 to
	 * index_J7 rise by one from 1.
	 */
	public static int index_K7 = 12;
	public static int index_K8 = 47;
	public static int index_L = 5;
	public static int index_L1 = 6;
	public static int index_L2 = 1;
	public static int index_L3 = 16;
	public static int index_L5 = 2;
	public static int index_L7 = 14;
	public static int index_L8 = 48;
	public static int index_M = 6;
	public static int index_M3 = 19;
	public static int index_M5 = 3;
	public static int index_M8 = 49;
	public static int index_N = 7;
	public static int index_N0 = 3;
	public static int index_N3 = 20;
	public static int index_N4 = 0;
	public static int index_N5 = 4;
	public static int index_N7 = 0;
	public static int index_N8 = 50;
	public static int index_O = 8;
	public static int index_O1 = 0;
	public static int index_O3 = 21;
	public static int index_O4 = 1;
	public static int index_O5 = 5;
	public static int index_O8 = 51;
	public static int index_P = 9;
	public static int index_P1 = 1;
	public static int index_P2 = 0;
	public static int index_P5 = 6;
	public static int index_P7 = 0;
	public static int index_P8 = 52;
	public static int index_Q = 10;
	public static int index_Q0 = 0;
	public static int index_Q2 = 1;
	public static int index_Q3 = 0;
	public static int index_Q4 = 0;
	public static int index_Q5 = 7;
	public static int index_Q7 = 1;
	public static int index_Q8 = 53;
	public static int index_R = 11;
	public static int index_R0 = 1;
	public static int index_R1 = 0;
	public static int index_R2 = 2;
	public static int index_R3 = 1;
	public static int index_R4 = 1;
	public static int index_R5 = 8;
	public static int index_R7 = 2;
	public static int index_R8 = 54;
	public static int index_S0 = 3;
	public static int index_S1 = 1;
	public static int index_S3 = 2;
	public static int index_S5 = 9;
	public static int index_S7 = 3;
	public static int index_S8 = 55;
	public static int index_T0 = 4;
	public static int index_T1 = 2;
	public static int index_T3 = 3;
	public static int index_T5 = 10;
	public static int index_T6 = 0;
	public static int index_T7 = 4;
	public static int index_T8 = 56;
	public static int index_U = 0;
	public static int index_U0 = 5;
	public static int index_U4 = 0;
	public static int index_U5 = 11;
	public static int index_U6 = 1;
	public static int index_U7 = 5;
	public static int index_U8 = 57;
	public static int index_V = 1;
	public static int index_V0 = 6;
	public static int index_V3 = 1;
	public static int index_V4 = 1;
	public static int index_V6 = 2;
	public static int index_V7 = 6;
	public static int index_V8 = 58;
	public static int index_W = 2;
	public static int index_W0 = 7;
	public static int index_W3 = 2;
	public static int index_W4 = 2;
	public static int index_W5 = 0;
	public static int index_W7 = 7;
	public static int index_W8 = 59;
	public static int index_X = 3;
	public static int index_X0 = 8;
	public static int index_X3 = 3;
	public static int index_X5 = 3;
	public static int index_X6 = 0;
	public static int index_X7 = 8;
	/**
	 * Jumps from index_W8 = 59 to 62, so no field in this run holds 60 or 61. A field's value
	 * cannot be worked out from its neighbour's by adding one.
	 */
	public static int index_X8 = 62;
	public static int index_Y = 4;
	public static int index_Y0 = 9;
	public static int index_Y2 = 3;
	public static int index_Y3 = 4;
	public static int index_Y4 = 0;
	public static int index_Y5 = 4;
	public static int index_Y6 = 1;
	public static int index_Y7 = 9;
	public static int index_Y8 = 63;
	public static int index_Z = 5;
	public static int index_Z0 = 10;
	public static int index_Z2 = 4;
	public static int index_Z3 = 6;
	public static int index_Z4 = 1;
	public static int index_Z5 = 7;
	public static int index_Z6 = 2;
	public static int index_Z7 = 10;
	public static int index_Z8 = 64;
	public static int index_a0 = 6;
	public static int index_a1 = 11;
	public static int index_a3 = 5;
	public static int index_a4 = 7;
	public static int index_a5 = 2;
	public static int index_a6 = 8;
	public static int index_a7 = 3;
	/**
	 * Among the fields ending in 8, values rise by one from index_a8 = 11 through index_z8 = 36
	 * and carry on from index_A8 = 37 to index_W8 = 59. After the jump at index_X8, index_a9 to
	 * index_g9 go on from 65 to 71.
	 */
	public static int index_a8 = 11;
	public static int index_a9 = 65;
	public static int index_b0 = 7;
	public static int index_b1 = 12;
	public static int index_b4 = 8;
	public static int index_b6 = 9;
	public static int index_b7 = 4;
	public static int index_b8 = 12;
	public static int index_b9 = 66;
	public static int index_c0 = 8;
	public static int index_c1 = 13;
	public static int index_c4 = 9;
	public static int index_c6 = 14;
	public static int index_c7 = 5;
	public static int index_c8 = 13;
	public static int index_c9 = 67;
	public static int index_d0 = 9;
	public static int index_d1 = 14;
	public static int index_d5 = 0;
	public static int index_d6 = 15;
	public static int index_d7 = 6;
	public static int index_d8 = 14;
	public static int index_d9 = 68;
	public static int index_e0 = 10;
	public static int index_e1 = 15;
	public static int index_e4 = 0;
	public static int index_e5 = 1;
	public static int index_e6 = 22;
	public static int index_e7 = 7;
	public static int index_e8 = 15;
	public static int index_e9 = 69;
	public static int index_f0 = 11;
	public static int index_f1 = 16;
	public static int index_f4 = 1;
	public static int index_f5 = 2;
	public static int index_f6 = 25;
	public static int index_f7 = 8;
	public static int index_f8 = 16;
	public static int index_f9 = 70;
	public static int index_g0 = 12;
	public static int index_g1 = 17;
	public static int index_g4 = 2;
	public static int index_g5 = 3;
	public static int index_g7 = 9;
	public static int index_g8 = 17;
	/**
	 * 71 is the largest position value among all fields in the class. The run of fields ending in
	 * 9 stops here, and index_i9 starts again at 0.
	 */
	public static int index_g9 = 71;
	public static int index_h0 = 13;
	public static int index_h1 = 18;
	public static int index_h4 = 3;
	public static int index_h5 = 4;
	public static int index_h6 = 0;
	public static int index_h7 = 10;
	public static int index_h8 = 18;
	public static int index_i0 = 14;
	public static int index_i1 = 19;
	public static int index_i2 = 0;
	public static int index_i4 = 4;
	public static int index_i6 = 1;
	public static int index_i7 = 11;
	public static int index_i8 = 19;
	public static int index_i9 = 0;
	public static int index_j0 = 15;
	public static int index_j1 = 20;
	public static int index_j2 = 2;
	public static int index_j4 = 5;
	public static int index_j6 = 2;
	public static int index_j7 = 12;
	public static int index_j8 = 20;
	public static int index_j9 = 1;
	public static int index_k0 = 16;
	public static int index_k1 = 21;
	public static int index_k2 = 3;
	public static int index_k4 = 6;
	public static int index_k6 = 3;
	public static int index_k7 = 13;
	public static int index_k8 = 21;
	public static int index_k9 = 2;
	public static int index_l = 0;
	public static int index_l1 = 22;
	public static int index_l2 = 4;
	public static int index_l4 = 7;
	public static int index_l6 = 4;
	public static int index_l7 = 14;
	public static int index_l8 = 22;
	public static int index_m = 1;
	public static int index_m1 = 23;
	public static int index_m2 = 5;
	public static int index_m4 = 8;
	public static int index_m6 = 5;
	public static int index_m7 = 15;
	public static int index_m8 = 23;
	public static int index_n = 2;
	public static int index_n0 = 0;
	public static int index_n1 = 24;
	public static int index_n2 = 6;
	public static int index_n4 = 9;
	public static int index_n6 = 6;
	public static int index_n7 = 16;
	public static int index_n8 = 24;
	public static int index_o = 3;
	public static int index_o0 = 1;
	public static int index_o1 = 25;
	public static int index_o3 = 0;
	public static int index_o6 = 7;
	public static int index_o7 = 17;
	public static int index_o8 = 25;
	public static int index_p = 4;
	public static int index_p0 = 2;
	public static int index_p1 = 26;
	public static int index_p2 = 0;
	public static int index_p3 = 1;
	public static int index_p4 = 0;
	public static int index_p6 = 8;
	public static int index_p7 = 18;
	public static int index_p8 = 26;
	public static int index_q = 5;
	public static int index_q0 = 3;
	public static int index_q1 = 27;
	public static int index_q2 = 1;
	public static int index_q3 = 2;
	public static int index_q4 = 1;
	public static int index_q6 = 9;
	public static int index_q7 = 19;
	public static int index_q8 = 27;
	public static int index_r = 6;
	public static int index_r0 = 4;
	public static int index_r1 = 28;
	public static int index_r3 = 3;
	public static int index_r4 = 2;
	public static int index_r7 = 20;
	public static int index_r8 = 28;
	public static int index_s = 7;
	public static int index_s0 = 5;
	public static int index_s1 = 29;
	public static int index_s2 = 0;
	public static int index_s3 = 4;
	public static int index_s4 = 3;
	public static int index_s7 = 21;
	public static int index_s8 = 29;
	public static int index_t = 8;
	public static int index_t0 = 6;
	public static int index_t1 = 30;
	public static int index_t2 = 1;
	public static int index_t3 = 5;
	public static int index_t4 = 4;
	public static int index_t6 = 2;
	public static int index_t7 = 22;
	public static int index_t8 = 30;
	public static int index_u0 = 7;
	public static int index_u1 = 31;
	public static int index_u2 = 2;
	public static int index_u4 = 5;
	public static int index_u6 = 3;
	public static int index_u7 = 23;
	public static int index_u8 = 31;
	public static int index_v0 = 8;
	public static int index_v1 = 32;
	public static int index_v2 = 3;
	public static int index_v3 = 0;
	public static int index_v4 = 6;
	public static int index_v6 = 4;
	public static int index_v7 = 24;
	public static int index_v8 = 32;
	public static int index_w = 0;
	public static int index_w0 = 9;
	public static int index_w1 = 33;
	public static int index_w2 = 4;
	public static int index_w3 = 1;
	public static int index_w4 = 7;
	public static int index_w6 = 5;
	public static int index_w7 = 25;
	public static int index_w8 = 33;
	public static int index_x = 1;
	public static int index_x0 = 10;
	public static int index_x1 = 34;
	public static int index_x2 = 5;
	public static int index_x3 = 2;
	public static int index_x4 = 11;
	public static int index_x6 = 6;
	public static int index_x7 = 26;
	public static int index_x8 = 34;
	public static int index_y = 2;
	public static int index_y0 = 11;
	public static int index_y1 = 35;
	public static int index_y2 = 6;
	public static int index_y3 = 3;
	public static int index_y4 = 12;
	public static int index_y8 = 35;
	public static int index_z0 = 12;
	public static int index_z1 = 36;
	public static int index_z2 = 7;
	public static int index_z3 = 4;
	public static int index_z7 = 0;
	/**
	 * Like every field in the class, this one can be assigned from any code. A statement such as
	 * `ResourceIds.index_z8 = 0` would change the position every later reader uses, with no check
	 * against any array's length.
	 */
	public static int index_z8 = 36;
}
