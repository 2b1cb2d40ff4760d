package com.google.a.a.a.a;

/**
 * Task that sends an empty event to the tracker when its flag is set.
 */
class e implements Runnable {
  final a b;
  final boolean a_3;

  e(a tracker, boolean flush) {
    this.b = tracker;
    this.a_3 = flush;
  }

  /**
   * With the flag false, running this task does nothing at all.
   */
  public void run() {
    if (a_3) b.d().a("", "", "", 0);
  }
}
