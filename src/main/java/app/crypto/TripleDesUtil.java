package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES加密工具类
 */
public class TripleDesUtil {

    public static String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    /**
     * 解密数据
     *
     * @param key
     *          秘钥
     * @param message
     *          待解密的消息
     * @param iv
     *          偏移量
     * @return
     *          解密后的数据
     */
    public static byte[] decrypt(String key, byte[] message, String iv) {
        try {
            SecretKeySpec deskey = new SecretKeySpec(key.getBytes(), "DESede");    //生成秘密密钥
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);                          //DESede: 三重DES算法
            cipher.init(Cipher.DECRYPT_MODE, deskey, new IvParameterSpec(CipherIvUtil.deriveIv(cipher, iv)));  //初始化为解密模式
            return cipher.doFinal(message);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 加密数据
     *
     * @param key
     *          秘钥
     * @param message
     *          待加密的消息
     * @param iv
     *          偏移量
     * @return
     *          加密后的数据
     */
    public static byte[] encrypt(String key, byte[] message, String iv) {
        try {
            SecretKeySpec deskey = new SecretKeySpec(key.getBytes(), "DESede");    //生成秘密密钥
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);                          //DESede: 三重DES算法
            cipher.init(Cipher.ENCRYPT_MODE, deskey, new IvParameterSpec(CipherIvUtil.deriveIv(cipher, iv)));  //初始化为加密模式
            return cipher.doFinal(message);                          //在单一方面的加密或解密
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 解密数据
     *
     * @param key
     *          秘钥
     * @param message
     *          待解密的消息
     * @param iv
     *          偏移量
     * @return
     *          解密后的数据, 将二进制数据转化为字符串
     */
    public static String decryptToString(String key, String message, String iv) {
        try {
            byte[] b = decrypt(key, Base64Codec.decode(message), iv);
            return new String( b );
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 加密数据
     *
     * @param key
     *          秘钥
     * @param message
     *          待加密的消息
     * @param iv
     *          偏移量
     * @return
     *          加密后数据的Base64编码
     */
    public static String encryptToString(String key, String message, String iv) {
        try {
            return Base64Codec.encode(encrypt(key, message.getBytes(), iv));
        } catch (Exception e) {
            return null;
        }
    }

}
