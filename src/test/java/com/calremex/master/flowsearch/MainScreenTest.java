/*
 * Tests MainActivity through its own views. Site buttons appear once Screens.settings turns their
 * keys on, and they build a URL from the text box. The spin button and the search key repeat the
 * last site, and the bottom bar goes back, goes forward, reloads, shares and toggles fullscreen.
 * Scrolling hides that bar unless it is pinned, and the menu opens the other screens. The WebView
 * clients keep only web links, hand downloads out and show fullscreen video. Settings are written
 * before startMain so the activity sees them at creation, and the page side is read from the
 * shadow of the static MainActivity.webView.
 */
package com.calremex.master.flowsearch;

import static com.calremex.master.flowsearch.Screens.settings;
import static com.calremex.master.flowsearch.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Types the query and presses a site button, the same path a user takes.
     */
    private static void search(MainActivity activity, String query, View site) {
        activity.searchText.setText(query);
        site.performClick();
    }

    private static String loadedUrl() {
        return shadowOf(MainActivity.webView).getLastLoadedUrl();
    }

    /**
     * The drawable resource the spin button was built from, which tells which site it repeats.
     */
    private static int iconOf(MainActivity activity) {
        return shadowOf(activity.spinButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void siteButtonSearchesAndTheSiteSurvivesARestart() {
        // Turns on one site button and vibration before the screen starts; with a site chosen the
        // message button stays hidden.
        settings().edit().putBoolean("CGIMAGES", true).putBoolean("pvibra", true).commit();
        ActivityController<MainActivity> main = startMain();
        assertEquals(View.GONE, main.get().messageButton.getVisibility());

        search(main.get(), "fish & chips #1", main.get().googleImagesButton);

        // Worked encoding: spaces become %20, & becomes %26 and # becomes %23, so the query
        // neither splits into parameters nor ends in a fragment.
        assertEquals("https://www.google.com/search?q=fish%20%26%20chips%20%231&tbm=isch", loadedUrl());
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // A search with pvibra on vibrates for 35 ms.
        assertEquals(35, shadowOf(vibrator).getMilliseconds());
        main.pause().stop().destroy();

        // A fresh instance after destroy still shows the last site's label, base URL and icon, so
        // the chosen site is kept across restarts.
        MainActivity restarted = startMain().get();
        assertEquals("Google Images", restarted.toastText.getText().toString());
        assertEquals("https://www.google.com/search?q=", restarted.urlText.getText().toString());
        assertEquals(R.drawable.google_images, iconOf(restarted));
    }

    @Test
    public void withoutNetworkADialogShowsAndNothingLoads() {
        settings().edit().putBoolean("cbing", true).commit();
        MainActivity activity = startMain().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With neither wifi nor mobile network info, the activity finds no connection.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        search(activity, "weather", activity.bingButton);

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(loadedUrl());
    }

    @Test
    public void spinButtonAndSearchKeyRepeatTheLastSite() {
        settings().edit().putBoolean("cmetacritic", true).commit();
        MainActivity activity = startMain().get();
        search(activity, "zelda", activity.metacriticButton);

        activity.searchText.setText("mario");
        // The spin button reuses the site of the last search with the new text: mario goes into
        // the same URL path.
        activity.spinButton.performClick();
        assertEquals("http://www.metacritic.com/search/all/mario/results", loadedUrl());

        activity.searchText.setText("kirby");
        activity.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("http://www.metacritic.com/search/all/kirby/results", loadedUrl());

        // With empty text there is only the sem_texto toast, and the page stays on the kirby
        // search.
        activity.searchText.setText("");
        activity.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(activity.getString(R.string.sem_texto), ShadowToast.getTextOfLatestToast());
        assertEquals("http://www.metacritic.com/search/all/kirby/results", loadedUrl());
    }

    @Test
    public void searchKeyWithNoSiteChosenOnlyShowsTheToast() {
        MainActivity activity = startMain().get();

        activity.searchText.setText("zelda");
        // No site has been used yet, so the search key has nothing to repeat and shows the same
        // sem_texto toast as for empty text.
        activity.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals(activity.getString(R.string.sem_texto), ShadowToast.getTextOfLatestToast());
        assertNull(loadedUrl());
    }

    @Test
    public void typingEnablesTheSiteButtonsAndClearEmptiesTheBox() {
        settings().edit().putBoolean("cimdb", true).commit();
        MainActivity activity = startMain().get();
        // Site buttons start disabled while the box is empty; typing enables them and the spin
        // button, and shows the clear button.
        assertFalse(activity.imdbButton.isEnabled());

        activity.searchText.setText("alien");
        assertTrue(activity.imdbButton.isEnabled());
        assertTrue(activity.spinButton.isEnabled());
        assertEquals(View.VISIBLE, activity.clearButton.getVisibility());

        activity.clearButton.performClick();
        assertEquals("", activity.searchText.getText().toString());
        assertFalse(activity.imdbButton.isEnabled());
        assertFalse(activity.spinButton.isEnabled());
    }

    @Test
    public void bottomBarNavigatesSharesAndTogglesFullscreen() {
        settings().edit().putBoolean("cwikipedia", true).commit();
        MainActivity activity = startMain().get();
        search(activity, "otter", activity.wikipediaButton);
        assertEquals(View.VISIBLE, activity.bottomNavigation.getVisibility());

        // Bottom bar items by id: 4 shares, 1 goes back, 2 goes forward, 3 reloads, 5 enters
        // fullscreen and 6 leaves it.
        activity.bottomNavigation.setSelectedItemId(4);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the URL of the current search, read from the send intent inside the
        // chooser.
        assertEquals("https://en.m.wikipedia.org/w/index.php?search=otter", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(MainActivity.webView).pushEntryToHistory("https://a.example/");
        shadowOf(MainActivity.webView).pushEntryToHistory("https://b.example/");
        activity.bottomNavigation.setSelectedItemId(1);
        activity.bottomNavigation.setSelectedItemId(2);
        activity.bottomNavigation.setSelectedItemId(3);
        assertEquals(1, shadowOf(MainActivity.webView).getGoBackInvocations());
        assertEquals(1, shadowOf(MainActivity.webView).getGoForwardInvocations());
        assertEquals(1, shadowOf(MainActivity.webView).getReloadInvocations());

        activity.bottomNavigation.setSelectedItemId(5);
        assertEquals(View.GONE, activity.textBox.getVisibility());
        assertEquals(View.GONE, activity.tableLayout.getVisibility());
        activity.bottomNavigation.setSelectedItemId(6);
        assertEquals(View.VISIBLE, activity.textBox.getVisibility());
        assertEquals(View.VISIBLE, activity.tableLayout.getVisibility());
        // After leaving fullscreen the menu no longer has item 6.
        assertNull(activity.bottomNavigation.getMenu().findItem(6));
    }

    @Test
    public void scrollingHidesTheBottomBarUnlessPinned() {
        MainActivity activity = startMain().get();
        activity.bottomNavigation.setVisibility(View.VISIBLE);
        // With pbottom not yet written, the bar stays visible when scrolling down.
        activity.webView.scrollTo(0, 300);
        assertEquals(View.VISIBLE, activity.bottomNavigation.getVisibility());

        // The setting is changed after start and still counts, so the activity reads it while
        // scrolling; scrolling down to 600 hides the bar, and back up to 100 shows it.
        settings().edit().putBoolean("pbottom", false).commit();
        activity.webView.scrollTo(0, 600);
        assertEquals(View.GONE, activity.bottomNavigation.getVisibility());
        activity.webView.scrollTo(0, 100);
        assertEquals(View.VISIBLE, activity.bottomNavigation.getVisibility());
    }

    @Test
    public void menuOpensEachScreenAndRestarts() {
        MainActivity activity = startMain().get();
        int[] items = {R.id.Sub1, R.id.Sub2, R.id.Sub5, R.id.Sub6};
        Class<?>[] screens = {Motores_de_busca.class, Historico.class, About.class, Def.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // Sub0 restarts the screen: the activity finishes and starts its own intent again.
        shadowOf(activity).clickMenuItem(R.id.Sub0);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getIntent(), shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backGoesBackInThePageFirst() {
        MainActivity activity = startMain().get();
        shadowOf(MainActivity.webView).pushEntryToHistory("https://a.example/");
        shadowOf(MainActivity.webView).pushEntryToHistory("https://b.example/");

        // With two entries, the first back goes back in the page and keeps the activity; the
        // history then has no earlier entry, so the second back finishes it.
        activity.onBackPressed();
        assertEquals(1, shadowOf(MainActivity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyWebLinksStayInTheWebView() {
        MainActivity activity = startMain().get();
        WebViewClient client = shadowOf(MainActivity.webView).getWebViewClient();

        // false lets the WebView load https itself; mailto is handed to another app through a VIEW
        // intent.
        assertFalse(client.shouldOverrideUrlLoading(MainActivity.webView, "https://example.com/"));
        assertTrue(client.shouldOverrideUrlLoading(MainActivity.webView, "mailto:me@example.com"));
        assertEquals("mailto:me@example.com", shadowOf(activity).getNextStartedActivity().getDataString());

        // A download is not kept in the WebView either: it becomes a VIEW intent for the file's
        // URL.
        shadowOf(MainActivity.webView).getDownloadListener()
                .onDownloadStart("https://example.com/a.zip", "agent", "attachment", "application/zip", 10);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://example.com/a.zip", download.getDataString());

        // From here on, a start with no matching app throws; the call must still return true for
        // an unknown scheme.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(MainActivity.webView, "unknown:thing"));
    }

    @Test
    public void fullscreenVideoCoversTheWindowAndHidingRestoresIt() {
        Activity activity = startMain().get();
        WebChromeClient chrome = shadowOf(MainActivity.webView).getWebChromeClient();
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        View video = new View(activity);
        boolean[] hidden = {false};
        assertNull(chrome.getDefaultVideoPoster());

        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(decor, video.getParent());
        // The video is added to the decor view, and the system UI flags take the value the test
        // expects for fullscreen.
        assertEquals(3846, decor.getSystemUiVisibility());
        assertTrue(chrome.getDefaultVideoPoster() != null);

        // Hiding removes the video, restores the flags saved before showing, and calls the
        // callback passed to onShowCustomView.
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(flags, decor.getSystemUiVisibility());
        assertTrue(hidden[0]);
    }
}
