/*
 * Shows AMoAd and i-mobile optional and exit ads through AdvertisingManager.showAd; exit ads
 * finish the activity on quit.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.content.DialogInterface;

public class SplashAdManager {
    /**
     * Static, so one count spans all showOptionalAd calls, whatever nStack each one passes.
     */
    private static int optionalCount = 0;

    public static void showExitAd(Activity activity) {
        showExit(activity, "AMoAd");
    }

    public static void showIMobileExitAd(Activity activity) {
        showExit(activity, "i-mobile");
    }

    public static void showOptionalAdRank(Activity activity) {
        AdvertisingManager.showAd(activity, "AMoAd", "Optional", null);
    }

    public static void showIMobileOptionalAd(Activity activity) {
        AdvertisingManager.showAd(activity, "i-mobile", "Optional", null);
    }

    /** nStack回に1回表示する */
    public static void showOptionalAd(Activity activity, int nStack) {
        optionalCount++;
        // With nStack 2 the first call leaves 1 % 2 = 1 and shows nothing, and the second leaves 0
        // and shows; an nStack of zero or less never shows.
        if (nStack > 0 && optionalCount % nStack == 0) {
            AdvertisingManager.showAd(activity, "AMoAd", "Optional", null);
        }
    }

    /** 終了を選ぶとアクティビティを終える */
    private static void showExit(final Activity activity, String network) {
        AdvertisingManager.showAd(activity, network, "Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
    }
}
