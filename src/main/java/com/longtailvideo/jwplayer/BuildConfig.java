/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.longtailvideo.jwplayer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.longtailvideo.jwplayer";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_SUFFIX = "0";
}
