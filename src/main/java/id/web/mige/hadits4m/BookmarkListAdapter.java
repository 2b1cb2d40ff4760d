/*
 * Builds each bookmark row: the hadits text, shortened when it is long, with the notes beneath it.
 * The user's text size is applied to both lines when one is set.
 */
package id.web.mige.hadits4m;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each Bookmark as the start of its hadits and its notes in bookmark_list_item.
 */
class BookmarkListAdapter extends ArrayAdapter {

  private ArrayList items;
  final BookmarkListActivity activity;

  public BookmarkListAdapter(BookmarkListActivity activity, Context context, int textViewResourceId, ArrayList items) {
    super(context, textViewResourceId, items);
    this.activity = activity;
    this.items = items;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;
    // A recycled row keeps its inflated layout and only its texts are reset. A new row is inflated
    // without a parent and returned for the list to attach.
    if (v == null) {
      LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      v = vi.inflate(R.layout.bookmark_list_item, null);
    }
    Bookmark bookmark = (Bookmark) items.get(position);
    TextView linkView = (TextView) v.findViewById(R.id.tv_bookmark_link);
    TextView notesView = (TextView) v.findViewById(R.id.tv_bookmark_notes);

    // As in HaditsListAdapter, text over 60 characters shows its first 60 followed by "...".
    String link = bookmark.getLink();
    // For example, a 90-character text shows characters 0 to 59 followed by "...", 63 characters
    // in all. A text of exactly 60 characters is shown whole.
    linkView.setText(link.length() > 60 ? link.substring(0, 60) + "..." : link);
    notesView.setText(bookmark.getNotes());

    // A size of 0 or less keeps the layout's sizes. Otherwise the link and the notes take the same
    // size.
    if(activity.textSize > 0) {
      linkView.setTextSize(activity.textSize);
      notesView.setTextSize(activity.textSize);
    }
    return v;
  }

}
