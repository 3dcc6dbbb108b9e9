package com.ixsarel.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "com.ixsarel.sdk";

  public static final String YAPPASDK_BASE_URL = "https://comments.vendor.example";

  public static final String YAPPASDK_MEDIA_BASE_URL = "https://media.vendor.example";

  public static final String YAPPASDK_DEFAULT_AVATAR = "https://static.vendor.example/media/default.mp4";

  public static final String YAPPASDK_DEFAULT_AVATAR_THUMB = "https://static.vendor.example/media/thumbnails/default.jpg";

  public static final String YAPPASDK_VERSION = "1.0.48";

  public static final String YAPPASDK_VERSION_SUFFIX = "";

  public static final String YAPPASDK_FACEBOOK_LOGIN_URL = "https://www.facebook.com/v3.2/dialog/oauth?response_type=code&redirect_uri=https://comments.vendor.example/auth/mobile/callback/facebook&scope=email&client_id=YOUR_FACEBOOK_APP_ID";

  public static final String YAPPASDK_GOOGLE_LOGIN_URL = "https://accounts.google.com/o/oauth2/v2/auth/identifier?response_type=code&redirect_uri=https://comments.vendor.example/auth/mobile/callback/google&scope=profile%20email%20openid&client_id=YOUR_GOOGLE_CLIENT_ID&flowName=GeneralOAuthFlow";
}
