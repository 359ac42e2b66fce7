/*
 * Builds request signing strings: encode hashes text to a lowercase hex MD5 digest, and sign
 * encrypts text with AES in CBC mode under the fixed KEY and IV and returns Base64. Both methods
 * are static and keep no state.
 */
package com.ellefen.baisheng.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名：encode为参数串的MD5摘要，sign为AES/CBC加密后Base64
 */
public class CryptoHelper {
    private static final byte[] KEY = "placeholder-key0".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "placeholder-iv00".getBytes(StandardCharsets.UTF_8);

    public static String encode(String text) {
        try {
            // A null text throws NullPointerException here; MD5 is an algorithm every Java
            // platform must provide, so the catch is not expected to run.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Formatter treats a negative byte as unsigned, so -1 becomes "ff"; the 16 digest
                // bytes always give 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String sign(String text) throws InvalidAlgorithmParameterException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV must be 16 bytes for CBC or init throws InvalidAlgorithmParameterException,
            // which is passed on; a wrong key length surfaces as IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            // PKCS5 padding always adds to a full block: 5 input bytes give 16 ciphertext bytes
            // and 24 Base64 characters, and NO_WRAP keeps them on one line.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (InvalidAlgorithmParameterException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
