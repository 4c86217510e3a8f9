/*
 * Exercises playerService directly, with preferences written first as a screen would leave them.
 * commit is used so the values exist before the service reads them. The first test plays against
 * StreamServer, which listens on the proxy port so the stream request is captured locally, and
 * checks the notification title and the User-Agent sent. The second sends the stop action to a
 * running service and checks that the flags are cleared and the service stops itself.
 */
package com.torvoza.tvchilenagratis;

import static com.torvoza.tvchilenagratis.StreamServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void playsTheSavedChannelInTheForegroundNamingIt() throws Exception {
        String url = "http://22823.live.streamtheworld.com:80/CONCIERTO_SC";
        preferences.edit().putString("URL", url).putString("NAME", "CONCIERTO")
                .putBoolean("FROM_RADIO", true).putBoolean("IS_RUNNING", true).commit();
        // The server is created before the service on purpose. StreamServer's static block sets
        // http.agent, and playerService copies that property into userAgent when the instance is
        // constructed.
        try (StreamServer server = new StreamServer(200)) {
            // The controller's default intent has no action, so the play path runs with flags 0
            // and start id 1.
            playerService service = Robolectric.buildService(playerService.class).create().startCommand(0, 1).get();
            Notification notification = shadowOf(service).getLastForegroundNotification();
            assertEquals("CONCIERTO", notification.extras.getString(Notification.EXTRA_TITLE));
            // waitFor idles the main Looper with its clock frozen until the request arrives. The
            // full URL is recorded because a client talking to a proxy sends the absolute URI.
            waitFor(() -> server.urls.contains(url));
            // Index 0 is the first request, which shows the value of http.agent reached the wire.
            assertEquals(StreamServer.AGENT, server.agents.get(0));
        }
    }

    @Test
    public void stopforegroundClearsTheFlagsAndStops() {
        // The flags start true so the assertions below can only pass if the stop path actually
        // wrote false.
        preferences.edit().putString("URL", "http://unlimited6-cl.dps.live/tvu/tvu.smil/playlist.m3u8")
                .putString("NAME", "TVU").putBoolean("FROM_RADIO", true).putBoolean("IS_RUNNING", true).commit();
        ServiceController<playerService> controller = Robolectric.buildService(playerService.class).create().startCommand(0, 1);
        // withIntent swaps in the action for the second command only; the running instance is
        // reused.
        controller.withIntent(new Intent("stopforeground")).startCommand(0, 2);
        // A default of true means a missing key would fail, so these checks need an explicit
        // false.
        assertFalse(preferences.getBoolean("IS_RUNNING", true));
        assertFalse(preferences.getBoolean("FROM_RADIO", true));
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
