/*
 * Links the SDK's account requests to HY and turns HY's login results back into SDK events. Login
 * and switch requests set switchLogin before they call HY, and the flag is copied into whatever
 * result HY reports next, so the result handler depends on that order. An HY success becomes a
 * ThirdLoginEvent with uid and token for the LY account exchange. Failures and cancels become an
 * SdkAccountResultEvent, which LySDKManager passes to the channel's loginResult.
 */
package com.brirator.en;

import com.brirator.core.event.SdkEventManager;
import com.brirator.core.event.UIViewEvent;
import com.brirator.core.util.ContextUtil;
import com.brirator.core.util.RunnableHandler;
import com.brirator.entrance.LySDKManager;
import com.brirator.task.login.bean.AccountStatusCode;
import com.brirator.task.login.bean.SdkAccountEvent;
import com.brirator.task.login.bean.SdkAccountResultEvent;
import com.brirator.task.login.bean.ThirdLoginEvent;
import com.hy.sdk.HYClient;
import com.hy.sdk.HYSdk;
import com.hy.sdk.bean.HYLoginResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * EN渠道登录：账号请求交给 HY，HY 登录结果换 LY 账号，HY 用户中心
 */
public class ENLoginManager {
    private static final ENLoginManager INSTANCE = new ENLoginManager();

    /** 当前这次 HY 登录是否由切换账号发起 */
    private boolean switchLogin;

    public static ENLoginManager getInstance() {
        return INSTANCE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginRequest(SdkAccountEvent event) {
        switch (event.getEventType()) {
            case LOGIN_REQ:
                switchLogin = false;
                HYSdk.getInstance().login(event.currentActivity);
                break;
            case SWITCH_REQ:
                switchLogin = true;
                HYSdk.getInstance().switchAccount();
                break;
            // Logout and account destruction both only log out of HY and leave switchLogin as it
            // was.
            case LOGOUT_REQ:
            case DESTROY_REQ:
                HYSdk.getInstance().logout();
                break;
            default:
                break;
        }
    }

    /**
     * 打开当前 HY 账号的用户中心页(发送线程可能不是主线程)
     */
    @Subscribe
    public void uiViewAction(UIViewEvent event) {
        // No thread mode is given, so this may run off the main thread, which is why the WebView
        // is opened through runOnUiThread. The path is joined straight onto the configured server
        // URL, so any separator must already be in the config value. The event's kind is not
        // checked: any UIViewEvent opens this page.
        final String url = LySDKManager.getInstance().getChannelConfig("hy_server_url", "") + "user?uid=" + HYClient.INSTANCE.getUid();
        RunnableHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HYSdk.showWebview(url);
            }
        });
    }

    /**
     * HY 回调的登录结果码与网页回调(-3: "switchAccount" 切换账号，"logout" 登出)
     */
    public void hyResult(int code, Object data) {
        switch (code) {
            case HYSdk.CODE_LOGIN_SUCCESS:
                HYLoginResult.ddto account = (HYLoginResult.ddto) data;
                SdkEventManager.postEvent(new ThirdLoginEvent("hy", account.getUid(), account.getToken(), switchLogin));
                break;
            case HYSdk.CODE_LOGIN_FAIL:
                SdkEventManager.postEvent(new SdkAccountResultEvent(AccountStatusCode.FAIL, "hy", null, null, false, switchLogin));
                break;
            case HYSdk.CODE_LOGIN_CANCEL:
                SdkEventManager.postEvent(new SdkAccountResultEvent(AccountStatusCode.CANCEL, "hy", null, null, false, switchLogin));
                break;
            // -3 carries commands from the HY web page. "switchAccount" goes back into
            // LySDKManager, which posts a SWITCH_REQ that loginRequest here handles. "logout"
            // passes a null role, which the role handler skips.
            case -3:
                if ("switchAccount".equals(data)) {
                    LySDKManager.getInstance().switchAccount(ContextUtil.getCurrentActivity());
                } else if ("logout".equals(data)) {
                    LySDKManager.getInstance().logout(null);
                }
                break;
            default:
                break;
        }
    }
}
