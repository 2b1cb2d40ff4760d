/*
 * Static helpers for the Robolectric tests. They build the intents each screen expects (string
 * extras "BookID" and "ChapterID", or a hadits content URI) and start screens through a full
 * create-to-resume setup. They also read text and sizes from views and adapter rows, click list
 * rows, draw gesture strokes, and poll for results that arrive on other threads. The two polling
 * helpers wait at most 250 rounds of 20 ms, about five seconds.
 */
package id.web.mige.hadits4m;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts and drives the app's screens under Robolectric. */
final class TestSupport {

  /**
   * Not instantiable; every member is static.
   */
  private TestSupport() {
  }

  static Intent intent(Class<? extends Activity> screen) {
    return new Intent(RuntimeEnvironment.getApplication(), screen);
  }

  /**
   * For example "3" gives HADITS_URI + "/3".
   */
  static Intent hadits(String rowId) {
    return intent(Hadits4mActivity.class).setData(Uri.withAppendedPath(HaditsProvider.HADITS_URI, rowId));
  }

  static Intent chapters(String bookId) {
    return intent(ChapterListActivity.class).putExtra("BookID", bookId);
  }

  static Intent haditsList(String bookId, String chapterId) {
    return intent(HaditsListActivity.class).putExtra("BookID", bookId).putExtra("ChapterID", chapterId);
  }

  static <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
    // setup runs create, start, resume and makes the screen visible. The controller is returned so
    // callers can pause, stop or recreate it.
    return Robolectric.buildActivity(screen, intent).setup();
  }

  static <T extends Activity> T start(Class<T> screen, Intent intent) {
    return controller(screen, intent).get();
  }

  /** Starts the launcher and waits for its loader thread to hand the books over. */
  static BookListActivity loadedBookList() throws InterruptedException {
    BookListActivity books = Robolectric.setupActivity(BookListActivity.class);
    // Each round sleeps and then idles the main looper so the loader's posted hand-over can run;
    // the visible list marks the books as loaded. After 250 rounds the activity is returned
    // without failing, leaving later checks to report it.
    for (int i = 0; i < 250 && books.listView.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return books;
  }

  static Intent next(Activity activity) {
    // Takes the oldest intent this activity started off the shadow's queue, so a second call
    // returns the next one.
    return shadowOf(activity).getNextStartedActivity();
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  static float size(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getTextSize();
  }

  /** The view that the list's adapter makes for a row. */
  static View row(ListView list, int position) {
    // A null convertView makes the adapter build a fresh view on each call.
    return list.getAdapter().getView(position, null, list);
  }

  static String rowText(ListView list, int position, int textId) {
    return ((TextView) row(list, position).findViewById(textId)).getText().toString();
  }

  static void click(ListView list, int position) {
    // The adapter's id for the position is passed, so the click listener gets the same id a real
    // tap would give.
    list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
  }

  /** A straight stroke drawn rightwards or leftwards. */
  static Gesture stroke(boolean right) {
    // Twenty points 15 px apart span x from 0 to 285, or from 285 back to 0. y alternates between
    // 150 and 151, and the timestamps run from 1000 to 1190 in 10 ms steps.
    ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();
    for (int i = 0; i < 20; i++) {
      float x = 15 * i;
      points.add(new GesturePoint(right ? x : 285 - x, 150 + (i % 2), 1000 + 10 * i));
    }
    Gesture gesture = new Gesture();
    gesture.addStroke(new GestureStroke(points));
    return gesture;
  }

  /** The messages logged under the tag, once the last one expected has arrived. */
  static List<String> logsUntil(String tag, String last) throws InterruptedException {
    List<String> messages = new ArrayList<String>();
    // The whole log for the tag is re-read each round, so the result holds every message in order,
    // not only new ones. The final assert shows the messages if the expected one never came.
    for (int i = 0; i < 250 && !messages.contains(last); i++) {
      Thread.sleep(20);
      messages.clear();
      for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
        messages.add(item.msg);
      }
    }
    assertTrue(last + " not in " + messages, messages.contains(last));
    return messages;
  }
}
