/*
 * Produces a Base64 RSA signature of a UTF-8 string with a Base64-encoded PKCS#8 private key,
 * using SHA-256 or SHA-1 as chosen. The key and the signature both go through Base64Codec, so the
 * output has no line breaks. Any failure in parsing, signing or encoding is printed and returns
 * null instead of throwing.
 */
package app.common;

import android.os.Build;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
    private static String algorithmName(boolean sha256) {
        return sha256 ? "SHA256WithRSA" : "SHA1WithRSA";
    }   // fun algorithmName

    public static String sign(String content, String privateKey, boolean sha256) {
        try {
            // A malformed key string makes decode return null, and the spec then fails with an
            // exception that the catch turns into a null result.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            KeyFactory keyf;
            PrivateKey priKey;
            // From API 28 the platform's default RSA KeyFactory is used; older versions ask for
            // the "BC" provider by name.
            if (Build.VERSION.SDK_INT >= 28) {
                keyf = KeyFactory.getInstance("RSA");
                priKey = keyf.generatePrivate(priPKCS8);
            } else {
                keyf = KeyFactory.getInstance("RSA", "BC");
                priKey = keyf.generatePrivate(priPKCS8);
            }
            Signature signature = Signature.getInstance(algorithmName(sha256));
            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));
            // Signing the same content with the same key and algorithm always gives the same
            // signature, because PKCS#1 v1.5 signing is deterministic.
            return Base64Codec.encode(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }   // fun sign

}   // class RsaSigner
