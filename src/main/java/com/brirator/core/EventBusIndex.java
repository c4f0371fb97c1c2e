/*
 * Static EventBus subscriber index: a table that names, for each subscriber class, which methods
 * receive which event types and on which thread. When it is added to an EventBus builder, the bus
 * looks classes up here through getSubscriberInfo instead of scanning them for annotated methods.
 * The map is filled once in the static block and only read afterwards. Several events fan out to
 * more than one class: ReqInitResultEvent reaches LySDKManager, HeartManager and TaskManager, and
 * LifecycleEvent reaches HeartManager, SdkEventManager and PermissionManager.
 */
package com.brirator.core;

import com.brirator.ads.AdsEventManager;
import com.brirator.core.event.AdsEventsEvent;
import com.brirator.core.event.ExitGameResultEvent;
import com.brirator.core.event.LifecycleEvent;
import com.brirator.core.event.SdkEvent;
import com.brirator.core.event.SdkEventManager;
import com.brirator.core.event.SplashResultEvent;
import com.brirator.core.event.UpdateRoleInfoEvent;
import com.brirator.core.event.WebViewCloseEvent;
import com.brirator.core.permission.PermissionManager;
import com.brirator.entrance.LySDKManager;
import com.brirator.heart.HeartManager;
import com.brirator.share.bean.ShareResultEvent;
import com.brirator.task.TaskManager;
import com.brirator.task.heart.bean.HeartEvent;
import com.brirator.task.heart.bean.HeartResultEvent;
import com.brirator.task.init.bean.ReqInitEvent;
import com.brirator.task.init.bean.ReqInitResultEvent;
import com.brirator.task.login.bean.SdkAccountResultEvent;
import com.brirator.task.login.bean.ThirdLoginEvent;
import com.brirator.task.skulist.bean.SkuListEvent;
import com.brirator.task.skulist.bean.SkuListResultEvent;
import com.brirator.task.zhifu.bean.SdkPayResultEvent;
import com.brirator.task.zhifu.createorder.bean.CreateOrderEvent;
import com.brirator.task.zhifu.orderverfy.bean.OrderVerifyEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class and filled during class initialization, so nothing is
     * written after the first access.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<>();

    static {
        // The true flag tells EventBus to also check superclasses of the subscriber. Each method
        // name must match a declared method that takes exactly the listed event type, or
        // registration fails, so renaming a handler requires updating its entry here.
        putIndex(new SimpleSubscriberInfo(LySDKManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("splashFinish", SplashResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("initResult", ReqInitResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("sdkAccountResult", SdkAccountResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("sdkShareResult", ShareResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("sdkPaymentResult", SdkPayResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onWebViewClose", WebViewCloseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("exitGameResult", ExitGameResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(HeartManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onActivityLife", LifecycleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("initResult", ReqInitResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("loginServer", UpdateRoleInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("sdkAccountResult", SdkAccountResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("heartEvent", HeartEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("heartReslut", HeartResultEvent.class, ThreadMode.MAIN),
        }));

        // Priority Integer.MAX_VALUE puts this handler ahead of lower-priority LifecycleEvent
        // subscribers delivered in the same thread mode, and false marks it as not sticky.
        putIndex(new SimpleSubscriberInfo(SdkEventManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLifecycleEvent", LifecycleEvent.class, ThreadMode.MAIN, Integer.MAX_VALUE, false),
        }));

        // Entries built with only a name and an event type use the library defaults: POSTING
        // thread mode, so the method runs on whichever thread posted the event, priority 0, and
        // not sticky.
        putIndex(new SimpleSubscriberInfo(PermissionManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("lifecycelResult", LifecycleEvent.class),
        }));

        // TaskManager handles both the request events and their result events for init and sku
        // lists.
        putIndex(new SimpleSubscriberInfo(TaskManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("requestInit", ReqInitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("initResult", ReqInitResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("requestSkuList", SkuListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("skuListResult", SkuListResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("thirdLoginRequest", ThirdLoginEvent.class),
            new SubscriberMethodInfo("onCreateOrderRequest", CreateOrderEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onVerifyEvent", OrderVerifyEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AdsEventManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSdkEvent", SdkEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateRoleInfoEvent", UpdateRoleInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAppEventsEvent", AdsEventsEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * A later call for the same subscriber class replaces the earlier entry.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not listed, and EventBus then finds that class's subscriber
        // methods by itself.
        return SUBSCRIBER_INDEX.get(subscriberClass);
    }
}
