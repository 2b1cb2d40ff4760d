/*
 * Lists the hadits of one chapter, chosen by the BookID and ChapterID extras, under the chapter
 * and book titles. The user can tap an entry or the book title, search, or swipe to a neighbouring
 * provider row. onCreate reads the titles and the list from HaditsDatabase into HaditItem objects
 * for HaditsListAdapter, and onResume reapplies the text size and redraws the list.
 */
package id.web.mige.hadits4m;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class HaditsListActivity extends com.google.a.a.a.a.k implements
		GestureOverlayView.OnGesturePerformedListener {

	private GestureLibrary gestureLibrary;

	private HaditsDatabase haditsDb;
	private ListView haditsList;
	private TextView babView;
	private TextView kitabView;
	String bookId;
	/**
	 * The chapter row's own _id from getChapter; swipes step from it to the neighbouring rows.
	 */
	private String rowId;
	ArrayList haditsItems;
	HaditsListAdapter adapter;
	float textSize = 0;
	com.google.a.a.a.a.a tracker = com.google.a.a.a.a.a.a();

	/**
	 * Only the two titles get the size directly; notifyDataSetChanged makes the list rebind its
	 * rows after a settings change.
	 */
	private void applyTextSize() {
		textSize = PreferenceHelper.getTextSize(this);
		if (textSize > 0) {
			kitabView.setTextSize(textSize);
			babView.setTextSize(textSize);
		}
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GestureOverlayView gestureLayout = new GestureOverlayView(this);
		View inflate = getLayoutInflater().inflate(R.layout.hadits_list, null);
		gestureLayout.addView(inflate);
		gestureLayout.addOnGesturePerformedListener(this);

		gestureLibrary = GestureLibraries.fromRawResource(this,
				R.raw.leftrightupgestures);

		if (!gestureLibrary.load()) {
			finish();
		}

		setContentView(gestureLayout);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		haditsList = (ListView) findViewById(R.id.lv_hadits);

		haditsDb = new HaditsDatabase(this);
		haditsItems = new ArrayList();

		// Without extras, no titles, list or adapter are set up.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			bookId = extras.getString("BookID");
			String chapterId = extras.getString("ChapterID");
			babView = (TextView) findViewById(R.id.tv_judul_bab);
			kitabView = (TextView) findViewById(R.id.tv_judul_kitab);

			// One projection with _id and the text column is reused for the chapter, book and list
			// queries.
			String[] columns = new String[] { "_id",
					SearchManager.SUGGEST_COLUMN_TEXT_2 };
			Cursor chapterCursor = haditsDb.getChapter(bookId, chapterId,
					columns);
			if (chapterCursor != null) {
				chapterCursor.moveToFirst();

				int titleIndex = chapterCursor
						.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2);
				babView.setText("Bab : " + chapterCursor.getString(titleIndex));

				rowId = chapterCursor.getString(chapterCursor
						.getColumnIndexOrThrow("_id"));
				chapterCursor.close();
			}

			Cursor kitabCursor = haditsDb.getBook(bookId, columns);
			if (kitabCursor != null) {
				kitabCursor.moveToFirst();

				int titleIndex = kitabCursor
						.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2);
				kitabView.setText("Kitab : " + kitabCursor.getString(titleIndex));
				kitabCursor.close();

			}
			Log.v("HaditsListActivity", "Get Hadits List");
			// The do-while reads the row that moveToFirst has already positioned before it
			// advances, so the first hadits is included.
			Cursor c = haditsDb.getHaditsList(bookId, chapterId, columns);
			if (c != null) {
				c.moveToFirst();
				do {
					HaditItem item = new HaditItem();
					String hadist = c
							.getString(c
									.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2));
					Log.v("HaditsListActivity", "Hadist:" + hadist);
					item.setText(hadist);

					Log.v("HaditsListActivity", "bookID:" + bookId);
					// The item gets the book and chapter ids through these setters, plus its own
					// provider _id as the item id.
					item.setBookName(bookId);

					Log.v("HaditsListActivity", "chapterID:" + chapterId);
					item.setChapterName(chapterId);

					String rowID = c.getString(c
							.getColumnIndexOrThrow("_id"));
					Log.v("HaditsListActivity", "rowID:" + rowID);
					item.setId(rowID);
					haditsItems.add(item);
				} while (c.moveToNext());
				c.close();
			}
			adapter = new HaditsListAdapter(this, this, R.layout.chapter_list,
					haditsItems);
			haditsList.setAdapter(adapter);
			// Tapping the book title goes through ChapterButtonListener.
			haditsList.setOnItemClickListener(new HaditsItemClickListener(this));
			kitabView.setOnClickListener(new ChapterButtonListener(this));
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.hadits_list, menu);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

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
	 * Same swipe handling as in Hadits4mActivity, but it counts from the chapter row: with rowId
	 * "120", left opens row 119 and right opens row 121 in Hadits4mActivity.
	 */
	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		Log.v("HaditsListActivity",
				"onGesturePerformed");
		String message = getString(R.string.unknown_gesture);
		int id = Integer.parseInt(rowId);
		ArrayList<Prediction> predictions = gestureLibrary.recognize(gesture);
		for (Prediction prediction : predictions) {
			if (prediction.score > 1.0) {
				if (prediction.name.contentEquals("left")) {
					id = id - 1;
					if (id < 1) {
						id = 1;
					}
					message = getString(R.string.goto_prev);
				} else if (prediction.name.contentEquals("right")) {
					id = id + 1;
					message = getString(R.string.goto_next);
				} else {
					Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
					break;
				}
				Log.v("HaditsListActivity", "Go to :" + id);
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				Intent hIntent = new Intent(this, Hadits4mActivity.class);
				hIntent.setData(Uri.withAppendedPath(
						HaditsProvider.HADITS_URI, String.valueOf(id)));
				this.startActivity(hIntent);
				break;
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = false;
		switch (item.getItemId()) {
		// Up goes to the chapter list of the current book.
		case android.R.id.home:
			Intent intent = new Intent(this, ChapterListActivity.class);
			intent.putExtra("BookID", bookId);
			startActivity(intent);
			handled = true;
			break;
		case R.id.search:
			onSearchRequested();
			handled = true;
			break;

		case R.id.bookmarks:
			startActivity(new Intent(this, BookmarkListActivity.class));
			handled = true;
			break;
		case R.id.settings:
			startActivity(new Intent(this, SettingsActivity.class));
			handled = true;
			break;
		}

		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		applyTextSize();
	}
}
