/*
 * Turns a game event name and its string parameters into one or more derived tracking event names,
 * then maps those names to tokens from AdjustEventToken. createAdjustEventNames builds the names,
 * often by appending a parameter value to the event name. getAdjustTokens and getAdjustMap skip
 * empty names and names without a token, which lets the builder leave empty placeholder strings in
 * its arrays. Daily quest thresholds are remembered through SharedPreferencesUtils per calendar
 * day, so each one is reported at most once a day.
 */
package com.brirator.core.constant;

import android.text.TextUtils;

import com.brirator.core.log.LyLog;
import com.brirator.core.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdjustEventBuild {

    /**
     * EKEY constants are keys looked up in params and ENAME constants are event names, although
     * ENAME_BREAK_TYPE and ENAME_BREAK_TYPESUB are also used as param keys.
     */
    public static final String ENAME_LOGIN_DATA = "login_data";
    public static final String EKEY_LOGIN_STEP = "login_step";

    public static final String ENAME_PURCHASE_DATA = "purchase_data";
    private static final String EKEY_PURCHASE_STATUS = "delivery_status";

    public static final String ENAME_BREAK_PAY = "break_pay";
    private static final String EKEY_BREAK_LEVEL = "break_level";
    private static final String EKEY_BREAK_ITEM = "break_packid";
    private static final String ENAME_BREAK_TYPE = "recharge_type";
    private static final String ENAME_BREAK_TYPESUB = "recharge_sub_type_id";

    public static final String ENAME_CREATE_SDK = "create_sdk";

    public static final String ENAME_CREATE_ROLE = "create_role";

    public static final String ENAME_ROLE_LV = "role_lv";
    private static final String EKEY_LEVEL = "level";

    public static final String ENAME_JOIN_GUILD = "join_guild";

    public static final String ENAME_PASS_LV = "pass_lv";
    private static final String EKEY_TYPE = "type";
    public static final String EKEY_NUMBER = "number";
    private static final String EKEY_STAGE = "pass_stage";

    public static final String ENAME_DAILY_QUEST = "daily_quest";
    private static final String EKEY_DAILY_VALUE = "activeness";

    public static final String ENAME_PVP_PLAY = "pvp_play";

    public static final String ENAME_PULL = "pull";


    /**
     * 构建adjust 事件名称
     */
    public static String[] createAdjustEventNames(String eventName, Map<String, String> params) {
        // A null or empty event name gives null. An unrecognised name, or a recognised one whose
        // required param is missing, also ends at the final return null. params must be non-null
        // for every name that reads it.
        if (TextUtils.isEmpty(eventName)) {
            return null;
        } else {
            if (eventName.equals(ENAME_LOGIN_DATA)) {
                if (params.size() > 0 && params.containsKey(EKEY_LOGIN_STEP)) {
                    // The login step value itself becomes the derived name, with no prefix.
                    return new String[]{params.get(EKEY_LOGIN_STEP)};
                }
            } else if (eventName.equals(ENAME_PURCHASE_DATA)) {
                if (params.size() > 0 && params.containsKey(EKEY_PURCHASE_STATUS)) {
                    // For example, delivery_status "1" gives purchase_data_1.
                    return new String[]{ENAME_PURCHASE_DATA + "_" + params.get(EKEY_PURCHASE_STATUS)};
                }
            } else if (eventName.equals(ENAME_BREAK_PAY)) {
                // Builds up to three names: level, pack id and card type. A missing level or pack
                // id leaves an empty string in its slot, which getAdjustTokens skips.
                if (params.size() > 0) {
                    String event_item1 = "";
                    String event_item2 = "";
                    String event_item3 = "";
                    if (params.containsKey(EKEY_BREAK_LEVEL)) {
                        event_item1 = ENAME_BREAK_PAY + "_" + params.get(EKEY_BREAK_LEVEL);
                    }
                    if (params.containsKey(EKEY_BREAK_ITEM)) {
                        String item = params.get(EKEY_BREAK_ITEM);
                        // Only the part before the first underscore is kept, so break_packid
                        // "1001_3" gives break_pay_1001.
                        if (!TextUtils.isEmpty(item) && item.contains("_")) {
                            item = item.substring(0,item.indexOf("_"));
                        }
                        event_item2 = ENAME_BREAK_PAY + "_" + item;
                    }
                    if (params.containsKey(ENAME_BREAK_TYPE)) {
                        // recharge_type "2" adds MonthCard, and "4" adds WeekCard only when
                        // recharge_sub_type_id is also "4". These card names carry no break_pay
                        // prefix.
                        if (params.get(ENAME_BREAK_TYPE).toString().equals("2")) {
                            event_item3 = "MonthCard";
                        } else if (params.get(ENAME_BREAK_TYPE).toString().equals("4")) {
                            if (params.containsKey(ENAME_BREAK_TYPESUB) && params.get(ENAME_BREAK_TYPESUB).toString().equals("4")) {
                                event_item3 = "WeekCard";
                            }
                        }
                    }

                    // When no card type matched, the third slot is dropped rather than left empty.
                    if (event_item3.equals("")) {
                        return new String[]{event_item1, event_item2};
                    } else {
                        return new String[]{event_item1, event_item2, event_item3};
                    }
                }
            } else if (eventName.equals(ENAME_CREATE_SDK)) {
                return new String[]{ENAME_CREATE_SDK};
            } else if (eventName.equals(ENAME_CREATE_ROLE)) {
                return new String[]{ENAME_CREATE_ROLE};
            } else if (eventName.equals(ENAME_ROLE_LV)) {
                if (params.size() > 0 && params.containsKey(EKEY_LEVEL)) {
                    return new String[]{ENAME_ROLE_LV + "_" + params.get(EKEY_LEVEL)};
                }
            } else if (eventName.equals(ENAME_JOIN_GUILD)) {
                return new String[]{ENAME_JOIN_GUILD};
            } else if (eventName.equals(ENAME_PASS_LV)) {
                // pass_lv needs a non-empty type, and a stage equal to the type is not sent twice.
                // For example, type "3" with stage "12" gives pass_lv_3 and pass_lv_12, while
                // stage "3" gives only pass_lv_3.
                if (params.size() > 0 && params.containsKey(EKEY_TYPE)) {
                    if (!TextUtils.isEmpty(params.get(EKEY_TYPE))) {
                        if (params.containsKey(EKEY_STAGE) && !params.get(EKEY_TYPE).equals(params.get(EKEY_STAGE))) {
                            return new String[]{ENAME_PASS_LV + "_" + params.get(EKEY_TYPE), ENAME_PASS_LV + "_" + params.get(EKEY_STAGE)};
                        } else {
                            return new String[]{ENAME_PASS_LV + "_" + params.get(EKEY_TYPE)};
                        }
                    }
                }
            } else if (eventName.equals(ENAME_DAILY_QUEST)) {
                if (params.size() > 0 && params.containsKey(EKEY_DAILY_VALUE)) {
                  // The activeness value goes through the per-day threshold check, which may
                  // return null or an array with empty slots.
                  return dailyEventNames(ENAME_DAILY_QUEST, params.get(EKEY_DAILY_VALUE));
                }
            } else if (eventName.equals(ENAME_PVP_PLAY)) {
                if (params.size() > 0 && params.containsKey(EKEY_TYPE)) {
                    return new String[]{ENAME_PVP_PLAY + "_" + params.get(EKEY_TYPE)};
                }
            } else if (eventName.equals(ENAME_PULL)) {
                if (params.size() > 0) {
                    String fir = "";
                    String second = "";
                    // type "1" adds pull_first and number "10" adds pull_10. Either one missing
                    // leaves an empty slot, so this array always has two entries.
                    if (params.containsKey(EKEY_TYPE) && "1".equals(params.get(EKEY_TYPE))) {
                        fir = ENAME_PULL + "_" + "first";
                    }
                    if (params.containsKey(EKEY_NUMBER)) {
                        second = ENAME_PULL + "_" + params.get(EKEY_NUMBER);
                    }
                    return new String[]{fir, second};
                }
            }
        }
        return null;
    }



    /**
     * daily_quest也只能上传每天40,80,100三个值
     * 上传后本地记录是否已经上传, 跨天后这3个key需要清除.
     */
    private static String[] dailyEventNames(String eventName, String value) {
        // Comparing the stored day with today clears all three flags once per calendar day, before
        // any threshold is checked.
        String dayStr = getMobileDay();
        String saveDay = SharedPreferencesUtils.getString("event_daily_day");
        if (TextUtils.isEmpty(saveDay) || !saveDay.equals(dayStr)) {
            SharedPreferencesUtils.remove("EVENT_DAILY_40");
            SharedPreferencesUtils.remove("EVENT_DAILY_80");
            SharedPreferencesUtils.remove("EVENT_DAILY_100");
            SharedPreferencesUtils.setString("event_daily_day", dayStr);
        }

        int num = 0;
        try {
            // A non-numeric or null value leaves num at 0, which returns null below.
            num = Integer.parseInt(value);
        } catch (Throwable t) {
        }

        if (num < 40) {
            return null;
        } else {
            String event_item1 = "";
            String event_item2 = "";
            String event_item3 = "";

            // Each threshold is checked on its own and flagged as soon as it is emitted. For
            // example, a value of 50 earlier today emits daily_quest_40; a later 85 then returns
            // an empty first slot, daily_quest_80 and an empty third slot.
            if (num >= 40 && !SharedPreferencesUtils.getBoolean("EVENT_DAILY_40")) {
                event_item1 = eventName + "_40";
                SharedPreferencesUtils.setBoolean("EVENT_DAILY_40", true);
            }

            if (num >= 80 && !SharedPreferencesUtils.getBoolean("EVENT_DAILY_80")) {
                event_item2 = eventName + "_80";
                SharedPreferencesUtils.setBoolean("EVENT_DAILY_80", true);
            }

            if (num >= 100 && !SharedPreferencesUtils.getBoolean("EVENT_DAILY_100")) {
                event_item3 = eventName + "_100";
                SharedPreferencesUtils.setBoolean("EVENT_DAILY_100", true);
            }

            return new String[]{event_item1, event_item2, event_item3};
        }
    }

    /**
     * 获取格式化好的time
     */
    private static String getMobileDay() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. Month and day are not zero-padded; the
        // string is only compared for equality with the saved day.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return year + "-" + month + "-" + day;
    }

    public static List<String> getAdjustTokens(String eventName, Map<String, String> params) {
        // Builds the names and resolves them in one call; a null name array yields an empty list.
        return getAdjustTokens(createAdjustEventNames(eventName, params));
    }

    public static List<String> getAdjustTokens(String[] eventNames) {
        List<String> tokens = new ArrayList<>();
        // Tokens keep the order of the names. A name that AdjustEventToken does not know, or for
        // which it gives an empty token, is left out.
        if (eventNames != null && eventNames.length != 0) {
            for (int i = 0; i < eventNames.length; i++) {
                String eventName = eventNames[i];
                if (!TextUtils.isEmpty(eventName)) {
                    if (AdjustEventToken.hasEvent(eventName)) {
                        String token = AdjustEventToken.getEventToken(eventName);
                        if (!TextUtils.isEmpty(token)) {
                            LyLog.v("getAdjustTokens adjust EventName:" + eventName);
                            tokens.add(token);
                        }
                    }
                }
            }
        }
        return tokens;
    }

    /**
     * Filters the same way as getAdjustTokens but keys the result by derived name, so a repeated
     * name keeps a single entry.
     */
    public static Map<String, String> getAdjustMap(String[] eventNames) {
        Map<String, String> data = new HashMap<>();
        if (eventNames != null && eventNames.length != 0) {
            for (int i = 0; i < eventNames.length; i++) {
                String eventName = eventNames[i];
                if (!TextUtils.isEmpty(eventName)) {
                    if (AdjustEventToken.hasEvent(eventName)) {
                        String token = AdjustEventToken.getEventToken(eventName);
                        if (!TextUtils.isEmpty(token)) {
                            LyLog.v("getAdjustTokens adjust EventName:" + eventName);
                            data.put(eventName, token);
                        }
                    }
                }
            }
        }
        return data;
    }
}
