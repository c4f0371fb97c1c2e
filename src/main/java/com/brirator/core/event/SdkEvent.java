/*
 * Name plus params for an SDK event. AdsEventManager reports it with no token, so tokens are
 * resolved from the name; params may be null.
 */
package com.brirator.core.event;

import java.util.Map;

/**
 * SDK自身的事件(如 create_sdk)，由 AdsEventManager 上报
 */
public class SdkEvent {
    private final String name;
    private final Map<String, String> params;

    public SdkEvent(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
