package com.google.ads;

/**
 * Stand-in for the ad service's listener of an interstitial ad (com.google.ads.i).
 */
public interface AdListener {

  /** The ad has been received and can be shown. */
  void onReceiveAd(i ad);

  /** No ad could be had. */
  void onFailedToReceiveAd(i ad, String error);

  /** The shown ad has been closed. */
  void onDismissScreen(i ad);
}
