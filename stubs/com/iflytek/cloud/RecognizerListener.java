package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK (a cloud speech recogniser): the listening callbacks.
 */
public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);
}
