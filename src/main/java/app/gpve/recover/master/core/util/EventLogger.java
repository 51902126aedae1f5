/*
 * Passes each event to MobclickAgent.onEvent unchanged; the second overload also passes a map of
 * string parameters, as the scan start does for its type.
 */
package app.gpve.recover.master.core.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Hands the app's analytics events to MobclickAgent.
 */
public class EventLogger {
    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void logEvent(Context context, String event, Map<String, String> params) {
        MobclickAgent.onEvent(context, event, params);
    }
}
