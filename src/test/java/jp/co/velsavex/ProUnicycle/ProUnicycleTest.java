/*
 * Shares the launch, config and dialog helpers with GameCallsTest through a static import.
 * Settings fetched on one launch take effect only on the next, so tests call configure to store
 * them and then launch again before checking the popup.
 */
package jp.co.velsavex.ProUnicycle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.*;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import jp.co.velsavex.Advertising.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Launches the game as Android does; run alone, start is the README's start. */
@RunWith(RobolectricTestRunner.class)
public class ProUnicycleTest {
    /**
     * A recommendation with its flag on; its title becomes the popup message, and its scheme names
     * the package whose store page opens.
     */
    static final String RECOM = "{\"flg\": true, \"scheme\": \"com.example.newgame\", \"title\": \"新作「New Game」登場\", \"url\": \"market://x\"}";

    /** Launches ProUnicycle (create, start, resume) and prints what its screen holds. */
    static ActivityController<ProUnicycle> launch() {
        // setup() takes the activity through creation all the way to resumed.
        ActivityController<ProUnicycle> game = Robolectric.buildActivity(ProUnicycle.class).setup();
        // The cast assumes every child is a TextView, which holds for the banner and the AMoAd
        // buttons.
        ViewGroup frame = (ViewGroup) ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < frame.getChildCount(); i++) {
            System.out.println("view: " + ((TextView) frame.getChildAt(i)).getText());
        }
        if (dialog() != null) {
            System.out.println("dialog: " + title() + " / " + shadowOf(dialog()).getMessage());
        }
        return game;
    }

    /** Points the config at these files and launches; returns once that launch has stored both. */
    static ActivityController<ProUnicycle> configure(File splspf, File recom) throws Exception {
        // File URIs work with URL.openStream, so downloads read these files directly.
        CheckSplSpfJson.jsonUrl = splspf.toURI().toString();
        CheckRecomJson.jsonUrl = recom.toURI().toString();
        ActivityController<ProUnicycle> game = launch();
        SharedPreferences stored = prefs("AdConfig");
        // Polls up to 100 times at 50 ms, about five seconds, until both stored strings match the
        // files; on timeout it returns anyway.
        for (int i = 0; i < 100 && !(read(splspf).equals(stored.getString("splspf", null)) && read(recom).equals(stored.getString("recom", null))); i++) {
            Thread.sleep(50);
        }
        return game;
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    static File write(String text) throws Exception {
        File file = File.createTempFile("config", ".json");
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    static SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE, the mode the config code uses.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String title() {
        return dialog() == null ? null : shadowOf(dialog()).getTitle().toString();
    }

    static void tapYes() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main thread before callers check its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastFlurryEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FlurryAgent");
        // Throws if nothing has been logged under the tag yet.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void start() throws Exception {
        // The first launch only fetches: no popup follows it, and destroy is expected to kill the
        // process.
        configure(new File("stubs/server/splspf.json"), new File("stubs/server/recom.json")).pause().stop().destroy();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNull(dialog());
        ActivityController<ProUnicycle> game = launch();
        // The relaunch reads the fetched settings and shows the recommendation; yes opens its
        // package's store page and logs the tap.
        assertEquals("新作「New Game」登場", shadowOf(dialog()).getMessage());
        tapYes();
        assertEquals(Uri.parse("market://details?id=com.example.newgame"), shadowOf(game.get()).getNextStartedActivity().getData());
        assertEquals("POPUP_TAP_YES:New Game", lastFlurryEvent());
        game.pause().stop().destroy();
    }

    @Test
    public void popupFollowsNetworkNewsTypeFlagAndInstalledApps() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // While offline, the launch shows nothing and is not counted in the NewsPopUp preferences.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        configure(write("{\"newsType\": \"2\"}"), write(RECOM));
        launch();
        assertNull(dialog());
        assertFalse(prefs("NewsPopUp").contains("LaunchCount"));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Back online, this launch shows nothing; the next one shows the LiveAid on-demand ad that
        // newsType 2 selects.
        launch();
        assertNull(dialog());
        launch();
        assertEquals("LiveAid OnDemand", title());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.newgame";
        for (String recom : new String[] {RECOM.replace("true", "false"), RECOM}) {
            configure(write("{}"), write(recom));
            // Clears any dialog from configure's own launch so the check covers only the next
            // launch.
            ShadowDialog.reset();
            launch();
            assertNull(dialog());
            // The first pass has the flag off; installing the package afterwards makes the second
            // pass check that an app already installed is not offered.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        }
    }
}
