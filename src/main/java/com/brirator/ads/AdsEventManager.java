/*
 * Turns event-bus events into Adjust events. Each of the three main-thread subscribers reduces its
 * event to a name, an optional token and optional params, and passes them to trackEvent.
 * trackEvent sends one AdjustEvent per resolved token, and every one of them carries the same
 * params as callback parameters. The single instance is registered on the SDK bus by
 * SdkApplicationEntity.onCreate.
 */
package com.brirator.ads;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.brirator.core.constant.AdjustEventBuild;
import com.brirator.core.constant.EventType;
import com.brirator.core.event.AdsEventsEvent;
import com.brirator.core.event.SdkEvent;
import com.brirator.core.event.UpdateRoleInfoEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adjust 打点：给定 token 直接上报，否则由 AdjustEventBuild 按事件名与参数得出 token
 */
public class AdsEventManager {
    private static final AdsEventManager INSTANCE = new AdsEventManager();

    public static AdsEventManager getInstance() {
        return INSTANCE;
    }

    /**
     * A non-empty token is used alone. Otherwise AdjustEventBuild returns the token list for the
     * name and params, and an empty list means nothing is sent. Null params become an empty map
     * for that lookup, but then no callback parameters are added.
     */
    public void trackEvent(String name, String token, Map<String, String> params) {
        List<String> tokens = !TextUtils.isEmpty(token) ? Collections.singletonList(token)
                : AdjustEventBuild.getAdjustTokens(name, params == null ? new HashMap<String, String>() : params);
        for (String t : tokens) {
            AdjustEvent adjustEvent = new AdjustEvent(t);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    adjustEvent.addCallbackParameter(entry.getKey(), entry.getValue());
                }
            }
            Adjust.trackEvent(adjustEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSdkEvent(SdkEvent event) {
        trackEvent(event.getName(), null, event.getParams());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRoleInfoEvent(UpdateRoleInfoEvent event) {
        // CREATE_ROLE sends no params. ROLE_UPDATE sends the level as text, so level 12 gives
        // {"level":"12"}. Every other kind is ignored.
        if (event.getKind() == EventType.CREATE_ROLE) {
            trackEvent(AdjustEventBuild.ENAME_CREATE_ROLE, null, null);
        } else if (event.getKind() == EventType.ROLE_UPDATE) {
            Map<String, String> params = new HashMap<>();
            params.put("level", String.valueOf(event.getRoleInfo().getRoleLevel()));
            trackEvent(AdjustEventBuild.ENAME_ROLE_LV, null, params);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEventsEvent(AdsEventsEvent event) {
        // A null or empty token from the event falls back to a lookup by event name.
        trackEvent(event.getEventName(), event.getEventToken(), event.getExtendParams());
    }
}
