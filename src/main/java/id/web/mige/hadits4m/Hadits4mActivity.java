/*
 * Shows one hadits row, loaded through the content provider URI in the launching intent, together
 * with its book and chapter titles. The user can bookmark it with a note, share or copy it,
 * search, or swipe left or right to open the neighbouring row. onCreate reads the row and may hand
 * off to the chapter or hadits list instead, onResume reloads the stored note and text size, and
 * onPause writes the bookmark state back. Two view tags carry that state between these methods:
 * the bookmark icon's tag is what the user wants now, and the notes view's tag is whether a
 * bookmark is already stored.
 */
package id.web.mige.hadits4m;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ClipData;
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
import android.text.ClipboardManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.d_2;

import java.util.ArrayList;

public class Hadits4mActivity extends com.google.a.a.a.a.k implements
		GestureOverlayView.OnGesturePerformedListener {
	/**
	 * The tags are compared by reference with ==, and autoboxing makes these constants
	 * Boolean.TRUE and Boolean.FALSE, so tags must only ever be set from these constants or
	 * another boxed true or false.
	 */
	private static final Boolean TAG_ON = true;
	static final Boolean TAG_OFF = false;
	private GestureLibrary gestureLibrary;

	private BookmarkDatabase bookmarkDb;
	private HaditsDatabase haditsDb;

	private ImageView bookmarkIcon;
	private String haditsId;
	String chapterId;
	String bookId;
	private TextView kitabView;
	private TextView babView;
	private TextView haditsView;
	/**
	 * Provider _id of the shown row, kept as a string and parsed each time a gesture works out the
	 * next row.
	 */
	private String rowId;
	EditText notesView;
	/**
	 * Text of the shown hadits; it is also the key under which the bookmark database finds, adds,
	 * updates and deletes the note.
	 */
	private String haditsText;
	com.google.ads.i interstitialAd;
	/**
	 * Last size read from preferences; 0 or less leaves the sizes set by the layout.
	 */
	private float textSize = 0;
	com.google.a.a.a.a.a tracker = com.google.a.a.a.a.a.a();

	/**
	 * set the highlight color of the bookmark icon
	 * 
	 * @param status
	 */
	final void updateBookmarkIcon(Boolean status) {

		// Any value other than the TAG_OFF instance, including null, selects the filled star.
		if (status == TAG_OFF) {
			bookmarkIcon.setTag(TAG_OFF);
			bookmarkIcon.setImageResource(R.drawable.ic_action_starblank);
		} else {
			bookmarkIcon.setTag(TAG_ON);
			bookmarkIcon.setImageResource(R.drawable.ic_action_starfill);
		}
	}

	/**
	 * Only called from onCreate, when the stored counter has dropped below 1.
	 */
	private void loadInterstitialAd() {
		// Create an ad.
		interstitialAd = new com.google.ads.i(this,
				"YOUR_AD_UNIT_ID");

		// Create ad request
		d_2 adRequest = new d_2();

		// Begin loading your interstitial.
		interstitialAd.a(adRequest);

		// Listen to the events
		interstitialAd.a(new InterstitialListener(this));

	}

	/**
	 * create an intent to share the hadits
	 */
	private void shareHadits() {
		Intent sendIntent = new Intent();
		// The footer goes on its own line, and the subject stays fixed whatever book is shown.
		String text = haditsView.getText().toString() + "\n"+getString(R.string.copy_footer);
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hadits Bukhari");
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);

		startActivity(Intent.createChooser(sendIntent,
				getString(R.string.share_chooser_title)));

	}

	/**
	 * use preferences to set text size of the kitab, bab and hadits views
	 */
	private void applyTextSize() {
		textSize = PreferenceHelper.getTextSize(this);
		// A stored size of 0 or less means no preference, so the three views keep their layout
		// sizes.
		if (textSize > 0) {
			kitabView.setTextSize(textSize);
			babView.setTextSize(textSize);
			haditsView.setTextSize(textSize);
		}

	}

	/**
	 * copy the hadits to clipboard
	 */
	private void copyHadits() {

		if (haditsView != null) {
			String t = haditsView.getText().toString();
			// Unlike sharing, the footer is appended with no line break in between.
			t += getString(R.string.copy_footer);

			// old android before honeycomb
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager clipboard = (ClipboardManager) this
						.getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText(t);
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this
						.getSystemService(CLIPBOARD_SERVICE);
				ClipData clip = ClipData
						.newPlainText(t.subSequence(0, 10), t);
				clipboard.setPrimaryClip(clip);
			}
			Toast.makeText(this, R.string.copied, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * get bookmark notes from database and show it if any
	 */
	private void loadBookmarkNotes() {

		// Starts from the not-bookmarked state, so a hadits with no stored row shows no note field
		// and a blank star; only a found row switches both tags on.
		notesView.setVisibility(View.GONE);
		notesView.setTag(TAG_OFF);
		updateBookmarkIcon(TAG_OFF);
		String notesColumn[] = { "NOTES" };
		// Bookmarks are looked up by the full hadits text, not by row id.
		Cursor c = bookmarkDb.getBookmark(haditsText, notesColumn);
		if (c != null) {
			int notesIndex = c
					.getColumnIndexOrThrow("NOTES");
			notesView.setText(c.getString(notesIndex));
			c.close();
			notesView.setVisibility(View.VISIBLE);
			updateBookmarkIcon(TAG_ON);
			notesView.setTag(TAG_ON);
			// Keeps the soft keyboard hidden even though the note field is now visible and
			// editable.
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			Log.v("Hadits4mActivity", "Show Bookmark Notes");
		}
	}

	/**
	 * Flips only the in-memory state; the database change happens in onPause. An unsaved bookmark
	 * is dropped at once, while a stored one (note tag on) opens confirmation dialog 0, whose
	 * buttons are handled by BookmarkDialogOkListener and CancelClickListener.
	 */
	public void onBookmarkClick(View v) {
		String message = "";
		if (bookmarkIcon.getTag() == TAG_ON) {

			if (notesView.getTag() == TAG_ON) {
				showDialog(0);
			} else {
				updateBookmarkIcon(TAG_OFF);
			}
			// showDialog returns before the user answers, so after the dialog opens the icon is
			// still on and no toast is shown here.
			if (bookmarkIcon.getTag() == TAG_OFF) {
				message = getString(R.string.debookmark_msg);

				notesView.setVisibility(View.GONE);
			}
		} else {
			updateBookmarkIcon(TAG_ON);
			message = getString(R.string.bookmarked_msg);
			notesView.setVisibility(View.VISIBLE);
		}
		// The message stays empty when the dialog was opened, so no toast appears in that case.
		if (message.length() > 0) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Wraps the inflated layout in a gesture overlay so that swipes anywhere on the screen
		// reach onGesturePerformed.
		GestureOverlayView gestureLayout = new GestureOverlayView(this);
		View inflate = getLayoutInflater().inflate(R.layout.word, null);
		gestureLayout.addView(inflate);
		gestureLayout.addOnGesturePerformedListener(this);

		gestureLibrary = GestureLibraries.fromRawResource(this,
				R.raw.leftrightupgestures);

		// finish() only marks the activity to close; the rest of onCreate still runs.
		if (!gestureLibrary.load()) {
			finish();
		}

		setContentView(gestureLayout);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		bookmarkIcon = (ImageView) findViewById(R.id.ivBookmark);
		bookmarkIcon.setTag(TAG_OFF);
		notesView = (EditText) findViewById(R.id.etNotes);

		haditsDb = new HaditsDatabase(this);
		bookmarkDb = new BookmarkDatabase(this);
		Intent intent = getIntent();

		Uri data = intent.getData();

		// The URI normally has the form HADITS_URI/<row id>, which the provider answers with _id,
		// BOOK_ID, CHAPTER_ID, HADITS_ID and the text column; managedQuery ties the cursor to this
		// activity's lifecycle.
		Cursor c = managedQuery(data, null, null, null, null);

		if (c == null) {
			finish();
		} else {
			c.moveToFirst();
			kitabView = (TextView) findViewById(R.id.kitabView);
			babView = (TextView) findViewById(R.id.babView);

			haditsView = (TextView) findViewById(R.id.haditsView);
			haditsView.setMovementMethod(new ScrollingMovementMethod());
			int textIndex = c
					.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2);
			haditsText = c.getString(textIndex);
			haditsView.setText(c.getString(textIndex));
			Log.v("Hadits4mActivity", "Show hadits");

			bookId = c.getString(c
					.getColumnIndexOrThrow("BOOK_ID"));
			chapterId = c.getString(c
					.getColumnIndexOrThrow("CHAPTER_ID"));
			rowId = c.getString(c
					.getColumnIndexOrThrow("_id"));
			haditsId = c.getString(c
					.getColumnIndexOrThrow("HADITS_ID"));
			// A row with HADITS_ID "0" but a real chapter is not a single hadits, so that
			// chapter's hadits list opens instead. Likewise a row with CHAPTER_ID "0" and a real
			// book opens the chapter list. At most one branch matches, because the first needs a
			// non-zero chapter and the second a zero one.
			if (haditsId.contentEquals("0") && !chapterId.contentEquals("0")) {
				Intent hIntent = new Intent(this, HaditsListActivity.class);
				hIntent.putExtra("BookID", bookId);
				hIntent.putExtra("ChapterID", chapterId);
				startActivity(hIntent);
				finish();
			}
			if (chapterId.contentEquals("0") && !bookId.contentEquals("0")) {
				Intent hIntent = new Intent(this, ChapterListActivity.class);
				hIntent.putExtra("BookID", bookId);
				startActivity(hIntent);
				finish();
			}
			// One single-column projection serves both the chapter and the book title lookups.
			String[] columns = new String[] { SearchManager.SUGGEST_COLUMN_TEXT_2 };
			Log.v("Hadits4mActivity", "Get Bab");
			Cursor chapterCursor = haditsDb.getChapter(bookId, chapterId, columns);
			if (chapterCursor != null) {

				int titleIndex = chapterCursor
						.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2);
				babView.setText("Bab : " + chapterCursor.getString(titleIndex));
				Log.v("Hadits4mActivity", "Show Bab");
				chapterCursor.close();
			}
			Cursor kitabCursor = haditsDb.getBook(bookId, columns);
			if (kitabCursor != null) {

				int titleIndex = kitabCursor
						.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2);
				kitabView.setText("Kitab : " + kitabCursor.getString(titleIndex));
				Log.v("Hadits4mActivity", "Show Kitab");
				kitabCursor.close();
			}
			babView.setOnClickListener(new BabClickListener(this));

			kitabView.setOnClickListener(new KitabClickListener(this));

		}

		// The stored counter spaces out the calls: below 1 it triggers loadInterstitialAd and is
		// reset, otherwise it is decremented. For example, a counter of 2 gives two plain openings
		// (2 to 1, 1 to 0), and the third opening loads.
		int counter = PreferenceHelper.getHlaCounter(this);
		Log.v("Hadits4mActivity", "HLACounter :" + counter);
		if (counter < 1) {
			loadInterstitialAd();
			tracker.a("AdMob", "interstitial", "Hadits4mActivity", 0);

			PreferenceHelper.resetHlaCounter(this);
		} else {
			PreferenceHelper.decrementHlaCounter(this);
		}		

	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// Only id 0 is built; it is the confirmation shown from onBookmarkClick before a stored
		// bookmark is removed.
		switch (id) {
		case 0:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.bookmark_dlg_msg));
			builder.setCancelable(true);
			builder.setPositiveButton(getString(R.string.bookmark_dlg_OK),
					new BookmarkDialogOkListener(this));
			builder.setNegativeButton(getString(R.string.bookmark_dlg_CANCEL),
					new CancelClickListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
		}
		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);

		// SearchView action views exist only from API 11; on older devices the search item goes
		// through onSearchRequested in onOptionsItemSelected.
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
	 * Acts only on the first prediction scoring above 1.0, and every branch ends the loop. Left
	 * moves to rowId - 1 but never below 1, and right moves to rowId + 1 with no upper bound; for
	 * example, rowId "5" gives 4 or 6, and rowId "1" gives 1 for left. A confident match with any
	 * other name shows the unknown-gesture toast, and weaker predictions show nothing.
	 */
	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		Log.v("Hadits4mActivity",
				"onGesturePerformed");
		String message = getString(R.string.unknown_gesture);
		int id = Integer.parseInt(rowId);
		ArrayList<Prediction> predictions = gestureLibrary.recognize(gesture);
		for (Prediction prediction : predictions) {
			if (prediction.score > 1.0) {
				if (prediction.name.contentEquals("left")) {
					id = Integer.parseInt(rowId) - 1;
					if (id < 1) {
						id = 1;
					}
					message = getString(R.string.goto_prev);
				} else if (prediction.name.contentEquals("right")) {
					id = Integer.parseInt(rowId) + 1;
					message = getString(R.string.goto_next);
				} else {
					Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
					break;
				}
				Log.v("Hadits4mActivity", "Go to :" + id);
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				// Opens this same activity on HADITS_URI/<id>, and its onCreate may again redirect
				// if that row is a chapter or book row.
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
		case android.R.id.home:
			// Up goes to the hadits list of the current chapter; if onCreate never read the ids,
			// the item is still reported as handled.
			if (bookId != null && chapterId != null) {
				Intent i = new Intent(this, HaditsListActivity.class);
				i.putExtra("BookID", bookId);
				i.putExtra("ChapterID", chapterId);
				startActivity(i);
			}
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
		case R.id.share:
			shareHadits();
			handled = true;
			break;
		case R.id.copy:
		 copyHadits();
		 handled = true;
		 break;
		}

		// Unmatched items return false, so normal menu handling continues.
		return handled;
	}

	/**
	 * Reconciles the wanted state with the stored one. Icon on with a note stored updates the
	 * note, icon on with nothing stored inserts it, and icon off with a note stored deletes it;
	 * icon off with nothing stored does nothing. The note tag is updated so that a later pause
	 * does not insert twice.
	 */
	@Override
	public void onPause() {
		super.onPause();

		if (bookmarkIcon.getTag() == TAG_ON) {

			// user add/edit bookmark note
			if (notesView.getTag() == TAG_ON) {
				bookmarkDb.updateBookmark(haditsText, notesView.getText().toString());
			} else {
				// user add bookmark note
				bookmarkDb.addBookmark(haditsText, notesView.getText().toString());
				notesView.setTag(TAG_ON);
			}
		} else {
			if (notesView.getTag() == TAG_ON) {
				// user delete note
				bookmarkDb.deleteBookmark(haditsText);
				notesView.setTag(TAG_OFF);

			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, such as from SettingsActivity or the bookmark list,
		// so a changed size or bookmark is picked up; it also resets both tags from the database.
		loadBookmarkNotes();
		applyTextSize();

	}
}
