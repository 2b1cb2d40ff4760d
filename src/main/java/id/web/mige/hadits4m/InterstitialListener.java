package id.web.mige.hadits4m;

import com.google.ads.AdListener;
import com.google.ads.i;

/**
 * Shows the interstitial ad of Hadits4mActivity as soon as it is received.
 */
class InterstitialListener implements AdListener {

  final Hadits4mActivity activity;

  InterstitialListener(Hadits4mActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceiveAd(i ad) {
    activity.interstitialAd.b();
  }

  @Override
  public void onFailedToReceiveAd(i ad, String error) {
  }

  @Override
  public void onDismissScreen(i ad) {
  }
}
