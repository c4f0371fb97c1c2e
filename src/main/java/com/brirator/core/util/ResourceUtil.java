/*
 * Looks up a string or drawable in the app's own package by its resource name at run time, using
 * the shared context, and returns "" or null when no resource has that name.
 */
package com.brirator.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 按名称查找应用包内的资源
 */
public class ResourceUtil {

    /**
     * 找不到时返回 ""
     */
    public static String findStringByName(String name) {
        int id = findId(name, "string");
        return id == 0 ? "" : ContextUtil.getContext().getString(id);
    }

    /**
     * 找不到时返回 null
     */
    public static Drawable findDrawableByName(String name) {
        int id = findId(name, "drawable");
        return id == 0 ? null : ContextUtil.getContext().getDrawable(id);
    }

    private static int findId(String name, String type) {
        Context context = ContextUtil.getContext();
        // getIdentifier returns 0 when no resource matches the name and type, and 0 is the value
        // both callers check for.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
