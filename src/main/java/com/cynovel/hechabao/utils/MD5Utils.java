/*
 * Hashes the text's UTF-8 bytes with MD5 and writes each of the 16 digest bytes as two lowercase
 * hex digits.
 */
package com.cynovel.hechabao.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，返回32位小写十六进制字符串。
 */
public class MD5Utils {
    public static String md5hex(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes negative bytes positive and %02x pads to two digits, so
                // -1 gives ff and 5 gives 05.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
