/*
 * Binds the banner, the ad config and analytics to the host activity's lifecycle through static
 * state. doOnCreate must run first, because resume, pause, destroy, SceneManager and AMoAdHelper
 * all use the layout or banner it stores. showAd is the path by which every ad dialog in this
 * package reaches the screen.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;

import adnetwork.AdNetwork;
import jp.co.velsavex.Advertising.Providers.FelloHelper;

/** 広告のライフサイクル。広告のビューはタグを持つ。 */
public class AdvertisingManager {
    public static FrameLayout frameLayout = null;
    static AdNetwork.Banner banner = null;

    public static void doOnCreate(FragmentActivity activity, FrameLayout layout) {
        frameLayout = layout;
        banner = new AdNetwork.Banner(activity, "AMoAd");
        banner.setTag("banner");
        // Full width, its own height, pinned to the bottom edge over the game view.
        layout.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        CheckSplSpfJson.load(activity.getApplicationContext());
        FelloHelper.init(activity);
    }

    public static void doOnStart(FragmentActivity activity) {
        FlurryAgent.onStartSession(activity);
    }

    public static void doOnResume(FragmentActivity activity) {
        banner.resume();
    }

    public static void doOnPause(FragmentActivity activity) {
        banner.pause();
    }

    public static void doOnStop(FragmentActivity activity) {
        FlurryAgent.onEndSession(activity);
    }

    public static void doOnDestroy(FragmentActivity activity) {
        // Walks backwards so each removal leaves the indices not yet visited in place; only tagged
        // children, the banner and the AMoAd buttons, are removed.
        for (int i = frameLayout.getChildCount() - 1; i >= 0; i--) {
            if (frameLayout.getChildAt(i).getTag() != null) {
                frameLayout.removeViewAt(i);
            }
        }
        frameLayout = null;
        banner = null;
    }

    /** ネットワークの広告をUIスレッドで表示する。onQuitがあれば終了広告 */
    public static void showAd(final Activity activity, final String network, final String format, final DialogInterface.OnClickListener onQuit) {
        // runOnUiThread runs the dialog at once when already on the UI thread and posts it from
        // any other thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AdNetwork.show(activity, network, format, onQuit);
            }
        });
    }
}
