/*
 * Opens the chapter list for the tapped book. BookLoader stores each book's BOOK_ID in HaditItem's
 * bookName, and that value is passed on as the BookID extra.
 */
package id.web.mige.hadits4m;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BookClickListener implements AdapterView.OnItemClickListener {

  final BookListActivity activity;

  BookClickListener(BookListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    Intent intent = new Intent(activity, ChapterListActivity.class);
    // position indexes activity.books, the same list the adapter draws from, so the tapped row and
    // the book id always match.
    intent.putExtra("BookID", ((HaditItem) activity.books.get(position)).getBookName());
    activity.startActivity(intent);
  }
}
