/*
 * Assigns each name a fixed int id, numbered upward from zero in the alphabetical order of the
 * names.
 */
package com.ixsarel.sdk;

public class BR {
  /**
   * _all takes zero, so the other names' ids start at one.
   */
  public static final int _all = 0;

  public static final int commentsViewModel = 1;

  public static final int discoveryViewModel = 2;

  public static final int model = 3;

  public static final int notificationsViewModel = 4;

  public static final int registerViewModel = 5;

  public static final int userViewModel = 6;
}
