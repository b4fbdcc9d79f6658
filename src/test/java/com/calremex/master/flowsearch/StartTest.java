/*
 * Robolectric tests of how MainActivity starts: each test launches it through startMain(),
 * sometimes after writing settings first, and then checks whether the message button shows, which
 * of tableRow's buttons are visible and, on a first start, that the soft keyboard is open.
 */
package com.calremex.master.flowsearch;

import static com.calremex.master.flowsearch.Screens.settings;
import static com.calremex.master.flowsearch.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsOnlyTheMessageButton() {
        MainActivity activity = startMain().get();

        assertEquals(View.VISIBLE, activity.messageButton.getVisibility());
        // With no settings written, no child of tableRow may be visible, so shownButtons must
        // return an empty list.
        assertEquals(new ArrayList<>(), shownButtons(activity));
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Robolectric's shadow of the input method service reports whether the soft keyboard was
        // shown.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void startShowsTheSitesEnabledInSettings() {
        // commit() writes synchronously, so the values are stored before the activity starts and
        // reads them.
        settings().edit().putBoolean("cimdb", true).putBoolean("CWOLF", true).putBoolean("cbing", false).commit();

        MainActivity activity = startMain().get();

        assertEquals(View.GONE, activity.messageButton.getVisibility());
        // List equality compares element by element, so b_imdb must come before b_quora in
        // tableRow's child order.
        assertEquals(Arrays.asList(R.id.b_imdb, R.id.b_quora), shownButtons(activity));
    }

    /**
     * Returns the ids of the visible children in child order; GONE and INVISIBLE children are both
     * left out.
     */
    static List<Integer> shownButtons(MainActivity activity) {
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < activity.tableRow.getChildCount(); i++) {
            View button = activity.tableRow.getChildAt(i);
            if (button.getVisibility() == View.VISIBLE) {
                shown.add(button.getId());
            }
        }
        return shown;
    }
}
