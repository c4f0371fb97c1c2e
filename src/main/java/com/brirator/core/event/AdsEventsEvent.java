/*
 * Ad event with a name, an optional token and extra params, filled through Builder.
 * AdsEventManager.onAppEventsEvent uses a non-empty token directly and otherwise resolves tokens
 * from the name.
 */
package com.brirator.core.event;

import java.util.Map;

/**
 * 渠道汇总打点事件
 */
public class AdsEventsEvent {
    private String eventName;
    private String eventToken;
    private Map<String, String> extendParams;

    public String getEventName() {
        return eventName;
    }

    public String getEventToken() {
        return eventToken;
    }

    public Map<String, String> getExtendParams() {
        return extendParams;
    }

    public static class Builder {
        private final AdsEventsEvent event = new AdsEventsEvent();

        public Builder eventName(String eventName) {
            event.eventName = eventName;
            return this;
        }

        public Builder eventToken(String eventToken) {
            event.eventToken = eventToken;
            return this;
        }

        /**
         * The map reference is kept; each entry becomes an Adjust callback parameter.
         */
        public Builder extendParams(Map<String, String> extendParams) {
            event.extendParams = extendParams;
            return this;
        }

        public AdsEventsEvent build() {
            return event;
        }
    }
}
