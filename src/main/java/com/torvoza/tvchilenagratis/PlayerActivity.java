/*
 * Builds the menu screen from two kinds of wiring set up once in onCreate. Three entries each
 * start one screen with an explicit intent. Three check boxes each mirror one boolean in the
 * default shared preferences. The key strings must match the ones the screens look up
 * (ScreensTest's Screen.setting lists the same three), because a mismatch only shows when a screen
 * is left. The listeners hold no state beyond the preferences object and key they capture.
 */
package com.torvoza.tvchilenagratis;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * The app's start and TV menu: opens the three screens and keeps the background-playback
 * setting that each screen reads in onStop.
 */
public class PlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        openOnClick(R.id.open_radio, RadioActivity.class);
        openOnClick(R.id.open_radio_fm, RadioFmActivity.class);
        openOnClick(R.id.open_region, RegionActivity.class);

        keepSetting(R.id.background_radio, "radio");
        keepSetting(R.id.background_radio_fm, "radio_fm");
        keepSetting(R.id.background_tv_regional, "tv_regional");
    }

    /**
     * Each call makes its own listener. PlayerActivity.this is the context, so the screen opens on
     * top of this menu; pressing back there returns here.
     */
    private void openOnClick(int entryId, final Class<? extends Activity> screen) {
        findViewById(entryId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(PlayerActivity.this, screen));
            }
        });
    }

    /** Shows the saved value of the setting and saves each change. */
    private void keepSetting(int checkBoxId, final String key) {
        // This is the same application-wide default store that playerService and the tests read,
        // so a change here is visible to them without any hand-over.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        CheckBox checkBox = findViewById(checkBoxId);
        // The saved value is set before the listener is attached, so restoring it does not write
        // it back. An unset key reads as false, so a fresh install starts with every box off.
        checkBox.setChecked(preferences.getBoolean(key, false));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply updates the in-memory value at once and writes to disk in the background,
                // so a screen opened right after the tap already sees the new value.
                preferences.edit().putBoolean(key, isChecked).apply();
            }
        });
    }
}
