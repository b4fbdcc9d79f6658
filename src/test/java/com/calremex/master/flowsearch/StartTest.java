package com.calremex.master.flowsearch;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsOnlyTheMessageButton() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.messageButton.getVisibility());
        assertEquals(new ArrayList<>(), shownButtons(activity));
    }

    @Test
    public void startShowsTheSitesEnabledInSettings() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("cimdb", true).putBoolean("CWOLF", true).putBoolean("cbing", false).commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.GONE, activity.messageButton.getVisibility());
        assertEquals(Arrays.asList(R.id.b_imdb, R.id.b_quora), shownButtons(activity));
    }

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
