/*
 * Runs the Play Games client alongside the activity lifecycle: doOnCreate builds it, start and
 * stop connect and disconnect, and doOnDestroy drops it, so the leaderboard and score calls belong
 * between create and destroy. Both use the one leaderboard id.
 */
package jp.co.velsavex.Social.GooglePlayServices;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;

public class GooglePlayServicesManager {
    public static final String LEADERBOARD_WORLD = "world";
    /**
     * Null before doOnCreate and after doOnDestroy.
     */
    private static GamesClient client = null;

    public static void doOnCreate(Activity activity) {
        client = new GamesClient(activity);
    }

    public static void doOnStart(Activity activity) {
        client.connect();
    }

    public static void doOnStop(Activity activity) {
        client.disconnect();
    }

    public static void doOnDestroy(Activity activity) {
        client = null;
    }

    public static void doOnActivityResult(int requestCode, int resultCode, Intent data) {
        client.onActivityResult(requestCode, resultCode, data);
    }

    /** 未接続なら接続してから表示する */
    public static void showWorldLeaderboard(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (!client.isConnected()) {
                    client.connect();
                }
                client.showLeaderboard(LEADERBOARD_WORLD);
            }
        });
    }

    /** 接続中でdisabledが0のときだけ送る */
    public static void pushAcomplishements(Activity activity, long score, int disabled) {
        // Scores are dropped rather than queued while the client is disconnected, for instance
        // after doOnStop, or while disabled is nonzero.
        if (client.isConnected() && disabled == 0) {
            client.submitScore(LEADERBOARD_WORLD, score);
        }
    }
}
