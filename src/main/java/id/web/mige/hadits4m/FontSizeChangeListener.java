/*
 * Turns seek bar movement into a live font-size preview, storing the size in the settings
 * activity's textSize and updating its preview text and label.
 */
package id.web.mige.hadits4m;

import android.widget.SeekBar;

class FontSizeChangeListener implements SeekBar.OnSeekBarChangeListener {

  final SettingsActivity activity;
  
  FontSizeChangeListener(SettingsActivity settingsActivity) {
    this.activity = settingsActivity;
  }
  
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// percent runs from 0 to 2 across the bar; e.g. with max 100, progress 50 gives 1.0, so
		// the size is textSizeRange + 10.
		double percent = progress*2.0 / seekBar.getMax();
		activity.textSize = (float) (activity.textSizeRange*percent) + 10.0F;
		activity.previewText.setTextSize(activity.textSize);
		activity.fontSizeLabel.setText(activity.getString(R.string.font_size) + " : "
		+ String.format("%.1f", activity.textSize));
  }
  
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
