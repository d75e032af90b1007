/* Stand-in for Play Games services: connecting signs the player in at once; each leaderboard's best
 * score is kept in memory and a leaderboard is shown as a plain dialog. */
package com.google.android.gms.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class GamesClient {
    private final Activity activity;
    private final Map<String, Long> best = new HashMap<String, Long>();
    private boolean connected = false;

    public GamesClient(Activity activity) {
        this.activity = activity;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void submitScore(String leaderboardId, long score) {
        Long old = best.get(leaderboardId);
        best.put(leaderboardId, old == null ? score : Math.max(old, score));
    }

    public void showLeaderboard(String leaderboardId) {
        Long score = best.get(leaderboardId);
        new AlertDialog.Builder(activity).setTitle("Leaderboard " + leaderboardId)
                .setMessage(score == null ? "No score" : "Best: " + score).setPositiveButton("OK", null).show();
    }

    /** Takes the results of the activities it started: none, as connect signs in at once. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
