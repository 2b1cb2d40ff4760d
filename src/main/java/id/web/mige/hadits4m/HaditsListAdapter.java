/*
 * Renders HaditItem objects into hadits_list_item rows, reusing recycled views and applying the
 * activity's textSize. It keeps the same list it hands to ArrayAdapter, so getView reads from the
 * list the adapter counts.
 */
package id.web.mige.hadits4m;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class HaditsListAdapter extends ArrayAdapter {

  private ArrayList items;
  final HaditsListActivity activity;

  public HaditsListAdapter(HaditsListActivity activity, Context context, int textViewResourceId, ArrayList items) {
    super(context, textViewResourceId, items);
    this.activity = activity;
    this.items = items;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;
    if (v == null) {
      LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      v = vi.inflate(R.layout.hadits_list_item, null);

    }
    HaditItem haditItem = (HaditItem) items.get(position);

    if (haditItem != null) {

      TextView tv = (TextView) v.findViewById(R.id.tv_hadits_item);

      if (tv != null) {

        // Texts longer than 60 characters are cut to their first 60 plus "...", e.g. a
        // 100-character text shows characters 0 to 59.
        String itemText = haditItem.getText().length() > 60 ? haditItem.getText().substring(0, 60) + "..." : haditItem.getText();
        tv.setText(itemText);

        // A size of 0 or less leaves the layout's own text size.
        if(activity.textSize > 0) {
          tv.setTextSize(activity.textSize);
        }

      }

    }
    return v;
  }

}
