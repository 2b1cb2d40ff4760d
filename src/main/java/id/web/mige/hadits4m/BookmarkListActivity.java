/*
 * Lists saved bookmarks. onCreate sets up the view, a BookmarkDatabase and an adapter over the
 * bookmarks list. onResume then reloads the whole list from the database and reapplies the text
 * size. Because loading happens on each resume rather than once, the list reflects changes made on
 * other screens when this one returns.
 */
package id.web.mige.hadits4m;

import android.app.ActionBar;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

public class BookmarkListActivity extends com.google.a.a.a.a.k {

	private ListView listView;
	private BookmarkDatabase database;
	private BookmarkListAdapter adapter;
	ArrayList bookmarks;
	float textSize;

	/**
	 * Clears and refills the same list the adapter holds, so the adapter is never replaced.
	 */
	private void loadBookmarks() {
		bookmarks.clear();
		String[] columns = new String[] { "_id", "HADITS_LINK",
				"NOTES" };
		Cursor bookmarkCursor = database.getAllBookmarks(columns);
		if (null != bookmarkCursor) {
			bookmarkCursor.moveToFirst();
			do {
				Bookmark bookmark = new Bookmark();
				String link = bookmarkCursor.getString(bookmarkCursor
						.getColumnIndexOrThrow("HADITS_LINK"));
				Log.v("BookmarkListActivity", "Link:" + link);
				bookmark.setLink(link);
				String notes = bookmarkCursor.getString(bookmarkCursor
						.getColumnIndexOrThrow("NOTES"));
				Log.v("BookmarkListActivity", "Notes:" + notes);
				bookmark.setNotes(notes);

				String rowID = bookmarkCursor.getString(bookmarkCursor
						.getColumnIndexOrThrow("_id"));
				Log.v("BookmarkListActivity", "rowId:" + rowID);
				bookmark.setRowId(rowID);

				bookmarks.add(bookmark);
			} while (bookmarkCursor.moveToNext());
			bookmarkCursor.close();

			// Sorting after all rows are read makes the display order depend on
			// BookmarkComparator, not on the query order.
			Collections.sort(bookmarks, new BookmarkComparator(this));
		}

		// Also runs when the cursor is null, so the cleared list then shows as empty.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only stores textSize and redraws; this screen has no title text to resize.
	 */
	private void applyTextSize() {
		textSize = PreferenceHelper.getTextSize(this);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmark_list);

		// The up arrow enabled here is what sends android.R.id.home to onOptionsItemSelected.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		listView = (ListView) findViewById(R.id.lv_bookmark);

		database = new BookmarkDatabase(this);

		bookmarks = new ArrayList();
		adapter = new BookmarkListAdapter(this, this, R.layout.bookmark_list,
				bookmarks);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new BookmarkClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bookmark_list, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
		// The up arrow navigates to the parent activity through NavUtils.
		case android.R.id.home:
            android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
            break;

            
		case R.id.search:
			onSearchRequested();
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

	public void onResume() {
		super.onResume();
		// loadBookmarks runs before applyTextSize, so the final refresh draws the newly loaded
		// list at the current size.
		loadBookmarks();
		applyTextSize();
	}

}
