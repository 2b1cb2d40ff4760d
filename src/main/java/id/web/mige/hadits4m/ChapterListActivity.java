/*
 * Shows the chapters of one book, chosen by the BookID intent extra, inside a gesture overlay
 * where a left or right swipe moves to a neighbouring entry. onCreate wraps the inflated layout in
 * a GestureOverlayView and loads the gesture set from a raw resource. It then queries
 * HaditsDatabase twice: getBook supplies the title and the book's _id, and getChapterList supplies
 * the rows that become HaditItem objects. onGesturePerformed steps from the stored bookRowId, so
 * gestures rely on onCreate having read the book cursor.
 */
package id.web.mige.hadits4m;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.GestureOverlayView.OnGesturePerformedListener;
import android.gesture.Prediction;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ChapterListActivity extends com.google.a.a.a.a.k implements
		OnGesturePerformedListener {
	private ListView listView;
	private TextView titleText;
	ArrayList chapters;
	private HaditsDatabase database;
	float textSize = 0;
	ChapterListAdapter adapter = null;
	private String bookId;
	private String bookRowId;
	private GestureLibrary gestureLibrary;

	private void applyTextSize() {
		textSize = PreferenceHelper.getTextSize(this);
		if (textSize > 0)
			titleText.setTextSize(textSize);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The overlay wraps the whole inflated layout so gestures drawn over the list are caught;
		// the overlay itself becomes the content view.
		GestureOverlayView gestureLayout = new GestureOverlayView(this);
		View inflate = getLayoutInflater().inflate(R.layout.chapter_list, null);
		gestureLayout.addView(inflate);
		gestureLayout.addOnGesturePerformedListener(this);

		gestureLibrary = GestureLibraries.fromRawResource(this,
				R.raw.leftrightupgestures);
		// finish() does not stop this method, so the rest of onCreate still runs when the gesture
		// set fails to load.
		if (!gestureLibrary.load()) {
			finish();
		}

		setContentView(gestureLayout);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// These lookups work because the overlay holding the layout has already been set as the
		// content view.
		listView = (ListView) findViewById(R.id.lv_chapter);
		titleText = (TextView) findViewById(R.id.tv_judul_kitab);
		database = new HaditsDatabase(this);

		chapters = new ArrayList();

		Bundle extras = getIntent().getExtras();
		// With no extras, no title, chapters or adapter are set up and the list stays empty.
		if (null != extras) {

			bookId = extras.getString("BookID");

			// Both queries share this projection; SUGGEST_COLUMN_TEXT_2 supplies the book title in
			// the first query and each chapter title in the second.
			String[] columns = 
			{ "_id", "CHAPTER_ID",
					SearchManager.SUGGEST_COLUMN_TEXT_2 };

			Log.v("ChapterListActivity", "Get Chapter List");
			Cursor cursor = database.getBook(bookId, columns);
			if (cursor != null) {
				// Only the first row is read, and its _id is kept as bookRowId for gesture
				// navigation.
				cursor.moveToFirst();
				String text = "Kitab : "
						+ cursor.getString(cursor
								.getColumnIndexOrThrow
								(SearchManager.SUGGEST_COLUMN_TEXT_2));
				titleText.setText(text);
				bookRowId = cursor.getString(cursor.getColumnIndexOrThrow
						("_id"));
				cursor.close();
			}
			titleText.setOnClickListener(new ChapterTitleClickListener(this));

			Cursor chapterCursor = database.getChapterList(bookId, columns);
			if (chapterCursor != null) {
				chapterCursor.moveToFirst();
				// Each item gets the chapter title, the bookId and its CHAPTER_ID; the adapter is
				// built over this list after the loop.
				do {
					HaditItem item = new HaditItem();
					String bab = chapterCursor.getString(chapterCursor
							.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2));
					Log.v("ChapterListActivity", "BAB:" + bab);
					item.setText(bab);
					Log.v("ChapterListActivity", "bookId:" + bookId);
					item.setBookName(bookId);
					String chapterId = chapterCursor.getString(chapterCursor
							.getColumnIndexOrThrow("CHAPTER_ID"));
					Log.v("ChapterListActivity", "chapterID:" + chapterId);
					item.setChapterName(chapterId);

					chapters.add(item);

				} while (chapterCursor.moveToNext());
				chapterCursor.close();
			}

			adapter = new ChapterListAdapter(this, this, R.layout.chapter_list,
					chapters);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new ChapterClickListener(this));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chapter_list, menu);

		// Get the SearchView and set the searchable configuration
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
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

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean returnValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
			break;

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
	protected void onResume() {
		super.onResume();
		applyTextSize();
	}

	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		Log.v("ChapterListActivity", "onGesturePerformed");
		ArrayList<Prediction> predictions = gestureLibrary.recognize(gesture);

		String message = getString(R.string.unknown_gesture);
		// Navigation starts from the book's row id parsed as an integer.
		int next = Integer.parseInt(bookRowId);
		// Only the first prediction scoring above 1.0 acts, because every branch inside ends in
		// break; predictions at or below 1.0 are skipped.
		for (Prediction prediction : predictions) {
			if (prediction.score > 1.0) {
				if (prediction.name.contentEquals("left")) {
					// Left steps back one and is clamped at 0: from row 1 or row 0, next becomes
					// 0.
					next = next - 1;
					if (next < 0) {
						next = 0;
					}
					message = getString(R.string.goto_prev);
				} else if (prediction.name.contentEquals("right")) {
					// Right adds one with no upper limit; for example, row 5 gives 6.
					next = next + 1;
					message = getString(R.string.goto_next);
				} else {
					// Any other recognized name shows the unknown-gesture message and stops the
					// loop.
					Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
					break;
				}

				// Reaching 0 opens the book list and finishes this activity, and no hadits opens.
				if (next == 0) {
					Intent i = new Intent(this, BookListActivity.class);
					startActivity(i);
					finish();
				}

				Log.v("ChapterListActivity", "Go to :" + next);
				// This toast appears even when next is 0 and the book list has just been opened.
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

				// Appends next to HADITS_URI; for example, next 6 gives HADITS_URI/6, and the
				// activity starts only when next is not 0.
				Intent j = new Intent(this, Hadits4mActivity.class);
				j.setData(Uri.withAppendedPath(
						HaditsProvider.HADITS_URI,
						String.valueOf(next)));
				if (next != 0) {
					startActivity(j);
				}
				break;
			}
		}
	}

}
