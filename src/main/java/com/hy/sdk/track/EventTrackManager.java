/*
 * Sends each tracking event to several sinks in a fixed order: the SDK log, the SDK's own event
 * reporter when reporting is on, AppsFlyer with the raw values, Firebase with renamed parameters
 * in a Bundle, and last the daily log file through EventTrackLogUtils. innerTrackEvent and
 * gameTrackEvent differ only in where the Context comes from and in the source label written to
 * the file. initAppsFly sets up AppsFlyer and forwards its conversion data to HYDataReporter as
 * JSON.
 */
package com.hy.sdk.track;

import android.app.Application;
import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.hy.sdk.HYClient;
import com.hy.sdk.HYDataReporter;
import com.hy.sdk.HYEventReporter;
import com.hy.sdk.HYSdkApplication;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * 数据traking 管理类
 */
public class EventTrackManager {

    public static final String TAG = "EventTrackManager";

    /**
     * sdk自身打点
     */
    public static void innerTrackEvent(Context context, String eventType, Map<String, Object> eventValues) {
        trackEvent(context, eventType, eventValues, true);
    }

    public static void gameTrackEvent(String eventType, Map<String, Object> eventValues) {
        // Uses the application Context from HYSdkApplication, so game code needs no Context of its
        // own.
        trackEvent(HYSdkApplication.getContext(), eventType, eventValues, false);
    }

    public static void trackEvent(Context context, String eventType, Map<String, Object> eventValues, boolean isInner) {

        HYClient.INSTANCE.log("track eventType:" + eventType);
        if (eventValues != null && !eventValues.isEmpty()) {
            for (String key : eventValues.keySet()) {
                HYClient.INSTANCE.log("track key:" + key);
                HYClient.INSTANCE.log("track value:" + eventValues.get(key));
            }
        }
        // A failure in the SDK's own reporter is caught, so AppsFlyer, Firebase and the file log
        // still run.
        try {
            if (HYClient.INSTANCE.reportEvents) {
                HYEventReporter.report(context, eventType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //先打appsFly 打点
        AppsFlyerLib.getInstance().logEvent(context, eventType, eventValues);
        Bundle bundle = null;
        if (eventValues != null && !eventValues.isEmpty()) {
            bundle = new Bundle();
            for (String key : eventValues.keySet()) {
                if (!eventValues.containsKey(key)) {
                    continue;
                }
                if (key.equals(EventTrackParamName.HY_PARAM_PRICE)) {
                    // Price goes through String.valueOf, so a number and a numeric String both
                    // work. For example, Integer 6 becomes "6" and then 6.0, stored as a double
                    // under Firebase's value name.
                    double price = Double.parseDouble(String.valueOf(eventValues.get(key)));
                    HYClient.INSTANCE.log("price:" + price);
                    // Keys are renamed through mFirebaseEventParamsNameMap; a name it lacks keeps
                    // its own name.
                    bundle.putDouble(EventTrackParamName.mFirebaseEventParamsNameMap.getOrDefault(key, key), price);
                } else {
                    try {
                        // A non-String value makes the cast throw, and the catch stores its string
                        // form instead. For example, Integer 5 is stored as "5".
                        bundle.putString(EventTrackParamName.mFirebaseEventParamsNameMap.getOrDefault(key, key), (String) eventValues.get(key));
                    } catch (Exception e) {
                        bundle.putString(EventTrackParamName.mFirebaseEventParamsNameMap.getOrDefault(key, key), "" + eventValues.get(key));
                    }
                }
            }
        }
        //再打firebase
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Only types listed in mFirebaseEventTypeMap are renamed, and any other type goes to
        // Firebase under its own name. The bundle is null when there were no values.
        firebaseAnalytics.logEvent(Objects.requireNonNull(EventTrackType.mFirebaseEventTypeMap.getOrDefault(eventType, eventType)), bundle);


        if (bundle != null) {
            HYClient.INSTANCE.log(bundle.toString());
        }
        try {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
            // Each file entry holds "SDK" or "GAME" with a timestamp, the event line, one
            // eventKey/eventValue pair per value, and then a blank line that separates it from the
            // next entry.
            String log = isInner ? "SDK " + dateFormat.format(date) : "GAME " + dateFormat.format(date);
            log += "\n" + "trackEvent: " + eventType;
            if (eventValues != null && !eventValues.isEmpty()) {
                for (String key : eventValues.keySet()) {
                    log += "\n" + "eventKey: " + key + "\n" + "eventValue: " + eventValues.get(key);
                }
            }
            log += "\n\n";
            EventTrackLogUtils.getInstance().writeLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initAppsFly(Application application, String devKey) {
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Empty conversion data is neither logged nor reported. Otherwise the whole map is
                // sent to HYDataReporter as JSON under "afData".
                if(conversionData.isEmpty()){
                    return;
                }
                for (String attrName : conversionData.keySet())
                    Log.d(TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
                String data = new Gson().toJson(conversionData);
                HYDataReporter.report("afData", data);
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d(TAG, "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet())
                    Log.d(TAG, "attribute: " + attrName + " = " + attributionData.get(attrName));
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(TAG, "error onAttributionFailure : " + errorMessage);
            }
        };
        AppsFlyerLib.getInstance().init(devKey, conversionDataListener, application);
        // The customer id and debug logging are set between init and start, using the uid and
        // debug flag HYClient holds at this moment.
        AppsFlyerLib.getInstance().setCustomerUserId(HYClient.INSTANCE.getUid());
        AppsFlyerLib.getInstance().setDebugLog(HYClient.INSTANCE.isDebug());
        AppsFlyerLib.getInstance().start(application);
    }
}
