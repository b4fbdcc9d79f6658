/*
 * Checks the browsing history end to end. Pages pushed into the WebView's shadow history show up
 * in MainActivity.historyList once the main screen pauses, newest first and each only once.
 * Historico lists them and reopens one, the phistorico switch turns recording off, and an opened
 * entry must be a web link.
 */
package com.calremex.master.flowsearch;

import static com.calremex.master.flowsearch.Screens.openFromMenu;
import static com.calremex.master.flowsearch.Screens.settings;
import static com.calremex.master.flowsearch.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Adds each URL to the WebView's back-forward list in call order, the same history a visit
     * leaves.
     */
    private static void browse(String... urls) {
        for (String url : urls) {
            shadowOf(MainActivity.webView).pushEntryToHistory(url);
        }
    }

    private static List<String> historyUrls() {
        List<String> urls = new ArrayList<>();
        for (HashMap<String, String> entry : MainActivity.historyList) {
            urls.add(entry.get("cl"));
        }
        return urls;
    }

    @Test
    public void historyListsBrowsedPagesAndReopensOne() {
        ActivityController<MainActivity> main = startMain();
        browse("https://a.example/", "https://b.example/");

        ActivityController<Historico> history = openFromMenu(main, R.id.Sub2, Historico.class);

        ListView list = history.get().findViewById(R.id.historyList);
        assertEquals(2, list.getAdapter().getCount());
        // Newest comes first, so position 1 is the older page, a.example, which is the URL
        // expected below.
        list.performItemClick(null, 1, 1);

        Screens.follow(history.get(), MainActivity.class);
        assertEquals("https://a.example/", shadowOf(MainActivity.webView).getLastLoadedUrl());
    }

    @Test
    public void newestPageComesFirstOnceAndTheListSurvivesARestart() {
        ActivityController<MainActivity> main = startMain();
        browse("https://a.example/", "https://b.example/");
        main.pause();
        // After the first pause the list is b then a; visiting a and then c gives c, a, b, with a
        // moved up rather than listed twice.
        browse("https://a.example/", "https://c.example/");
        main.resume().pause().stop().destroy();

        startMain();
        List<String> expected = new ArrayList<>();
        expected.add("https://c.example/");
        expected.add("https://a.example/");
        expected.add("https://b.example/");
        assertEquals(expected, historyUrls());
    }

    @Test
    public void historyOffRecordsNothing() {
        // commit writes at once, so the switch is off before MainActivity reads it.
        settings().edit().putBoolean("phistorico", false).commit();
        ActivityController<MainActivity> main = startMain();
        browse("https://a.example/");
        main.pause();

        assertTrue(MainActivity.historyList.isEmpty());
    }

    @Test
    public void onlyWebLinksAreOpenedFromHistory() {
        // An ftp link in the Hiperchave extra; the null check below shows nothing was loaded, not
        // even at start.
        Intent intent = new Intent().putExtra("Hiperchave", "ftp://files.example/a.txt");
        Robolectric.buildActivity(MainActivity.class, intent).setup();

        assertNull(shadowOf(MainActivity.webView).getLastLoadedUrl());
    }
}
