package id.web.mige.hadits4m;

import android.content.DialogInterface;

/**
 * Cancel of the dialog that removes a stored bookmark: the bookmark stays.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

  final Hadits4mActivity activity;

  CancelClickListener(Hadits4mActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
