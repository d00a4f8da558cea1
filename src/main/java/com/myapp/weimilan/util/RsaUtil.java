package com.myapp.weimilan.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with a public key, for values the server decrypts with its private key.
 */
public class RsaUtil {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * key is the Base64 text of an X.509 encoded RSA public key.
     */
    public static PublicKey decodePublicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] encoded = Base64Codec.decode(key);
        if (encoded == null) {
            throw new InvalidKeySpecException("public key is not Base64");
        }
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * Encrypts the UTF-8 bytes of value and returns them as Base64. A 1024-bit key takes at most
     * 117 bytes. Returns null when the cipher refuses the key or the value.
     */
    public static String encryptString(String value, PublicKey publicKey) throws NoSuchAlgorithmException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64Codec.encode(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            MilanLog.logError("encryptString : " + e.getMessage());
            return null;
        }
    }
}
