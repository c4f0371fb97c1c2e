/*
 * Connects the iFlytek recognizer to Unity. Unity first registers the names of its callback
 * functions and may set an audio save path. Each StartSpeechRecognizer call applies a fresh set of
 * parameters and starts listening. The shared recognizerListener then sends volume, speech start
 * and end, errors and the full recognized text back through Utils.callUnityFun. The recognizer is
 * created on first use and reused by every later call.
 */
package com.nordavo.anchor.module;

import android.content.Context;

import com.brirator.core.util.ContextUtil;
import com.brirator.entrance.LySDKManager;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.nordavo.anchor.Utils;

/**
 * 讯飞语音识别桥接：识别器的每个回调以注册的Unity函数名回传给Unity
 */
public class IflytekBridge {
    /**
     * A single instance holds the registered function names and the recognizer, so all Unity calls
     * share one recognition session.
     */
    private static final IflytekBridge INSTANCE = new IflytekBridge();

    // Unity函数名，RegisterXunfeiLuaFunc 的参数顺序：结果、错误、开始说话、结束说话、音量、初始化
    private String resultFunc;
    private String errorFunc;
    private String beginFunc;
    private String endFunc;
    private String volumeFunc;
    private String initFunc;

    /**
     * Read only when StartSpeechRecognizer runs, so a new path takes effect at the next start.
     */
    private String audioPath;
    private SpeechRecognizer recognizer;
    /**
     * Collects the partial results of one session until the last one arrives.
     */
    private final StringBuilder resultText = new StringBuilder();

    public static IflytekBridge getInstance() {
        return INSTANCE;
    }

    /**
     * 参数顺序：result, error, begin, end, volume, init
     */
    public void RegisterXunfeiLuaFunc(String result, String error, String begin, String end, String volume, String init) {
        resultFunc = result;
        errorFunc = error;
        beginFunc = begin;
        endFunc = end;
        volumeFunc = volume;
        initFunc = init;
    }

    public void SetXunFeiPath(String path) {
        audioPath = path;
    }

    /**
     * 首次使用时用 iflytek_app_id 创建 SpeechUtility 与识别器
     */
    private SpeechRecognizer getRecognizer() {
        // Create once: later calls return the same recognizer, and init code is only ever sent to
        // Unity from this first creation.
        if (recognizer == null) {
            Context context = ContextUtil.getContext();
            // SpeechUtility is created with the app id from the channel config before the
            // recognizer, which is built from the same context.
            SpeechUtility.createUtility(context, SpeechConstant.APPID + "="
                    + LySDKManager.getInstance().getChannelConfig("iflytek_app_id", ""));
            recognizer = SpeechRecognizer.createRecognizer(context, new InitListener() {
                @Override
                public void onInit(int code) {
                    // The init result code goes to Unity as a decimal string.
                    Utils.callUnityFun(initFunc, String.valueOf(code));
                }
            });
        }
        return recognizer;
    }

    public void StartSpeechRecognizer(String language, String domain, String accent, String vadBos,
                                      String vadEos, String punc, String asr_ptt) {
        SpeechRecognizer speechRecognizer = getRecognizer();
        // Plain result type means getResultString returns text that can simply be joined, which
        // onResult relies on.
        speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "plain");
        speechRecognizer.setParameter(SpeechConstant.LANGUAGE, language);
        speechRecognizer.setParameter(SpeechConstant.DOMAIN, domain);
        speechRecognizer.setParameter(SpeechConstant.ACCENT, accent);
        speechRecognizer.setParameter(SpeechConstant.VAD_BOS, vadBos);
        speechRecognizer.setParameter(SpeechConstant.VAD_EOS, vadEos);
        speechRecognizer.setParameter("punc", punc);
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, asr_ptt);
        speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, audioPath);
        // Clearing here drops any partial text left by a session that was cancelled or ended in an
        // error before its last result.
        resultText.setLength(0);
        speechRecognizer.startListening(recognizerListener);
    }

    public void StopSpeechRecognizer(String param) {
        // Stop and Cancel also create the recognizer if no session has run yet.
        getRecognizer().stopListening();
    }

    public void CancelSpeechRecognizer(String param) {
        getRecognizer().cancel();
    }

    private final RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // The volume level is sent to Unity as a decimal string; the raw audio bytes are not
            // forwarded.
            Utils.callUnityFun(volumeFunc, String.valueOf(volume));
        }

        @Override
        public void onBeginOfSpeech() {
            // Speech start and end are sent with an empty string, because a Unity message must
            // carry a string.
            Utils.callUnityFun(beginFunc, "");
        }

        @Override
        public void onEndOfSpeech() {
            Utils.callUnityFun(endFunc, "");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // 分段结果拼接，最后一段时回传整句
            resultText.append(results.getResultString());
            // For example, the segments "hello " and then "world" with isLast set send "hello
            // world" once, and the buffer is emptied for the next utterance.
            if (isLast) {
                Utils.callUnityFun(resultFunc, resultText.toString());
                resultText.setLength(0);
            }
        }

        @Override
        public void onError(SpeechError error) {
            // Only the numeric error code is sent. Partial text stays in resultText until the next
            // start clears it.
            Utils.callUnityFun(errorFunc, String.valueOf(error.getErrorCode()));
        }
    };
}
