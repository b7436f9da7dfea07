package com.briroria.draritra.coach.client.lib_net;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.briroria.draritra.coach.client.lib_net";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "retrofit";
  public static final int VERSION_CODE = 2003;
  public static final String VERSION_NAME = "2.0.0.3";
}
