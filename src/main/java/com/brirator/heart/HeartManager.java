/*
 * Sends a periodic heartbeat request to the LY server while an account is logged in and an
 * activity is resumed. A successful login sets the uid and token and starts beating. The init
 * result supplies the interval in seconds. Resume and pause lifecycle events gate the timer. Each
 * tick posts a HeartEvent, whose handler sends the heart request; the reply comes back as a
 * HeartResultEvent, and an offline answer stops the timer. The subscribers and the timer all run
 * on the main looper.
 */
package com.brirator.heart;

import android.os.Handler;
import android.os.Looper;

import com.brirator.core.constant.EventType;
import com.brirator.core.entity.role.RoleInfo;
import com.brirator.core.event.LifecycleEvent;
import com.brirator.core.event.SdkEventManager;
import com.brirator.core.event.UpdateRoleInfoEvent;
import com.brirator.http.LyHttp;
import com.brirator.task.heart.bean.HeartEvent;
import com.brirator.task.heart.bean.HeartResultEvent;
import com.brirator.task.init.bean.ReqInitResultEvent;
import com.brirator.task.login.bean.AccountStatusCode;
import com.brirator.task.login.bean.SdkAccountResultEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 心跳：登录成功后每 heart_interval 秒发一次 LY /heart；无 Activity 在前台时暂停；
 * 服务端回 online=false 时停止
 */
public class HeartManager {
    private static final HeartManager INSTANCE = new HeartManager();

    /**
     * Bound to the main looper, so the beat runnable runs on the same thread as the MAIN-mode
     * subscribers that change beating and resumed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds between beats; it stays 30 until a successful init result replaces it.
     */
    private int interval = 30;
    private String gameInfo = "";
    private String uid;
    private String token;
    private RoleInfo role;
    /**
     * A successful login sets this, and a logout or an offline reply clears it; the timer runs
     * only while both this and resumed are true.
     */
    private boolean beating;
    private boolean resumed;

    /**
     * Re-posts itself after every tick, so one post starts a chain that runs until removeCallbacks
     * stops it; for example, an interval of 30 gives a post every 30000 ms.
     */
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            SdkEventManager.postEvent(new HeartEvent());
            handler.postDelayed(this, interval * 1000L);
        }
    };

    public static HeartManager getInstance() {
        return INSTANCE;
    }

    public void setGameInfo(String json) {
        gameInfo = json;
    }

    /**
     * Removes any pending beat first so repeated calls never stack two chains, then restarts only
     * if both flags hold; the first beat therefore comes a full interval after login or resume,
     * not at once.
     */
    private void schedule() {
        handler.removeCallbacks(beat);
        if (beating && resumed) {
            handler.postDelayed(beat, interval * 1000L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityLife(LifecycleEvent event) {
        // Other lifecycle kinds are ignored and leave resumed unchanged.
        if (event.getKind() == LifecycleEvent.Kind.RESUME || event.getKind() == LifecycleEvent.Kind.PAUSE) {
            resumed = event.getKind() == LifecycleEvent.Kind.RESUME;
            schedule();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initResult(ReqInitResultEvent event) {
        if (event.isSuccess()) {
            // Only later postings use the new value; a beat already pending keeps its old delay
            // until it fires.
            interval = event.getHeartInterval();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginServer(UpdateRoleInfoEvent event) {
        // Every role update replaces the stored role, so later beats report that role's role_id
        // and server_id.
        role = event.getRoleInfo();
        if (event.getKind() == EventType.LOGOUT) {
            // 带着该角色发最后一次心跳，然后忘掉该角色并停止
            heartEvent(new HeartEvent());
            role = null;
            beating = false;
            schedule();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sdkAccountResult(SdkAccountResultEvent event) {
        // Only SUCCESS starts beating; FAIL or CANCEL leave the previous session's state
        // untouched. The role is cleared because the new account has no role yet.
        if (event.getRes() == AccountStatusCode.SUCCESS) {
            uid = event.getPlatformUId();
            token = event.getAuthToken();
            role = null;
            beating = true;
            schedule();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void heartEvent(HeartEvent event) {
        // Sends uid, token, the current role's ids, or empty strings when no role is set, and the
        // game info string.
        LyHttp.post("heart", LyHttp.json("uid", uid, "token", token,
                "role_id", role == null ? "" : role.getRoleId(), "server_id", role == null ? "" : role.getServerId(),
                "game_info", gameInfo), new LyHttp.Callback() {
            @Override
            public void onResult(boolean success, JSONObject data, String msg) {
                // Online counts only when the request succeeded, so a failed request reports
                // online as false.
                SdkEventManager.postEvent(new HeartResultEvent(success, success && data.optBoolean("online")));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void heartReslut(HeartResultEvent event) {
        // A failed request is not treated as offline, so network errors keep the timer running;
        // only a successful reply with online false stops it.
        if (event.isSuccess() && !event.isOnline()) {
            beating = false;
            schedule();
        }
    }
}
