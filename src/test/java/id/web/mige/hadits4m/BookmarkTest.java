/*
 * Robolectric tests of bookmarks as a user makes them. Each test opens Hadits4mActivity on a row,
 * taps the star, types notes and pauses the screen, then reads BookmarkDatabase directly to see
 * what the pause stored. The helpers leave, answer, storedNotes and starOf hold the steps the
 * tests repeat. In the tests, row 14 holds SENYUM and row 3 holds SETIAP.
 */
package id.web.mige.hadits4m;

import static id.web.mige.hadits4m.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

  private static final String SENYUM = "Senyum kepada saudaramu adalah sedekah";
  private static final String SETIAP = "Setiap amal bergantung pada niatnya dan setiap orang mendapat sesuai apa yang ia niatkan";

  /**
   * Opens a second BookmarkDatabase on the application context, so it sees the rows the screens
   * wrote. A null result means no row is stored for that text.
   */
  private static String storedNotes(String link) {
    Cursor c = new BookmarkDatabase(RuntimeEnvironment.getApplication()).getBookmark(link, new String[] { "NOTES" });
    // The cursor stands on its first row, so column 0 is that row's NOTES.
    return c == null ? null : c.getString(0);
  }

  /**
   * Compares the star by the drawable resource it was created from, such as ic_action_starfill or
   * ic_action_starblank.
   */
  private static int starOf(Hadits4mActivity hadits) {
    return shadowOf(((ImageView) hadits.findViewById(R.id.ivBookmark)).getDrawable()).getCreatedFromResId();
  }

  /** Opens the hadits, taps the star when asked to, writes the notes and leaves the screen. */
  private static void leave(String rowId, boolean tapStar, String notes) {
    ActivityController<Hadits4mActivity> screen = controller(Hadits4mActivity.class, hadits(rowId));
    if (tapStar) {
      screen.get().findViewById(R.id.ivBookmark).performClick();
    }
    ((EditText) screen.get().findViewById(R.id.etNotes)).setText(notes);
    // pause runs the activity's onPause, where the star and notes are written, before the test
    // reads the database.
    screen.pause().stop();
  }

  private static void answer(int button) {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Hapus penanda beserta catatannya?", shadowOf(dialog).getMessage().toString());
    dialog.getButton(button).performClick();
    // Idles the main looper so the button's handling and its Toast have run before the asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void starAndNoteAreStoredAndShownAgain() {
    leave("14", true, "senyum itu mudah");
    assertEquals("senyum itu mudah", storedNotes(SENYUM));

    Hadits4mActivity again = start(Hadits4mActivity.class, hadits("14"));
    assertEquals(R.drawable.ic_action_starfill, starOf(again));
    assertEquals(View.VISIBLE, again.notesView.getVisibility());
    assertEquals("senyum itu mudah", again.notesView.getText().toString());
  }

  @Test
  public void changedNoteIsUpdated() {
    // On the second visit the stored bookmark starts the star filled, so the star is not tapped.
    // Pausing then updates the existing row's notes.
    leave("14", true, "pertama");
    leave("14", false, "kedua");
    assertEquals("kedua", storedNotes(SENYUM));
  }

  @Test
  public void storedStarAsksCancelKeepsAndOkRemoves() {
    leave("14", true, "catatan");

    ActivityController<Hadits4mActivity> screen = controller(Hadits4mActivity.class, hadits("14"));
    screen.get().findViewById(R.id.ivBookmark).performClick();
    // Cancel leaves the star filled, and the following pause keeps the row with its notes.
    answer(DialogInterface.BUTTON_NEGATIVE);
    assertEquals(R.drawable.ic_action_starfill, starOf(screen.get()));
    screen.pause();
    assertEquals("catatan", storedNotes(SENYUM));

    screen.resume();
    screen.get().findViewById(R.id.ivBookmark).performClick();
    // OK only turns the star off and hides the notes. The row is deleted by the next pause.
    answer(DialogInterface.BUTTON_POSITIVE);
    assertEquals(R.drawable.ic_action_starblank, starOf(screen.get()));
    assertEquals(View.GONE, screen.get().notesView.getVisibility());
    assertEquals("Penanda dihapus", ShadowToast.getTextOfLatestToast());
    screen.pause();
    assertNull(storedNotes(SENYUM));
  }

  @Test
  public void bookmarkListIsSortedWithNotesAndOpensHadits() {
    // With no bookmarks stored, the list opens empty.
    BookmarkListActivity empty = start(BookmarkListActivity.class, intent(BookmarkListActivity.class));
    assertEquals(0, ((ListView) empty.findViewById(R.id.lv_bookmark)).getCount());

    leave("3", true, "niat");
    leave("14", true, "senyum");
    BookmarkListActivity bookmarks = start(BookmarkListActivity.class, intent(BookmarkListActivity.class));
    ListView list = (ListView) bookmarks.findViewById(R.id.lv_bookmark);
    assertEquals(2, list.getCount());
    // SENYUM sorts before SETIAP under the locale collator ("Sen" before "Set"), even though it
    // was bookmarked second.
    assertEquals(SENYUM, rowText(list, 0, R.id.tv_bookmark_link));
    assertEquals("senyum", rowText(list, 0, R.id.tv_bookmark_notes));
    assertEquals(SETIAP.substring(0, 60) + "...", rowText(list, 1, R.id.tv_bookmark_link));

    click(list, 1);
    // Row 1 is SETIAP. The click listener's text search finds row 3, the row it was bookmarked
    // from.
    assertEquals(HaditsProvider.HADITS_URI + "/3", next(bookmarks).getDataString());

    shadowOf(bookmarks).clickMenuItem(android.R.id.home);
    assertEquals(BookListActivity.class.getName(), NavUtils.getParentActivityIntent(bookmarks).getComponent().getClassName());
  }

  @Test
  public void pauseWritesOnlyForAStarAndNoRowGivesNull() {
    // Row 14 is left unstarred, row 6 is starred with empty notes, and row 3 is starred and then
    // unstarred. Only row 6 is stored, so empty notes still keep a bookmark, while an unstarred
    // screen writes nothing.
    leave("14", false, "");
    leave("6", true, "");
    ActivityController<Hadits4mActivity> unstarred = controller(Hadits4mActivity.class, hadits("3"));
    unstarred.get().findViewById(R.id.ivBookmark).performClick();
    unstarred.get().findViewById(R.id.ivBookmark).performClick();
    unstarred.pause();

    BookmarkDatabase database = new BookmarkDatabase(RuntimeEnvironment.getApplication());
    Cursor all = database.getAllBookmarks(new String[] { "HADITS_LINK" });
    assertEquals(1, all.getCount());
    assertEquals("Sampaikanlah dariku walaupun hanya satu ayat", all.getString(0));
    assertNull(storedNotes(SENYUM));
    database.deleteBookmark("Sampaikanlah dariku walaupun hanya satu ayat");
    // Once the last row is deleted, getAllBookmarks returns null rather than an empty cursor.
    assertNull(database.getAllBookmarks(new String[] { "HADITS_LINK" }));
  }
}
