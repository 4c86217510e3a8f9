/*
 * Plays live playlist streams one at a time in a full-screen player view, picked by tapping one of
 * sixteen labels. Each label handler releases the current player, stores the channel name and URL
 * in shared fields, and calls playStream. playStream builds a new player, restores the saved
 * resume point, and attaches a listener that drives the loading spinner and the retry and report
 * buttons. The lifecycle methods build and release the player in either onStart and onStop or
 * onResume and onPause, depending on ae.a_4 compared with 23. When the activity stops without the
 * leaving flag and with the "radio" preference on, it saves the channel to shared preferences and
 * passes a playerService intent to ae.a. A rotate button forces the opposite orientation, and an
 * orientation listener hands orientation back to the system once the device has turned to match
 * and then away.
 */
package com.torvoza.tvchilenagratis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.ah;
import com.google.android.exoplayer2.i.c.j;
import com.google.android.exoplayer2.i.k;
import com.google.android.exoplayer2.i.s;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.k.g;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.l.l;
import com.google.android.exoplayer2.l.m;
import com.google.android.exoplayer2.l.n;
import com.google.android.exoplayer2.m.ae;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.x;
import com.google.android.exoplayer2.z;

import java.io.IOException;

public class RadioActivity extends Activity implements com.google.android.exoplayer2.ui.b.b_2, z.a {

