package com.dalmeza.cloud;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.dalmeza.cloud";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "app";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean AD_SKIP = true;
  public static final boolean SCREEN_RECORD = false;
  public static final int ECPM_VALUE = 100;
  public static final boolean YYB_PUSH_CEHCK = false;
}
