package com.google.a.a.a.a;

import android.util.Log;

/**
 * Background thread that runs the queued tracker tasks.
 */
class f extends Thread {
  final a a_3;

  f(a t) {
    super("TrackerThread");
    this.a_3 = t;
  }

  /**
   * Tasks run one at a time, in the order they are taken, on this thread only.
   */
  public void run() {
    while (true) {
      try {
        Runnable job = a_3.p.take();
        job.run();
      } catch (InterruptedException i) {
        Log.i("EZTracker", i.toString());
      }
    }
  }
}
