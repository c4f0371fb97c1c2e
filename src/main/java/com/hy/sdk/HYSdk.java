/*
 * Entry point the game calls. init stores settings on HYClient and the game callback on
 * HYCallbackHolder. Login then either sends the saved token to "login/token", or shows a dialog
 * whose guest button posts the device id to "login/guest". Success saves the token and uid in the
 * "hy_sdk" preferences and passes the login data to the game. Every result reaches the game
 * through toGame, so init must run first, and preferences rely on HYSdkApplication having set its
 * context.
 */
package com.hy.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.hy.sdk.bean.HYLoginResult;
import com.hy.sdk.bean.HYPayInfo;
import com.hy.sdk.bean.HYRoleInfo;
import com.hy.sdk.track.EventTrackManager;
import com.hy.sdk.track.EventTrackParamName;
import com.hy.sdk.track.EventTrackType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import stub.billing.StoreBilling;

/**
 * HY 渠道SDK入口。结果经 init 传入的 HYCallback 回调给游戏，结果码：
 * CODE_LOGIN_SUCCESS(1) 登录成功，data 为 HYLoginResult.ddto(uid、token 等)；
 * CODE_LOGIN_FAIL(2) 登录失败，data 为失败信息 String；
 * CODE_LOGIN_CANCEL(3) 登录弹窗被取消，data 为 null；
 * CODE_PAY(4) 商店支付结束，data 为购买凭证(purchase token)，未支付为 null；
 * -3 网页(用户中心)回调，data 为网页传来的字符串(见 WebViewCallback)。
 */
public class HYSdk {
    public static final int CODE_LOGIN_SUCCESS = 1;
    public static final int CODE_LOGIN_FAIL = 2;
    public static final int CODE_LOGIN_CANCEL = 3;
    public static final int CODE_PAY = 4;

    /**
     * Both keys are stored in the "hy_sdk" preferences. The token drives silent login in login(),
     * and init restores the uid so that reports carry it before any new login.
     */
    private static final String KEY_TOKEN = "hy_token";
    private static final String KEY_UID = "hy_uid";
    private static final HYSdk INSTANCE = new HYSdk();

    /** 用保存的 token 静默登录进行中 */
    public boolean isSlientLogin;

