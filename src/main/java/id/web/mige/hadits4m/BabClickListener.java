package id.web.mige.hadits4m;

import android.content.Intent;
import android.view.View;

/**
 * The chapter title of a hadits opens that chapter's hadits list.
 */
class BabClickListener implements View.OnClickListener {

  final Hadits4mActivity activity;

  BabClickListener(Hadits4mActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, HaditsListActivity.class);
    intent.putExtra("BookID", activity.bookId);
    intent.putExtra("ChapterID", activity.chapterId);
    activity.startActivity(intent);
  }
}
