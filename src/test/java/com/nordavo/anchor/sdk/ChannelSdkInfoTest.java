/*
 * Checks the static info queries after start. These are the game info from ChannelSdk and
 * BaseSdkManager, the channel data, the branch flag, the button switches and the user-centre and
 * QQ-group flags. The second test checks the SDK info, which combines the basic settings with the
 * real screen size. Values such as game_id 1001 and channel EN match those the other tests see in
 * /ly/init.
 */
package com.nordavo.anchor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;

import com.nordavo.anchor.MainActivity;
import com.nordavo.anchor.TestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelSdkInfoTest {

    @Test
    public void gameAndChannelInfoFromSettingsAndSwitches() throws Exception {
        TestSupport.start();
        String gameInfo = ChannelSdk.getGameInfo();
        JSONObject game = new JSONObject(gameInfo);
        assertEquals("1001", game.getString("game_id"));
        assertEquals("Demo Game", game.getString("game_name"));
        // This is checked on the raw string, not the parsed object, so the slashes must appear
        // unescaped. gameInfo is passed as the failure message.
        assertTrue(gameInfo, gameInfo.contains("\"cdn_url\":\"http://127.0.0.1:18765/cdn/\""));
        JSONObject base = new JSONObject(new BaseSdkManager().getGameInfo(""));
        // The game info from BaseSdkManager holds exactly four keys, with channel_id EN among
        // them.
        assertEquals(4, base.length());
        assertEquals("EN", base.getString("channel_id"));

        assertEquals("{\"channelName\":\"en\",\"channelId\":\"EN\"}", ChannelSdk.getChannelData(""));
        assertEquals("0", ChannelSdk.getIsBranch());
        JSONObject buttons = new JSONObject(ChannelSdk.getSdkButtonEnable());
        // The seven flags are joined in order: login, switch account, logout, setting, bind,
        // destroy and customer. The expected values are 1, 1, 0, 1, 0, 0, 0.
        assertEquals("1101000", buttons.getString("loginBtnEnable") + buttons.getString("switchAccountBtnEnable")
                + buttons.getString("logoutBtnEnable") + buttons.getString("settingBtnEnable")
                + buttons.getString("bindAccountBtnEnable") + buttons.getString("destroyAccountBtnEnable")
                + buttons.getString("customerBtnEnable"));
        assertEquals("1", ChannelSdk.hasUserCenter());
        assertEquals("0", ChannelSdk.getIsShowJoinQQGroup());
    }

    @Test
    public void sdkInfoFromBasicInfoAndRealScreen() throws Exception {
        MainActivity a = TestSupport.start();
        JSONObject info = new JSONObject(ChannelSdk.getSdkInfo());
        DisplayMetrics dm = new DisplayMetrics();
        a.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The screen size must equal the display's real metrics, the full physical size.
        assertEquals(dm.widthPixels, info.getInt("screenWidth"));
        assertEquals(dm.heightPixels, info.getInt("screenHeight"));
        // Four fields are joined with slashes so that one assertion shows them all.
        assertEquals("1001/EN/0/android", info.getString("gameId") + "/" + info.getString("channelId") + "/"
                + info.getString("subChannelId") + "/" + info.getString("deviceType"));
        assertEquals(a.getPackageName(), info.getString("packageName"));
        assertEquals("1.0.0", info.getString("versionName"));
        assertFalse(info.getString("uuid").isEmpty());
    }
}
