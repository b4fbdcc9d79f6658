/*
 * Shows the app's about screen. onCreate binds the layout and sets up the toolbar with an up
 * arrow. One view opens a share chooser with a text message and a store link, another opens the
 * Terms activity, and three text views become tappable links. The up arrow closes the screen
 * through onOptionsItemSelected.
 */
package com.calremex.master.flowsearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class About extends AppCompatActivity {

	@Override
	public void onCreate (Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);

		Toolbar toolbar = findViewById(R.id.toolbar);

		TextView termos = findViewById(R.id.textView10);
		TextView icons8 = findViewById(R.id.textView45);
		TextView flaticons = findViewById(R.id.textView55);
		TextView flaticon = findViewById(R.id.textView65);
		View dev = findViewById(R.id.textView14);

		// Builds a plain-text ACTION_SEND intent whose body is the let_me string, a blank line,
		// then the store link, and offers it through a chooser. Any exception while building or
		// starting it is dropped, so a failure leaves the screen unchanged.
		dev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_SUBJECT, "Search Master");
					String shareBody = getString(R.string.let_me) + "\n\n";
					shareBody = shareBody + "https://play.google.com/store/apps/details?id=com.calremex.master.flowsearch";
					i.putExtra(Intent.EXTRA_TEXT, shareBody);
					startActivity(Intent.createChooser(i, getString(R.string.share_with)));
				} catch (Exception ignored) {
				}
			}
		});
		setSupportActionBar(toolbar);
		// The action bar exists only after setSupportActionBar has installed the toolbar, and the
		// check skips the up arrow if it is still absent.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		termos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(About.this,Terms.class);
				startActivity(intent);
			}
		});

		// Html.fromHtml turns the anchor into a link span, but taps only open it once
		// LinkMovementMethod is set on the same view.
		icons8.setText(Html.fromHtml(
				"<a href=\"https://icons8.com\">icons8.com</a> "));
		icons8.setMovementMethod(LinkMovementMethod.getInstance());

		flaticons.setText(Html.fromHtml(
				"<a href=\"https://flaticons.net\">flaticons.net</a> "));
		flaticons.setMovementMethod(LinkMovementMethod.getInstance());

		flaticon.setText(Html.fromHtml(
				"<a href=\"https://www.flaticon.com/authors/freepik\">flaticon.com</a> "));
		flaticon.setMovementMethod(LinkMovementMethod.getInstance());

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow enabled in onCreate arrives as android.R.id.home, and finishing returns
			// to the previous screen.
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
