/*
 * Checks that BaseSdkManager forwards speech recognizer events to Unity under the method names
 * given to registerXunfeiLuaFunc. It reads the init, begin, end, result and error params back
 * through TestSupport.lastUnity. The first run gets a prepared result, and the second run, with
 * none set, reports an error code.
 */
package com.nordavo.anchor.module;

import static org.junit.Assert.assertEquals;

import com.iflytek.cloud.SpeechRecognizer;
import com.nordavo.anchor.TestSupport;
import com.nordavo.anchor.sdk.BaseSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IflytekBridgeTest {

    @Test
    public void speechEventsReachUnityUnderRegisteredNames() {
        TestSupport.start();
        BaseSdkManager m = new BaseSdkManager();
        m.registerXunfeiLuaFunc("XfResult", "XfError", "XfBegin", "XfEnd", "XfVolume", "XfInit");
        m.setXunFeiAudioPath("/sdcard/xf.wav");
        m.startSpeechRecognizer("zh_cn", "iat", "mandarin", "4000", "1000", "1", "1");
        // Starting the recognizer reports "0" to the init name and an empty param to the begin
        // name.
        assertEquals("0", TestSupport.lastUnity("XfInit"));
        assertEquals("", TestSupport.lastUnity("XfBegin"));
        // The text set here is what the stop delivers to the result name, after an empty end
        // message.
        SpeechRecognizer.setNextResult("你好");
        m.stopSpeechRecognizer("");
        assertEquals("", TestSupport.lastUnity("XfEnd"));
        assertEquals("你好", TestSupport.lastUnity("XfResult"));

        // nothing heard: the error code
        m.startSpeechRecognizer("zh_cn", "iat", "mandarin", "4000", "1000", "1", "1");
        m.stopSpeechRecognizer("");
        assertEquals("10118", TestSupport.lastUnity("XfError"));
    }
}
