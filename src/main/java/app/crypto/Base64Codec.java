/*
 * Converts between bytes and text in the standard Base64 alphabet (A–Z, a–z, 0–9, '+', '/') with
 * '=' padding. A static block fills a 128-entry decode table, using -1 for characters outside the
 * alphabet, and the 64-entry encode table. encode turns every three bytes into four characters and
 * pads a final one or two bytes. decode first compacts whitespace out of a char copy, then checks
 * each group of four and returns null on a length, character or padding error instead of throwing.
 */
package app.crypto;

/**
 * Base64编解码实用程序
 */
public final class Base64Codec {
    // 编码/解码表
    public static final byte[] decodeTable = new byte[128];
    public static final char[] encodeTable = new char[64];

    static {
        int i;
        int j;

        // 初始化解码表
        for (i = 0; i < 128; i++) {
            // -1 marks every ASCII code outside the alphabet, and isBase64Char relies on this
            // value.
            decodeTable[i] = -1;
        }

        for (i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        // 编码表的初始化
        for (i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ('A' + i);
        }
        for (i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char) ('a' + j);
        }
        for (i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char) ('0' + j);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * 判断是否为Base64符号表中的字符(不包括填充字符'=').
     * @param c 待判断的字符
     * @return 给定字符是否为Base64字符
     */
    public static boolean isBase64Char(char c) {
        // The c < 128 test comes first so that a non-ASCII char never indexes past the 128-entry
        // table.
        return c < 128 && decodeTable[c] != -1;
    }

    /**
     * 判断是否为Base64的填充字符(padding).
     * @param c 要判断的字符
     * @return 给定字符是否是填充字符
     */
    public static boolean isPadding(char c) {
        return c == '=';
    }

    /**
     * 判断是否为空白字符.
     * @param c 要判断的字符
     * @return 给定字符是否为空白字符
     */
    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    /**
     * 给定的字节数组进行Base64编码
     * @param binary 要编码字节数组
     * @return 给定字节数组的base64编码表示
     */
    public static String encode(byte[] binary) {
        if (binary == null) {
            return null;
        }

        int binLen = binary.length * 8;
        if (binLen == 0) {
            return "";
        }

        // Length is counted in bits. For example, 4 bytes give 32 bits: one full 24-bit block, 8
        // bits left over, and two 4-char groups, 8 characters in all.
        int blockCnt = binLen / 24;
        int left = binLen % 24;
        int times = left != 0 ? blockCnt + 1 : blockCnt;
        char[] buf = new char[times * 4];

        int idx = 0;
        int chIdx = 0;
        byte byte0, byte1, byte2;
        byte leftbits0, leftbits1, leftbits2, allleftbits;

        for (int i = 0; i < blockCnt; i++) {
            byte0 = binary[chIdx++];
            byte1 = binary[chIdx++];
            byte2 = binary[chIdx++];

            leftbits0 = (byte) (byte1 & 0x0f);
            leftbits1 = (byte) (byte0 & 0x03);

            // Java's >> on a negative byte copies the sign bit down, so XOR clears the top two
            // bits. For example, 0x80 shifts to 0xE0 and becomes 0x20.
            byte tmp = (byte) (byte0 >> 2);
            if ((byte0 & 0x80) != 0) {
                tmp ^= 0xC0;
            }
            buf[idx++] = encodeTable[tmp];

            tmp = (byte) (byte1 >> 4);
            if ((byte1 & 0x80) != 0) {
                tmp ^= 0xF0;
            }
            // The high 4 bits of byte1 are joined with the low 2 bits of byte0. For "Man" (0x4D
            // 0x61 0x6E) this gives 6 | 16 = 22, 'W', after 'T' from 19.
            buf[idx++] = encodeTable[tmp | (leftbits1 << 4)];

            leftbits2 = (byte) (byte2 & 0x3f);
            allleftbits = (byte) (byte2 >> 6);
            if ((byte2 & 0x80) != 0) {
                allleftbits ^= 0xFC;
            }
            // The low 4 bits of byte1 go above the top 2 bits of byte2: for "Man" 1 | 4 = 5 gives
            // 'F', and the last 6 bits, 46, give 'u', so the block is "TWFu".
            buf[idx++] = encodeTable[allleftbits | (leftbits0 <<  2 )];
            buf[idx++] = encodeTable[leftbits2];
        }

        // 最后的1个或2个元素
        if (left == 8) {
            byte0 = binary[chIdx];
            leftbits1 = (byte) (byte0 & 0x03);
            allleftbits = leftbits1;

            byte tmp = (byte) (byte0 >> 2);
            if ((byte0 & 0x80) != 0) {
                tmp ^= 0xC0;
            }
            buf[idx++] = encodeTable[tmp];
            // With one leftover byte, its low 2 bits move to the top of a 6-bit value, followed by
            // two pad signs, so 0x4D encodes as "TQ==".
            buf[idx++] = encodeTable[allleftbits <<4];
            buf[idx++] = '=';
            buf[idx] = '=';
        } else if (left == 16) {
            byte0 = binary[chIdx++];
            byte1 = binary[chIdx];
            leftbits0 = (byte) (byte1 & 0x0f);
            leftbits1 = (byte) (byte0 & 0x03);

            byte tmp = (byte) (byte0 >> 2);
            if ((byte0 & 0x80) != 0) {
                tmp ^= 0xC0;
            }
            buf[idx++] = encodeTable[tmp];

            tmp = (byte) (byte1 >> 4);
            if ((byte1 & 0x80) != 0) {
                tmp ^= 0xF0;
            }
            buf[idx++] = encodeTable[tmp | (leftbits1 << 4)];
            // With two leftover bytes, the low 4 bits of the second byte fill the top of the third
            // character, and one '=' follows.
            buf[idx++] = encodeTable[leftbits0 << 2];
            buf[idx] = '=';
        }

        return new String(buf);
    }

    /**
     * 对Base64字符串进行解码.
     * @param base64 经过Base64编码密文字符串
     * @return 给定Base64字符串的解码后的字节数组
     */
    public static byte[] decode(String base64) {
        if (base64 == null) {
            return null;
        }

        char[] base64Arr = base64.toCharArray();
        // Whitespace is compacted in place in this copy, so base64Len counts only the characters
        // left at the front.
        int base64Len = removeWhitespace(base64Arr);

        // The remaining text must be whole groups of four characters; anything else, including
        // unpadded text, returns null.
        if (base64Len % 4 != 0) {
            return null;
        }

        int blockCnt = base64Len / 4;
        if (blockCnt == 0) {
            return new byte[0];
        }

        byte[] decoded = new byte[blockCnt * 3];
        int chIdx = 0;
        int idx = 0;
        char charc0, charc1, charc2, charc3;
        byte byte0, byte1, byte2, byte3;
        // Every group except the last is decoded here and may not contain padding. The last group
        // is handled below because only it may end in '='.
        for (int i = 0; i < blockCnt - 1; i++) {
            charc0 = base64Arr[chIdx++];
            charc1 = base64Arr[chIdx++];
            charc2 = base64Arr[chIdx++];
            charc3 = base64Arr[chIdx++];

            if (!isBase64Char(charc0) || !isBase64Char(charc1) || !isBase64Char(charc2) || !isBase64Char(charc3)) {
                return null;
            }

            byte0 = decodeTable[charc0];
            byte1 = decodeTable[charc1];
            byte2 = decodeTable[charc2];
            byte3 = decodeTable[charc3];

            decoded[idx++] = (byte) ((byte0 << 2) | (byte1 >> 4));
            decoded[idx++] = (byte) (((byte1 &0xf) << 4) | ((byte2 >> 2) & 0xf));
            decoded[idx++] = (byte) ((byte2 << 6) | byte3);
        }

        charc0 = base64Arr[chIdx++];
        charc1 = base64Arr[chIdx++];

        if (!isBase64Char(charc0) || !isBase64Char(charc1)) {
            return null;
        }

        byte0 = decodeTable[charc0];
        byte1 = decodeTable[charc1];

        charc2 = base64Arr[chIdx++];
        charc3 = base64Arr[chIdx];

        if (!isBase64Char(charc2) || !isBase64Char(charc3)) {
            if (isPadding(charc2) && isPadding(charc3)) {
                // With "==" only 8 bits are real, so the low 4 bits of the second character must
                // be zero or the input is rejected.
                if ((byte1 &0xf) != 0) {
                    return null;
                }
                byte[] tmp = new byte[idx + 1];
                System.arraycopy(decoded, 0, tmp, 0, idx);
                tmp[idx] = (byte) ((byte0 <<2) | (byte1 >> 4));
                return tmp;
            } else if (!isPadding(charc2) && isPadding(charc3)){
                byte2 = decodeTable[charc2];
                // With one '=' only 16 bits are real, so the low 2 bits of the third character
                // must be zero.
                if ((byte2 &3) != 0) {
                    return null;
                }
                byte[] tmp = new byte[idx + 2];
                System.arraycopy(decoded, 0, tmp, 0, idx);
                tmp[idx] = (byte) ((byte0 <<2) | (byte1 >> 4));
                tmp[idx+1] = (byte) (((byte2 >> 2) & 0xf) | (((byte1&0xf)<<4) ));
                return tmp;
            } else {
                // A pad sign in third place without one in fourth place, or any other non-alphabet
                // character, returns null.
                return null;
            }
        }

        byte2 = decodeTable[charc2];
        byte3 = decodeTable[charc3];

        decoded[idx++] = (byte) ((byte0 << 2) | (byte1 >> 4));
        decoded[idx++] = (byte) (((byte1 &0xf) << 4) | ((byte2 >> 2) & 0xf));
        decoded[idx] = (byte) ((byte2 << 6) | byte3);
        return decoded;
    }

    public static int removeWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }

        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                // Copies each non-whitespace char forward over the removed ones. Chars past the
                // returned length keep their old values.
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }
}
