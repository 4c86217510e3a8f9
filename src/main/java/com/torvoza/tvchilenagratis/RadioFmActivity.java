/*
 * Shows a list of radio stations and plays the chosen one as a live audio stream through an
 * ExoPlayer instance shown in a PlayerView. It also offers an email report dialog for a failing
 * station, a button to the TV screen and a rotate button. Each station click saves and releases
 * the current player, records the station's name and URL in stationName and defaultUrl, and builds
 * a new player in startStream. That player's listener swaps the loading animation, the station
 * label and the retry/report buttons. The lifecycle methods create and release the player in one
 * of two pairings chosen by the threshold 23 on ae.a_4. When the radio_fm preference is on, onStop
 * writes the station to default shared preferences and starts playerService.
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
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.ah;
import com.google.android.exoplayer2.i.i;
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

/**
 * The activity registers itself as the PlayerView controller visibility listener in onCreate,
 * which is what the b_2 interface is for here. Its other interface, z.a, is also implemented by an
 * anonymous listener built in startStream. All playback state lives in the fields below, so
 * startStream, releasePlayer and the lifecycle methods must run in the order shown in the overview
 * for the saved values to carry from one player to the next.
 */
public class RadioFmActivity extends Activity implements com.google.android.exoplayer2.ui.b.b_2, z.a {

    /**
     * This field is static, so every instance of this activity shares it. A value of 0 lets onStop
     * start playerService when the radio_fm preference is on. The TV button and the back key set
     * it to 1 so that leaving in those two ways skips the service, and onStart and onResume reset
     * it to 0 whenever the screen comes back.
     */
    protected static int isLeavingToPlayer;
    /**
     * These are the retry and report buttons. The player's error callback shows them only when a
     * connected network exists. Every station, retry, report and TV action hides them again, so
     * they are visible only between a failed load and the user's next action.
     */
    Button listenButton, reportButton;
    TextView stationNameView;
    LottieAnimationView loadingView;
    /**
     * This is the name of the current station, used in the body of the report email and stored
     * under NAME in onStop. Its initial value matches what the radio1 handler sets, which pairs it
     * with the initial URLs below.
     */
    String stationName = "IMAGINA";
    /**
     * Only one player is held at a time. startStream assigns a new one, and releasePlayer releases
     * it and sets the field to null. onResume checks for that null to decide whether a new player
     * must be built.
     */
    private ag player;
    private PlayerView playerView;
    /**
     * This and the next two fields carry playback state from a released player to the next one.
     * releasePlayer reads them from the old instance, and startStream hands them to the new one.
     * Before any release they are true, 0 and 0.
     */
    boolean playWhenReady = true;
    int windowIndex;
    long playbackPosition;
    /**
     * This value comes from the http.agent system property and is passed as the first argument of
     * the l instance built in buildMediaSource.
     */
    String userAgent = System.getProperty("http.agent");
    /**
     * Holds the URL of the stream most recently started. startStream writes it, and onStart
     * reopens it when the ae.a_4 value is above 23.
     */
    String currentUrl = "http://22823.live.streamtheworld.com:80/IMAGINA_SC";
    /**
     * Holds the selected station's URL. Each station handler sets it, and the retry button,
     * onResume and the URL preference written in onStop all use it. Both URL fields start equal,
     * and they stay equal after any station click because each handler passes defaultUrl straight
     * to startStream.
     */
    String defaultUrl = "http://22823.live.streamtheworld.com:80/IMAGINA_SC";
    /**
     * These are the steps of the rotate-button state machine. A WATCH_ value is set when the
     * button forces an orientation. The sensor listener advances it to the matching SWITCH_ value
     * once the device is physically turned that way, then sets it to null after the device is
     * turned back.
     */
    private enum OrientationMode {
        WATCH_FOR_LANDSCAPE_CHANGES, //when user tapped to switch to landscape
        SWITCH_FROM_LANDSCAPE_TO_STANDARD, //when user rotates back to vertical
        WATCH_FOR_POTRAIT_CHANGES, //when user tapped to switch to potrait
        SWITCH_FROM_POTRAIT_TO_STANDARD //when user rotates back to horizontal
    }
    /**
     * Created on demand by startOrientationWatch and replaced on each call to it. It is disabled
     * when a watch completes and again in onDestroy.
     */
    OrientationEventListener orientationListener;
    /**
     * A value of null means no watch is pending. In that state the listener callback matches none
     * of its branches and ignores every reading.
     */
    private OrientationMode orientationMode;

