package com.calremex.master.flowsearch;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static void setting(String key, boolean value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    @Test
    public void scrollingHidesTheBottomBarUnlessPinned() {
        setting("pbottom", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.bottomNavigation.setVisibility(View.VISIBLE);

        activity.webView.scrollTo(0, 300);
        assertEquals(View.GONE, activity.bottomNavigation.getVisibility());
        activity.webView.scrollTo(0, 100);
        assertEquals(View.VISIBLE, activity.bottomNavigation.getVisibility());

        setting("pbottom", true);
        activity.webView.scrollTo(0, 500);
        assertEquals(View.VISIBLE, activity.bottomNavigation.getVisibility());
    }
}
