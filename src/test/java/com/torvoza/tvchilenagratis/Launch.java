package com.torvoza.tvchilenagratis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way its users do, from the launcher, and prints what its first screen shows.
 * Run with the README's start command; surefire's default patterns leave it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // This goes through the launcher intent, so it fails if the manifest's launcher activity
        // is not PlayerActivity.
        PlayerActivity menu = PlayerActivityTest.launch(RuntimeEnvironment.getApplication());
        System.out.println("== " + menu.getTitle());
        print(menu.getWindow().getDecorView());
    }

    /**
     * The walk is depth-first. CheckBox is tested before TextView because a CheckBox is also a
     * TextView, and buttons print as TextViews.
     */
    private static void print(View view) {
        if (view instanceof CheckBox) {
            System.out.println((((CheckBox) view).isChecked() ? "[x] " : "[ ] ") + ((CheckBox) view).getText());
        } else if (view instanceof TextView) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
