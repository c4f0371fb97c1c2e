/*
 * Exposes device queries, app lifecycle, clipboard, game-timing and speech-recognition operations
 * as instance methods, each forwarding to a static call on BaseSdk or to the shared IflytekBridge
 * instance. Most methods take a String argument they never read, giving the entries a uniform
 * one-string shape. The URL launch, clipboard copy, memory query and speech-bridge calls are the
 * ones that pass their arguments on. No state is kept here beyond TAG.
 */
package com.nordavo.anchor.sdk;

import com.nordavo.anchor.module.IflytekBridge;

public class BaseSdkManager {
    /**
     * TAG is static and not final, so any reassignment is seen through every instance and
     * subclass.
     */
    protected static String TAG = "BaseSdkManager";

    /**
     * params is handed to BaseSdk unchanged.
     */
    public void launchUrlDetail(String params) {
        BaseSdk.launchUrlDetail(params);
    }

    /**
     * The argument is ignored, and the result comes straight from BaseSdk.
     */
    public String getGameInfo(String param) {
        return BaseSdk.getGameInfo();
    }

    public String androidNotchInfo(String param){
        return BaseSdk.onNotchInfo();
    }

    public String androidRealMetrics(String param){
        return BaseSdk.getRealMetrics();
    }

    public void restartApplication(String param){
        BaseSdk.restartApplication();
    }
    public void closeApplication(String param){
        BaseSdk.closeApplication();
    }
    public void copyTextToClipboard(String param){
        // Unlike the neighbouring lifecycle methods, param here is the text being copied, not a
        // placeholder.
        BaseSdk.copyTextToClipboard(param);
    }
    public String getTextFromClipboard(String param){
        return BaseSdk.getTextFromClipboard();
    }

    /**
     * 获取应用唯一标识
     * @param param
     * @return
     */
    public String getUniqueId(String param){
        return BaseSdk.getUniqueId();
    }

    /**
     * 获取耳机插入状态
     * @param param
     * @return
     */
    public String getHeadphoneState(String param){
        return BaseSdk.getHeadphoneState();
    }

    /**
     * 获取CPU信息
     * @param param
     * @return
     */
    public String getCpuName(String param){
        return BaseSdk.getCpuName();
    }

    /**
     * 检查是否是Harmony系统
     * @param param
     * @return
     */
    public String isHarmonyOs(String param){
        return BaseSdk.isHarmonyOs();
    }


    /**
     * 鸿蒙版本
     * @param param
     * @return
     */
    public String getHarmonyVersion(String param){
        return BaseSdk.getHarmonyVersion();
    }

    /**
     * 是否使用模拟器
     * @return
     */
    public String isSimulator(String param){
        return BaseSdk.isSimulator();
    }

    /**
     * 暂停游戏计时
     */
    public void pauseGameTime(){
        // Pause and resume take no argument, unlike the rest of the timing methods.
        BaseSdk.pauseGameTime();
    }

    /**
     * 恢复游戏计时
     */
    public void resumeGameTime(){
        BaseSdk.resumeGameTime();
    }

    /**
     * 游戏开始
     * @param param
     */
    public void setGameStartTime(String param){
        BaseSdk.setGameStartTime();
    }

    /**
     * 获取游戏时长
     * @param param
     * @return
     */
    public String getGameDeltaTime(String param){
        // Concatenating with an empty string converts whatever BaseSdk returns into its String
        // form, so this getter answers in text like the others.
        return "" + BaseSdk.getGameDeltaTime();
    }

    /**
     * 获取内存使用情况
     * @param param
     * @return
     */
    public long getMemorySize(String param){
        // param is passed through here, and the result stays a long rather than a String.
        return BaseSdk.getMemorySize(param);
    }

    /**
     * 获取磁盘剩余空间
     * @param param
     * @return
     */
    public long getFreeDiskSpaceMB(String param){
        // The argument is unused, and the free space comes back as a long.
        return BaseSdk.getFreeDiskSpaceMB();
    }

    /**
     * 注册讯飞的功能函数
     * @param param
     */
    public void registerXunfeiLuaFunc(String param,String param1,
                                    String param2,String param3,
                                    String param4,String param5){
        // The six strings go to the bridge in the same order they arrive, and the bridge instance
        // is fetched on each call rather than held in a field.
        IflytekBridge.getInstance().RegisterXunfeiLuaFunc(param,
                param1,
                param2,param3,
                param4,param5);
    }

    /**
     * 设置讯飞音频保存路径
     * @param param
     */
    public void setXunFeiAudioPath(String param){
        IflytekBridge.getInstance().SetXunFeiPath(param);
    }

    /**
     * 开始语音识别
     * @param language
     * @param domain
     * @param accent
     * @param vadBos
     * @param vadEos
     * @param punc
     * @param asr_ptt
     */
    public void startSpeechRecognizer(String language,String domain,String accent,
                                      String vadBos,String vadEos,String punc,
                                      String asr_ptt){

        // All seven settings are Strings passed by position, so swapping two arguments would still
        // compile but hand the bridge the wrong values.
        IflytekBridge.getInstance().StartSpeechRecognizer(language,
                domain,accent,vadBos,vadEos,
                punc,asr_ptt);
    }

    /**
     * 停止语音识别
     * @param param
     */
    public void stopSpeechRecognizer(String param){
        // param is forwarded to the bridge's stop call unchanged.
        IflytekBridge.getInstance().StopSpeechRecognizer(param);
    }

    /**
     * 取消语音识别
     * @param param
     */
    public void cancelSpeechRecognizer(String param){
        // Cancel forwards param the same way stop does.
        IflytekBridge.getInstance().CancelSpeechRecognizer(param);
    }

}
