/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.sollario.reader_sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.sollario.reader_sdk";
  public static final String BUILD_TYPE = "release";
}
