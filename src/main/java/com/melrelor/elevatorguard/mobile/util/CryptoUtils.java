/*
 * Offers two string encoders: hmacSha1 returns the HMAC-SHA1 of a value as lowercase hex, two
 * characters per byte, and toBase64 returns the Base64 of the value's UTF-8 bytes. Each logs a
 * failure instead of throwing it.
 */
package com.melrelor.elevatorguard.mobile.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * The Constant logger.
     */
    private final static LogConfig logger = LogUtils.getLogger(CryptoUtils.class
            .getSimpleName(), true);

    /**
     * Byte to hex.
     *
     * @param b the b
     * @return the string
     */
    private static String byteToHex(byte b) {
        char hexDigit[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'};
        // b is sign-extended to int, so both halves are masked; for b = (byte) 0xf0, which is -16,
        // (b >>> 4) & 0x0f is 15 and b & 0x0f is 0, giving "f0".
        char[] array = {hexDigit[(b >>> 4) & 0x0f], hexDigit[b & 0x0f]};
        return new String(array);
    }

    /**
     * Hmac sha1.
     *
     * @param value the value
     * @param key the key
     * @return the string
     */
    public static String hmacSha1(String value, String key) {
        String type = "HmacSHA1";
        // Key and value bytes come from the default charset, while toBase64 names UTF-8
        // explicitly.
        SecretKeySpec secret = new SecretKeySpec(key.getBytes(), type);
        StringBuilder sb = new StringBuilder();
        try {
            Mac mac = Mac.getInstance(type);
            mac.init(secret);
            byte[] bytes = mac.doFinal(value.getBytes());
            for (byte b : bytes) {
                sb.append(byteToHex(b));
            }
        } catch (NoSuchAlgorithmException e) {
            LogUtils.error(logger, "hmacSHA1Encrypt", e);
        } catch (InvalidKeyException e) {
            LogUtils.error(logger, "hmacSHA1Encrypt", e);
        }
        // A 20-byte HMAC-SHA1 gives 40 hex characters; if getInstance or init throws, nothing was
        // appended and the result is an empty string.
        return sb.toString();
    }

    /**
     * To base64.
     *
     * @param value the value
     * @return the string
     */
    public static String toBase64(String value) {
        String rValue = null;
        try {
            rValue = Base64.encodeToString(value.getBytes("UTF-8"),
                    Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            LogUtils.error(logger, "toBase64String", e);
        }
        // Null when encoding fails; Base64.DEFAULT output is line-wrapped and ends with a newline.
        return rValue;
    }
}
