/*
 * Opens the adcrops wall ad through AdvertisingManager.showAd on the UI thread, with no quit
 * action.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;

import jp.co.velsavex.Advertising.AdvertisingManager;

public class AdCropsHelper {
    /** adcropsのウォール広告 */
    public static void showAd(Activity activity) {
        AdvertisingManager.showAd(activity, "adcrops", "Wall", null);
    }
}
