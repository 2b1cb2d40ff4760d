package com.google.a.a.a.a;

import android.app.Activity;

/**
 * Task that starts a session and tracks an activity.
 */
class d implements Runnable {
  final a c;
  final Activity b;
  final boolean a_3;

  /**
   * Constructs a new activity tracking task.
   *
   * @param tracker Tracker associated with this task
   * @param isNewSession New Session
   * @param activity the activity to track
   */
  d(a tracker, boolean isNewSession, Activity activity) {
    this.c = tracker;
    this.a_3 = isNewSession;
    this.b = activity;
  }

  /**
   * Within one run, the session call always comes before the page call, so both go out in that
   * order.
   */
  public void run() {
    if (a_3) {
      // New Session.
      c.d().a(c.c, c.d, c.l);
      if (!c.i) {
        // Activities are not tracked, so send an empty event.
        c.d().a("", "", "", 0);
      }
    }
    if (c.i) {
      c.d().a(c.c(b));
    }
  }
}
