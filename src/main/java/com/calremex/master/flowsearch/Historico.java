package com.calremex.master.flowsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Lists the history that MainActivity keeps in historyList, newest first, with the title ("rw")
 * over the URL ("cl"). Picking an entry opens it in MainActivity through the "Hiperchave" extra.
 */
public class Historico extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_historico);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		ListView listView = findViewById(R.id.historyList);
		// The adapter reads MainActivity's list directly. The "rw" and "cl" keys map each entry's
		// title and URL to the two text lines.
		listView.setAdapter(new SimpleAdapter(this, MainActivity.historyList,
				android.R.layout.simple_list_item_2,
				new String[] {"rw", "cl"}, new int[] {android.R.id.text1, android.R.id.text2}));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The main screen under this one is replaced, so only one WebView stays open.
				Intent abrir = new Intent(Historico.this, MainActivity.class);
				abrir.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The position indexes historyList itself, since the adapter shows that list in
				// the same order.
				abrir.putExtra("Hiperchave", MainActivity.historyList.get(position).get("cl"));
				startActivity(abrir);
				finish();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar's up arrow only closes this screen, returning to whatever opened it.
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
