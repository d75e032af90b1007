/*
 * Opens URLs and share targets from the game; the three launchTwitter variants all build a generic
 * ACTION_SEND through share, which names no target app.
 */
package jp.co.velsavex.Social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareUtils {
    public static void launchUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void launchTwitter(Activity activity, int level, long score, String comment) {
        // For example, comment "Hi", level 3 and score 120 give "Hi Lv.3 Score:120".
        share(activity, comment + " Lv." + level + " Score:" + score, null);
    }

    public static void launchTwitterWithMessage(Activity activity, String comment) {
        share(activity, comment, null);
    }

    public static void launchTwitterWithImage(Activity activity, String comment, String pathImage) {
        share(activity, comment, Uri.fromFile(new File(pathImage)));
    }

    private static void share(Activity activity, String text, Uri image) {
        // The type tells receivers whether to expect a PNG stream or plain text; the text goes
        // along in both cases.
        Intent intent = new Intent(Intent.ACTION_SEND).setType(image == null ? "text/plain" : "image/png");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            intent.putExtra(Intent.EXTRA_STREAM, image);
        }
        activity.startActivity(intent);
    }
}
