/*
 * Singleton that gathers game, channel, app and device details. Channel values come from
 * LySDKManager's channel config and default to "". App and device values come from Build,
 * Settings.Secure, Locale and the package manager through ContextUtil's context, so
 * ContextUtil.setContext must run before any of these getters.
 */
package com.brirator.core.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.brirator.core.util.ContextUtil;
import com.brirator.core.util.NetworkUtils;
import com.brirator.entrance.LySDKManager;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * 游戏、渠道与设备的基础信息
 */
public class BasicInfo {
    /**
     * Reported as a constant; it is not read from the package.
     */
    private static final String SDK_VERSION = "1.0.0";
    private static final BasicInfo INSTANCE = new BasicInfo();

    public static BasicInfo getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return ContextUtil.getContext();
    }

    public String getGameId() {
        return LySDKManager.getInstance().getChannelConfig("game_id", "");
    }

    public String getChannelId() {
        return LySDKManager.getInstance().getChannelConfig("channel_id", "");
    }

    /** 子渠道id */
    public String getChannelIdSecond() {
        return LySDKManager.getInstance().getChannelConfig("sub_channel_id", "");
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getTerminal() {
        return "android";
    }

    /** ANDROID_ID */
    public String getDeviceId() {
        // Settings.Secure.getString returns null when the id is unset, as on Robolectric's default
        // device.
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** ANDROID_ID 与包名生成的基于名称的UUID：同一设备同一应用不变 */
    public String getUniqueId() {
        // The same device id and package always give the same version-3 (MD5) UUID. For example,
        // id "abc" and package "com.x" hash the bytes of "abccom.x". If the id is null, the text
        // "null" is used in its place.
        String name = getDeviceId() + getPackageName();
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        // An unknown package gives 0 here and "" from getVersionName.
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getPackageName() {
        return context().getPackageName();
    }

    public int getDensityDpi() {
        return context().getResources().getDisplayMetrics().densityDpi;
    }

    public String getNetworkType() {
        return NetworkUtils.getNetworkType(context());
    }

    public String getLanguage() {
        // Language and country come from the default locale, for example "en" and "US"; the
        // country may be empty.
        return Locale.getDefault().getLanguage();
    }

    public String getRegions() {
        return Locale.getDefault().getCountry();
    }
}
