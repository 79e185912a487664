/*
 * Returns a new random UUID as its 36-character hyphenated string.
 */
package com.cynovel.hechabao.utils;

import java.util.UUID;

/**
 * 随机 UUID。
 */
public class UuidUtils {
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
