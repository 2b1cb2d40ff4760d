package com.google.a.a.a.a;

/**
 * Class Object for Tracking Events.
 */
class c implements Runnable {
  /**
   * Values are copied in at construction and sent only when run() is called, so the send happens
   * on whichever thread runs this task.
   */
  final a e;
  final String a_3;
  final String b;
  final String c;
  final int d;

  /**
   * Constructs a new event tracking task.
   *
   * @param tracker Tracker associated with this task
   * @param category Category for the event to track
   * @param action Action for the event to track
   * @param label Label for the event to track
   * @param value Value for the event to track
   */
  c(a tracker, String category, String action, String label, int value) {
    this.e = tracker;
    this.a_3 = category;
    this.b = action;
    this.c = label;
    this.d = value;
  }

  public void run() {
    // The four values are passed on in constructor order: category, action, label, value.
    e.d().a(a_3, b, c, d);
  }
}