    /**
     * Wires up the screen in four steps. It tells a running playerService to leave the foreground,
     * attaches click handlers for retry, report, TV, rotate and each station, then looks up the
     * label, loading animation and player views. No stream starts here; onStart or onResume starts
     * one after these views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_fm);
// si el servicio esta corriendo se le pide salir del primer plano
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("IS_RUNNING", false)) {
            Intent intent = new Intent(RadioFmActivity.this, playerService.class);
            intent.setAction("stopforeground");
            RadioFmActivity.this.startService(intent);
        }

        //button reproduce
        listenButton = findViewById(R.id.button1);
        reportButton = findViewById(R.id.button2);
        // The retry handler saves and releases the previous player before building a new one for
        // defaultUrl. This keeps the old instance from being left unreleased when startStream
        // reassigns the player field. The buttons then stay hidden until the error callback shows
        // them again.
        listenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                releasePlayer();
                startStream(defaultUrl);
                listenButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);
            }
        }

        );
        //Reporte de se;al error
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // The dialog is built with create() and given its buttons afterwards; its text and
                // button labels are fixed Spanish strings.
                AlertDialog alertDialog = new AlertDialog.Builder(RadioFmActivity.this).create();
                alertDialog.setTitle("REPORTAR SE\u00d1AL");
                alertDialog.setMessage("Antes de avisarnos recuerda que algunos canales tienen transmisiones intermitentes o transmiten solo hasta cierta hora\nSi el problema persiste avisanos para poder reparar la se\u00f1al si es posible, gracias.");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DAR AVISO",new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface dialog, int which) {
                                String email = "reportes@example.com";
                                String subject = "REPORTE ";
                                // stationName is read at the moment the user confirms, so the
                                // email names whichever station was last selected, even if that
                                // station's stream never started.
                                String message = "se\u00f1al caida : " + stationName;
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                // Uri.encode percent-encodes each part so the mailto URI stays
                                // valid. For example, with stationName ABC the body becomes
                                // se%C3%B1al%20caida%20%3A%20ABC, where the ñ is encoded as its
                                // UTF-8 bytes and each space and the colon are escaped.
                                emailIntent.setData(Uri.parse("mailto:" + Uri.encode(email) + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(message)));
                                // Wrapping the intent in a chooser lets the user pick any app that
                                // handles ACTION_SENDTO mailto links, instead of a default handler
                                // being chosen silently.
                                startActivity(Intent.createChooser(emailIntent, "Enviar Email..."));
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCELAR", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    }
                });
                alertDialog.show();
                // Both buttons are hidden as soon as the dialog opens, whichever choice the user
                // makes. A later stream error is the only thing that shows them again.
                listenButton.setVisibility(View.INVISIBLE);
                reportButton.setVisibility(View.INVISIBLE);
            }
        }

        );
//declaracion de los botones
        ImageView rotar = findViewById(R.id.rotate1);
        ImageView tvfull = findViewById(R.id.tv);
        TextView radio1 = findViewById(R.id.radio1);
        TextView radio2 = findViewById(R.id.radio2);
        TextView radio3 = findViewById(R.id.radio3);
        TextView radio4 = findViewById(R.id.radio4);
        TextView radio5 = findViewById(R.id.radio5);
        TextView radio6 = findViewById(R.id.radio6);
        TextView radio7 = findViewById(R.id.radio7);
        TextView radio8 = findViewById(R.id.radio8);
        TextView radio9 = findViewById(R.id.radio9);
        TextView radio10 = findViewById(R.id.radio10);
        TextView radio11 = findViewById(R.id.radio11);
        TextView radio12 = findViewById(R.id.radio12);
        TextView radio13 = findViewById(R.id.radio13);
        TextView radio14 = findViewById(R.id.radio14);
        TextView radio15 = findViewById(R.id.radio15);
        TextView radio17 = findViewById(R.id.radio17);
        TextView radio18 = findViewById(R.id.radio18);
        TextView radio19 = findViewById(R.id.radio19);
        TextView radio20 = findViewById(R.id.radio20);
        TextView radio21 = findViewById(R.id.radio21);
        TextView radio22 = findViewById(R.id.radio22);
        TextView radio24 = findViewById(R.id.radio24);
        TextView radio25 = findViewById(R.id.radio25);
        TextView radio26 = findViewById(R.id.radio26);
        TextView radio27 = findViewById(R.id.radio27);
        TextView radio28 = findViewById(R.id.radio28);
        TextView radio29 = findViewById(R.id.radio29);
        TextView radio30 = findViewById(R.id.radio30);
        TextView radio31 = findViewById(R.id.radio31);
        TextView radio32 = findViewById(R.id.radio32);
        TextView radio33 = findViewById(R.id.radio33);
        TextView radio34 = findViewById(R.id.radio34);
        TextView radio35 = findViewById(R.id.radio35);
        TextView radio36 = findViewById(R.id.radio36);
        TextView radio37 = findViewById(R.id.radio37);
        TextView radio38 = findViewById(R.id.radio38);

// botonmenu rotate player correspondiente
        rotar.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        // Every handler plays the click sound itself through playSoundEffect,
                        // using the view it was given.
                        v.playSoundEffect(SoundEffectConstants.CLICK);

                        // Reads the configuration currently applied to the app, not the raw
                        // sensor. Any value other than portrait or landscape falls through the
                        // switch and changes neither the requested orientation nor orientationMode
                        // before the watch is restarted.
                        int orientation = getApplicationContext().getResources().getConfiguration().orientation;
                        switch (orientation)
                        {
                            case Configuration.ORIENTATION_PORTRAIT:
                                switchToLandscape();
                                break;
                            case Configuration.ORIENTATION_LANDSCAPE:
                                switchToPortrait();
                                break;
                        }

                        // This runs after switchToLandscape or switchToPortrait, which may already
                        // have created or enabled a listener. This call disables that listener and
                        // creates a fresh, enabled one, which reads the orientationMode value just
                        // set.
                        startOrientationWatch(true);
                    }
                }

        );
// Boton volver a TV
        tvfull.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){

                        // Set before leaving so that onStop, which runs once PlayerActivity covers
                        // this screen, sees 1 and does not start playerService.
                        isLeavingToPlayer = 1;
                        // The player is released before the new activity starts, so audio does not
                        // keep playing under the TV screen.
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("MENU TV");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                        startActivity(intent);
                    }
                }

        );
//CanalesRadio
        //IMAGINA
        radio1.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        // Every station handler follows the same order. First it releases the old
                        // player and saves its state. Next it shows the toast, sets the label and
                        // hides the buttons. Then it records stationName and defaultUrl, and last
                        // it starts the new stream. The two fields must be set before startStream
                        // so the report email and the values saved in onStop match what is
                        // playing.
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("IMAGINA");
                        stationNameView.setText("IMAGINA");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        // The name written here is what the report email and the NAME preference
                        // show. The label and toast texts are separate literals, so all three must
                        // be edited together when a station is renamed.
                        stationName = "IMAGINA";
                        defaultUrl = "http://22823.live.streamtheworld.com:80/IMAGINA_SC";
                        startStream(defaultUrl);
                    }
                }

        );
        //CONCIERTO
        radio2.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("CONCIERTO");
                        stationNameView.setText("CONCIERTO");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "CONCIERTO";
                        defaultUrl = "http://22823.live.streamtheworld.com:80/CONCIERTO_SC";
                        startStream(defaultUrl);
                    }
                }

        );
        //FUTURO
        radio3.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("FUTURO");
                        stationNameView.setText("FUTURO");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "FUTURO";
                        defaultUrl = "http://20823.live.streamtheworld.com:80/FUTUROAAC_SC";
                        startStream(defaultUrl);
                    }
                }

        );
        //DUNA
        radio4.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("DUNA");
                        stationNameView.setText("DUNA");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "DUNA";
                        defaultUrl = "http://unlimited11-cl.dps.live/duna/aac/icecast.audio";
                        startStream(defaultUrl);
                    }
                }

        );
        //PUDAHUEL
        radio5.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("PUDAHUEL");
                        stationNameView.setText("PUDAHUEL");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "PUDAHUEL";
                        defaultUrl = "http://21933.live.streamtheworld.com:80/PUDAHUEL_SC";
                        // This handler and the others below repeat the radio1 sequence and differ
                        // only in their name strings and URL.
                        startStream(defaultUrl);

                    }
                }

        );
        //EL CONQUISTADOR
        radio6.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("EL CONQUISTADOR");
                        stationNameView.setText("EL CONQUISTADOR");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "EL CONQUISTADOR";
                        defaultUrl = "http://195.154.167.62:9314";
                        startStream(defaultUrl);
                    }
                }

        );

        //ADN
        radio7.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("ADN");
                        stationNameView.setText("ADN");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "ADN";
                        defaultUrl = "http://22823.live.streamtheworld.com:80/ADNAAC_SC";
                        startStream(defaultUrl);
                    }
                }

        );
        //AGRICULTURA
        radio8.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("AGRICULTURA");
                        stationNameView.setText("AGRICULTURA");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "AGRICULTURA";
                        defaultUrl = "http://unlimited3-cl.dps.live/agricultura/aac/icecast.audio";
                        startStream(defaultUrl);
                    }
                }

        );
        //RADIOACTIVA
        radio9.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("RADIOACTIVA");
                        stationNameView.setText("RADIOACTIVA");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "RADIOACTIVA";
                        defaultUrl = "http://22823.live.streamtheworld.com:80/ACTIVA_SC";
                        startStream(defaultUrl);
                    }
                }

        );
        //LA CLAVE
        radio10.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("LA CLAVE");
                        stationNameView.setText("LA CLAVE");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "LA CLAVE";
                        defaultUrl = "http://tunein.digitalproserver.com/laclavebb.aac";
                        startStream(defaultUrl);
                    }
                }

        );
        //COOPERATIVA
        radio11.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("COOPERATIVA");
                        stationNameView.setText("COOPERATIVA");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "COOPERATIVA";
                        defaultUrl = "http://unlimited3-cl.dps.live/cooperativafm/aac/icecast.audio";
                        startStream(defaultUrl);
                    }
                }

        );
        //UNIVERSO
        radio12.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("UNIVERSO");
                        stationNameView.setText("UNIVERSO");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "UNIVERSO";
                        defaultUrl = "http://unlimited3-cl.dps.live/universo/mp3/icecast.audio";
                        startStream(defaultUrl);
                    }
                }

        );
        //ROCK AND POP
        radio13.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("ROCK and POP");
                        stationNameView.setText("ROCK and POP");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "ROCK and POP";
                        defaultUrl = "http://20283.live.streamtheworld.com:80/ROCK_AND_POP_SC";
                        startStream(defaultUrl);

                    }
                }

        );
        //CANDELA
        radio14.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("CANDELA");
                        stationNameView.setText("CANDELA");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "CANDELA";
                        defaultUrl = "https://unlimited4-us.dps.live/candela/aac/icecast.audio";
                        startStream(defaultUrl);

                    }
                }

        );
        //FM TIEMPO
        radio15.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("FM TIEMPO");
                        stationNameView.setText("FM TIEMPO");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "FM TIEMPO";
                        defaultUrl = "http://unlimited11-cl.dps.live/fmtiempo/mp3/icecast.audio";
                        startStream(defaultUrl);
                    }
                }

        );
        //FM DOS
        radio17.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("FM DOS");
                        stationNameView.setText("FM DOS");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "FM DOS";
                        defaultUrl = "http://21933.live.streamtheworld.com:80/FMDOS_SC";
                        startStream(defaultUrl);

                    }
                }

        );
        //CAROLINA
        radio18.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("CAROLINA");
                        stationNameView.setText("CAROLINA");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "CAROLINA";
                        defaultUrl = "http://unlimited3-cl.dps.live/carolinafm/aac/icecast.audio";
                        startStream(defaultUrl);
                    }
                }

        );
        //BIO BIO
        radio19.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("BIO BIO");
                        stationNameView.setText("BIO BIO");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "BIO BIO";
                        defaultUrl = "http://unlimited11-cl.dps.live/biobiosantiago/aac/icecast.audio";
                        startStream(defaultUrl);
                    }
                }

        );
        //CORAZON
        radio20.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("CORAZON");
                        // The label uses an accented spelling, while the toast and stationName use
                        // the unaccented one. The report email and the saved NAME therefore carry
                        // the unaccented form.
                        stationNameView.setText("CORAZÓN");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "CORAZON";
                        defaultUrl = "http://14003.live.streamtheworld.com/CORAZONAAC.aac";
                        startStream(defaultUrl);
                    }
                }

        );
        //LOS 40
        radio21.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("LOS 40");
                        stationNameView.setText("LOS 40");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "LOS 40";
                        defaultUrl = "https://18233.live.streamtheworld.com/LOS40_CHILEAAC.aac";
                        startStream(defaultUrl);

                    }
                }

        );
        //OASIS
        radio22.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("OASIS");
                        stationNameView.setText("OASIS");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "OASIS";
                        // The whole URL, including its query string, is passed unchanged to
                        // Uri.parse and buildMediaSource, the same path every other station takes.
                        defaultUrl = "https://us-b4-p-e-ft6-audio.cdn.mdstrm.com/live-audio-aw/5c915497c6fd7c085b29169d/playlist.m3u8?listeningSessionID=5db9761cd311fa9c_12743144_EzpHfuvO__0000001vG8M&downloadSessionID=0&dnt=true&uid=mVGXi7LJlC3r6k0cfOlnMLtOteOLlCHD&sid=qeWROYmYJoV8rKgxpxXEOYlBcK6F6sVo&pid=qOB0gJp0SUXhIUs5o6vuFACRaCXAJAO8&ref=oasisfm.cl&es=us-b4-p-e-ft6-audio.cdn.mdstrm.com&ote=1585265028388&ot=n02cZ5fK3RxMFjiNXeC0ag&proto=https&pz=us&cP=128000&awCollectionId=5c58a34e176c2c0813b22e4b&liveId=5c915497c6fd7c085b29169d&referer=https%3A%2F%2Foasisfm.cl%2F&propertyName=Oasis-Player&propertyType=web-app&propertyVersion=v0.0.139";
                        startStream(defaultUrl);
                    }
                }

        );
        //ROMANTICA
        radio24.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("ROMÁNTICA");
                        stationNameView.setText("ROMÁNTICA");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "ROMÁNTICA";
                        defaultUrl = "http://unlimited11-cl.dps.live/romantica/mp3/icecast.audio";
                        startStream(defaultUrl);

                    }
                }

        );
        //DISNEY
        radio25.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("DISNEY");
                        stationNameView.setText("DISNEY");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "DISNEY";
                        defaultUrl = "http://unlimited3-cl.dps.live/disney/mp364k/icecast.audio";
                        startStream(defaultUrl);

                    }
                }

        );
        //SONAR FM
        radio26.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("SONAR FM");
                        stationNameView.setText("SONAR FM");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "SONAR FM";
                        defaultUrl = "https://us-b5-p-e-wo1-audio.cdn.mdstrm.com/live-audio-aw/5c915724519bce27671c4d15/playlist.m3u8?listeningSessionID=6221b313eb6cd2c5_2328029_kmmpLCvn__0000006sVZK&downloadSessionID=0&aid=5c58a34e176c2c0813b22e4b&dnt=true&uid=mOdBvnsn5e37JEdgIGibDmrksmJTEmgq&sid=20GufGTxoLIK5oPEPKs4AQHEZVeVlmkQ&pid=ROfnDwcqXHnz8WLV57qynTSrAXL7YnYK&ref=sonarfm.cl&es=us-b5-p-e-wo1-audio.cdn.mdstrm.com&ote=1648790086171&ot=ViSdj5qaIPxoul7Ox0MXwA&proto=https&pz=us&cP=128000&awCollectionId=5c58a34e176c2c0813b22e4b&liveId=5c915724519bce27671c4d15&propertyName=Sonar-Player&propertyType=web-app&propertyVersion=v0.0.185";
                        startStream(defaultUrl);
                    }
                }

        );
        //RADIO MARIA
        radio27.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("RADIO MARÍA");
                        stationNameView.setText("RADIO MARÍA");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "RADIO MARÍA";
                        defaultUrl = "http://dreamsiteradiocp.com:8066/stream/1/";
                        startStream(defaultUrl);
                    }
                }

        );
        //CARNAVAL
        radio28.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("CARNAVAL");
                        stationNameView.setText("CARNAVAL");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "CARNAVAL";
                        defaultUrl = "http://sonando.us.digitalproserver.com//carnaval_antofagasta.aac";
                        startStream(defaultUrl);
                    }
                }

        );
        //RADIO PUNTO
        radio29.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("RADIO PUNTO");
                        stationNameView.setText("RADIO PUNTO");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "RADIO PUNTO";
                        defaultUrl = "https://unlimited4-us.dps.live/p7concepcion/aac/icecast.audio";
                        startStream(defaultUrl);
                    }
                }

        );
        //DIGITAL FM
        radio30.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("DIGITAL FM");
                        stationNameView.setText("DIGITAL FM");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "DIGITAL FM";
                        defaultUrl = "https://unlimited4-us.dps.live/digitalfm/aac/icecast.audio";
                        startStream(defaultUrl);
                    }
                }

        );
        //CARIÑOSA
        radio31.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("CARIÑOSA");
                        stationNameView.setText("CARIÑOSA");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "CARIÑOSA";
                        defaultUrl = "https://archi-us.digitalproserver.com/carinosa-fm.aac";
                        startStream(defaultUrl);
                    }
                }

        );
        //RADIO UNO
        radio32.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("RADIO UNO");
                        stationNameView.setText("RADIO UNO");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "RADIO UNO";
                        defaultUrl = "https://19273.live.streamtheworld.com/RADIO_UNOAAC_SC";
                        startStream(defaultUrl);
                    }
                }

        );
        //RADIO ZERO
        radio33.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("RADIO ZERO");
                        stationNameView.setText("RADIO ZERO");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "RADIO ZERO";
                        defaultUrl = "https://unlimited3-cl.dps.live/zero/aac/icecast.audio";
                        startStream(defaultUrl);
                    }
                }

        );
        //INFINITA
        radio34.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("INFINITA");
                        stationNameView.setText("INFINITA");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "INFINITA";
                        defaultUrl = "http://unlimited3-cl.dps.live/infinita/aac/icecast.audio";
                        startStream(defaultUrl);
                    }
                }

        );
        //U.DE CHILE
        radio35.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("U.DE CHILE");
                        stationNameView.setText("U.DE CHILE");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "U.DE CHILE";
                        defaultUrl = "http://streamuchile.teslati.com:8000/stream/1/";
                        startStream(defaultUrl);
                    }
                }

        );
        //ARMONIA
        radio36.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("ARMONÍA");
                        stationNameView.setText("ARMONÍA");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "ARMONÍA";
                        defaultUrl = "http://audio.armonia.cl:3032/1.mp3";
                        startStream(defaultUrl);
                    }
                }

        );
        //COOPERATIVA
        radio37.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        // This handler shares its station name with the radio11 handler; the two
                        // differ only in the URL assigned to defaultUrl.
                        showToast("COOPERATIVA");
                        stationNameView.setText("COOPERATIVA");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "COOPERATIVA";
                        defaultUrl = "https://unlimited4-us.dps.live/cooperativafm/mp3/icecast.audio";
                        startStream(defaultUrl);
                    }
                }

        );
// COLOMBIA CROSSOVER
        radio38.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        releasePlayer();
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        showToast("COLOMBIA CROSSOVER");
                        stationNameView.setText("COLOMBIA CROSSOVER");
                        listenButton.setVisibility(View.INVISIBLE);
                        reportButton.setVisibility(View.INVISIBLE);
                        stationName = "COLOMBIA CROSSOVER";
                        defaultUrl = "http://64.37.50.226:8006/;";
                        startStream(defaultUrl);
                    }
                }

        );
//player control settings
        stationNameView = findViewById(R.id.nombre);
        loadingView = findViewById(R.id.loading);
        playerView = findViewById(R.id.video_view2);
        // Registers this activity so controller visibility changes reach the empty a(int) method
        // below.
        playerView.setControllerVisibilityListener(this);
    }
// toast de cada boton de radio
    private void showToast(String text){
        final Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, 500);
    }
// inicio de componentes del player
    private void startStream(String urlStream) {
        player = k_2.a(this);
        currentUrl = urlStream;
        // The new player is attached to the view before any of its state is set, so the view shows
        // this instance from its first load onward.
        playerView.setPlayer(player);
        // The playWhenReady, windowIndex and playbackPosition values saved by releasePlayer are
        // handed to the new instance through these two calls. On first use they are true, 0 and 0.
        player.a(playWhenReady);
        player.a(windowIndex, playbackPosition);
        k mediaSource = buildMediaSource(Uri.parse(urlStream));
        // The anonymous listener is attached before the media source is handed over at the end of
        // the method, so it sees the whole load of this stream. Because each new player gets its
        // own listener, a released player's listener is dropped along with it.
        player.a(new z.a() {

            @Override
            public void a(boolean willPlay, int playbackState) {
                // The listener reacts to only two state codes. Code 2 hides the station label and
                // calls e() on the loading view. Code 3 makes the loading view visible, calls b()
                // on it, sets its Lottie repeat count to -1 (which Lottie treats as endless), and
                // shows the label again. Any other code leaves the views unchanged.
                switch (playbackState){
                    case 2:
                        loadingView.e();
                        stationNameView.setVisibility(View.GONE);
                        break;
                    case 3:
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.b();
                        loadingView.setRepeatCount(-1);
                        stationNameView.setVisibility(View.VISIBLE);
                        break;
                    default: break;
                }

            }

            @Override
            public void a(i_2 error) {
                // Distinguishes a failure while online from a lack of connectivity. With a
                // connected active network, the loading view is hidden and the retry and report
                // buttons appear. With no network, or no ConnectivityManager, only a long toast
                // asks the user to connect, and the loading view and buttons stay as they were.
                ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = null;
                if (cm != null) {
                    activeNetwork = cm.getActiveNetworkInfo();
                }
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                if (isConnected){
                    loadingView.setVisibility(View.GONE);
                    listenButton.setVisibility(View.VISIBLE);
                    reportButton.setVisibility(View.VISIBLE);
                }else {
                    Toast.makeText(getApplicationContext(), "ACTIVA UNA CONEXI\u00d3N A INTERNET", Toast.LENGTH_LONG).show();
                }


            }

            // This callback and the ones after it are required by z.a and do nothing, so only the
            // two methods above affect the screen.
            @Override
            public void a() {

            }

            @Override
            public void a(ah timeline, Object manifest, int reason) {


            }

            @Override
            public void a(s trackGroups, g trackSelections) {

            }

            @Override
            public void a(x parameters) {

            }

            @Override
            public void a(boolean isLoading) {

            }

            @Override
            public void a_(int repeatMode) {

            }

            @Override
            public void b(int reason) {

            }

            @Override
            public void b(boolean shuffleModeEnabled) {

            }
        });
        // Passing the media source to the player is the last step, after the view, the saved state
        // and the listener are all in place.
        player.a(mediaSource, true, false);
    }

    /**
     * Builds an l instance from userAgent, a null argument, two 8000 values and true, and wraps it
     * in the i.a factory. CustomLoadErrorPolicy is attached through .a before the URI is given, so
     * every stream built here uses that policy's override.
     */
    private k buildMediaSource(Uri uri) {
        return new i.a(new l(userAgent, null,
                8000,
                8000,
                true))
                .a(new CustomLoadErrorPolicy())
                .a(uri);
    }


