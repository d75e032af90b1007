/*
 * Opens the i-mobile wall ad through AdvertisingManager.showAd on the UI thread, with no quit
 * action.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;

import jp.co.velsavex.Advertising.AdvertisingManager;

public class IMobileHelper {
    /** i-mobileのウォール広告 */
    public static void showWallAd(Activity activity) {
        AdvertisingManager.showAd(activity, "i-mobile", "Wall", null);
    }
}
