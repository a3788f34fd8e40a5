package com.cylatec.ctfit;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.abyxfit.abyxfitpro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "abyxp";
  public static final int VERSION_CODE = 64;
  public static final String VERSION_NAME = "1.4.4";
}
