/*
 * Opens About from the main menu's Sub5 item and checks where its links lead. The terms text opens
 * Terms with its full text, the share text starts a send chooser carrying the store link, and each
 * credit link opens its own address.
 */
package com.calremex.master.flowsearch;

import static com.calremex.master.flowsearch.Screens.openFromMenu;
import static com.calremex.master.flowsearch.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void termsLinkOpensTheTerms() {
        About about = openFromMenu(startMain(), R.id.Sub5, About.class).get();

        about.findViewById(R.id.textView10).performClick();

        // follow checks that the click started Terms and runs it with that intent.
        Terms terms = Screens.follow(about, Terms.class).get();
        assertEquals(terms.getString(R.string.termos_texto),
                ((TextView) terms.findViewById(R.id.terms)).getText().toString());
    }

    @Test
    public void shareOffersTheStoreLinkAndTheCreditsLinkOut() {
        About about = openFromMenu(startMain(), R.id.Sub5, About.class).get();

        about.findViewById(R.id.textView14).performClick();
        // The started intent is a chooser; the send intent itself rides in its EXTRA_INTENT.
        Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.calremex.master.flowsearch"));

        int[] links = {R.id.textView45, R.id.textView55, R.id.textView65};
        String[] urls = {"https://icons8.com", "https://flaticons.net", "https://www.flaticon.com/authors/freepik"};
        for (int i = 0; i < links.length; i++) {
            TextView link = about.findViewById(links[i]);
            // Each credit view must hold at least one URLSpan; clicking the span starts a VIEW
            // intent whose data is the span's URL, compared in order with urls.
            URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
            spans[0].onClick(link);
            assertEquals(urls[i], shadowOf(about).getNextStartedActivity().getDataString());
        }
    }
}
