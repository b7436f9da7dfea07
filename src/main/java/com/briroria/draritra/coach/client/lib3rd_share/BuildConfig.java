package com.briroria.draritra.coach.client.lib3rd_share;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.briroria.draritra.coach.client.lib3rd_share";
  public static final String BUILD_TYPE = "debug";
  // Field from default config.
  public static final int VERSION_CODE = 2008;
  // Field from default config.
  public static final String VERSION_NAME = "2.0.0.8";
}
