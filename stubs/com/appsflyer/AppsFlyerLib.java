// Stand-in for the AppsFlyer attribution SDK (an ad attribution service): keeps what it is given and logs it.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public String devKey;
    /** The listener given to init; a test feeds conversion data to it as the service would. */
    public AppsFlyerConversionListener listener;
    public String customerUserId;
    public boolean debugLog;
    public boolean started;
    /** Each logged event as {eventName, eventValues}, oldest first. */
    public final List<Object[]> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener conversionListener, Context context) {
        devKey = key;
        listener = conversionListener;
        Log.d("AppsFlyer", "init " + key);
        return this;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void setDebugLog(boolean debug) {
        debugLog = debug;
    }

    public void start(Context context) {
        started = true;
        Log.d("AppsFlyer", "start");
    }

    /**
     * Only records and logs the event, and nothing is sent; the real logEvent reports the event to
     * the AppsFlyer servers.
     */
    public synchronized void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.add(new Object[]{eventName, eventValues});
        Log.d("AppsFlyer", "logEvent " + eventName + " " + eventValues);
    }
}
