/*
 * Lays AMoAd promotion buttons over rectangles in the game's coordinate space, creating one button
 * per type on the first call and moving or hiding that same button later. It needs
 * AdvertisingManager's frame and SceneManager's window size to be set first.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import jp.co.velsavex.Advertising.AdvertisingManager;
import jp.co.velsavex.Advertising.SceneManager;

public class AMoAdHelper {
    /** typeごとのボタンを、ゲームの座標(左下原点)の矩形に重ねて表示・非表示する */
    public static void setAmoadButton(final Activity activity, final int type, final boolean isShow, final float x, final float y, final float width, final float height) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                FrameLayout frame = AdvertisingManager.frameLayout;
                // The tag is the lookup key here and also marks the view for removal in
                // doOnDestroy.
                View button = frame.findViewWithTag("AMoAd" + type);
                if (button == null) {
                    button = new Button(activity);
                    ((Button) button).setText("Apps");
                    button.setTag("AMoAd" + type);
                    button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            showAppliPromotion(activity);
                        }
                    });
                    frame.addView(button);
                }
                // Pixels per game unit on each axis; windowWidth is a float, so the division keeps
                // fractions.
                float scaleX = frame.getWidth() / SceneManager.windowWidth;
                float scaleY = frame.getHeight() / SceneManager.windowHeight;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * scaleX), (int) (height * scaleY), Gravity.LEFT | Gravity.TOP);
                params.leftMargin = (int) (x * scaleX);
                // Game y grows upward: with a height of 940, a scale of 0.5, y 94 and height 188,
                // top = (940 - 94 - 188) * 0.5 = 329.
                params.topMargin = (int) ((SceneManager.windowHeight - y - height) * scaleY);
                button.setLayoutParams(params);
                button.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    public static void showAppliPromotion(Activity activity) {
        AdvertisingManager.showAd(activity, "AMoAd", "AppliPromotion", null);
    }
}
