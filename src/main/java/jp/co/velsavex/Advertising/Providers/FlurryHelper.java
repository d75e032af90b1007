/*
 * Forwards game events to Flurry; reportFlurryWithGameCount(5) logs the event name GAME_COUNT:5.
 */
package jp.co.velsavex.Advertising.Providers;

import com.flurry.android.FlurryAgent;

public class FlurryHelper {
    public static void reportFlurryWithGameCount(int gameCount) {
        FlurryAgent.logEvent("GAME_COUNT:" + gameCount);
    }

    public static void reportFlurryWithEvent(String eventName) {
        FlurryAgent.logEvent(eventName);
    }
}