    public static HYSdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appId, String serverUrl, String afDevKey, HYCallback callback) {
        HYClient.INSTANCE.appId = appId;
        HYClient.INSTANCE.serverUrl = serverUrl;
        // Event reporting is switched off when serverUrl is null or empty.
        HYClient.INSTANCE.reportEvents = !TextUtils.isEmpty(serverUrl);
        // Debug logging follows the app's debuggable flag, so it is on for debug builds only.
        HYClient.INSTANCE.debug = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        HYCallbackHolder.getInstance().callback = callback;
        // Restoring the uid at init lets reports sent before login still carry the last account.
        HYClient.INSTANCE.uid = prefs().getString(KEY_UID, null);
        EventTrackManager.initAppsFly(activity.getApplication(), afDevKey);
    }

    /**
     * 有保存的 HY token 时静默登录(失败由 LoginListener 弹出登录框)，否则弹出登录框
     */
    public void login(Activity activity) {
        // A missing token defaults to "", which sends the call into the dialog path.
        String token = prefs().getString(KEY_TOKEN, "");
        if (token.isEmpty()) {
            showLogin();
            return;
        }
        isSlientLogin = true;
        final SilentLoginListener listener = new LoginListener(this);
        JSONObject body = new JSONObject();
        put(body, "app_id", HYClient.INSTANCE.appId);
        put(body, "token", token);
        HYClient.INSTANCE.post("login/token", body, new HYClient.Callback() {
            @Override
            public void onResult(String reply) {
                // When the request failed, reply is null and Gson returns null for it, so the
                // failure is reported as "network error". A server reply with a non-zero code
                // reports its own message instead.
                HYLoginResult result = new Gson().fromJson(reply, HYLoginResult.class);
                if (result != null && result.getCode() == 0) {
                    // loginSuccess runs before listener.onSuccess, so the game has already
                    // received CODE_LOGIN_SUCCESS when the listener runs.
                    loginSuccess(result);
                    listener.onSuccess();
                } else {
                    listener.onFailure(result == null ? "network error" : result.getMsg());
                }
            }
        });
    }

    /**
     * The dialog needs a live Activity from HYSdkApplication.currentActivity.
     */
    public static void showLogin() {
        final Dialog dialog = new Dialog(HYSdkApplication.currentActivity.get());
        dialog.setContentView(R.layout.fragment_main_login);
        // Back or a touch outside cancels the dialog and sends CODE_LOGIN_CANCEL. The guest button
        // below uses dismiss(), which does not fire the cancel listener, so choosing guest login
        // never also sends a cancel.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                toGame(CODE_LOGIN_CANCEL, null);
            }
        });
        dialog.findViewById(R.id.btn_guest_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                INSTANCE.guestLogin();
            }
        });
        dialog.show();
    }

    private void guestLogin() {
        Context context = HYSdkApplication.getContext();
        JSONObject body = new JSONObject();
        put(body, "app_id", HYClient.INSTANCE.appId);
        // The device's ANDROID_ID serves as the guest identity, so the same device should get the
        // same guest account.
        put(body, "device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        HYClient.INSTANCE.post("login/guest", body, new HYClient.Callback() {
            @Override
            public void onResult(String reply) {
                HYLoginResult result = new Gson().fromJson(reply, HYLoginResult.class);
                if (result != null && result.getCode() == 0) {
                    // A guest login has no silent-login listener, so the game hears only the
                    // result code: success through loginSuccess, failure as CODE_LOGIN_FAIL.
                    loginSuccess(result);
                } else {
                    toGame(CODE_LOGIN_FAIL, result == null ? "network error" : result.getMsg());
                }
            }
        });
    }

    private void loginSuccess(HYLoginResult result) {
        // apply() writes in the background, and HYClient.uid is updated right after, so later
        // reports carry the new uid without waiting for the write.
        prefs().edit().putString(KEY_TOKEN, result.getD().getToken()).putString(KEY_UID, result.getD().getUid()).apply();
        HYClient.INSTANCE.uid = result.getD().getUid();
        toGame(CODE_LOGIN_SUCCESS, result.getD());
    }

    /**
     * The game is sent no code for the logout step. It hears only the result of the login dialog
     * that follows.
     */
    public void switchAccount() {
        logout();
        showLogin();
    }

    public void logout() {
        // Without a saved token, the next login() skips the silent path and shows the dialog.
        prefs().edit().remove(KEY_TOKEN).remove(KEY_UID).apply();
        HYClient.INSTANCE.uid = null;
    }

    public static void showWebview(String url) {
        Dialog dialog = new Dialog(HYSdkApplication.currentActivity.get());
        dialog.setContentView(R.layout.hy_page);
        WebView webView = dialog.findViewById(R.id.hy_page_wv);
        // JavaScript is turned on so that page scripts can call the hySdk bridge added on the next
        // line.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "hySdk");
        webView.loadUrl(url);
        dialog.show();
        // The window is sized to fill the screen after show().
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 网页脚本调用的 hySdk 对象；脚本在 JavaBridge 线程调用，转到主线程交给 WebViewCallback
     */
    public static final class JsBridge {
        @JavascriptInterface
        public void callback(final int code, final String data) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new WebViewCallback().callback(code, data);
                }
            });
        }
    }

    /**
     * 角色上报：subType "0" 创建角色、"1" 进入游戏、"2" 角色升级，其它不打点
     */
    public void submitRoleInfo(HYRoleInfo roleInfo) {
        String eventType;
        // The subtype is compared as a string, so 0 given as a number rather than "0" would not
        // match and the method would return without tracking.
        if (HYRoleInfo.Type_CreateRole.equals(roleInfo.getSubType())) {
            eventType = EventTrackType.HY_EVENT_CREATE_ROLE;
        } else if (HYRoleInfo.Type_EnterGame.equals(roleInfo.getSubType())) {
            eventType = EventTrackType.HY_EVENT_ENTER_GAME;
        } else if (HYRoleInfo.Type_RoleUpgrade.equals(roleInfo.getSubType())) {
            eventType = EventTrackType.HY_EVENT_ROLE_LEVEL_UP;
        } else {
            return;
        }
        // Role level and VIP level are the only values sent with the event.
        Map<String, Object> values = new HashMap<>();
        values.put(EventTrackParamName.HY_PARAM_ROLE_LEVEL, roleInfo.getRoleLevel());
        values.put(EventTrackParamName.HY_PARAM_VIP_LEVEL, roleInfo.getVipLevel());
        EventTrackManager.gameTrackEvent(eventType, values);
    }

    /**
     * 商店购买 googleProductId；支付成功回调 CODE_PAY 与购买凭证，否则 CODE_PAY 与 null
     */
    public void pay(Activity activity, HYPayInfo payInfo) {
        StoreBilling.launchPurchase(activity, payInfo.getGoogleProductId(), new StoreBilling.PurchaseListener() {
            @Override
            public void onPurchaseResult(int responseCode, String purchaseToken) {
                // Every outcome other than StoreBilling.OK, cancellation included, reaches the
                // game as CODE_PAY with null data.
                toGame(CODE_PAY, responseCode == StoreBilling.OK ? purchaseToken : null);
            }
        });
    }

    /**
     * Assumes init has stored a callback on HYCallbackHolder.
     */
    private static void toGame(int code, Object data) {
        HYCallbackHolder.getInstance().callback.callback(code, data);
    }

    private static SharedPreferences prefs() {
        return HYSdkApplication.getContext().getSharedPreferences("hy_sdk", Context.MODE_PRIVATE);
    }

    /**
     * A JSONException is printed and swallowed, so the key is left out of the body and the request
     * is still sent.
     */
    private static void put(JSONObject body, String key, String value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
