package com.google.a.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service's core tracker, which the bundled tracker
 * (com.google.a.a.a.a.h) forwards to. It sends nothing: each call is logged under the tag
 * "CoreTracker", so a run shows what reached it.
 */
public class i {
  private static final String TAG = "CoreTracker";
  private static final i instance = new i();

  public static i a() {
    return instance;
  }

  /** Starts a new session for the account, with the dispatch period in seconds. */
  public void a(String accountId, int dispatchPeriod, Context context) {
    Log.i(TAG, "startNewSession " + accountId + " " + dispatchPeriod);
  }

  public void a(String page) {
    Log.i(TAG, "trackPageView " + page);
  }

  public void a(String category, String action, String label, int value) {
    Log.i(TAG, "trackEvent " + category + "/" + action + "/" + label + "/" + value);
  }

  public void a(boolean enabled) {
    Log.i(TAG, "setEnabled " + enabled);
  }

  public void b(int dispatchPeriod) {
    Log.i(TAG, "setDispatchPeriod " + dispatchPeriod);
  }

  public void b(boolean debug) {
    Log.i(TAG, "setDebug " + debug);
  }

  public void c(boolean dryRun) {
    Log.i(TAG, "setDryRun " + dryRun);
  }
}
