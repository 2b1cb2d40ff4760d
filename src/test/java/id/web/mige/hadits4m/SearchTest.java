/*
 * Robolectric tests of hadits search and its content provider. The search screen, started with
 * ACTION_SEARCH, shows a count line and a list of excerpts, and a tapped row or a suggestion leads
 * to the hadits screen by content URI. The provider is expected to answer suggestion, hadits, bab
 * and kitab queries and to report MIME types. It must also refuse other URIs and every write. The
 * helpers start screens through TestSupport.start and read the provider through the application's
 * ContentResolver.
 */
package id.web.mige.hadits4m;

import static id.web.mige.hadits4m.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

  /**
   * The screen is fully set up (created through resumed) before it returns, so its list and count
   * line are already filled.
   */
  private static SearchableHadits search(String text) {
    return start(SearchableHadits.class,
        intent(SearchableHadits.class).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, text));
  }

  private static ListView results(SearchableHadits search) {
    return (ListView) search.findViewById(R.id.lv_search);
  }

  private static Cursor query(String path, String... args) {
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    Cursor c = resolver.query(Uri.parse("content://" + HaditsProvider.AUTHORITY + "/" + path), null, null, args, null);
    // The cursor is moved onto its first row so callers can read row 0 directly; callers only use
    // paths expected to return rows.
    c.moveToFirst();
    return c;
  }

  private static void assertThrows(Class<? extends Exception> expected, Runnable call) {
    try {
      call.run();
      // fail throws an AssertionError, which is an Error rather than an Exception, so the catch
      // below does not swallow it and a call that throws nothing still fails the test.
      fail("no " + expected.getSimpleName());
    } catch (Exception e) {
      // e.toString() is the message, so a wrong exception type reports its class and text.
      assertTrue(e.toString(), expected.isInstance(e));
    }
  }

  @Test
  public void searchListsTheHaditsThatHoldAWordAndOpensATappedOne() {
    // Two hadits hold "surga"; row 0's excerpt is 60 characters that end with the word at the end
    // of the text, so only a leading "..." appears.
    SearchableHadits found = search("surga");
    assertEquals("2 hadits ditemukan untuk \"surga\"", text(found, R.id.tv_search));
    assertEquals("...bimbing menuju kebaikan dan kebaikan itu membawanya ke surga",
        rowText(results(found), 0, R.id.tv_hadits_item));
    // Row 1 is tapped, and the started intent must carry the hadits URI with row id 17.
    click(results(found), 1);
    assertEquals(HaditsProvider.HADITS_URI + "/17", next(found).getDataString());

    // A word that matches nothing and the empty query both give the "none" line and an empty list.
    for (String none : new String[] { "unta", "" }) {
      SearchableHadits nothing = search(none);
      assertEquals("Tidak ada hadits untuk \"" + none + "\"", text(nothing, R.id.tv_search));
      assertEquals(0, results(nothing).getCount());
    }
  }

  @Test
  public void suggestionOpensItsHadits() {
    // This is the intent a chosen suggestion sends: ACTION_VIEW with a hadits URI. The screen must
    // hand the same URI to Hadits4mActivity and finish itself.
    SearchableHadits view = start(SearchableHadits.class, intent(SearchableHadits.class)
        .setAction(Intent.ACTION_VIEW).setData(Uri.withAppendedPath(HaditsProvider.HADITS_URI, "10")));
    Intent intent = next(view);
    assertEquals(Hadits4mActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(HaditsProvider.HADITS_URI + "/10", intent.getDataString());
    assertTrue(view.isFinishing());
  }

  @Test
  public void providerAnswersSuggestionsHaditsBabAndKitab() {
    // The capitalised word yields the same two matches as the lowercase search, and the first
    // suggestion's intent data id is 7.
    Cursor suggestions = query(SearchManager.SUGGEST_URI_PATH_QUERY, "Surga");
    assertEquals(2, suggestions.getCount());
    assertEquals("7", suggestions.getString(suggestions.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID)));

    Cursor hadits = query("hadits/14");
    assertEquals("Senyum kepada saudaramu adalah sedekah",
        hadits.getString(hadits.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2)));
    // Column 0 of the first row holds the title for each of these paths.
    assertEquals("Kasih sayang sesama muslim", query("bab/14").getString(0));
    assertEquals("Kitab Iman", query("kitab/14").getString(0));

    // getType is called on a bare instance that was never attached to a context.
    HaditsProvider provider = new HaditsProvider();
    // The collection URI and a single-row URI report the same item type.
    assertEquals("vnd.android.cursor.item/vnd.id.web.mige.searchablehadits", provider.getType(HaditsProvider.HADITS_URI));
    assertEquals("vnd.android.cursor.item/vnd.id.web.mige.searchablehadits",
        provider.getType(Uri.withAppendedPath(HaditsProvider.HADITS_URI, "3")));
    assertEquals(SearchManager.SUGGEST_MIME_TYPE,
        provider.getType(Uri.parse("content://" + HaditsProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY)));
    assertEquals(SearchManager.SHORTCUT_MIME_TYPE,
        provider.getType(Uri.parse("content://" + HaditsProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_SHORTCUT)));
  }

  @Test
  public void excerptFollowsTheWord() {
    // The excerpt is a 60-character window with "..." on each cut side: "setiap" opens the first
    // text, so only the end is cut. The second text is 49 characters and is shown whole.
    ListView start = results(search("setiap"));
    assertEquals("Setiap amal bergantung pada niatnya dan setiap orang mendapa...", rowText(start, 0, R.id.tv_hadits_item));
    assertEquals("Menuntut ilmu adalah kewajiban bagi setiap muslim", rowText(start, 1, R.id.tv_hadits_item));

    ListView middle = results(search("puluh"));
    // Here "puluh" sits 10 characters into the window and both sides are cut.
    assertEquals("...dari enam puluh cabang dan rasa malu adalah salah satu caban...", rowText(middle, 0, R.id.tv_hadits_item));
  }

  @Test
  public void providerRefusesWhatItDoesNotAnswer() {
    final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    final HaditsProvider provider = new HaditsProvider();
    final Uri bab = Uri.parse("content://" + HaditsProvider.AUTHORITY + "/bab/3");
    // Each of these must throw: the hadits URI without an id, a suggestion query with no selection
    // arguments, and an unknown path. getType on a bab URI must also throw, although querying bab
    // works.
    assertThrows(IllegalArgumentException.class, () -> resolver.query(HaditsProvider.HADITS_URI, null, null, null, null));
    assertThrows(IllegalArgumentException.class, () -> resolver.query(
        Uri.parse("content://" + HaditsProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY), null, null, null, null));
    assertThrows(IllegalArgumentException.class, () -> resolver.query(
        Uri.parse("content://" + HaditsProvider.AUTHORITY + "/unknown"), null, null, null, null));
    assertThrows(IllegalArgumentException.class, () -> provider.getType(bab));
    // Insert, update and delete are expected to throw UnsupportedOperationException whatever the
    // URI.
    assertThrows(UnsupportedOperationException.class, () -> resolver.insert(HaditsProvider.HADITS_URI, null));
    assertThrows(UnsupportedOperationException.class, () -> resolver.update(bab, null, null, null));
    assertThrows(UnsupportedOperationException.class, () -> resolver.delete(bab, null, null));
  }
}
