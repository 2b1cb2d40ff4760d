/*
 * A read-only content provider that answers URIs under AUTHORITY from HaditsDatabase. It serves a
 * text search, single hadits rows, the chapter or book title for a hadits row, and the search
 * framework's suggestion and shortcut-refresh queries. query picks the handler from the UriMatcher
 * code, and each handler picks its own columns, so the caller's projection, selection and sort
 * order are ignored. Insert, update and delete throw UnsupportedOperationException.
 */
package id.web.mige.hadits4m;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class HaditsProvider extends ContentProvider {
	String TAG = "HaditsProvider";

	/**
	 * Must match the authority the provider is registered under, or the URIs below will not reach
	 * it.
	 */
	public static String AUTHORITY = "id.web.mige.hadits4m.searchablehadist."
			+ "HaditsProvider";
	public static final Uri HADITS_URI = Uri
			.parse("content://" + AUTHORITY + "/hadits");

	public static final Uri BAB_URI = Uri.parse("content://" + AUTHORITY
			+ "/bab");
	public static final Uri KITAB_URI = Uri.parse("content://" + AUTHORITY
			+ "/kitab");

	private HaditsDatabase haditsDb;

	private static final UriMatcher uriMatcher = buildUriMatcher();

	/**
	 * Builds up a UriMatcher for search suggestion and shortcut refresh queries
	 * and hadits, bab and kitab lookups
	 */
	private static UriMatcher buildUriMatcher() {
		// Codes are 0 for text search, 1 for a hadits row, 2 for suggestions, 3 for shortcut
		// refresh, 4 for a chapter title and 5 for a book title; '#' matches a numeric segment and
		// '*' matches any text.
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

		// to search hadits text
		matcher.addURI(AUTHORITY, "hadits", 0);

		// to get hadits info
		matcher.addURI(AUTHORITY, "hadits/#", 1);
		matcher.addURI(AUTHORITY, "bab/#", 4);
		matcher.addURI(AUTHORITY, "kitab/#", 5);

		// to get suggestions...
		matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, 2);
		// The trailing segment holds the typed text, but for both forms query reads the search
		// term from selectionArgs[0].
		matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*",
				2);

		// to handle and respond to shortcut (suggest_intent_data) item refresh
		// requests
		matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT, 3);
		matcher.addURI(
				AUTHORITY,
				SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*",
				3);
		return matcher;
	}

	private Cursor queryHaditsByUri(Uri uri) {

		// The numeric path segment is the row _id; for example, hadits/42 reads row 42.
		String rowId = uri.getLastPathSegment();
		String[] columns = { "_id",
				"BOOK_ID", "CHAPTER_ID",
				"HADITS_ID",
				SearchManager.SUGGEST_COLUMN_TEXT_2 };
		return haditsDb.getHaditsById(rowId, columns);

	}

	private Cursor searchSuggestions(String query) {
		query = query.toLowerCase();
		// Adds the intent-data column so that each suggestion carries its row id for the
		// suggestion's intent data.
		String[] columns = new String[] { "_id",
				SearchManager.SUGGEST_COLUMN_TEXT_2,
				SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID };

		return haditsDb.searchHadits(query, columns);

	}

	/**
	 * Makes two lookups: the hadits row gives BOOK_ID and CHAPTER_ID, and these then select the
	 * chapter title; for example, bab/42 returns the title of row 42's chapter.
	 */
	private Cursor queryBabByUri(Uri uri) {
		String rowId = uri.getLastPathSegment();
		String[] columns = { "BOOK_ID",
				"CHAPTER_ID" };

		Cursor row = haditsDb.getHaditsById(rowId, columns);
		row.moveToFirst();
		int bookIdIndex = row
				.getColumnIndexOrThrow("BOOK_ID");

		String bookId = row.getString(bookIdIndex);
		int chapterIdIndex = row
				.getColumnIndexOrThrow("CHAPTER_ID");

		String chapterId = row.getString(chapterIdIndex);
		row.close();
		String[] titleColumns = { SearchManager.SUGGEST_COLUMN_TEXT_2 };
		Log.v(TAG, "getChpater");
		return haditsDb.getChapter(bookId, chapterId, titleColumns);

	}

	private Cursor searchHaditsText(String query) {
		query = query.toLowerCase();
		String[] columns = new String[] { "_id",
				SearchManager.SUGGEST_COLUMN_TEXT_2 };

		return haditsDb.searchHadits(query, columns);

	}

	/**
	 * Like queryBabByUri, but only BOOK_ID is needed, so it returns the title of the book that
	 * holds the row.
	 */
	private Cursor queryKitabByUri(Uri uri) {
		String rowId = uri.getLastPathSegment();
		String[] columns = { "BOOK_ID",
				"CHAPTER_ID" };

		Cursor row = haditsDb.getHaditsById(rowId, columns);
		row.moveToFirst();
		int bookIdIndex = row
				.getColumnIndexOrThrow("BOOK_ID");

		String bookId = row.getString(bookIdIndex);
		row.close();
		String[] titleColumns = { SearchManager.SUGGEST_COLUMN_TEXT_2 };
		Log.v(TAG, "getBook");
		return haditsDb.getBook(bookId, titleColumns);
	}

	/**
	 * A refresh of a stored shortcut re-reads the row by the id in the last path segment.
	 */
	private Cursor queryShortcutByUri(Uri uri) {
		String rowId = uri.getLastPathSegment();
		String[] columns = { "_id",
				SearchManager.SUGGEST_COLUMN_TEXT_2,
				SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,
				SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID };

		return haditsDb.getHaditsById(rowId, columns);

	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	/**
	 * This method is required in order to query the supported types.
	 */
	@Override
	public String getType(Uri uri) {

		// Codes 0 and 1 share one item type, while the suggestion and shortcut codes use the
		// framework's MIME types.
		switch (uriMatcher.match(uri)) {
		case 0:
			return "vnd.android.cursor.item/vnd.id.web.mige.searchablehadits";
		case 1:
			return "vnd.android.cursor.item/vnd.id.web.mige.searchablehadits";
		case 2:
			return SearchManager.SUGGEST_MIME_TYPE;
		case 3:
			return SearchManager.SHORTCUT_MIME_TYPE;
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean onCreate() {
		// The database helper is created once here and shared by all queries.
		haditsDb = new HaditsDatabase(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		Cursor c;

		switch (uriMatcher.match(uri)) {
		case 0:
			// Text search and suggestions need the term in selectionArgs[0]; without it the call
			// fails instead of returning an empty cursor.
			if (selectionArgs == null) {
				throw new IllegalArgumentException(
						"selectionArgs must be provided for the Uri: " + uri);
			}
			c = searchHaditsText(selectionArgs[0]);
			break;
		case 1:
			c = queryHaditsByUri(uri);
			break;
		case 2:
			if (selectionArgs == null) {
				throw new IllegalArgumentException(
						"selectionArgs must be provided for the Uri: " + uri);
			}
			c = searchSuggestions(selectionArgs[0]);
			break;
		case 3:
			c = queryShortcutByUri(uri);
			break;
		case 4:
			c = queryBabByUri(uri);
			break;
		case 5:
			c = queryKitabByUri(uri);
			break;
		default:
			throw new IllegalArgumentException("Unknown Uri: " + uri);
		}

		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

}
