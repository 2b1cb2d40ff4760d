/*
 * Implements g by passing each of its seven calls to one object fetched from
 * com.google.a.a.a.i.a() when the instance is built. a(int) is sent to that object's b(int); every
 * other call keeps its name and arguments.
 */
package com.google.a.a.a.a;

import android.content.Context;

/**
 * Tracker implementation that forwards every call to the shared core tracker.
 */
public class h implements g {
  private com.google.a.a.a.i a;

  public h() {
    this.a = com.google.a.a.a.i.a();
  }

  public void a(int interval) {
    a.b(interval);
  }

  public void a(String page) {
    a.a(page);
  }

  public void a(String page, int timestamp, Context context) {
    a.a(page, timestamp, context);
  }

  public void a(String category, String action, String label, int value) {
    a.a(category, action, label, value);
  }

  public void a(boolean enabled) {
    a.a(enabled);
  }

  public void b(boolean debug) {
    a.b(debug);
  }

  public void c(boolean dryRun) {
    a.c(dryRun);
  }
}
