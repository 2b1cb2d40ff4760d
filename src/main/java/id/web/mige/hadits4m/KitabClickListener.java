package id.web.mige.hadits4m;

import android.content.Intent;
import android.view.View;

/**
 * The book title of a hadits opens that book's chapter list.
 */
class KitabClickListener implements View.OnClickListener {

  final Hadits4mActivity activity;

  KitabClickListener(Hadits4mActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, ChapterListActivity.class);
    intent.putExtra("BookID", activity.bookId);
    activity.startActivity(intent);
  }
}
