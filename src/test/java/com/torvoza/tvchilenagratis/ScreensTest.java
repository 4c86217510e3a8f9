/*
 * Runs the three channel screens through the same scenarios, with the Screen table holding what
 * differs. That covers each screen's default and second channel, the key that enables background
 * hand-off, and the private field names read by reflection. Stream requests reach StreamServer
 * through the JVM proxy. Player callbacks land on Robolectric's paused main Looper, so tests
 * either idle it with the clock frozen (waitFor) or step the clock (retryUntil) so retry delays
 * can expire. Each iteration closes its screen before the next one starts.
 */
package com.torvoza.tvchilenagratis;

import static com.torvoza.tvchilenagratis.StreamServer.retryUntil;
import static com.torvoza.tvchilenagratis.StreamServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.l.m;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** What a screen opens on, one of its http channels, and the setting that hands it to the service. */
    static final class Screen {
        final Class<? extends Activity> type;
        final String defaultUrl;
        final String defaultName;
        /**
         * The name each screen toasts, and saves as NAME, when its second entry is tapped.
         */
        final String entryName;
        final String entryUrl;
        /**
         * The preference key the menu's check box writes for this screen.
         */
        final String setting;
        /**
         * positionField and playerField name private fields read by reflection. Renaming those
         * fields in the activities breaks these tests only at run time.
         */
        final String positionField;
        final String playerField;

        Screen(Class<? extends Activity> type, String defaultUrl, String defaultName, String entryName,
               String entryUrl, String setting, String positionField, String playerField) {
            this.type = type;
            this.defaultUrl = defaultUrl;
            this.defaultName = defaultName;
            this.entryName = entryName;
            this.entryUrl = entryUrl;
            this.setting = setting;
            this.positionField = positionField;
            this.playerField = playerField;
        }
    }

    static final Screen RADIO = new Screen(RadioActivity.class,
            "http://unlimited5-cl.dps.live/adntv/adntv.smil/playlist.m3u8", "ADN TV", "CAROLINA TV",
            "http://unlimited6-cl.dps.live/carolinatv/carolinatv.smil/playlist.m3u8", "radio", "resumePosition", "player");
    static final Screen FM = new Screen(RadioFmActivity.class,
            "http://22823.live.streamtheworld.com:80/IMAGINA_SC", "IMAGINA", "CONCIERTO",
            "http://22823.live.streamtheworld.com:80/CONCIERTO_SC", "radio_fm", "playbackPosition", "player");
    /**
     * REGION keeps its player in a field with a different name, hence the per-screen playerField.
     * Its default channel is https, which the JVM's http proxy setting does not route to
     * StreamServer.
     */
    static final Screen REGION = new Screen(RegionActivity.class,
            "https://unlimited1-cl.dps.live/holvoettv/holvoettv.smil/playlist.m3u8", "HOLVOET TV",
            "DESIERTO DE ATACAMA TV", "http://unlimited6-cl.dps.live/desiertotv/desiertotv.smil/playlist.m3u8",
            "tv_regional", "playbackPosition", "playerRegion");
    static final Screen[] SCREENS = {RADIO, FM, REGION};

    /**
     * Matched exactly against the latest toast in the no-network test.
     */
    static final String OFFLINE = "ACTIVA UNA CONEXI\u00d3N A INTERNET";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    private static View view(ActivityController<? extends Activity> screen, int id) {
        return screen.get().findViewById(id);
    }

    private static void tapEntry(ActivityController<? extends Activity> screen) {
        // Every screen layout uses the same id for its second-channel entry, so one helper serves
        // all three.
        view(screen, R.id.radio2).performClick();
    }

    /** True once the screen shows the ready state: FM shows the station name, the others hide loading. */
    private static boolean ready(Screen s, ActivityController<? extends Activity> screen) {
        return s == FM ? view(screen, R.id.nombre).getVisibility() == View.VISIBLE
                : view(screen, R.id.loading).getVisibility() == View.GONE;
    }

    private static boolean failureShown(ActivityController<? extends Activity> screen) {
        // button1 is the retry control and button2 the report control; only the failure state
        // shows them.
        return view(screen, R.id.button1).getVisibility() == View.VISIBLE;
    }

    /** How far ahead of now the latest task on the main Looper is due. */
    private static long scheduledWaitMs() {
        // The last task's due time minus the frozen uptime gives the delay that was requested. A
        // task posted 60 000 ms ahead reads 60 000 until the clock moves.
        return shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    private static void close(ActivityController<? extends Activity> screen) {
        // The full teardown reaches onStop, where a screen decides on hand-off, and then destroys
        // the screen.
        screen.pause().stop().destroy();
    }

    @Test
    public void channelTapToastsItsNameReleasesTheOldPlayerAndPlaysTheNewUrl() throws Exception {
        // The server starts at 404 so the default channel fails.
        try (StreamServer server = new StreamServer(404)) {
            for (Screen s : SCREENS) {
                server.urls.clear();
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(s.type).setup();
                // REGION is skipped because its https default never reaches the http proxy.
                if (s != REGION) {
                    waitFor(() -> server.urls.contains(s.defaultUrl));
                    assertEquals(StreamServer.AGENT, server.agents.get(0));
                }

                // The status switches to 200 before the tap so only the new channel succeeds.
                server.status = 200;
                tapEntry(screen);
                assertEquals(s.entryName, ShadowToast.getTextOfLatestToast());
                if (s == FM) {
                    assertEquals(s.entryName, ((TextView) view(screen, R.id.nombre)).getText().toString());
                }
                waitFor(() -> server.urls.contains(s.entryUrl) && ready(s, screen));

                // The released player neither retries its channel nor reports its failure.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                // The sleep lets server and loader threads finish off the Looper; the second idle
                // then delivers whatever they posted.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                // One request for the default is the failed attempt made before the tap. Any more
                // would mean the released player retried after ten idle seconds.
                assertTrue(Collections.frequency(server.urls, s.defaultUrl) <= 1);
                assertFalse(failureShown(screen));
                // The status goes back to 404 so the next screen's default fails the same way.
                server.status = 404;
                close(screen);
            }
        }
    }

    @Test
    public void loadingFollowsBufferingAndReady() throws Exception {
        for (Screen s : SCREENS) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(s.type).setup();
            // No server exists yet, so this first load meets a closed port.
            tapEntry(screen);
            // Right after the tap the screen is still in its loading state.
            assertFalse(ready(s, screen));
            if (s != FM) {
                assertEquals(View.VISIBLE, view(screen, R.id.loading).getVisibility());
            }
            // The first attempt met a closed port; the retry finds the server.
            try (StreamServer server = new StreamServer(200)) {
                retryUntil(() -> ready(s, screen));
                // FM leaves the loading view visible once ready; the other two hide it.
                assertEquals(s == FM ? View.VISIBLE : View.GONE, view(screen, R.id.loading).getVisibility());
                close(screen);
            }
        }
    }

    @Test
    public void failureWithNetworkShowsRetryAndReportAndRetryPlaysTheChannelAgain() throws Exception {
        for (Screen s : SCREENS) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(s.type).setup();
            tapEntry(screen);
            // Stepping the clock lets each retry delay expire until the failure controls appear.
            retryUntil(() -> failureShown(screen));
            assertEquals(View.VISIBLE, view(screen, R.id.button2).getVisibility());
            assertEquals(View.GONE, view(screen, R.id.loading).getVisibility());

            // The failed player is captured now, because the retry click replaces the field.
            Object failed = ReflectionHelpers.getField(screen.get(), s.playerField);
            try (StreamServer server = new StreamServer(200)) {
                view(screen, R.id.button1).performClick();
                // The old instance must be released by the retry, not reused.
                assertTrue(ReflectionHelpers.<Boolean>getField(failed, "released"));
                // The buttons become INVISIBLE rather than GONE, so the layout keeps their space.
                assertEquals(View.INVISIBLE, view(screen, R.id.button1).getVisibility());
                assertEquals(View.INVISIBLE, view(screen, R.id.button2).getVisibility());
                waitFor(() -> server.urls.contains(s.entryUrl));
                close(screen);
            }
        }
    }

    @Test
    public void failureWithoutNetworkOnlyAsksForAConnection() throws Exception {
        // A null active network means no connection at all.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (Screen s : SCREENS) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(s.type).setup();
            // Toasts are cleared so an earlier screen's toast cannot satisfy the wait.
            ShadowToast.reset();
            retryUntil(() -> OFFLINE.equals(ShadowToast.getTextOfLatestToast()));
            // Without a network only the toast appears; retry and report stay hidden.
            assertFalse(failureShown(screen));
            close(screen);
        }
    }

    @Test
    public void reportDialogMailsTheChannelOrCancels() {
        for (Screen s : SCREENS) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(s.type).setup();
            // The report button works even before any failure.
            view(screen, R.id.button2).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("REPORTAR SE\u00d1AL", shadowOf(dialog).getTitle().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling runs the work the dialog click posted before the started activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent chooser = shadowOf(screen.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            String data = mail.getData().toString();
            assertTrue(data.startsWith("mailto:"));
            // Subject and body are URI-encoded in the mailto data. Nothing was tapped, so the body
            // names the default channel.
            assertTrue(data.contains("?subject=" + Uri.encode("REPORTE ") + "&body="
                    + Uri.encode("se\u00f1al caida : " + s.defaultName)));

            view(screen, R.id.button2).performClick();
            AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
            second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(second.isShowing());
            // The first chooser was consumed earlier, so null proves the cancel started nothing.
            assertNull(shadowOf(screen.get()).getNextStartedActivity());
            close(screen);
        }
    }

    @Test
    public void rotateLocksTheOtherOrientationUntilTheDeviceIsTurnedAndBack() {
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        // An accelerometer must exist for the orientation watcher to register at all.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        for (Screen s : SCREENS) {
            // The qualifier is set before the build, so the screen starts in portrait and rotate1
            // locks landscape.
            RuntimeEnvironment.setQualifiers("port");
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(s.type).setup();
            Activity activity = screen.get();
            view(screen, R.id.rotate1).performClick();
            // One watcher listens to the sensor at a time.
            assertEquals(1, sensors.getListeners().size());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
            OrientationEventListener watch = ReflectionHelpers.getField(activity, "orientationListener");
            // At 10 degrees the lock holds. The device has to reach 90 and come back to 10 before
            // the lock is lifted.
            watch.onOrientationChanged(10);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
            watch.onOrientationChanged(90);
            watch.onOrientationChanged(10);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

            // The qualifier is changed without recreating the screen, so the next press sees
            // landscape and locks portrait.
            RuntimeEnvironment.setQualifiers("land");
            view(screen, R.id.rotate1).performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
            // The field is read again after the second press rather than reusing the earlier
            // reference.
            watch = ReflectionHelpers.getField(activity, "orientationListener");
            watch.onOrientationChanged(90);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
            watch.onOrientationChanged(0);
            watch.onOrientationChanged(90);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
            // Once unlocked, no listener remains registered with the sensor.
            assertEquals(0, sensors.getListeners().size());
            close(screen);
        }
    }

    @Test
    public void tvButtonOpensTheMenuWithoutBackgroundPlayback() {
        for (Screen s : SCREENS) {
            // The setting is on so the test proves the TV button suppresses hand-off even when it
            // is enabled.
            preferences.edit().putBoolean(s.setting, true).commit();
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(s.type).setup();
            view(screen, R.id.tv).performClick();
            // The tap itself releases the player and clears the field.
            assertNull(ReflectionHelpers.getField(screen.get(), s.playerField));
            assertEquals("MENU TV", ShadowToast.getTextOfLatestToast());
            Intent menu = shadowOf(screen.get()).getNextStartedActivity();
            assertEquals(new ComponentName(app, PlayerActivity.class), menu.getComponent());
            close(screen);
            // close reaches onStop, yet no service starts.
            assertNull(shadowOf(app).getNextStartedService());
        }
    }

    @Test
    public void leavingByHomeHandsTheChannelToTheServiceAndComingBackStopsIt() {
        for (Screen s : SCREENS) {
            // clear wipes the previous iteration's keys and flags before enabling this screen's
            // setting.
            preferences.edit().clear().putBoolean(s.setting, true).commit();
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(s.type).setup();
            tapEntry(screen);
            // pause and stop without destroy is the home-button path that triggers the hand-off.
            screen.pause().stop();
            assertEquals(s.entryUrl, preferences.getString("URL", null));
            assertEquals(s.entryName, preferences.getString("NAME", null));
            assertTrue(preferences.getBoolean("IS_RUNNING", false));
            // FROM_RADIO is true only for the FM screen.
            assertEquals(s == FM, preferences.getBoolean("FROM_RADIO", false));
            Intent handoff = shadowOf(app).getNextStartedService();
            assertEquals(new ComponentName(app, playerService.class), handoff.getComponent());
            // No action means the service takes its play path.
            assertNull(handoff.getAction());

            // Returning to the screen must tell the service to stop.
            screen.restart();
            assertEquals("stopforeground", shadowOf(app).getNextStartedService().getAction());
            close(screen);
            // Clearing the started services leaves the queue empty, so the null check below sees
            // only what the back path starts.
            shadowOf(app).clearStartedServices();

            // Back is a way out on purpose too.
            preferences.edit().putBoolean("IS_RUNNING", false).commit();
            ActivityController<? extends Activity> left = Robolectric.buildActivity(s.type).setup();
            // Back finishes the screen, so even with the setting on no hand-off follows.
            left.get().onBackPressed();
            close(left);
            assertNull(shadowOf(app).getNextStartedService());
        }
    }

    @Test
    public void http500WaitsAMinuteBeforeTheNextAttemptAndOtherCodesTheBaseWait() throws Exception {
        try (StreamServer server = new StreamServer(500)) {
            for (Screen s : SCREENS) {
                for (int status : new int[] {500, 404}) {
                    server.status = status;
                    server.urls.clear();
                    // For 404, the expected wait is what a default m returns for the same
                    // arguments; for 500 it is fixed at one minute.
                    long expected = status == 500 ? 60_000 : new m().a(4, 0, new IOException(), 1);
                    ActivityController<? extends Activity> screen = Robolectric.buildActivity(s.type).setup();
                    tapEntry(screen);
                    // This waits until the first request has arrived and the next attempt is
                    // scheduled exactly the expected time ahead.
                    waitFor(() -> server.urls.contains(s.entryUrl) && scheduledWaitMs() == expected);

                    // Idling one millisecond short of the delay must produce no second request.
                    // For a 500, that is 59 999 ms with still one request.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(expected - 1));
                    Thread.sleep(100);
                    assertEquals(1, Collections.frequency(server.urls, s.entryUrl));
                    // The final millisecond makes the retry due, and the second request follows.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
                    waitFor(() -> Collections.frequency(server.urls, s.entryUrl) == 2);
                    close(screen);
                }
            }
        }
    }

    @Test
    public void policiesGiveOtherLoadFailuresTheBaseWait() {
        IOException timeout = new IOException("read timed out");
        long base = new m().a(1, 0, timeout, 2);
        // The activities are created without any lifecycle, only because their inner policy
        // classes need an outer instance.
        RadioActivity radio = new RadioActivity();
        RadioFmActivity fm = new RadioFmActivity();
        RegionActivity region = new RegionActivity();
        for (m policy : new m[] {radio.new Http500RetryPolicy(), fm.new CustomLoadErrorPolicy(), region.new ErrorRetryPolicy()}) {
            // A plain IOException with no HTTP status must get the same wait from every screen's
            // policy as from the default.
            assertEquals(base, policy.a(1, 0, timeout, 2));
        }
    }

    @Test
    public void stopReleasesThePlayerKeepingPositionForTheNext() throws Exception {
        try (StreamServer server = new StreamServer(200)) {
            for (Screen s : SCREENS) {
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(s.type).setup();
                tapEntry(screen);
                waitFor(() -> ready(s, screen));
                // Advancing five seconds of clock makes the saved position at least 5000 ms.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                // Above SDK 23 the player outlives onPause and goes with onStop.
                screen.pause();
                // The player is still present after pause.
                assertNotNull(ReflectionHelpers.getField(screen.get(), s.playerField));
                screen.stop();
                // stop releases the player and clears the field, after saving the position and the
                // play flag.
                assertNull(ReflectionHelpers.getField(screen.get(), s.playerField));
                assertTrue(ReflectionHelpers.<Long>getField(screen.get(), s.positionField) >= 5000);
                // The play flag stays true, so the next player resumes playing.
                assertTrue(ReflectionHelpers.getField(screen.get(), "playWhenReady"));
                screen.destroy();
            }
        }
    }
}
