/*
 * Turns Chinese text into toneless lowercase pinyin using pinyin4j, with "v" standing for ü. A
 * single output format is built once in a static block and shared by all calls. getFirstPinYin
 * gives a sort or index key for the first character, and getFullPinYin spells out a whole string.
 * Both throw on null input, and every exception from pinyin4j is printed and swallowed.
 */
package app.common;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    /**
     * Shared by all calls and never changed after class initialisation.
     */
    static HanyuPinyinOutputFormat pinyinFormat;

	static {
		try {
            pinyinFormat = new HanyuPinyinOutputFormat();
            pinyinFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
            pinyinFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            pinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        } catch(Exception e) {
			e.printStackTrace();
		}
	}   // static-constructor()


    public static String getFirstPinYin(String src) {
        // An empty string returns "#"; this guard also keeps isEnglish from reading charAt(0) of
        // an empty string.
        if (src.length()>0) {
        	// An ASCII letter is returned as is, keeping its case: "Beijing" gives "B".
        	if (isEnglish(src)) {
        		return String.valueOf(src.charAt(0));
        	}
			try {
				// For a character with several readings only the first one is used. Characters
				// with no reading, such as digits or punctuation, give a null array and therefore
				// "#".
				String[] arr = PinyinHelper.toHanyuPinyinStringArray(src.charAt(0), pinyinFormat);
				// 获取第一个字的拼音
	            return (arr != null && arr.length > 0) ? arr[0] : "#";
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
        }
        return "#";
    }

    /**
     * Concatenates per character: Chinese characters become their first pinyin reading, ASCII
     * letters and digits are copied, and anything else, including spaces and punctuation, is
     * dropped. So "北京 2" gives "beijing2", and an empty string gives "".
     */
    public static String getFullPinYin(String src) {
		StringBuilder result = new StringBuilder();
		if (src.length()>0) {
	        for (int i=0;  i<src.length();  i++) {
				try {
					String[] arr = PinyinHelper.toHanyuPinyinStringArray(src.charAt(i), pinyinFormat);
					// The else branch only runs for characters pinyin4j cannot convert.
					if (arr!=null && arr.length>0) {
	                    result.append(arr[0]);
					} else if (isEnglish(String.valueOf(src.charAt(i))) || (src.charAt(i) >= '0' && src.charAt(i) <= '9')) {
						result.append(src.charAt(i));
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
	        }
        }
		return result.toString();
    }

	/**
     * 判断是否是英文
     */
    public static boolean isEnglish(String src) {
        // Precondition: src must be non-empty, or charAt(0) throws. Only ASCII letters count;
        // other characters, including accented letters, return false.
        char c = src.charAt(0);// 拿第一个字符来判断
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

}   // class PinyinUtils
