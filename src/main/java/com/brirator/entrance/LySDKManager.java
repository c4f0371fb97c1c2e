/*
 * The single entry point a game calls. Each call is either handed to the channel manager named in
 * the packaged config or turned into an event on the SDK event bus. Results come back as bus
 * events, and this class forwards them to the game's SdkListener as 1/0 codes. attachBaseContext
 * has to run first, because the config reader and the context helpers use the context it stores.
 * init comes next: it registers this object with the bus and keeps the listener. The channel
 * manager and the config are each set up once and then reused. The class also owns the in-game
 * WebViews, keyed by id, and the listeners waiting for them to close.
 */
package com.brirator.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.brirator.core.constant.ApkChannelDef;
import com.brirator.core.constant.ApkFunctionSwitch;
import com.brirator.core.constant.EventType;
import com.brirator.core.entity.BasicInfo;
import com.brirator.core.entity.WebViewLocation;
import com.brirator.core.entity.role.EmailInfo;
import com.brirator.core.entity.role.RoleInfo;
import com.brirator.core.entity.zhifu.SdkPaymentInfo;
import com.brirator.core.event.AppReviewEvent;
import com.brirator.core.event.ExitGameEvent;
import com.brirator.core.event.ExitGameResultEvent;
import com.brirator.core.event.LifecycleEvent;
import com.brirator.core.event.SdkEvent;
import com.brirator.core.event.SdkEventManager;
import com.brirator.core.event.SplashResultEvent;
import com.brirator.core.event.UIViewEvent;
import com.brirator.core.event.UpdateRoleInfoEvent;
import com.brirator.core.event.WebViewCloseEvent;
import com.brirator.core.log.LyLog;
import com.brirator.core.permission.PermissionListener;
import com.brirator.core.permission.PermissionManager;
import com.brirator.core.util.ContextUtil;
import com.brirator.entrance.channel.BaseSdkManager;
import com.brirator.entrance.channel.ENSdkManager;
import com.brirator.entrance.channel.JPDMMSdkManager;
import com.brirator.entrance.channel.JPGgSdkManager;
import com.brirator.entrance.channel.JPHmsSdkManager;
import com.brirator.entrance.channel.KRSdkManager;
import com.brirator.entrance.listener.OnCutoutChangeListener;
import com.brirator.entrance.listener.SdkListener;
import com.brirator.entrance.listener.WebViewDestoryListener;
import com.brirator.heart.HeartManager;
import com.brirator.share.ShareFileProvider;
import com.brirator.share.bean.ShareObject;
import com.brirator.share.bean.ShareResultEvent;
import com.brirator.task.init.bean.ReqInitResultEvent;
import com.brirator.task.login.bean.SdkAccountEvent;
import com.brirator.task.login.bean.SdkAccountResultEvent;
import com.brirator.task.zhifu.bean.SdkPayEvent;
import com.brirator.task.zhifu.bean.SdkPayResultEvent;
import com.brirator.widget.proxy.ClauseDialog;
import com.brirator.widget.proxy.ClauseProxy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * LY SDK入口：游戏的调用转给渠道管理器或事件总线，结果通过 SdkListener 回调给游戏
 */
public class LySDKManager implements BriraTorSdk {
    private static final LySDKManager INSTANCE = new LySDKManager();

    /**
     * Set by init. The forwarding methods check it for null, so results that arrive before init
     * are dropped.
     */
    private SdkListener sdkListener;
    private BaseSdkManager channelManager;
    /**
     * Loaded on the first getChannelConfig call. If the file is missing or unreadable it stays an
     * empty Properties, not null, so the read is never tried again.
     */
    private Properties channelConfig;
    // webId -> 游戏内嵌WebView
    private final Map<String, WebView> webViews = new HashMap<>();
    /**
     * Uses the same ids as webViews. An entry is removed and called when its WebView is closed.
     */
    private final Map<String, WebViewDestoryListener> destoryListeners = new HashMap<>();

    public static LySDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * Picks the channel once from channel_id in the config; an unknown or missing id falls to the
     * EN manager. The choice is cached, so later config lookups cannot switch channels.
     */
    private BaseSdkManager channel() {
        if (channelManager == null) {
            switch (getApkChannel()) {
                case KR:
                    channelManager = new KRSdkManager();
                    break;
                case JP_DMM:
                    channelManager = new JPDMMSdkManager();
                    break;
                case JP_GG:
                    channelManager = new JPGgSdkManager();
                    break;
                case JP_HMS:
                    channelManager = new JPHmsSdkManager();
                    break;
                default:
                    channelManager = new ENSdkManager();
                    break;
            }
        }
        return channelManager;
    }