    /**
     * This controller visibility callback was registered in onCreate, and every visibility value
     * it receives is ignored.
     */
    @Override
    public void a(int visibility) {

    }

    /**
     * This override clears isLeavingToPlayer, tells a running playerService to leave the
     * foreground, and then, for ae.a_4 values above 23, builds the player from currentUrl.
     */
    @Override
    public void onStart() {

        // Reset on every return to the screen, so an earlier TV or back exit cannot keep
        // suppressing the service in a later onStop.
        isLeavingToPlayer = 0;
//para sacar del primer plano el servicio que se activa cuando minimizas el player de radios
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("IS_RUNNING", false)) {
            Intent intent = new Intent(RadioFmActivity.this, playerService.class);
            intent.setAction("stopforeground");
            RadioFmActivity.this.startService(intent);
        }

        super.onStart();
        // The threshold on ae.a_4 splits the lifecycle into two pairings. Above 23, the player is
        // built here and released in onStop; at 23 or below, it is built in onResume and released
        // in onPause. For example, with a value of 28, onStart starts currentUrl, and onResume
        // skips its block because player is already non-null.
        if (ae.a_4 > 23) {

            startStream(currentUrl);
            if (playerView != null) {
                playerView.c();
            }
        }
    }

    @Override
    public void onResume() {
        isLeavingToPlayer = 0;

        super.onResume();
        hideSystemUi();
        // The player == null test makes onResume build a player whenever none exists, whatever the
        // ae.a_4 value. This path starts defaultUrl rather than currentUrl, which gives the same
        // URL because station clicks keep the two equal.
        if ((ae.a_4 <= 23 || player == null)) {

            startStream(defaultUrl);
            if (playerView != null) {
                playerView.c();
            }
        }
    }

    /**
     * Applies the fullscreen, hidden-navigation and sticky immersive flags to the player view.
     * onResume calls this each time, so the flags are set again whenever the activity returns to
     * the front.
     */
    private void hideSystemUi() {
        playerView.setSystemUiVisibility(PlayerView.SYSTEM_UI_FLAG_LOW_PROFILE
                | PlayerView.SYSTEM_UI_FLAG_FULLSCREEN
                | PlayerView.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | PlayerView.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | PlayerView.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | PlayerView.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide nav bar

    }

    /**
     * Only at ae.a_4 values of 23 or below is the player released here, which pairs with onResume
     * building it. Above that threshold, playback continues through pause until onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ae.a_4 <= 23) {
            if (playerView != null) {
                playerView.d();
            }
            releasePlayer();

        }
    }

    /**
     * Two independent steps happen here. The first may hand the station to playerService; the
     * second releases the player for ae.a_4 values above 23. The hand-off reads isLeavingToPlayer
     * and defaultUrl before the release, although the release changes neither of them.
     */
    @Override
    public void onStop() {
        // The radio_fm preference defaults to false, so the service is started only when that
        // setting was explicitly turned on.
        boolean backgroundPlayback = PreferenceManager.getDefaultSharedPreferences
                (getApplicationContext()).getBoolean("radio_fm", false);
        if(isLeavingToPlayer == 0 && backgroundPlayback){

            // Each of the four values goes in its own edit().apply(). apply writes to disk
            // asynchronously, but the in-memory values are updated at once, so a read from the
            // same process sees them immediately.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .edit()
                    .putString("URL", defaultUrl)
                    .apply();
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .edit()
                    .putString("NAME", stationName)
                    .apply();
            // IS_RUNNING is the flag that onCreate and onStart check before sending stopforeground
            // to playerService.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .edit()
                    .putBoolean("IS_RUNNING", true)
                    .apply();
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .edit()
                    .putBoolean("FROM_RADIO",true)
                    .apply();
            // The intent carries no action and no extras, so only the URL, NAME, IS_RUNNING and
            // FROM_RADIO preferences written above describe the station. ae.a receives the
            // application context together with this intent.
            Intent intent = new Intent(getApplicationContext(), playerService.class);
            ae.a(getApplicationContext(), intent);

        }
        super.onStop();
        if (ae.a_4 > 23) {
            if (playerView != null) {
                playerView.d();
            }
            releasePlayer();

        }
    }
//al salir con atras no se inicia el servicio en onStop
    @Override
    public void onBackPressed()
    {
        // Set before super.onBackPressed, which finishes the activity by default, so the resulting
        // onStop already sees 1.
        isLeavingToPlayer=1;
        super.onBackPressed();
    }
//a pending orientation watch stops listening to the sensor with the screen
    @Override
    protected void onDestroy()
    {
        // The listener exists only after the rotate button has been used, which is why the field
        // is checked for null here.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }
//guarda el estado del player y lo libera
    private void releasePlayer() {
        // Does nothing when no player exists, so repeated calls are no-ops; a station click after
        // onPause has already released the player is one example. The three values are read before
        // p() is called, and the field is set to null afterwards so that onResume's null check
        // notices the release.
        if (player != null) {
            playbackPosition = player.t();
            windowIndex = player.r();
            playWhenReady = player.l();
            player.p();
            player = null;
        }
    }

//Boton de Orientacion automatico
    public void switchToLandscape() {
        //to full screen the player just need to rotate the activity
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Set after requesting the orientation and before any listener is enabled, so the first
        // sensor reading is compared against WATCH_FOR_LANDSCAPE_CHANGES.
        orientationMode = OrientationMode.WATCH_FOR_LANDSCAPE_CHANGES;
        if (orientationListener == null) {
            //if listener was NOT created before then start watching
            //the listener will stop watching on its own when conditions are met
            startOrientationWatch(true);
        } else {
            //listener was already created, but could be disabled.
            //so take care by enabling in any case
            orientationListener.enable();
        }
    }
/*** set to portrait mode **/
    public void switchToPortrait() {
        // SCREEN_ORIENTATION_PORTRAIT fixes the upright orientation only, unlike the landscape
        // path, which lets the sensor pick either landscape side.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //watch on screen orientation changes to be able
        //to switch back to automatic orientation
        orientationMode = OrientationMode.WATCH_FOR_POTRAIT_CHANGES;
        if (orientationListener == null) {
            //if listener was NOT created before then start watching
            //the listener will stop watching on its own when conditions are met
            startOrientationWatch(true);
        } else {
            //listener was already created, but could be disabled.
            //so take care by enabling in any case
            orientationListener.enable();
        }
    }
    /**
     * Each call disables and replaces any earlier listener. The rotate click calls this after
     * switchTo*, so only the newest listener is active.
     */
    private void startOrientationWatch(boolean startNow)
    {
        // Disabling before replacing is required. Otherwise the old listener would keep receiving
        // sensor readings and could act on the shared orientationMode after the new one had taken
        // over.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        //the watch is created on demand here
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL){

            // Readings are the device's rotation in degrees, from 0 to 359. Each branch checks the
            // current mode together with a degree range, and returns as soon as one branch
            // applies, so a single reading advances the mode by one step at most.
            @Override
            //this is called with changes on the device orientation
            public void onOrientationChanged(int orientation) {
                //- if the rotate button switched to landscape, first wait for a landscape position, then for a vertical one
                //- if the rotate button switched to portrait, first wait for a vertical position, then for a horizontal one

                //WATCH_FOR_LANDSCAPE_CHANGES or SWITCH_FROM_LANDSCAPE_TO_STANDARD
                if (orientationMode != null && orientationMode == OrientationMode.WATCH_FOR_LANDSCAPE_CHANGES
                        && ((orientation>=60 && orientation<=120) || (orientation>=240 && orientation<=300)) ) {
                    // Example: after a tap to landscape with the phone held upright, readings near
                    // 0 are ignored. Turning the phone to 90 or 270 degrees moves the mode to
                    // SWITCH_FROM_LANDSCAPE_TO_STANDARD, and a later reading of 30 or 340 returns
                    // the orientation to the sensor.
                    orientationMode = OrientationMode.SWITCH_FROM_LANDSCAPE_TO_STANDARD;
                    return;
                }
                else if (orientationMode != null && orientationMode == OrientationMode.SWITCH_FROM_LANDSCAPE_TO_STANDARD
                        && (orientation<=40 || orientation>=320)
                        ){
                    //user has come back to vertical mode. Go back to automatic orientation
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    // A reading of -1, which OrientationEventListener reports when the device lies
                    // flat, also satisfies orientation<=40 in this branch.
                    orientationMode = null;

                    // After this call the listener receives no further readings until
                    // switchToLandscape, switchToPortrait or startOrientationWatch enables it
                    // again.
                    orientationListener.disable();
                    return;
                }

                //WATCH_FOR_POTRAIT__CHANGES or SWITCH_FROM__POTRAIT_TO_STANDARD
                else if (orientationMode != null && orientationMode == OrientationMode.WATCH_FOR_POTRAIT_CHANGES
                        && ((orientation>=300 && orientation<=359) || (orientation>=0 && orientation<=45) ) ) {
                    // The upright window is asymmetric: it runs from 300 to 359 and from 0 to 45.
                    // A reading of 50 therefore does not advance the portrait watch, while a
                    // reading of 310 does.
                    orientationMode = OrientationMode.SWITCH_FROM_POTRAIT_TO_STANDARD;
                    return;
                }
                else if (orientationMode != null && orientationMode == OrientationMode.SWITCH_FROM_POTRAIT_TO_STANDARD
                        && (orientation<=300 && orientation>=240 || orientation<=130 && orientation>=60)
                        ){
                    //user has come back to horizontal mode. Go back to automatic orientation
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    // Example: after a tap to portrait while the phone lies sideways at 90, the
                    // mode stays WATCH_FOR_POTRAIT_CHANGES until a reading such as 10 arrives. A
                    // later reading of 100 or 270 then returns the orientation to the sensor.
                    orientationMode = null;

                    orientationListener.disable();
                    return;
                }

            }
        };
        // Every call shown passes true, so the new listener always starts receiving readings at
        // once.
        if(startNow) {
            orientationListener.enable();
        }
    }

    /**
     * This policy is attached to every media source built in buildMediaSource and overrides only
     * a. It changes the result for one exception case and leaves every other case to m.
     */
    public final class CustomLoadErrorPolicy extends m {

        @Override
        public long a(int dataType, long loadDurationMs, IOException exception, int errorCount) {
            // Only an exception of type n.e whose c field equals 500 takes this branch. For that
            // case the method returns 60000, which the comment below describes as a 60-second
            // wait.
            if(exception instanceof n.e) {
                n.e ie = (n.e) exception;
                if(ie.c == 500) {
                    // on HTTP error code 500 wait 60 seconds
                    return 60000;
                }
            }

            // Every other exception type or code gets the superclass result, computed from the
            // same four arguments.
            return super.a(dataType, loadDurationMs, exception, errorCount);
        }
    }

}
