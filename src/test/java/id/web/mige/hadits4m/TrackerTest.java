package id.web.mige.hadits4m;

import static id.web.mige.hadits4m.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tracker is one instance for the whole run, so each test stops every screen that it starts,
 * and Maven runs each test class in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

  private static final String SESSION = "startNewSession YOUR_ACCOUNT_ID 30";

  private static String page(Class<? extends Activity> screen) {
    return "trackPageView " + screen.getName();
  }

  /** The sessions and pages that reached the core tracker, once the last expected has. */
  private static List<String> sessionsAndPages(String last) throws InterruptedException {
    List<String> sent = new ArrayList<String>();
    for (String message : logsUntil("CoreTracker", last)) {
      if (message.startsWith("startNewSession") || message.startsWith("trackPageView")) {
        sent.add(message);
      }
    }
    return sent;
  }

  @Test
  public void screensSendOneSessionAndTheirPagesInOrder() throws Exception {
    ActivityController<BookListActivity> books = Robolectric.buildActivity(BookListActivity.class).setup();
    books.pause();
    ActivityController<ChapterListActivity> chapters = controller(ChapterListActivity.class, chapters("1"));
    books.stop();
    chapters.pause().stop();

    assertEquals(Arrays.asList(SESSION, page(BookListActivity.class), page(ChapterListActivity.class)),
        sessionsAndPages(page(ChapterListActivity.class)));
  }

  @Test
  public void configurationChangeIsNoNewSession() throws Exception {
    ActivityController<ChapterListActivity> chapters = controller(ChapterListActivity.class, chapters("1"));
    chapters.recreate();
    chapters.pause().stop();
    com.google.a.a.a.a.a.a().a("done", "", "", 0);

    assertEquals(Arrays.asList(SESSION, page(ChapterListActivity.class), page(ChapterListActivity.class)),
        sessionsAndPages("trackEvent done///0"));
  }
}
