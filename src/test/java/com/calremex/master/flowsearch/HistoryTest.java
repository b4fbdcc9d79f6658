package com.calremex.master.flowsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void historyListsBrowsedPagesAndReopensOne() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(MainActivity.webView).pushEntryToHistory("https://a.example/");
        shadowOf(MainActivity.webView).pushEntryToHistory("https://b.example/");

        shadowOf(main.get()).clickMenuItem(R.id.Sub2);
        main.pause().stop();
        Intent history = shadowOf(main.get()).getNextStartedActivity();
        Historico historico = Robolectric.buildActivity(Historico.class, history).setup().get();

        ListView list = historico.findViewById(R.id.historyList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("https://b.example/", ((Map<?, ?>) list.getAdapter().getItem(0)).get("cl"));
        list.performItemClick(null, 1, 1);

        Intent reopen = shadowOf(historico).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, reopen).setup();
        assertEquals("https://a.example/", shadowOf(MainActivity.webView).getLastLoadedUrl());
    }

    @Test
    public void onlyWebLinksAreOpenedFromHistory() {
        Intent intent = new Intent().putExtra("Hiperchave", "ftp://files.example/a.txt");
        Robolectric.buildActivity(MainActivity.class, intent).setup();

        assertNull(shadowOf(MainActivity.webView).getLastLoadedUrl());
    }
}
