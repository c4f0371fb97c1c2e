package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adjust SDK (an ad attribution service). trackEvent prints the event and keeps it
 * for a caller to read instead of sending it.
 */
public class Adjust {
    /** Events given to trackEvent, oldest first. */
    public static final List<AdjustEvent> tracked = new ArrayList<>();

    public static void trackEvent(AdjustEvent event) {
        synchronized (tracked) {
            tracked.add(event);
        }
        System.out.println("Adjust.trackEvent " + event.getEventToken() + " " + event.getCallbackParameters());
    }
}
