package com.myapp.weimilan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.myapp.weimilan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavors_default";
  public static final int VERSION_CODE = 73;
  public static final String VERSION_NAME = "5.3.2";
}
