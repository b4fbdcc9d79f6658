/*
 * Checks the Def settings screen, reached from the main menu's Sub6 item. Its switches show their
 * defaults and labels, and clicks are written to the shared settings. The main screen acts on them
 * after it returns. Clearing cookies needs a confirmation before it runs and disables its button.
 */
package com.calremex.master.flowsearch;

import static com.calremex.master.flowsearch.Screens.openFromMenu;
import static com.calremex.master.flowsearch.Screens.settings;
import static com.calremex.master.flowsearch.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchesAreSavedAndHonouredByTheMainScreen() {
        ActivityController<MainActivity> main = startMain();
        ActivityController<Def> def = openFromMenu(main, R.id.Sub6, Def.class);
        Def screen = def.get();
        assertTrue(screen.autoKeySwitch.isChecked());
        assertTrue(screen.historicoSwitch.isChecked());
        assertTrue(screen.bottomSwitch.isChecked());
        assertFalse(screen.vibraSwitch.isChecked());
        // Each switch label carries a title and a summary line.
        assertEquals("Vibrate\nVibrate briefly when a search starts\n", screen.vibraSwitch.getText().toString());

        screen.imagensSwitch.performClick();
        screen.swipeSwitch.performClick();
        screen.historicoSwitch.performClick();
        def.pause().stop().destroy();
        // openFromMenu left the main screen stopped; bringing it back lets it apply the saved
        // switches.
        main.restart().start().resume();

        assertTrue(settings().getBoolean("pimagens", false));
        assertFalse(settings().getBoolean("phistorico", true));
        assertTrue(MainActivity.webView.getSettings().getBlockNetworkImage());
        assertFalse(main.get().refreshLayout.isEnabled());
        // A page start is fed through the WebView client; the test expects the refresh layout to
        // be enabled afterwards.
        shadowOf(MainActivity.webView).getWebViewClient().onPageStarted(MainActivity.webView, "https://example.com/", null);
        assertTrue(main.get().refreshLayout.isEnabled());
    }

    @Test
    public void clearCookiesAsksFirstThenDisablesItsButton() {
        Def def = openFromMenu(startMain(), R.id.Sub6, Def.class).get();

        def.cookiesButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The button stays enabled while the dialog waits for an answer.
        assertTrue(def.cookiesButton.isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The work after confirming runs on the main looper, so the looper is idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(def.cookiesButton.isEnabled());
        assertTrue(shadowOf(MainActivity.webView).wasClearFormDataCalled());
        assertEquals(def.getString(R.string.cookies_apagadas), ShadowToast.getTextOfLatestToast());
    }
}
