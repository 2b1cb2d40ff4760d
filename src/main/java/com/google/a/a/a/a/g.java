package com.google.a.a.a.a;

import android.content.Context;

/**
 * Operations the tracking tasks perform on a tracker.
 */
public interface g {

  /**
   * Every method here shares its name with another, so the parameter types alone decide which one
   * runs.
   */
  void a(int interval);

  void a(String page);

  void a(String page, int timestamp, Context context);

  void a(String category, String action, String label, int value);

  void a(boolean enabled);

  void b(boolean debug);

  void c(boolean dryRun);
}
