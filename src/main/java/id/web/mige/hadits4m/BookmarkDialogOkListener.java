package id.web.mige.hadits4m;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

/**
 * OK of the dialog that removes a stored bookmark: the star turns off, and onPause deletes the row.
 */
class BookmarkDialogOkListener implements DialogInterface.OnClickListener {

  final Hadits4mActivity activity;

  BookmarkDialogOkListener(Hadits4mActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.updateBookmarkIcon(Hadits4mActivity.TAG_OFF);
    activity.notesView.setVisibility(View.GONE);
    Toast.makeText(activity, R.string.debookmark_msg, Toast.LENGTH_SHORT).show();
  }
}
