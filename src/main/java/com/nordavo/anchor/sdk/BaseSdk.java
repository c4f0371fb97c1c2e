/*
 * Static device and app helpers that Unity calls through ChannelSdk and BaseSdkManager. Most
 * methods return strings or JSON text, so Unity can take results straight from a message. A group
 * of static fields keeps a game timer based on SystemClock.elapsedRealtime: setGameStartTime,
 * pauseGameTime and resumeGameTime update it, and getGameDeltaTime reads it as seconds played with
 * pauses left out.
 */
package com.nordavo.anchor.sdk;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.brirator.core.entity.BasicInfo;
import com.brirator.core.util.ContextUtil;
import com.brirator.entrance.LySDKManager;
import com.nordavo.anchor.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * Unity可调用的设备与应用工具（静态方法），ChannelSdk 继承，BaseSdkManager 调用
 */
public class BaseSdk {

    /**
     * 1,048,576 bytes. Byte counts are divided by it with integer division, so any fraction of a
     * megabyte is dropped.
     */
    private static final long MB = 1024 * 1024;

    // 游戏计时(毫秒，SystemClock.elapsedRealtime)
    private static long gameStartTime;
    /**
     * Total length of all completed pauses since the last setGameStartTime.
     */
    private static long pausedTime;
    /**
     * Start time of the pause in progress, valid only while paused is true.
     */
    private static long pauseStartTime;
    private static boolean paused;

    /**
     * 游戏外部配置 assets/config.properties，不存在时返回 null
     */
    public static Properties getProperties() {
        // try-with-resources closes the asset stream on every path. A missing file throws
        // IOException and gives null.
        try (InputStream in = ContextUtil.getContext().getAssets().open("config.properties")) {
            Properties properties = new Properties();
            properties.load(in);
            return properties;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 外部配置的 JSON 字符串，没有配置时返回 ""
     */
    public static String getGameInfo() {
        Properties properties = getProperties();
        if (properties == null) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            // Each property becomes a JSON string value, so a line a=1 gives {"a":"1"}. The order
            // of keys is not fixed.
            for (String key : properties.stringPropertyNames()) {
                json.put(key, properties.getProperty(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }

    public static void launchUrlDetail(String url) {
        // With no app able to open the URI, startActivity throws ActivityNotFoundException to the
        // caller.
        Utils.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 刘海信息 {"notchHeight":像素}
     */
    public static String onNotchInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("notchHeight", LySDKManager.getInstance().getNotchHeight(Utils.getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 屏幕真实尺寸 {"width":..,"height":..}，包括系统栏
     */
    public static String getRealMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics counts the full display, system bars included, so the size can be larger
        // than the window the game gets.
        Utils.getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        JSONObject json = new JSONObject();
        try {
            json.put("width", dm.widthPixels);
            json.put("height", dm.heightPixels);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static void restartApplication() {
        ContextUtil.restartApplication();
    }

    public static void closeApplication() {
        // finishAffinity closes this task's activities before the process is killed.
        Utils.getActivity().finishAffinity();
        Process.killProcess(Process.myPid());
    }

    public static void copyTextToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) ContextUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getTextFromClipboard() {
        Context context = ContextUtil.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a URI or intent item into text, so non-text clips still give a
        // string.
        return clip.getItemAt(0).coerceToText(context).toString();
    }

    public static String getUniqueId() {
        return BasicInfo.getInstance().getUniqueId();
    }

    /**
     * 有线耳机或蓝牙A2DP耳机连接时 "1"，否则 "0"
     */
    public static String getHeadphoneState() {
        AudioManager audioManager = (AudioManager) ContextUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Either a wired headset or Bluetooth A2DP output is enough to return "1".
        return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn() ? "1" : "0";
    }

    /**
     * /proc/cpuinfo 的 Hardware 或 model name，读不到时为 Build.HARDWARE
     */
    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The first line that starts with either key wins. A line such as "Hardware\t:
                // ABC" gives "ABC"; a matching line with no colon is skipped and the scan goes on.
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    int index = line.indexOf(':');
                    if (index >= 0) {
                        return line.substring(index + 1).trim();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Build.HARDWARE;
    }

    /**
     * 华为系统类 com.huawei.system.BuildEx 的 getOsBrand() 为 "harmony" 时 "1"
     */
    public static String isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            // getOsBrand is static, so the object passed to invoke is ignored. The result is
            // compared without regard to case.
            return "harmony".equalsIgnoreCase(String.valueOf(getOsBrand.invoke(buildEx))) ? "1" : "0";
        } catch (Throwable e) {
            return "0";
        }
    }

    /**
     * 系统属性 hw_sc.build.platform.version，不是鸿蒙时为 ""
     */
    public static String getHarmonyVersion() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            // SystemProperties is a hidden class reached through reflection. An unset property
            // comes back as "", and any reflection failure also gives "".
            return String.valueOf(get.invoke(systemProperties, "hw_sc.build.platform.version"));
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 由 Build 信息判断是否模拟器
     */
    public static String isSimulator() {
        // Any single match counts as an emulator; the checks are plain string tests on Build
        // fields.
        boolean simulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || "google_sdk".equals(Build.PRODUCT);
        return simulator ? "1" : "0";
    }

    public static void setGameStartTime() {
        // Also resets the pause state, so calling it while paused starts a new running session.
        gameStartTime = SystemClock.elapsedRealtime();
        pausedTime = 0;
        paused = false;
    }

    public static void pauseGameTime() {
        // The flag makes repeated pause calls harmless: only the first one records the pause
        // start.
        if (!paused) {
            paused = true;
            pauseStartTime = SystemClock.elapsedRealtime();
        }
    }

    public static void resumeGameTime() {
        if (paused) {
            paused = false;
            // For example, a pause from 40,000 ms to 50,000 ms adds 10,000 ms to pausedTime.
            pausedTime += SystemClock.elapsedRealtime() - pauseStartTime;
        }
    }

    /**
     * 游戏时长(秒)，不含暂停时间
     */
    public static long getGameDeltaTime() {
        // While paused, the end is frozen at the pause start. For example, a start at 10,000 ms, a
        // 10,000 ms pause, and a reading at 70,000 ms give (70,000 - 10,000 - 10,000) / 1000 = 50
        // seconds. Before setGameStartTime has ever run, gameStartTime is 0, so the result is time
        // since boot.
        long end = paused ? pauseStartTime : SystemClock.elapsedRealtime();
        return (end - gameStartTime - pausedTime) / 1000;
    }

    /**
     * 内存(MB)："total" 总内存，"avail" 可用内存，其他为已用内存
     */
    public static long getMemorySize(String param) {
        ActivityManager activityManager = (ActivityManager) ContextUtil.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Any other param, null included, gives used memory: total minus available.
        if ("total".equals(param)) {
            // For example, a totalMem of 3,000,000,000 bytes gives 2861 MB.
            return memoryInfo.totalMem / MB;
        } else if ("avail".equals(param)) {
            return memoryInfo.availMem / MB;
        }
        return (memoryInfo.totalMem - memoryInfo.availMem) / MB;
    }

    /**
     * 数据分区剩余空间(MB)
     */
    public static long getFreeDiskSpaceMB() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Counts only bytes this app can use on the data partition, which can be less than the
        // free space of the whole device.
        return statFs.getAvailableBytes() / MB;
    }
}
