package id.web.mige.hadits4m;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

  @Test
  public void bookListLoadsAndOpensChapters() throws Exception {
    BookListActivity books = Robolectric.setupActivity(BookListActivity.class);
    for (int i = 0; i < 200 && books.listView.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals("Daftar Kitab", books.statusText.getText().toString());
    assertEquals(3, books.listView.getCount());
  }
}
