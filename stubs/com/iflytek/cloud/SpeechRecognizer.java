package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek speech SDK (a cloud recogniser listening to the microphone). There is no
 * microphone or cloud here: startListening reports the begin of speech; stopListening reports its
 * end, then the text a test set with setNextResult (used once), or a "no speech" error when none
 * was set; cancel ends listening with no more callbacks.
 */
public class SpeechRecognizer {
    /** Stand-in codes: no speech heard, no app id given to SpeechUtility. */
    static final int ERROR_NO_SPEECH = 10118;
    static final int ERROR_NO_APPID = 10407;

    private static String nextResult;

    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    /** Test-only: the text the next stopListening recognises. */
    public static synchronized void setNextResult(String text) {
        nextResult = text;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            boolean ready = SpeechUtility.appId != null && !SpeechUtility.appId.isEmpty();
            initListener.onInit(ready ? 0 : ERROR_NO_APPID);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /**
     * Calls onBeginOfSpeech at once on the caller's thread and never reads the stored parameters;
     * the real recogniser records from the microphone and sends the audio to the cloud for
     * recognition.
     */
    public int startListening(RecognizerListener recognizerListener) {
        listener = recognizerListener;
        listener.onBeginOfSpeech();
        return 0;
    }

    public void stopListening() {
        RecognizerListener current = listener;
        if (current == null) {
            return;
        }
        listener = null;
        current.onEndOfSpeech();
        String text;
        synchronized (SpeechRecognizer.class) {
            text = nextResult;
            nextResult = null;
        }
        if (text == null) {
            current.onError(new SpeechError(ERROR_NO_SPEECH));
        } else {
            current.onResult(new RecognizerResult(text), true);
        }
    }

    public void cancel() {
        listener = null;
    }
}
