package com.google.a.a.a.a;

/**
 * Lookups go by resource name; a missing name falls back rather than throwing.
 */
interface i {

  /**
   * Gets an integer resource, or the default value if it doesn't exist.
   */
  int a(String name, int defaultValue);

  /**
   * Gets a string resource or null if it doesn't exist.
   */
  String a(String string);

  /**
   * Checks whether a boolean resource is true (case-insensitive).
   */
  boolean b(String string);
}
