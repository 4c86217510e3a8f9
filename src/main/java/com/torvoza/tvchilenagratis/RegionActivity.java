/*
 * Shows a screen of regional channels and plays the chosen stream in a PlayerView, building a new
 * player through playUrl on every channel tap, retry and lifecycle restart. Channel handlers, the
 * retry button and the lifecycle callbacks share selectedUrl, channelName and three saved playback
 * fields; releasePlayer fills those fields and playUrl hands them to the next player, so
 * releasePlayer must run first. Whether onStart/onStop or onResume/onPause build and drop the
 * player depends on whether ae.a_4 is above 23. When the screen stops without the back or menu
 * buttons and the tv_regional preference is on, onStop saves the channel to shared preferences and
 * starts playerService, and the next onCreate or onStart sends that service a stopforeground
 * action. A rotate image forces the other orientation, and an OrientationEventListener state
 * machine returns the choice to the system once the device has been turned to match.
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
import android.os.Handler;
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

public class RegionActivity extends Activity implements com.google.android.exoplayer2.ui.b.b_2, z.a {
    /**
     * Taken from the http.agent system property, which is null when that property is unset;
     * buildMediaSource passes it into each new `l` it builds.
     */
    String userAgent = System.getProperty("http.agent");
    /**
     * Starts true and is overwritten by releasePlayer from the old player, so the next playUrl
     * keeps the previous play or pause choice.
     */
    boolean playWhenReady = true;
    /**
     * The URL most recently given to playUrl; onStart replays it on the ae.a_4 > 23 path. It
     * starts equal to selectedUrl, so the first start plays the default channel.
     */
    String currentUrl = "https://unlimited1-cl.dps.live/holvoettv/holvoettv.smil/playlist.m3u8";
    /**
     * The channel the user chose; only the channel taps change it, and the retry button, onResume
     * and onStop all read it.
     */
    String selectedUrl = "https://unlimited1-cl.dps.live/holvoettv/holvoettv.smil/playlist.m3u8";
    /**
     * Goes into the body of the report email and is saved under NAME in onStop.
     */
    String channelName = "HOLVOET TV";
    /**
     * Static, so every instance shares it. It is 1 after the back or menu button and 0 after
     * onStart or onResume; onStop starts background playback only while it is 0.
     */
    protected static int exitFlag = 0;
    /**
     * Null whenever no player is held; releasePlayer clears it and onResume tests it to decide
     * whether to build one.
     */
    private ag playerRegion;
    private PlayerView playerView;
    /**
     * This field and the next stay 0 until the first releasePlayer, so the first player starts at
     * window 0, position 0.
     */
    int playbackWindow;
    long playbackPosition;
    ProgressBar progressBar;
    Button playButton;
    Button reportButton;
    /**
     * Built lazily by startOrientationListener and replaced on each call to it; onDestroy disables
     * whichever one is current.
     */
    OrientationEventListener orientationListener;
    /**
     * Null while no forced orientation is being watched; only the enum values below drive the
     * sensor callback.
     */
    private RegionActivity.RotationState rotationState;

    /**
     * Each forced mode has a watch state, entered when the mode is set, and a switch state,
     * entered once the device reaches the forced pose; leaving the switch state clears the field.
     */
    private enum RotationState {
        WATCH_FOR_LANDSCAPE_CHANGES,
        SWITCH_FROM_LANDSCAPE_TO_STANDARD,
        WATCH_FOR_POTRAIT_CHANGES,
        SWITCH_FROM_POTRAIT_TO_STANDARD;
    }

    /**
     * Builds the screen and wires every listener; no player is created here, since the lifecycle
     * callbacks that follow do that.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_region);
        // IS_RUNNING is set to true by onStop when background playback starts, so returning to
        // this screen asks playerService to stop it.
        boolean isRunning = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean("IS_RUNNING", false);
        if (isRunning) {
            Intent stopIntent = new Intent(this, playerService.class);
            stopIntent.setAction("stopforeground");
            this.startService(stopIntent);
        }

        // button1 retries and button2 reports; both start visible until a channel tap, retry or
        // menu tap hides them, and the player error callback shows them again.
        this.playButton = this.findViewById(R.id.button1);
        this.reportButton = this.findViewById(R.id.button2);
        // Retries the last chosen channel. It is only shown after an error, so the player from
        // that attempt is released first.
        this.playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Saves the failed player's window and position, which playUrl then hands to the
                // fresh player.
                RegionActivity.this.releasePlayer();
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
                // The buttons keep their space in the layout so nothing shifts when they reappear
                // after an error.
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
            }
        });
        // Hides both buttons as soon as the dialog opens, so they do not sit behind it or stay on
        // screen afterwards.
        this.reportButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                AlertDialog alertDialog = new AlertDialog.Builder(RegionActivity.this).create();
                alertDialog.setTitle("REPORTAR SEÑAL");
                alertDialog.setMessage("Antes de avisarnos recuerda que algunos canales tienen transmisiones intermitentes o transmiten solo hasta cierta hora\nSi el problema persiste avisanos para poder reparar la señal si es posible, gracias.");
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "DAR AVISO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        // Each part is passed through Uri.encode, so spaces and characters such as
                        // ñ are percent-encoded, and the body names the current channelName.
                        intent.setData(Uri.parse("mailto:" + Uri.encode("soporte@mail.example") + "?subject=" + Uri.encode("REPORTE ") + "&body=" + Uri.encode("señal caida : " + RegionActivity.this.channelName)));
                        // A chooser is shown rather than a direct send, so the user picks which
                        // mail app handles the message.
                        RegionActivity.this.startActivity(Intent.createChooser(intent, "Enviar Email..."));
                    }
                });
                // Cancel only dismisses; the buttons stay hidden until the next playback error.
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCELAR", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });
        // rotate1 and tv are images; radio1 to radio34 are text views, each wired below to exactly
        // one channel.
        ImageView rotateButton = this.findViewById(R.id.rotate1);
        ImageView tvButton = this.findViewById(R.id.tv);
        TextView textView = this.findViewById(R.id.radio1);
        TextView textView2 = this.findViewById(R.id.radio2);
        TextView textView3 = this.findViewById(R.id.radio3);
        TextView textView4 = this.findViewById(R.id.radio4);
        TextView textView5 = this.findViewById(R.id.radio5);
        TextView textView6 = this.findViewById(R.id.radio6);
        TextView textView7 = this.findViewById(R.id.radio7);
        TextView textView8 = this.findViewById(R.id.radio8);
        TextView textView9 = this.findViewById(R.id.radio9);
        TextView textView10 = this.findViewById(R.id.radio10);
        TextView textView11 = this.findViewById(R.id.radio11);
        TextView textView12 = this.findViewById(R.id.radio12);
        TextView textView13 = this.findViewById(R.id.radio13);
        TextView textView14 = this.findViewById(R.id.radio14);
        TextView textView15 = this.findViewById(R.id.radio15);
        TextView textView16 = this.findViewById(R.id.radio16);
        TextView textView17 = this.findViewById(R.id.radio17);
        TextView textView18 = this.findViewById(R.id.radio18);
        TextView textView19 = this.findViewById(R.id.radio19);
        TextView textView20 = this.findViewById(R.id.radio20);
        TextView textView21 = this.findViewById(R.id.radio21);
        TextView textView22 = this.findViewById(R.id.radio22);
        TextView textView23 = this.findViewById(R.id.radio23);
        TextView textView24 = this.findViewById(R.id.radio24);
        TextView textView25 = this.findViewById(R.id.radio25);
        TextView textView26 = this.findViewById(R.id.radio26);
        TextView textView27 = this.findViewById(R.id.radio27);
        TextView textView28 = this.findViewById(R.id.radio28);
        TextView textView29 = this.findViewById(R.id.radio29);
        TextView textView30 = this.findViewById(R.id.radio30);
        TextView textView31 = this.findViewById(R.id.radio31);
        TextView textView32 = this.findViewById(R.id.radio32);
        TextView textView33 = this.findViewById(R.id.radio33);
        TextView textView34 = this.findViewById(R.id.radio34);
        rotateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The click is played because these views are plain images and text rather than
                // buttons.
                v.playSoundEffect(SoundEffectConstants.CLICK);
                // Reads the orientation the app is currently in, not the sensor, so a tap always
                // asks for the opposite of what is shown.
                int orientation = RegionActivity.this.getApplicationContext().getResources().getConfiguration().orientation;
                // A square or undefined configuration changes nothing but still starts the
                // listener below.
                switch (orientation) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        RegionActivity.this.enableLandscapeMode();
                        break;
                    case Configuration.ORIENTATION_LANDSCAPE:
                        RegionActivity.this.enablePortraitMode();
                        break;
                    default:
                        break;
                }

                // Whichever branch ran, this disables the listener that branch may have built and
                // builds a fresh enabled one; rotationState survives because it is a field set
                // before this call.
                RegionActivity.this.startOrientationListener(true);
            }
        });
        // Leaves for the TV menu; the player is released first, so nothing keeps playing behind
        // PlayerActivity.
        tvButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Set before leaving so the onStop that follows does not start background
                // playback.
                RegionActivity.exitFlag = 1;
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("MENU TV");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(RegionActivity.this.getApplicationContext(), PlayerActivity.class);
                RegionActivity.this.startActivity(intent);
            }
        });
        // Every channel handler follows the same order: release, click sound, toast, hide the
        // retry and report buttons, set name and URL, then play. Releasing comes before playUrl
        // because playUrl overwrites playerRegion without checking it, and because the saved
        // window and position must be read from the old player first.
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("HOLVOET TV ATACAMA");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "HOLVOET TV ATACAMA";
                // The same address as the field defaults, so this tap replays the channel the
                // screen starts with.
                RegionActivity.this.selectedUrl = "https://unlimited1-cl.dps.live/holvoettv/holvoettv.smil/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        // Same shape as the first handler; only the toast text, channelName and URL differ.
        textView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("DESIERTO DE ATACAMA TV");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "DESIERTO DE ATACAMA TV";
                // Name and URL are both set before playUrl, so a later retry, report or onStop
                // sees this channel even if the stream fails at once.
                RegionActivity.this.selectedUrl = "http://unlimited6-cl.dps.live/desiertotv/desiertotv.smil/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("ANTOFAGASTA TV");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "ANTOFAGASTA TV";
                RegionActivity.this.selectedUrl = "https://unlimited6-cl.dps.live/atv/atv.smil/atv/livestream2/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("ATACAMA TV COPIAPO");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "ATACAMA TV COPIAPO";
                RegionActivity.this.selectedUrl = "https://v2.tustreaming.cl/atacamatv/index.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("THEMA TV LA SERENA");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "THEMA TV LA SERENA";
                RegionActivity.this.selectedUrl = "http://unlimited6-cl.dps.live/thema/thema.smil/thema/livestream2/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("CANAL 2 SAN ANTONIO");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "CANAL 2 SAN ANTONIO";
                RegionActivity.this.selectedUrl = "http://unlimited5-cl.dps.live/canal2/canal2.smil/canal2/livestream2/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("CANAL 22 SANTIAGO");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "CANAL 22 SANTIAGO";
                // The string is stored exactly as written; buildMediaSource is the only place it
                // is parsed, with Uri.parse.
                RegionActivity.this.selectedUrl = "http://canal22santiago.cl/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("MAXIMA TV SAN BERNARDO");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "MAXIMA TV SAN BERNARDO";
                RegionActivity.this.selectedUrl = "http://190.107.176.55:1935/live/maxima-fm/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("UTV SAN CLEMENTE");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "UTV SAN CLEMENTE";
                RegionActivity.this.selectedUrl = "http://v3.tustreaming.cl/utvsc/live1/index.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("SEXTA VISION RANCAGUA");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "SEXTA VISION RANCAGUA";
                RegionActivity.this.selectedUrl = "http://590c5dc5c3271.streamlock.net/carlos451/carlos451/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("TV MAULE TALCA");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "TV MAULE TALCA";
                RegionActivity.this.selectedUrl = "http://590c5dc5c3271.streamlock.net/dante271/dante271/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("VTV VALLE DE ACONCAGUA");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "VTV VALLE DE ACONCAGUA";
                RegionActivity.this.selectedUrl = "http://unlimited6-cl.dps.live/vtv/vtv.smil/vtv/livestream1/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("TV 5 LINARES");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "TV 5 LINARES";
                RegionActivity.this.selectedUrl = "http://unlimited2-cl.dps.live/tv5/tv5.smil/tv5/livestream2/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("TEMUCO TELEVISIÓN");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "TEMUCO TELEVISIÓN";
                RegionActivity.this.selectedUrl = "http://v3.tustreaming.cl/temucotelevision/live1/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("CANAL 9 CONCEPCIÓN");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "CANAL 9 CONCEPCIÓN";
                RegionActivity.this.selectedUrl = "http://unlimited2-cl.dps.live/c9/c9.smil/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("TVU CONCEPCIÓN");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "TVU CONCEPCIÓN";
                RegionActivity.this.selectedUrl = "http://unlimited6-cl.dps.live/tvu/tvu.smil/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("CONTIVISION CONSTITUCION");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "CONTIVISION CONSTITUCION";
                RegionActivity.this.selectedUrl = "http://unlimited10-cl.dps.live/contivision/contivision.smil/contivision/livestream2/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("U AUTONOMA TEMUCO");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "U AUTONOMA TEMUCO";
                RegionActivity.this.selectedUrl = "http://v3.tustreaming.cl/tvautonoma/live1/index.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("EL PINGÜINO PUNTA ARENAS");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "EL PINGÜINO PUNTA ARENAS";
                RegionActivity.this.selectedUrl = "http://streaming.elpinguino.com:1935/live/pinguinotv_720p/livestream.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("UMAG TV PUNTA ARENAS");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "UMAG TV PUNTA ARENAS";
                RegionActivity.this.selectedUrl = "http://cl.origin.grupoz.cl:1935/tser5/live/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("CANAL 11 PUERTO AYSEN");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "CANAL 11 PUERTO AYSEN";
                // The URL names a single fixed playlist file rather than a master playlist, and it
                // is passed through as is.
                RegionActivity.this.selectedUrl = "http://v3.tustreaming.cl/canal11aysen/live1/event-999999.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("LA PINTANA TV");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "LA PINTANA TV";
                RegionActivity.this.selectedUrl = "http://cdn.vms.grupoz.cl/lapintanatv/content/5a7c8e25e19d3e641aca9fb2/hls/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("TV4 LOTA");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "TV4 LOTA";
                // As with every channel, a bad address only shows up later through the player
                // error callback, which reveals the retry and report buttons.
                RegionActivity.this.selectedUrl = "http://evo.eltelon.com:1935/live/tv4-television/chunklist_w236013474.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView24.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("VOX POPULI VALPO");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "VOX POPULI VALPO";
                RegionActivity.this.selectedUrl = "http://movilstream.digitalproserver.com/vox/voxvivo/livestream2/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView25.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("UFROVISION");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "UFROVISION";
                RegionActivity.this.selectedUrl = "http://mdstrm.com/live-stream-playlist/580a80b827de0ae2086ea6d8.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("CANAL 21 CHILLAN");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "CANAL 21 CHILLAN";
                RegionActivity.this.selectedUrl = "http://edge1.cl.grupoz.cl/canal21tv/live/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView27.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("POLAR TV PTA.ARENAS");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "POLAR TV PTA.ARENAS";
                RegionActivity.this.selectedUrl = "http://evo.eltelon.com:1935/live/archi-polar/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView28.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("INET TV OSORNO");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "INET TV OSORNO";
                RegionActivity.this.selectedUrl = "http://wow2.cl.digitalproserver.com/inet2/inet2vivo/inet2.smil/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView29.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("U LAGOS TV");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "U LAGOS TV";
                RegionActivity.this.selectedUrl = "http://uestv.02.cl.cdnz.cl/uloslagos/live/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView30.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("VISION TV FRUTILLAR");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "VISION TV FRUTILLAR";
                RegionActivity.this.selectedUrl = "http://v3.tustreaming.cl/visiontv/live1/index.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView31.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("TENDENCIA TV ÑUÑOA");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "TENDENCIA TV ÑUÑOA";
                RegionActivity.this.selectedUrl = "http://v3.tustreaming.cl/tendenciastv/live1/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView32.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("TV2 CHOAPA");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "TV2 CHOAPA";
                RegionActivity.this.selectedUrl = "http://unlimited2-cl.dps.live/tv2choapa/tv2choapa.smil/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        textView33.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("CAMPUS TV TALCA");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "CAMPUS TV TALCA";
                RegionActivity.this.selectedUrl = "http://unlimited2-cl.dps.live/campustv/campustv.smil/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        // The last of the 34 handlers; adding a channel means another radio view in the layout
        // plus a handler of this same shape.
        textView34.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegionActivity.this.releasePlayer();
                v.playSoundEffect(SoundEffectConstants.CLICK);
                RegionActivity.this.showToast("CANAL5 PTO.MONTT");
                RegionActivity.this.playButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.reportButton.setVisibility(View.INVISIBLE);
                RegionActivity.this.channelName = "CANAL5 PTO.MONTT";
                RegionActivity.this.selectedUrl = "http://play.streaminghd.cl/luis251/luis251/playlist.m3u8";
                RegionActivity.this.playUrl(RegionActivity.this.selectedUrl);
            }
        });
        // Looked up after the handlers, which is fine because those handlers read the fields only
        // at click time, after onCreate has returned.
        this.progressBar = this.findViewById(R.id.loading);
        this.playerView = this.findViewById(R.id.video_view3);
        // Registers this activity for controller visibility callbacks, which arrive in the empty
        // a(int) near the end of the class.
        this.playerView.setControllerVisibilityListener(this);
    }

    /**
     * The toast is cancelled after 500 ms, so rapid channel taps do not queue a backlog of names.
     */
    private void showToast(String msg) {
        // Uses the application context so the toast does not hold onto this activity.
        final Toast toast = Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The no-argument Handler posts to the calling thread's looper, here the UI thread, so
        // cancel runs on the same thread that showed the toast.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                toast.cancel();
            }
        }, 500L);
    }

    /**
     * Creates a new player on every call and stores it in playerRegion. It does not release an
     * existing one, so callers must call releasePlayer first. Steps run in order: attach to the
     * view, pass the saved play flag, seek to the saved window and position, build the source, add
     * the listener, then pass the source in.
     */
    private void playUrl(String url) {
        this.playerRegion = k_2.a(this);
        // Recorded so onStart can restart this same stream on the ae.a_4 > 23 path.
        this.currentUrl = url;
        this.playerView.setPlayer(this.playerRegion);
        this.playerRegion.a(this.playWhenReady);
        // Works for channel taps as well as restarts: the last saved window and position are
        // reused whatever URL is being played.
        this.playerRegion.a(this.playbackWindow, this.playbackPosition);
        k mediaSource = this.buildMediaSource(Uri.parse(url));
        // Only the state and error callbacks have bodies; every other callback is empty.
        this.playerRegion.a(new z.a() {
            public void a(boolean playWhenReady, int playbackState) {
                // State 2 shows the progress bar and state 3 hides it with GONE; any other value
                // leaves the bar as it is. Case 3 is the last case, so it needs no break.
                switch(playbackState) {
                    case 2:
                        RegionActivity.this.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        RegionActivity.this.progressBar.setVisibility(View.GONE);
                }

            }

            // Tells a dead stream apart from a dead connection by checking the network only after
            // the error has arrived.
            public void a(i_2 error) {
                ConnectivityManager cm = (ConnectivityManager) RegionActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = null;
                // getSystemService can return null, and then activeNetwork stays null, which
                // counts as not connected.
                if (cm != null) {
                    activeNetwork = cm.getActiveNetworkInfo();
                }

                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                // While connected, the stream itself failed, so the spinner is hidden and retry
                // and report appear. Offline, only a long toast is shown and the buttons stay
                // hidden, since retrying cannot help yet.
                if (isConnected) {
                    RegionActivity.this.progressBar.setVisibility(View.GONE);
                    RegionActivity.this.playButton.setVisibility(View.VISIBLE);
                    RegionActivity.this.reportButton.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(RegionActivity.this.getApplicationContext(), "ACTIVA UNA CONEXIÓN A INTERNET", Toast.LENGTH_LONG).show();
                }

            }

            // This and the callbacks below do nothing, so timeline, track, parameter, loading,
            // repeat, position and shuffle changes do not touch the screen.
            public void a() {
            }

            public void a(ah timeline, Object manifest, int reason) {
            }

            public void a(s trackGroups, g trackSelections) {
            }

            public void a(x playbackParameters) {
            }

            public void a(boolean isLoading) {
            }

            public void a_(int repeatMode) {
            }

            public void b(int reason) {
            }

            public void b(boolean shuffleModeEnabled) {
            }
        });
        // Hands over the source only after the listener is attached, so the first state change and
        // any early error reach that listener.
        this.playerRegion.a(mediaSource, true, false);
    }

    /**
     * Builds the source in one chain: an `l` made from userAgent, null, 8000, 8000 and true goes
     * into j.a, the ErrorRetryPolicy below is attached, and the parsed URI goes in last. A new
     * chain is built for each playUrl call.
     */
    private k buildMediaSource(Uri uri) {
        return new j.a(new l(this.userAgent, null, 8000, 8000, true)).a(new RegionActivity.ErrorRetryPolicy()).a(uri);
    }

    public void onStart() {
        // Cleared on each start, so a later stop counts as going to the background unless back or
        // the menu sets the flag again.
        exitFlag = 0;
        // Repeats the check from onCreate because a return from the background runs onStart
        // without running onCreate again.
        boolean isRunning = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean("IS_RUNNING", false);
        if (isRunning) {
            Intent stopIntent = new Intent(this, playerService.class);
            stopIntent.setAction("stopforeground");
            this.startService(stopIntent);
        }

        super.onStart();
        // On this path the player lives from onStart to onStop and replays currentUrl; otherwise
        // onResume builds it.
        if (ae.a_4 > 23) {
            this.playUrl(this.currentUrl);
            if (this.playerView != null) {
                this.playerView.c();
            }
        }

    }

    /**
     * Mirrors onStart for the other ae.a_4 path, and also covers the case where no player exists
     * at resume time.
     */
    public void onResume() {
        exitFlag = 0;
        super.onResume();
        // Reapplied on every resume, so the bars are hidden again whenever the screen comes back.
        this.hideSystemUi();
        // With ae.a_4 at 23 or less, onStart built nothing, so the player is built here from
        // selectedUrl. Above 23, onStart already set playerRegion and this is skipped unless it is
        // still null.
        if (ae.a_4 <= 23 || this.playerRegion == null) {
            this.playUrl(this.selectedUrl);
            if (this.playerView != null) {
                this.playerView.c();
            }
        }

    }

    /**
     * Immersive sticky hides the status and navigation bars and lets a swipe show them only for a
     * moment; the layout flags keep the content laid out as if the bars were gone, so it does not
     * jump when they reappear.
     */
    private void hideSystemUi() {
        this.playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    /**
     * Drops the player on pause only for the ae.a_4 <= 23 path, matching where onResume built it.
     */
    public void onPause() {
        super.onPause();
        if (ae.a_4 <= 23) {
            if (this.playerView != null) {
                this.playerView.d();
            }

            this.releasePlayer();
        }

    }

    public void onStop() {
        // Background playback happens only if the tv_regional preference is true; it defaults to
        // false.
        boolean backgroundPlayback = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean("tv_regional", false);
        // Skipped after the back or menu button, which set exitFlag to 1, so leaving on purpose
        // stops sound, while switching apps keeps it.
        if (exitFlag == 0 && backgroundPlayback) {
            // Three separate apply calls store the URL, name and running flag before the service
            // intent is sent; IS_RUNNING true is what makes the next onCreate or onStart send
            // stopforeground.
            PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit().putString("URL", this.selectedUrl).apply();
            PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit().putString("NAME", this.channelName).apply();
            PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit().putBoolean("IS_RUNNING", true).apply();
            Intent playService = new Intent(this.getApplicationContext(), playerService.class);
            // The service intent is handed to ae.a together with the application context.
            ae.a(this.getApplicationContext(), playService);
        }

        super.onStop();
        // The ae.a_4 > 23 path drops the player here, after the service has been asked to take
        // over the channel.
        if (ae.a_4 > 23) {
            if (this.playerView != null) {
                this.playerView.d();
            }

            this.releasePlayer();
        }

    }

    public void onBackPressed() {
        // Set before super finishes the activity, so the onStop that follows sees it and does not
        // start background playback.
        exitFlag = 1;
        super.onBackPressed();
    }

    /**
     * A watcher still waiting for the device to turn stops listening to the sensor with the screen.
     */
    protected void onDestroy() {
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        super.onDestroy();
    }

    /**
     * Safe to call more than once: the second call finds playerRegion null and does nothing.
     */
    private void releasePlayer() {
        if (this.playerRegion != null) {
            // The position, window and play flag are all read before p() is called on the player,
            // and the field is cleared afterwards, so the next playUrl gets the saved values and a
            // null check sees no player.
            this.playbackPosition = this.playerRegion.t();
            this.playbackWindow = this.playerRegion.r();
            this.playWhenReady = this.playerRegion.l();
            this.playerRegion.p();
            this.playerRegion = null;
        }

    }

    /**
     * The controller visibility callback registered in onCreate; its body is empty, so showing or
     * hiding the controls changes nothing else.
     */
    public void a(int visibility) {
    }

    /**
     * Sensor landscape accepts either sideways direction. The state is armed before enabling, so
     * the first sensor reading is judged against it.
     */
    public void enableLandscapeMode() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        this.rotationState = RegionActivity.RotationState.WATCH_FOR_LANDSCAPE_CHANGES;
        // The first call builds an enabled listener; later calls re-enable the one already built,
        // which may have disabled itself after the last rotation.
        if (this.orientationListener == null) {
            this.startOrientationListener(true);
        } else {
            this.orientationListener.enable();
        }

    }

    /**
     * Plain portrait, unlike the landscape mode, allows only the upright pose and not upside down.
     */
    public void enablePortraitMode() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Armed before enabling, as in landscape mode, so the first reading already sees the
        // portrait watch state.
        this.rotationState = RegionActivity.RotationState.WATCH_FOR_POTRAIT_CHANGES;
        if (this.orientationListener == null) {
            this.startOrientationListener(true);
        } else {
            this.orientationListener.enable();
        }

    }

    // Releases the forced orientation once the device has been physically turned to match it and back.
    private void startOrientationListener(boolean enabled) {
        // Each call disables the previous listener, then builds a new one and replaces the field.
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        // Readings are in degrees from 0 to 359 and arrive at the normal sensor rate while the
        // listener is enabled.
        this.orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            public void onOrientationChanged(int orientation) {
                // Example for landscape: with the watch state set, a reading of 90 or 270 (the
                // ranges 60 to 120 and 240 to 300) moves to the switch state. A later reading at
                // or under 40, or at 320 and above, such as 10, hands the orientation back. A
                // reading of 150 changes nothing.
                if (RegionActivity.this.rotationState != null && RegionActivity.this.rotationState == RegionActivity.RotationState.WATCH_FOR_LANDSCAPE_CHANGES && (orientation >= 60 && orientation <= 120 || orientation >= 240 && orientation <= 300)) {
                    RegionActivity.this.rotationState = RegionActivity.RotationState.SWITCH_FROM_LANDSCAPE_TO_STANDARD;
                } else if (RegionActivity.this.rotationState != null && RegionActivity.this.rotationState == RegionActivity.RotationState.SWITCH_FROM_LANDSCAPE_TO_STANDARD && (orientation <= 40 || orientation >= 320)) {
                    // UNSPECIFIED hands the orientation back to the system. The state is cleared
                    // and the listener disabled, so later sensor readings are ignored until a
                    // rotate tap arms it again.
                    RegionActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    RegionActivity.this.rotationState = null;
                    RegionActivity.this.orientationListener.disable();
                } else if (RegionActivity.this.rotationState != null && RegionActivity.this.rotationState == RegionActivity.RotationState.WATCH_FOR_POTRAIT_CHANGES && (orientation >= 300 && orientation <= 359 || orientation >= 0 && orientation <= 45)) {
                    RegionActivity.this.rotationState = RegionActivity.RotationState.SWITCH_FROM_POTRAIT_TO_STANDARD;
                } else if (RegionActivity.this.rotationState != null && RegionActivity.this.rotationState == RegionActivity.RotationState.SWITCH_FROM_POTRAIT_TO_STANDARD && (orientation <= 300 && orientation >= 240 || orientation <= 130 && orientation >= 60)) {
                    RegionActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    RegionActivity.this.rotationState = null;
                    RegionActivity.this.orientationListener.disable();
                }

            }
        };
        // Every call in this class passes true; with false, the listener would be built and stored
        // but would get no readings until enable.
        if (enabled) {
            this.orientationListener.enable();
        }

    }

    // Waits a minute before retrying after an HTTP 500 response.
    public final class ErrorRetryPolicy extends m {
        /**
         * Only an n.e whose c is 500 gets a fixed 60000 ms; any other exception, or a status such
         * as 404, gets whatever super.a returns for the same dataType, duration, exception and
         * errorCount.
         */
        public long a(int dataType, long loadDurationMs, IOException exception, int errorCount) {
            return exception instanceof n.e && ((n.e)exception).c == 500 ? 60000L : super.a(dataType, loadDurationMs, exception, errorCount);
        }
    }
}
