/*
 * Asks for a review in a dialog built on the UI thread and sends a yes to the app's store page.
 */
package jp.co.velsavex.Social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class RateApp {
    public static void showRateDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Only an exact Japanese-Japan locale matches; other locales, even Japanese
                // without that country, get English.
                boolean japanese = Locale.getDefault().equals(Locale.JAPAN);
                new AlertDialog.Builder(activity)
                        .setTitle(japanese ? "レビューのお願い" : "Rate this game")
                        .setMessage(japanese ? "レビューを書いていただけますか?" : "Would you write a review?")
                        .setPositiveButton(japanese ? "はい" : "YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                rate(activity);
                            }
                        })
                        .setNegativeButton(japanese ? "いいえ" : "NO", null)
                        .show();
            }
        });
    }

    /** ストアのページを開く */
    public static void rate(Activity activity) {
        // Built from the running app's package name, so it follows whichever application id is
        // installed.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
