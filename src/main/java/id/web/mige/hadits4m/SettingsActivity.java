package id.web.mige.hadits4m;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Chooses the text size of every screen with a SeekBar, through FontSizeChangeListener.
 */
public class SettingsActivity extends com.google.a.a.a.a.k {

  float textSize = 0;
  /** Sizes run from 10 to 10 + 2 x textSizeRange. */
  final float textSizeRange = 10;
  TextView previewText;
  TextView fontSizeLabel;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.settings);
    fontSizeLabel = (TextView) findViewById(R.id.tv_font_size);
    previewText = (TextView) findViewById(R.id.tv_preview);
    SeekBar seekBar = (SeekBar) findViewById(R.id.sb_font_size);
    seekBar.setOnSeekBarChangeListener(new FontSizeChangeListener(this));

    // The inverse of FontSizeChangeListener's rule; with no stored size the bar stays at 0.
    textSize = PreferenceHelper.getTextSize(this);
    seekBar.setProgress(Math.round((textSize - 10) * seekBar.getMax() / (2 * textSizeRange)));
  }

  @Override
  protected void onPause() {
    super.onPause();
    PreferenceHelper.setTextSize(this, textSize);
  }
}
