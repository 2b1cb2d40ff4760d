/*
 * Builds each book-list row from the HaditItem at its position. It reuses the recycled row view
 * when the list passes one, and applies the user's text size when one is set.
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
 * Shows each book title as a line in hadits_list_item.
 */
class BookListAdapter extends ArrayAdapter {

  private ArrayList items;
  final BookListActivity activity;

  public BookListAdapter(BookListActivity activity, Context context, int textViewResourceId, ArrayList items) {
    super(context, textViewResourceId, items);
    this.activity = activity;
    this.items = items;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;
    // Only a null convertView is inflated. A recycled row already holds the layout, so only its
    // text and size change, and scrolling does not inflate a view per item.
    if (v == null) {
      LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      v = vi.inflate(R.layout.hadits_list_item, null);
    }
    HaditItem book = (HaditItem) items.get(position);
    TextView tv = (TextView) v.findViewById(R.id.tv_hadits_item);
    tv.setText(book.getText());
    // A size of 0 or less keeps the layout's own text size.
    if(activity.textSize > 0) {
      tv.setTextSize(activity.textSize);
    }
    return v;
  }

}
