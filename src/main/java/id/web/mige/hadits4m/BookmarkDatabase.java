/*
 * Keeps bookmarks in a SQLite table of their own, opened through SQLiteOpenHelper. The constructor
 * opens a writable database. getAllBookmarks and getBookmark read through query, while
 * addBookmark, updateBookmark and deleteBookmark write rows matched by HADITS_LINK.
 */
package id.web.mige.hadits4m;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own bookmarks, one row per hadits, keyed by the hadits text (HADITS_LINK).
 */
public class BookmarkDatabase {

  private static final String TABLE = "bookmarks";
  private final SQLiteDatabase database;

  private static class BookmarkOpenHelper extends SQLiteOpenHelper {

    BookmarkOpenHelper(Context context) {
      super(context, "bookmarks", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      // SQLite generates _id. HADITS_LINK carries no unique constraint, so calling addBookmark for
      // a link that is already stored adds a second row.
      db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
          + "HADITS_LINK TEXT, NOTES TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
  }

  public BookmarkDatabase(Context context) {
    database = new BookmarkOpenHelper(context).getWritableDatabase();
  }

  /**
   * Like HaditsDatabase.query: null when there are no rows, otherwise a cursor on its first row.
   */
  private Cursor query(String selection, String[] selectionArgs, String[] columns) {
    // With a null selection every row is returned. No ORDER BY is given, so rows come back in
    // SQLite's order; BookmarkComparator sorts them for display.
    Cursor cursor = database.query(TABLE, columns, selection, selectionArgs, null, null, null);
    // moveToFirst fails only on an empty result. The empty cursor is closed here, so callers test
    // for null instead of checking a count.
    if (!cursor.moveToFirst()) {
      cursor.close();
      return null;
    }
    return cursor;
  }

  public Cursor getAllBookmarks(String[] columns) {
    return query(null, null, columns);
  }

  public Cursor getBookmark(String link, String[] columns) {
    return query("HADITS_LINK = ?", new String[] { link }, columns);
  }

  public void addBookmark(String link, String notes) {
    ContentValues values = new ContentValues();
    values.put("HADITS_LINK", link);
    values.put("NOTES", notes);
    database.insert(TABLE, null, values);
  }

  /**
   * Only NOTES changes. When the link is not stored, no row matches and nothing is inserted.
   */
  public void updateBookmark(String link, String notes) {
    ContentValues values = new ContentValues();
    values.put("NOTES", notes);
    database.update(TABLE, values, "HADITS_LINK = ?", new String[] { link });
  }

  /**
   * Removes every row holding that text; no matching row is not an error.
   */
  public void deleteBookmark(String link) {
    database.delete(TABLE, "HADITS_LINK = ?", new String[] { link });
  }
}
