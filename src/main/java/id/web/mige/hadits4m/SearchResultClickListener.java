/*
 * Opens the detail activity for a tapped search result, appending the row id to
 * HaditsProvider.HADITS_URI; the list supplies that id from SearchResultAdapter.getItemId, so it
 * is the item's parsed id.
 */
package id.web.mige.hadits4m;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

  final SearchableHadits activity;

  SearchResultClickListener(SearchableHadits searchableHadits) 
  {
	this.activity = searchableHadits;

  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    
    Intent intent = new Intent(activity.getApplicationContext(), Hadits4mActivity.class);
    intent.setData(Uri.withAppendedPath(HaditsProvider.HADITS_URI, String.valueOf(id)));
    activity.startActivity(intent);

  }
}