   /**
    * Shown while the listener reports state 2. Hidden on state 3, or on an error that arrives
    * while a network is connected.
    */
   ProgressBar loadingIndicator;
    /**
     * URL last passed to playStream, which onStart replays. It starts equal to selectedUrl, and
     * every call in this class passes one of the two, so they hold the same value.
     */
    String currentUrl = "http://unlimited5-cl.dps.live/adntv/adntv.smil/playlist.m3u8";
    /**
     * Null whenever no player is live, because releasePlayer clears it. onResume rebuilds the
     * player when it finds this null.
     */
    private ag player;
    /**
     * These three resume fields are copied out of the player by releasePlayer and fed into the
     * next player by playStream. They begin as true, 0 and 0.
     */
    boolean playWhenReady = true;
    int resumeWindowIndex;
    long resumePosition;
    /**
     * URL of the label last tapped. The retry button and onResume replay it, and onStop saves it
     * under the URL key.
     */
    String selectedUrl = "http://unlimited5-cl.dps.live/adntv/adntv.smil/playlist.m3u8";
    private PlayerView playerView;
    Button playButton, reportButton;
    // Set to 1 when the user navigates away on purpose, so onStop does not start background playback
    protected static int leaving;
    /**
     * Read once from the http.agent system property and passed into the chain built in
     * buildMediaSource.
     */
    String userAgent = System.getProperty("http.agent");
    OrientationEventListener orientationListener;
    /**
     * Null when no watch is pending. The lock methods set it, and the listener advances it or
     * clears it.
     */
    private OrientationState orientationState;
    private enum OrientationState { WATCH_FOR_LANDSCAPE_CHANGES, SWITCH_FROM_LANDSCAPE_TO_STANDARD,
        WATCH_FOR_POTRAIT_CHANGES, SWITCH_FROM_POTRAIT_TO_STANDARD }
    /**
     * Sent in the report mail and saved under NAME. Each label overwrites it together with
     * selectedUrl.
     */
    String channelName="ADN TV";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio);



        // If IS_RUNNING was set by an earlier onStop, playerService is sent the stopforeground
        // action. onStart repeats this check because a stopped activity can start again without
        // onCreate.
        if(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("IS_RUNNING",false)){
            Intent stopIntent = new Intent(this, playerService.class);
            stopIntent.setAction("stopforeground");
            this.startService(stopIntent);
        }

        playButton = findViewById(R.id.button1);
        reportButton = findViewById(R.id.button2);

        // Releases the failed player and retries the last selected channel from the saved resume
        // point; the buttons only appear after an error.
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                releasePlayer();
                playStream(selectedUrl);
                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);



            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is created here and shown at the end of this handler. Its positive
                // button opens a mail chooser and its negative button only dismisses it.
                final AlertDialog alertDialog = new AlertDialog.Builder(RadioActivity.this).create();

                alertDialog.setTitle("REPORTAR SEÑAL");
                alertDialog.setMessage("Antes de avisarnos recuerda que algunos canales tienen transmisiones" +
                        " intermitentes o transmiten solo hasta cierta hora\n" +
                        "Si el problema persiste avisanos para poder reparar la señal si es posible, gracias.");

                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "DAR AVISO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String email = "support@mailbox.example";
                        String subject ="REPORTE ";
                        String body = "señal caida : "+channelName;

                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        // Address, subject and body each go through Uri.encode, so the spaces and
                        // accented letters in the subject and body survive inside the mailto query
                        // string.
                        intent.setData(Uri.parse("mailto:" + Uri.encode(email) +
                                "?subject=" + Uri.encode(subject) +
                                "&body=" + Uri.encode(body)));
                        startActivity(Intent.createChooser(intent, "Enviar Email..."));
                    }});
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCELAR", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }});
                alertDialog.show();


                // Both buttons hide as soon as the dialog opens, whichever dialog button is
                // pressed later. The retry button is then gone until the next player error.
                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);
            }
        });

        ImageView rotateButton = findViewById(R.id.rotate1);

        final ImageView tvButton = findViewById(R.id.tv);

        final TextView textView = findViewById(R.id.radio1);
        final TextView textView2 = findViewById(R.id.radio2);
        final TextView textView3 = findViewById(R.id.radio3);
        final TextView textView4 = findViewById(R.id.radio4);
        final TextView textView5 = findViewById(R.id.radio5);
        final TextView textView6 = findViewById(R.id.radio6);
        final TextView textView7 = findViewById(R.id.radio7);
        final TextView textView8 = findViewById(R.id.radio8);
        final TextView textView9 = findViewById(R.id.radio9);
        final TextView textView10 = findViewById(R.id.radio10);
        final TextView textView11 = findViewById(R.id.radio11);
        final TextView textView12 = findViewById(R.id.radio12);
        final TextView textView13 = findViewById(R.id.radio13);
        final TextView textView14 = findViewById(R.id.radio14);
        final TextView textView15 = findViewById(R.id.radio15);
        final TextView textView16 = findViewById(R.id.radio16);

        rotateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.playSoundEffect(SoundEffectConstants.CLICK);

                // A configuration orientation that is neither portrait nor landscape matches no
                // case. No lock is set then, and any earlier state is kept.
                switch (getApplicationContext().getResources().getConfiguration().orientation) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        lockLandscape();
                        break;

                    case Configuration.ORIENTATION_LANDSCAPE:
                        lockPortrait();
                        break;
                }
                // If the state is still null here, the rebuilt listener ignores every reading and
                // only stays enabled.
                startOrientationWatch(true);
            }
        });

        tvButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Releasing first stores the resume point in the fields before this activity is
                // covered by the menu.
                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);
                showToast("MENU TV");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);

                Intent menuIntent = new Intent(getApplicationContext(), PlayerActivity.class);
                // Set before this activity stops, so onStop skips the service handoff. onStart and
                // onResume reset it on return.
                leaving=1;

                startActivity(menuIntent);


            }
        });

        // Every label handler follows the same order: release the current player to save its
        // resume point, hide the error buttons, set channelName and selectedUrl, then play. The
        // resume fields are not reset, so the new channel's player receives the window index and
        // position saved from the previous one.
        textView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);
                showToast("ADN TV");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                // The name and URL change together, so the report mail, the retry button and
                // onStop all refer to the same channel.
                channelName = "ADN TV";


                 selectedUrl = "http://unlimited5-cl.dps.live/adntv/adntv.smil/playlist.m3u8";

                playStream(selectedUrl);

            }

        });

        textView2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);
                showToast("CAROLINA TV");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                channelName = "CAROLINA TV";

                selectedUrl = "http://unlimited6-cl.dps.live/carolinatv/carolinatv.smil/playlist.m3u8";

                playStream(selectedUrl);

            }

        });

        textView3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);
                showToast("DUNA TV");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                channelName = "DUNA TV";

                selectedUrl = "http://unlimited6-cl.digitalproserver.com/dunatv/dunatv.smil/playlist.m3u8";

                playStream(selectedUrl);

            }

        });


        textView4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);
                showToast("EL CONQUISTADOR");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                channelName = "EL CONQUISTADOR";

                selectedUrl = "http://eu1.servers10.com:1935/8282/8282/playlist.m3u8";

                playStream(selectedUrl);

            }

        });

        textView5.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);
                showToast("FM TIEMPO TV");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                channelName = "FM TIEMPO TV";

                selectedUrl = "http://unlimited5-cl.dps.live/fmtiempotv/fmtiempotv.smil/playlist.m3u8";

                playStream(selectedUrl);

            }

        });

        textView6.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);
                showToast("INFINITA TV");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                channelName = "INFINITA TV";

                selectedUrl = "http://unlimited6-cl.dps.live/infinitatv/infinitatv.smil/playlist.m3u8";

                playStream(selectedUrl);

            }

        });


        textView7.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);
                showToast("LA CLAVE");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                channelName = "LA CLAVE";

                selectedUrl = "http://unlimited2-cl.dps.live/laclavetv/laclavetv.smil/laclavetv/livestream1/playlist.m3u8";

                playStream(selectedUrl);

            }

        });


        textView8.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);
                showToast("NIU RADIO");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                channelName = "NIU RADIO";

                selectedUrl = "http://iptv.niumedia.cl/live-streaming-hls/niumedia.m3u8";

                playStream(selectedUrl);

            }

        });

        textView9.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);
                showToast("MAXIMA FM");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                // The toast above uses an unaccented spelling, while this name, which goes into
                // the report mail and the NAME preference, keeps the accent.
                channelName = "MÁXIMA FM";

                selectedUrl = "http://server1.oklanet.cl:1935/maximavideo1/maximavideo1/playlist.m3u8";

                playStream(selectedUrl);

            }

        });

        textView10.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);
                showToast("RADIO AGRICULTURA");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                channelName = "RADIO AGRICULTURA";

                selectedUrl = "http://unlimited5-cl.dps.live/921tv/921tv.smil/921tv/livestream0/playlist.m3u8";

                playStream(selectedUrl);

            }

        });


        textView11.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);
                showToast("RADIO LAS NIEVES");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                channelName = "RADIO LAS NIEVES";

                selectedUrl = "http://v3.tustreaming.cl/rln/live1/event-999999.m3u8";

                playStream(selectedUrl);

            }

        });


        textView12.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);

                showToast("TELE13 RADIO TV");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                channelName = "TELE13 RADIO TV";

                selectedUrl = "http://t13-radio-live.cdn.nedmedia.io/index_3.m3u8";

                playStream(selectedUrl);

            }

        });


        textView13.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);

                showToast("PAUTA FM");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                channelName = "PAUTA FM";

                selectedUrl = "http://video-ply.pauta.cl/playlist/stream.m3u8?s=pauta-hd";

                playStream(selectedUrl);

            }

        });


        textView14.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);

                showToast("FUTURO TV");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                channelName = "FUTURO TV";

                selectedUrl = " http://unlimited6-cl.dps.live/futurotv/futurotv.smil/playlist.m3u8";

                playStream(selectedUrl);

            }

        });


        textView15.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);

                showToast("INJUV FM");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                channelName = "INJUV FM";

                selectedUrl = "http://wow2.cl.digitalproserver.com/injuv/injuvvivo/injuv.smil/playlist.m3u8";

                playStream(selectedUrl);

            }

        });


        textView16.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                releasePlayer();

                v.playSoundEffect(SoundEffectConstants.CLICK);

                showToast("EMOL TV");

                playButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);


                channelName = "EMOL TV";

                selectedUrl = "http://streaming.ecn.cl/hls/vivo2hd_hi/index.m3u8";

                playStream(selectedUrl);

            }

        });

        // playStream and hideSystemUi both dereference playerView, so neither may run before this
        // lookup. The lifecycle calls them only after onCreate returns.
        loadingIndicator = findViewById(R.id.loading);

        playerView = findViewById(R.id.video_view2);
        playerView.setControllerVisibilityListener(this);

    }


    /**
     * Cancels the toast 500 ms after showing it, sooner than Toast.LENGTH_SHORT would. The Handler
     * binds to the calling thread's looper, which is the main thread for the click handlers that
     * call this.
     */
    private void showToast(String text) {
        final Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        toast.cancel();
                    }
                }, 500);
    }

    private void playStream(String url) {

        // The field is overwritten without releasing the old player. Callers therefore release
        // first, or run when the field is already null.
        player = k_2.a(this);

        currentUrl = url;

        playerView.setPlayer(player);

        player.a(playWhenReady);
        // The values saved by the last releasePlayer come back here. For example, a release at
        // window 0 and position 42000 makes the next player receive (0, 42000), whatever URL
        // follows.
        player.a(resumeWindowIndex, resumePosition);

        // A local class, so its callbacks can reach this activity's views and fields. A new
        // instance is attached to each player.
        class StreamListener implements z.a {

            /**
             * This callback and the other empty ones are no-ops. Only the error callback and the
             * two-argument state callback act.
             */
            @Override
            public void a(s trackGroups, g trackSelections) {

            }

            @Override
            public void a(boolean isLoading) {

            }

            @Override
            public void a_(int repeatMode) {

            }

            public void b(boolean shuffleModeEnabled) {
            }

            public void b(int reason) {

            }


            /**
             * With a connected network, the spinner hides and the retry and report buttons appear,
             * so the user can retry or report. Without one, only a long toast is shown, and the
             * spinner and buttons stay as they were.
             */
            public void a(i_2 error) {

                ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                // If getSystemService gives null, activeNetwork stays null, which counts as not
                // connected.
                NetworkInfo activeNetwork = null;
                if (cm != null) {
                    activeNetwork = cm.getActiveNetworkInfo();
                }
                boolean isConnected = activeNetwork != null &&
                        activeNetwork.isConnected();

                if(isConnected){
                    loadingIndicator.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    reportButton.setVisibility(View.VISIBLE);

                } else{

                    Toast.makeText(getApplicationContext(), "ACTIVA UNA CONEXIÓN A INTERNET", Toast.LENGTH_LONG).show();

                }

            }

            public void a(ah timeline, Object manifest, int reason) {

            }

            public void a(x playbackParameters) {

            }

            public void a() {

            }


            /**
             * The boolean parameter shadows the activity field and is not read here. Any state
             * other than 2 and 3 leaves the spinner as it is.
             */
            public void a(final boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    // buffering
                    case 2:

                        loadingIndicator.setVisibility(View.VISIBLE);


                        break;
                    // ready
                    case 3:

                        loadingIndicator.setVisibility(View.GONE);

                        break;

                    default:

                        break;
                }
            }
        }

        // The listener is attached before the media source is handed to the player.
        player.a(new StreamListener());

        k mediaSource = buildMediaSource(Uri.parse(url));

        player.a(mediaSource, true, false);

    }

    /**
     * Builds a fresh chain on every play. An l made from the user agent, null, 8000, 8000 and true
     * is wrapped in j.a, given Http500RetryPolicy, then applied to the URI.
     */
    private k buildMediaSource(Uri uri) {

        return new j.a(new l(
                userAgent, null,
                8000, 8000, true))
                .a(new Http500RetryPolicy()).a(uri);}

    @Override
    public void onStart() {


        // Reset on return so a later stop can hand off to the service again. The field is static,
        // so all instances share it.
        leaving=0;




        if(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("IS_RUNNING",false)){
            Intent stopIntent = new Intent(this, playerService.class);
            stopIntent.setAction("stopforeground");
            this.startService(stopIntent);
        }



        super.onStart();
        // Above 23, the player is built here and released in onStop. At 23 or below, onResume
        // builds it and onPause releases it, so only one of the two pairs acts.
        if (ae.a_4 > 23) {
            playStream(currentUrl);
            if (playerView != null) {
                playerView.c();
            }
        }
    }

    @Override
    public void onResume() {
        leaving=0;

        super.onResume();
        hideSystemUi();
        // Above 23 this runs only when onStart left no player. At 23 or below it always rebuilds,
        // because onPause released the previous player.
        if ((ae.a_4 <= 23 || player == null)) {
            playStream(selectedUrl);
            if (playerView != null) {
                playerView.c();
            }
        }
    }

    /**
     * Reapplied on every resume, so the player fills the screen. With IMMERSIVE_STICKY, a swipe
     * shows the bars only briefly.
     */
    private void hideSystemUi() {
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the build in onResume; above 23 the player survives pause and is released in
        // onStop instead.
        if (ae.a_4 <= 23) {
            if (playerView != null) {
                playerView.d();
            }
            releasePlayer();
        }
    }

    @Override
    public void onStop() {


        // The radio preference defaults to false, so unless it is set, stopping never passes the
        // intent to ae.a.
        boolean radio = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("radio", false);

        if(leaving==0 && radio) {

            // Each value is written with its own apply. URL and NAME are stored, and IS_RUNNING
            // set, before the intent is passed to ae.a.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("URL", selectedUrl).apply();
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("NAME", channelName).apply();
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("IS_RUNNING", true).apply();
            Intent serviceIntent = new Intent(getApplicationContext(), playerService.class);
            ae.a(getApplicationContext(),serviceIntent);
        }
        super.onStop();
        // The handoff above reads only fields, not the player, so releasing afterward loses
        // nothing it needs.
        if (ae.a_4 > 23) {
            if (playerView != null) {
                playerView.d();
            }
            releasePlayer();
        }

    }

    @Override
    public void onBackPressed() {
        leaving = 1;
        super.onBackPressed();
    }

    // A watcher still waiting for the device to turn stops listening to the sensor with the screen.
    @Override
    protected void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }

    /**
     * Copies t(), r() and l() into the resume fields before calling p() and nulling the field.
     * With no player it does nothing, so the repeated calls from the click handlers have no effect
     * on an already released player.
     */
    private void releasePlayer() {
        if (player != null) {
            resumePosition = player.t();
            resumeWindowIndex = player.r();
            playWhenReady=player.l();
            player.p();
            player = null;

        }
    }

    /**
     * Registered through setControllerVisibilityListener in onCreate. Visibility changes are
     * ignored.
     */
    @Override
    public void a(int visibility) {

    }

    /**
     * Overrides the policy's a method. An n.e exception whose c is 500 returns 60000, and every
     * other exception, or any other code, falls back to the superclass with the same arguments.
     */
    public final class Http500RetryPolicy extends m {

        @Override
        public long a(int dataType, long loadDurationMs, IOException exception, int errorCount) {
            // Example: an n.e with c 404 fails the check below and reaches super.a.
            if (exception instanceof n.e) {
                n.e responseException = (n.e) exception;
                if (responseException.c == 500) {
                    return 60000;
                }
            }
            return super.a(dataType, loadDurationMs, exception, errorCount);
        }

    }

    /**
     * SENSOR_LANDSCAPE allows either landscape side. The state is set before enabling, so the
     * first reading is judged against it.
     */
    public void lockLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        orientationState = OrientationState.WATCH_FOR_LANDSCAPE_CHANGES;
        if (orientationListener == null) {
            startOrientationWatch(true);
        } else {
            orientationListener.enable();
        }
    }

    /**
     * Forces upright portrait only. The watch state is set before enabling for the same reason as
     * in lockLandscape.
     */
    public void lockPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        orientationState = OrientationState.WATCH_FOR_POTRAIT_CHANGES;
        if (orientationListener == null) {
            startOrientationWatch(true);
        } else {
            orientationListener.enable();
        }
    }

    /**
     * Builds a new listener on every call, replacing the field. This is how the rotate button can
     * re-arm the watch after lockLandscape or lockPortrait has set the state. The listener runs a
     * two-step state machine per lock: first it waits for the device to physically match the
     * forced orientation, then for it to leave it. Only then does it hand orientation back to the
     * system. The listener it replaces is disabled first.
     */
    private void startOrientationWatch(boolean enable) {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        // Reads the orientation field and the orientation state on each sensor event. Each branch
        // below handles one state and a matching angle range.
        orientationListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientationState != null &&
                        orientationState == OrientationState.WATCH_FOR_LANDSCAPE_CHANGES &&
                        ((orientation >= 60 && orientation <= 120) ||
                                (orientation >= 240 && orientation <= 300))) {
                    // Landscape watch, first step: a reading of 60 to 120 or 240 to 300 means the
                    // device is actually sideways. For example, a reading of 90 moves the watch to
                    // the second step.
                    orientationState = OrientationState.SWITCH_FROM_LANDSCAPE_TO_STANDARD;
                } else if (orientationState != null &&
                        orientationState == OrientationState.SWITCH_FROM_LANDSCAPE_TO_STANDARD &&
                        (orientation <= 40 || orientation >= 320)) {
                    // Landscape watch, second step: the device is back near upright, 40 or below
                    // or 320 or above, for example 10. Orientation returns to the system, the
                    // state clears, and the listener stops.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    orientationState = null;
                    // Disables the field's listener, which is this one unless
                    // startOrientationWatch has replaced it since.
                    orientationListener.disable();
                } else if (orientationState != null &&
                        orientationState == OrientationState.WATCH_FOR_POTRAIT_CHANGES &&
                        ((orientation >= 300 && orientation <= 359) || (orientation >= 0 && orientation <= 45))){
                    // Portrait watch, first step: a reading of 300 to 359 or 0 to 45, for example
                    // 350, means the device is held upright.
                    orientationState = OrientationState.SWITCH_FROM_POTRAIT_TO_STANDARD;
                }
                else if (orientationState != null &&
                        orientationState == OrientationState.SWITCH_FROM_POTRAIT_TO_STANDARD &&
                        ((orientation <= 300 && orientation>=240) || (orientation <= 130 && orientation >= 60))){
                    // Portrait watch, second step: the device is sideways, 240 to 300 or 60 to
                    // 130, for example 270. Orientation returns to the system and the watch ends,
                    // as in the landscape case.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    orientationState = null;
                    orientationListener.disable();
                }
            }
        };
        if (enable) {
            orientationListener.enable();
        }
    }
}
