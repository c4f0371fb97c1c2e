/*
 * Runs the same sequence over five BaseSdkManager channels: a login request, a tracking call, then
 * three login results. For each channel it records whether tracking reached AppsFlyer and Adjust
 * and whether the switch-account button is on. These flags are collected into one string and
 * compared at the end. Login callbacks are checked per channel through a shared listener that
 * writes into said.
 */
package com.brirator.entrance.channel;

import static org.junit.Assert.assertEquals;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.brirator.entrance.listener.SdkListener;
import com.brirator.task.login.bean.AccountStatusCode;
import com.brirator.task.login.bean.SdkAccountResultEvent;
import com.nordavo.anchor.MainActivity;
import com.nordavo.anchor.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    @Test
    public void eachChannelTracksAndLogsInAsWritten() {
        MainActivity a = TestSupport.start();
        BaseSdkManager[] channels = {new ENSdkManager(), new KRSdkManager(), new JPDMMSdkManager(),
                new JPGgSdkManager(), new JPHmsSdkManager()};
        // EN, KR: ev_startlogin and the event token; JP: neither. JP_GG and JP_HMS hide switch account.
        String expected = "11 11 01 00 00";
        final StringBuilder said = new StringBuilder();
        SdkListener listener = new SdkListener() {
            public void onLogin(String uid, String token) { said.append("login:").append(uid).append(token).append(' '); }
            public void switchLogin(String uid, String token) { said.append("switch:").append(uid).append(token).append(' '); }
            public void onLoginFail(String msg) { said.append("fail:").append(msg).append(' '); }
            public void onLogout() { }
            public void onPay(int isSuccess, String gameExt, int code, String desc) { }
            public void onShare(int isSuccess) { }
            public void onExit(int isExit) { }
        };
        StringBuilder seen = new StringBuilder();
        List<Object[]> af = AppsFlyerLib.getInstance().events;
        for (BaseSdkManager channel : channels) {
            // Only AppsFlyer events added by this channel's loginRequest are scanned for
            // ev_startlogin.
            int before = af.size();
            channel.loginRequest(a);
            boolean startLogin = false;
            for (int i = before; i < af.size(); i++) {
                startLogin |= "ev_startlogin".equals(af.get(i)[0]);
            }
            // Clearing and iterating under the list's own lock keeps a concurrent add from
            // interrupting the loop.
            synchronized (Adjust.tracked) {
                Adjust.tracked.clear();
            }
            channel.allTrackEvent("ev_test", "tok_test", null);
            boolean token = false;
            synchronized (Adjust.tracked) {
                for (AdjustEvent e : Adjust.tracked) {
                    token |= "tok_test".equals(e.getEventToken());
                }
            }
            // Writes 1 or 0 when the AppsFlyer start-login and the Adjust token agree, and x when
            // only one happened, so a mismatch fails the final comparison.
            seen.append(startLogin == token ? (token ? "1" : "0") : "x")
                    .append(channel.getApkFunctionSwitch().switchAccountBtn ? "1" : "0").append(' ');

            // Reset for each channel, so its three callbacks are compared on their own.
            said.setLength(0);
            // In order, a plain success calls onLogin and a success with both booleans true calls
            // switchLogin. A FAIL calls onLoginFail with "login failed". The listener writes uid
            // and token back to back, hence "ut".
            channel.loginResult(new SdkAccountResultEvent(AccountStatusCode.SUCCESS, "hy", "u", "t", false, false), listener);
            channel.loginResult(new SdkAccountResultEvent(AccountStatusCode.SUCCESS, "hy", "u", "t", true, true), listener);
            channel.loginResult(new SdkAccountResultEvent(AccountStatusCode.FAIL, "hy", null, null, false, false), listener);
            assertEquals("login:ut switch:ut fail:login failed ", said.toString());
        }
        assertEquals(expected, seen.toString().trim());
    }
}
