/*
 * Schedules and cancels local notifications keyed by badgeType; init, run from
 * AdvertisingManager.doOnCreate, must come first because both calls use the context it stores.
 */
package jp.co.velsavex.Advertising.Providers;

import android.content.Context;

import fello.LocalNotification;

/** Felloのローカル通知。badgeTypeごとに1つ */
public class FelloHelper {
    private static Context context = null;

    public static void init(Context activity) {
        // Stores the application context rather than the activity passed in.
        context = activity.getApplicationContext();
    }

    public static void showFelloLocalNotification(String bodyText, int hoursLater, String badgeType) {
        LocalNotification.schedule(context, bodyText, hoursLater, badgeType);
    }

    public static void cancelFelloLocalNotification(String badgeType) {
        LocalNotification.cancel(context, badgeType);
    }
}
