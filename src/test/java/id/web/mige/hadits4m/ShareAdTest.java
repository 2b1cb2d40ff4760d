/*
 * Robolectric tests of the hadits screen's share and copy menu items and of its interstitial-ad
 * counter, kept through PreferenceHelper. The tests expect the counter to fall by one on each
 * opening while it is at 1 or more, with no ad at all. Below 1 an ad is loaded and shown, a
 * tracker event is sent and the counter is reset to 20.
 */
package id.web.mige.hadits4m;

import static id.web.mige.hadits4m.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareAdTest {

  /**
   * Text of hadits 6. Share joins it to the source with a newline, and copy joins it with a space.
   */
  private static final String SAMPAIKAN = "Sampaikanlah dariku walaupun hanya satu ayat";

  private static Context app() {
    return RuntimeEnvironment.getApplication();
  }

  /**
   * Only the "show" line for this ad unit counts; a logged "load" alone returns false.
   */
  private static boolean adShown() {
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
      if (item.msg.equals("show YOUR_AD_UNIT_ID")) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void shareOpensAChooserWithTheText() {
    Hadits4mActivity hadits = start(Hadits4mActivity.class, hadits("6"));
    shadowOf(hadits).clickMenuItem(R.id.share);
    Intent chooser = next(hadits);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("Bagikan hadits", chooser.getStringExtra(Intent.EXTRA_TITLE));
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals(SAMPAIKAN + "\n (HR. Bukhari)", send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void copyPutsTheTextOnTheClipboard() {
    Hadits4mActivity hadits = start(Hadits4mActivity.class, hadits("6"));
    shadowOf(hadits).clickMenuItem(R.id.copy);
    ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(SAMPAIKAN + " (HR. Bukhari)", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Hadits disalin", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void twentyFirstOpeningShowsTheInterstitial() throws Exception {
    // Twenty openings take the counter down to 0 without any ad line being logged, not even a
    // load.
    for (int i = 0; i < 20; i++) {
      start(Hadits4mActivity.class, hadits("6"));
    }
    assertEquals(0, PreferenceHelper.getHlaCounter(app()));
    assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

    // The 21st opening finds the counter below 1, so the ad must show and the counter must return
    // to 20.
    start(Hadits4mActivity.class, hadits("6"));
    assertTrue(adShown());
    // This waits up to about five seconds for the tracker's event line naming this screen.
    logsUntil("CoreTracker", "trackEvent AdMob/interstitial/Hadits4mActivity/0");
    assertEquals(20, PreferenceHelper.getHlaCounter(app()));
  }

  @Test
  public void counterBelowOneLoadsTheAdAndOneOnlyCountsDown() {
    // At exactly 1 the opening only counts down to 0, and no ad is loaded.
    PreferenceHelper.setHlaCounter(app(), 1);
    start(Hadits4mActivity.class, hadits("6"));
    assertEquals(0, PreferenceHelper.getHlaCounter(app()));
    assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

    // A negative counter is below 1 as well, so the ad shows and the counter is reset to 20.
    PreferenceHelper.setHlaCounter(app(), -3);
    start(Hadits4mActivity.class, hadits("6"));
    assertTrue(adShown());
    assertEquals(20, PreferenceHelper.getHlaCounter(app()));
  }
}
