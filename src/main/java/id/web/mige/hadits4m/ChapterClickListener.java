/*
 * Opens the hadits list for the tapped chapter. Both ids are read from the HaditItem at the tapped
 * position and sent as the BookID and ChapterID extras.
 */
package id.web.mige.hadits4m;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChapterClickListener implements AdapterView.OnItemClickListener {

  final ChapterListActivity activity;

  ChapterClickListener(ChapterListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // position indexes activity.chapters, the list the adapter draws from, so the tapped row and
    // its ids agree.
    HaditItem chapter = (HaditItem) activity.chapters.get(position);
    Intent intent = new Intent(activity, HaditsListActivity.class);
    intent.putExtra("BookID", chapter.getBookName());
    intent.putExtra("ChapterID", chapter.getChapterName());
    activity.startActivity(intent);
  }
}
