/*
 * Wraps one lazily built EventBus that uses two generated subscriber indexes. postEvent and
 * register both go through bus(). The instance is itself a subscriber with the highest priority
 * for LifecycleEvent, so among main-thread subscribers it updates the current activity before the
 * others see the same event.
 */
package com.brirator.core.event;

import com.brirator.core.util.ContextUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SDK事件总线：一个 EventBus，带 core 与 en 两个订阅索引
 */
public class SdkEventManager {
    private static final SdkEventManager INSTANCE = new SdkEventManager();
    private static EventBus eventBus;

    public static SdkEventManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls build only one bus.
     */
    private static synchronized EventBus bus() {
        if (eventBus == null) {
            eventBus = EventBus.builder()
                    .addIndex(new com.brirator.core.EventBusIndex())
                    .addIndex(new com.brirator.en.EventBusIndex())
                    .build();
        }
        return eventBus;
    }

    public static void postEvent(Object event) {
        bus().post(event);
    }

    /**
     * 同一对象只注册一次
     */
    public static synchronized void register(Object subscriber) {
        // EventBus throws if the same subscriber registers twice, so already-registered objects
        // are skipped.
        if (!bus().isRegistered(subscriber)) {
            bus().register(subscriber);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = Integer.MAX_VALUE)
    public void onLifecycleEvent(LifecycleEvent event) {
        switch (event.getKind()) {
            // CREATE and RESUME both set the current activity, so returning to an activity makes
            // it current again; no other kind clears it.
            case CREATE:
            case RESUME:
                ContextUtil.setCurrentActivity(event.getActivity());
                break;
            default:
                break;
        }
    }
}
