package com.briroria.draritra.coach.client.lib_img;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.briroria.draritra.coach.client.lib_img";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "glide";
  public static final int VERSION_CODE = 2013;
  public static final String VERSION_NAME = "2.0.1.3";
}
