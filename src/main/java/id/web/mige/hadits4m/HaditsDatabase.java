/*
 * Runs read queries against the bundled SQLite file through one full-text table, FTSsearchtext,
 * where books, chapters and hadiths share rows. The constructor has the helper copy or refresh the
 * file from assets and then opens it. Each public lookup builds a WHERE clause for query, which
 * returns a cursor already on its first row, or null when nothing matches. The ids encode the
 * level: a hadith id of '0' marks a book or chapter row, and a chapter id of '0' as well marks a
 * book row.
 */
package id.web.mige.hadits4m;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

public class HaditsDatabase {

  private SQLiteDatabase database;
  private final HaditsOpenHelper dbHelper;


  public HaditsDatabase(Context context) {

    dbHelper = new HaditsOpenHelper(context);
    try
    {
      dbHelper.prepareDatabase();
    }
    catch (IOException e) 
    {
      // A failure to prepare the file becomes an Error, so a missing asset stops the app instead
      // of reaching callers.
      throw new Error("Unable to create database");
    }
    dbHelper.openDatabase();

    database = dbHelper.getWritableDatabase();

  }

  /**
   * Callers own the returned cursor and must close it; null means no rows.
   */
  private Cursor query(String selection, String[] selectionArgs, String[] columns) {

    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
    builder.setTables("FTSsearchtext");
    builder.setProjectionMap(projectionMap);

    // Each requested column is looked up in projectionMap, and a name missing from it makes the
    // builder throw.
    Cursor cursor = builder.query(
        database,
        columns, 
        selection,
        selectionArgs, 
        null, 
        null, 
        null              
        );


    if (cursor == null) {
      return null;
    } else if (!cursor.moveToFirst()) {
      cursor.close();
      return null;
    }

    return cursor;

  }

  /**
   * Makes each space-separated word an FTS prefix term, e.g. "prayer fast" becomes "prayer*
   * fast*"; empty or null input is returned unchanged.
   */
  private String buildFtsQuery(String query) {

    if (!TextUtils.isEmpty(query)) {
      StringBuilder builder = new StringBuilder();

      String[] queryWordArray = TextUtils.split(query, " ");

      for (String word : queryWordArray) {
        builder.append(word).append("*").append(" ");
      }

      query = builder.toString().trim();

    }

    return query;
  }

  /**
   * Real columns map to themselves, and _id and the search suggestion id columns become aliases of
   * the FTS rowid.
   */
  private static final HashMap projectionMap = buildProjectionMap();

  private static HashMap buildProjectionMap() {
    HashMap<String, String> map = new HashMap<String, String>();

    map.put("LEVEL", "LEVEL");
    map.put("BOOK_ID", "BOOK_ID");
    map.put("CHAPTER_ID", "CHAPTER_ID");
    map.put("HADITS_ID", "HADITS_ID");
    map.put("suggest_text_2", "suggest_text_2");


    // The "_id" column is the content provider contract.
    map.put(BaseColumns._ID, "rowid AS " +
        BaseColumns._ID);

    map.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, "rowid AS " +
        SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID );

    map.put( SearchManager.SUGGEST_COLUMN_SHORTCUT_ID, "rowid AS " +
        SearchManager.SUGGEST_COLUMN_SHORTCUT_ID );

    return map;
  }

  public Cursor getHaditsList(String bookId, String chapterId, String[] columns) {
    // LIKE with no wildcards acts as a case-insensitive equality test; HADITS_ID not '0' drops the
    // chapter's own header row.
    String selection = "BOOK_ID LIKE ? AND CHAPTER_ID LIKE ? AND (HADITS_ID NOT LIKE '0')";
    String[] args = {bookId, chapterId};
    Log.v("HaditsDatabase", "getHaditsList book:"+bookId+"chapter:"+chapterId);
    return query(selection, args, columns);
  }

  public Cursor getHaditsById(String haditId, String[] columns) {
    // The id is the FTS rowid, the same value exposed as _id and as the suggestion ids.
    String selection = "rowid = ?" ;
    String[] args = {haditId};
    return query(selection, args, columns);
  }

  public Cursor getBookList(String[] columns) {
    String selection = "CHAPTER_ID LIKE '0' AND HADITS_ID LIKE '0' ";
    Log.v("HaditsDatabase", "getBookList");
    return query(selection, null, columns);
  }

  public Cursor getChapter(String bookId, String chapterId, String[] columns) {
    String selection = "BOOK_ID LIKE ? AND CHAPTER_ID LIKE ? AND HADITS_ID LIKE '0' ";
    String[] args = {bookId, chapterId};
    Log.v("HaditsDatabase", "getChapter book:"+bookId+"chapter:"+chapterId);
    return query(selection, args, columns);
  }

  public Cursor getChapterList(String bookId, String[] columns) {
    // A hadith id of '0' keeps only header rows, and a nonzero chapter id leaves out the book's
    // own row.
    String selection = "BOOK_ID LIKE ? AND (CHAPTER_ID NOT LIKE 0) AND  HADITS_ID LIKE '0' ";
    String[] args = {bookId};
    Log.v("HaditsDatabase", "getChapterList book:"+bookId);
    return query(selection, args, columns);
  }
  
  public Cursor getBook(String bookId, String[] columns) {
    String selection = "BOOK_ID LIKE ? AND CHAPTER_ID LIKE '0' AND HADITS_ID LIKE '0' ";
    String[] args = {bookId};
    Log.v("HaditsDatabase", "getBook book:"+bookId);
    return query(selection, args, columns);
  }

  public Cursor searchHadits(String query, String[] columns) {
    // MATCH searches suggest_text_2 with the prefix terms from buildFtsQuery.
    String selection = "suggest_text_2 MATCH ?";
    String[] args = {buildFtsQuery(query)};
    return query(selection, args, columns);
  }

}
