package com.google.a.a.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Reads values from the application's resources.
 */
public class j implements i{
  private final Context a;

  /**
   * Creates a resource reader for the given Android context.
   */
  public j(Context context) {
    // Rejected here, so the other methods can assume a context.
    if (context == null) {
      throw new NullPointerException("Context cannot be null");
    }
    this.a = context;
  }

  /**
   * getIdentifier returns 0 when the app package has no resource of that name and type. Every
   * caller treats 0 as missing.
   */
  private int a(String shortName, String resourceType) {
    return a == null ? 0 :
        a.getResources().getIdentifier(shortName, resourceType, a.getPackageName());
  }

  /**
   * Gets an integer resource, or the default value if it doesn't exist.
   */
  public int a(String integerName, int defaultValue) {
    int id = a(integerName, "integer");
    if (id != 0) {
      try {
        // The resource is read as text and parsed, so "12" gives 12. Text that is not a number is
        // logged and the default is returned.
        return Integer.parseInt(a.getString(id));
      } catch (NumberFormatException e) {
        Log.w("EZTracker", "NumberFormatException parsing " + a.getString(id));
      }
    }
    return defaultValue;
  }

  /**
   * Gets a string resource or null if it doesn't exist.
   */
  public String a(String stringName) {
    int id = a(stringName, "string");
    return id == 0 ? null : a.getString(id);
  }

  /**
   * Checks whether a boolean resource is true (case-insensitive).
   */
  public boolean b(String booleanName) {
    int id = a(booleanName, "bool");
    // Any text other than "true" in some letter case counts as false, so "yes" gives false.
    return id == 0 ? false : "true".equalsIgnoreCase(a.getString(id));
  }
}
