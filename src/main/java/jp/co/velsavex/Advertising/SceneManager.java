/*
 * Holds the game's coordinate size for AMoAdHelper's layout and shows or hides the banner on scene
 * changes.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.view.View;

/** ゲームの画面サイズとシーン。プレイ中はバナーを隠す。 */
public class SceneManager {
    public static final int SCENE_PLAY = 1;
    /**
     * Zero until setWindowSize runs.
     */
    public static float windowWidth = 0;
    public static float windowHeight = 0;

    public static void setWindowSize(Activity activity, float x, float y) {
        windowWidth = x;
        windowHeight = y;
    }

    public static void setScene(Activity activity, final int scene) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Only SCENE_PLAY hides the banner; any other scene value shows it.
                AdvertisingManager.banner.setVisibility(scene == SCENE_PLAY ? View.GONE : View.VISIBLE);
            }
        });
    }
}
