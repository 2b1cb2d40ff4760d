package com.google.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad service's interstitial ad. It fetches nothing: a load counts as an ad
 * received, which its listener is told of once both have happened; showing it is logged under
 * the tag "InterstitialAd".
 */
public class i {
  private static final String TAG = "InterstitialAd";
  private final String adUnitId;
  private AdListener listener;
  private boolean received;

  public i(Activity activity, String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /** Loads an ad for the request. */
  public void a(d_2 request) {
    Log.i(TAG, "load " + adUnitId);
    received = true;
    tellReceived();
  }

  /** Sets the listener of this ad. */
  public void a(AdListener adListener) {
    listener = adListener;
    tellReceived();
  }

  /** Shows the received ad. */
  public void b() {
    Log.i(TAG, "show " + adUnitId);
  }

  private void tellReceived() {
    if (received && listener != null) {
      listener.onReceiveAd(this);
    }
  }
}
