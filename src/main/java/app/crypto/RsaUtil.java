/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 text of an X.509-encoded key. The
 * key text is decoded into a PublicKey, then the data is split into chunks no larger than one
 * PKCS#1 v1.5 block. Each chunk is encrypted on its own and the results are joined end to end. Any
 * failure is logged and gives null.
 */
package app.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.logging.ErrorLogger;

public class RsaUtil {

    public static PublicKey generatePublicKey(String algorithm, String publicKey) throws NoSuchAlgorithmException, Exception {
        /**
         * 使用一个字节数组作为参数构造一个新的X509EncodedKeySpec实例, 该字节数组为密钥的ASN.1规定的X.509标准的编码结构.
         */
        X509EncodedKeySpec keySpec;
        // If the key text is not valid Base64, decode returns null and the spec constructor
        // throws; encryptWithPublicKey catches and logs that exception.
        keySpec = new X509EncodedKeySpec(Base64Codec.decode(publicKey));
        /** 指定算法的 KeyFactory */
        KeyFactory keyFactory = null;
        keyFactory = KeyFactory.getInstance(algorithm);
        /** 公钥PublicKey的对象 */
        PublicKey key;
        key = keyFactory.generatePublic(keySpec);
        return key;
    }

    /**
     * 公钥加密
     */
    public static byte[] encryptWithPublicKey(String data, String publicKey) {
        PublicKey pkey = null;
        byte[] encryptedBytes = null;
        /**
         * 公钥加密算法的 Cipher
         *
         * Cipher类为加密和解密提供密码功能.
         */
        Cipher cipher = null;
        ByteArrayOutputStream output = null;
        try {
            pkey = generatePublicKey("RSA", publicKey);
            /** 根据公钥, 对源字节数据进行加密, 分多段加密. **/
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pkey);
            byte[] byteData = data.getBytes("UTF-8");
            /** 分多段加密 **/
            int blockLen = cipher.getBlockSize();
            if (blockLen <= 0) {
                /** PKCS1Padding 每段最多为模长字节数减 11 **/
                blockLen = (((RSAPublicKey) pkey).getModulus().bitLength() + 7) / 8 - 11;
            }
            output = new ByteArrayOutputStream();
            for (int i = 0; i < byteData.length; i += blockLen) {
                int inputLen = (byteData.length - i);
                if (inputLen > blockLen) {
                    inputLen = blockLen;
                }
                // doFinal resets the cipher after each chunk so it can take the next one. For
                // example, 500 bytes in 245-byte chunks give pieces of 245, 245 and 10, and each
                // piece becomes one full modulus-length block.
                output.write(cipher.doFinal(byteData, i, inputLen));
            }
            encryptedBytes = output.toByteArray();
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    ErrorLogger.log(e);
                }
            }
        }
        return encryptedBytes;
    }

}
