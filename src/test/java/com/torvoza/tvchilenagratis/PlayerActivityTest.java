/*
 * Drives the menu through Robolectric the way a launcher would. The tests check that each entry
 * starts its screen and that each check box both shows and decides whether leaving that screen
 * starts playerService. The launch helper is package-visible because Launch reuses it. The default
 * preferences persist across loop iterations within a test. Each iteration touches its own key,
 * but the IS_RUNNING flag is shared and is reset by hand.
 */
package com.torvoza.tvchilenagratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    static PlayerActivity launch(Application app) {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This fails early if the manifest's launcher intent resolves to any other activity. setup
        // then runs create, start and resume on the menu.
        assertEquals(new ComponentName(app, PlayerActivity.class), launcher.getComponent());
        return Robolectric.buildActivity(PlayerActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherOpensTheMenuWhoseEntriesOpenTheThreeScreens() {
        PlayerActivity menu = launch(app);
        int[] entries = {R.id.open_radio, R.id.open_radio_fm, R.id.open_region};
        Class<?>[] screens = {RadioActivity.class, RadioFmActivity.class, RegionActivity.class};
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent from the queue, so each click is matched
            // with exactly the intent it produced.
            Intent opened = shadowOf(menu).getNextStartedActivity();
            assertEquals(new ComponentName(app, screens[i]), opened.getComponent());
        }
    }

    @Test
    public void eachCheckBoxShowsAndSavesTheSettingItsScreenReadsOnStop() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        int[] boxes = {R.id.background_radio, R.id.background_radio_fm, R.id.background_tv_regional};
        Class<?>[] screens = {RadioActivity.class, RadioFmActivity.class, RegionActivity.class};
        for (int i = 0; i < boxes.length; i++) {
            CheckBox box = launch(app).findViewById(boxes[i]);
            // Each key is untouched until its own iteration, so the default false shows.
            assertFalse(box.isChecked());
            box.performClick();
            // With the box now on, leaving the screen must hand playback to the service.
            leave(screens[i]);
            assertEquals(new ComponentName(app, playerService.class), shadowOf(app).getNextStartedService().getComponent());

            // This clears the running flag the first hand-off left behind, so the second leave
            // starts from the same flags as the first except for the setting. commit writes
            // synchronously before the relaunch.
            preferences.edit().putBoolean("IS_RUNNING", false).commit();
            box = launch(app).findViewById(boxes[i]);
            assertTrue(box.isChecked());
            box.performClick();
            leave(screens[i]);
            // The earlier service intent was consumed by the check above it, so null here means
            // the second leave started nothing.
            assertNull(shadowOf(app).getNextStartedService());
        }
    }

    /** Opens the screen and leaves it the way home does. */
    @SuppressWarnings("unchecked")
    private static void leave(Class<?> screen) {
        // setup brings the screen to resumed; pause and stop then reach onStop, where the setting
        // is read. destroy only finishes the controller.
        Robolectric.buildActivity((Class<? extends Activity>) screen).setup().pause().stop().destroy();
    }
}
