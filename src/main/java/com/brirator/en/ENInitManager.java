/*
 * Handles the EN channel's startup and lifecycle events from the event bus. It shows a black
 * splash for a set delay, initialises HY with values from the channel config, reports role changes
 * and tracking events to HY, opens the store page for a review and asks the player to confirm
 * exit. The HY callback installed at init is the single way later HY results come back, so login
 * and payment replies both pass through it to ENLoginManager and ENZhifuManager. The only state is
 * the exit dialog reference, and every path that ends the dialog clears it.
 */
package com.brirator.en;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brirator.core.entity.role.RoleInfo;
import com.brirator.core.event.AdsEventsEvent;
import com.brirator.core.event.AppReviewEvent;
import com.brirator.core.event.ExitGameEvent;
import com.brirator.core.event.ExitGameResultEvent;
import com.brirator.core.event.LifecycleEvent;
import com.brirator.core.event.SdkEventManager;
import com.brirator.core.event.SplashEvent;
import com.brirator.core.event.SplashResultEvent;
import com.brirator.core.event.UpdateRoleInfoEvent;
import com.brirator.core.util.ContextUtil;
import com.brirator.entrance.LySDKManager;
import com.brirator.task.init.bean.ReqInitEvent;
import com.brirator.task.init.bean.ReqInitResultEvent;
import com.brirator.widget.alert.UIAlertDialog;
import com.hy.sdk.HYCallback;
import com.hy.sdk.HYSdk;
import com.hy.sdk.HYSdkApplication;
import com.hy.sdk.R;
import com.hy.sdk.bean.HYRoleInfo;
import com.hy.sdk.track.EventTrackManager;
import com.hy.sdk.track.EventTrackType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;


/**
 * EN渠道：闪屏、HY初始化、评分、角色与打点上报、退出游戏
 */
public class ENInitManager {
    private static final ENInitManager INSTANCE = new ENInitManager();

    /**
     * The exit confirmation that is showing now, or null. Every way of closing it sets this back
     * to null, so a later DESTROY never dismisses a dialog that is already gone.
     */
    private UIAlertDialog exitDialog;

    public static ENInitManager getInstance() {
        return INSTANCE;
    }

    /**
     * 退出确认框所在的 Activity 销毁时关掉它
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appLifecycle(LifecycleEvent event) {
        // Only DESTROY is acted on; other lifecycle kinds leave the dialog open. Dismissing here
        // keeps the dialog window from outliving its activity.
        if (event.getKind() == LifecycleEvent.Kind.DESTROY && exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    /**
     * 打开商店详情页评分，没有商店应用时用浏览器打开
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appPingfen(AppReviewEvent event) {
        Activity activity = ContextUtil.getCurrentActivity();
        String packageName = activity.getPackageName();
        try {
            // The market: scheme needs an installed store app. When none can handle it,
            // startActivity throws ActivityNotFoundException and the web page for the same package
            // opens instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashEvent(SplashEvent event) {
        // A full-screen black view is laid over the game's container and removed after
        // event.getSecondTime(). That value goes straight to postDelayed, which treats it as
        // milliseconds.
        final ViewGroup viewGroup = event.getViewGroup();
        final View splash = new View(event.getActivity());
        splash.setBackgroundColor(Color.BLACK);
        viewGroup.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                viewGroup.removeView(splash);
                // The result is posted only after the view is removed; LySDKManager.splashFinish
                // reacts to it by calling closeSplash on the channel.
                SdkEventManager.postEvent(new SplashResultEvent());
            }
        }, event.getSecondTime());
    }

    /**
     * HY 初始化；HY 回调按结果码分给登录与支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestInit(ReqInitEvent event) {
        LySDKManager sdk = LySDKManager.getInstance();
        // Config keys that are missing fall back to empty strings, and these are passed to HY as
        // they are.
        HYSdk.getInstance().init(ContextUtil.getCurrentActivity(),
                sdk.getChannelConfig("hy_app_id", ""),
                sdk.getChannelConfig("hy_server_url", ""),
                sdk.getChannelConfig("af_dev_key", ""),
                new HYCallback() {
                    @Override
                    public void callback(int code, Object data) {
                        // HY reports every result through this one callback. For CODE_PAY the data
                        // is the purchase token (or null) as a String; every other code goes to
                        // the login manager, which ignores codes it does not know.
                        if (code == HYSdk.CODE_PAY) {
                            ENZhifuManager.getInstance().hyPayResult((String) data);
                        } else {
                            ENLoginManager.getInstance().hyResult(code, data);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initResult(ReqInitResultEvent event) {
        // Both this class and LySDKManager subscribe to this event. Here only a successful init is
        // tracked, and a failure sends nothing.
        if (event.isSuccess()) {
            EventTrackManager.innerTrackEvent(HYSdkApplication.getContext(), EventTrackType.HY_EVENT_SDK_INIT, null);
        }
    }

    /**
     * 创角 "0" / 进入游戏 "1" / 升级 "2" 上报给 HY；登出不上报
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roleInfo(UpdateRoleInfoEvent event) {
        // Maps the role event kind to HY's sub-type. Any other kind, such as the LOGOUT posted by
        // LySDKManager.logout or destroyAccount, returns before the role is read, so the null role
        // those calls may carry is never touched.
        String subType;
        switch (event.getKind()) {
            case CREATE_ROLE:
                subType = HYRoleInfo.Type_CreateRole;
                break;
            case LOGIN_SERVER:
                subType = HYRoleInfo.Type_EnterGame;
                break;
            case ROLE_UPDATE:
                subType = HYRoleInfo.Type_RoleUpgrade;
                break;
            default:
                return;
        }
        RoleInfo role = event.getRoleInfo();
        HYRoleInfo hyRoleInfo = new HYRoleInfo();
        hyRoleInfo.setSubType(subType);
        hyRoleInfo.setServerId(role.getServerId());
        hyRoleInfo.setServerName(role.getServerName());
        hyRoleInfo.setRoleId(role.getRoleId());
        hyRoleInfo.setRoleName(role.getRoleName());
        hyRoleInfo.setRoleLevel(role.getRoleLevel());
        hyRoleInfo.setVipLevel(role.getVipLevel());
        HYSdk.getInstance().submitRoleInfo(hyRoleInfo);
    }

    @Subscribe
    public void trackEventEvent(AdsEventsEvent event) {
        // No thread mode is given, so this runs on the thread that posted the event. The extra
        // params are copied into a HashMap<String, Object> for the tracker, and a null map stays
        // null.
        EventTrackManager.gameTrackEvent(event.getEventName(),
                event.getExtendParams() == null ? null : new HashMap<String, Object>(event.getExtendParams()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameExit(ExitGameEvent event) {
        Activity activity = event.getActivity();
        // Confirm posts ExitGameResultEvent(true). Cancel, or cancelling the dialog, posts false.
        // Each path clears exitDialog first, so one choice gives one result at
        // LySDKManager.exitGameResult.
        exitDialog = new UIAlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.hy_confirm_msg))
                .setSubmitClickListener(activity.getString(R.string.btn_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitDialog = null;
                        SdkEventManager.postEvent(new ExitGameResultEvent(true));
                    }
                })
                .setCancelClickListener(activity.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitDialog = null;
                        SdkEventManager.postEvent(new ExitGameResultEvent(false));
                    }
                })
                .build();
        // Cancelling the dialog, for example with the back key, counts as choosing not to exit.
        exitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                exitDialog = null;
                SdkEventManager.postEvent(new ExitGameResultEvent(false));
            }
        });
        exitDialog.show();
    }
}
