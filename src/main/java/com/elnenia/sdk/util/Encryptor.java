package com.elnenia.sdk.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Cipher rules implement utility
 */

public class Encryptor {
    public static String key = "";
    private static final char[] HEX_DIGITS = {};

    public static String encrypt(String plainText) {
        plainText = new String(Base64.encode(plainText.getBytes(), Base64.NO_WRAP));
        String timestamp = System.currentTimeMillis() + 120000 + "";
        String seedText = Encryptor.randomString(13);
        String passwordDigest = Encryptor.hashString(timestamp + seedText + Encryptor.key).toLowerCase();
        plainText = Encryptor.xorWith(plainText, passwordDigest);
        timestamp = Encryptor.xorWith(timestamp, seedText);
        seedText = Encryptor.xorWith(seedText, Encryptor.key);
        return new String(Base64.encode((plainText + timestamp + seedText).getBytes(), Base64.NO_WRAP));
    }

    private static String xorWith(String text, String key) {
        char[] textBytes = text.toCharArray();
        char[] keyBytes = key.toCharArray();
        char[] result = new char[textBytes.length];

        for (int i = 0; i < textBytes.length; i++) {
            result[i] = (char) (textBytes[i] ^ keyBytes[i % (key.length())]);
        }
        return new String(result);
    }

    private static String randomString(int numberOfChar) {
        Random random = new SecureRandom();
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < numberOfChar; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    public static String hashString(String text) {
        return hashBytes(text.getBytes());
    }

    public static String hashBytes(byte[] bytes) {
        String digest = null;
        if ((bytes != null) && (bytes.length > 0)) {
            byte[] digested = digestDefault(bytes);
            digest = toHex(digested);
        }
        return digest;
    }

    public static byte[] digestDefault(byte[] bytes) {
        return digest(bytes, "");
    }

    private static String toHex(byte[] bytes) {
        if (bytes != null) {
            int length = bytes.length;
            if (length > 0) {
                char[] cHexBytes = new char[length * 2];
                int byteValue = -1;
                int i = 0;
                int j = 0;

                while (i < length) {
                    byteValue = bytes[i];

                    cHexBytes[(j++)] = HEX_DIGITS[(byteValue >>> 4 & 0xF)];
                    cHexBytes[(j++)] = HEX_DIGITS[(byteValue & 0xF)];
                    i++;
                }

                return new String(cHexBytes);
            }
        }
        return null;
    }

    private static byte[] digest(byte[] bytes, String algorithm) {
        byte[] digested = null;
        if ((bytes != null) && (bytes.length > 0)) {
            MessageDigest md;
            try {
                md = MessageDigest.getInstance(algorithm);
                md.update(bytes);
                digested = md.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return digested;

    }

    /**
     * Base64 encoded with authentication code
     */
    public static String signRequest(String content) {
        String req = "";
        try {
            String signature = Encryptor.hashString(content + Encryptor.key).toLowerCase();
            content += ":" + signature;
            req += Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);

        } catch (Exception e) {

        }
        return req;
    }
}
