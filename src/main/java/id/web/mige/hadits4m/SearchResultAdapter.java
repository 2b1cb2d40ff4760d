/*
 * Renders search hits into hadits_list_item rows, and for long texts shows a 60-character window
 * around the first case-insensitive match of the activity's query. getItemId turns each id string
 * into the long that the click listener receives.
 */
package id.web.mige.hadits4m;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class SearchResultAdapter extends ArrayAdapter {

  private ArrayList items;
  final SearchableHadits activity;

  public SearchResultAdapter(SearchableHadits activity, Context context, int textViewResourceId, ArrayList items) {
    super(context, textViewResourceId, items);
    this.activity = activity;
    this.items = items;
  }

  @Override
  public long getItemId(int position) {
    HaditItem haditItem = (HaditItem) items.get(position);
    // The id must be a decimal string, or parseLong throws NumberFormatException.
    return Long.parseLong(haditItem.getId());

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

    	  String itemText = "";

    	  if(haditItem.getText().length() > 60) {
    		  
    		  // show a 60 character excerpt around the search term
    		  int queryIndex = haditItem.getText().toLowerCase().indexOf(activity.query.toLowerCase());
    		  
    		  // A match within the first 10 characters, or no match (index -1), shows the first 60
    		  // characters.
    		  if(queryIndex-10 < 0) {
    			  itemText = haditItem.getText().substring(0, 60) + "...";
    		  } else if(haditItem.getText().length() - 60 < queryIndex) {
    			  itemText = "..." + haditItem.getText().substring(haditItem.getText().length() - 60, haditItem.getText().length());
    		  } else {
    			  // Otherwise 10 characters before the match and 50 from it, e.g. a match at 100
    			  // shows characters 90 to 149.
    			  itemText = "..." + haditItem.getText().substring(queryIndex-10, queryIndex+50) + "...";
    		  }
    		  
    	  } else {
    		  itemText = haditItem.getText();
    	  }
        
        tv.setText(itemText);

        if(activity.textSize > 0) {
          tv.setTextSize(activity.textSize);
        }

      }

    }
    return v;
  }

}