    @Override
    public void init(final Activity activity, final ViewGroup viewGroup, SdkListener sdkListener) {
        // Registering before the consent dialog means events posted during channel setup already
        // reach this object's subscribers.
        SdkEventManager.register(this);
        this.sdkListener = sdkListener;
        // 先征得用户同意，拒绝则关闭游戏
        ClauseDialog.showClauseDialog(activity, new ClauseDialog.ClauseListener() {
            @Override
            public void allowProxy(boolean choose) {
                // Declining consent finishes the activity and skips all channel setup, so no
                // splash or init runs.
                if (!choose) {
                    activity.finish();
                    return;
                }
                // The channel receives the game activity before its modules start and before the
                // splash is shown over viewGroup.
                channel().setGameActivity(activity);
                channel().moduleInit();
                channel().showSplash(activity, viewGroup);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashFinish(SplashResultEvent event) {
        // Posted when the channel's splash delay ends; for EN, ENInitManager posts it after
        // removing its black view.
        channel().closeSplash();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initResult(ReqInitResultEvent event) {
        LyLog.v("LySDKManager.initResult " + event.isSuccess() + " " + event.getMsg());
        // On success the rest of the SDK is told through a "create_sdk" SdkEvent; a failure is
        // only logged.
        if (event.isSuccess()) {
            SdkEventManager.postEvent(new SdkEvent("create_sdk", null));
        }
    }

    @Override
    public void login(Activity activity) {
        // Login goes to the channel manager directly. switchAccount instead posts a SWITCH_REQ,
        // with the activity in a public field, for the channel's login subscriber (ENLoginManager
        // for EN).
        channel().loginRequest(activity);
    }

    @Override
    public void switchAccount(Activity activity) {
        SdkAccountEvent event = new SdkAccountEvent(EventType.SWITCH_REQ);
        event.currentActivity = activity;
        SdkEventManager.postEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sdkAccountResult(SdkAccountResultEvent event) {
        channel().loginResult(event, sdkListener);
    }

    @Override
    public void logout(RoleInfo roleInfo) {
        // Posts a LOGOUT role event first, which ENInitManager does not report, then the logout
        // request. It then tells the game at once, without waiting for the channel. roleInfo may
        // be null, as it is when the HY web page asks for logout.
        SdkEventManager.postEvent(new UpdateRoleInfoEvent(EventType.LOGOUT, roleInfo));
        SdkEventManager.postEvent(new SdkAccountEvent(EventType.LOGOUT_REQ));
        if (sdkListener != null) {
            sdkListener.onLogout();
        }
    }

    @Override
    public void destroyAccount() {
        // Works like logout but with a null role and DESTROY_REQ, which ENLoginManager also treats
        // as an HY logout.
        SdkEventManager.postEvent(new UpdateRoleInfoEvent(EventType.LOGOUT, null));
        SdkEventManager.postEvent(new SdkAccountEvent(EventType.DESTROY_REQ));
        if (sdkListener != null) {
            sdkListener.onLogout();
        }
    }

    @Override
    public void onCreateRole(RoleInfo roleInfo) {
        SdkEventManager.postEvent(new UpdateRoleInfoEvent(EventType.CREATE_ROLE, roleInfo));
    }

    @Override
    public void onLoginServer(RoleInfo roleInfo) {
        SdkEventManager.postEvent(new UpdateRoleInfoEvent(EventType.LOGIN_SERVER, roleInfo));
    }

    @Override
    public void updateRoleInfo(RoleInfo roleInfo) {
        SdkEventManager.postEvent(new UpdateRoleInfoEvent(EventType.ROLE_UPDATE, roleInfo));
    }

    @Override
    public void pay(Activity activity, SdkPaymentInfo sdkPaymentInfo) {
        SdkEventManager.postEvent(new SdkPayEvent(activity, sdkPaymentInfo));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sdkPaymentResult(SdkPayResultEvent event) {
        if (sdkListener != null) {
            // Success becomes 1 or 0. The code and description pass through unchanged; for
            // example, ENZhifuManager's CODE_NOT_PAID arrives as -2 with "pay cancelled".
            sdkListener.onPay(event.isSuccess() ? 1 : 0, event.getGameExt(), event.getCode(), event.getDesc());
        }
    }

    @Override
    public void settingView(Activity activity) {
        // For EN, ENLoginManager handles this by opening the HY user center page.
        SdkEventManager.postEvent(new UIViewEvent(activity, UIViewEvent.SETTING));
    }

    @Override
    public void sensorsTrackEvent(String eventName, String eventToken, Map<String, String> extendParams) {
        channel().sdkTrackEvent(eventName, eventToken, extendParams);
    }

    @Override
    public void trackEvent(String eventName, String eventValue, String eventToken, Map<String, String> extendParams) {
        // eventValue 作为参数 "value" 一起上报
        Map<String, String> params = extendParams == null ? new HashMap<String, String>() : new HashMap<>(extendParams);
        // The map is copied so the caller's map is not changed, and a null map becomes an empty
        // one. Example: eventValue "9.99" with {level=3} is sent as {level=3, value=9.99}. A
        // "value" key the caller already set is overwritten.
        params.put("value", eventValue);
        trackEvent(eventName, eventToken, params);
    }

    @Override
    public void trackEvent(String eventName, String eventToken, Map<String, String> extendParams) {
        channel().allTrackEvent(eventName, eventToken, extendParams);
    }

    @Override
    public void setGameInfo(String sdkGameInfo) {
        HeartManager.getInstance().setGameInfo(sdkGameInfo);
    }

    @Override
    public void onGameReady() {
        // Game readiness is sent as the fixed event "ev_gameready", with no token and no params.
        channel().allTrackEvent("ev_gameready", null, null);
    }

    @Override
    public BasicInfo getBasicInfo() {
        return BasicInfo.getInstance();
    }

    @Override
    public ApkFunctionSwitch getApkFunctionSwitch() {
        return channel().getApkFunctionSwitch();
    }

    @Override
    public void onBackPressed(Activity activity) {
        // A back press does not exit directly. ENInitManager shows a confirmation, and the answer
        // returns through exitGameResult as onExit(1) or onExit(0).
        SdkEventManager.postEvent(new ExitGameEvent(activity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitGameResult(ExitGameResultEvent event) {
        if (sdkListener != null) {
            sdkListener.onExit(event.isExit() ? 1 : 0);
        }
    }

    @Override
    public void requestPermission(Activity activity, String permissionName, PermissionListener permissionListener) {
        PermissionManager.getInstance().checkAndRequest(activity, permissionName, permissionListener);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only the activity and the kind are posted; requestCode, resultCode and data are not
        // passed on.
        SdkEventManager.postEvent(new LifecycleEvent(activity, LifecycleEvent.Kind.ACTIVITY_RESULT));
    }

    @Override
    public void onRestart(Activity activity) {
        SdkEventManager.postEvent(new LifecycleEvent(activity, LifecycleEvent.Kind.RESTART));
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        SdkEventManager.postEvent(new LifecycleEvent(activity, LifecycleEvent.Kind.NEW_INTENT));
    }

    @Override
    public void share(Activity activity, ShareObject sdkShareObject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, sdkShareObject.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, sdkShareObject.getDes() + "\n" + sdkShareObject.getLinkUrl());
        // An image is attached only if the path exists on disk. It is shared through
        // ShareFileProvider's content URI, with read permission granted to the receiving app.
        // Otherwise the share is plain text.
        File image = new File(sdkShareObject.getImgPath());
        if (image.exists()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, ShareFileProvider.getUri(activity.getPackageName(), image));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        // The result only tells whether the chooser could be started, not whether the player
        // actually shared. It reaches the game through sdkShareResult as 1 or 0.
        boolean started = true;
        try {
            activity.startActivity(Intent.createChooser(intent, sdkShareObject.getTitle()));
        } catch (RuntimeException e) {
            // 没有可分享的应用
            LyLog.e("share failed: " + e);
            started = false;
        }
        SdkEventManager.postEvent(new ShareResultEvent(started));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sdkShareResult(ShareResultEvent event) {
        if (sdkListener != null) {
            sdkListener.onShare(event.isSuccess() ? 1 : 0);
        }
    }

    /**
     * 全屏WebView，以URL为id；webData 不使用。关闭时回调 destoryListener
     */
    @Override
    public void openWebView(Activity activity, String webUrl, String webData, WebViewDestoryListener destoryListener) {
        // The URL also serves as the WebView id, so opening the same URL again reuses that view
        // and replaces its listener. A null listener leaves any earlier one in place. webData is
        // ignored.
        if (destoryListener != null) {
            destoryListeners.put(webUrl, destoryListener);
        }
        // Position (0, 0) with MATCH_PARENT width and height makes the view cover the whole
        // content area.
        showWebViewWithURL(activity, new WebViewLocation(0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT), webUrl, webUrl);
    }

    /**
     * ChannelSdk 传入 (activity, location, webId, webUrl)
     */
    @Override
    public void showWebViewWithURL(Activity activity, WebViewLocation location, String webId, String webUrl) {
        // A WebView is created and added to the activity's content view only the first time an id
        // is seen. Later calls only show it again and load the URL, and it keeps its first
        // position and size even if location differs.
        WebView webView = webViews.get(webId);
        if (webView == null) {
            webView = new WebView(activity);
            // JavaScript and DOM storage are turned on. A plain WebViewClient keeps link
            // navigation inside this view instead of handing it to a browser.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(location.width, location.height);
            params.leftMargin = location.posX;
            params.topMargin = location.posY;
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(webView, params);
            webViews.put(webId, webView);
        }
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(webUrl);
    }

    @Override
    public void hideWebViewWithURL(String webId) {
        // Hiding keeps the WebView and its page alive so showWebViewWithURL can bring it back.
        // Unknown ids are ignored.
        WebView webView = webViews.get(webId);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeWebViewWithURL(String[] webIds) {
        for (String webId : webIds) {
            // The id is removed from the map first, so an id closed twice is skipped the second
            // time. The view is then detached and destroyed, and a WebViewCloseEvent lets
            // onWebViewClose call the listener that openWebView saved.
            WebView webView = webViews.remove(webId);
            if (webView == null) {
                continue;
            }
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            SdkEventManager.postEvent(new WebViewCloseEvent(webId));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebViewClose(WebViewCloseEvent event) {
        // remove means each saved listener is called at most once.
        WebViewDestoryListener listener = destoryListeners.remove(event.getWebId());
        if (listener != null) {
            listener.onDestory();
        }
    }

    @Override
    public void openAgreementPage(Activity activity, String url) {
        new ClauseProxy().showClauseProxy(activity, url);
    }

    @Override
    public void openBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void openCustomer() {
        // The customer and community links come from the channel config; with no entry, the URL is
        // empty.
        openBrowser(ContextUtil.getCurrentActivity(), getChannelConfig("customer_url", ""));
    }

    @Override
    public void openCommunity() {
        openBrowser(ContextUtil.getCurrentActivity(), getChannelConfig("community_url", ""));
    }

    @Override
    public void sendEmail(EmailInfo emailInfo) {
        BasicInfo info = BasicInfo.getInstance();
        // The device details come after two blank lines and a separator, which leaves the top of
        // the message free for the player's own text.
        String body = "\n\n----------\n"
                + "Game version: " + emailInfo.gameVersion + "\n"
                + "SDK version: " + info.getSdkVersion() + "\n"
                + "Device: " + info.getManufacturer() + " " + info.getModel() + "\n"
                + "OS version: " + info.getOsVersion() + "\n"
                + "Network: " + info.getNetworkType() + "\n"
                + "Language: " + info.getLanguage() + "\n";
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; recipients, CC,
        // subject and body travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, emailInfo.toRecipients);
        intent.putExtra(Intent.EXTRA_CC, emailInfo.ccRecipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, emailInfo.emailTitle);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        ContextUtil.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void requestReview() {
        SdkEventManager.postEvent(new AppReviewEvent());
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        // Focus comes back after dialogs and system overlays, which can clear immersive mode, so
        // the flags are set again each time.
        if (hasFocus) {
            hideNavigationBar(activity);
        }
    }

    @Override
    public void requestFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void hideNavigationBar(Activity activity) {
        // With IMMERSIVE_STICKY, a swipe shows the bars only for a moment and does not clear these
        // flags. The LAYOUT flags let content draw where the bars would be.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void setOnCutoutChangeListener(Activity activity, OnCutoutChangeListener onCutoutChangeListener) {
        // The listener is called once, right away, with the current notch height. It is not called
        // again when the cutout changes later.
        onCutoutChangeListener.onCutoutChange(getNotchHeight(activity));
    }

    /**
     * 刘海高度(像素)：DisplayCutout 顶部安全距离，没有刘海(或 Android 9 以下)为 0
     */
    @Override
    public int getNotchHeight(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        // getRootWindowInsets is null until the decor view is attached, and that case also gives
        // 0. A call made too early therefore reports no notch.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    @Override
    public void setGameActivity(Activity activity) {
        channel().setGameActivity(activity);
    }

    @Override
    public ApkChannelDef getApkChannel() {
        // Example: if channel_id matches KR's id, KR is returned. A missing key falls back to EN's
        // own id, and any value that matches nothing also gives EN.
        String channelId = getChannelConfig("channel_id", ApkChannelDef.EN.getChannelId());
        for (ApkChannelDef def : ApkChannelDef.values()) {
            if (def.getChannelId().equals(channelId)) {
                return def;
            }
        }
        return ApkChannelDef.EN;
    }

    /**
     * assets/ly_channel.properties，首次使用时读取一次
     */
    @Override
    public synchronized String getChannelConfig(String name, String defaultValue) {
        // synchronized so two threads making the first call load the file only once. A failed load
        // is logged and leaves the Properties empty, so every later lookup returns its default.
        if (channelConfig == null) {
            channelConfig = new Properties();
            try (InputStream in = ContextUtil.getContext().getAssets().open("ly_channel.properties")) {
                channelConfig.load(in);
            } catch (IOException e) {
                LyLog.e("ly_channel.properties: " + e);
            }
        }
        return channelConfig.getProperty(name, defaultValue);
    }

    @Override
    public Context attachBaseContext(Context context) {
        // Stores the context for ContextUtil and returns it unchanged. The config reader,
        // preferences and resource helpers all read this context.
        ContextUtil.setContext(context);
        return context;
    }
}
