package com.calremex.master.flowsearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SitesScreenTest {

    @Test
    public void sitesScreenShowsTheEngineRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.Sub1);
        Motores_de_busca sites = Robolectric.buildActivity(Motores_de_busca.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();

        ListView list = sites.findViewById(R.id.listView);
        assertEquals(sites.items.size(), list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Spiderman", ((TextView) row.findViewById(R.id.engineName)).getText().toString());
        assertEquals("Avengers", ((TextView) row.findViewById(R.id.engineDetail)).getText().toString());
    }
}
