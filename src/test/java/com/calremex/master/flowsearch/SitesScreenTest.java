/*
 * Checks the Motores_de_busca screen. Its engine list shows one row per item, and the tudoBox
 * checks and clears every site box. The chosen sites are saved, shown as the only buttons on the
 * main screen in layout order, and checked again when the screen reopens.
 */
package com.calremex.master.flowsearch;

import static com.calremex.master.flowsearch.Screens.openFromMenu;
import static com.calremex.master.flowsearch.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SitesScreenTest {

    /**
     * Collects every child of tudoBox's parent except tudoBox itself, cast to CheckBox, so that
     * column must hold only check boxes.
     */
    private static List<CheckBox> siteBoxes(Motores_de_busca sites) {
        List<CheckBox> boxes = new ArrayList<>();
        ViewGroup column = (ViewGroup) sites.tudoBox.getParent();
        for (int i = 0; i < column.getChildCount(); i++) {
            if (column.getChildAt(i) != sites.tudoBox) {
                boxes.add((CheckBox) column.getChildAt(i));
            }
        }
        return boxes;
    }

    @Test
    public void sitesScreenShowsTheEngineRows() {
        Motores_de_busca sites = openFromMenu(startMain(), R.id.Sub1, Motores_de_busca.class).visible().get();

        ListView list = sites.findViewById(R.id.listView);
        assertEquals(sites.items.size(), list.getAdapter().getCount());
        // Asks the adapter for row 0 with no recycled view, so the row is inflated and filled.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Spiderman", ((TextView) row.findViewById(R.id.engineName)).getText().toString());
        assertEquals("Avengers", ((TextView) row.findViewById(R.id.engineDetail)).getText().toString());
    }

    @Test
    public void allBoxChecksAndClearsEveryBox() {
        Motores_de_busca sites = openFromMenu(startMain(), R.id.Sub1, Motores_de_busca.class).get();
        List<CheckBox> boxes = siteBoxes(sites);
        // 46 site boxes sit beside the tudoBox.
        assertEquals(46, boxes.size());

        sites.tudoBox.performClick();
        for (CheckBox box : boxes) {
            assertTrue(box.getText().toString(), box.isChecked());
        }
        // A second click on the tudoBox clears every box again; on a failure, the message names
        // the box.
        sites.tudoBox.performClick();
        for (CheckBox box : boxes) {
            assertFalse(box.getText().toString(), box.isChecked());
        }
    }

    @Test
    public void chosenSitesAreKeptAndShownOnTheMainScreen() {
        ActivityController<MainActivity> main = startMain();
        ActivityController<Motores_de_busca> sites = openFromMenu(main, R.id.Sub1, Motores_de_busca.class);

        sites.get().quoraBox.performClick();
        sites.get().gimagesBox.performClick();
        // Destroying the sites screen and restarting the main screen lets the main screen reload
        // the choice.
        sites.pause().stop().destroy();
        main.restart().start().resume();

        assertEquals(View.GONE, main.get().messageButton.getVisibility());
        // Only the two chosen site buttons show, in this order, and the message button is hidden.
        assertEquals(Arrays.asList(R.id.b_quora, R.id.b_google_images), StartTest.shownButtons(main.get()));
        // Reopening from the menu reads the saved choice back into the boxes.
        Motores_de_busca reopened = openFromMenu(main, R.id.Sub1, Motores_de_busca.class).get();
        assertTrue(reopened.quoraBox.isChecked());
        assertTrue(reopened.gimagesBox.isChecked());
        assertFalse(reopened.imdbBox.isChecked());
    }
}
