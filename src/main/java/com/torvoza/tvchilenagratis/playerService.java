/*
 * Runs playback as a started foreground service driven by shared preferences rather than by intent
 * extras. Each start command takes one of two paths. The "stopforeground" action tears everything
 * down and clears the flags. Any other intent posts an ongoing notification titled with NAME and
 * builds a fresh player for URL. Releasing the old player before each new one keeps at most one
 * player alive, and onDestroy releases it too. START_NOT_STICKY on both paths means the system
 * does not recreate the service after killing it.
 */
package com.torvoza.tvchilenagratis;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.i.c.j;
import com.google.android.exoplayer2.i.i;
import com.google.android.exoplayer2.i.k;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.l.l;
import com.google.android.exoplayer2.m.ae;

/**
 * Plays in the background the channel that a screen saved in URL, NAME and FROM_RADIO when it was
 * left. The screens send "stopforeground" when they come back, which ends it.
 */
public class playerService extends Service {

    private static final String CHANNEL_ID = "playback";
    private static final int NOTIFICATION_ID = 1;

    private ag player;
    String userAgent = System.getProperty("http.agent");

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A null intent carries no action, so it falls through to the playing path like a plain
        // start.
        if (intent != null && "stopforeground".equals(intent.getAction())) {
            releasePlayer();
            stopForeground(true);
            // Both flags are written false, not removed, so readers that default to true still see
            // false. PlayerServiceTest relies on exactly this.
            preferences.edit().putBoolean("IS_RUNNING", false).putBoolean("FROM_RADIO", false).apply();
            stopSelf();
            return START_NOT_STICKY;
        }

        // The notification is posted before the player is built. A missing NAME gives an empty
        // title rather than a failure.
        startForeground(NOTIFICATION_ID, buildNotification(preferences.getString("NAME", "")));

        // The screens' data source settings; FM stations are progressive audio, the rest HLS.
        l dataSource = new l(userAgent, null, 8000, 8000, true);
        Uri uri = Uri.parse(preferences.getString("URL", ""));
        // Only FROM_RADIO picks the source kind, and an unset flag defaults to false, which
        // selects the j.a branch.
        k mediaSource = preferences.getBoolean("FROM_RADIO", false)
                ? new i.a(dataSource).a(uri)
                : new j.a(dataSource).a(uri);

        // The old player is released before the field is reassigned, so a second start command
        // does not leave the earlier player running with no reference to it.
        releasePlayer();
        player = k_2.a(this);
        player.a(true);
        player.a(mediaSource, true, false);
        return START_NOT_STICKY;
    }

    private Notification buildNotification(String name) {
        Notification.Builder builder;
        // NotificationChannel and the Builder constructor that takes a channel id exist only from
        // API 26; the else branch uses the older constructor.
        if (ae.a_4 >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.playback_channel), NotificationManager.IMPORTANCE_LOW);
            // This runs on every start; creating a channel whose id already exists does not add a
            // second channel.
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(name)
                .setOngoing(true)
                .build();
    }

    private void releasePlayer() {
        if (player != null) {
            player.p();
            // Clearing the field makes a second release a no-op, for example when onDestroy
            // follows a stop command that already released the player.
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means binding yields no interface; the service is only ever controlled
        // through start commands.
        return null;
    }
}
