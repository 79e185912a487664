/*
 * Debounces clicks across the whole app with one shared timestamp, so two different buttons also
 * block each other.
 */
package com.cynovel.hechabao.utils;

/**
 * 防止按钮重复点击。
 */
public class ButtonUtils {
    // 两次点击的最小间隔（毫秒）
    private static final int DIFF = 500;
    private static long lastClickTime = 0;

    // 距上次点击不足 DIFF 毫秒时返回 true
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: for clicks at 1000, 1300 and 1600 ms, 1300 is rejected and does not move
        // lastClickTime, so 1600 (600 later) passes.
        if (0 < timeD && timeD < DIFF) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
