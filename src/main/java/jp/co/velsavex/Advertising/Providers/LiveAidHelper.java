/*
 * Opens the LiveAid on-demand ad through AdvertisingManager.showAd on the UI thread, without a
 * quit action.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;

import jp.co.velsavex.Advertising.AdvertisingManager;

public class LiveAidHelper {
    /** LiveAidのOn-Demand広告 */
    public static void showOnDemandAd(Activity activity) {
        AdvertisingManager.showAd(activity, "LiveAid", "OnDemand", null);
    }
}
