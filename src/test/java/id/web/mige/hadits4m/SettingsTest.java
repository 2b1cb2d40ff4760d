/*
 * Robolectric tests of the font-size setting. Moving the settings bar and leaving the screen
 * stores a size that PreferenceHelper.getTextSize returns. Every list, header and detail screen
 * must then show that size, and reopening the settings must restore the bar. When nothing is
 * stored the size reads 0 and the sizes set by the layouts stay.
 */
package id.web.mige.hadits4m;

import static id.web.mige.hadits4m.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  /** Opens the settings, moves the bar to the progress and leaves the screen. */
  private static SettingsActivity choose(int progress) {
    // The progress is set on the live bar, then the screen is paused and stopped so the choice is
    // saved before other screens read it.
    ActivityController<SettingsActivity> settings = controller(SettingsActivity.class, intent(SettingsActivity.class));
    ((SeekBar) settings.get().findViewById(R.id.sb_font_size)).setProgress(progress);
    settings.pause().stop();
    return settings.get();
  }

  private static void assertSize(float expected, Activity screen, int... ids) {
    for (int id : ids) {
      // Each id is checked in turn, with a tolerance of 0.01 for float rounding.
      assertEquals(expected, size(screen, id), 0.01f);
    }
  }

  private static void assertRowSize(float expected, Activity screen, int listId, int textId) {
    ListView list = (ListView) screen.findViewById(listId);
    // Row 0 is built by the adapter, as TestSupport.row does, rather than taken from the list's
    // laid-out children.
    assertEquals(expected, ((TextView) row(list, 0).findViewById(textId)).getTextSize(), 0.01f);
  }

  @Test
  public void barAtFiftyStoresTwenty() {
    // Progress 50 gives the label "20.0", a 20-pixel preview and a stored 20.
    SettingsActivity settings = choose(50);
    assertEquals("Ukuran huruf : 20.0", text(settings, R.id.tv_font_size));
    assertSize(20, settings, R.id.tv_preview);
    assertEquals(20f, PreferenceHelper.getTextSize(settings), 0.01f);
  }

  @Test
  public void everyScreenShowsTheChosenSize() throws Exception {
    choose(50);
    // The book list loads on its own thread, so loadedBookList waits until the list is shown.
    BookListActivity books = loadedBookList();
    assertSize(20, books, R.id.tv_book);
    assertRowSize(20, books, R.id.lv_book, R.id.tv_hadits_item);

    Activity chapters = start(ChapterListActivity.class, chapters("1"));
    assertSize(20, chapters, R.id.tv_judul_kitab);
    assertRowSize(20, chapters, R.id.lv_chapter, R.id.tv_hadits_item);

    Activity list = start(HaditsListActivity.class, haditsList("1", "1"));
    assertSize(20, list, R.id.tv_judul_kitab, R.id.tv_judul_bab);
    assertRowSize(20, list, R.id.lv_hadits, R.id.tv_hadits_item);

    ActivityController<Hadits4mActivity> hadits = controller(Hadits4mActivity.class, hadits("3"));
    assertSize(20, hadits.get(), R.id.kitabView, R.id.babView, R.id.haditsView);
    // A bookmark and a note are made, then the pause is expected to save them, so the bookmark
    // list has a row 0 whose link and notes can be measured.
    hadits.get().findViewById(R.id.ivBookmark).performClick();
    ((EditText) hadits.get().findViewById(R.id.etNotes)).setText("niat");
    hadits.pause();
    Activity bookmarks = start(BookmarkListActivity.class, intent(BookmarkListActivity.class));
    assertRowSize(20, bookmarks, R.id.lv_bookmark, R.id.tv_bookmark_link);
    assertRowSize(20, bookmarks, R.id.lv_bookmark, R.id.tv_bookmark_notes);

    Activity search = start(SearchableHadits.class,
        intent(SearchableHadits.class).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "ilmu"));
    assertSize(20, search, R.id.tv_search);
    assertRowSize(20, search, R.id.lv_search, R.id.tv_hadits_item);
  }

  @Test
  public void reopenedSettingsShowTheStoredSize() {
    choose(50);
    SettingsActivity again = start(SettingsActivity.class, intent(SettingsActivity.class));
    // The bar comes back at 50 from the stored size, with the same label.
    assertEquals(50, ((SeekBar) again.findViewById(R.id.sb_font_size)).getProgress());
    assertEquals("Ukuran huruf : 20.0", text(again, R.id.tv_font_size));
  }

  @Test
  public void noStoredSizeIsZeroAndKeepsTheLayoutSizes() {
    // Nothing has been stored in this test yet, so the size reads 0; the header keeps its layout
    // size of 18 and the rows keep 16.
    assertEquals(0f, PreferenceHelper.getTextSize(RuntimeEnvironment.getApplication()), 0f);
    Activity list = start(HaditsListActivity.class, haditsList("1", "1"));
    assertSize(18, list, R.id.tv_judul_kitab);
    assertRowSize(16, list, R.id.lv_hadits, R.id.tv_hadits_item);

    // Leaving the settings untouched keeps "no size".
    choose(0);
    assertEquals(0f, PreferenceHelper.getTextSize(RuntimeEnvironment.getApplication()), 0.01f);
  }
}
