package com.google.a.a.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The shared tracker that the activities (through k) and the app report to. Its settings come
 * from the app's resources; the calls are queued as tasks, which the thread f runs against the
 * tracker h.
 */
public class a {
  private static final a a_3 = new a();

  /** Account id; null tracks nothing. */
  String c;
  /** Dispatch period in seconds. */
  int d;
  /** Whether each activity is tracked as a page. */
  boolean i;
  Context l;
  final LinkedBlockingQueue<Runnable> p = new LinkedBlockingQueue<Runnable>();

  private g e;
  /** Activities started and not yet stopped. */
  private int m;
  /** Set by a configuration change, so that the next start is no new session. */
  private boolean n;

  /**
   * The one instance, taken by each activity when it is built.
   */
  public static a a() {
    return a_3;
  }

  /**
   * The first call reads the settings, makes the tracker and starts the task thread. Without an
   * account id nothing is tracked.
   */
  public void a(Context context) {
    if (l != null) {
      return;
    }
    l = context.getApplicationContext();
    j resources = new j(l);
    c = resources.a("ga_api_key");
    if (c == null) {
      return;
    }
    d = resources.a("ga_dispatch_period", 30);
    i = resources.b("ga_auto_activity_tracking");
    e = new h();
    e.a(d);
    e.b(resources.b("ga_debug"));
    e.c(resources.b("ga_dry_run"));
    new f(this).start();
  }

  /**
   * From onStart: the first started activity opens a new session, unless it follows a
   * configuration change.
   */
  public void a(Activity activity) {
    if (c == null) {
      return;
    }
    boolean newSession = m == 0 && !n;
    n = false;
    m++;
    p.add(new d(this, newSession, activity));
  }

  /**
   * From onStop: the last stopped activity sends the queued data.
   */
  public void b(Activity activity) {
    if (c == null) {
      return;
    }
    m--;
    p.add(new e(this, m == 0));
  }

  /**
   * From onRetainNonConfigurationInstance: the activity is rebuilt, not left.
   */
  public void b() {
    n = true;
  }

  /**
   * Queues an event.
   */
  public void a(String category, String action, String label, int value) {
    if (c == null) {
      return;
    }
    p.add(new c(this, category, action, label, value));
  }

  /**
   * The page name of an activity.
   */
  String c(Activity activity) {
    return activity.getClass().getCanonicalName();
  }

  g d() {
    return e;
  }
}
