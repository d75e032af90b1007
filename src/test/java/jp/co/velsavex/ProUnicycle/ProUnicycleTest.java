package jp.co.velsavex.ProUnicycle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import jp.co.velsavex.Advertising.CheckRecomJson;
import jp.co.velsavex.Advertising.CheckSplSpfJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Launches the game as Android does; run alone, it is the README's start. */
@RunWith(RobolectricTestRunner.class)
public class ProUnicycleTest {
    /** Launches ProUnicycle (create, start, resume) and prints what its screen holds. */
    static ActivityController<ProUnicycle> launch() {
        ActivityController<ProUnicycle> game = Robolectric.buildActivity(ProUnicycle.class).setup();
        ViewGroup frame = (ViewGroup) ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < frame.getChildCount(); i++) {
            System.out.println("view: " + ((TextView) frame.getChildAt(i)).getText());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage());
        }
        return game;
    }

    /** Launches once to download the config from these files, then again, and returns the second launch. */
    static ActivityController<ProUnicycle> launchTwice(File splspf, File recom) throws Exception {
        CheckSplSpfJson.jsonUrl = splspf.toURI().toString();
        CheckRecomJson.jsonUrl = recom.toURI().toString();
        launch().pause().stop().destroy();
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("AdConfig", 0);
        String text = new String(Files.readAllBytes(recom.toPath()), "UTF-8");
        for (int i = 0; i < 100 && !text.equals(config.getString("recom", null)); i++) {
            Thread.sleep(50);
        }
        assertNull(ShadowDialog.getLatestDialog());
        return launch();
    }

    @Test
    public void start() throws Exception {
        ActivityController<ProUnicycle> game = launchTwice(new File("stubs/server/splspf.json"), new File("stubs/server/recom.json"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新作「New Game」登場", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.newgame"), browser.getData());
        assertEquals("POPUP_TAP_YES:New Game", ShadowLog.getLogsForTag("FlurryAgent").get(ShadowLog.getLogsForTag("FlurryAgent").size() - 1).msg);
        game.pause().stop().destroy();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
