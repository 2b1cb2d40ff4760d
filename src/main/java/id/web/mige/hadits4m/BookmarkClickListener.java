package id.web.mige.hadits4m;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class BookmarkClickListener implements AdapterView.OnItemClickListener {

  final BookmarkListActivity activity;
  private final HaditsDatabase haditsDb;

  BookmarkClickListener(BookmarkListActivity activity) {
    this.activity = activity;
    // Opened once with the screen, as the other screens open theirs in onCreate, not on each click.
    haditsDb = new HaditsDatabase(activity);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // A bookmark keeps the hadits text, so its row is found by searching for that text.
    String link = ((Bookmark) activity.bookmarks.get(position)).getLink();
    Cursor cursor = haditsDb.searchHadits(link, new String[] { "_id" });
    if (cursor != null) {
      Intent intent = new Intent(activity, Hadits4mActivity.class);
      intent.setData(Uri.withAppendedPath(HaditsProvider.HADITS_URI, cursor.getString(cursor.getColumnIndexOrThrow("_id"))));
      cursor.close();
      activity.startActivity(intent);
    }
  }
}
