/*
 * Exercises AdjustEventBuild in two steps. createAdjustEventNames turns an event name and its
 * string params into Adjust event names, and getAdjustTokens and getAdjustMap look those names up
 * as tokens. The daily-quest rules also depend on the stored key event_daily_day, which the second
 * test removes first so the once-a-day count starts fresh.
 */
package com.brirator.core.constant;

import static com.brirator.core.constant.AdjustEventBuild.createAdjustEventNames;
import static com.brirator.core.constant.AdjustEventBuild.getAdjustTokens;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brirator.core.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Adjust event names by the rules, tokens from assets/adjust_token.properties. */
@RunWith(RobolectricTestRunner.class)
public class AdjustEventBuildTest {

    /**
     * Builds a map from alternating key and value arguments, so it expects an even number of
     * arguments.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void namesAndTokensFollowTheRules() {
        Map<String, String> breakPay = params("break_level", "5", "break_packid", "1001_3", "recharge_type", "2");
        // break_pay gives one name per param. break_level 5 gives break_pay_5, the packid 1001_3
        // keeps only the part before the underscore, and recharge_type 2 gives MonthCard.
        assertArrayEquals(new String[]{"break_pay_5", "break_pay_1001", "MonthCard"}, createAdjustEventNames("break_pay", breakPay));
        assertEquals(asList("tk_break_pay_5", "tk_break_pay_1001", "tk_month_card"), getAdjustTokens("break_pay", breakPay));
        // When type and pass_stage are both 3, pass_lv yields a single name, not two equal ones.
        assertArrayEquals(new String[]{"pass_lv_3"}, createAdjustEventNames("pass_lv", params("type", "3", "pass_stage", "3")));
        // names without a token in the file, and empty names, are left out
        assertEquals(Collections.singletonMap("pull_first", "tk_pull_first"),
                AdjustEventBuild.getAdjustMap(new String[]{"pull_first", "pull_7", "", "pull_first"}));
        // An unrecognised param key for role_lv gives null names, while an unknown event gives an
        // empty token list rather than null.
        assertNull(createAdjustEventNames("role_lv", params("lvl", "3")));
        assertTrue(getAdjustTokens("no_such_event", params()).isEmpty());
    }

    @Test
    public void dailyQuestEachThresholdOnceADay() {
        SharedPreferencesUtils.remove("event_daily_day");
        // Activeness 85 passes the 40 and 80 thresholds. The slot for 100 holds an empty string
        // because that threshold was not reached.
        assertArrayEquals(new String[]{"daily_quest_40", "daily_quest_80", ""},
                createAdjustEventNames("daily_quest", params("activeness", "85")));
        // With 40 and 80 already used today, activeness 100 yields only the 100 token, and the
        // same call again yields nothing.
        assertEquals(asList("tk_daily_100"), getAdjustTokens("daily_quest", params("activeness", "100")));
        assertTrue(getAdjustTokens("daily_quest", params("activeness", "100")).isEmpty());
        // A non-numeric activeness gives null.
        assertNull(createAdjustEventNames("daily_quest", params("activeness", "many")));
        // the stored day is no longer today: the thresholds count again
        SharedPreferencesUtils.setString("event_daily_day", "2000-1-1");
        // After the day is reset, 40 counts again even though it was already reported earlier in
        // this test.
        assertEquals(asList("tk_daily_40"), getAdjustTokens("daily_quest", params("activeness", "40")));
    }
}
