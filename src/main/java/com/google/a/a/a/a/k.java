package com.google.a.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base activity that reports its lifecycle to the shared tracker.
 */
public class k extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the activity is already created when it is passed on.
    a.a().a((Context) this);
  }

  @Override
  public Object onRetainNonConfigurationInstance() {
    Object retainObject = super.onRetainNonConfigurationInstance();
    // Notify the tracker of the configuration change.
    a.a().b();
    // The superclass value is returned unchanged; the tracker call only runs alongside it.
    return retainObject;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The onStart and onStop calls are paired. A subclass that overrides either must call super,
    // or that step is no longer reported.
    a.a().a(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    a.a().b(this);
  }
}
