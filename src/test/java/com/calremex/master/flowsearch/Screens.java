package com.calremex.master.flowsearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Reaches the app's screens the way a user does, from the main screen and its menu.
 */
final class Screens {

    private Screens() {
    }

    /** The settings file that Def, Motores_de_busca and MainActivity share. */
    static SharedPreferences settings() {
        // The name and mode must match the app's own call, or the tests would read a different
        // file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
    }

    static ActivityController<MainActivity> startMain() {
        // setup drives the activity from create through resume, so it starts in the foreground.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Follows the next activity that {@code from} started, checking that it is {@code screen}. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The started intent is passed on, so its extras reach the new screen.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Picks a menu item of the main screen, which then leaves the foreground as the screen opens. */
    static <T extends Activity> ActivityController<T> openFromMenu(ActivityController<MainActivity> main, int item,
            Class<T> screen) {
        shadowOf(main.get()).clickMenuItem(item);
        // Pausing and stopping the main screen runs its pause-time saving, as when a real screen
        // opens over it.
        main.pause().stop();
        return follow(main.get(), screen);
    }
}
