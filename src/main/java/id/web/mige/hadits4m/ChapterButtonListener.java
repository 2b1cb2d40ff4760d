/*
 * Opens the chapter list for the book the list activity is showing, passing its id under the
 * "BookID" extra; a click before a book id is set does nothing.
 */
package id.web.mige.hadits4m;

import android.content.Intent;
import android.view.View;

class ChapterButtonListener implements View.OnClickListener {

  final HaditsListActivity activity;

  ChapterButtonListener(HaditsListActivity activity) 
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) 
  {

    if(activity.bookId != null) {

      Intent intent = new Intent(activity, ChapterListActivity.class);
      intent.putExtra("BookID", activity.bookId);
      activity.startActivity(intent);

    }

  }
}
