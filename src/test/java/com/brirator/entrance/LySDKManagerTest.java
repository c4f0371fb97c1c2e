/*
 * Drives LySDKManager through the ChannelSdk entry points on a Robolectric MainActivity and checks
 * the visible effects. These are started intents, WebViews added to the content view, dialogs,
 * window flags and messages sent to Unity. Work posted to the main looper is run with idle()
 * before views or intents are inspected. Assertions made without idling rely on that call taking
 * effect at once.
 */
package com.brirator.entrance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.appsflyer.AppsFlyerLib;
import com.brirator.entrance.listener.WebViewDestoryListener;
import com.brirator.sdkcore.R;
import com.nordavo.anchor.MainActivity;
import com.nordavo.anchor.TestSupport;
import com.nordavo.anchor.sdk.ChannelSdk;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LySDKManagerTest {

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI work has finished before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<WebView> webViews(MainActivity a) {
        // Collects only the direct WebView children of android.R.id.content, in child order, which
        // is why index 0 is w1.
        ViewGroup content = a.findViewById(android.R.id.content);
        List<WebView> list = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof WebView) {
                list.add((WebView) content.getChildAt(i));
            }
        }
        return list;
    }

    @Test
    public void shareStartsChooserAndAnswersUnity() throws Exception {
        MainActivity a = TestSupport.start();
        // Writes a three-byte temp file, so reading the shared stream back must return exactly 3
        // bytes.
        File image = File.createTempFile("share", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        ChannelSdk.share("{\"imgPath\":\"" + image.getPath() + "\",\"title\":\"T\",\"des\":\"D\",\"linkUrl\":\"http://x/y\"}");
        idle();
        // The share goes out as a chooser wrapping an ACTION_SEND intent.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading through the content resolver proves the stream URI resolves to the file's bytes:
        // 3 bytes land in an 8-byte buffer.
        assertEquals(3, a.getContentResolver().openInputStream(stream).read(new byte[8]));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://x/y"));
        // Unity's OnShare receives "1" once the chooser has been started.
        assertEquals("1", TestSupport.lastUnity("OnShare"));

        // no image file: text only; a missing key: nothing is shared
        ChannelSdk.share("{\"imgPath\":\"\",\"title\":\"T\",\"des\":\"D\",\"linkUrl\":\"L\"}");
        // An empty imgPath falls back to a text/plain send with no EXTRA_STREAM.
        send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        ChannelSdk.share("{\"title\":\"T\"}");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void webViewsOpenHideCloseAndBrowsers() {
        MainActivity a = TestSupport.start();
        String base = "http://127.0.0.1:18765/ly/";
        ChannelSdk.openWebView("{\"posX\":10,\"posY\":20,\"width\":300,\"height\":200,\"webId\":\"w1\",\"webUrl\":\"" + base + "a\"}");
        ChannelSdk.openWebView("{\"posX\":0,\"posY\":0,\"width\":50,\"height\":60,\"webId\":\"w2\",\"webUrl\":\"" + base + "b\"}");
        // A call with only posX is ignored, so two views result, not three.
        ChannelSdk.openWebView("{\"posX\":1}");
        idle();
        List<WebView> views = webViews(a);
        assertEquals(2, views.size());
        WebView w1 = views.get(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) w1.getLayoutParams();
        // width and height become the layout size, and posX and posY become the left and top
        // margins.
        assertArrayEquals(new int[]{300, 200, 10, 20}, new int[]{lp.width, lp.height, lp.leftMargin, lp.topMargin});
        assertEquals(base + "a", shadowOf(w1).getLastLoadedUrl());

        ChannelSdk.hideWebView("{\"webId\":\"w1\"}");
        idle();
        assertEquals(View.GONE, w1.getVisibility());
        // Opening an id that already exists reuses that view: it becomes visible again and loads
        // the new url, and no third view is added.
        ChannelSdk.openWebView("{\"posX\":10,\"posY\":20,\"width\":300,\"height\":200,\"webId\":\"w1\",\"webUrl\":\"" + base + "c\"}");
        idle();
        assertEquals(View.VISIBLE, w1.getVisibility());
        assertEquals(base + "c", shadowOf(w1).getLastLoadedUrl());

        final int[] destroyed = {0};
        // This direct open has a url, no id and a destroy listener. The url itself then serves as
        // its id in the close list below.
        LySDKManager.getInstance().openWebView(a, base + "notice", null, new WebViewDestoryListener() {
            @Override
            public void onDestory() {
                destroyed[0]++;
            }
        });
        assertEquals(3, webViews(a).size());
        // webIdList joins ids with underscores: w1, w2 and the notice url. All three views are
        // removed and the listener fires exactly once.
        ChannelSdk.closeWebView("{\"webIdList\":\"w1_w2_" + base + "notice\"}");
        idle();
        assertEquals(0, webViews(a).size());
        assertEquals(1, destroyed[0]);

        ChannelSdk.openSDKUIBrowser("{\"webUrl\":\"" + base + "agreement\"}");
        idle();
        // The in-SDK browser is looked up on the decor view, so it is not one of the content
        // children counted above.
        WebView clause = a.getWindow().getDecorView().findViewById(R.id.clauseproxy_wv);
        assertEquals(base + "agreement", shadowOf(clause).getLastLoadedUrl());

        // jumpBrowserWebView leaves the app by starting an ACTION_VIEW intent with the url as its
        // data.
        ChannelSdk.jumpBrowserWebView("{\"webUrl\":\"" + base + "page\"}");
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(base + "page", view.getDataString());
    }

    @Test
    public void emailIntentCarriesRecipientsAndDeviceLines() {
        MainActivity a = TestSupport.start();
        // The title becomes the subject, game_version goes into the body beside the device model,
        // and the two recipient arrays fill EXTRA_EMAIL and EXTRA_CC.
        ChannelSdk.preSetEmailConfig("{\"email_title\":\"Help\",\"game_version\":\"1.2.3\","
                + "\"to_recipients_list\":[\"a@x.com\",\"b@x.com\"],\"cc_recipients_list\":[\"c@x.com\"]}");
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // ACTION_SENDTO with bare mailto: data limits the handlers to mail apps.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"a@x.com", "b@x.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"c@x.com"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("Help", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("1.2.3") && body.contains(LySDKManager.getInstance().getBasicInfo().getModel()));

        // missing cc list: empty; missing title: no mail
        ChannelSdk.preSetEmailConfig("{\"email_title\":\"H\",\"game_version\":\"1\"}");
        assertEquals(0, shadowOf(a).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_CC).length);
        ChannelSdk.preSetEmailConfig("{\"game_version\":\"1\"}");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void reviewOpensStorePage() {
        MainActivity a = TestSupport.start();
        // The argument is empty, and the started intent's url ends in the store details path with
        // this app's package name.
        ChannelSdk.requestAppScore("");
        idle();
        String url = shadowOf(a).getNextStartedActivity().getDataString();
        assertTrue(url, url.endsWith("details?id=" + a.getPackageName()));
    }

    @Test
    public void backPressedAsksAndConfirmExits() {
        MainActivity a = TestSupport.start();
        // The first back press shows the exit dialog, and backing out of that dialog reports
        // isSuccess 0 to OnExit.
        a.onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertEquals("{\"isSuccess\":0}", TestSupport.lastUnity("OnExit"));
        // A second back press shows the dialog again; its submit button confirms and reports
        // isSuccess 1.
        a.onBackPressed();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ly_alert_submit).performClick();
        idle();
        assertEquals("{\"isSuccess\":1}", TestSupport.lastUnity("OnExit"));
    }

    @Test
    public void otherSdkCalls() {
        MainActivity a = TestSupport.start();
        LySDKManager sdk = LySDKManager.getInstance();
        List<Object[]> events = AppsFlyerLib.getInstance().events;
        // before marks where this test's AppsFlyer events begin, so events from start-up are
        // skipped.
        int before = events.size();
        sdk.onGameReady();
        assertEquals("ev_gameready", events.get(before)[0]);

        // Clears the recorded Unity messages, so the OnLogout answer checked next comes from this
        // call.
        UnityPlayer.messages.clear();
        ChannelSdk.reqSdkDestroyAccount();
        assertEquals("{\"isSuccess\":1}", TestSupport.lastUnity("OnLogout"));

        // Fullscreen is cleared first, so the assertion shows that requestFullScreen set it.
        a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sdk.requestFullScreen(a);
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View decor = a.getWindow().getDecorView();
        decor.setSystemUiVisibility(0);
        // Losing focus leaves the system UI flags at 0. Regaining focus sets hide-navigation and
        // immersive-sticky, and the check masks only those two bits.
        a.onWindowFocusChanged(false);
        assertEquals(0, decor.getSystemUiVisibility());
        a.onWindowFocusChanged(true);
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);

        final int[] notch = {-1};
        // The listener is expected to run at once, with the same value getNotchHeight returns.
        sdk.setOnCutoutChangeListener(a, h -> notch[0] = h);
        assertEquals(sdk.getNotchHeight(a), notch[0]);

        // The customer page opens as an external intent on the server's customer path.
        sdk.openCustomer();
        assertEquals("http://127.0.0.1:18765/ly/customer", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
