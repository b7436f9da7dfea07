/*
 * Turns a Base64 X.509 public key, with or without PEM header and footer lines, into an RSA
 * PublicKey, then encrypts bytes with it in a single RSA block.
 */
package com.briroria.draritra.coach.client.lib_utils.encrypt_decrypt;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA public-key encryption (PKCS#1 v1.5 padding).
 */
public class RsaOptUtils {

    /**
     * Reads a Base64 X.509 public key, PEM header lines allowed.
     */
    public static PublicKey loadPublicKey(String publicKey) throws Exception {
        // The first regex drops each dashed line such as the BEGIN and END markers; the second
        // removes all whitespace, leaving only the Base64 body.
        String body = publicKey.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)));
    }

    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        // doFinal encrypts one block, so with PKCS#1 v1.5 padding the data can be at most the key
        // size in bytes minus 11.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
