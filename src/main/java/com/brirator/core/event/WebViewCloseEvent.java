/*
 * Carries one web view id string, fixed at construction.
 */
package com.brirator.core.event;

public class WebViewCloseEvent {
    private final String webId;

    public WebViewCloseEvent(String webId) {
        this.webId = webId;
    }

    public String getWebId() {
        return webId;
    }
}
