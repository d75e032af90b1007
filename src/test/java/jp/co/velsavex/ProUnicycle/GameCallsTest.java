/*
 * Each test starts from a freshly launched activity with a 640 by 940 game space and checks an
 * effect that Android would show. Ad dialogs have titles naming the network and format, read
 * through title(); intents come from the shadow's record of started activities, alarms from the
 * shadow AlarmManager, and analytics events from the log.
 */
package jp.co.velsavex.ProUnicycle;

import static jp.co.velsavex.ProUnicycle.ProUnicycleTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import java.io.File;

import jp.co.velsavex.Advertising.SceneManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The static methods that the game's native code calls, on a started ProUnicycle. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    private ActivityController<ProUnicycle> game;

    @Before
    public void setUp() {
        game = launch();
        // The game coordinate space from which AMoAd button rectangles are scaled.
        ProUnicycle.setWindowSize(640, 940);
    }

    private View view(String tag) {
        // Searches the whole content view, so ad views are found by tag wherever they sit.
        return game.get().findViewById(android.R.id.content).findViewWithTag(tag);
    }

    private Intent started() {
        // Each call takes the next recorded intent, so successive checks see successive launches.
        return shadowOf(game.get()).getNextStartedActivity();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf(game.get().getSystemService(AlarmManager.class));
    }

    @Test
    public void scenesHideTheBannerOnlyInPlay() {
        ProUnicycle.onSceneEnter(SceneManager.SCENE_PLAY);
        assertEquals(View.GONE, view("banner").getVisibility());
        ProUnicycle.onSceneEnter(0);
        assertEquals(View.VISIBLE, view("banner").getVisibility());
    }

    @Test
    public void bannerPausesWithTheGame() {
        game.pause();
        // The banner's text records its paused state, which makes pause and resume observable.
        assertEquals("AMoAd banner (paused)", ((TextView) view("banner")).getText());
        game.resume();
        assertEquals("AMoAd banner", ((TextView) view("banner")).getText());
    }

    @Test
    public void amoadButtonCoversTheGameRectangleAndOpensAppliPromotion() {
        ProUnicycle.setAmoadButton(1, true, 64, 94, 128, 188);
        View button = view("AMoAd1");
        FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) button.getLayoutParams();
        // The numbers imply a scale of 0.5 on each axis: 64 * 0.5 = 32, 128 * 0.5 = 64, 188 * 0.5
        // = 94, and the top is (940 - 94 - 188) * 0.5 = 329 once y is flipped.
        assertArrayEquals(new int[] {32, 329, 64, 94}, new int[] {at.leftMargin, at.topMargin, at.width, at.height});
        button.performClick();
        assertEquals("AMoAd AppliPromotion", title());
        // Hiding finds the same button by its tag instead of adding another.
        ProUnicycle.setAmoadButton(1, false, 64, 94, 128, 188);
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void splashAdsShowAndExitQuits() {
        ProUnicycle.showOptionalAdRank();
        assertEquals("AMoAd Optional", title());
        ProUnicycle.showIMobileOptionalAd();
        assertEquals("i-mobile Optional", title());
        ProUnicycle.showIMobileExitAd();
        assertEquals("i-mobile Exit", title());
        ProUnicycle.showExitAd();
        // The exit ad's positive button runs the quit listener, which finishes the activity.
        tapYes();
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void optionalAdShowsOnEveryNthCall() {
        ProUnicycle.showOptionalAd(2);
        // After one call the count is 1, not a multiple of 2, so no dialog exists yet.
        assertNull(dialog());
        ProUnicycle.showOptionalAd(2);
        assertEquals("AMoAd Optional", title());
    }

    @Test
    public void wallAdFollowsTheConfigWallType() throws Exception {
        String[][] cases = {{"{\"wallType\": \"P\"}", "AMoAd AppliPromotion"}, {"{\"wallType\": \"C\"}", "adcrops Wall"},
                {"{\"wallType\": \"I\"}", "i-mobile Wall"}, {"{\"wallType\": \"X\"}", null}, {"{}", null}};
        for (String[] c : cases) {
            // The launch inside configure stores this case's file, and the next launch reads it;
            // the reset makes a null title mean that no wall ad opened.
            configure(write(c[0]), write("{}"));
            launch();
            ShadowDialog.reset();
            ProUnicycle.showWallAd();
            assertEquals(c[1], title());
        }
    }

    @Test
    public void reportsGoToFlurry() {
        ProUnicycle.reportFlurryWithGameCount(5);
        assertEquals("GAME_COUNT:5", lastFlurryEvent());
        ProUnicycle.reportFlurryWithEvent("STAGE_CLEAR");
        assertEquals("STAGE_CLEAR", lastFlurryEvent());
    }

    @Test
    public void localNotificationIsPostedHoursLater() {
        long now = System.currentTimeMillis();
        ProUnicycle.showFelloLocalNotification("Come back!", 2, "daily");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // Allows one second between reading the clock and the scheduling call.
        assertEquals(now + 2 * 3600000L, alarm.getTriggerAtMs(), 1000);
        alarms().fireAlarm(alarm);
        // Idling runs the work the fired alarm posted before the notification list is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = shadowOf(game.get().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Come back!", posted.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void sameBadgeReplacesAndCancelRemoves() {
        ProUnicycle.showFelloLocalNotification("one", 1, "daily");
        ProUnicycle.showFelloLocalNotification("two", 3, "daily");
        // A second schedule for the same badge replaces the pending alarm.
        assertEquals(1, alarms().getScheduledAlarms().size());
        ProUnicycle.cancelFelloLocalNotification("daily");
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void leaderboardShowsTheBestScore() {
        ProUnicycle.rankingReportScore(300, 0);
        ProUnicycle.rankingReportScore(100, 0);
        ProUnicycle.rankingShowLeaderBoard(0);
        // The later, lower score leaves the best at 300.
        assertEquals("Best: 300", shadowOf(dialog()).getMessage());
    }

    @Test
    public void scoresAreNotSentWhenDisabledOrStopped() {
        ProUnicycle.rankingReportScore(100, 1);
        // Stopping disconnects the client, so the 200 is dropped just like the disabled 100.
        game.pause().stop();
        ProUnicycle.rankingReportScore(200, 0);
        ProUnicycle.rankingShowLeaderBoard(0);
        assertEquals("No score", shadowOf(dialog()).getMessage());
    }

    @Test
    public void reviewYesOpensTheStorePage() {
        ProUnicycle.showReviewPopup();
        // The English title means the test locale is not Japan.
        assertEquals("Rate this game", title());
        tapYes();
        assertEquals(Uri.parse("market://details?id=jp.co.velsavex.ProUnicycle"), started().getData());
    }

    @Test
    public void webViewOpensTheUrl() {
        ProUnicycle.launchWebView("http://localhost/");
        assertEquals(Uri.parse("http://localhost/"), started().getData());
    }

    @Test
    public void twitterSharesTextAndImage() {
        ProUnicycle.launchTwitter(3, 120, "Hi");
        assertEquals("Hi Lv.3 Score:120", started().getStringExtra(Intent.EXTRA_TEXT));
        ProUnicycle.launchTwitterWithMessage("Hello");
        assertEquals("Hello", started().getStringExtra(Intent.EXTRA_TEXT));
        ProUnicycle.launchTwitterWithImage("Look", "/tmp/shot.png");
        // The image travels as a file Uri in EXTRA_STREAM.
        assertEquals(Uri.fromFile(new File("/tmp/shot.png")), started().getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
