/* Stand-in for Flurry's analytics agent: sessions and events are written to the log (tag FlurryAgent). */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void onStartSession(Context context) {
        Log.d(TAG, "session start");
    }

    public static void onEndSession(Context context) {
        Log.d(TAG, "session end");
    }

    public static void logEvent(String eventName) {
        Log.d(TAG, eventName);
    }
}
