/*
 * Opens the detail activity for a tapped hadith, building its data URI from
 * HaditsProvider.HADITS_URI plus the item's id; the position indexes the activity's haditsItems,
 * so that list must line up with the adapter rows.
 */
package id.web.mige.hadits4m;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class HaditsItemClickListener implements AdapterView.OnItemClickListener {

  final HaditsListActivity activity;

  HaditsItemClickListener(HaditsListActivity activity) {
    this.activity = activity;

  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {

    Intent intent = new Intent(activity, Hadits4mActivity.class);
    intent.setData(Uri.withAppendedPath(HaditsProvider.HADITS_URI, ((HaditItem) activity.haditsItems.get(position)).getId()));
    activity.startActivity(intent);

  }
}
