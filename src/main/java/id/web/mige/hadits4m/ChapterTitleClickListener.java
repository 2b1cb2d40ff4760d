package id.web.mige.hadits4m;

import android.content.Intent;
import android.view.View;

/**
 * The book title of the chapter list goes up to the book list.
 */
class ChapterTitleClickListener implements View.OnClickListener {

  final ChapterListActivity activity;

  ChapterTitleClickListener(ChapterListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.startActivity(new Intent(activity, BookListActivity.class));
  }
}
