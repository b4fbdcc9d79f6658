/*
 * Settings screen for six on/off options and a button that clears browsing data. onCreate binds
 * the switches, reads the stored values from the "sharedPrefs" file into the boolean fields with
 * loadPrefs, then copies them onto the switches with applyPrefs. onPause writes the switch states
 * back with savePrefs. After confirmation, the cookies button clears the form data and cache of
 * the shared MainActivity.webView and removes every cookie.
 */
package com.calremex.master.flowsearch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

public class Def extends AppCompatActivity {

	/**
	 * These fields only carry stored values from loadPrefs to applyPrefs. savePrefs reads the
	 * switches, not these fields.
	 */
	public boolean autoKeyEnabled;
	public boolean historicoEnabled;
	public boolean vibraEnabled;
	public boolean imagensEnabled;
	public boolean swipeEnabled;
	public boolean bottomEnabled;

	public SwitchCompat autoKeySwitch;
	public SwitchCompat historicoSwitch;
	public SwitchCompat vibraSwitch;
	public SwitchCompat imagensSwitch;
	public Button cookiesButton;
	public SwitchCompat swipeSwitch;
	public SwitchCompat bottomSwitch;

	public final void loadPrefs() {
		// When a key is absent, autokey, phistorico and pbottom default to true and the other
		// three to false.
		SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
		autoKeyEnabled = sharedPreferences.getBoolean("autokey", true);
		historicoEnabled = sharedPreferences.getBoolean("phistorico", true);
		vibraEnabled = sharedPreferences.getBoolean("pvibra", false);
		imagensEnabled = sharedPreferences.getBoolean("pimagens", false);
		swipeEnabled = sharedPreferences.getBoolean("pswipe", false);
		bottomEnabled = sharedPreferences.getBoolean("pbottom", true);
	}

	/**
	 * Needs the switches bound by onCreate. apply() writes in the background, so the call returns
	 * before the file is saved.
	 */
	public final void savePrefs() {
		SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putBoolean("autokey", autoKeySwitch.isChecked());
		editor.putBoolean("phistorico", historicoSwitch.isChecked());
		editor.putBoolean("pvibra", vibraSwitch.isChecked());
		editor.putBoolean("pimagens", imagensSwitch.isChecked());
		editor.putBoolean("pswipe", swipeSwitch.isChecked());
		editor.putBoolean("pbottom", bottomSwitch.isChecked());

		editor.apply();
	}

	/**
	 * Must run after loadPrefs, or every switch gets the field default of false.
	 */
	public final void applyPrefs() {
		autoKeySwitch.setChecked(autoKeyEnabled);
		historicoSwitch.setChecked(historicoEnabled);
		vibraSwitch.setChecked(vibraEnabled);
		imagensSwitch.setChecked(imagensEnabled);
		swipeSwitch.setChecked(swipeEnabled);
		bottomSwitch.setChecked(bottomEnabled);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_def);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		autoKeySwitch = findViewById(R.id.auto);
		historicoSwitch = findViewById(R.id.p_historico);
		vibraSwitch = findViewById(R.id.p_vibra);
		imagensSwitch = findViewById(R.id.p_imagens);
		cookiesButton = findViewById(R.id.cookies);
		swipeSwitch = findViewById(R.id.p_swipe);
		bottomSwitch = findViewById(R.id.p_bottom);

		// Each label is HTML: a large title, a line break, then a small grey description.
		autoKeySwitch.setText(Html.fromHtml("<big>"+getResources().getString(R.string.teclado_auto)+"</big><br /><small><font color=#666666>"+getResources().getString(R.string.teclado_auto_descr)+"</font></small><br />"));
		historicoSwitch.setText(Html.fromHtml("<big>"+getResources().getString(R.string.historico_def)+"</big><br /><small><font color=#666666>"+ getResources().getString(R.string.historico_fe_descr)+"</font></small><br />"));
		vibraSwitch.setText(Html.fromHtml("<big>"+getResources().getString(R.string.vibra_auto)+"</big><br /><small><font color=#666666>"+getResources().getString(R.string.vibra_auto_descr)+"</font></small><br />"));
		imagensSwitch.setText(Html.fromHtml("<big>"+getResources().getString(R.string.imagens)+"</big><br /><small><font color=#666666>"+getResources().getString(R.string.imagens_desc)+"</font></small><br />"));
		swipeSwitch.setText(Html.fromHtml("<big>"+getResources().getString(R.string.swipe)+"</big><br /><small><font color=#666666>"+getResources().getString(R.string.swipe_desc)+"</font></small><br />"));
		bottomSwitch.setText(Html.fromHtml("<big>"+getResources().getString(R.string.bottom_tool)+"</big><br /><small><font color=#666666>"+getResources().getString(R.string.bottom_tool_desc)+"</font></small><br />"));

		cookiesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Def.this);
				builder.setTitle(R.string.apagar);
				builder.setMessage(R.string.apagar_cookies);
				// A null listener on the negative button just closes the dialog.
				builder.setNegativeButton(R.string.cancelar, null);
				builder.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Depends on MainActivity having set its static webView before this screen
						// is used.
						MainActivity.webView.clearFormData();
						MainActivity.webView.clearCache(true);
						CookieManager cookieManager = CookieManager.getInstance();
						cookieManager.removeAllCookie();
						// The button is disabled and greyed for the rest of this screen's life. A
						// new onCreate binds it fresh from the layout.
						Def.getCookiesButton(Def.this).setEnabled(false);
						Def.getCookiesButton(Def.this).setBackgroundColor(Color.GRAY);
						Toast.makeText(Def.this, R.string.cookies_apagadas, Toast.LENGTH_SHORT).show();
					}
				});
				builder.show();
			}
		});

		// Loading must come before applying so the switches show the stored values.
		loadPrefs();
		applyPrefs();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:

				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saving on every pause keeps changes when the user leaves by back, up or home.
		savePrefs();
	}


	/**
	 * Static access to the cookies button, used by the confirm listener to disable it.
	 */
	public static Button getCookiesButton(Def def) {
		return def.cookiesButton;
	}
}
