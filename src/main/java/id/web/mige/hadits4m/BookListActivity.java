/*
 * Shows the list of books. onCreate builds the screen, hides the list behind a progress bar and a
 * "Loading ..." message, and starts a BookLoader on a new thread. It also keeps a Handler made on
 * the UI thread and records the installed version name in preferences when it has changed.
 * onResume reapplies the stored text size each time the screen comes back. The onStart and onStop
 * overrides only call super, so the lifecycle reporting done in the base class k still runs.
 */
package id.web.mige.hadits4m;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import com.inmobi.commons.InMobi;

import java.util.ArrayList;

public class BookListActivity extends com.google.a.a.a.a.k {

	ListView listView;
	ArrayList books;
	BookListAdapter adapter;
	TextView statusText;
	ProgressBar progressBar;
	Handler handler;
	HaditsDatabase database;
	float textSize = 0;

	/**
	 * Each call starts a separate thread, so loading never blocks onCreate.
	 */
	private void loadBooks() {
		BookLoader loader = new BookLoader(this);
		Thread thread = new Thread(loader);
		thread.start();
	}

	/**
	 * A stored size of 0 or less leaves the status text unchanged, but the adapter is still
	 * notified so the list redraws.
	 */
	private void applyTextSize() {
		textSize = PreferenceHelper.getTextSize(this);
		if (textSize > 0)
			statusText.setTextSize(textSize);
		adapter.notifyDataSetChanged();
	}

	com.google.a.a.a.a.a tracker = com.google.a.a.a.a.a.a();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initialize the InMobi SDK.
		InMobi.initialize(this, "YOUR_INMOBI_APP_ID");

		setContentView(R.layout.book_list);
		listView = (ListView) findViewById(R.id.lv_book);
		statusText = (TextView) findViewById(R.id.tv_book);
		progressBar = (ProgressBar) findViewById(R.id.pb_book);

		// The adapter is given this same list instance, so entries added to books show once
		// notifyDataSetChanged is called.
		books = new ArrayList();
		adapter = new BookListAdapter(this, this, R.layout.book_list, books);
		listView.setAdapter(adapter);
		// Nothing in this class switches these back, so the list stays hidden and the progress bar
		// visible until loading code changes them.
		listView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		statusText.setText("Loading ...");

		// Created during onCreate on the UI thread, so any work posted to it runs on the main
		// thread.
		handler = new Handler();
		loadBooks();

		listView.setOnItemClickListener(new BookClickListener(this));

		// Store the current version name when it has changed
		PackageInfo pInfo;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			final String newVersionName = pInfo.versionName;

			// For example, with 1.0 stored and 1.1 installed, the upgrade is logged and 1.1 is
			// stored; equal names write nothing.
			if (!PreferenceHelper.getLastVersionName(this).equals(
					newVersionName)) {
				Log.v("BookListActivity",
						"Version upgraded from "
								+ PreferenceHelper.getLastVersionName(this)
								+ " to " + newVersionName);

				PreferenceHelper.setLastVersionName(this,
						newVersionName);

			}

		} catch (PackageManager.NameNotFoundException e) {
			// A missing package only prints the trace, and onCreate finishes normally.
			e.printStackTrace();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.book_list, menu);

		// Get the SearchView and set the searchable configuration
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			// SearchView wiring needs API 11 or later; on older devices the search item still
			// reaches onSearchRequested through onOptionsItemSelected.
			SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
			SearchView searchView = (SearchView) menu.findItem(R.id.search)
					.getActionView();
			searchView.setSearchableInfo(searchManager
					.getSearchableInfo(getComponentName()));
			searchView.setIconifiedByDefault(false); // Do not iconify the
														// widget; expand it by
														// default
		}

		return true;
	}

	/**
	 * Returns true for the three handled items and false otherwise, so unhandled items fall
	 * through to the framework.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
		case R.id.search:
			onSearchRequested();
			break;

		case R.id.bookmarks:
			Intent i = new Intent(this, BookmarkListActivity.class);
			startActivity(i);
			break;

		case R.id.settings:
			Intent j = new Intent(this, SettingsActivity.class);
			startActivity(j);
			break;
			
		default:
			returnValue = false;

		}
		return returnValue;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Runs on every resume, so a changed text size preference takes effect when returning from
		// another screen.
		applyTextSize();
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}

}
