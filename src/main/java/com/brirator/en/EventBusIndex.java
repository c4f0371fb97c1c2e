/*
 * Gives greenrobot EventBus a fixed table of subscriber methods, so registering one of the three
 * listed classes needs no reflective method scan. The static block fills a HashMap keyed by
 * subscriber class once, when the class loads. After that, getSubscriberInfo only reads from it.
 * Each entry pairs a handler name with the event type it takes. Entries without a ThreadMode use
 * EventBus's default POSTING mode and run on whichever thread posted the event.
 */
package com.brirator.en;

import com.brirator.core.event.AdsEventsEvent;
import com.brirator.core.event.AppReviewEvent;
import com.brirator.core.event.ExitGameEvent;
import com.brirator.core.event.LifecycleEvent;
import com.brirator.core.event.SplashEvent;
import com.brirator.core.event.UIViewEvent;
import com.brirator.core.event.UpdateRoleInfoEvent;
import com.brirator.task.init.bean.ReqInitEvent;
import com.brirator.task.init.bean.ReqInitResultEvent;
import com.brirator.task.login.bean.SdkAccountEvent;
import com.brirator.task.zhifu.bean.SdkPayEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag asks EventBus to also look up subscriber info for the class's
        // superclasses. Each name string must match a method of exactly that name taking the
        // listed event type, or EventBus cannot resolve it when ENInitManager registers.
        putIndex(new SimpleSubscriberInfo(ENInitManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("appLifecycle", LifecycleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("appPingfen", AppReviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("splashEvent", SplashEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("requestInit", ReqInitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("initResult", ReqInitResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("roleInfo", UpdateRoleInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("trackEventEvent", AdsEventsEvent.class),
            new SubscriberMethodInfo("gameExit", ExitGameEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ENLoginManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("loginRequest", SdkAccountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("uiViewAction", UIViewEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(ENZhifuManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("createOrder", SdkPayEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * A second put for the same subscriber class replaces the earlier entry rather than merging
     * the method lists.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not put in the static block; EventBus then finds that class's
        // subscriber methods without this index.
        return SUBSCRIBER_INDEX.get(subscriberClass);
    }
}
