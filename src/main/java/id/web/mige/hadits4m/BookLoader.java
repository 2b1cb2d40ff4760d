/*
 * Builds the book list in two steps. run opens the hadits database on whatever thread runs it and
 * copies every book row into a HaditItem. It then posts one Runnable to activity.handler, which
 * fills activity.books, refreshes the adapter and replaces the progress bar with either the list
 * or a no-books message.
 */
package id.web.mige.hadits4m;

import android.app.SearchManager;
import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;

/**
 * Reads the books on its own thread and hands them to the UI thread through activity.handler.
 */
class BookLoader implements Runnable {

  final BookListActivity activity;

  BookLoader(BookListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.database = new HaditsDatabase(activity);
    String[] columns = { "BOOK_ID", SearchManager.SUGGEST_COLUMN_TEXT_2 };
    final ArrayList items = new ArrayList();
    Cursor cursor = activity.database.getBookList(columns);
    // A null cursor means no rows. Otherwise the do-while reads the current row before moveToNext,
    // so the cursor must already stand on its first row.
    if (cursor != null) {
      do {
        HaditItem item = new HaditItem();
        item.setText(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2)));
        item.setBookName(cursor.getString(cursor.getColumnIndexOrThrow("BOOK_ID")));
        items.add(item);
      } while (cursor.moveToNext());
      cursor.close();
    }

    // Every change to views and to activity.books happens inside the posted Runnable, on the
    // handler's thread. items is final so that the Runnable can capture it.
    activity.handler.post(new Runnable() {
      @Override
      public void run() {
        activity.books.clear();
        activity.books.addAll(items);
        activity.adapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
        if (items.isEmpty()) {
          activity.statusText.setText(R.string.no_books);
        } else {
          activity.listView.setVisibility(View.VISIBLE);
          activity.statusText.setText(R.string.book_list_title);
        }
      }
    });
  }
}
