/*
 * Scales sizes from a 1920-pixel design to the real screen with one factor. The factor is computed
 * once, in a lazily created singleton, from the first context passed in.
 */
package com.brirator.core.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 按设计稿宽 1920 换算像素：设计稿宽对应屏幕较长的一边
 */
public class ScreenUtil {
    private static final float DESIGN_WIDTH = 1920f;
    private static ScreenUtil instance;
    private final float scale;

    private ScreenUtil(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a 2400x1080 screen gives 2400 / 1920 = 1.25, so getHorizontalPX(100) returns
        // 125. Rotation does not change the factor because the longer side is always used.
        scale = Math.max(dm.widthPixels, dm.heightPixels) / DESIGN_WIDTH;
    }

    public static synchronized ScreenUtil getInstance(Context context) {
        if (instance == null) {
            // Contexts passed to later calls are ignored once the instance exists.
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    public int getHorizontalPX(int px) {
        return Math.round(px * scale);
    }

    /**
     * 设计稿字号（像素）换算成屏幕像素
     */
    public static float countTextSize(Context context, int px) {
        return px * getInstance(context).scale;
    }
}
