/*
 * Helpers for the camera screen: one reads a view's position on the screen, and the other picks
 * the CameraX preview aspect ratio closest to the display's shape.
 */
package com.cynovel.hechabao.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.camera.core.AspectRatio;

/**
 * 相机页面用到的工具方法。
 */
public class Tools {
    private static final double RATIO_4_3_VALUE = 4.0 / 3.0;
    private static final double RATIO_16_9_VALUE = 16.0 / 9.0;

    // 控件在屏幕上的位置 {x, y}
    public static int[] getViewLocal(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    // 按屏幕宽高比选择最接近的预览比例
    public static int aspectRatio(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Dividing the long side by the short side keeps the ratio at 1 or more in either
        // orientation. For example, 1080x2340 gives about 2.167, which is 0.833 from 4:3 and 0.389
        // from 16:9, so 16:9 is chosen.
        double previewRatio = (double) Math.max(width, height) / Math.min(width, height);
        // Because the comparison is <=, a ratio exactly halfway between the two resolves to 4:3.
        if (Math.abs(previewRatio - RATIO_4_3_VALUE) <= Math.abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3;
        }
        return AspectRatio.RATIO_16_9;
    }
}
