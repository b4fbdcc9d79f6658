package com.calremex.master.flowsearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void termsLinkOpensTheTerms() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.Sub5);
        About about = Robolectric.buildActivity(About.class, shadowOf(main).getNextStartedActivity()).setup().get();

        about.findViewById(R.id.textView10).performClick();

        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(Terms.class.getName(), terms.getComponent().getClassName());
        Terms screen = Robolectric.buildActivity(Terms.class, terms).setup().get();
        assertEquals(screen.getString(R.string.termos_texto),
                ((TextView) screen.findViewById(R.id.terms)).getText().toString());
    }
}
