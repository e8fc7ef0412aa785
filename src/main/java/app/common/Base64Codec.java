/*
 * Converts between byte arrays and standard Base64 text using the "+" and "/" alphabet with "="
 * padding. A static block fills a 128-entry decode table and a 64-entry encode table, and both
 * directions index only into those. decode strips whitespace, checks the length, then decodes all
 * quadruplets but the last, which is handled separately because it may carry padding. encode works
 * in 3-byte groups and pads the 1- or 2-byte remainder. Neither method wraps lines, and decode
 * returns null rather than throwing on most malformed input.
 */
package app.common;

public final class Base64Codec {
    static private char PAD_CHAR  = '=';
    /**
     * Indexed by ASCII code; -1 marks a character outside the alphabet, so '=' and whitespace also
     * map to -1.
     */
    static private byte[] DECODE_TABLE = new byte[128];
    static private char[] ENCODE_TABLE = new char[64];

    static {
        int i;
        for (i=0;  i<128;  i++) {
            // Mark every ASCII code invalid first, so only the letters, digits, '+' and '/' set
            // below become valid.
            DECODE_TABLE[i] = -1;
        }
        for (i='Z';  i>='A';  i--) {
            DECODE_TABLE[i] = (byte) (i-'A');
        }
        for (i='z';  i>='a';  i--) {
            DECODE_TABLE[i] = (byte) (i-'a'+26);
        }
        for (i='9';  i>='0';  i--) {
            DECODE_TABLE[i] = (byte) (i-'0'+52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // Build the inverse of DECODE_TABLE: 0-25 are 'A'-'Z', 26-51 are 'a'-'z', 52-61 are
        // '0'-'9'.
        for (i=0;  i<=25;  i++) {
            ENCODE_TABLE[i] = (char) (i + 'A');
        }
        int j;
        for (i=26,  j=0;  i<=51;  i++, j++) {
            ENCODE_TABLE[i] = (char) (j + 'a');
        }
        for (i=52,  j=0;  i<=61;  i++, j++) {
            ENCODE_TABLE[i] = (char) (j + '0');
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }   // static-constructor()

    /**
     * The ch<128 test must come first, because DECODE_TABLE has only 128 entries and a larger char
     * would index past its end.
     */
    private static boolean isBase64Char(char ch) {
        return ch<128 && DECODE_TABLE[ch]!=-1;
    }   // fun isBase64Char

    private static boolean isPadding(char ch) {
        return ch==PAD_CHAR;
    }   // fun isPadding

    private static boolean isWhitespace(char ch) {
        return ch==9 || ch==10 || ch==13 || ch==32;
    }   // fun isWhitespace

    /**
     * Compacts the array in place, moving non-whitespace chars to the front, and returns how many
     * are kept; entries past that count are stale and must be ignored. For "QQ==\n" it returns 4.
     */
    private static int stripWhitespace(char[] chars) {
        if (chars == null)  return 0;
        int hasChar = 0;
        for (int i=0, len=chars.length;  i<len;  i++) {
            char ch = chars[i];
            if (!isWhitespace(ch)) {
                chars[hasChar++] = chars[i];
            }
        }
        return hasChar;
    }   // fun stripWhitespace

    /**
     * 解码BASE64编码的字符串
     * @param chars
     * @return 如果解码失败, 则返回 null
     */
    public static byte[] decode(String chars) {
        if (chars == null)  return null;

        char[] charArr = chars.toCharArray();
        // From here on only the first len entries of charArr are read.
        int len = stripWhitespace(charArr);

        // Whitespace-only input gives len 0 and so an empty array rather than null.
        if(len % 4 != 0) return null; // string length is not a multiple of 4.
        int quadruplet_count = len / 4;
        if (quadruplet_count == 0) {
            return new byte[0];
        }

        // Sized for full quadruplets; when the last one is padded, a shorter copy is returned
        // instead.
        byte decoded[] = new byte[quadruplet_count * 3];
        int quad_pos = 0;
        // The loop stops one short so the last quadruplet, the only one allowed to hold padding,
        // goes through the checks below.
        int for_bound = quadruplet_count - 1;
        int chi = 0;
        for(quad_pos = 0; quad_pos < for_bound; quad_pos++) {
            int chi1 = chi++;
            char c1 = charArr[chi1];
            if(!isBase64Char(c1))
                return null;

            int chi2 = chi++;
            char c2 = charArr[chi2];
            if(!isBase64Char(c2))
                return null;
            int chi3 = chi++;
            char c3 = charArr[chi3];
            if(!isBase64Char(c3))
                return null;
            int chi4 = chi++;
            char c4 = charArr[chi4];
            if(!isBase64Char(c4))
                return null;
            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];
            byte b4 = DECODE_TABLE[c4];
            // Each quadruplet packs four 6-bit values into three bytes: 6+2 bits, 4+4 bits, 2+6
            // bits. The values are 0-63, so the right shifts bring in no sign bits.
            decoded[quad_pos * 3] = (byte)(b1 << 2 | b2 >> 4);
            decoded[quad_pos * 3 + 1] = (byte)((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
            decoded[quad_pos * 3 + 2] = (byte)(b3 << 6 | b4);
        }

        // Falling out of the loop leaves quad_pos at quadruplet_count - 1 and chi at the start of
        // the last quadruplet; its first two chars must always be real Base64 characters.
        int chi1 = chi++;
        char c1 = charArr[chi1];
        if(!isBase64Char(c1))
            return null;
        int chi2 = chi++;
        char c2 = charArr[chi2];
        if(!isBase64Char(c2))
            return null;
        byte b1 = DECODE_TABLE[c1];
        byte b2 = DECODE_TABLE[c2];
        int chi3 = chi++;
        char c3 = charArr[chi3];
        int chi4 = chi++;
        char c4 = charArr[chi4];
        // Unpadded last quadruplet: decode all three bytes and return the full buffer.
        if(isBase64Char(c3) && isBase64Char(c4)) {
            byte b3 = DECODE_TABLE[c3];
            byte b4 = DECODE_TABLE[c4];
            decoded[quad_pos * 3] = (byte)(b1 << 2 | b2 >> 4);
            decoded[quad_pos * 3 + 1] = (byte)((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
            decoded[quad_pos * 3 + 2] = (byte)(b4 | b3 << 6);
            return decoded;
        }
        // "xx==" carries one byte. The low 4 bits of the second value must be zero, since they
        // would spill into a byte that does not exist. Example: "QQ==" gives b1=16, b2=16, so 64|1
        // = 65 ('A').
        if(isPadding(c3) && isPadding(c4)) {
            if((b2 & 0xf) != 0)
                return null;
            byte tmp[] = new byte[quad_pos * 3 + 1];
            System.arraycopy(decoded, 0, tmp, 0, quad_pos * 3);
            tmp[quad_pos * 3] = (byte)(b1 << 2 | b2 >> 4);
            return tmp;
        }
        // "xxx=" carries two bytes and requires the low 2 bits of the third value to be zero.
        // Example: "TWE=" gives 19,22,4, so byte 1 = 76|1 = 77 ('M'), byte 2 = 96|1 = 97 ('a').
        // Any other pattern, such as "x=x=" or "xx=x", returns null.
        if(!isPadding(c3) && isPadding(c4)) {
            byte b3 = DECODE_TABLE[c3];
            if((b3 & 3) != 0)
                return null;
            byte tmp[] = new byte[quad_pos * 3 + 2];
            System.arraycopy(decoded, 0, tmp, 0, quad_pos * 3);
            tmp[quad_pos * 3] = (byte)(b1 << 2 | b2 >> 4);
            tmp[quad_pos * 3 + 1] = (byte)(b3 >> 2 & 0xf | (b2 & 0xf) << 4);
            return tmp;
        } else {
            return null;
        }
    }   // fun decode()

	/**
	 * Returns null for null input and "" for an empty array. The output length is 4 chars per
	 * started 3-byte group; 4 bytes give 8 chars.
	 */
	public static String encode (byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        int lengthDataBits = binaryData.length*8;
        if (lengthDataBits == 0) {
            return "";
        }

        // Because the length is counted in bits, the remainder is 0, 8 or 16: no leftover, one
        // leftover byte, or two.
        int fewerThan24bits = lengthDataBits%24;
        int end = lengthDataBits/24;
        int encodedLength = end;
		if (fewerThan24bits!=0)  encodedLength++;
        encodedLength*=4;
        char[] encodedData = new char[encodedLength];
		int encodedIndex = 0;
		int dataIndex = 0;
        byte k,l,b1,b2,b3;
		//encode regular part
        for (int i=0;  i<end;  i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);
            // Java bytes are signed, so >> on a negative byte fills in 1 bits. The XOR clears
            // those bits: for b1 = 0xFF, b1>>2 is -1, and -1 ^ 0xc0 cast to byte is 0x3F = 63.
            byte val1 = ((b1 & 0x80)==0) ? (byte) (b1>>2) : (byte) ((b1)>>2 ^ 0xc0);
            byte val2 = ((b2 & 0x80)==0) ? (byte) (b2>>4) : (byte) ((b2)>>4 ^ 0xf0);
            byte val3 = ((b3 & 0x80)==0) ? (byte) (b3>>6) : (byte) ((b3)>>6 ^ 0xfc);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            // The second index joins the low 2 bits of b1 with the top 4 bits of b2; the third
            // joins the low 4 bits of b2 with the top 2 bits of b3.
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k<<4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[(l<<2) | val3];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
		}
		//encode left-over bytes
		if (fewerThan24bits==8) {
            // One leftover byte: its 8 bits fill one full 6-bit char plus 2 bits of a second, and
            // two '=' make up the quadruplet.
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 0x03);
            byte val1 = ((b1 & 0x80)==0) ? (byte) (b1>>2) : (byte) ((b1)>>2 ^ 0xc0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[k<<4];
            // Both index expressions are evaluated left to right before the assignment, so this
            // writes '=' into two consecutive slots.
            encodedData[encodedIndex++] = encodedData[encodedIndex++] = PAD_CHAR;
		} else if (fewerThan24bits==16) {
            // Two leftover bytes fill three chars (16 bits in 18), followed by a single '='.
            b1 = binaryData[dataIndex];
            dataIndex++;
            b2 = binaryData[dataIndex];
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);
            byte val1 = ((b1 & 0x80)==0) ? (byte) (b1>>2) : (byte) ((b1)>>2 ^ 0xc0);
            byte val2 = ((b2 & 0x80)==0) ? (byte) (b2>>4) : (byte) ((b2)>>4 ^ 0xf0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k<<4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l<<2];
            encodedData[encodedIndex++] = PAD_CHAR;
		}
        return new String(encodedData);
    }   // fun encode
}   // class Base64Codec
