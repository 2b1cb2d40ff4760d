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
    HaditItem chapter = (HaditItem) activity.chapters.get(position);
    Intent intent = new Intent(activity, HaditsListActivity.class);
    // onCreate keeps the book id in the chapter name and the chapter id in the book name.
    intent.putExtra("BookID", chapter.getChapterName());
    intent.putExtra("ChapterID", chapter.getBookName());
    activity.startActivity(intent);
  }
}
