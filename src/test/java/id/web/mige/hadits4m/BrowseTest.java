/*
 * Robolectric tests of browsing the bundled hadits database. They cover the path from the book
 * list to chapters, hadits lists and a single hadits, strokes that step between rows, and title
 * clicks and Up that go to parent lists. They also cover the option menus and the replacement of
 * an older database file. TestSupport starts the screens and reads the next started intent, and
 * assertOpens checks its target screen and both extras.
 */
package id.web.mige.hadits4m;

import static id.web.mige.hadits4m.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.NavUtils;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

  /**
   * A null bookId or chapterId expects that extra to be absent, since getStringExtra returns null
   * for a missing key.
   */
  private static void assertOpens(Intent intent, Class<? extends Activity> screen, String bookId, String chapterId) {
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    assertEquals(bookId, intent.getStringExtra("BookID"));
    assertEquals(chapterId, intent.getStringExtra("ChapterID"));
  }

  @Test
  public void bookListLoadsAndOpensChapters() throws Exception {
    // loadedBookList, from TestSupport, gives a book list whose loader has already posted the
    // books, which the status text and row count checks rely on.
    BookListActivity books = loadedBookList();
    assertEquals("Daftar Kitab", books.statusText.getText().toString());
    assertEquals(3, books.listView.getCount());
    assertEquals("Kitab Iman", rowText(books.listView, 1, R.id.tv_hadits_item));
    // After the book list loads, PreferenceHelper reports 1.0 as the last version name.
    assertEquals("1.0", PreferenceHelper.getLastVersionName(books));

    click(books.listView, 1);
    Intent intent = next(books);
    // Row 1 is the book with BOOK_ID 2. A chapter list is opened without a ChapterID.
    assertOpens(intent, ChapterListActivity.class, "2", null);
    ChapterListActivity chapters = start(ChapterListActivity.class, intent);
    assertEquals("Kitab : Kitab Iman", text(chapters, R.id.tv_judul_kitab));
    ListView list = (ListView) chapters.findViewById(R.id.lv_chapter);
    assertEquals(2, list.getCount());
    assertEquals("Kasih sayang sesama muslim", rowText(list, 1, R.id.tv_hadits_item));
    // A book with no row opens an empty list.
    assertEquals(0, ((ListView) start(ChapterListActivity.class, chapters("9")).findViewById(R.id.lv_chapter)).getCount());
  }

  @Test
  public void tappedChapterOpensItsHadits() {
    ChapterListActivity chapters = start(ChapterListActivity.class, chapters("2"));
    click((ListView) chapters.findViewById(R.id.lv_chapter), 1);
    Intent intent = next(chapters);
    // Chapter row 1 of book 2 opens with both ids passed as strings.
    assertOpens(intent, HaditsListActivity.class, "2", "2");

    HaditsListActivity hadits = start(HaditsListActivity.class, intent);
    assertEquals("Kitab : Kitab Iman", text(hadits, R.id.tv_judul_kitab));
    assertEquals("Bab : Kasih sayang sesama muslim", text(hadits, R.id.tv_judul_bab));
    ListView list = (ListView) hadits.findViewById(R.id.lv_hadits);
    assertEquals(2, list.getCount());
    // Row 1 of this chapter is the hadits with row id 14, the text the bookmark tests use.
    assertEquals("Senyum kepada saudaramu adalah sedekah", rowText(list, 1, R.id.tv_hadits_item));
    // A chapter id with no rows gives an empty list.
    assertEquals(0, ((ListView) start(HaditsListActivity.class, haditsList("2", "9")).findViewById(R.id.lv_hadits)).getCount());
  }

  @Test
  public void tappedHaditsShowsItsTextKitabAndBab() {
    HaditsListActivity list = start(HaditsListActivity.class, haditsList("2", "2"));
    click((ListView) list.findViewById(R.id.lv_hadits), 0);
    Intent intent = next(list);
    // List row 0 opens its hadits by row id, 13 here, appended to HADITS_URI.
    assertEquals(HaditsProvider.HADITS_URI + "/13", intent.getDataString());

    Hadits4mActivity hadits = start(Hadits4mActivity.class, intent);
    assertEquals("Muslim sejati menjaga lisan dan tangannya dari menyakiti orang lain", text(hadits, R.id.haditsView));
    assertEquals("Kitab : Kitab Iman", text(hadits, R.id.kitabView));
    assertEquals("Bab : Kasih sayang sesama muslim", text(hadits, R.id.babView));
  }

  @Test
  public void rightStrokeOpensTheNextRow() {
    Hadits4mActivity hadits = start(Hadits4mActivity.class, hadits("13"));
    // stroke(true) is a right stroke, which opens the row after the current one: 13 to 14.
    hadits.onGesturePerformed(null, stroke(true));
    Intent intent = next(hadits);
    assertEquals(HaditsProvider.HADITS_URI + "/14", intent.getDataString());
    assertEquals("Senyum kepada saudaramu adalah sedekah",
        text(start(Hadits4mActivity.class, intent), R.id.haditsView));
  }

  @Test
  public void olderDatabaseIsReplacedByTheBundledOne() {
    Context context = RuntimeEnvironment.getApplication();
    // The first HaditsDatabase creates the "bukhari" database file that the test then edits and
    // marks as version 4.
    new HaditsDatabase(context);
    SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath("bukhari").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    old.execSQL("UPDATE FTSsearchtext SET suggest_text_2 = 'Lama' WHERE rowid = 1");
    old.setVersion(4);
    old.close();
    Cursor books = new HaditsDatabase(context).getBookList(new String[] { SearchManager.SUGGEST_COLUMN_TEXT_2 });
    // Row 1's text is back to the bundled "Kitab Wahyu" and the version reads 5, so the edited
    // file did not survive.
    assertEquals("Kitab Wahyu", books.getString(0));
    assertEquals(5, SQLiteDatabase.openDatabase(context.getDatabasePath("bukhari").getPath(), null, SQLiteDatabase.OPEN_READONLY).getVersion());
  }

  @Test
  public void chapterAndBookRowsRedirectToTheirLists() {
    // Row 5 is a chapter row and row 8 a book row. Opening either starts the matching list and
    // finishes the hadits screen.
    Hadits4mActivity chapterRow = start(Hadits4mActivity.class, hadits("5"));
    assertOpens(next(chapterRow), HaditsListActivity.class, "1", "2");
    assertTrue(chapterRow.isFinishing());

    Hadits4mActivity bookRow = start(Hadits4mActivity.class, hadits("8"));
    assertOpens(next(bookRow), ChapterListActivity.class, "2", null);
    assertTrue(bookRow.isFinishing());
  }

  @Test
  public void longHaditsShowsItsFirstSixtyCharacters() {
    HaditsListActivity hadits = start(HaditsListActivity.class, haditsList("1", "1"));
    ListView list = (ListView) hadits.findViewById(R.id.lv_hadits);
    // Sixty characters end mid-word at "mendapa", and "..." is added. The shorter second row is
    // shown whole.
    assertEquals("Setiap amal bergantung pada niatnya dan setiap orang mendapa...",
        rowText(list, 0, R.id.tv_hadits_item));
    assertEquals("Wahyu pertama turun di gua Hira pada malam hari", rowText(list, 1, R.id.tv_hadits_item));
  }

  @Test
  public void strokesStepFromTheRowAndLeftStopsAtRowOne() {
    Hadits4mActivity first = start(Hadits4mActivity.class, hadits("1"));
    // Takes any intent the screen started on opening, so the next call sees only the stroke's
    // intent.
    next(first);
    // A left stroke from row 1 opens row 1 again, since no row comes before it.
    first.onGesturePerformed(null, stroke(false));
    assertEquals(HaditsProvider.HADITS_URI + "/1", next(first).getDataString());

    HaditsListActivity list = start(HaditsListActivity.class, haditsList("1", "2"));
    // Strokes on the list screens also open a HADITS_URI row: row 4 here, and row 9 for a right
    // stroke on book 2's chapters.
    list.onGesturePerformed(null, stroke(false));
    assertEquals(HaditsProvider.HADITS_URI + "/4", next(list).getDataString());

    ChapterListActivity chapters = start(ChapterListActivity.class, chapters("2"));
    chapters.onGesturePerformed(null, stroke(true));
    assertEquals(HaditsProvider.HADITS_URI + "/9", next(chapters).getDataString());
    // Left from the first book's chapters opens the book list alone.
    ChapterListActivity firstBook = start(ChapterListActivity.class, chapters("1"));
    firstBook.onGesturePerformed(null, stroke(false));
    assertOpens(next(firstBook), BookListActivity.class, null, null);
    assertNull(next(firstBook));
  }

  @Test
  public void titlesAndUpGoToTheParentLists() {
    ChapterListActivity chapters = start(ChapterListActivity.class, chapters("1"));
    chapters.findViewById(R.id.tv_judul_kitab).performClick();
    assertOpens(next(chapters), BookListActivity.class, null, null);
    // Up goes through NavUtils, which navigates up to the parent that the manifest names.
    shadowOf(chapters).clickMenuItem(android.R.id.home);
    assertOpens(NavUtils.getParentActivityIntent(chapters), BookListActivity.class, null, null);

    HaditsListActivity list = start(HaditsListActivity.class, haditsList("1", "2"));
    list.findViewById(R.id.tv_judul_kitab).performClick();
    assertOpens(next(list), ChapterListActivity.class, "1", null);
    // Unlike the chapter list, Up here starts the chapter list for the shown book as an intent,
    // with its BookID.
    shadowOf(list).clickMenuItem(android.R.id.home);
    assertOpens(next(list), ChapterListActivity.class, "1", null);

    Hadits4mActivity hadits = start(Hadits4mActivity.class, hadits("7"));
    // Row 7 belongs to book 1, chapter 2. The bab title opens that hadits list and the kitab title
    // opens the chapter list.
    hadits.findViewById(R.id.babView).performClick();
    assertOpens(next(hadits), HaditsListActivity.class, "1", "2");
    hadits.findViewById(R.id.kitabView).performClick();
    assertOpens(next(hadits), ChapterListActivity.class, "1", null);
    shadowOf(hadits).clickMenuItem(android.R.id.home);
    // Up from a hadits goes to its hadits list, with both the book and chapter ids.
    assertOpens(next(hadits), HaditsListActivity.class, "1", "2");
  }

  @Test
  public void menusOpenBookmarksAndSettings() throws Exception {
    // All four browsing screens carry the same two menu items, and both start their screens
    // without extras.
    Activity[] screens = { loadedBookList(), start(ChapterListActivity.class, chapters("1")),
        start(HaditsListActivity.class, haditsList("1", "1")), start(Hadits4mActivity.class, hadits("3")) };
    for (Activity screen : screens) {
      shadowOf(screen).clickMenuItem(R.id.bookmarks);
      assertOpens(next(screen), BookmarkListActivity.class, null, null);
      shadowOf(screen).clickMenuItem(R.id.settings);
      assertOpens(next(screen), SettingsActivity.class, null, null);
    }
  }
}
