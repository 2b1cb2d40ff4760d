package com.inmobi.commons;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the InMobi ad SDK: initializing it is logged under the tag "InMobi".
 */
public class InMobi {

  public static void initialize(Activity activity, String appId) {
    Log.i("InMobi", "initialize " + appId);
  }
}
